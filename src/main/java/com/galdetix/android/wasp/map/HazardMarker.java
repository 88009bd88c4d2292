/*
 * Map marker for a Hazard model. The constructor gives the model to WaspMarker and tags the marker
 * with the hazard delete action, and getMenu builds the radial menu XML with delete, details,
 * navigation and move buttons.
 */
package com.galdetix.android.wasp.map;

import com.galdetix.android.menu.k;
import com.galdetix.android.wasp.model.Hazard;

public class HazardMarker extends WaspMarker {
    private static final String TAG = "HazardMarker";

    public HazardMarker(Hazard hazard) {
        super(hazard);
        // Under the shared deleteAction key, this value is what separates a hazard marker's delete
        // action from the other marker types.
        setMetaString("deleteAction", "com.galdetix.android.wasp.storage.DELETE_HAZARD");
    }

    @Override
    protected String getMenu() {
        // Only the first button sets an angle, at -90. Three onClick paths go through k.b with
        // pluginContext; the move entry keeps literal paths and a ${movable}-based disabled
        // expression.
        return "<menu\n" +
                "    buttonBg=\"bgs/button.xml\"\n" +
                "    buttonRadius=\"72\"\n" +
                "    buttonSpan=\"90\"\n" +
                "    buttonWidth=\"90\" >\n\n" +

                "    <button\n" +
                "        angle=\"-90\"\n" +
                "        icon=\"icons/delete.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/remove_hazard.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\"icons/details.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/hazard_dashboard_info.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\"icons/green_flag_radial.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/startnav.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\"icons/move.png\"\n" +
                "        submenu=\"menus/mgrs_entry_submenu.xml\"\n" +
                "        disableSwap=\"true\"\n" +
                "        disableIconSwap=\"true\"\n" +
                "        onClick=\"actions/move.xml\"\n" +
                "        disabled=\"!{${movable}}\" />\n" +

                "</menu>";
    }
}
