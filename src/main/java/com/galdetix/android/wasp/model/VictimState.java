/*
 * Defines the six states a victim can be in and the display data each state carries. That data is
 * a localized label returned by toString, drawable ids for markers and icons in plain, structure
 * and vehicle variants, a user icon file name and a localized callsign prefix. Labels and prefixes
 * are read from the plugin context when the enum is first used, so getPluginContext must already
 * yield a usable context at that point. Callers read the drawables through the getters and test
 * visibility with passesVictimFilter. Persistence goes through VictimStateConverter, which stores
 * constant names.
 */
package com.galdetix.android.wasp.model;

import talvator.WASP.MarkerFilter;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum VictimState {
    POTENTIAL(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.potential),
            ResourceIds.DrawableRes.marker_victim_potential,
            ResourceIds.DrawableRes.marker_inside_structure_victim_potential,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_potential,
            ResourceIds.DrawableRes.ic_victim_potential,
            ResourceIds.DrawableRes.ic_inside_structure_victim_potential,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_potential,
            "victim_potential.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_potential_callsign_prefix)),
    CONFIRMED(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.confirmed),
            ResourceIds.DrawableRes.marker_victim_confirmed,
            ResourceIds.DrawableRes.marker_inside_structure_victim_confirmed,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_confirmed,
            ResourceIds.DrawableRes.ic_victim_confirmed,
            ResourceIds.DrawableRes.ic_inside_structure_victim_confirmed,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_confirmed,
            "victim_confirmed.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_confirmed_callsign_prefix)),
    RESCUED(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_rescued),
            ResourceIds.DrawableRes.marker_victim_rescued,
            ResourceIds.DrawableRes.marker_inside_structure_victim_rescued,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_rescued,
            ResourceIds.DrawableRes.ic_victim_rescued,
            ResourceIds.DrawableRes.ic_inside_structure_victim_rescued,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_rescued,
            "victim_rescued.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_rescued_callsign_prefix)),
    FATAL_POTENTIAL(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_potential),
            ResourceIds.DrawableRes.marker_victim_ftl_pot,
            ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_potential,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_ftl_potential,
            ResourceIds.DrawableRes.ic_victim_ftl_potential,
            ResourceIds.DrawableRes.ic_inside_structure_victim_ftl_potential,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_ftl_potential,
            "victim_ftl_pot.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_potential_callsign_prefix)),
    FATAL_CONFIRMED(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_confirmed),
            ResourceIds.DrawableRes.marker_victim_ftl_confirmed,
            ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_confirmed,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_ftl_confirmed,
            ResourceIds.DrawableRes.ic_victim_ftl_confirmed,
            ResourceIds.DrawableRes.ic_inside_structure_victim_ftl_confirmed,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_ftl_confirmed,
            "victim_ftl_confirmed.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_confirmed_callsign_prefix)),
    FATAL_REMOVED(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_removed),
            ResourceIds.DrawableRes.marker_victim_ftl_removed,
            ResourceIds.DrawableRes.marker_inside_structure_victim_ftl_rescued,
            ResourceIds.DrawableRes.marker_inside_vehicle_victim_ftl_rescued,
            ResourceIds.DrawableRes.ic_victim_ftl_removed,
            ResourceIds.DrawableRes.ic_inside_structure_victim_ftl_rescued,
            ResourceIds.DrawableRes.ic_inside_vehicle_victim_ftl_rescued,
            "victim_ftl_removed.png",
            WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_state_fatal_removed_callsign_prefix));

    final String displayStr;
    /**
     * Drawable resource ids from ResourceIds.DrawableRes, taken in constructor order: the plain,
     * structure and vehicle markers, then the plain, structure and vehicle icons.
     */
    final int marker;
    final int containedStructureMarker;
    final int containedVehicleMarker;
    final int icon;
    final int containedStructureIcon;
    final int containedVehicleIcon;
    /**
     * A file name such as victim_potential.png, unlike the int resource ids above.
     */
    final String userIcon;
    /**
     * Localized prefix from the plugin's string resources, exposed through getCallsignPrefix.
     */
    final String callsignPrefix;

    /**
     * Parameters map one-to-one onto the fields in declaration order. Each constant's arguments
     * must therefore follow that order: label, three marker ids, three icon ids, file name, then
     * prefix.
     */
    VictimState(String name,
                int markerId,
                int containedStructureMarkerId,
                int containedVehicleMarkerId,
                int iconId,
                int containedStructureIconId,
                int containedVehicleIconId,
                String userIconId,
                String callsignPrefix) {
        displayStr = name;
        marker = markerId;
        containedStructureMarker = containedStructureMarkerId;
        containedVehicleMarker = containedVehicleMarkerId;
        icon = iconId;
        containedStructureIcon = containedStructureIconId;
        containedVehicleIcon = containedVehicleIconId;
        userIcon = userIconId;
        this.callsignPrefix = callsignPrefix;
    }

    @Override
    public String toString() {
        return displayStr;
    }

    /**
     * Only four states can pass. POTENTIAL and CONFIRMED pass when filter.isVisible() is true, and
     * FATAL_POTENTIAL and FATAL_CONFIRMED pass when filter.isHidden() is true. RESCUED and
     * FATAL_REMOVED return false whatever the filter says. For example, FATAL_CONFIRMED with a
     * filter that is visible but not hidden gives false.
     */
    public static boolean passesVictimFilter(VictimState victim, MarkerFilter filter) {
        return (filter.isVisible() && (victim.equals(POTENTIAL) || victim.equals(CONFIRMED)))
                || (filter.isHidden() && (victim.equals(FATAL_POTENTIAL) || victim.equals(FATAL_CONFIRMED))) ;
    }

    public String getCallsignPrefix() {
        return callsignPrefix;
    }

    public int getContainedStructureIcon() {
        return containedStructureIcon;
    }

    public int getContainedStructureMarker() {
        return containedStructureMarker;
    }

    public int getContainedVehicleIcon() {
        return containedVehicleIcon;
    }

    public int getContainedVehicleMarker() {
        return containedVehicleMarker;
    }

    public int getIcon() {
        return icon;
    }

    public int getMarker() {
        return marker;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * Stores the constant name, so the stored value does not depend on the label's language.
     * valueOf throws IllegalArgumentException for a name that matches no constant, so renaming a
     * constant breaks reading states stored before the rename.
     */
    public static class VictimStateConverter implements PropertyConverter<VictimState, String> {
        @Override
        public VictimState convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) return null;
            return VictimState.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(VictimState entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.name();
        }
    }
}
