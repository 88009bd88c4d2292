/*
 * Describes the Search entity to ObjectBox: entity id 5, its name, cursor factory, id getter,
 * seven properties, and the to-one structure relation keyed by structureId. SearchCursor reads the
 * stored property ids defined here to lay out each put, and Search builds its structure field from
 * the relation below. The EntityInfo methods only return these static constants.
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

public final class Search_ implements EntityInfo<Search> {

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "Search";

  public static final String __DB_NAME = "Search";

  public static final Class<Search> __ENTITY_CLASS = Search.class;

  public static final CursorFactory<Search> __CURSOR_FACTORY = new SearchCursor.Factory();

  @Internal
  static final SearchIdGetter __ID_GETTER = new SearchIdGetter();

  /**
   * Must come before the properties and the relation, which receive it during static
   * initialization.
   */
  public static final Search_ __INSTANCE = new Search_();

  /**
   * Positions here run 0 to 6, in step with __ALL_PROPERTIES, while stored ids run 1 to 7.
   * SearchCursor passes the stored ids to its collect call.
   */
  public static final Property<Search> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<Search> startTime = new Property<>(__INSTANCE, 1, 2, long.class, "startTime");
  public static final Property<Search> endTime = new Property<>(__INSTANCE, 2, 3, long.class, "endTime");
  /**
   * Carries the converter and the enum class, so the status is read as a SearchStatus while it is
   * stored as a String.
   */
  public static final Property<Search> searchStatus = new Property<>(__INSTANCE, 3, 4, String.class, "searchStatus", false, "searchStatus", Search.SearchStatusConverter.class, Search.SearchStatus.class);

  public static final Property<Search> completedAreas = new Property<>(__INSTANCE, 4, 5, String.class, "completedAreas");
  public static final Property<Search> byTeam = new Property<>(__INSTANCE, 5, 6, String.class, "byTeam");
  public static final Property<Search> structureId = new Property<>(__INSTANCE, 6, 7, long.class, "structureId", true);

  @SuppressWarnings("unchecked")
  public static final Property<Search>[] __ALL_PROPERTIES = new Property[]{
    id,
    startTime,
    endTime,
    searchStatus,
    completedAreas,
    byTeam,
    structureId,
  };

  public static final Property<Search> __ID_PROPERTY = id;

  @Override
  public Class<Search> getEntityClass() {
    return __ENTITY_CLASS;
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
  public Property<Search>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Search> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<Search> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<Search> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Declared after structureId, which it uses as its key. The getter returns the ToOne field of a
   * given Search for the store to load or set.
   */
  public static final RelationInfo<Search, Structure> structure =
    new RelationInfo<>(
      __INSTANCE,
      Structure_.__INSTANCE,
      structureId,
      new ToOneGetter<Search, Structure>() {
        @Override
        public ToOne<Structure> getToOne(Search entity) {
          return entity.getStructure();
        }
      }
    );

  @Internal
  static final class SearchIdGetter implements IdGetter<Search> {
    @Override
    public long getId(Search object) {
      return object.id;
    }
  }
}
