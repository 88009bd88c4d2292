/*
 * Describes the Flood entity to the ObjectBox store: database name, entity id 17, one Property per
 * persisted field, the id accessor, the FloodCursor factory and the backlinked requests relation
 * to Request. FloodCursor reads each Property's id here and passes it when writing, so these ids
 * decide which field each stored value fills. The fields follow the same ordinal order as Extra_
 * but with no type property, and several model ids differ (callsignId is 13 here and 14 in
 * Extra_), so the two sets cannot be swapped. __INSTANCE comes before the Property and
 * RelationInfo fields because they are built with it during static initialization.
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
 * Properties for entity "Flood". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Flood_ implements EntityInfo<Flood> {

    public final static String __DB_NAME = "Flood";

    /**
     * Entity id in the store model; getEntityId repeats it as the literal 17, so change both
     * together.
     */
    public final static int __ENTITY_ID = 17;

    public final static String __ENTITY_NAME = "Flood";

    public final static Class<Flood> __ENTITY_CLASS = Flood.class;

    public final static CursorFactory<Flood> __CURSOR_FACTORY = new FloodCursor.Factory();

    /**
     * Package-private so FloodCursor can keep it in its own ID_GETTER field.
     */
    @Internal
    final static FloodIdGetter __ID_GETTER = new FloodIdGetter();

    public final static Flood_ __INSTANCE = new Flood_();

    /**
     * Primary key: ordinal 0, model id 1, marked as the id property, database name "id".
     */
    public final static Property<Flood> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<Flood> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<Flood> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

    public final static Property<Flood> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");

    public final static Property<Flood> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");

    public final static Property<Flood> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");

    /**
     * Ordinal 6 but model id 10; from here on the two numbers differ, so callers must use
     * Property.id, not position.
     */
    public final static Property<Flood> creatorUid = new Property<>(__INSTANCE, 6, 10, String.class, "creatorUid");

    public final static Property<Flood> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");

    public final static Property<Flood> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 11, String.class, "lastUpdateCallsign");

    public final static Property<Flood> callsignId = new Property<>(__INSTANCE, 9, 13, String.class, "callsignId");

    public final static Property<Flood> createdOffline = new Property<>(__INSTANCE, 10, 14, boolean.class, "createdOffline");

    /**
     * Stored as a String and mapped to UpdateType through CotUpdateTypeConverter, the converter
     * FloodCursor also creates.
     */
    public final static Property<Flood> updateType = new Property<>(__INSTANCE, 11, 7, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    /**
     * Model id 12 here, where Extra_ uses 13 for the same field name.
     */
    public final static Property<Flood> lastUpdateTeam = new Property<>(__INSTANCE, 12, 12, String.class, "lastUpdateTeam");

    public final static Property<Flood> creatorRelation = new Property<>(__INSTANCE, 13, 16, String.class, "creatorRelation");

    public final static Property<Flood> creatorType = new Property<>(__INSTANCE, 14, 15, String.class, "creatorType");

    public final static Property<Flood> creatorCallsign = new Property<>(__INSTANCE, 15, 17, String.class, "creatorCallsign");

    public final static Property<Flood> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 18, String.class, "localIdCallsignPrefix");

    public final static Property<Flood> createdRemotely = new Property<>(__INSTANCE, 17, 19, boolean.class, "createdRemotely");

    public final static Property<Flood> createdByUser = new Property<>(__INSTANCE, 18, 20, boolean.class, "createdByUser");

    /**
     * Kept in ordinal order: each entry's index equals the second argument of its Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Flood>[] __ALL_PROPERTIES = new Property[]{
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
            createdByUser
    };

    public final static Property<Flood> __ID_PROPERTY = id;

    /**
     * Joins each Flood to the Request objects whose floodId points at it: the to-many side is
     * Flood.getRequests(), the to-one side is Request.getFlood(), and Request_.floodId is the
     * stored link.
     */
    public final static RelationInfo<Flood, Request> requests = new RelationInfo<>(
            __INSTANCE,
            Request_.__INSTANCE,
            new ToManyGetter<Flood, Request>() {
                @Override
                public List<Request> getToMany(Flood entity){
                    return entity.getRequests();
                }
            },
            Request_.floodId,
            new ToOneGetter<Request, Flood>() {
                @Override
                public ToOne<Flood> getToOne(Request entity){
                    return entity.getFlood();
                }
            }

    );

    @Override
    public Property<Flood>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Flood> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Flood> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Flood> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Same value as __DB_NAME, repeated as a literal.
        return "Flood";
    }

    @Override
    public Class<Flood> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 17;
    }

    @Override
    public String getEntityName() {
        return "Flood";
    }

    @Internal
    static final class FloodIdGetter implements IdGetter<Flood> {
        @Override
        public long getId(Flood object) {
            // Reads the field directly; 0 means the flood has not been stored, and FloodCursor.put
            // replaces it with the assigned id.
            return object.id;
        }
    }

}
