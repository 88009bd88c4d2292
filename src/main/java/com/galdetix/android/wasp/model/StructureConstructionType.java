/*
 * StructureConstructionType lists a structure's construction types, each with a display label read
 * from plugin string resources. Its nested converter lets ObjectBox store the enum by constant
 * name, not by label.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum StructureConstructionType {
    /**
     * Labels are resolved when the enum class initialises, so the plugin context must be available
     * before the enum is first used.
     */
    NOT_SET(
            WaspMapComponent.getPluginContext()
                    .getString(ResourceIds.StringRes.structure_construction_type_not_set)
    ),
    WOOD(
            WaspMapComponent.getPluginContext()
                    .getString(ResourceIds.StringRes.structure_construction_type_wood)
    ),
    STEEL(
            WaspMapComponent.getPluginContext()
                    .getString(ResourceIds.StringRes.structure_construction_type_steel)
    ),
    CONCRETE(
            WaspMapComponent.getPluginContext()
                    .getString(ResourceIds.StringRes.structure_construction_type_concrete)
    ),
    MASONRY(
            WaspMapComponent.getPluginContext()
                    .getString(ResourceIds.StringRes.structure_construction_type_masonry)
    );

    final String displayStr;

    StructureConstructionType(String displayStr) {
        this.displayStr = displayStr;
    }

    /**
     * Returns the localized label, so persistence uses name() and not this value.
     */
    @Override
    public String toString() {
        return displayStr;
    }

    /**
     * Maps null to null both ways. valueOf throws IllegalArgumentException for a stored name that
     * matches no constant.
     */
    public static class ConstructionTypeConverter implements PropertyConverter<StructureConstructionType, String> {
        @Override
        public StructureConstructionType convertToEntityProperty(String databaseValue) {
            if(databaseValue == null) {
                return null;
            } else {
                return StructureConstructionType.valueOf(databaseValue);
            }
        }

        @Override
        public String convertToDatabaseValue(StructureConstructionType entityProperty) {
            if(entityProperty == null) {
                return null;
            } else {
                return entityProperty.name();
            }
        }
    }
}
