/*
 * Static metadata that ObjectBox uses for AlertTask: the entity name and id, the three property
 * descriptors used in queries, the cursor factory, the id getter and the requests relation.
 * AlertTaskCursor reads property ids from here, and the getters return these same constants.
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
 * Properties for entity "AlertTask". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AlertTask_ implements EntityInfo<AlertTask> {

    public final static String __DB_NAME = "AlertTask";
    /**
     * Must match getEntityId below, which returns 1.
     */
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "AlertTask";
    public final static Class<AlertTask> __ENTITY_CLASS = AlertTask.class;
    public final static CursorFactory<AlertTask> __CURSOR_FACTORY = new AlertTaskCursor.Factory();
    @Internal
    final static AlertTaskIdGetter __ID_GETTER = new AlertTaskIdGetter();
    public final static AlertTask_ __INSTANCE = new AlertTask_();

    /**
     * The arguments are the entity info, the property's position in __ALL_PROPERTIES, its model
     * id, its Java type, its name, an id flag and its database name. The positions run 0 to 2 and
     * the model ids run 1 to 3.
     */
    public final static Property<AlertTask> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public final static Property<AlertTask> description = new Property<>(__INSTANCE, 1, 2, String.class, "description");
    /**
     * Declared with String as the stored type and AlertTypeConverter with AlertType as the entity
     * type, so queries on this property use the enum's name strings.
     */
    public final static Property<AlertTask> statusType = new Property<AlertTask>(__INSTANCE, 2, 3, String.class, "statusType", false, "statusType", AlertTask.AlertTypeConverter.class, AlertTask.AlertType.class);

    @SuppressWarnings("unchecked")
    public final static Property<AlertTask>[] __ALL_PROPERTIES = new Property[]{
            id,
            description,
            statusType
    };
    public final static Property<AlertTask> __ID_PROPERTY = id;

    /**
     * Describes the backlink: a request belongs to a task when its alertTaskId points at it. The
     * ToMany getter reads the task side and the ToOne getter reads Request.getAlertTask.
     */
    public final static RelationInfo<AlertTask, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE, new ToManyGetter<AlertTask, Request>() {
        @Override
        public List<Request> getToMany(AlertTask entity) {
            return entity.getRequests();
        }
    }, Request_.alertTaskId, new ToOneGetter<Request, AlertTask>() {
        @Override
        public ToOne<AlertTask> getToOne(Request entity) {
            return entity.getAlertTask();
        }
    });

    @Override
    public Property<AlertTask>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AlertTask> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * This and getEntityName return the same literal as __DB_NAME and __ENTITY_NAME.
     */
    @Override
    public String getDbName() {
        return "AlertTask";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "AlertTask";
    }

    @Override
    public Class<AlertTask> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public CursorFactory<AlertTask> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<AlertTask> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the package-visible id field directly, so it returns 0 for a task that has not been
     * put yet.
     */
    @Internal
    final static class AlertTaskIdGetter implements IdGetter<AlertTask> {
        @Override
        public long getId(AlertTask object) {
            return object.id;
        }
    }
}
