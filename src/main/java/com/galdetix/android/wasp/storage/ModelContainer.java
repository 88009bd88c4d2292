package com.galdetix.android.wasp.storage;

import com.galdetix.android.wasp.model.AbstractCotModel;

import io.objectbox.Property;

/**
 * Entity view for storing specific model information
 */
public class ModelContainer<K extends AbstractCotModel> {
    /**
     * All four properties refer to fields of entity K. Values are kept as given, without null
     * checks, and never change after construction. The order property and the prefix together
     * decide how marker labels are numbered and start.
     */
    private final Property<K> orderProperty;
    private final Property<K> uidProperty;
    private final Property<K> latProperty;
    private final Property<K> lonProperty;
    private final String callsignPrefix;

    /**
     * A container describing the database properties and label prefix of a model type
     * @param orderProperty The property specifying the ordering for use determining marker labels
     * @param uidProperty The property specifying the ID
     * @param latProperty The property specifying where the location of the latitude is inside the database
     * @param lonProperty The property specifying where the location of the longitude is inside the database
     * @param callsignPrefix The String specifying how the marker label should start
     */
    public ModelContainer(  Property<K> orderProperty,
                            Property<K> uidProperty,
                            Property<K> latProperty,
                            Property<K> lonProperty,
                            String callsignPrefix) {

        this.orderProperty = orderProperty;
        this.uidProperty = uidProperty;
        this.latProperty = latProperty;
        this.lonProperty = lonProperty;
        this.callsignPrefix = callsignPrefix;

    }

    public String getCallsignPrefix() {
        return callsignPrefix;
    }

    public Property<K> getLatProperty() {
        return latProperty;
    }

    public Property<K> getLonProperty() {
        return lonProperty;
    }

    public Property<K> getOrderProperty() {
        return orderProperty;
    }

    public Property<K> getUidProperty() {
        return uidProperty;
    }

}
