/*
 * Stores StructurePartition objects with only a name column and a structure id column. put first
 * stores a pending Structure target, then writes the row in one collect call, puts the assigned id
 * and the store back on the entity, and last applies changes in the rooms, victims and requests
 * lists. Factory lets the store create one cursor for each transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link StructurePartition}.
 */
public final class StructurePartitionCursor extends Cursor<StructurePartition> {
    private final static StructurePartition_.StructurePartitionIdGetter ID_GETTER = StructurePartition_.__ID_GETTER;

    private final static int __ID_name = StructurePartition_.name.id;
    private final static int __ID_StructureId = StructurePartition_.structureId.id;

    public StructurePartitionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StructurePartition_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StructurePartition entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StructurePartition entity) {
        ToOne<Structure> structure = entity.getStructure();
        // The target has to be stored first so that getTargetId below gives its id; the cursor for
        // Structure is opened only for this step and closed in finally.
        if (structure != null && structure.internalRequiresPutTarget()) {
            // NOTE: cursor for Structure is created on the fly
            Cursor targetCursor = getRelationTargetCursor(Structure.class);
            try {
                structure.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null name passes property id 0, so collect leaves the string slot empty.
        int __id3 = name != null ? __ID_name : 0;

        // Only the string slot and one long slot carry values; each remaining pair of zeros is an
        // unused slot.
        long __assignedId =
                collect313311(cursor, entity.id, 3, __id3, name, 0, null, 0, null, 0,
                        null, __ID_StructureId, entity.getStructure().getTargetId(),
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.id = __assignedId;
        // Setting the store lets the backlinked lists of this entity load rows after the put.
        entity.__boxStore = boxStoreForEntities;

        // Applied after the id is known, because each room, victim or request added to a list must
        // store this partition's id.
        checkApplyToManyToDb(entity.getStructureRooms(), StructureRoom.class);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StructurePartition> {
        @Override
        public Cursor<StructurePartition> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StructurePartitionCursor(tx, cursor, boxStore);
        }
    }
}
