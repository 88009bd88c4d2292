/*
 * Lists a victim's sex, each constant with a label loaded from plugin string resources on first
 * use and returned by toString. SexConverter stores the constant name and maps null to null in
 * both directions. A stored name that matches no constant makes valueOf throw
 * IllegalArgumentException.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum VictimSex {
    UNKNOWN(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.unknown)),
    MALE(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_sex_male)),
    FEMALE(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.victim_sex_female));

    final String displayStr;

    VictimSex(String name) {
        displayStr = name;
    }

    @Override
    public String toString() {
        return displayStr;
    }

    public static class SexConverter implements PropertyConverter<VictimSex, String> {
        @Override
        public VictimSex convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) return null;
            return VictimSex.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(VictimSex entityProperty) {
            if (entityProperty == null) return null;
            return entityProperty.name();
        }
    }
}
