/*
 * Writes StructureRoom entities to the ObjectBox store. put first saves any unsaved to-one
 * targets, then writes the name plus the floor and partition target ids in one native call. It
 * stores the returned id on the entity, attaches the entity to the store, and then applies pending
 * changes to the victims and requests backlinks. StructureRoom_ hands Factory to ObjectBox so it
 * can create these cursors.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

@SuppressWarnings("unused")
public final class StructureRoomCursor extends Cursor<StructureRoom> {
    private final static StructureRoom_.StructureRoomIdGetter ID_GETTER = StructureRoom_.__ID_GETTER;

    /**
     * Property ids are cached once from StructureRoom_ so each put skips the lookup.
     */
    private final static int __ID_name = StructureRoom_.name.id;
    private final static int __ID_structureFloorId = StructureRoom_.structureFloorId.id;
    private final static int __ID_structurePartitionId = StructureRoom_.structurePartitionId.id;

    //region Constructor and ID getter

    public StructureRoomCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StructureRoom_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StructureRoom entity) {
        return ID_GETTER.getId(entity);
    }

    //endregion

    @Override
    public final long put(StructureRoom entity) {
        {
            // A target that is not yet stored is put first through a cursor on its own box, so
            // getTargetId further down yields a real id; the finally block closes that cursor even
            // if the put fails.
            ToOne<StructureFloor> relation = entity.getStructureFloor();
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<StructureFloor> targetCursor = getRelationTargetCursor(StructureFloor.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        {
            ToOne<StructurePartition> relation = entity.getStructurePartition();
            if (relation != null && relation.internalRequiresPutTarget()) {
                Cursor<StructurePartition> targetCursor = getRelationTargetCursor(StructurePartition.class);
                try {
                    relation.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String nameValue = entity.getName();
        int __id1;
        // A property id of 0 marks a slot as empty, the same way the unused slots in the call
        // below are passed; for example, a null name gives __id1 = 0 and no name value is written.
        if (nameValue == null) {
            __id1 = 0;
        } else {
            __id1 = __ID_name;
        }
        long __assignedId;
        // An entity.id of 0 asks for a new id; otherwise the row with that id is overwritten, and
        // the id is returned either way.
        __assignedId = collect313311(cursor, entity.id, 3,
                __id1, nameValue, 0, null, 0, null,
                0, null, __ID_structureFloorId, entity.getStructureFloor().getTargetId(), __ID_structurePartitionId, entity.getStructurePartition().getTargetId(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // The id must be on the entity before the backlink lists are applied, because the victims
        // and requests written next store this room's id.
        entity.id = __assignedId;
        attachEntity(entity);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    /**
     * Gives the entity the store reference its relations use to load their targets later.
     */
    private void attachEntity(StructureRoom entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    static final class Factory implements io.objectbox.internal.CursorFactory<StructureRoom> {
        @Override
        public Cursor<StructureRoom> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StructureRoomCursor(tx, cursor, boxStore);
        }
    }
}
