/*
 * Describes the Helicopter entity to ObjectBox: static Property constants give each persisted
 * field its index, model ID, Java type and column name, and the EntityInfo getters hand those
 * constants, the cursor factory and the ID getter to the library. The requests RelationInfo lets
 * ObjectBox resolve a Helicopter's Request list from each Request's helicopterId, and navigate
 * back through the Request's ToOne. All state is static and final and is built once when the class
 * loads. __INSTANCE is declared before the Property constants because each one receives it, and
 * static initialisers run in declaration order.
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

public final class Helicopter_ implements EntityInfo<Helicopter> {

    public static final String __DB_NAME = "Helicopter";

    public static final int __ENTITY_ID = 18;

    public static final String __ENTITY_NAME = "Helicopter";

    public static final Class<Helicopter> __ENTITY_CLASS = Helicopter.class;

    /**
     * Builds a HelicopterCursor each time the library asks for one through getCursorFactory to
     * read or write Helicopter rows.
     */
    public static final CursorFactory<Helicopter> __CURSOR_FACTORY = new HelicopterCursor.Factory();

    @Internal
    static final HelicopterIdGetter __ID_GETTER = new HelicopterIdGetter();

    public static final Helicopter_ __INSTANCE = new Helicopter_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the model property
     * ID. The true flag marks id as the entity's ID property, and both the Java name and the
     * column name are "id".
     */
    public static final Property<Helicopter> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<Helicopter> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public static final Property<Helicopter> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

    public static final Property<Helicopter> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");

    public static final Property<Helicopter> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");

    public static final Property<Helicopter> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");

    /**
     * Ordinal and model ID need not agree. creatorUid sits at position 6 but has ID 10, and
     * lastUpdateMillis at 7 has ID 8, so lookups must use the right one of the two numbers.
     */
    public static final Property<Helicopter> creatorUid = new Property<>(__INSTANCE, 6, 10, String.class, "creatorUid");

    public static final Property<Helicopter> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");

    public static final Property<Helicopter> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 11, String.class, "lastUpdateCallsign");

    public static final Property<Helicopter> callsignId = new Property<>(__INSTANCE, 9, 13, String.class, "callsignId");

    public static final Property<Helicopter> createdOffline = new Property<>(__INSTANCE, 10, 14, boolean.class, "createdOffline");

    /**
     * The column is a String while the entity holds an UpdateType. The last two arguments name the
     * converter class and the Java type, so that reads, writes and queries translate between the
     * two.
     */
    public static final Property<Helicopter> updateType = new Property<>(__INSTANCE, 11, 7, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    public static final Property<Helicopter> lastUpdateTeam = new Property<>(__INSTANCE, 12, 12, String.class, "lastUpdateTeam");

    public static final Property<Helicopter> creatorRelation = new Property<>(__INSTANCE, 13, 16, String.class, "creatorRelation");

    public static final Property<Helicopter> creatorType = new Property<>(__INSTANCE, 14, 15, String.class, "creatorType");

    public static final Property<Helicopter> creatorCallsign = new Property<>(__INSTANCE, 15, 17, String.class, "creatorCallsign");

    public static final Property<Helicopter> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 18, String.class, "localIdCallsignPrefix");

    public static final Property<Helicopter> createdRemotely = new Property<>(__INSTANCE, 17, 19, boolean.class, "createdRemotely");

    public static final Property<Helicopter> createdByUser = new Property<>(__INSTANCE, 18, 20, boolean.class, "createdByUser");

    /**
     * Listed in ordinal order, 0 through 18, so that entry i is the property whose second
     * constructor argument is i.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Helicopter>[] __ALL_PROPERTIES = new Property[]{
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

    public static final Property<Helicopter> __ID_PROPERTY = id;

    /**
     * A backlink, so Helicopter has no column for it. Request_.helicopterId is the link stored on
     * the Request side, the ToManyGetter gives a Helicopter's list, and the ToOneGetter gives a
     * Request's link back to its Helicopter.
     */
    public static final RelationInfo<Helicopter, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
    new ToManyGetter<Helicopter, Request>() {
        @Override
        public List<Request> getToMany(Helicopter entity) {
            return entity.getRequests();
        }
    }, Request_.helicopterId,
    new ToOneGetter<Request, Helicopter>() {
        @Override
        public ToOne<Helicopter> getToOne(Request entity) {
            return entity.getHelicopter();
        }
    });

    @Override
    public Property<Helicopter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<Helicopter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Helicopter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public IdGetter<Helicopter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Helicopter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id field straight off the entity. getIdGetter always returns the one shared
     * __ID_GETTER instance.
     */
    @Internal
    static final class HelicopterIdGetter implements IdGetter<Helicopter> {
        @Override
        public long getId(Helicopter object) {
            return object.id;
        }
    }

}
