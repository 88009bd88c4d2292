/*
 * Writes a Hazard entity into the ObjectBox store through a native cursor. The Factory builds one
 * cursor per transaction. put reads each field, pairs it with its property id from Hazard_, and
 * sends the values in five collect calls: the first is flagged PUT_FLAG_FIRST, and the last is
 * flagged PUT_FLAG_COMPLETE and returns the stored id. The two enum fields pass through the
 * UpdateType and HazardType converters as strings. The assigned id is written back into the entity
 * before the store is attached and the requests relation is applied, and both of those steps
 * depend on that id.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for Hazard.
 */
public final class HazardCursor extends Cursor<Hazard> {
    @Internal
    static final class Factory implements CursorFactory<Hazard> {
        @Override
        @Internal
        public Cursor<Hazard> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HazardCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static Hazard_.HazardIdGetter ID_GETTER = Hazard_.__ID_GETTER;

    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();
    private final HazardType.HazardConverter hazardTypeConverter = new HazardType.HazardConverter();

    /**
     * Property ids are read from Hazard_ once, when the class loads. put sends these ids, not the
     * property indexes; for notes the index is 5 but the id is 7.
     */
    private final static int __ID_lat = Hazard_.lat.id;
    private final static int __ID_lon = Hazard_.lon.id;
    private final static int __ID_uid = Hazard_.uid.id;
    private final static int __ID_callsign = Hazard_.callsign.id;
    private final static int __ID_callsignId = Hazard_.callsignId.id;
    private final static int __ID_lastUpdateMillis = Hazard_.lastUpdateMillis.id;
    private final static int __ID_lastUpdateCallsign = Hazard_.lastUpdateCallsign.id;
    private final static int __ID_lastUpdateTeam = Hazard_.lastUpdateTeam.id;
    private final static int __ID_updateType = Hazard_.updateType.id;
    private final static int __ID_createdOffline = Hazard_.createdOffline.id;
    private final static int __ID_createdRemotely = Hazard_.createdRemotely.id;
    private final static int __ID_createdByUser = Hazard_.createdByUser.id;
    private final static int __ID_creatorUid = Hazard_.creatorUid.id;
    private final static int __ID_creatorCallsign = Hazard_.creatorCallsign.id;
    private final static int __ID_creatorType = Hazard_.creatorType.id;
    private final static int __ID_creatorRelation = Hazard_.creatorRelation.id;
    private final static int __ID_notes = Hazard_.notes.id;
    private final static int __ID_localIdCallsignPrefix = Hazard_.localIdCallsignPrefix.id;
    private final static int __ID_hazardType = Hazard_.hazardType.id;


    public HazardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Hazard_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Hazard entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(Hazard entity) {
        String uid = entity.uid;
        // A null string gets property id 0, which marks its slot as empty so the field is not
        // written. For example, a Hazard with null notes sends id 0 and null in the notes slot.
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id8 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id9 = creatorUid != null ? __ID_creatorUid : 0;

        // PUT_FLAG_FIRST opens the multi-call write. The key is 0 here because the entity id is
        // only passed on the completing call.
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

        // updateType is converted only when it is present, so the converter never receives null
        // from here; the value stored is the converter's string.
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

        HazardType hazardType = entity.getHazardType();
        int __id14 = hazardType != null ? __ID_hazardType : 0;
        Double lat = entity.lat;
        int __id7 = lat != null ? __ID_lat : 0;

        // Carries the hazardType string, lastUpdateMillis and the three flags as 1 or 0, plus lat.
        // lastUpdateMillis and the flags always use real property ids, so they are written on
        // every put. A null lat sends id 0 with value 0.
        collect313311(cursor, 0, 0,
                __id14, __id14 != 0 ? hazardTypeConverter.convertToDatabaseValue(hazardType) : null, 0, null, 0, null,
                0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis, __ID_createdOffline,
                entity.createdOffline ? 1 : 0, __ID_createdRemotely, entity.createdRemotely ? 1 : 0,
                __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0, 0, 0, 0, 0, 0, 0,
                __id7, __id7 != 0 ? lat : 0);

        Double lon = entity.lon;
        int __id13 = lon != null ? __ID_lon : 0;

        // Each call carries one double, in its last slot, so lon needs this separate call.
        // PUT_FLAG_COMPLETE ends the write and passes entity.id as the key; in ObjectBox a key of
        // 0 makes the store assign a new id, which is returned and copied into the entity.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id13, __id13 != 0 ? lon : 0);
        entity.id = __assignedId;

        // The entity is attached first so its requests ToMany can reach the store.
        // checkApplyToManyToDb runs only after the id is set, because each Request refers back to
        // this Hazard's id through hazardId.
        attachEntity(entity);
        checkApplyToManyToDb(entity.getRequests(), Request.class);

        return __assignedId;
    }

    private void attachEntity(Hazard entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
