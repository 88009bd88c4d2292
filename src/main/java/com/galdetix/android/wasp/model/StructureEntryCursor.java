/*
 * Writes StructureEntry objects into ObjectBox. put packs the wall string and level int into one
 * native collect call and writes the returned id back onto the entity. Property ids are copied
 * from StructureEntry_ once, when the class loads, and Factory lets the store build a cursor for
 * each transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link StructureEntry}.
 */
public final class StructureEntryCursor extends Cursor<StructureEntry> {
    private final static StructureEntry_.StructureEntryIdGetter ID_GETTER = StructureEntry_.__ID_GETTER;

    private final static int __ID_level = StructureEntry_.level.id;
    private final static int __ID_wall = StructureEntry_.wall.id;
    public StructureEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StructureEntry_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(StructureEntry entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(StructureEntry entity) {
        String wall = entity.getWall();
        // A property id of 0 tells collect to skip that slot, so a null wall is left absent
        // instead of being written as a string.
        int __id3 = wall != null ? __ID_wall : 0;

        long __assignedId =
                collect313311(cursor, entity.id, 3, __id3, wall, 0, null, 0, null, 0,
                        null, __ID_level, entity.getLevel(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // An entity put with id 0 gets its new id here, so putting the same object again updates
        // that row and does not add a second one.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<StructureEntry> {
        @Override
        public Cursor<StructureEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StructureEntryCursor(tx, cursor, boxStore);
        }
    }
}
