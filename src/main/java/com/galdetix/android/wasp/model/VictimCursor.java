/*
 * Writes Victim entities into an ObjectBox store through a native cursor. put first stores any
 * pending to-one relation targets. It then streams the victim's properties to the native side in a
 * chain of collect calls: the first call carries PUT_FLAG_FIRST, and the last carries
 * PUT_FLAG_COMPLETE plus the entity id and returns the id the record was stored under. Enum
 * properties pass through the converter fields and are stored as their constant names, and
 * relations are stored as target ids. After the id is written back, the entity gets the store
 * reference and its to-many lists are applied.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Each instance is bound to one transaction and one native cursor handle, and instances are built
 * through Factory.
 */
public final class VictimCursor extends Cursor<Victim> {
    /**
     * Converter instances are created once per cursor and reused on every put. Each one turns its
     * enum into the constant's name, or null for null.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();
    private final VictimState.VictimStateConverter victimStateConverter = new VictimState.VictimStateConverter();
    private final VictimSex.SexConverter sexConverter = new VictimSex.SexConverter();
    private final VictimMovementStatus.MovementStatusConverter movementStatusConverter = new VictimMovementStatus.MovementStatusConverter();
    private final VictimAge.AgeConverter ageConverter = new VictimAge.AgeConverter();
    private final VictimTriageState.TriageStateConverter triageStateConverter = new VictimTriageState.TriageStateConverter();
    private final VictimRescueState.VictimRescueStateConverter victimRescueStateConverter = new VictimRescueState.VictimRescueStateConverter();

    /**
     * Handed to the store so it can build a VictimCursor for a given transaction and native cursor
     * handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Victim> {
        @Override
        public Cursor<Victim> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VictimCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Reads the id field of a Victim, and getId delegates to it.
     */
    private static final Victim_.VictimIdGetter ID_GETTER = Victim_.__ID_GETTER;

    /**
     * Numeric property ids from the Victim_ model, looked up once when the class loads. A put
     * passes one of them to name each slot it fills, and passes 0 for a slot it leaves empty.
     */
    private static final int __ID_uid = Victim_.uid.id;
    private static final int __ID_callsign = Victim_.callsign.id;
    private static final int __ID_lat = Victim_.lat.id;
    private static final int __ID_lon = Victim_.lon.id;
    private static final int __ID_notes = Victim_.notes.id;
    private static final int __ID_creatorUid = Victim_.creatorUid.id;
    private static final int __ID_lastUpdateMillis = Victim_.lastUpdateMillis.id;
    private static final int __ID_lastUpdateCallsign = Victim_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Victim_.callsignId.id;
    private static final int __ID_createdOffline = Victim_.createdOffline.id;
    private static final int __ID_updateType = Victim_.updateType.id;
    private static final int __ID_lastUpdateTeam = Victim_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Victim_.creatorRelation.id;
    private static final int __ID_creatorType = Victim_.creatorType.id;
    private static final int __ID_creatorCallsign = Victim_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Victim_.localIdCallsignPrefix.id;
    private static final int __ID_createdRemotely = Victim_.createdRemotely.id;
    private static final int __ID_createdByUser = Victim_.createdByUser.id;
    private static final int __ID_barcodeId = Victim_.barcodeId.id;
    private static final int __ID_first = Victim_.first.id;
    private static final int __ID_last = Victim_.last.id;
    private static final int __ID_victimState = Victim_.victimState.id;
    private static final int __ID_sex = Victim_.sex.id;
    private static final int __ID_movementStatus = Victim_.movementStatus.id;
    private static final int __ID_age = Victim_.age.id;
    private static final int __ID_triageState = Victim_.triageState.id;
    private static final int __ID_victimRescueState = Victim_.victimRescueState.id;
    private static final int __ID_newRescueLocation = Victim_.newRescueLocation.id;
    private static final int __ID_otherId = Victim_.otherId.id;
    private static final int __ID_vehicleId = Victim_.vehicleId.id;
    private static final int __ID_structureId = Victim_.structureId.id;
    private static final int __ID_shelterId = Victim_.shelterId.id;
    private static final int __ID_structureFloorId = Victim_.structureFloorId.id;
    private static final int __ID_structurePartitionId = Victim_.structurePartitionId.id;
    private static final int __ID_structureRoomId = Victim_.structureRoomId.id;

