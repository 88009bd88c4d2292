/*
 * ShelterHealthState is the set of shelter health levels. Each level bundles a label string, a map
 * marker drawable, a small icon drawable and an icon file name, all of which Shelter uses to draw
 * itself. The nested converter stores a state in ObjectBox as its constant name and turns it back
 * into the constant when a row is read.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum ShelterHealthState {
    UNKNOWN(
            ResourceIds.StringRes.shelter_in_place_blank,
            ResourceIds.DrawableRes.marker_shelter_in_place_unknown,
            ResourceIds.DrawableRes.ic_shelter_in_place_unknown,
            "shelter_in_place_unknown.png"
    ),
    HEALTHY(
            ResourceIds.StringRes.shelter_in_place_green,
            ResourceIds.DrawableRes.marker_shelter_in_place_healthy,
            ResourceIds.DrawableRes.ic_shelter_in_place_healthy,
            "shelter_in_place_healthy.png"),
    PROBABLE(
            ResourceIds.StringRes.shelter_in_place_yellow,
            ResourceIds.DrawableRes.marker_shelter_in_place_probable,
            ResourceIds.DrawableRes.ic_shelter_in_place_probable,
            "shelter_in_place_probable.png"
    ),
    CONFIRMED(
            ResourceIds.StringRes.shelter_in_place_orange,
            ResourceIds.DrawableRes.marker_shelter_in_place_confirmed,
            ResourceIds.DrawableRes.ic_shelter_in_place_confirmed,
            "shelter_in_place_confirmed.png"),
    CRITICAL(
            ResourceIds.StringRes.shelter_in_place_red,
            ResourceIds.DrawableRes.marker_shelter_in_place_critical,
            ResourceIds.DrawableRes.ic_shelter_in_place_critical,
            "shelter_in_place_critical.png");

    /**
     * The argument order is label, marker, icon, then user icon file name. The fields below are
     * declared in a different order, so the assignments must match by name, not by position.
     */
    ShelterHealthState(int labelId, int markerResource, int iconResource, String userIcon) {
        this.labelId = labelId;
        this.markerResource = markerResource;
        this.iconResource = iconResource;
        this.userIcon = userIcon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public int getMarkerResource() {
        return markerResource;
    }

    public String getUserIcon() {
        return userIcon;
    }

    @Override
    public String toString() {
        // The label is localized through the plugin context, so it follows the device language and
        // requires that context to be available when called.
        return WaspMapComponent.getPluginContext().getResources().getString(labelId);
    }

    private int labelId;
    private int iconResource;
    private int markerResource;
    private String userIcon;

    public static class ShelterHealthStateConverter implements PropertyConverter<ShelterHealthState, String> {

        @Override
        public String convertToDatabaseValue(ShelterHealthState shelterHealthState) {
            // Null stays null, matching ShelterCursor, which skips a null state by passing id 0.
            if (shelterHealthState == null) {
                return null;
            }
            // States are stored by constant name, so renaming a constant leaves older rows
            // unreadable: valueOf would throw IllegalArgumentException for the old name.
            return shelterHealthState.name();
        }

        @Override
        public ShelterHealthState convertToEntityProperty(String s) {
            if (s == null) {
                // A missing database value reads as UNKNOWN, not null.
                return UNKNOWN;
            }
            return ShelterHealthState.valueOf(s);
        }
    }
}
