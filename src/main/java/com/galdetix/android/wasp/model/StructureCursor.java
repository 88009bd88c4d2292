/*
 * StructureCursor writes Structure entities into ObjectBox. put first stores a new or changed
 * entry target, then sends the properties in fixed-shape batches through the native collect calls.
 * Only the final call carries the entity id and the complete flag, and it returns the assigned id.
 * After that, pending ToMany changes are written. Each cursor keeps its own converter instances to
 * turn enums into strings, and Factory creates cursors bound to a transaction.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "Structure".
 */
@SuppressWarnings("unused")
public final class StructureCursor extends Cursor<Structure> {
    /**
     * Reads the entity's id so the base Cursor can tell new entities (id 0) from existing ones.
     */
    private static final Structure_.StructureIdGetter ID_GETTER = Structure_.__ID_GETTER;

    /**
     * Converters have no shared state here; each cursor simply owns its own instances.
     */
    private final UpdateType.CotUpdateTypeConverter updateTypeConverter = new UpdateType.CotUpdateTypeConverter();

    private final StructureDamageLevel.StructureDamageLevelConverter damageLevelConverter = new StructureDamageLevel.StructureDamageLevelConverter();

    private final StructureType.TypeConverter typeConverter = new StructureType.TypeConverter();


    private final StructureConstructionType.ConstructionTypeConverter constructionTypeConverter = new StructureConstructionType.ConstructionTypeConverter();

    /**
     * Lets the store create a cursor for Structure inside a given transaction.
     */
    @Internal
    static final class Factory implements CursorFactory<Structure> {
        @Override
        @Internal
        public Cursor<Structure> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new StructureCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    // Property IDs used when writing the entity's fields
    private static final int __ID_uid = Structure_.uid.id;
    /**
     * Each property id tells the native collect calls which column a value belongs to; passing 0
     * instead skips that slot.
     */
    private static final int __ID_callsign = Structure_.callsign.id;
    private static final int __ID_lat = Structure_.lat.id;
    private static final int __ID_lon = Structure_.lon.id;
    private static final int __ID_notes = Structure_.notes.id;
    private static final int __ID_creatorUid = Structure_.creatorUid.id;
    private static final int __ID_lastUpdateMillis = Structure_.lastUpdateMillis.id;
    private static final int __ID_lastUpdateCallsign = Structure_.lastUpdateCallsign.id;
    private static final int __ID_callsignId = Structure_.callsignId.id;
    private static final int __ID_createdOffline = Structure_.createdOffline.id;
    private static final int __ID_updateType = Structure_.updateType.id;
    private static final int __ID_lastUpdateTeam = Structure_.lastUpdateTeam.id;
    private static final int __ID_creatorRelation = Structure_.creatorRelation.id;
    private static final int __ID_creatorType = Structure_.creatorType.id;
    private static final int __ID_creatorCallsign = Structure_.creatorCallsign.id;
    private static final int __ID_localIdCallsignPrefix = Structure_.localIdCallsignPrefix.id;
    private static final int __ID_createdRemotely = Structure_.createdRemotely.id;
    private static final int __ID_createdByUser = Structure_.createdByUser.id;
    private static final int __ID_potentialVictimCount = Structure_.potentialVictimCount.id;
    private static final int __ID_confirmedVictimCount = Structure_.confirmedVictimCount.id;
    private static final int __ID_potentialCasualtiesCount = Structure_.potentialCasualtiesCount.id;
    private static final int __ID_confirmedCasualtiesCount = Structure_.confirmedCasualtiesCount.id;
    private static final int __ID_damageLevel = Structure_.damageLevel.id;
    private static final int __ID_type = Structure_.type.id;
    private static final int __ID_constructionType = Structure_.constructionType.id;
    private static final int __ID_hazards = Structure_.hazards.id;

    /**
     * Column that holds the structureEntry ToOne target id.
     */
    private static final int __ID_structureEntryId = Structure_.structureEntryId.id;

