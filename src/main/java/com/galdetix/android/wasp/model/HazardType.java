/*
 * Lists the hazard kinds. Each kind carries a localized label, marker and icon resource ids, and a
 * user icon file name. Nested ObjectBox converters store a single value, or a list of values, as
 * strings. Labels are read from the plugin context when the enum class first loads, so
 * WaspMapComponent's plugin context must already be available at that point.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

public enum HazardType {
    FIRE(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_type_fire),
            ResourceIds.DrawableRes.marker_hazard_fire,
            ResourceIds.DrawableRes.ic_hazard_fire,
            "hazard_fire.png"),
    HAZMAT(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_type_hazmat),
            ResourceIds.DrawableRes.marker_hazard_hazmat,
            ResourceIds.DrawableRes.ic_hazard_hazmat,
            "hazard_hazmat.png"),
    ANIMAL(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_type_animal),
            ResourceIds.DrawableRes.marker_hazard_animal,
            ResourceIds.DrawableRes.ic_hazard_dog,
            "hazard_animal.png"),
    Blockage(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_type_blockage),
            ResourceIds.DrawableRes.marker_blockage,
            ResourceIds.DrawableRes.ic_blockage,
            "blockage.png"),
    GENERIC(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.hazard_type_generic),
            ResourceIds.DrawableRes.marker_hazard_generic,
            ResourceIds.DrawableRes.ic_hazard_generic,
            "hazard_generic.png");

    HazardType(String displayStr, int marker, int icon, String userIcon) {
        this.displayStr = displayStr;
        this.marker = marker;
        this.icon = icon;
        this.userIcon = userIcon;
    }

    final String displayStr;
    final int marker;
    final int icon;
    final String userIcon;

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
     * Returns the localized label, not the constant name, so code that needs a stable key must use
     * name().
     */
    @Override
    public String toString() {
        return displayStr;
    }

    /**
     * Stores the constant name. Reading calls valueOf, which throws IllegalArgumentException for a
     * name that matches no constant, so renaming a constant such as Blockage leaves rows written
     * earlier unreadable. Null maps to null in both directions.
     */
    public static class HazardConverter implements PropertyConverter<HazardType, String> {
        @Override
        public HazardType convertToEntityProperty(String string) {
            if (string == null)
                return null;
            else
                return HazardType.valueOf(string);
        }

        @Override
        public String convertToDatabaseValue(HazardType hazardType) {
            if (hazardType == null)
                return null;
            else
                return hazardType.name();
        }
    }

    /**
     * Stores a list as a JSON array using Gson, which writes enum constants by name: a list of
     * FIRE and GENERIC becomes ["FIRE","GENERIC"]. A new Gson is built on every call. The
     * TypeToken keeps the element type, so entries are read back as HazardType values.
     */
    public static class HazardListConverter implements PropertyConverter<List<HazardType>, String> {
        @Override
        public List<HazardType> convertToEntityProperty(String databaseValue) {
            if(databaseValue == null)
                return null;
            Type listType = new TypeToken<List<HazardType>>(){}.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<HazardType> entityProperty) {
            if(entityProperty == null)
                return null;
            return new Gson().toJson(entityProperty);
        }
    }
}
