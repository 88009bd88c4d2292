package com.galdetix.android.wasp.model;

import io.objectbox.converter.PropertyConverter;

/**
 * An enum for the context which a CotEntity was updated.  Either from a remote source (e.g., another device) or from a local source.
 */
public enum UpdateType {

    /**
     * An enumerated UpdateType indicating the CotEntity was updated by a local source
     */
    LOCAL,

    /**
     * An enumerated UpdateType indicating the CotEntity was updated by a remote source
     */
    REMOTE;

    /**
     * Class used by {@link UpdateType} to serialize and deserialize the instance.  This is required because the field
     * {@link AbstractCotModel#updateType} is persisted to the database
     */
    public static class CotUpdateTypeConverter implements PropertyConverter<UpdateType, String> {
        @Override
        public UpdateType convertToEntityProperty(String databaseValue) {
            // A null column maps to null. valueOf throws IllegalArgumentException for any stored
            // text that is not a constant name, so renaming a constant makes existing rows
            // unreadable.
            return databaseValue == null ? null : UpdateType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(UpdateType entityProperty) {
            // Stores the constant's name, not its ordinal, so reordering the constants keeps
            // stored rows valid.
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
