/*
 * Map marker for a single Victim model. It records the victim delete action under deleteAction,
 * returns a four-button radial menu whose details button opens victim_dashboard_status, and keeps
 * the marker hidden while the victim is marked as contained.
 */
package com.galdetix.android.wasp.map;

import com.galdetix.android.menu.k;
import com.galdetix.android.wasp.model.Victim;

public class VictimMarker extends WaspMarker {
    private static final String TAG = "VictimMarker";

    public VictimMarker(Victim victim) {
        super(victim);
        // Under the shared deleteAction key, DELETE_VICTIM selects the storage action for victims.
        setMetaString("deleteAction", "com.galdetix.android.wasp.storage.DELETE_VICTIM");
    }

    @Override
    protected String getMenu() {
        // Delete is at angle -90. The delete, details and navigation onClick paths go through k.b
        // with pluginContext, while move keeps its literal paths.
        return "<menu\n" +
                "    buttonBg=\"bgs/button.xml\"\n" +
                "    buttonRadius=\"72\"\n" +
                "    buttonSpan=\"90\"\n" +
                "    buttonWidth=\"90\" >\n\n" +

                "    <button\n" +
                "        angle=\"-90\"\n" +
                "        icon=\"icons/delete.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/remove_victim.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\"icons/details.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/victim_dashboard_status.xml") + "\" />\n\n" +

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

    @Override
    public void setVisible(boolean visible) {
        // A contained victim always passes false to the parent: setVisible(true) with
        // isContained() true still hides the marker, and setVisible(false) hides it regardless.
        super.setVisible(visible && !((Victim) getModel()).isContained());
    }
}
