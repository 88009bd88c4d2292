/*
 * Describes StructureEntry to ObjectBox: entity id 7, its names, the three properties with their
 * ordinals and ids, the id getter and the cursor factory. The store reads these through the
 * EntityInfo getters, while StructureEntryCursor reads the property ids straight from the static
 * Property fields. put addresses columns by these ids, so changing one sends values to a different
 * column.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity {@link StructureEntry}.
 */
public final class StructureEntry_ implements EntityInfo<StructureEntry> {

    public final static String __DB_NAME = "StructureEntry";
    public final static int __ENTITY_ID = 7;
    public final static String __ENTITY_NAME = "StructureEntry";
    public final static Class<StructureEntry> __ENTITY_CLASS = StructureEntry.class;


    public final static CursorFactory<StructureEntry> __CURSOR_FACTORY = new StructureEntryCursor.Factory();
    @Internal
    final static StructureEntryIdGetter __ID_GETTER = new StructureEntryIdGetter();


    /**
     * Must be created before the Property fields below, which receive it as their owner; moved
     * below them, they would be built with a null entity.
     */
    public final static StructureEntry_ __INSTANCE = new StructureEntry_();


    /**
     * Ordinal 0 and property id 1; the extra arguments mark it apart from the data properties, and
     * __ID_PROPERTY refers to it.
     */
    public final static Property<StructureEntry> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Property id 2 is the __ID_level value that StructureEntryCursor passes with the level int.
     */
    public final static Property<StructureEntry> level = new Property<>(__INSTANCE, 1, 2, int.class, "level");

    /**
     * Property id 3 is the __ID_wall value used for the string slot in put.
     */
    public final static Property<StructureEntry> wall = new Property<>(__INSTANCE, 2, 3, String.class, "wall");

    /**
     * Listed in ordinal order: id 0, level 1, wall 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<StructureEntry>[] __ALL_PROPERTIES = new Property[]{
            id,
            level,
            wall
    };

    public final static Property<StructureEntry> __ID_PROPERTY = id;


    @Override
    public Property<StructureEntry>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StructureEntry> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StructureEntry> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StructureEntry> getCursorFactory() {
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
    public Class<StructureEntry> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Internal
    static final class StructureEntryIdGetter implements IdGetter<StructureEntry> {
        @Override
        public long getId(StructureEntry object) {
            // Reads the field directly; an entity that was never put reports 0, because nothing
            // else sets it.
            return object.id;
        }
    }

}
