/*
 * Describes the StructurePartition entity to ObjectBox: its three stored properties (id, name and
 * structureId), a to-one link to Structure held in structureId, and three backlinked lists of
 * StructureRoom, Victim and Request. Each backlink is keyed on that child's own
 * structurePartitionId property. The getters below return the shared static objects. Reads and
 * writes go through StructurePartitionCursor, built by __CURSOR_FACTORY, and ids are read through
 * __ID_GETTER.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;

import java.util.List;

public final class StructurePartition_ implements EntityInfo<StructurePartition> {

    /**
     * Single shared instance that every Property and RelationInfo below passes as its owning
     * entity, so it has to be declared before them for static initialization to see a non-null
     * value.
     */
    public static final StructurePartition_ __INSTANCE = new StructurePartition_();

    /**
     * The two numbers are the position in __ALL_PROPERTIES (0) and the property id (1);
     * __ID_PROPERTY refers to this same object.
     */
    public static final io.objectbox.Property<StructurePartition> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<StructurePartition> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

    /**
     * StructurePartition has no structureId field of its own; the value is the target id of its
     * structure ToOne, which the relation below ties to this property.
     */
    public static final io.objectbox.Property<StructurePartition> structureId = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "structureId", true);

    /**
     * Element order must match each property's first numeric argument (0, 1, 2).
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<StructurePartition>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            name,
            structureId
    };

    public static final io.objectbox.Property<StructurePartition> __ID_PROPERTY = id;

    /**
     * To-one link to Structure: the target id lives in structureId, and the getter hands ObjectBox
     * the entity's own ToOne so it can resolve or update the target.
     */
    public static final io.objectbox.relation.RelationInfo<StructurePartition, Structure> structure =
            new io.objectbox.relation.RelationInfo<StructurePartition, Structure>(__INSTANCE,
                    Structure_.__INSTANCE, StructurePartition_.structureId,
            new io.objectbox.internal.ToOneGetter<StructurePartition, Structure>() {
        @Override
        public io.objectbox.relation.ToOne<Structure> getToOne(StructurePartition entity) {
            return entity.getStructure();
        }
    });


    /**
     * Backlink: the rooms of a partition are those whose StructureRoom_.structurePartitionId
     * equals this partition's id. The first getter returns the list held by the partition, and the
     * second returns the room-side ToOne that owns that id.
     */
    public static final io.objectbox.relation.RelationInfo<StructurePartition, StructureRoom> structureRooms =
            new io.objectbox.relation.RelationInfo<StructurePartition, StructureRoom>(__INSTANCE,
                    StructureRoom_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<StructurePartition, StructureRoom>() {
                        @Override
                        public List<StructureRoom> getToMany(StructurePartition entity) {
                            return entity.getStructureRooms();
                        }
                    }, StructureRoom_.structurePartitionId,
            new io.objectbox.internal.ToOneGetter<StructureRoom, StructurePartition>() {
                @Override
                public io.objectbox.relation.ToOne<StructurePartition> getToOne(StructureRoom entity) {
                    return entity.getStructurePartition();
                }
            }
    );


    /**
     * Same backlink pattern as structureRooms, matched on Victim_.structurePartitionId.
     */
    public static final io.objectbox.relation.RelationInfo<StructurePartition, Victim> victims =
            new io.objectbox.relation.RelationInfo<StructurePartition, Victim>(__INSTANCE,
                    Victim_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<StructurePartition, Victim>() {
                        @Override
                        public List<Victim> getToMany(StructurePartition entity) {
                            return entity.getVictims();
                        }
                    }, Victim_.structurePartitionId,
                    new io.objectbox.internal.ToOneGetter<Victim, StructurePartition>() {
                        @Override
                        public io.objectbox.relation.ToOne<StructurePartition> getToOne(Victim entity) {
                            return entity.getStructurePartition();
                        }
                    }
            );


    /**
     * Same pattern for Request, matched on Request_.structurePartitionId.
     */
    public static final io.objectbox.relation.RelationInfo<StructurePartition, Request> requests =
            new io.objectbox.relation.RelationInfo<StructurePartition, Request>(__INSTANCE,
                    Request_.__INSTANCE,
                    new io.objectbox.internal.ToManyGetter<StructurePartition, Request>() {
                        @Override
                        public List<Request> getToMany(StructurePartition entity) {
                            return entity.getRequests();
                        }
                    }, Request_.structurePartitionId,
                    new io.objectbox.internal.ToOneGetter<Request, StructurePartition>() {
                        @Override
                        public io.objectbox.relation.ToOne<StructurePartition> getToOne(Request entity) {
                            return entity.getStructurePartition();
                        }
                    }
            );

    /**
     * These overrides only return static fields, so every call yields the same shared objects.
     */
    @Override
    public io.objectbox.Property<StructurePartition>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<StructurePartition> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<StructurePartition> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.internal.CursorFactory<StructurePartition> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public io.objectbox.internal.IdGetter<StructurePartition> getIdGetter() {
        return __ID_GETTER;
    }

    public static final String __DB_NAME = "StructurePartition";

    /**
     * StructureRoom_ uses 10, so each entity class carries a distinct value here.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "StructurePartition";

    public static final Class<StructurePartition> __ENTITY_CLASS = StructurePartition.class;

    /**
     * Every cursor for this entity is made by StructurePartitionCursor.Factory.
     */
    public static final io.objectbox.internal.CursorFactory<StructurePartition> __CURSOR_FACTORY = new StructurePartitionCursor.Factory();

    @Internal
    static final StructurePartitionIdGetter __ID_GETTER = new StructurePartitionIdGetter();


    /**
     * Reads the package-private id field directly instead of going through a getter.
     */
    @Internal
    static final class StructurePartitionIdGetter implements io.objectbox.internal.IdGetter<StructurePartition> {
        @Override
        public long getId(StructurePartition object) {
            return object.id;
        }
    }


}
