package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

/**
 * An enum describing the various classes of vehicles.
 */
public enum VehicleType {
    /**
     * No vehicle type selected.
     */
    NOT_SET(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_not_set)),

    /**
     * 2 door vehicle.
     */
    TWO_DOOR(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_2_door)),

    /**
     * 4 door vehicle.
     */
    FOUR_DOOR(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_4_door)),

    /**
     * Truck.
     */
    TRUCK(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_truck)),

    /**
     * Sport utility vehicle.
     */
    SUV(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_suv)),

    /**
     * Semi-truck.
     */
    SEMI(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_semi_truck)),

    /**
     * Other vehicle type.
     */
    OTHER(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.vehicle_type_other));

    /**
     * Display labels are resolved from the plugin context when the enum class is first
     * initialised. Touching VehicleType before that context exists therefore fails.
     */
    final String displayStr;

    VehicleType(String string) {
        this.displayStr = string;
    }

    @Override
    public String toString() {
        // Returns the localized label for display. Persistence uses name(), so labels can change
        // without affecting stored data.
        return displayStr;
    }

    /**
     * Class used by VehicleType to serialize and deserialize the instance.  This is required because the field
     * {@link Vehicle#vehicleType} is persisted to the database
     */
    public static class VehicleTypeConverter implements PropertyConverter<VehicleType, String> {

        @Override
        public VehicleType convertToEntityProperty(String databaseValue) {
            // Null maps to null. A name that no constant matches throws IllegalArgumentException,
            // so renaming a constant breaks existing rows.
            return databaseValue == null ? null : VehicleType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(VehicleType entityProperty) {
            // Stored by name, not ordinal, so adding or reordering constants keeps stored values
            // valid.
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
