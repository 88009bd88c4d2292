/*
 * Writes Other entities into ObjectBox. put reads every persisted field and feeds the values to
 * the native store in five collect batches. It then writes the returned ID back onto the entity,
 * attaches the BoxStore, and saves the victim and request backlinks. Property IDs are cached once
 * from Other_ in static fields, while each cursor holds its own UpdateType converter. The library
 * creates a cursor for a transaction through Factory.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class OtherCursor extends Cursor<Other> {

    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();

    @Internal
    static final class Factory implements CursorFactory<Other> {
        @Override
        public Cursor<Other> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new OtherCursor(tx, cursor, boxStoreForEntities);
        }
    }

    private static final Other_.OtherIdGetter ID_GETTER = Other_.__ID_GETTER;

    /**
     * Model property IDs copied from Other_ once at class load, so put passes plain ints instead
     * of reading the Property objects on every write.
     */
    private static final int __ID_uid = Other_.uid.id;
    private static final int __ID_callsign = Other_.callsign.id;
    private static final int __ID_lat = Other_.lat.id;
    private static final int __ID_lon = Other_.lon.id;
    private static final int __ID_notes = Other_.notes.id;
    private static final int __ID_creatorUid = Other_.creatorUid.id;
    private static final int __ID_lastUpdateMillis = Other_.lastUpdateMillis.id;
    private static final int __ID_lastUpdateCallsign = Other_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Other_.callsignId.id;
    private static final int __ID_createdOffline = Other_.createdOffline.id;
    private static final int __ID_updateType = Other_.updateType.id;
    private static final int __ID_lastUpdateTeam = Other_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Other_.creatorRelation.id;
    private static final int __ID_creatorType = Other_.creatorType.id;
    private static final int __ID_creatorCallsign = Other_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Other_.localIdCallsignPrefix.id;
    private static final int __ID_createdRemotely = Other_.createdRemotely.id;
    private static final int __ID_createdByUser = Other_.createdByUser.id;
    private static final int __ID_potentialVictimCount = Other_.potentialVictimCount.id;
    private static final int __ID_confirmedVictimCount = Other_.confirmedVictimCount.id;
    private static final int __ID_potentialCasualtiesCount = Other_.potentialCasualtiesCount.id;
    private static final int __ID_confirmedCasualtiesCount = Other_.confirmedCasualtiesCount.id;
    private static final int __ID_yamlCotType = Other_.yamlCotType.id;
    private static final int __ID_hazards = Other_.hazards.id;
    private static final int __ID_subtype = Other_.subtype.id;
    
    public OtherCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Other_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Other entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Other entity) {
        String uid = entity.uid;
        // A property ID of 0 tells the collect call to skip that slot, which is how a null String
        // is left out of the record instead of being written.
        int __id0 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id1 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id2 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id3 = creatorUid != null ? __ID_creatorUid : 0;
        // The record is built over several calls. This first one carries PUT_FLAG_FIRST, the
        // middle ones carry flag 0, and only the last carries the entity ID and PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id0, uid, __id1, callsign, __id2, notes, __id3, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id4 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id5 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id6 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id7 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;
        // The converter runs only when updateType is non-null, so a null enum passes null with ID
        // 0 and nothing is stored for it.
        collect400000(cursor, 0, 0, __id4, lastUpdateCallsign, __id5, callsignId, __id6, __id6 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null, __id7, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id8 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id9 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id10 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id11 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;
        collect400000(cursor, 0, 0, __id8, creatorRelation, __id9, creatorType, __id10, creatorCallsign, __id11, localIdCallsignPrefix);

        // These three fields are private in Other, so they are read through getters; the inherited
        // fields are read directly.
        String yamlCotType = entity.getYamlCotType();
        int __id12 = yamlCotType != null ? __ID_yamlCotType : 0;
        String hazards = entity.getHazards();
        int __id13 = hazards != null ? __ID_hazards : 0;
        String subtype = entity.getSubtype();
        int __id14 = subtype != null ? __ID_subtype : 0;
        Double lat = entity.lat;
        int __id15 = lat != null ? __ID_lat : 0;
        // collect313311 takes three Strings, one byte array, three longs, three ints, one float
        // and one double. The byte-array and float slots are unused here. lastUpdateMillis and the
        // two victim counts fill the long slots, and the two casualty counts and createdOffline,
        // as 1 or 0, fill the int slots. lat is unboxed only when it is non-null.
        collect313311(cursor, 0, 0, __id12, yamlCotType, __id13, hazards, __id14, subtype, 0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis, __ID_potentialVictimCount, entity.potentialVictimCount, __ID_confirmedVictimCount, entity.confirmedVictimCount, __ID_potentialCasualtiesCount, entity.potentialCasualtiesCount, __ID_confirmedCasualtiesCount, entity.confirmedCasualtiesCount, __ID_createdOffline, entity.createdOffline ? 1 : 0, 0, 0.0F, __id15, __id15 != 0 ? lat.doubleValue() : 0);

        Double lon = entity.lon;
        int __id16 = lon != null ? __ID_lon : 0;
        // The closing call carries entity.id and returns the stored ID. An entity whose ID is 0
        // gets a newly assigned one, and writing it back makes later puts update the same object.
        long __insertedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_createdRemotely, entity.createdRemotely ? 1L : 0L, __ID_createdByUser, entity.isCreatedByUser() ? 1L : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, __id16, __id16 != 0 ? lon.doubleValue() : 0);
        entity.id = __insertedId;

        // The ID is set and the store attached before the backlinks are applied, because the
        // related Victim and Request objects must point at this entity's stored ID.
        attachEntity(entity);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __insertedId;
    }

    /**
     * Gives the entity the store that its ToMany relations use to load and save related objects.
     */
    private void attachEntity(Other entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
