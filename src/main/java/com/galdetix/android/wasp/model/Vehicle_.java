/*
 * Describes the Vehicle entity to ObjectBox: one static Property per stored field, the id
 * accessor, the cursor factory and two backlink relations to Victim and Request. ObjectBox reads
 * these through the EntityInfo getters at the bottom, which just return the static fields, while
 * queries use the Property constants directly. Static fields initialize in textual order, so
 * __INSTANCE has to be created before any Property or RelationInfo that passes it in, or they
 * would capture null.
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

public final class Vehicle_ implements EntityInfo<Vehicle> {

    public static final String __DB_NAME = "Vehicle";

    /**
     * Numeric entity id that ObjectBox matches against the database model; it identifies Vehicle
     * apart from the class or entity name.
     */
    public static final int __ENTITY_ID = 11;

    public static final String __ENTITY_NAME = "Vehicle";

    public static final Class<Vehicle> __ENTITY_CLASS = Vehicle.class;

    public static final CursorFactory<Vehicle> __CURSOR_FACTORY = new VehicleCursor.Factory();

    @Internal
    static final VehicleIdGetter __ID_GETTER = new VehicleIdGetter();

    public final static Vehicle_ __INSTANCE = new Vehicle_();

    /**
     * Property arguments are the owning entity, the ordinal position, the model property id, the
     * Java type and the name; the extra true marks this as the id property, stored under the name
     * "id".
     */
    public final static Property<Vehicle> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Vehicle> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<Vehicle> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

    public final static Property<Vehicle> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");

    public final static Property<Vehicle> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");

    /**
     * Ordinal and model id differ here: notes is at position 5 but carries property id 8, so the
     * two numbers are separate and must not be renumbered to match each other.
     */
    public final static Property<Vehicle> notes = new Property<>(__INSTANCE, 5, 8, String.class, "notes");

    public final static Property<Vehicle> creatorUid = new Property<>(__INSTANCE, 6, 22, String.class, "creatorUid");

    public final static Property<Vehicle> lastUpdateMillis = new Property<>(__INSTANCE, 7, 20, long.class, "lastUpdateMillis");

    public final static Property<Vehicle> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 23, String.class, "lastUpdateCallsign");

    public final static Property<Vehicle> callsignId = new Property<>(__INSTANCE, 9, 25, String.class, "callsignId");

    public final static Property<Vehicle> createdOffline = new Property<>(__INSTANCE, 10, 26, boolean.class, "createdOffline");

    /**
     * Stored as a String while the entity holds an UpdateType; CotUpdateTypeConverter translates
     * between the two on each read and write, and the trailing UpdateType.class names the
     * entity-side type.
     */
    public final static Property<Vehicle> updateType = new Property<>(__INSTANCE, 11, 19, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    public final static Property<Vehicle> lastUpdateTeam = new Property<>(__INSTANCE, 12, 24, String.class, "lastUpdateTeam");

    public final static Property<Vehicle> creatorRelation = new Property<>(__INSTANCE, 13, 28, String.class, "creatorRelation");

    public final static Property<Vehicle> creatorType = new Property<>(__INSTANCE, 14, 27, String.class, "creatorType");

    public final static Property<Vehicle> creatorCallsign = new Property<>(__INSTANCE, 15, 29, String.class, "creatorCallsign");

    public final static Property<Vehicle> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 30, String.class, "localIdCallsignPrefix");

    public final static Property<Vehicle> createdRemotely = new Property<>(__INSTANCE, 17, 31, boolean.class, "createdRemotely");

    public final static Property<Vehicle> createdByUser = new Property<>(__INSTANCE, 18, 32, boolean.class, "createdByUser");

    public final static Property<Vehicle> potentialVictimCount = new Property<>(__INSTANCE, 19, 15, int.class, "potentialVictimCount");

    public final static Property<Vehicle> confirmedVictimCount = new Property<>(__INSTANCE, 20, 16, int.class, "confirmedVictimCount");

    public final static Property<Vehicle> potentialCasualtiesCount = new Property<>(__INSTANCE, 21, 17, int.class, "potentialCasualtiesCount");

    public final static Property<Vehicle> confirmedCasualtiesCount = new Property<>(__INSTANCE, 22, 18, int.class, "confirmedCasualtiesCount");

    /**
     * Same conversion pattern as updateType, with VehicleTypeConverter mapping the VehicleType
     * field to its stored String.
     */
    public final static Property<Vehicle> vehicleType = new Property<>(__INSTANCE, 23, 6, String.class, "vehicleType", false, "vehicleType", VehicleType.VehicleTypeConverter.class, VehicleType.class);

    public final static Property<Vehicle> characteristics = new Property<>(__INSTANCE, 24, 7, String.class, "characteristics");

    public final static Property<Vehicle> damage = new Property<>(__INSTANCE, 25, 9, String.class, "damage");

    public final static Property<Vehicle> hazards = new Property<>(__INSTANCE, 26, 10, String.class, "hazards");

    public final static Property<Vehicle> make = new Property<>(__INSTANCE, 27, 11, String.class, "make");

    public final static Property<Vehicle> model = new Property<>(__INSTANCE, 28, 12, String.class, "model");

    public final static Property<Vehicle> year = new Property<>(__INSTANCE, 29, 13, String.class, "year");

    public final static Property<Vehicle> license = new Property<>(__INSTANCE, 30, 14, String.class, "license");

    /**
     * Listed in ordinal order 0 through 30, so each property's ordinal equals its index in this
     * array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Vehicle>[] __ALL_PROPERTIES = new Property[]{id, uid, callsign, lat, lon, notes, creatorUid, lastUpdateMillis, lastUpdateCallsign, callsignId, createdOffline, updateType, lastUpdateTeam, creatorRelation, creatorType, creatorCallsign, localIdCallsignPrefix, createdRemotely, createdByUser, potentialVictimCount, confirmedVictimCount, potentialCasualtiesCount, confirmedCasualtiesCount, vehicleType, characteristics, damage, hazards, make, model, year, license};

    public final static Property<Vehicle> __ID_PROPERTY = id;

    /**
     * To-many backlink: a Vehicle's victims are the Victim rows whose vehicleId points at it. The
     * first getter exposes the Vehicle's list, and the second reaches back through
     * Victim.getVehicle(), the ToOne that holds the link on the victim side.
     */
    public final static RelationInfo<Vehicle, Victim> victims = new RelationInfo<>(__INSTANCE, Victim_.__INSTANCE, new ToManyGetter<Vehicle, Victim>() {
        @Override
        public List<Victim> getToMany(Vehicle entity) {
            return entity.getVictims();
        }
    }, Victim_.vehicleId,
    new ToOneGetter<Victim, Vehicle>() {
        @Override
        public ToOne<Vehicle> getToOne(Victim entity) {
            return entity.getVehicle();
        }
    });

    /**
     * Same backlink shape for requests, keyed on Request_.vehicleId and resolved from the Request
     * side through its getVehicle() ToOne.
     */
    public final static RelationInfo<Vehicle, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE, new ToManyGetter<Vehicle, Request>() {
        @Override
        public List<Request> getToMany(Vehicle entity) {
            return entity.getRequests();
        }
    }, Request_.vehicleId,
    new ToOneGetter<Request, Vehicle>() {
        @Override
        public ToOne<Vehicle> getToOne(Request entity) {
            return entity.getVehicle();
        }
    });

    /**
     * Reads the id field directly instead of through a getter, which needs Vehicle.id to be
     * visible from this package.
     */
    @Internal
    static final class VehicleIdGetter implements IdGetter<Vehicle> {
        @Override
        public long getId(Vehicle object) {
            return object.id;
        }
    }

    /**
     * These getters hand out the shared static objects, so every caller gets the same array;
     * changing an element of __ALL_PROPERTIES would affect all later callers.
     */
    @Override
    public Property<Vehicle>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Vehicle> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Vehicle> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Vehicle> getCursorFactory() {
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
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Vehicle> getEntityClass() {
        return __ENTITY_CLASS;
    }

}
