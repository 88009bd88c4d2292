/*
 * Fixed set of extra kinds. Each constant holds its display text, marker and icon drawable ids,
 * and a user icon file name. ExtraTypeConverter stores a constant by its name.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum ExtraType {
    /**
     * The first string is the display text from toString, e.g. TYPE_21 shows "21", and the last is
     * the file name that Extra appends to its user icon path.
     */
    TYPE_21("21",
            ResourceIds.DrawableRes.marker_extra_twentyone,
            ResourceIds.DrawableRes.ic_extra_21, "extra_21.png"),
    TYPE_22("22",
            ResourceIds.DrawableRes.marker_extra_twentytwo,
            ResourceIds.DrawableRes.ic_extra_22, "extra_22.png"),
    TYPE_23("23",
            ResourceIds.DrawableRes.marker_extra_twentythree,
            ResourceIds.DrawableRes.ic_extra_23, "extra_23.png"),
    TYPE_24("24",
            ResourceIds.DrawableRes.marker_extra_twentyfour,
            ResourceIds.DrawableRes.ic_extra_24, "extra_24.png");

    final String displayStr;
    final int marker;
    final int icon;
    final String userIcon;

    ExtraType(String displayString,
              int markerResourceId,
              int iconResourceId,
              String userIconId) {
        displayStr = displayString;
        marker = markerResourceId;
        icon = iconResourceId;
        userIcon = userIconId;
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

    @Override
    public String toString() {
        return displayStr;
    }

    /**
     * Stores name(), e.g. "TYPE_21" rather than "21", and reads it back with valueOf, which throws
     * for an unknown name. Null maps to null both ways.
     */
    public static class ExtraTypeConverter implements PropertyConverter<ExtraType, String> {

        @Override
        public ExtraType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }

            return ExtraType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(ExtraType entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
