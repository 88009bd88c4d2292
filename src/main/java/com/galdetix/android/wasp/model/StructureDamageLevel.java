/*
 * Defines four damage levels, each bundling a localized display string, a localized name prefix,
 * two icon file names and four drawable ids, one set for plain structures and one for the mr
 * fields fed with multi_residence images. Both strings are looked up from the plugin context while
 * the enum class initializes, so that context must exist before any constant is first used. The
 * nested converter stores a level in ObjectBox as its constant name and reads it back. toString
 * gives the localized text, so lists and spinners can show a level directly.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds.DrawableRes;
import com.galdetix.android.wasp.plugin.ResourceIds.StringRes;

import io.objectbox.converter.PropertyConverter;

public enum StructureDamageLevel {
    NONE(StringRes.structure_damage_level_no_damage_structure, StringRes.structure_damage_level_no_damage_structure_prefix,
            "structure_no_damage.png", "multi_residence_no_damage.png", DrawableRes.marker_structure_no_damage, DrawableRes.ic_structure_no_damage,
            DrawableRes.marker_multi_residence_no_damage, DrawableRes.ic_multi_residence_no_damage),
    LIGHT(StringRes.structure_damage_level_light_damage_structure, StringRes.structure_damage_level_light_damage_structure_prefix,
            "structure_light_damage.png", "multi_residence_light_damage.png", DrawableRes.marker_structure_light_damage, DrawableRes.ic_structure_light_damage,
            DrawableRes.marker_multi_residence_light_damage, DrawableRes.ic_multi_residence_light_damage),
    HEAVY(StringRes.structure_damage_level_heavy_damage_structure, StringRes.structure_damage_level_heavy_damage_structure_prefix,
            "structure_heavy_damage.png", "multi_residence_heavy_damage.png", DrawableRes.marker_structure_heavy_damage, DrawableRes.ic_structure_heavy_damage,
            DrawableRes.marker_multi_residence_heavy_damage, DrawableRes.ic_multi_residence_heavy_damage),
    DESTROYED(StringRes.structure_damage_level_destroyed_structure, StringRes.structure_damage_level_destroyed_structure_prefix,
            "structure_destroyed.png", "multi_residence_destroyed.png", DrawableRes.marker_structure_destroyed, DrawableRes.ic_structure_destroyed,
            DrawableRes.marker_multi_residence_destroyed, DrawableRes.ic_multi_residence_destroyed);

    private final String displayStr;
    private final String namePrefix;
    private final String userIcon;
    private final String mrUserIcon;
    private final int markerIconId;
    private final int iconId;
    private final int mrMarkerId;
    private final int mrIconId;

    /**
     * The drawableId argument becomes markerIconId, so each constant passes its values in the
     * order marker, icon, mr marker, mr icon.
     */
    StructureDamageLevel(int displayStringId, int namePrefixId, String userIcon, String mrUserIcon, int drawableId, int iconId, int mrMarkerId, int mrIconId) {
        this.displayStr = WaspMapComponent.getPluginContext().getString(displayStringId);
        this.namePrefix = WaspMapComponent.getPluginContext().getString(namePrefixId);
        this.userIcon = userIcon;
        this.mrUserIcon = mrUserIcon;
        this.markerIconId = drawableId;
        this.iconId = iconId;
        this.mrMarkerId = mrMarkerId;
        this.mrIconId = mrIconId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getMarkerIconId() {
        return markerIconId;
    }

    public int getMrIconId() {
        return mrIconId;
    }

    public int getMrMarkerId() {
        return mrMarkerId;
    }

    public String getMrUserIcon() {
        return mrUserIcon;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public static class StructureDamageLevelConverter implements PropertyConverter<StructureDamageLevel, String> {

        @Override
        public StructureDamageLevel convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // valueOf throws IllegalArgumentException for a name that matches no constant, so
            // renaming a constant makes rows saved under the old name unreadable.
            return StructureDamageLevel.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(StructureDamageLevel entityProperty) {
            // Stores name() rather than the display text, so saved values stay the same whatever
            // the device language; for example, LIGHT is stored as "LIGHT".
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    /**
     * Returns the localized text, so code that needs a stable key must use name() and not
     * toString.
     */
    @Override
    public String toString() {
        return displayStr;
    }
}
