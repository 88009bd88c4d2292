/*
 * Writes AlertTask objects into the ObjectBox store. put gathers the description and status type,
 * sends them in one native collect call that returns the assigned id, then attaches the store and
 * applies pending changes to the requests relation.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link AlertTask}.
 */
public final class AlertTaskCursor extends Cursor<AlertTask> {
    @Internal
    static final class Factory implements CursorFactory<AlertTask> {
        @Override
        public Cursor<AlertTask> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AlertTaskCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final AlertTask_.AlertTaskIdGetter ID_GETTER = AlertTask_.__ID_GETTER;


    private static final int __ID_description = AlertTask_.description.id;
    private static final int __ID_statusType = AlertTask_.statusType.id;


    private final AlertTask.AlertTypeConverter statusTypeConverter = new AlertTask.AlertTypeConverter();

    public AlertTaskCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, AlertTask_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(AlertTask entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and manages it's relations.
     */
    @Override
    public final long put(AlertTask entity) {
        String description = entity.getDescription();
        // A property id of 0 marks the slot as unused, so a null description or status type is
        // simply not written.
        int descriptionId = description != null ? __ID_description : 0;
        AlertTask.AlertType statusType = entity.getStatusType();
        int statusTypeId = statusType != null ? __ID_statusType : 0;

        // flags 3: first and last call of this put
        long assignedId = collect313311(cursor, entity.id, 3, descriptionId, description, statusTypeId, statusTypeId != 0 ? statusTypeConverter.convertToDatabaseValue(statusType) : null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.id = assignedId;

        // The store has to be attached before the relation is applied, since ToMany work on the
        // entity needs the store.
        attachEntity(entity);

        // Writes any pending additions or removals in the requests relation once the task has its
        // final id.
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return assignedId;
    }

    private void attachEntity(AlertTask entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
