/*
 * Lists a victim's movement status, where each constant holds a label read from the plugin's
 * string resources when the enum is first used, and toString returns that label.
 * MovementStatusConverter stores a status by constant name rather than by label, so stored values
 * stay the same in any language. Reading a value back uses valueOf, which throws
 * IllegalArgumentException for a name that matches no constant.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum VictimMovementStatus {
    UNKNOWN(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.unknown)),
    AMBULATORY(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_movement_status_ambulatory)),
    NON_AMBULATORY(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_movement_status_non_ambulatory));

    final String displayStr;

    VictimMovementStatus(String name) {
        displayStr = name;
    }

    @Override
    public String toString() {
        return displayStr;
    }

    public static class MovementStatusConverter implements PropertyConverter<VictimMovementStatus, String> {
        @Override
        public VictimMovementStatus convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) return null;
            return VictimMovementStatus.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(VictimMovementStatus entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.name();
        }
    }
}
