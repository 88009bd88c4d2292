/*
 * Describes the RequestStatusUpdate entity to ObjectBox: one Property per stored column, the
 * to-one relation to Request, the names, the cursor factory and an id reader, all exposed through
 * the EntityInfo methods. The cursor takes its column ids from these Property objects, and the
 * entity's ToOne is built from the requests relation info. A change to a property here must
 * therefore match both the cursor and the entity.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class RequestStatusUpdate_ implements EntityInfo<RequestStatusUpdate> {
    /**
     * The single instance that each Property and the relation refer to as their owning entity.
     */
    public final static RequestStatusUpdate_ __INSTANCE = new RequestStatusUpdate_();
    
    /**
     * The arguments after the instance are the position in __ALL_PROPERTIES and the property id
     * the cursor sends; for example, lat sits at position 1 with id 2.
     */
    public final static Property<RequestStatusUpdate> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    
    public final static Property<RequestStatusUpdate> lat = new Property<>(__INSTANCE, 1, 2, Double.class, "lat");
    
    public final static Property<RequestStatusUpdate> lon = new Property<>(__INSTANCE, 2, 3, Double.class, "lon");
    
    /**
     * Stored as a String but read as StatusType through StatusTypeConverter.
     */
    public final static Property<RequestStatusUpdate> statusType = new Property<>(__INSTANCE, 3, 4, String.class, "statusType", false, "statusType", RequestStatusUpdate.StatusTypeConverter.class, RequestStatusUpdate.StatusType.class);
    
    public final static Property<RequestStatusUpdate> notes = new Property<>(__INSTANCE, 4, 5, String.class, "notes");
    
    public final static Property<RequestStatusUpdate> timeStamp = new Property<>(__INSTANCE, 5, 6, long.class, "timeStamp");
    
    public final static Property<RequestStatusUpdate> byUser = new Property<>(__INSTANCE, 6, 7, String.class, "byUser");
    
    /**
     * requestsId has no field on the entity; the cursor fills it from the requests ToOne's target
     * id.
     */
    public final static Property<RequestStatusUpdate> requestsId = new Property<>(__INSTANCE, 7, 8, long.class, "requestsId", true);
    
    /**
     * Listed in the same order as the position argument of each Property, from 0 to 7.
     */
    @SuppressWarnings("unchecked")
    public final static Property<RequestStatusUpdate>[] __ALL_PROPERTIES = new Property[]{
        id,
        lat,
        lon,
        statusType,
        notes,
        timeStamp,
        byUser,
        requestsId
    };
    
    public final static Property<RequestStatusUpdate> __ID_PROPERTY = id;
    
    /**
     * Ties a RequestStatusUpdate to its Request through requestsId; the getter gives the library
     * the entity's ToOne to read or set.
     */
    public static final RelationInfo<RequestStatusUpdate, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
            requestsId, new ToOneGetter<RequestStatusUpdate, Request>() {
        @Override
        public ToOne<Request> getToOne(RequestStatusUpdate entity) {
            return entity.getRequests();
        }
    }
    );
    
    public final static String __DB_NAME = "RequestStatusUpdate";
    
    public final static String __ENTITY_NAME = "RequestStatusUpdate";
    
    public final static Class<RequestStatusUpdate> __ENTITY_CLASS = RequestStatusUpdate.class;
    
    /**
     * Shared factory the library uses to open a RequestStatusUpdateCursor within a transaction.
     */
    public final static CursorFactory<RequestStatusUpdate> __CURSOR_FACTORY = new RequestStatusUpdateCursor.Factory();
    
    /**
     * Package-private; the cursor's getId delegates to it.
     */
    @Internal
    final static RequestStatusUpdateIdGetter __ID_GETTER = new RequestStatusUpdateIdGetter();
    
    public final static int __ENTITY_ID = 4;
    
    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }
    
    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
    
    @Override
    public Class<RequestStatusUpdate> getEntityClass() {
        return __ENTITY_CLASS;
    }
    
    @Override
    public String getDbName() {
        return __DB_NAME;
    }
    
    @Override
    public Property<RequestStatusUpdate>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }
    
    @Override
    public Property<RequestStatusUpdate> getIdProperty() {
        return __ID_PROPERTY;
    }
    
    @Override
    public IdGetter<RequestStatusUpdate> getIdGetter() {
        return __ID_GETTER;
    }
    
    @Override
    public CursorFactory<RequestStatusUpdate> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    
    /**
     * Reads the id field directly; it stays 0 until a put has stored the assigned id on the
     * entity.
     */
    @Internal
    static final class RequestStatusUpdateIdGetter implements IdGetter<RequestStatusUpdate> {
        @Override
        public long getId(RequestStatusUpdate object) {
            return object.id;
        }
    }
}
