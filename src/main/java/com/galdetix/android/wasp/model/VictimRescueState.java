/*
 * Lists a victim's rescue state with a display label for each constant. EMPTY's label is given
 * inline, while the others come from plugin string resources when the enum is first used.
 * VictimRescueStateConverter stores the constant name and reads it back with valueOf, so renaming
 * a constant makes stored values throw IllegalArgumentException on load, while changing a label
 * does not.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum VictimRescueState {
    EMPTY(""),
    SHELTER(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_rescue_state_shelter_in_place)),
    EVAC(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_rescue_state_evacuated)),
    MED_EVAC(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_rescue_state_med_evacuated));

    final String displayStr;

    VictimRescueState(String name) {
        displayStr = name;
    }

    @Override
    public String toString() {
        return displayStr;
    }

    public static class VictimRescueStateConverter implements PropertyConverter<VictimRescueState, String> {
        @Override
        public VictimRescueState convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) return null;
            return VictimRescueState.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(VictimRescueState entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.name();
        }
    }
}
