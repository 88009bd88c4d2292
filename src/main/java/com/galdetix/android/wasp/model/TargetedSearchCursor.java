/*
 * Writes TargetedSearch objects into ObjectBox. put feeds the fields to the native cursor in
 * several collect calls, then attaches the store to the entity and applies pending changes to its
 * requests. Property IDs are read once from TargetedSearch_ into static constants. A nullable
 * value is written only when its property ID is passed, because a zero ID makes the call skip that
 * slot. The Factory builds one cursor for each transaction and cursor handle.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "TargetedSearch".
 */
public final class TargetedSearchCursor extends Cursor<TargetedSearch> {
    /**
     * One converter per cursor, called only when updateType is non-null.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();

    @Internal
    static final class Factory implements CursorFactory<TargetedSearch> {
        @Override
        public Cursor<TargetedSearch> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TargetedSearchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Shares the ID getter from TargetedSearch_, so getId and put read the same id field.
     */
    private static final TargetedSearch_.TargetedSearchIdGetter ID_GETTER = TargetedSearch_.__ID_GETTER;


    /**
     * Cached model IDs of the stored properties; there is none for id, which put passes as the
     * entity ID argument of the last call instead.
     */
    private final static int __ID_uid = TargetedSearch_.uid.id;
    private final static int __ID_callsign = TargetedSearch_.callsign.id;
    private final static int __ID_lat = TargetedSearch_.lat.id;
    private final static int __ID_lon = TargetedSearch_.lon.id;
    private final static int __ID_notes = TargetedSearch_.notes.id;
    private final static int __ID_creatorUid = TargetedSearch_.creatorUid.id;
    private final static int __ID_lastUpdateMillis = TargetedSearch_.lastUpdateMillis.id;
    private final static int __ID_lastUpdateCallsign = TargetedSearch_.lastUpdateCallsign.id;
    private final static int __ID_callsignId = TargetedSearch_.callsignId.id;
    private final static int __ID_createdOffline = TargetedSearch_.createdOffline.id;
    private final static int __ID_updateType = TargetedSearch_.updateType.id;
    private final static int __ID_lastUpdateTeam = TargetedSearch_.lastUpdateTeam.id;
    private final static int __ID_creatorRelation = TargetedSearch_.creatorRelation.id;
    private final static int __ID_creatorType = TargetedSearch_.creatorType.id;
    private final static int __ID_creatorCallsign = TargetedSearch_.creatorCallsign.id;
    private final static int __ID_localIdCallsignPrefix = TargetedSearch_.localIdCallsignPrefix.id;
    private final static int __ID_createdRemotely = TargetedSearch_.createdRemotely.id;
    private final static int __ID_createdByUser = TargetedSearch_.createdByUser.id;

    public TargetedSearchCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, TargetedSearch_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(TargetedSearch entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(TargetedSearch entity) {
        // For each nullable value, the property ID becomes 0 when the value is null; e.g. a null
        // notes gives __id5 = 0, so the notes slot is ignored and nothing is written for it.
        String uid = entity.uid;
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id5 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id6 = creatorUid != null ? __ID_creatorUid : 0;

        // Flag 1 opens the put sequence, and 0L is passed as the ID because the real ID is given
        // only in the final call; each collect400000 call carries up to four strings.
        collect400000(this.cursor, 0L, 1, __id1, uid, __id2, callsign, __id5, notes, __id6, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id8 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id9 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id11 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id12 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        // updateType is converted to its database String only when present; otherwise null is
        // passed together with ID 0.
        collect400000(this.cursor, 0L, 0, __id8, lastUpdateCallsign, __id9, callsignId, __id11,
                __id11 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null, __id12, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id13 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id14 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id15 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id16 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(this.cursor, 0L, 0, __id13, creatorRelation, __id14, creatorType, __id15, creatorCallsign,
                __id16, localIdCallsignPrefix);

        Double lat = entity.lat;
        int __id3 = lat != null ? __ID_lat : 0;

        // By its argument list, this call has slots for three strings, one more reference, three
        // longs, three ints, one float and one double; only the long, int and double slots are
        // used here. Booleans become 1 or 0, so createdOffline true is sent as 1L, and lat takes
        // the single double slot.
        collect313311(this.cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastUpdateMillis,
                entity.lastUpdateMillis, __ID_createdOffline, entity.createdOffline ? 1L : 0L, __ID_createdRemotely,
                entity.createdRemotely ? 1L : 0L, __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0, 0, 0, 0, 0, 0,
                0.0F, __id3, __id3 != 0 ? lat.doubleValue() : 0.0);

        Double lon = entity.lon;
        int __id4 = lon != null ? __ID_lon : 0;

        // lon needs a second call because each call holds only one double. Flag 2 completes the
        // put, and the returned ID is written back to entity.id and returned, so a new object
        // receives its assigned ID here.
        long __assignedId = entity.id = collect313311(this.cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __id4, __id4 != 0 ? lon.doubleValue() : 0.0);

        // Runs only after entity.id is set, so the steps that follow see the final ID.
        attachEntity(entity);
        // Applies changes made to the requests list; this must come after the put so the linked
        // Requests can point at this object's ID.
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    /**
     * Gives the entity the store reference its relations use to reach the database.
     */
    private void attachEntity(TargetedSearch entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
