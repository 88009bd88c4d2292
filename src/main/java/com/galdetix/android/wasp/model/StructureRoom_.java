/*
 * Describes the StructureRoom entity to ObjectBox: four properties (id, name, structureFloorId and
 * structurePartitionId), to-one links to StructureFloor and StructurePartition, and backlinked
 * lists of Victim and Request. The two link ids have no fields on StructureRoom.
 * StructureRoomCursor fills them from the ToOne target ids and reads the property ids from the .id
 * of these constants. StructurePartition_ points back here through
 * StructureRoom_.structurePartitionId for its structureRooms list.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;

import java.util.List;

public final class StructureRoom_ implements EntityInfo<StructureRoom> {

    /**
     * Declared before the properties and relations, which all pass it as their owning entity.
     */
    public static final StructureRoom_ __INSTANCE = new StructureRoom_();

    /**
     * Position 0 in __ALL_PROPERTIES with property id 1; __ID_PROPERTY refers to this same object.
     */
    public static final io.objectbox.Property<StructureRoom> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<StructureRoom> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * No field of this name exists on StructureRoom; StructureRoomCursor writes structureFloor's
     * target id under this property's id.
     */
    public static final io.objectbox.Property<StructureRoom> structureFloorId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "structureFloorId", true);

    /**
     * Also used by StructurePartition_.structureRooms as the key of its backlink, so
     * partition-to-room lookups match on this value.
     */
    public static final io.objectbox.Property<StructureRoom> structurePartitionId = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "structurePartitionId", true);

    /**
     * Element order must follow each property's first numeric argument (0 to 3).
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<StructureRoom>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            name,
            structureFloorId,
            structurePartitionId
    };

    public static final io.objectbox.Property<StructureRoom> __ID_PROPERTY = id;

    /**
     * To-one link to StructureFloor, with the target id kept in structureFloorId; the getter
     * returns the entity's own ToOne.
     */
    public static final io.objectbox.relation.RelationInfo<StructureRoom, StructureFloor> structureFloor =
            new io.objectbox.relation.RelationInfo<StructureRoom, StructureFloor>(__INSTANCE,
                    StructureFloor_.__INSTANCE, StructureRoom_.structureFloorId,
            new io.objectbox.internal.ToOneGetter<StructureRoom, StructureFloor>() {
        @Override
        public io.objectbox.relation.ToOne<StructureFloor> getToOne(StructureRoom entity) {
            return entity.getStructureFloor();
        }
    });


    /**
     * To-one link to StructurePartition through structurePartitionId; this is the room-side half
     * of StructurePartition_.structureRooms.
     */
    public static final io.objectbox.relation.RelationInfo<StructureRoom, StructurePartition> structurePartition =
            new io.objectbox.relation.RelationInfo<StructureRoom, StructurePartition>(__INSTANCE,
                    StructurePartition_.__INSTANCE, StructureRoom_.structurePartitionId,
            new io.objectbox.internal.ToOneGetter<StructureRoom, StructurePartition>() {
        @Override
        public io.objectbox.relation.ToOne<StructurePartition> getToOne(StructureRoom entity) {
            return entity.getStructurePartition();
        }
    });


    /**
     * Backlink: a room's victims are the Victim rows whose structureRoomId equals the room's id.
     * The first getter returns the room's list, and the second returns the victim-side ToOne
     * holding that id.
     */
    public static final io.objectbox.relation.RelationInfo<StructureRoom, Victim> victims =
            new io.objectbox.relation.RelationInfo<StructureRoom, Victim>(__INSTANCE,
                    Victim_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<StructureRoom, Victim>() {
                        @Override
                        public List<Victim> getToMany(StructureRoom entity) {
                            return entity.getVictims();
                        }
                    }, Victim_.structureRoomId,
                    new io.objectbox.internal.ToOneGetter<Victim, StructureRoom>() {
                        @Override
                        public io.objectbox.relation.ToOne<StructureRoom> getToOne(Victim entity) {
                            return entity.getStructureRoom();
                        }
                    }
            );


    /**
     * Same backlink pattern, keyed on Request_.structureRoomsId, with the request-side ToOne
     * returned by getStructureRooms.
     */
    public static final io.objectbox.relation.RelationInfo<StructureRoom, Request> requests =
            new io.objectbox.relation.RelationInfo<StructureRoom, Request>(__INSTANCE,
                    Request_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<StructureRoom, Request>() {
                        @Override
                        public List<Request> getToMany(StructureRoom entity) {
                            return entity.getRequests();
                        }
                    }, Request_.structureRoomsId,
                    new io.objectbox.internal.ToOneGetter<Request, StructureRoom>() {
                        @Override
                        public io.objectbox.relation.ToOne<StructureRoom> getToOne(Request entity) {
                            return entity.getStructureRooms();
                        }
                    }
            );

    @Override
    public io.objectbox.Property<StructureRoom>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<StructureRoom> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<StructureRoom> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.internal.CursorFactory<StructureRoom> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<StructureRoom> getIdGetter() {
        return __ID_GETTER;
    }

    public static final String __DB_NAME = "StructureRoom";

    /**
     * Differs from the 9 used by StructurePartition_.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "StructureRoom";

    public static final Class<StructureRoom> __ENTITY_CLASS = StructureRoom.class;

    /**
     * This factory is how ObjectBox obtains StructureRoomCursor instances for puts on this entity.
     */
    public static final io.objectbox.internal.CursorFactory<StructureRoom> __CURSOR_FACTORY = new StructureRoomCursor.Factory();

    @Internal
    static final StructureRoomIdGetter __ID_GETTER = new StructureRoomIdGetter();


    /**
     * Reads the package-private id field directly; StructureRoomCursor.getId delegates here.
     */
    @Internal
    static final class StructureRoomIdGetter implements io.objectbox.internal.IdGetter<StructureRoom> {
        @Override
        public long getId(StructureRoom object) {
            return object.id;
        }
    }


}
