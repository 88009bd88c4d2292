/*
 * Writes StructureFloor objects to ObjectBox in three steps. It first stores a new Structure
 * target of the structure ToOne, then writes name, level, above-ground flag and structure id in
 * one native collect call, and last applies pending changes in the three backlinked lists. The
 * assigned id and the store go back onto the entity. The order matters: the target needs an id
 * before getTargetId is read, and the lists need this floor's id before their rows can point at
 * it.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor class for {@link StructureFloor}.
 */
public final class StructureFloorCursor extends Cursor<StructureFloor> {
    private final static StructureFloor_.StructureFloorIdGetter ID_GETTER = StructureFloor_.__ID_GETTER;

    private final static int __ID_name = StructureFloor_.name.id;
    private final static int __ID_level = StructureFloor_.level.id;
    private final static int __ID_aboveGround = StructureFloor_.aboveGround.id;
    private final static int __ID_StructureId = StructureFloor_.structureId.id;

    public StructureFloorCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StructureFloor_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StructureFloor entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StructureFloor entity) {
        ToOne<Structure> structure = entity.getStructure();
        // Only when the ToOne holds a target object that still has to be stored, so that
        // getTargetId below gives a real id instead of 0.
        if (structure != null && structure.internalRequiresPutTarget()) {
            // NOTE: cursor for Structure is created on the fly
            Cursor targetCursor = getRelationTargetCursor(Structure.class);
            try {
                structure.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the temporary cursor is released even when storing the
                // target throws.
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // A null name passes property id 0, which makes collect skip the string slot.
        int __id3 = name != null ? __ID_name : 0;

        // The structure id goes in the long slot and the flag is sent as a number: an above-ground
        // floor writes 1, a below-ground one 0.
        long __assignedId =
                collect313311(cursor, entity.id, 3, __id3, name, 0, null, 0, null, 0,
                        null, __ID_StructureId, entity.getStructure().getTargetId(),
                        __ID_level, entity.getLevel(), __ID_aboveGround, entity.isAboveGround() ? 1 : 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.id = __assignedId;
        // Without the store set here, the backlinked lists of a freshly put floor could not load
        // from the database.
        entity.__boxStore = boxStoreForEntities;

        // Runs after the id is assigned, because the rows added to each list must record this
        // floor's id.
        checkApplyToManyToDb(entity.getStructureRooms(), StructureRoom.class);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StructureFloor> {
        @Override
        public Cursor<StructureFloor> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StructureFloorCursor(tx, cursor, boxStore);
        }
    }
}
