/*
 * Describes how ObjectBox stores the Structure entity. Each Property pairs a field with its
 * position in the entity, its model ID and optionally a converter. The RelationInfo constants
 * describe one to-one link and four to-many backlinks. A single shared __INSTANCE is passed into
 * every Property and relation, so those constants and the EntityInfo getters all refer to the same
 * descriptor. The getters return the static constants, and StructureCursor's factory and the ID
 * getter are how ObjectBox reads and writes rows and fetches an object's ID.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Properties for entity "Structure". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Structure_ implements EntityInfo<Structure> {

    public static final String __DB_NAME = "Structure";

    /**
     * Numeric entity ID returned by getEntityId; it identifies the entity in the store's model
     * separately from its name.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Structure";

    public final static Class<Structure> __ENTITY_CLASS = Structure.class;

    /**
     * Builds a StructureCursor for a given transaction and cursor handle; ObjectBox reaches it
     * through getCursorFactory.
     */
    public final static CursorFactory<Structure> __CURSOR_FACTORY = new StructureCursor.Factory();

    /**
     * Package-private so a cursor in this package can reuse the same getter instead of keeping its
     * own.
     */
    @Internal
    final static StructureIdGetter __ID_GETTER = new StructureIdGetter();

    /**
     * The single descriptor must be created before the Property fields below, because static
     * fields initialize in textual order and each Property takes it as its owning entity; placed
     * after them, they would receive null.
     */
    public final static Structure_ __INSTANCE = new Structure_();

    /**
     * Each Property takes, in order, the owning entity, its ordinal (its position in
     * __ALL_PROPERTIES), its model ID, the Java type and the field name; ordinal and ID differ,
     * e.g. lat is ordinal 3 but ID 2, so the two must not be mixed up. For id, the extra true and
     * "id" mark it as the ID property and give its database name.
     */
    public static final Property<Structure> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Structure> uid = new Property<>(__INSTANCE, 1, 4, String.class, "uid");
    public static final Property<Structure> callsign = new Property<>(__INSTANCE, 2, 5, String.class, "callsign");
    /**
     * lat and lon are boxed Double, so a Structure may have no position, unlike the primitive
     * counts and flags below, which always hold a value.
     */
    public static final Property<Structure> lat = new Property<>(__INSTANCE, 3, 2, Double.class, "lat");
    public static final Property<Structure> lon = new Property<>(__INSTANCE, 4, 3, Double.class, "lon");
    public static final Property<Structure> notes = new Property<>(__INSTANCE, 5, 9, String.class, "notes");
    public static final Property<Structure> creatorUid = new Property<>(__INSTANCE, 6, 19, String.class, "creatorUid");
    public static final Property<Structure> lastUpdateMillis = new Property<>(__INSTANCE, 7, 16, long.class, "lastUpdateMillis");
    public static final Property<Structure> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 20, String.class, "lastUpdateCallsign");
    public static final Property<Structure> callsignId = new Property<>(__INSTANCE, 9, 22, String.class, "callsignId");
    public static final Property<Structure> createdOffline = new Property<>(__INSTANCE, 10, 23, boolean.class, "createdOffline");
    /**
     * The column holds String values, while the field is an UpdateType; the last two arguments
     * name CotUpdateTypeConverter, which maps between the two, and the UpdateType custom type.
     */
    public static final Property<Structure> updateType = new Property<>(__INSTANCE, 11, 15, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);
    public static final Property<Structure> lastUpdateTeam = new Property<>(__INSTANCE, 12, 21, String.class, "lastUpdateTeam");
    public static final Property<Structure> creatorRelation = new Property<>(__INSTANCE, 13, 25, String.class, "creatorRelation");
    public static final Property<Structure> creatorType = new Property<>(__INSTANCE, 14, 24, String.class, "creatorType");
    public static final Property<Structure> creatorCallsign = new Property<>(__INSTANCE, 15, 26, String.class, "creatorCallsign");
    public static final Property<Structure> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 27, String.class, "localIdCallsignPrefix");
    public static final Property<Structure> createdRemotely = new Property<>(__INSTANCE, 17, 28, boolean.class, "createdRemotely");
    public static final Property<Structure> createdByUser = new Property<>(__INSTANCE, 18, 29, boolean.class, "createdByUser");
    public static final Property<Structure> potentialVictimCount = new Property<>(__INSTANCE, 19, 11, int.class, "potentialVictimCount");
    public static final Property<Structure> confirmedVictimCount = new Property<>(__INSTANCE, 20, 12, int.class, "confirmedVictimCount");
    public static final Property<Structure> potentialCasualtiesCount = new Property<>(__INSTANCE, 21, 13, int.class, "potentialCasualtiesCount");
    public static final Property<Structure> confirmedCasualtiesCount = new Property<>(__INSTANCE, 22, 14, int.class, "confirmedCasualtiesCount");
    /**
     * damageLevel, type and constructionType follow the same pattern as updateType: stored as
     * String and mapped by their own converter classes to their custom types.
     */
    public static final Property<Structure> damageLevel = new Property<>(__INSTANCE, 23, 6, String.class, "damageLevel", false, "damageLevel", StructureDamageLevel.StructureDamageLevelConverter.class, StructureDamageLevel.class);
    public static final Property<Structure> type = new Property<>(__INSTANCE, 24, 7, String.class, "type", false, "type", StructureType.TypeConverter.class, StructureType.class);
    public static final Property<Structure> constructionType = new Property<>(__INSTANCE, 25, 8, String.class, "constructionType", false, "constructionType", StructureConstructionType.ConstructionTypeConverter.class, StructureConstructionType.class);
    public static final Property<Structure> hazards = new Property<>(__INSTANCE, 26, 10, String.class, "hazards");
    /**
     * Holds the ID of the linked StructureEntry; the structureEntry relation below reads and
     * writes the link through this property.
     */
    public static final Property<Structure> structureEntryId = new Property<>(__INSTANCE, 27, 17, long.class, "structureEntryId", true);

    public static final Property<Structure>[] __ALL_PROPERTIES;

    static {
        // The properties are listed in ordinal order, from id at 0 to structureEntryId at 27, and
        // getAllProperties exposes this exact array.
        __ALL_PROPERTIES = new Property[]{
                id,
                uid,
                callsign,
                lat,
                lon,
                notes,
                creatorUid,
                lastUpdateMillis,
                lastUpdateCallsign,
                callsignId,
                createdOffline,
                updateType,
                lastUpdateTeam,
                creatorRelation,
                creatorType,
                creatorCallsign,
                localIdCallsignPrefix,
                createdRemotely,
                createdByUser,
                potentialVictimCount,
                confirmedVictimCount,
                potentialCasualtiesCount,
                confirmedCasualtiesCount,
                damageLevel,
                type,
                constructionType,
                hazards,
                structureEntryId
        };
    }

    /**
     * The ID property is the id field, so getIdProperty and StructureIdGetter refer to the same
     * column.
     */
    public final static Property<Structure> __ID_PROPERTY = id;

    /**
     * To-one link from a Structure to its StructureEntry: the target's ID lives in
     * structureEntryId, and the getter returns the entity's ToOne so the linked object can be
     * loaded or set through it.
     */
    public static final RelationInfo<Structure, StructureEntry> structureEntry = new RelationInfo<>(__INSTANCE, StructureEntry_.__INSTANCE,
            structureEntryId, new ToOneGetter<Structure, StructureEntry>() {
                @Override
                public ToOne<StructureEntry> getToOne(Structure target) {
                    return target.getStructureEntry();
                }
            });
    /**
     * To-many backlink: a Structure's searches are the Search rows whose structureId points at it;
     * the first getter returns the Structure's list, and the second returns each Search's ToOne
     * back to its Structure, so the link can be followed from both sides.
     */
    public static final RelationInfo<Structure, Search> searches = new RelationInfo<>(__INSTANCE,
            Search_.__INSTANCE, new ToManyGetter<Structure, Search>() {
                @Override
                public List<Search> getToMany(Structure target) {
                    return target.getSearches();
                }
            }, Search_.structureId, new ToOneGetter<Search, Structure>() {
                @Override
                public ToOne<Structure> getToOne(Search target) {
                    return target.getStructure();
                }
            });
    /**
     * requests, structureFloors and victims use the same backlink shape, each keyed by the target
     * entity's structureId property.
     */
    public static final RelationInfo<Structure, Request> requests = new RelationInfo<>(__INSTANCE,
            Request_.__INSTANCE, new ToManyGetter<Structure, Request>() {
                @Override
                public List<Request> getToMany(Structure target) {
                    return target.getRequests();
                }
            }, Request_.structureId, new ToOneGetter<Request, Structure>() {
                @Override
                public ToOne<Structure> getToOne(Request target) {
                    return target.getStructure();
                }
            });
    public static final RelationInfo<Structure, StructureFloor> structureFloors = new RelationInfo<>(__INSTANCE,
            StructureFloor_.__INSTANCE, new ToManyGetter<Structure, StructureFloor>() {
                @Override
                public List<StructureFloor> getToMany(Structure target) {
                    return target.getStructureFloors();
                }
            }, StructureFloor_.structureId, new ToOneGetter<StructureFloor, Structure>() {
                @Override
                public ToOne<Structure> getToOne(StructureFloor target) {
                    return target.getStructure();
                }
            });
    public static final RelationInfo<Structure, Victim> victims = new RelationInfo<>(__INSTANCE,
            Victim_.__INSTANCE, new ToManyGetter<Structure, Victim>() {
                @Override
                public List<Victim> getToMany(Structure target) {
                    return target.getVictims();
                }
            }, Victim_.structureId, new ToOneGetter<Victim, Structure>() {
                @Override
                public ToOne<Structure> getToOne(Victim target) {
                    return target.getStructure();
                }
            });

    /**
     * Returns the shared static array itself, not a copy, so a change made by one caller would be
     * seen by every other.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Property<Structure>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Structure> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<Structure> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<Structure> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Structure> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the raw id field with no check; on a null object, the field access throws
     * NullPointerException.
     */
    @Internal
    static final class StructureIdGetter implements IdGetter<Structure> {
        @Override
        public long getId(Structure object) {
            return object.id;
        }
    }

}
