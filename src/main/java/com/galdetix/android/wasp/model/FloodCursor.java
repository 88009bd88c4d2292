/*
 * Writes Flood objects into the ObjectBox store. put spreads the entity's fields over native
 * collect calls: three collect400000 calls carry the twelve string-valued fields, then two
 * collect313311 calls carry the long, boolean and double fields. The first call opens the record,
 * and the last closes it and returns the id. Passing 0 as a field's property id skips that field,
 * which is how null strings, a null updateType and null coordinates are left unwritten. After the
 * write, the entity receives its id and store reference, and pending changes to its requests list
 * are applied.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "Flood".
 */
public final class FloodCursor extends Cursor<Flood> {
    /**
     * One converter per cursor; put calls it only when updateType is non-null.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();
    private static final Flood_.FloodIdGetter ID_GETTER = Flood_.__ID_GETTER;

    /**
     * Model property ids read once from Flood_ and passed to the collect calls to say which field
     * each value fills; the id property is absent because the key is passed separately.
     */
    private final static int __ID_uid = Flood_.uid.id;
    private final static int __ID_callsign = Flood_.callsign.id;
    private final static int __ID_lat = Flood_.lat.id;
    private final static int __ID_lon = Flood_.lon.id;
    private final static int __ID_notes = Flood_.notes.id;
    private final static int __ID_creatorUid = Flood_.creatorUid.id;
    private final static int __ID_lastUpdateMillis = Flood_.lastUpdateMillis.id;
    private final static int __ID_lastUpdateCallsign = Flood_.lastUpdateCallsign.id;
    private final static int __ID_callsignId = Flood_.callsignId.id;
    private final static int __ID_createdOffline = Flood_.createdOffline.id;
    private final static int __ID_updateType = Flood_.updateType.id;
    private final static int __ID_lastUpdateTeam = Flood_.lastUpdateTeam.id;
    private final static int __ID_creatorRelation = Flood_.creatorRelation.id;
    private final static int __ID_creatorType = Flood_.creatorType.id;
    private final static int __ID_creatorCallsign = Flood_.creatorCallsign.id;
    private final static int __ID_localIdCallsignPrefix = Flood_.localIdCallsignPrefix.id;
    private final static int __ID_createdRemotely = Flood_.createdRemotely.id;
    private final static int __ID_createdByUser = Flood_.createdByUser.id;

    @Internal
    static final class Factory implements CursorFactory<Flood> {
        @Override
        public Cursor<Flood> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Called by the store for each transaction that needs a Flood cursor.
            return new FloodCursor(tx, cursor, boxStore);
        }
    }

    public FloodCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Flood_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Flood entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Flood entity) {
        String uid = entity.uid;
        // A nullable field gets its property id only when its value is non-null; otherwise 0 tells
        // the collect call to skip the slot. Example: with notes == null, __id6 is 0 and no notes
        // value is written.
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id6 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id7 = creatorUid != null ? __ID_creatorUid : 0;
        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id9 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id10 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id12 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id13 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;
        String creatorRelation = entity.creatorRelation;
        int __id14 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id15 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id16 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id17 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        // lat and lon are boxed Doubles that may be null; they are unboxed only behind the same
        // non-zero check further down.
        Double lat = entity.lat;
        int __id3 = lat != null ? __ID_lat : 0;
        Double lon = entity.lon;
        int __id4 = lon != null ? __ID_lon : 0;

        // PUT_FLAG_FIRST opens the record; only the last call passes the entity id and a
        // completion flag, so the earlier calls pass 0 for both.
        collect400000(cursor, 0,
                PUT_FLAG_FIRST, __id1, uid, __id2, callsign, __id6, notes, __id7, creatorUid);

        // updateType is converted to its stored String only when __id12 is non-zero, so a null
        // updateType never reaches the converter.
        collect400000(cursor, 0, 0,
                __id9, lastUpdateCallsign, __id10, callsignId, __id12, __id12 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null, __id13, lastUpdateTeam);
        collect400000(cursor, 0, 0,
                __id14, creatorRelation, __id15, creatorType, __id16, creatorCallsign, __id17, localIdCallsignPrefix);
        // Puts lastUpdateMillis and two booleans (as 1 or 0) in the three long slots,
        // createdByUser in the first int slot and lat in the only double slot; every unused slot
        // passes id 0 and the float slot is empty.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_lastUpdateMillis, entity.lastUpdateMillis,
                __ID_createdOffline, entity.createdOffline ? 1L : 0L,
                __ID_createdRemotely, entity.createdRemotely ? 1L : 0L,
                __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0,
                0, 0, 0, 0,
                0, 0.0f,
                __id3, __id3 != 0 ? lat.doubleValue() : 0.0);
        // A second call is needed for lon because each collect313311 call has only one double
        // slot. PUT_FLAG_COMPLETE finishes the record using entity.id as its key; an id of 0 makes
        // the store assign a new one, which is then returned.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0f,
                __id4, __id4 != 0 ? lon.doubleValue() : 0.0);
        // Written back so the entity holds its store id before its relations are applied below.
        entity.id = __assignedId;

        attachEntity(entity);
        // Must run after the id is set, because the linked Request objects record this id in
        // Request_.floodId.
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    private void attachEntity(Flood entity) {
        // Gives the entity the store it came from so its relations can be resolved later.
        entity.__boxStore = boxStoreForEntities;
    }
}
