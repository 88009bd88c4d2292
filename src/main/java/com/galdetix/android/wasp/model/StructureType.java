/*
 * Classifies a structure as not set, single-family residential or multi-family residential. Each
 * constant carries a localized display string and four drawable ids, one per damage level.
 * toString returns the display string, while TypeConverter stores the constant's name(), so the
 * stored value does not depend on the language of the strings.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds.DrawableRes;
import com.galdetix.android.wasp.plugin.ResourceIds.StringRes;

import io.objectbox.converter.PropertyConverter;

/**
 * Note: Beware, when changing strings that were working previously. Since Structures are saved as strings into the
 * database, these strings now need converting.
 */
public enum StructureType {
    /**
     * Not set properly yet.
     */
    NOT_SET(WaspMapComponent.getPluginContext().getString(StringRes.structure_type_not_set), DrawableRes.ic_structure_no_damage,
            DrawableRes.ic_structure_light_damage, DrawableRes.ic_structure_heavy_damage, DrawableRes.ic_structure_destroyed),
    /**
     * A residential single family home
     */
    RESIDENTIAL_SINGLE(WaspMapComponent.getPluginContext().getString(StringRes.structure_type_residential_single), DrawableRes.ic_structure_no_damage,
            DrawableRes.ic_structure_light_damage, DrawableRes.ic_structure_heavy_damage, DrawableRes.ic_structure_destroyed),
    /**
     * A multi family home
     */
    RESIDENTIAL_MULTI(WaspMapComponent.getPluginContext().getString(StringRes.structure_type_residential_mulit), DrawableRes.ic_multi_residence_no_damage,
            DrawableRes.ic_multi_residence_light_damage, DrawableRes.ic_multi_residence_heavy_damage, DrawableRes.ic_multi_residence_destroyed);

    /**
     * Resolved once through the plugin context when the enum is first loaded; the field is final,
     * so the label stays fixed after that.
     */
    final String displayStr;
    private final int noDamageIcon;
    private final int lightDamageIcon;
    private final int heavyDamageIcon;
    private final int destroyedIcon;

    StructureType(String displayStr, int noDamageIcon, int lightDamageIcon, int heavyDamageIcon, int destoryedIcon) {
        this.displayStr = displayStr;
        this.noDamageIcon = noDamageIcon;
        this.lightDamageIcon = lightDamageIcon;
        this.heavyDamageIcon = heavyDamageIcon;
        this.destroyedIcon = destoryedIcon;
    }

    public int getDestroyedIcon() {
        return destroyedIcon;
    }

    public int getHeavyDamageIcon() {
        return heavyDamageIcon;
    }

    public int getLightDamageIcon() {
        return lightDamageIcon;
    }

    public int getNoDamageIcon() {
        return noDamageIcon;
    }

    /**
     * Returns the label rather than the constant name, so persisted values must go through name()
     * or TypeConverter instead.
     */
    @Override
    public String toString() {
        return displayStr;
    }

    public static class TypeConverter implements PropertyConverter<StructureType, String> {

        @Override
        public String convertToDatabaseValue(StructureType entityProperty) {
            // A null property is stored as null.
            if (entityProperty == null) {
                return null;
            } else {
                return entityProperty.name();
            }
        }

        @Override
        public StructureType convertToEntityProperty(String databaseValue) {
            // Null reads back as NOT_SET, so a null value does not survive a round trip: null is
            // written as null and read back as NOT_SET.
            if (databaseValue == null) {
                return NOT_SET;
            } else {
                // See comment at class definition!
                if (databaseValue.equals("RESIDENTIAL_MULIT")) {
                    return RESIDENTIAL_MULTI;
                }
                return StructureType.valueOf(databaseValue);
            }
        }
    }
}
