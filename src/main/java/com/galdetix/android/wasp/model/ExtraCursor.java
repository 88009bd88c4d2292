/*
 * Writes Extra objects into the ObjectBox store. Each native collect call carries only a fixed
 * number of slots, so put spreads the thirteen string properties, the long and boolean fields and
 * the two Double coordinates over five calls on the same cursor. The first call is flagged first,
 * the middle calls pass 0 as flag, and the last call supplies the entity id and returns the
 * assigned id. After that the store is attached and the requests relation is written.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link Extra}.
 */
public final class ExtraCursor extends Cursor<Extra> {
    @Internal
    static final class Factory implements CursorFactory<Extra> {
        @Override
        public Cursor<Extra> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExtraCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Extra_.ExtraIdGetter ID_GETTER = Extra_.__ID_GETTER;


    /**
     * Property ids cached from Extra_, and an id of 0 passed to collect means the matching value
     * is skipped.
     */
    private static final int __ID_uid = Extra_.uid.id;
    private static final int __ID_callsign = Extra_.callsign.id;
    private static final int __ID_lat = Extra_.lat.id;
    private static final int __ID_lon = Extra_.lon.id;
    private static final int __ID_notes = Extra_.notes.id;
    private static final int __ID_creatorUid = Extra_.creatorUid.id;
    private static final int __ID_lastUpdateMillis = Extra_.lastUpdateMillis.id;
    private static final int __ID_lastUpdateCallsign = Extra_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Extra_.callsignId.id;
    private static final int __ID_createdOffline = Extra_.createdOffline.id;
    private static final int __ID_updateType = Extra_.updateType.id;
    private static final int __ID_lastUpdateTeam = Extra_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Extra_.creatorRelation.id;
    private static final int __ID_creatorType = Extra_.creatorType.id;
    private static final int __ID_creatorCallsign = Extra_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Extra_.localIdCallsignPrefix.id;
    private static final int __ID_createdRemotely = Extra_.createdRemotely.id;
    private static final int __ID_createdByUser = Extra_.createdByUser.id;
    private static final int __ID_type = Extra_.type.id;


    /**
     * Both enum-backed properties are stored as strings through these converters.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();
    private final ExtraType.ExtraTypeConverter typeConverter = new ExtraType.ExtraTypeConverter();

    public ExtraCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Extra_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public long getId(Extra entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and manages it's relations.
     */
    @Override
    public final long put(Extra entity) {
        // The first batch of four strings: uid, callsign, notes and creatorUid. Key 0 is passed
        // because the id is only supplied on the last call.
        String uid = entity.uid;
        int uidId = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int callsignPropertyId = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int notesId = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int creatorUidId = creatorUid != null ? __ID_creatorUid : 0;

        // flags 1: first call of this put
        collect400000(cursor, 0, 1, uidId, uid, callsignPropertyId, callsign, notesId, notes, creatorUidId, creatorUid);


        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int lastUpdateCallsignId = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int callsignIdId = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int updateTypeId = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int lastUpdateTeamId = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        // updateType is converted to its stored string only when it is non-null, otherwise its
        // slot id stays 0.
        collect400000(cursor, 0, 0, lastUpdateCallsignId, lastUpdateCallsign, callsignIdId, callsignId, updateTypeId, updateTypeId != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null, lastUpdateTeamId, lastUpdateTeam);


        String creatorRelation = entity.creatorRelation;
        int creatorRelationId = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;

        int creatorTypeId = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int creatorCallsignId = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int localIdCallsignPrefixId = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        // The third batch of four strings covers the creator fields and the local callsign prefix.
        collect400000(cursor, 0, 0, creatorRelationId, creatorRelation, creatorTypeId, creatorType, creatorCallsignId, creatorCallsign, localIdCallsignPrefixId, localIdCallsignPrefix);


        ExtraType type = entity.getType();
        int typeId = type != null ? __ID_type : 0;

        Double lat = entity.lat;
        int latId = lat != null ? __ID_lat : 0;

        // This call carries the type string, lastUpdateMillis, and the three booleans stored as 1
        // or 0 in long and int slots. Its single double slot holds lat, which is why lon needs one
        // more call.
        collect313311(cursor, 0, 0, typeId, typeId != 0 ? typeConverter.convertToDatabaseValue(type) : null, 0, null, 0, null, 0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis, __ID_createdOffline, entity.createdOffline ? 1 : 0, __ID_createdRemotely, entity.createdRemotely ? 1 : 0, __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0, 0, 0, 0, 0, 0, 0, latId, latId != 0 ? lat : 0);


        Double lon = entity.lon;
        int lonId = lon != null ? __ID_lon : 0;

        // flags 2: last call of this put
        long assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, lonId, lonId != 0 ? lon : 0);
        entity.id = assignedId;

        // The store is attached before the requests relation is applied.
        attachEntity(entity);

        // Writes the relation changes only after the Extra has its final id, so new links point at
        // a real row.
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return assignedId;
    }

    private void attachEntity(Extra entity) {
        entity.__boxStore = boxStoreForEntities;
    }

}
