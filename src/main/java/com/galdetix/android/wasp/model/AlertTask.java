/*
 * Persisted alert task with a description, an AlertType and a backlinked list of requests. The
 * type is stored as the enum constant's name through AlertTypeConverter.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToMany;

@SuppressWarnings("WeakerAccess")
@Entity
public class AlertTask {

    /**
     * toString returns the display text, e.g. FIRE shows as "Fire", but the database stores
     * name(), so renaming a constant breaks reading rows already saved.
     */
    public enum AlertType {
        CHEMICAL("Chemical"),
        FIRE("Fire"),
        ELECTRIC("Electric"),
        HAZMAT("HAZMAT"),
        ANIMAL("Animal"),
        FLOOD("Flood"),
        BLOCKAGE("BLOCKAGE"),
        OTHER("Other");

        final String displayStr;

        AlertType(String displayStr) {
            this.displayStr = displayStr;
        }

        @Override
        public String toString() {
            return displayStr;
        }
    }

    /**
     * Set by the cursor after every put, so a loaded or saved task knows its store.
     */
    transient BoxStore __boxStore;

    @Id
    long id;
    private String description;

    /**
     * A backlink owns no data here: membership comes from each Request's alertTask ToOne,
     * described by AlertTask_.requests.
     */
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, AlertTask_.requests);
    @Convert(converter = AlertTypeConverter.class, dbType = String.class)
    private AlertType statusType;

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public ToMany<Request> getRequests() {
        return requests;
    }

    public AlertType getStatusType() {
        return statusType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setStatusType(AlertType statusType) {
        this.statusType = statusType;
    }

    /**
     * Maps null to null both ways. valueOf throws IllegalArgumentException for a stored name that
     * matches no constant.
     */
    public static class AlertTypeConverter implements PropertyConverter<AlertType, String> {

        @Override
        public AlertType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }

            return AlertType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(AlertType entityProperty) {
            return entityProperty == null ? null : entityProperty.name();
        }
    }
}
