/*
 * Describes StructureFloor to ObjectBox: entity id 8, five properties including the structureId
 * relation column, and four RelationInfo entries that show how to reach the structure ToOne and
 * the three backlinked ToMany lists. StructureFloorCursor takes its property ids from here, and
 * StructureFloor builds its ToOne and ToMany fields from the RelationInfo fields. Field order
 * matters, because each Property and RelationInfo receives __INSTANCE, and the RelationInfo
 * entries also take properties that must already exist.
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
 * Properties for entity {@link StructureFloor}.
 */
public final class StructureFloor_ implements EntityInfo<StructureFloor> {

    public final static String __DB_NAME = "StructureFloor";
    public final static int __ENTITY_ID = 8;
    public final static String __ENTITY_NAME = "StructureFloor";
    public final static Class<StructureFloor> __ENTITY_CLASS = StructureFloor.class;


    public final static CursorFactory<StructureFloor> __CURSOR_FACTORY = new StructureFloorCursor.Factory();
    @Internal
    final static StructureFloorIdGetter __ID_GETTER = new StructureFloorIdGetter();


    /**
     * Must come before every Property and RelationInfo below, since all of them take it as their
     * owner.
     */
    public final static StructureFloor_ __INSTANCE = new StructureFloor_();


    public final static Property<StructureFloor> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<StructureFloor> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public final static Property<StructureFloor> level = new Property<>(__INSTANCE, 2, 3, int.class, "level");

    public final static Property<StructureFloor> aboveGround = new Property<>(__INSTANCE, 3, 4, boolean.class, "aboveGround");

    /**
     * StructureFloor has no structureId field; put fills this column from
     * getStructure().getTargetId().
     */
    public final static Property<StructureFloor> structureId = new Property<>(__INSTANCE, 4, 5, long.class, "structureId", true);

    @SuppressWarnings("unchecked")
    public final static Property<StructureFloor>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            level,
            aboveGround,
            structureId
    };

    public final static Property<StructureFloor> __ID_PROPERTY = id;


    /**
     * Links a floor to one Structure through the structureId column; the getter hands ObjectBox
     * the floor's own ToOne object to read or fill.
     */
    public final static RelationInfo<StructureFloor, Structure> structure =
            new RelationInfo<>(__INSTANCE, Structure_.__INSTANCE,
                    structureId, new ToOneGetter<StructureFloor, Structure>() {
                @Override
                public ToOne<Structure> getToOne(StructureFloor entity) {
                    return entity.getStructure();
                }
            });

    /**
     * Backlink: the rooms are the StructureRoom rows whose structureFloorId equals this floor's
     * id. The first getter gives the floor's list, and the second gives each room's ToOne so that
     * adding a room to the list points it at this floor.
     */
    public final static RelationInfo<StructureFloor, StructureRoom> structureRooms =
            new RelationInfo<>(__INSTANCE, StructureRoom_.__INSTANCE,
                    new ToManyGetter<StructureFloor, StructureRoom>() {
                        @Override
                        public List<StructureRoom> getToMany(StructureFloor entity) {
                            return entity.getStructureRooms();
                        }
                    }, StructureRoom_.structureFloorId,
                    new ToOneGetter<StructureRoom, StructureFloor>() {
                        @Override
                        public ToOne<StructureFloor> getToOne(StructureRoom entity) {
                            return entity.getStructureFloor();
                        }
                    });

    /**
     * Same backlink pattern for Victim rows, matched on Victim_.structureFloorId.
     */
    public final static RelationInfo<StructureFloor, Victim> victims =
            new RelationInfo<>(__INSTANCE, Victim_.__INSTANCE,
                    new ToManyGetter<StructureFloor, Victim>() {
                        @Override
                        public List<Victim> getToMany(StructureFloor entity) {
                            return entity.getVictims();
                        }
                    }, Victim_.structureFloorId,
                    new ToOneGetter<Victim, StructureFloor>() {
                        @Override
                        public ToOne<StructureFloor> getToOne(Victim entity) {
                            return entity.getStructureFloor();
                        }
                    });

    /**
     * Same backlink pattern for Request rows, matched on Request_.structureFloorId.
     */
    public final static RelationInfo<StructureFloor, Request> requests =
            new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
                    new ToManyGetter<StructureFloor, Request>() {
                        @Override
                        public List<Request> getToMany(StructureFloor entity) {
                            return entity.getRequests();
                        }
                    }, Request_.structureFloorId,
                    new ToOneGetter<Request, StructureFloor>() {
                        @Override
                        public ToOne<StructureFloor> getToOne(Request entity) {
                            return entity.getStructureFloor();
                        }
                    });

    @Override
    public Property<StructureFloor>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StructureFloor> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StructureFloor> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StructureFloor> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<StructureFloor> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class StructureFloorIdGetter implements IdGetter<StructureFloor> {
        @Override
        public long getId(StructureFloor object) {
            // Reads the field directly, so the value is 0 until the first put.
            return object.id;
        }
    }

}
