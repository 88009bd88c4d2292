/*
 * Persisted record of one status change on a Request: an optional position, a status, notes, a
 * timestamp and the user, tied to its Request through the requests to-one relation.
 * StatusTypeConverter stores the status as its enum name, while toString gives the localized label
 * the enum loads from the plugin context.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToOne;

/**
 * Request Status Update Entity
 */
@Entity
public class RequestStatusUpdate {
    /**
     * Set by the cursor on each put; transient, so it is not persisted.
     */
    transient BoxStore __boxStore;

    @Id
    long id;

    /**
     * Null until set, so a missing position can be told apart from 0,0; validPosition needs both
     * values.
     */
    private Double lat = null;
    private Double lon = null;
    /**
     * Defaults to NOT_SET, so a new update stores that name unless the status is set otherwise.
     */
    @Convert(converter = StatusTypeConverter.class, dbType = String.class)
    private StatusType statusType = StatusType.NOT_SET;
    private String notes;
    private long timeStamp;
    private String byUser;

    /**
     * Built with this entity and the RequestStatusUpdate_.requests relation info. The cursor saves
     * its target first and stores the target's id in requestsId.
     */
    private ToOne<Request> requests = new ToOne<>(this, RequestStatusUpdate_.requests);

    public boolean validPosition() {
        return (lat != null && lon != null);
    }

    public String getByUser() {
        return byUser;
    }

    public long getId() {
        return id;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getNotes() {
        return notes;
    }

    public ToOne<Request> getRequests() {
        return requests;
    }

    public StatusType getStatusType() {
        return statusType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setByUser(String byUser) {
        this.byUser = byUser;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRequests(ToOne<Request> requests) {
        this.requests = requests;
    }

    public void setStatusType(StatusType statusType) {
        this.statusType = statusType;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public static class StatusTypeConverter implements PropertyConverter<StatusType, String> {
        @Override
        public StatusType convertToEntityProperty(String databaseValue) {
            // A null column maps back to null rather than NOT_SET. An unknown name makes valueOf
            // throw IllegalArgumentException, so renaming a constant breaks reading rows stored
            // under the old name.
            if (databaseValue == null) {
                return null;
            }
            return StatusType.valueOf(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(StatusType entityProperty) {
            // Stores name() rather than toString(), so stored values do not depend on the
            // localized label.
            return entityProperty == null ? null : entityProperty.name();
        }
    }

    public enum StatusType {
        /**
         * Labels are read from the plugin context when the enum class is first initialized, so
         * that context must be available before StatusType is first used.
         */
        NOT_SET(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.request_status_update_not_set)),
        PENDING(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.request_status_update_pending)),
        RESOLVED(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.request_status_update_resolved));

        final String displayStr;

        StatusType(String displayStr) {
            this.displayStr = displayStr;
        }

        @Override
        public String toString() {
            return displayStr;
        }
    }
}
