/*
 * Writes RequestStatusUpdate entities to the ObjectBox store. The put method first saves the
 * linked Request if it still needs saving. It then sends the status name, notes, user, timestamp
 * and the Request's id in one collect call, and lon in a second. Finally it writes the assigned id
 * back to the entity and attaches the store.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Request Status Update Cursor
 */
public final class RequestStatusUpdateCursor extends Cursor<RequestStatusUpdate> {
    private static final RequestStatusUpdate_.RequestStatusUpdateIdGetter ID_GETTER = RequestStatusUpdate_.__ID_GETTER;
    
    private final static int __ID_lat = RequestStatusUpdate_.lat.id;
    private final static int __ID_lon = RequestStatusUpdate_.lon.id;
    private final static int __ID_statusType = RequestStatusUpdate_.statusType.id;
    private final static int __ID_notes = RequestStatusUpdate_.notes.id;
    private final static int __ID_timeStamp = RequestStatusUpdate_.timeStamp.id;
    private final static int __ID_byUser = RequestStatusUpdate_.byUser.id;
    private final static int __ID_requestsId = RequestStatusUpdate_.requestsId.id;
    
    /**
     * One converter per cursor, used to turn StatusType into its name for storage.
     */
    private final RequestStatusUpdate.StatusTypeConverter statusTypeConverter = new RequestStatusUpdate.StatusTypeConverter();
    
    @Override
    public final long getId(RequestStatusUpdate entity) {
        return ID_GETTER.getId(entity);
    }
    
    public RequestStatusUpdateCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RequestStatusUpdate_.__INSTANCE, boxStore);
    }
    
    @Override
    public final long put(RequestStatusUpdate entity) {
        {
            // The Request is saved first so that getTargetId() below returns its id rather than 0
            // for an unsaved Request. The target cursor is closed in finally even if that put
            // fails.
            ToOne<Request> relationEntity = entity.getRequests();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<Request> targetCursor = getRelationTargetCursor(Request.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        
        RequestStatusUpdate.StatusType statusType = entity.getStatusType();
        // A null status gives property id 0, so no value is written and the converter is not
        // called; the default NOT_SET is stored as its name.
        int __id2 = statusType != null ? __ID_statusType : 0;
        String statusType_ = __id2 != 0 ? statusTypeConverter.convertToDatabaseValue(statusType) : null;
        String notes = entity.getNotes();
        int __id5 = notes != null ? __ID_notes : 0;
        String byUser = entity.getByUser();
        int __id6 = byUser != null ? __ID_byUser : 0;
        Double lat = entity.getLat();
        // Each collect call has a single double slot, so lat goes in the first call and lon in the
        // second.
        int __id1 = lat != null ? __ID_lat : 0;

        // The first call, flagged PUT_FLAG_FIRST, carries three strings, the timestamp and
        // requestsId in long slots, and lat in the double slot. lat.doubleValue() is reached only
        // when lat is non-null.
        collect313311(cursor, 0, PUT_FLAG_FIRST, __id2, statusType_, __id5, notes, __id6, byUser, 0, null, __ID_timeStamp, entity.getTimeStamp(), __ID_requestsId, entity.getRequests().getTargetId(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, __id1, __id1 != 0 ? lat.doubleValue() : 0);

        Double lon = entity.getLon();
        int __id3 = lon != null ? __ID_lon : 0;
        // The final call passes entity.id (0 for a new update, so the store assigns one) and flag
        // 2, carries lon, and returns the id that is written back below.
        long __assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, __id3, __id3 != 0 ? lon.doubleValue() : 0);

        entity.id = __assignedId;

        attachEntity(entity);
        return __assignedId;
    }
    
    private void attachEntity(RequestStatusUpdate entity) {
        entity.__boxStore = boxStoreForEntities;
    }
    
    /**
     * Referenced by RequestStatusUpdate_.__CURSOR_FACTORY, through which the library creates this
     * cursor for each transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<RequestStatusUpdate> {
        @Override
        public Cursor<RequestStatusUpdate> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RequestStatusUpdateCursor(tx, cursor, boxStore);
        }
    }
    
}
