/*
 * ShelterCursor writes Shelter objects into ObjectBox. Its put method reads each field, turns enum
 * fields into strings with their converters, and passes the values through a chain of collect
 * calls keyed by the property ids taken from Shelter_. The first call opens the chain, and the
 * last call completes it with the entity id and gets back the stored id. Put writes that id into
 * the entity, attaches the store, and then saves the requests and victims to-many lists. The
 * nested Factory is what Shelter_ hands to ObjectBox so it can build a cursor inside a
 * transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link Shelter}. Implements modifying the database.
 */
public final class ShelterCursor extends Cursor<Shelter> {

    @Internal
    static final class Factory implements CursorFactory<Shelter> {
        @Override
        public Cursor<Shelter> createCursor(Transaction tx,long cursor, BoxStore boxStoreForEntities) {
            return new ShelterCursor(tx, cursor, boxStoreForEntities);
        }
    }

    /**
     * Reads entity.id directly and is used by getId.
     */
    private static final Shelter_.ShelterIdGetter ID_GETTER = Shelter_.__ID_GETTER;


    /**
     * Converter instances that put uses to turn enum fields into the strings stored in the
     * database.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();

    private final ShelterHealthState.ShelterHealthStateConverter healthStateConverter = new ShelterHealthState.ShelterHealthStateConverter();

    /**
     * Property ids are copied from Shelter_ once. Put pairs each value with one of these ids, and
     * passing 0 in place of an id tells the collect call to skip that value.
     */
    private static final int __ID_uid = Shelter_.uid.id;
    private static final int __ID_callsign = Shelter_.callsign.id;
    private static final int __ID_notes = Shelter_.notes.id;
    private static final int __ID_creatorUid = Shelter_.creatorUid.id;
    private static final int __ID_lastUpdateCallsign = Shelter_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Shelter_.callsignId.id;
    private static final int __ID_updateType = Shelter_.updateType.id;
    private static final int __ID_lastUpdateTeam = Shelter_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Shelter_.creatorRelation.id;
    private static final int __ID_creatorType = Shelter_.creatorType.id;
    private static final int __ID_creatorCallsign = Shelter_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Shelter_.localIdCallsignPrefix.id;
    private static final int __ID_lastUpdateMillis = Shelter_.lastUpdateMillis.id;
    private static final int __ID_potentialVictimCount = Shelter_.potentialVictimCount.id;
    private static final int __ID_confirmedVictimCount = Shelter_.confirmedVictimCount.id;
    private static final int __ID_potentialCasualtiesCount = Shelter_.potentialCasualtiesCount.id;
    private static final int __ID_confirmedCasualtiesCount = Shelter_.confirmedCasualtiesCount.id;
    private static final int __ID_lat = Shelter_.lat.id;
    private static final int __ID_lon = Shelter_.lon.id;
    private static final int __ID_createdOffline = Shelter_.createdOffline.id;
    private static final int __ID_healthState = Shelter_.healthState.id;
    private static final int __ID_createdRemotely = Shelter_.createdRemotely.id;
    private static final int __ID_createdByUser = Shelter_.createdByUser.id;

    public ShelterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Shelter_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Shelter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table.
     *
     * @return the ID of the object within its table.
     */
    @Override
    public long put(Shelter entity) {
        String uid = entity.uid;
        // A null string is sent with property id 0, so the property is left unwritten rather than
        // stored as an empty value.
        int __id_uid = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id_callsign = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id_notes = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id_creatorUid = creatorUid != null ? __ID_creatorUid : 0;

        // Flag 1 marks the first call of the chain. The key is 0 because the put is not completed
        // by this call.
        collect400000(cursor, 0, 1,
                __id_uid, uid, __id_callsign, callsign, __id_notes, notes, __id_creatorUid, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id_lastUpdateCallsign = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id_callsignId = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id_updateType = updateType != null ? __ID_updateType : 0;
        // The enum is converted to its name only when present, so the null case stays at id 0 with
        // a null value.
        String updateTypeStr = updateType != null ? updateTypeConverter.convertToDatabaseValue(updateType) : null;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id_lastUpdateTeam = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        // The middle calls pass flag 0 and only add more values to the pending put.
        collect400000(cursor, 0, 0,
                __id_lastUpdateCallsign, lastUpdateCallsign, __id_callsignId, callsignId, __id_updateType, updateTypeStr, __id_lastUpdateTeam, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id_creatorRelation = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id_creatorType = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id_creatorCallsign = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id_localIdCallsignPrefix = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(cursor, 0, 0,
                __id_creatorRelation, creatorRelation, __id_creatorType, creatorType,
                __id_creatorCallsign, creatorCallsign,
                __id_localIdCallsignPrefix, localIdCallsignPrefix);

        // Unlike the other fields, this one is read through the getter. A null state is skipped
        // rather than written, and on reading a missing value becomes UNKNOWN through the
        // converter.
        ShelterHealthState wLabel = entity.getHealthState();
        int __id_healthState = wLabel != null ? __ID_healthState : 0;
        String healthState = wLabel != null ? healthStateConverter.convertToDatabaseValue(wLabel) : null;
        Double lat = entity.lat;
        int __id_lat = lat != null ? __ID_lat : 0;

        // A mixed-type call. One string slot holds the health state, while the other string slots
        // and the byte-array slot have id 0 and are unused. The counts, lastUpdateMillis and
        // createdOffline (as 1 or 0) fill the numeric slots. Lat is written only when non-null;
        // otherwise its id is 0 and the passed 0 is ignored.
        collect313311(cursor, 0, 0, 
                __id_healthState, healthState, 
                0, null, 
                0, null,
                0, null,
                __ID_lastUpdateMillis, entity.lastUpdateMillis,
                __ID_potentialVictimCount, entity.potentialVictimCount,
                __ID_confirmedVictimCount, entity.confirmedVictimCount,
                __ID_potentialCasualtiesCount, entity.potentialCasualtiesCount,
                __ID_confirmedCasualtiesCount, entity.confirmedCasualtiesCount,
                __ID_createdOffline, entity.createdOffline ? 1 : 0,
                0, 0,
                __id_lat, lat != null ? lat : 0);

        Double lon = entity.lon;
        int __id_lon = lon != null ? __ID_lon : 0;

        // The closing call passes entity.id as the key and flag 2 to complete the put. For a new
        // shelter with id 0 the store assigns an id; in either case the stored id is returned.
        long urn = collect313311(cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_createdRemotely, entity.createdRemotely ? 1L : 0L,
                __ID_createdByUser, entity.isCreatedByUser() ? 1L : 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __id_lon, lon != null ? lon : 0);
        // The id must be on the entity before the to-many lists are saved, because the related
        // Request and Victim rows refer to it.
        entity.id = urn;
        // Attaching the store lets this object's ToMany relations resolve and save against it.
        attachEntity(entity);
        // Saves pending changes in the two backlink lists, using the relation info defined in
        // Shelter_.
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        return urn;
    }

    private void attachEntity(Shelter entity) {
        // boxStoreForEntities is the store passed to the constructor by the factory.
        entity.__boxStore = boxStoreForEntities;
    }
}