    public StructureCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Structure_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Structure entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @see Cursor#put(Object)
     */
    @Override
    public final long put(Structure entity) {
        // The entry is stored first so it has an id before structureEntryId is written below. The
        // target cursor is closed in finally even if the put fails.
        ToOne<StructureEntry> structureEntryToOne = entity.getStructureEntry();
        if (structureEntryToOne != null && structureEntryToOne.internalRequiresPutTarget()) {
            Cursor<StructureEntry> targetCursor = getRelationTargetCursor(StructureEntry.class);
            try {
                structureEntryToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uid = entity.uid;
        // A null string gets property id 0, so it is left out of the write rather than stored.
        int __id1 = uid != null ? __ID_uid : 0;
        String callsign = entity.callsign;
        int __id2 = callsign != null ? __ID_callsign : 0;
        String notes = entity.notes;
        int __id3 = notes != null ? __ID_notes : 0;
        String creatorUid = entity.creatorUid;
        int __id4 = creatorUid != null ? __ID_creatorUid : 0;

        // collect400000 takes up to four string slots. Flag 1 marks the first call of this put
        // sequence, the middle calls pass 0, and the last call passes 2 to finish the object.
        collect400000(this.cursor, 0, 1,
                __id1, uid, __id2, callsign, __id3, notes, __id4, creatorUid);

        String lastUpdateCallsign = entity.lastUpdateCallsign;
        int __id5 = lastUpdateCallsign != null ? __ID_lastUpdateCallsign : 0;
        String callsignId = entity.callsignId;
        int __id6 = callsignId != null ? __ID_callsignId : 0;
        UpdateType updateType = entity.updateType;
        int __id7 = updateType != null ? __ID_updateType : 0;
        String lastUpdateTeam = entity.lastUpdateTeam;
        int __id8 = lastUpdateTeam != null ? __ID_lastUpdateTeam : 0;
        // The update type is converted only when present; otherwise its id is 0 and the value slot
        // gets null.
        collect400000(this.cursor, 0, 0,
                __id5, lastUpdateCallsign, __id6, callsignId, __id7,
                __id7 != 0 ? updateTypeConverter.convertToDatabaseValue(updateType) : null,
                __id8, lastUpdateTeam);

        String creatorRelation = entity.creatorRelation;
        int __id9 = creatorRelation != null ? __ID_creatorRelation : 0;
        String creatorType = entity.creatorType;
        int __id10 = creatorType != null ? __ID_creatorType : 0;
        String creatorCallsign = entity.creatorCallsign;
        int __id11 = creatorCallsign != null ? __ID_creatorCallsign : 0;
        String localIdCallsignPrefix = entity.localIdCallsignPrefix;
        int __id12 = localIdCallsignPrefix != null ? __ID_localIdCallsignPrefix : 0;

        collect400000(this.cursor, 0, 0,
                __id9, creatorRelation, __id10, creatorType, __id11, creatorCallsign, __id12, localIdCallsignPrefix);

        // Enums go through their converters and are written as names; a null enum or hazards value
        // is skipped, like the strings above.
        StructureDamageLevel damageLevel = entity.getDamageLevel();
        int __id13 = damageLevel != null ? __ID_damageLevel : 0;
        StructureType type = entity.getType();
        int __id35 = type != null ? __ID_type : 0;
        StructureConstructionType constructionType = entity.getConstructionType();
        int __id37 = constructionType != null ? __ID_constructionType : 0;
        String hazards = entity.getHazards();
        int __id38 = hazards != null ? __ID_hazards : 0;

        collect400000(this.cursor, 0, 0,
                __id13, __id13 != 0 ? damageLevelConverter.convertToDatabaseValue(damageLevel) : null,
                __id35, __id35 != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                __id37, __id37 != 0 ? constructionTypeConverter.convertToDatabaseValue(constructionType) : null,
                __id38, hazards);

        Double lat = entity.lat;
        int __id39 = lat != null ? __ID_lat : 0;
        Double lon = entity.lon;
        int __id40 = lon != null ? __ID_lon : 0;

        // collect313311 has four unused string slots here, then long and int slots for
        // lastUpdateMillis, the entry target id (0 with no entry) and the four victim and casualty
        // counts. The double slot carries lat only when it is non-null.
        collect313311(this.cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_lastUpdateMillis, entity.lastUpdateMillis,
                __ID_structureEntryId, entity.getStructureEntry().getTargetId(),
                __ID_potentialVictimCount, entity.potentialVictimCount,__ID_confirmedVictimCount, entity.confirmedVictimCount,
                __ID_potentialCasualtiesCount, entity.potentialCasualtiesCount,__ID_confirmedCasualtiesCount, entity.confirmedCasualtiesCount,
                0, 0, __id39, __id39 != 0 ? lat : 0);

        // The final call passes entity.id, which is 0 for a new entity, and flag 2 to complete the
        // put. Booleans are written as 1 or 0, lon fills the double slot, and the returned id is
        // copied back to the entity.
        long __assignedId = collect313311(this.cursor, entity.id, 2,
                0, null, 0, null, 0, null, 0, null, __ID_createdOffline, entity.createdOffline ? 1 : 0,
                __ID_createdRemotely, entity.createdRemotely ? 1 : 0, __ID_createdByUser, entity.isCreatedByUser() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0, __id40, __id40 != 0 ? lon : 0);
        entity.id = __assignedId;

        // The store is attached and the ToMany lists are applied only after the id is assigned,
        // because each child's backlink must point at that id.
        attachEntity(entity);
        checkApplyToManyToDb(entity.getSearches(), Search.class);
        checkApplyToManyToDb(entity.getRequests(), Request.class);
        checkApplyToManyToDb(entity.getStructureFloors(), StructureFloor.class);
        checkApplyToManyToDb(entity.getVictims(), Victim.class);
        return __assignedId;
    }

    private void attachEntity(Structure entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }
}