    /**
     * Passes the Victim_ entity info to the base cursor together with the transaction, the native
     * handle and the store.
     */
    public VictimCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Victim_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Victim entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Victim entity) {
        // Each to-one relation whose target still needs storing is put through a cursor for the
        // target type before the victim's own properties. That way the target id read later in
        // this method is the id the target was stored under.
        ToOne<Other> other = entity.getOther();
        if (other != null && other.internalRequiresPutTarget()) {
            Cursor<Other> targetCursor = getRelationTargetCursor(Other.class);
            try {
                other.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so that a target put that throws still releases the relation
                // cursor.
                targetCursor.close();
            }
        }
        ToOne<Vehicle> vehicle = entity.getVehicle();
        if (vehicle != null && vehicle.internalRequiresPutTarget()) {
            Cursor<Vehicle> targetCursor = getRelationTargetCursor(Vehicle.class);
            try {
                vehicle.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Structure> structure = entity.getStructure();
        if (structure != null && structure.internalRequiresPutTarget()) {
            Cursor<Structure> targetCursor = getRelationTargetCursor(Structure.class);
            try {
                structure.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<Shelter> shelter = entity.getShelter();
        if (shelter != null && shelter.internalRequiresPutTarget()) {
            Cursor<Shelter> targetCursor = getRelationTargetCursor(Shelter.class);
            try {
                shelter.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<StructureFloor> structureFloor = entity.getStructureFloor();
        if (structureFloor != null && structureFloor.internalRequiresPutTarget()) {
            Cursor<StructureFloor> targetCursor = getRelationTargetCursor(StructureFloor.class);
            try {
                structureFloor.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<StructurePartition> structurePartition = entity.getStructurePartition();
        if (structurePartition != null && structurePartition.internalRequiresPutTarget()) {
            Cursor<StructurePartition> targetCursor = getRelationTargetCursor(StructurePartition.class);
            try {
                structurePartition.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<StructureRoom> structureRoom = entity.getStructureRoom();
        if (structureRoom != null && structureRoom.internalRequiresPutTarget()) {
            Cursor<StructureRoom> targetCursor = getRelationTargetCursor(StructureRoom.class);
            try {
                structureRoom.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        // A null property gets id 0, which makes the native side skip that slot. For example, a
        // victim with no notes sends 0 with a null value, and nothing is stored for notes.
        String uid = entity.uid;
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id3 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id4 = creatorUid != null ? __ID_creatorUid : 0;

        // PUT_FLAG_FIRST starts a new record. Each collect400000 call fills up to four string
        // slots, and the key stays 0 until the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uid, __id2, callsign, __id3, notes, __id4, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id6 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id7 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id8 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id9 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;

        // The converter runs only when the id is non-zero, so a null enum never reaches it and
        // null is passed instead.
        collect400000(cursor, 0, 0,
                __id6, lastUpdateCallsign, __id7, callsignId,
                __id8, __id8 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null,
                __id9, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id11 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id12 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id13 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id14 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(cursor, 0, 0,
                __id11, creatorRelation, __id12, creatorType,
                __id13, creatorCallsign, __id14, localIdCallsignPrefix);

        String barcodeId = entity.getBarcodeId();
        int __id15 = barcodeId != null ? __ID_barcodeId : 0;
        String first = entity.getFirst();
        int __id16 = first != null ? __ID_first : 0;
        String last = entity.getLast();
        int __id17 = last != null ? __ID_last : 0;
        VictimState victimState = entity.getVictimState();
        int __id18 = victimState != null ? __ID_victimState : 0;

        collect400000(cursor, 0, 0,
                __id15, barcodeId, __id16, first, __id17, last,
                __id18, __id18 != 0 ? victimStateConverter.convertToDatabaseValue(victimState) : null);

        VictimSex sex = entity.getSex();
        int __id20 = sex != null ? __ID_sex : 0;
        VictimMovementStatus movementStatus = entity.getMovementStatus();
        int __id21 = movementStatus != null ? __ID_movementStatus : 0;
        VictimAge age = entity.getAge();
        int __id22 = age != null ? __ID_age : 0;
        VictimTriageState triageState = entity.getTriageState();
        int __id23 = triageState != null ? __ID_triageState : 0;

        collect400000(cursor, 0, 0,
                __id20, __id20 != 0 ? sexConverter.convertToDatabaseValue(sex) : null,
                __id21, __id21 != 0 ? movementStatusConverter.convertToDatabaseValue(movementStatus) : null,
                __id22, __id22 != 0 ? ageConverter.convertToDatabaseValue(age) : null,
                __id23, __id23 != 0 ? triageStateConverter.convertToDatabaseValue(triageState) : null);

        VictimRescueState victimRescueState = entity.getVictimRescueState();
        int __id25 = victimRescueState != null ? __ID_victimRescueState : 0;
        String newRescueLocation = entity.getNewRescueLocation();
        int __id26 = newRescueLocation != null ? __ID_newRescueLocation : 0;
        // Coordinates are boxed Doubles. When one is null, id 0 turns the 0.0 passed below into a
        // placeholder that is not stored, so a missing position stays distinct from a real 0.0.
        Double lat = entity.lat;
        int __id5 = lat != null ? __ID_lat : 0;

        // This variant takes, in order, three strings, one byte array, three longs, three ints,
        // one float and one double, and unused slots get id 0. Booleans go in as int 1 or 0, and
        // relations go in as their target ids.
        collect313311(cursor, 0, 0,
                __id25, __id25 != 0 ? victimRescueStateConverter.convertToDatabaseValue(victimRescueState) : null,
                __id26, newRescueLocation,
                0, null, 0, null,
                __ID_lastUpdateMillis, entity.lastUpdateMillis,
                __ID_otherId, entity.getOther().getTargetId(),
                __ID_vehicleId, entity.getVehicle().getTargetId(),
                __ID_createdOffline, entity.createdOffline ? 1 : 0,
                __ID_createdRemotely, entity.createdRemotely ? 1 : 0,
                __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0,
                0, 0,
                __id5, __id5 != 0 ? lat.doubleValue() : 0.0);

        Double lon = entity.lon;
        int __id10 = lon != null ? __ID_lon : 0;
        // Only the long slots and lon are used here, and every other slot is passed with id 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_structureId, entity.getStructure().getTargetId(),
                __ID_shelterId, entity.getShelter().getTargetId(),
                __ID_structureFloorId, entity.getStructureFloor().getTargetId(),
                0, 0, 0, 0, 0, 0,
                0, 0,
                __id10, __id10 != 0 ? lon.doubleValue() : 0.0);

        // The final call passes the entity id as key together with PUT_FLAG_COMPLETE, which
        // finishes the record. For id 0 the store assigns a new id; otherwise it overwrites the
        // record with that id. In either case the id used is returned.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_structurePartitionId, entity.getStructurePartition().getTargetId(),
                __ID_structureRoomId, entity.getStructureRoom().getTargetId(),
                0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);

        // Written back before the to-many step, so that the links made there refer to this
        // victim's id.
        entity.id = __assignedId;

        attachEntity(entity);
        // Applies pending changes in the status-update and request lists only after the victim
        // record is complete.
        checkApplyToManyToDb(entity.getStatusUpdates(), VictimStatusUpdate.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    /**
     * Gives each entity written through put the store reference that this cursor holds.
     */
    private void attachEntity(Victim entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
