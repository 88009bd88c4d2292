/*
 * Describes the Victim entity to the ObjectBox database: its names, numeric entity id, every
 * stored property with its Java type, and the relations it takes part in. The static fields are
 * built once at class load in textual order, each Property and RelationInfo receiving the shared
 * __INSTANCE, and the EntityInfo overrides at the end return those statics to ObjectBox. Queries
 * name columns through the public Property constants, while cursors from __CURSOR_FACTORY and the
 * id getter read and write Victim objects. Relation metadata points to the info classes of the
 * target entities, so initializing this class also initializes theirs.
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

/** Properties for entity "Victim". Can be used for QueryBuilder and for referencing DB names. */
public final class Victim_ implements EntityInfo<Victim> {

    /**
     * getDbName returns this name and getEntityName returns __ENTITY_NAME; here the two are the
     * same string.
     */
    public static final String __DB_NAME = "Victim";

    /**
     * Numeric entity id returned by getEntityId, identifying Victim within the database model
     * apart from its name.
     */
    public static final int __ENTITY_ID = 12;

    public static final String __ENTITY_NAME = "Victim";

    public static final Class<Victim> __ENTITY_CLASS = Victim.class;

    /**
     * Builds the cursors that read and write Victim rows; getCursorFactory returns this one shared
     * factory.
     */
    public static final CursorFactory<Victim> __CURSOR_FACTORY = new VictimCursor.Factory();

    /**
     * Reads the id straight from the Victim field; see VictimIdGetter at the end.
     */
    @Internal
    static final VictimIdGetter __ID_GETTER = new VictimIdGetter();

    /**
     * Must stay above every property and relation: static fields initialize in textual order, so a
     * field placed above this line that passes __INSTANCE would receive null.
     */
    public final static Victim_ __INSTANCE = new Victim_();

    /**
     * Each Property takes this info object, its position in __ALL_PROPERTIES, its property id in
     * the model, the Java type and the name; here the extra true marks id as the ID property,
     * which __ID_PROPERTY and getIdProperty return, and "id" is its database name.
     */
    public final static Property<Victim> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Victim> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<Victim> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

    /**
     * lat and lon use boxed Double, so a Victim's coordinates can be null, unlike primitive
     * columns such as lastUpdateMillis or createdOffline.
     */
    public final static Property<Victim> lat = new Property<>(__INSTANCE, 3, 5, Double.class, "lat");

    public final static Property<Victim> lon = new Property<>(__INSTANCE, 4, 6, Double.class, "lon");

    public final static Property<Victim> notes = new Property<>(__INSTANCE, 5, 14, String.class, "notes");

    public final static Property<Victim> creatorUid = new Property<>(__INSTANCE, 6, 25, String.class, "creatorUid");

    public final static Property<Victim> lastUpdateMillis = new Property<>(__INSTANCE, 7, 16, long.class, "lastUpdateMillis");

