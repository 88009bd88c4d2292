/*
 * Describes the TargetedSearch entity to ObjectBox: its name, numeric id, Java class, cursor
 * factory, id getter, one Property per persisted field, and a to-many relation to Request. The
 * EntityInfo getters only hand back these static constants, so queries and the store read the same
 * objects. Static fields initialise in textual order, which is why __INSTANCE sits above the
 * Property and RelationInfo constants that take it as their owning entity.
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
 * Properties for entity "TargetedSearch". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TargetedSearch_ implements EntityInfo<TargetedSearch> {

    // Leading underscores for static constants to avoid clashes with property names

    public static final String __ENTITY_NAME = "TargetedSearch";

    /**
     * The stored name equals the entity name, so getDbName and getEntityName return equal strings.
     */
    public static final String __DB_NAME = "TargetedSearch";

    public static final int __ENTITY_ID = 19;

    public static final Class<TargetedSearch> __ENTITY_CLASS = TargetedSearch.class;

    /**
     * getCursorFactory returns this factory, which is how the store gets a TargetedSearchCursor to
     * write and read records.
     */
    public static final CursorFactory<TargetedSearch> __CURSOR_FACTORY = new TargetedSearchCursor.Factory();

    /**
     * Supplies the id of a TargetedSearch object without reflection, through getIdGetter.
     */
    @Internal
    static final TargetedSearchIdGetter __ID_GETTER = new TargetedSearchIdGetter();

    /**
     * Must stay above the Property constants and the relation: moved below them, it would still be
     * null when they are built.
     */
    public final static TargetedSearch_ __INSTANCE = new TargetedSearch_();

    /**
     * Ordinal 0 with property id 1; the extra arguments mark it as the id property, stored under
     * the name "id".
     */
    public final static Property<TargetedSearch> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<TargetedSearch> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public final static Property<TargetedSearch> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");
    public final static Property<TargetedSearch> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");
    public final static Property<TargetedSearch> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");
    public final static Property<TargetedSearch> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");
    /**
     * Ordinal and property id need not agree: creatorUid is the seventh property (ordinal 6) but
     * has property id 10, while lastUpdateMillis, ordinal 7, has id 8.
     */
    public final static Property<TargetedSearch> creatorUid = new Property<>(__INSTANCE, 6, 10, String.class, "creatorUid");
    public final static Property<TargetedSearch> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");
    public final static Property<TargetedSearch> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 11, String.class, "lastUpdateCallsign");
    public final static Property<TargetedSearch> callsignId = new Property<>(__INSTANCE, 9, 13, String.class, "callsignId");
    public final static Property<TargetedSearch> createdOffline = new Property<>(__INSTANCE, 10, 14, boolean.class, "createdOffline");
    /**
     * The UpdateType enum is stored as a String through CotUpdateTypeConverter, which writes the
     * constant's name (REMOTE becomes "REMOTE") and maps null to null both ways.
     */
    public final static Property<TargetedSearch> updateType = new Property<>(__INSTANCE, 11, 7, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);
    public final static Property<TargetedSearch> lastUpdateTeam = new Property<>(__INSTANCE, 12, 12, String.class, "lastUpdateTeam");
    public final static Property<TargetedSearch> creatorRelation = new Property<>(__INSTANCE, 13, 16, String.class, "creatorRelation");
    public final static Property<TargetedSearch> creatorType = new Property<>(__INSTANCE, 14, 15, String.class, "creatorType");
    public final static Property<TargetedSearch> creatorCallsign = new Property<>(__INSTANCE, 15, 17, String.class, "creatorCallsign");
    public final static Property<TargetedSearch> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 18, String.class, "localIdCallsignPrefix");
    public final static Property<TargetedSearch> createdRemotely = new Property<>(__INSTANCE, 17, 19, boolean.class, "createdRemotely");
    public final static Property<TargetedSearch> createdByUser = new Property<>(__INSTANCE, 18, 20, boolean.class, "createdByUser");

    /**
     * Holds the 19 properties in ordinal order, 0 to 18, so each property's position matches its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TargetedSearch>[] __ALL_PROPERTIES = new Property[]{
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

    public final static Property<TargetedSearch> __ID_PROPERTY = id;

    @Override
    public Property<TargetedSearch>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TargetedSearch> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TargetedSearch> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TargetedSearch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TargetedSearch> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class TargetedSearchIdGetter implements IdGetter<TargetedSearch> {
        @Override
        public long getId(TargetedSearch object) {
            // Reads the field directly, so the result is whatever id the last put wrote back into
            // the object.
            return object.id;
        }
    }

    /** To-many relation "requests" defined in Request. */
    public final static RelationInfo<TargetedSearch, Request> requests =
        new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
            new ToManyGetter<TargetedSearch, Request>() {
                @Override
                public List<Request> getToMany(TargetedSearch entity) {
                    // The to-many side is the Request list held by the TargetedSearch itself,
                    // linked back through Request_.targetedSearchId.
                    return entity.getRequests();
                }
            },
        Request_.targetedSearchId,
            new ToOneGetter<Request, TargetedSearch>() {
                @Override
                public ToOne<TargetedSearch> getToOne(Request entity) {
                    // The opposite side: each Request's to-one points at its TargetedSearch, and
                    // this backlink is what fills the to-many list.
                    return entity.getTargetedSearch();
                }
            }
        );
}
