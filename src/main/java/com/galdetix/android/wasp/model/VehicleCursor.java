/*
 * Writes a Vehicle record to ObjectBox: put hands every persisted field to the native cursor in a
 * series of collect calls, opened with PUT_FLAG_FIRST and finished with PUT_FLAG_COMPLETE.
 * Property ids come from Vehicle_ and are cached in static fields, and the two enum fields go
 * through their converters to become strings. Once the store returns the record id, put writes it
 * into the entity, attaches the box store and then saves the victims and requests relations.
 * Factory is how the store builds a new cursor for a transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for Vehicle. Implements Cursor-specific code to put entity properties.
 */
public final class VehicleCursor extends Cursor<Vehicle> {

    // region ID and internal properties

    private static final Vehicle_.VehicleIdGetter ID_GETTER = Vehicle_.__ID_GETTER;

    /**
     * Cached once at class load from Vehicle_, so each put reuses the ids without looking them up;
     * each must refer to the same property as in Vehicle_.
     */
    private static final int __ID_uid = Vehicle_.uid.id;
    private static final int __ID_callsign = Vehicle_.callsign.id;
    private static final int __ID_lat = Vehicle_.lat.id;
    private static final int __ID_lon = Vehicle_.lon.id;
    private static final int __ID_notes = Vehicle_.notes.id;
    private static final int __ID_creatorUid = Vehicle_.creatorUid.id;
    private static final int __ID_lastUpdateMillis = Vehicle_.lastUpdateMillis.id;
    private static final int __ID_lastUpdateCallsign = Vehicle_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Vehicle_.callsignId.id;
    private static final int __ID_createdOffline = Vehicle_.createdOffline.id;
    private static final int __ID_updateType = Vehicle_.updateType.id;
    private static final int __ID_lastUpdateTeam = Vehicle_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Vehicle_.creatorRelation.id;
    private static final int __ID_creatorType = Vehicle_.creatorType.id;
    private static final int __ID_creatorCallsign = Vehicle_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Vehicle_.localIdCallsignPrefix.id;
    private static final int __ID_createdRemotely = Vehicle_.createdRemotely.id;
    private static final int __ID_createdByUser = Vehicle_.createdByUser.id;
    private static final int __ID_potentialVictimCount = Vehicle_.potentialVictimCount.id;
    private static final int __ID_confirmedVictimCount = Vehicle_.confirmedVictimCount.id;
    private static final int __ID_potentialCasualtiesCount = Vehicle_.potentialCasualtiesCount.id;
    private static final int __ID_confirmedCasualtiesCount = Vehicle_.confirmedCasualtiesCount.id;
    private static final int __ID_vehicleType = Vehicle_.vehicleType.id;
    private static final int __ID_characteristics = Vehicle_.characteristics.id;
    private static final int __ID_damage = Vehicle_.damage.id;
    private static final int __ID_hazards = Vehicle_.hazards.id;
    private static final int __ID_make = Vehicle_.make.id;
    private static final int __ID_model = Vehicle_.model.id;
    private static final int __ID_year = Vehicle_.year.id;
    private static final int __ID_license = Vehicle_.license.id;

    // endregion

    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();
    /**
     * Stores the enum's constant name rather than its localised display string, so TWO_DOOR is
     * written as "TWO_DOOR".
     */
    private final VehicleType.VehicleTypeConverter vehicleTypeConverter = new VehicleType.VehicleTypeConverter();

