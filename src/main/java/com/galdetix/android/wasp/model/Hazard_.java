/*
 * Describes the Hazard entity to ObjectBox: its names, entity id, id getter, cursor factory, one
 * Property per stored field, and the backlink to Request. HazardCursor reads the property ids from
 * here when it writes, and the store reaches that cursor through getCursorFactory. Static fields
 * initialize from top to bottom, so __INSTANCE must stay above the properties and the relation
 * that take it as an argument; moving it below them would pass them null.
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
 * EntityInfo for Hazard. Can be used in QueryBuilder class as reference to properties.
 */
public final class Hazard_ implements EntityInfo<Hazard> {
    /**
     * Entity id 2 identifies Hazard within the store model; getEntityId returns it.
     */
    public static final int __ENTITY_ID = 2;

    public static final String __DB_NAME = "Hazard";

    public static final String __ENTITY_NAME = "Hazard";

    public static final Class<Hazard> __ENTITY_CLASS = Hazard.class;

    /**
     * HazardCursor's Factory keeps no state, so a single shared instance serves every transaction.
     */
    public static final CursorFactory<Hazard> __CURSOR_FACTORY = new HazardCursor.Factory();

    @Internal
    static final HazardIdGetter __ID_GETTER = new HazardIdGetter();

    public static final Hazard_ __INSTANCE = new Hazard_();

    /**
     * The arguments are the entity info, the property index, the property id, the Java type and
     * the name, and the trailing true marks id as the id property. Index and id differ: lat is
     * index 3 but id 4, and the cursor writes using the id.
     */
    public static final Property<Hazard> id = new Property<>(__INSTANCE,
            0, 1, long.class, "id", true, "id");

    public static final Property<Hazard> uid = new Property<>(__INSTANCE,
            1, 2, String.class, "uid");

    public static final Property<Hazard> callsign = new Property<>(__INSTANCE,
            2, 3, String.class, "callsign");

    public static final Property<Hazard> lat = new Property<>(__INSTANCE,
            3, 4, Double.class, "lat");

    public static final Property<Hazard> lon = new Property<>(__INSTANCE,
            4, 5, Double.class, "lon");

    public static final Property<Hazard> notes = new Property<>(__INSTANCE,
            5, 7, String.class, "notes");

    public static final Property<Hazard> creatorUid = new Property<>(__INSTANCE,
            6, 11, String.class, "creatorUid");

    public static final Property<Hazard> lastUpdateMillis = new Property<>(__INSTANCE,
            7, 9, long.class, "lastUpdateMillis");

    public static final Property<Hazard> lastUpdateCallsign = new Property<>(__INSTANCE,
            8, 12, String.class, "lastUpdateCallsign");

    public static final Property<Hazard> callsignId = new Property<>(__INSTANCE,
            9, 14, String.class, "callsignId");

    public static final Property<Hazard> createdOffline = new Property<>(__INSTANCE,
            10, 15, boolean.class, "createdOffline");

    /**
     * Stored as a String and mapped to and from UpdateType through CotUpdateTypeConverter; the
     * last two arguments name the converter and the entity-side type.
     */
    public static final Property<Hazard> updateType = new Property<>(__INSTANCE,
            11, 8, String.class, "updateType",
            false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    public static final Property<Hazard> lastUpdateTeam = new Property<>(__INSTANCE,
            12, 13, String.class, "lastUpdateTeam");

    public static final Property<Hazard> creatorRelation = new Property<>(__INSTANCE,
            13, 17, String.class, "creatorRelation");

    public static final Property<Hazard> creatorType = new Property<>(__INSTANCE,
            14, 16, String.class, "creatorType");

    public static final Property<Hazard> creatorCallsign = new Property<>(__INSTANCE,
            15, 18, String.class, "creatorCallsign");

    public static final Property<Hazard> localIdCallsignPrefix = new Property<>(__INSTANCE,
            16, 19, String.class, "localIdCallsignPrefix");

    public static final Property<Hazard> createdRemotely = new Property<>(__INSTANCE,
            17, 20, boolean.class, "createdRemotely");

    public static final Property<Hazard> createdByUser = new Property<>(__INSTANCE,
            18, 21, boolean.class, "createdByUser");

    /**
     * hazardType has index 19 but id 6, and is stored as the constant name through
     * HazardConverter.
     */
    public static final Property<Hazard> hazardType = new Property<>(__INSTANCE,
            19, 6, String.class, "hazardType",
            false, "hazardType", HazardType.HazardConverter.class, HazardType.class);

    /**
     * A backlink from Hazard to Request: Request_.hazardId holds the Hazard id on each Request,
     * the ToManyGetter returns a Hazard's requests list, and the ToOneGetter returns each
     * Request's hazard side.
     */
    public static final RelationInfo<Hazard, Request> requests =
            new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
                    new ToManyGetter<Hazard, Request>() {
                        @Override
                        public List<Request> getToMany(Hazard sourceEntity) {
                            return sourceEntity.getRequests();
                        }
                    }, Request_.hazardId,
                    new ToOneGetter<Request, Hazard>() {
                        @Override
                        public ToOne<Hazard> getToOne(Request entity) {
                            return entity.getHazard();
                        }
                    });

    /**
     * Ordered by property index, 0 through 19, matching the index argument of each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Hazard>[] __ALL_PROPERTIES = new Property[]{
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
            hazardType
    };

    public static final Property<Hazard> __ID_PROPERTY = id;

    @Internal
    static final class HazardIdGetter implements IdGetter<Hazard> {
        @Override
        public long getId(Hazard object) {
            return object.id;
        }
    }

    @Override
    public Property<Hazard>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Hazard> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Internal
    @Override
    public CursorFactory<Hazard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    @Override
    public IdGetter<Hazard> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<Hazard> getIdProperty() {
        return __ID_PROPERTY;
    }
}
