/*
 * Describes the Extra entity to the ObjectBox store: its database name, entity id 15, one Property
 * per persisted field, the id accessor, the cursor factory and the backlinked requests relation to
 * Request. Each Property pairs an ordinal, which is its index in __ALL_PROPERTIES, with a model
 * property id, and queries and cursors refer to fields through these objects. __INSTANCE must be
 * declared before the Property and RelationInfo fields, because each is built with it and Java
 * runs static initializers in textual order, so moving it lower would hand them null. The
 * overridden getters return these same static values to the store.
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
 * Properties for entity "Extra". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Extra_ implements EntityInfo<Extra> {

    public final static String __DB_NAME = "Extra";

    /**
     * Entity id of Extra in the store model; getEntityId returns the same number as a literal, so
     * the two must be changed together.
     */
    public final static int __ENTITY_ID = 15;

    public final static String __ENTITY_NAME = "Extra";

    public final static Class<Extra> __ENTITY_CLASS = Extra.class;

    /**
     * Gives the store a cursor for reading and writing Extra objects, in the same way
     * FloodCursor.Factory does for Flood.
     */
    public final static CursorFactory<Extra> __CURSOR_FACTORY = new ExtraCursor.Factory();

    /**
     * Package-private accessor that the store uses to read an object's id without reflection.
     */
    @Internal
    final static ExtraIdGetter __ID_GETTER = new ExtraIdGetter();

    public final static Extra_ __INSTANCE = new Extra_();

    /**
     * Primary key: ordinal 0, model id 1, the true flag marks it as the id property, and its
     * database name is "id".
     */
    public final static Property<Extra> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public final static Property<Extra> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

    public final static Property<Extra> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

    public final static Property<Extra> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");

    public final static Property<Extra> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");

    public final static Property<Extra> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");

    /**
     * From here on the ordinal and model id differ (creatorUid is ordinal 6 but id 10), so any
     * code that addresses a field must use Property.id, not the field's position.
     */
    public final static Property<Extra> creatorUid = new Property<>(__INSTANCE, 6, 10, String.class, "creatorUid");

    public final static Property<Extra> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");

    public final static Property<Extra> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 11, String.class, "lastUpdateCallsign");

    public final static Property<Extra> callsignId = new Property<>(__INSTANCE, 9, 14, String.class, "callsignId");

    public final static Property<Extra> createdOffline = new Property<>(__INSTANCE, 10, 15, boolean.class, "createdOffline");

    /**
     * Held as an UpdateType on the entity but stored as a String through CotUpdateTypeConverter;
     * the two trailing class arguments record that mapping.
     */
    public final static Property<Extra> updateType = new Property<>(__INSTANCE, 11, 7, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

    public final static Property<Extra> lastUpdateTeam = new Property<>(__INSTANCE, 12, 13, String.class, "lastUpdateTeam");

    public final static Property<Extra> creatorRelation = new Property<>(__INSTANCE, 13, 17, String.class, "creatorRelation");

    public final static Property<Extra> creatorType = new Property<>(__INSTANCE, 14, 16, String.class, "creatorType");

    public final static Property<Extra> creatorCallsign = new Property<>(__INSTANCE, 15, 18, String.class, "creatorCallsign");

    public final static Property<Extra> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 19, String.class, "localIdCallsignPrefix");

    public final static Property<Extra> createdRemotely = new Property<>(__INSTANCE, 17, 20, boolean.class, "createdRemotely");

    public final static Property<Extra> createdByUser = new Property<>(__INSTANCE, 18, 21, boolean.class, "createdByUser");

    /**
     * The one property this entity has beyond the set Flood_ declares, stored as a String through
     * ExtraTypeConverter.
     */
    public final static Property<Extra> type = new Property<>(__INSTANCE, 19, 12, String.class, "type", false, "type", com.galdetix.android.wasp.model.ExtraType.ExtraTypeConverter.class, com.galdetix.android.wasp.model.ExtraType.class);

    /**
     * Kept in ordinal order so each entry's index equals the second argument of its Property; a
     * new field is appended here with the next ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Extra>[] __ALL_PROPERTIES = new Property[]{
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
            type
    };

    public final static Property<Extra> __ID_PROPERTY = id;

    /**
     * Joins each Extra to the Request objects whose extraId link points at it: the to-many side is
     * read through Extra.getRequests(), the to-one side through Request.getExtra(), and
     * Request_.extraId is the stored property that holds the link.
     */
    public final static RelationInfo<Extra, Request> requests = new RelationInfo<>(
            __INSTANCE,
            Request_.__INSTANCE,
            new ToManyGetter<Extra, Request>() {
                @Override
                public List<Request> getToMany(Extra entity){
                    return entity.getRequests();
                }
            },
            Request_.extraId,
            new ToOneGetter<Request, Extra>() {
                @Override
                public ToOne<Extra> getToOne(Request entity){
                    return entity.getExtra();
                }
            }

    );

    @Override
    public Property<Extra>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Extra> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Extra> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Extra> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Same value as __DB_NAME, repeated as a literal; keep both in step.
     */
    @Override
    public String getDbName() {
        return "Extra";
    }

    @Override
    public Class<Extra> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public String getEntityName() {
        // Same value as __ENTITY_NAME, repeated as a literal.
        return "Extra";
    }

    @Internal
    static final class ExtraIdGetter implements IdGetter<Extra> {
        @Override
        public long getId(Extra object) {
            // Reads the id field directly; a value of 0 means the object has not been stored yet.
            return object.id;
        }
    }

}
