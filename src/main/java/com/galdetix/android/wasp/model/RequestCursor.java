/*
 * Writes Request entities into an ObjectBox store through a native cursor. Its put method first
 * saves any unsaved target object of each of the fourteen to-one relations, using that target
 * type's own cursor. It then streams the Request's strings, timestamps and relation target ids to
 * the native cursor in a sequence of collect calls. Finally it writes the assigned id back to the
 * entity, attaches the store and applies pending changes to the entity's status-update list.
 * Property ids come from the Request_ metadata, and Factory is how the library builds this cursor
 * inside a transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Request Cursor
 */
public final class RequestCursor extends Cursor<Request> {
    /**
     * Shared id reader taken from the Request_ metadata; getId delegates to it.
     */
    private static final Request_.RequestIdGetter ID_GETTER = Request_.__ID_GETTER;
    
    /**
     * Numeric property ids are looked up once from Request_. The put method passes each one to the
     * native cursor to say which column a value belongs to, and passes 0 instead when a string
     * value is null.
     */
    private final static int __ID_uid = Request_.uid.id;
    private final static int __ID_requestNeed = Request_.requestNeed.id;
    private final static int __ID_notes = Request_.notes.id;
    private final static int __ID_team = Request_.team.id;
    private final static int __ID_requestTime = Request_.requestTime.id;
    private final static int __ID_resolvedTime = Request_.resolvedTime.id;
    private final static int __ID_structureId = Request_.structureId.id;
    private final static int __ID_victimId = Request_.victimId.id;
    private final static int __ID_vehicleId = Request_.vehicleId.id;
    private final static int __ID_hazardId = Request_.hazardId.id;
    private final static int __ID_extraId = Request_.extraId.id;
    private final static int __ID_shelterId = Request_.shelterId.id;
    private final static int __ID_helicopterId = Request_.helicopterId.id;
    private final static int __ID_floodId = Request_.floodId.id;
    private final static int __ID_otherId = Request_.otherId.id;
    private final static int __ID_targetedSearchId = Request_.targetedSearchId.id;
    private final static int __ID_structurePartitionId = Request_.structurePartitionId.id;
    private final static int __ID_structureRoomsId = Request_.structureRoomsId.id;
    private final static int __ID_structureFloorId = Request_.structureFloorId.id;
    private final static int __ID_alertTaskId = Request_.alertTaskId.id;
    
    @Override
    public final long getId(Request entity) {
        return ID_GETTER.getId(entity);
    }
    