    public VehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes Vehicle_.__INSTANCE so the base Cursor knows which entity and properties it
        // writes.
        super(tx, cursor, Vehicle_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Vehicle entity) {
        // Delegates to Vehicle_'s id getter, so the id comes from the entity's own id field.
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Vehicle entity) {
        String uid = entity.uid;
        // A null value gets property id 0 in place of its real id, so collect puts no value in
        // that slot and the property stays unset.
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id3 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id4 = creatorUid != null ? __ID_creatorUid : 0;

        // Four string slots per call; this first call opens the record with PUT_FLAG_FIRST and id
        // 0, and nothing is committed until the last call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id2, callsign, __id3, notes, __id4, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id5 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id6 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id7 = updateType != null ? __ID_updateType : 0;
        // The converter runs only for a non-null enum, so a null updateType is sent as id 0 with a
        // null value.
        String updateTypeId = updateType != null ? updateTypeConverter.convertToDatabaseValue(updateType) : null;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id8 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        collect400000(cursor, 0, 0, __id5, lastUpdateCallsign, __id6, callsignId, __id7, updateTypeId, __id8, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id9 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id10 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id11 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id12 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(cursor, 0, 0, __id9, creatorRelation, __id10, creatorType, __id11, creatorCallsign, __id12, localIdCallsignPrefix);

        // Vehicle's own fields are read through getters, while the inherited fields above are read
        // straight from the entity's fields.
        VehicleType vehicleType = entity.getVehicleType();
        int __id13 = vehicleType != null ? __ID_vehicleType : 0;
        String vehicleTypeId = vehicleType != null ? vehicleTypeConverter.convertToDatabaseValue(vehicleType) : null;
        String characteristics = entity.getCharacteristics();
        int __id14 = characteristics != null ? __ID_characteristics : 0;
        String damage = entity.getDamage();
        int __id15 = damage != null ? __ID_damage : 0;
        String hazards = entity.getHazards();
        int __id16 = hazards != null ? __ID_hazards : 0;

        collect400000(cursor, 0, 0, __id13, vehicleTypeId, __id14, characteristics, __id15, damage, __id16, hazards);

        String make = entity.getMake();
        int __id17 = make != null ? __ID_make : 0;
        String model = entity.getModel();
        int __id18 = model != null ? __ID_model : 0;
        String year = entity.getYear();
        int __id19 = year != null ? __ID_year : 0;
        String license = entity.getLicense();
        int __id20 = license != null ? __ID_license : 0;

        collect400000(cursor, 0, 0, __id17, make, __id18, model, __id19, year, __id20, license);

        Double lat = entity.lat;
        int __id21 = lat != null ? __ID_lat : 0;

        // Counters, the timestamp, booleans and lat go through the wider collect call with empty
        // string slots. Booleans become 1 or 0; a null lat gets id 0 and a value of 0 that is then
        // not stored, while lat 12.5 is sent as 12.5 with its real id.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis, __ID_potentialVictimCount, entity.potentialVictimCount, __ID_confirmedVictimCount, entity.confirmedVictimCount, __ID_potentialCasualtiesCount, entity.potentialCasualtiesCount, __ID_confirmedCasualtiesCount, entity.confirmedCasualtiesCount, __ID_createdOffline, entity.createdOffline ? 1 : 0, 0, 0, __id21, __id21 != 0 ? lat : 0);

        Double lon = entity.lon;
        int __id22 = lon != null ? __ID_lon : 0;

        // This last call carries the entity's current id and PUT_FLAG_COMPLETE, and returns the id
        // under which the record was stored.
        long insertId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, __ID_createdRemotely, entity.createdRemotely ? 1 : 0, __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __id22, __id22 != 0 ? lon : 0);
        // Writing the id back lets a later put on the same object update this record.
        entity.id = insertId;
        // Lets the entity reach the store later, for instance for lazy loading of its relations.
        attachEntity(entity);
        // Runs after the vehicle has its id, since the victims and requests it saves link back to
        // this vehicle.
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return insertId;
    }

    private void attachEntity(Vehicle entity) {
        // boxStoreForEntities comes from the base Cursor and is the store this cursor belongs to.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements CursorFactory<Vehicle> {
        @Override
        public Cursor<Vehicle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Builds a new cursor for each native cursor handle and transaction the store passes
            // in.
            return new VehicleCursor(tx, cursor, boxStore);
        }
    }
}