    public final static Property<Victim> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 26, String.class, "lastUpdateCallsign");

    public final static Property<Victim> callsignId = new Property<>(__INSTANCE, 9, 28, String.class, "callsignId");

    public final static Property<Victim> createdOffline = new Property<>(__INSTANCE, 10, 29, boolean.class, "createdOffline");

    /**
     * The longer form adds a converter and a custom type: the column holds a String, and
     * UpdateType.CotUpdateTypeConverter turns it into an UpdateType when reading and back when
     * writing. Queries on this property therefore compare the stored String values.
     */
    public final static Property<Victim> updateType = new Property<>(__INSTANCE, 11, 15, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    public final static Property<Victim> lastUpdateTeam = new Property<>(__INSTANCE, 12, 27, String.class, "lastUpdateTeam");

    public final static Property<Victim> creatorRelation = new Property<>(__INSTANCE, 13, 31, String.class, "creatorRelation");

    public final static Property<Victim> creatorType = new Property<>(__INSTANCE, 14, 30, String.class, "creatorType");

    public final static Property<Victim> creatorCallsign = new Property<>(__INSTANCE, 15, 32, String.class, "creatorCallsign");

    public final static Property<Victim> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 33, String.class, "localIdCallsignPrefix");

    public final static Property<Victim> createdRemotely = new Property<>(__INSTANCE, 17, 34, boolean.class, "createdRemotely");

    public final static Property<Victim> createdByUser = new Property<>(__INSTANCE, 18, 36, boolean.class, "createdByUser");

    public final static Property<Victim> barcodeId = new Property<>(__INSTANCE, 19, 4, String.class, "barcodeId");

    public final static Property<Victim> first = new Property<>(__INSTANCE, 20, 7, String.class, "first");

    public final static Property<Victim> last = new Property<>(__INSTANCE, 21, 8, String.class, "last");

    /**
     * Same converter pattern as updateType: victimState, sex, movementStatus, age, triageState and
     * victimRescueState each pair a String column with their own converter class and Java type.
     */
    public final static Property<Victim> victimState = new Property<>(__INSTANCE, 22, 9, String.class, "victimState", false, "victimState", VictimState.VictimStateConverter.class, VictimState.class);

    public final static Property<Victim> sex = new Property<>(__INSTANCE, 23, 10, String.class, "sex", false, "sex", VictimSex.SexConverter.class, VictimSex.class);

    public final static Property<Victim> movementStatus = new Property<>(__INSTANCE, 24, 11, String.class, "movementStatus", false, "movementStatus", VictimMovementStatus.MovementStatusConverter.class, VictimMovementStatus.class);

    public final static Property<Victim> age = new Property<>(__INSTANCE, 25, 12, String.class, "age", false, "age", VictimAge.AgeConverter.class, VictimAge.class);

    public final static Property<Victim> triageState = new Property<>(__INSTANCE, 26, 13, String.class, "triageState", false, "triageState", VictimTriageState.TriageStateConverter.class, VictimTriageState.class);

    public final static Property<Victim> victimRescueState = new Property<>(__INSTANCE, 27, 17, String.class, "victimRescueState", false, "victimRescueState", VictimRescueState.VictimRescueStateConverter.class, VictimRescueState.class);

    public final static Property<Victim> newRescueLocation = new Property<>(__INSTANCE, 28, 18, String.class, "newRescueLocation");

    /**
     * The long columns from here to structureRoomId hold target ids for the to-one relations
     * declared below; for example otherId is passed to the other relation, so the ToOne returned
     * by getOther is stored through this column.
     */
    public final static Property<Victim> otherId = new Property<>(__INSTANCE, 29, 37, long.class, "otherId", true);

    public final static Property<Victim> vehicleId = new Property<>(__INSTANCE, 30, 19, long.class, "vehicleId", true);

    public final static Property<Victim> structureId = new Property<>(__INSTANCE, 31, 20, long.class, "structureId", true);

    public final static Property<Victim> shelterId = new Property<>(__INSTANCE, 32, 35, long.class, "shelterId", true);

    public final static Property<Victim> structureFloorId = new Property<>(__INSTANCE, 33, 21, long.class, "structureFloorId", true);

    public final static Property<Victim> structurePartitionId = new Property<>(__INSTANCE, 34, 22, long.class, "structurePartitionId", true);

    public final static Property<Victim> structureRoomId = new Property<>(__INSTANCE, 35, 23, long.class, "structureRoomId", true);

    /**
     * Order must match the position given to each Property: id is 0 and structureRoomId is 35, so
     * the array holds 36 entries. It must also follow all the property fields, or static
     * initialization would put nulls into it.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Victim>[] __ALL_PROPERTIES = new Property[]{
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
            barcodeId,
            first,
            last,
            victimState,
            sex,
            movementStatus,
            age,
            triageState,
            victimRescueState,
            newRescueLocation,
            otherId,
            vehicleId,
            structureId,
            shelterId,
            structureFloorId,
            structurePartitionId,
            structureRoomId
    };

    /**
     * getIdProperty hands back this alias of id, so both names refer to the same Property object.
     */
    public final static Property<Victim> __ID_PROPERTY = id;


    /**
     * To-one relation: ties the otherId column on Victim to the Other entity, and the getter hands
     * ObjectBox the entity's ToOne<Other> so it can resolve or set the target.
     */
    public static final RelationInfo<Victim, Other> other = new RelationInfo<>(__INSTANCE, Other_.__INSTANCE,
            otherId, new ToOneGetter<Victim, Other>() {
        @Override
        public ToOne<Other> getToOne(Victim entity) {
            return entity.getOther();
        }
    });

    /**
     * Same shape as other; vehicle, structure, shelter, structureFloor, structurePartition and
     * structureRoom each pair one of the id columns above with the matching getter on Victim.
     */
    public static final RelationInfo<Victim, Vehicle> vehicle = new RelationInfo<>(__INSTANCE, Vehicle_.__INSTANCE,
            vehicleId, new ToOneGetter<Victim, Vehicle>() {
        @Override
        public ToOne<Vehicle> getToOne(Victim entity) {
            return entity.getVehicle();
        }
    });

    public static final RelationInfo<Victim, Structure> structure = new RelationInfo<>(__INSTANCE, Structure_.__INSTANCE,
            structureId, new ToOneGetter<Victim, Structure>() {
        @Override
        public ToOne<Structure> getToOne(Victim entity) {
            return entity.getStructure();
        }
    });

    public static final RelationInfo<Victim, Shelter> shelter = new RelationInfo<>(__INSTANCE, Shelter_.__INSTANCE,
            shelterId, new ToOneGetter<Victim, Shelter>() {
        @Override
        public ToOne<Shelter> getToOne(Victim entity) {
            return entity.getShelter();
        }
    });

    public static final RelationInfo<Victim, StructureFloor> structureFloor = new RelationInfo<>(__INSTANCE, StructureFloor_.__INSTANCE,
            structureFloorId, new ToOneGetter<Victim, StructureFloor>() {
        @Override
        public ToOne<StructureFloor> getToOne(Victim entity) {
            return entity.getStructureFloor();
        }
    });

    public static final RelationInfo<Victim, StructurePartition> structurePartition = new RelationInfo<>(__INSTANCE, StructurePartition_.__INSTANCE,
            structurePartitionId, new ToOneGetter<Victim, StructurePartition>() {
        @Override
        public ToOne<StructurePartition> getToOne(Victim entity) {
            return entity.getStructurePartition();
        }
    });

    public static final RelationInfo<Victim, StructureRoom> structureRoom = new RelationInfo<>(__INSTANCE, StructureRoom_.__INSTANCE,
            structureRoomId, new ToOneGetter<Victim, StructureRoom>() {
        @Override
        public ToOne<StructureRoom> getToOne(Victim entity) {
            return entity.getStructureRoom();
        }
    });

    /**
     * To-many backlink: Victim has no column for it; each VictimStatusUpdate stores a Victim's id
     * in its victimId property, the ToManyGetter exposes the Victim's list, and the second getter
     * reaches the ToOne on the update that points back.
     */
    public static final RelationInfo<Victim, VictimStatusUpdate> statusUpdates = new RelationInfo<>(__INSTANCE, VictimStatusUpdate_.__INSTANCE,
            new ToManyGetter<Victim, VictimStatusUpdate>() {
                @Override
                public List<VictimStatusUpdate> getToMany(Victim entity) {
                    return entity.getStatusUpdates();
                }
            }, VictimStatusUpdate_.victimId, new ToOneGetter<VictimStatusUpdate, Victim>() {
        @Override
        public ToOne<Victim> getToOne(VictimStatusUpdate entity) {
            return entity.getVictim();
        }
    });

    /**
     * Same backlink shape as statusUpdates, built from the victimId property on Request and its
     * getVictim ToOne.
     */
    public static final RelationInfo<Victim, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
            new ToManyGetter<Victim, Request>() {
                @Override
                public List<Request> getToMany(Victim entity) {
                    return entity.getRequests();
                }
            }, Request_.victimId, new ToOneGetter<Request, Victim>() {
        @Override
        public ToOne<Victim> getToOne(Request entity) {
            return entity.getVictim();
        }
    });

    /**
     * Returns the shared array itself rather than a copy, so every caller sees the same 36 entries
     * in ordinal order.
     */
    @Override
    public Property<Victim>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Victim> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Victim> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Returns the single factory created at class load, so all cursors for Victim come from one
     * instance.
     */
    @Override
    public CursorFactory<Victim> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Victim> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the field directly rather than through a method, so it depends on Victim.id being
     * visible within this package.
     */
    @Internal
    static final class VictimIdGetter implements IdGetter<Victim> {
        @Override
        public long getId(Victim object) {
            // Returns the stored id unchanged; ObjectBox treats 0 as an object that has not been
            // put yet.
            return object.id;
        }
    }

}