    /**
     * The library supplies the transaction and the native cursor handle, normally through Factory;
     * Request_.__INSTANCE gives the base class the entity's metadata.
     */
    public RequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Request_.__INSTANCE, boxStore);
    }
    
    /**
     * Order matters here. Relation targets are saved before any property is collected, because the
     * collect calls read getTargetId(), and a target that has never been put has no id yet.
     * Returns the id the store used, which is also written back to entity.id.
     */
    @Override
    public final long put(Request entity) {
        {
            // Each block below follows the same pattern. When the ToOne holds a target object that
            // still needs saving, it opens a cursor for the target type in the same transaction,
            // puts the target, and closes that cursor in finally so it is released even if the put
            // throws. A null ToOne, or one needing no put, is skipped.
            ToOne<Structure> relationEntity = entity.getStructure();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<Structure> targetCursor = getRelationTargetCursor(Structure.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Victim> relationEntity = entity.getVictim();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Victim> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Victim.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Vehicle> relationEntity = entity.getVehicle();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Vehicle> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Vehicle.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Hazard> relationEntity = entity.getHazard();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Hazard> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Hazard.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Extra> relationEntity = entity.getExtra();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Extra> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Extra.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Shelter> relationEntity = entity.getShelter();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Shelter> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Shelter.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Helicopter> relationEntity = entity.getHelicopter();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Helicopter> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Helicopter.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Flood> relationEntity = entity.getFlood();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Flood> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Flood.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<com.galdetix.android.wasp.model.Other> relationEntity = entity.getOther();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<com.galdetix.android.wasp.model.Other> targetCursor = getRelationTargetCursor(com.galdetix.android.wasp.model.Other.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<TargetedSearch> relationEntity = entity.getTargetedSearch();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<TargetedSearch> targetCursor = getRelationTargetCursor(TargetedSearch.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<StructurePartition> relationEntity = entity.getStructurePartition();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<StructurePartition> targetCursor = getRelationTargetCursor(StructurePartition.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<StructureRoom> relationEntity = entity.getStructureRooms();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<StructureRoom> targetCursor = getRelationTargetCursor(StructureRoom.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<StructureFloor> relationEntity = entity.getStructureFloor();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<StructureFloor> targetCursor = getRelationTargetCursor(StructureFloor.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            // This is the last relation checked; after it, every to-one target that held an object
            // has an id for the collect calls below.
            ToOne<AlertTask> relationEntity = entity.getAlertTask();
            if (relationEntity != null && relationEntity.internalRequiresPutTarget()) {
                Cursor<AlertTask> targetCursor = getRelationTargetCursor(AlertTask.class);
                try {
                    relationEntity.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        // A null string is sent with property id 0, so its slot is skipped and the column stays
        // empty. For example, notes == null gives __id3 = 0 and no notes value is written.
        String uid = entity.getUid();
        int __id1 = uid != null ? __ID_uid : 0;
        String requestNeed = entity.getRequestNeed();
        int __id2 = requestNeed != null ? __ID_requestNeed : 0;
        String notes = entity.getNotes();
        int __id3 = notes != null ? __ID_notes : 0;
        String team = entity.getTeam();
        int __id4 = team != null ? __ID_team : 0;

        // The first call of the put sequence is flagged PUT_FLAG_FIRST and carries all four
        // strings. Only the final call passes the entity id; the calls before it pass 0 there.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, uid, __id2, requestNeed, __id3, notes, __id4, team);

        // Each collect313311 call has slots for three strings, one byte array, three longs, three
        // ints, one float and one double, and slots with property id 0 are ignored. Here only the
        // long slots are used, so the two timestamps and fourteen relation ids (16 longs) are
        // spread three at a time across six calls, with the last call carrying one.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_requestTime, entity.getRequestTime(), __ID_resolvedTime, entity.getResolvedTime(), __ID_structureId, entity.getStructure().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_victimId, entity.getVictim().getTargetId(), __ID_vehicleId, entity.getVehicle().getTargetId(), __ID_hazardId, entity.getHazard().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_extraId, entity.getExtra().getTargetId(), __ID_shelterId, entity.getShelter().getTargetId(), __ID_helicopterId, entity.getHelicopter().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_floodId, entity.getFlood().getTargetId(), __ID_otherId, entity.getOther().getTargetId(), __ID_targetedSearchId, entity.getTargetedSearch().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_structurePartitionId, entity.getStructurePartition().getTargetId(), __ID_structureRoomsId, entity.getStructureRooms().getTargetId(), __ID_structureFloorId, entity.getStructureFloor().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The final call passes entity.id and flag 2, carries alertTask's target id, and returns
        // the id the store used. An id of 0 on a new Request makes the store assign one.
        long __assignedId = collect313311(cursor, entity.id, 2, 0, null, 0, null, 0, null, 0, null, __ID_alertTaskId, entity.getAlertTask().getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Written back so that a later put of the same object updates this record instead of
        // inserting a new one.
        entity.id = __assignedId;

        // Gives the entity's relations the store through which they resolve their targets after
        // this put.
        attachEntity(entity);
        // The status-update list is applied only after the id is set, because each
        // RequestStatusUpdate links back to its Request through requestsId and needs the parent's
        // id.
        checkApplyToManyToDb(entity.getRequestStatusUpdates(), RequestStatusUpdate.class);
        return __assignedId;
    }
    
    /**
     * boxStoreForEntities is the store held by the base cursor; it is set on every put, whether
     * the put inserts or updates.
     */
    private void attachEntity(Request entity) {
        entity.__boxStore = boxStoreForEntities;
    }
    
    /**
     * Lets the library create a RequestCursor for a given transaction and native cursor handle. It
     * holds no state, so one instance can serve every transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<Request> {
        @Override
        public Cursor<Request> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RequestCursor(tx, cursor, boxStore);
        }
    }
    
}
