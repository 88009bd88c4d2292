/*
 * Map marker for a Structure model. It inherits the victim-count summary from
 * VictimContainerMarker, stores the structure delete action under deleteAction, and supplies the
 * largest radial menu here, which adds a search button to delete, details, navigation and move.
 */
package com.galdetix.android.wasp.map;

import com.galdetix.android.menu.k;
import com.galdetix.android.wasp.model.Structure;

public class StructureMarker extends VictimContainerMarker {
    private static final String TAG = "StructureMarker";

    public StructureMarker(Structure structure) {
        super(structure);
        // The value follows the same DELETE_ pattern as the other markers under the shared
        // deleteAction key.
        setMetaString("deleteAction", "com.galdetix.android.wasp.storage.DELETE_STRUCTURE");
    }

    @Override
    protected String getMenu() {
        // This is the only menu with five buttons and a buttonSpan of 72 instead of 90. The search
        // button is also the only one whose icon, and not just its onClick, is passed through k.b
        // with pluginContext.
        return "<menu\n" +
                "    buttonBg=\"bgs/button.xml\"\n" +
                "    buttonRadius=\"72\"\n" +
                "    buttonSpan=\"72\"\n" +
                "    buttonWidth=\"90\" >\n\n" +

                "    <button\n" +
                "        angle=\"-90\"\n" +
                "        icon=\"icons/delete.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/remove_structure.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\"icons/details.png\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/structure_dashboard_info.xml") + "\" />\n\n" +

                "    <button\n" +
                "        icon=\""+ k.b(pluginContext, "icons/radial_search_status.png") +"\"\n" +
                "        onClick=\"" + k.b(pluginContext, "actions/structure_dashboard_search.xml") + "\" />\n\n" +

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
