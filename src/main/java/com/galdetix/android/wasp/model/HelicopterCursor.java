/*
 * Writes a Helicopter entity into the ObjectBox store through a native cursor, in the same way as
 * the hazard cursor but without a hazardType field. put sends the fields in five collect calls
 * keyed by property ids from Helicopter_. The first call is flagged PUT_FLAG_FIRST, and the last
 * is flagged PUT_FLAG_COMPLETE and returns the stored id. The id is written back into the entity
 * and the store is attached before the requests relation is applied.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for Helicopter.
 */
public final class HelicopterCursor extends Cursor<Helicopter> {
    @Internal
    static final class Factory implements CursorFactory<Helicopter> {
        @Override
        @Internal
        public Cursor<Helicopter> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HelicopterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static Helicopter_.HelicopterIdGetter ID_GETTER = Helicopter_.__ID_GETTER;

    /**
     * Turns UpdateType into its stored string; each cursor has its own instance, reused across
     * puts.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();

    /**
     * put sends property ids, not indexes. They are read from Helicopter_ when the class loads.
     */
    private final static int __ID_lat = Helicopter_.lat.id;
    private final static int __ID_lon = Helicopter_.lon.id;
    private final static int __ID_uid = Helicopter_.uid.id;
    private final static int __ID_callsign = Helicopter_.callsign.id;
    private final static int __ID_callsignId = Helicopter_.callsignId.id;
    private final static int __ID_lastUpdateMillis = Helicopter_.lastUpdateMillis.id;
    private final static int __ID_lastUpdateCallsign = Helicopter_.lastUpdateCallsign.id;
    private final static int __ID_lastUpdateTeam = Helicopter_.lastUpdateTeam.id;
    private final static int __ID_updateType = Helicopter_.updateType.id;
    private final static int __ID_createdOffline = Helicopter_.createdOffline.id;
    private final static int __ID_createdRemotely = Helicopter_.createdRemotely.id;
    private final static int __ID_createdByUser = Helicopter_.createdByUser.id;
    private final static int __ID_creatorUid = Helicopter_.creatorUid.id;
    private final static int __ID_creatorCallsign = Helicopter_.creatorCallsign.id;
    private final static int __ID_creatorType = Helicopter_.creatorType.id;
    private final static int __ID_creatorRelation = Helicopter_.creatorRelation.id;
    private final static int __ID_notes = Helicopter_.notes.id;
    private final static int __ID_localIdCallsignPrefix = Helicopter_.localIdCallsignPrefix.id;

    public HelicopterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Helicopter_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Helicopter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the entity within its box.
     */
    @Override
    public long put(Helicopter entity) {
        String uid = entity.uid;
        // A null string gets property id 0, so the native write skips it. For example, a
        // Helicopter with a callsign but no notes sends the callsign under __ID_callsign, and id 0
        // with null for notes.
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id8 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id9 = creatorUid != null ? __ID_creatorUid : 0;

        // PUT_FLAG_FIRST starts the write; the key stays 0 until the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uid, __id2, callsign, __id8, notes, __id9, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id3 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id4 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id12 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id6 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        // Conversion runs only when updateType is non-null, which keeps null out of the converter.
        collect400000(cursor, 0, 0,
                __id3, lastUpdateCallsign, __id4, callsignId, __id12,
                __id12 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null,
                __id6, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id11 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id10 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id15 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id5 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(cursor, 0, 0,
                __id11, creatorRelation, __id10, creatorType, __id15, creatorCallsign, __id5, localIdCallsignPrefix);

        Double lat = entity.lat;
        int __id7 = lat != null ? __ID_lat : 0;

        // The string slots stay at id 0 because Helicopter has no hazardType. lastUpdateMillis and
        // the three flags, sent as 1 or 0, are written on every put, while a null lat sends id 0
        // with value 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null,
                0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis, __ID_createdOffline,
                entity.createdOffline ? 1 : 0, __ID_createdRemotely, entity.createdRemotely ? 1 : 0,
                __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0, 0, 0, 0, 0, 0, 0,
                __id7, __id7 != 0 ? lat : 0);

        Double lon = entity.lon;
        int __id13 = lon != null ? __ID_lon : 0;

        // lon goes in the last slot, the double slot, of a separate call. PUT_FLAG_COMPLETE
        // finishes the write with entity.id as the key; in ObjectBox a key of 0 makes the store
        // assign a new id, which is returned and stored back in the entity.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id13, __id13 != 0 ? lon : 0);
        entity.id = __assignedId;

        // The store must be attached and the id set before checkApplyToManyToDb runs, because
        // pending Request links are saved against this Helicopter's id.
        attachEntity(entity);
        checkApplyToManyToDb(entity.getRequests(), Request.class);

        return __assignedId;
    }

    private void attachEntity(Helicopter entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
