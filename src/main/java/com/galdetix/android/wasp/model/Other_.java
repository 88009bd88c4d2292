/*
 * Describes the persisted "Other" entity to ObjectBox: its name and numeric id, one Property per
 * stored field, the id accessor, the cursor factory and two to-many relations. Query code refers
 * to fields through these constants, and the store reads the same objects through the EntityInfo
 * methods at the bottom. Static fields initialise top to bottom, so __INSTANCE must be created
 * before any Property or RelationInfo that is passed it. The static block then fills __ID_PROPERTY
 * and __ALL_PROPERTIES once every property exists.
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
 * Properties for entity "Other". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Other_ implements EntityInfo<Other> {

  public static final String __DB_NAME = "Other";

  /**
   * getEntityId() returns the same 20 as a literal, so the two must be changed together.
   */
  public static final int __ENTITY_ID = 20;

  public static final String __ENTITY_NAME = "Other";

  public static final Class<Other> __ENTITY_CLASS = Other.class;

  /**
   * The cursor factory is what the store uses to read and write Other rows; it is handed out
   * unchanged by getCursorFactory().
   */
  public static final CursorFactory<Other> __CURSOR_FACTORY = new OtherCursor.Factory();

  @Internal
  static final OtherIdGetter __ID_GETTER = new OtherIdGetter();

  /**
   * Declared above every Property so that each of them receives this instance rather than null
   * during class initialisation.
   */
  public static final Other_ __INSTANCE = new Other_();

  public static final Property<Other>[] __ALL_PROPERTIES;
  /**
   * Arguments are the owning entity, the ordinal (position in __ALL_PROPERTIES), the property id,
   * the Java type and the name; the extra true and "id" mark this as the id property with its
   * database name.
   */
  public static final Property<Other> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
      "id");

  public static final Property<Other> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");

  public static final Property<Other> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");

  /**
   * lat and lon use boxed Double, so a missing position can be stored as null, unlike the
   * primitive int counts below.
   */
  public static final Property<Other> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");

  public static final Property<Other> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");

  public static final Property<Other> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");

  public static final Property<Other> creatorUid = new Property<>(__INSTANCE, 6, 7, String.class, "creatorUid");

  public static final Property<Other> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");

  public static final Property<Other> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 9, String.class, "lastUpdateCallsign");

  public static final Property<Other> callsignId = new Property<>(__INSTANCE, 9, 10, String.class, "callsignId");

  public static final Property<Other> createdOffline = new Property<>(__INSTANCE, 10, 11, boolean.class, "createdOffline");

  /**
   * The stored column is a String, and UpdateType.CotUpdateTypeConverter converts it to and from
   * the UpdateType value the entity exposes.
   */
  public static final Property<Other> updateType = new Property<>(__INSTANCE, 11, 12, String.class, "updateType", false, "updateType", UpdateType.CotUpdateTypeConverter.class, UpdateType.class);

  public static final Property<Other> lastUpdateTeam = new Property<>(__INSTANCE, 12, 13, String.class, "lastUpdateTeam");

  public static final Property<Other> creatorRelation = new Property<>(__INSTANCE, 13, 14, String.class, "creatorRelation");

  public static final Property<Other> creatorType = new Property<>(__INSTANCE, 14, 15, String.class, "creatorType");

  public static final Property<Other> creatorCallsign = new Property<>(__INSTANCE, 15, 16, String.class, "creatorCallsign");

  public static final Property<Other> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 17, String.class, "localIdCallsignPrefix");

  public static final Property<Other> createdRemotely = new Property<>(__INSTANCE, 17, 18, boolean.class, "createdRemotely");

  /**
   * Ordinal and property id differ from here on: createdByUser is ordinal 18 but id 23, and
   * subtype is ordinal 25 but id 33. The ordinal must follow array position, while the id is the
   * property's own fixed number.
   */
  public static final Property<Other> createdByUser = new Property<>(__INSTANCE, 18, 23, boolean.class, "createdByUser");

  public static final Property<Other> potentialVictimCount = new Property<>(__INSTANCE, 19, 26, int.class, "potentialVictimCount");

  public static final Property<Other> confirmedVictimCount = new Property<>(__INSTANCE, 20, 27, int.class, "confirmedVictimCount");

  public static final Property<Other> potentialCasualtiesCount = new Property<>(__INSTANCE, 21, 28, int.class, "potentialCasualtiesCount");

  public static final Property<Other> confirmedCasualtiesCount = new Property<>(__INSTANCE, 22, 29, int.class, "confirmedCasualtiesCount");

  public static final Property<Other> yamlCotType = new Property<>(__INSTANCE, 23, 24, String.class, "yamlCotType");

  public static final Property<Other> hazards = new Property<>(__INSTANCE, 24, 25, String.class, "hazards");

  public static final Property<Other> subtype = new Property<>(__INSTANCE, 25, 33, String.class, "subtype");
  /**
   * Assigned in the static block below, after id exists.
   */
  public static final Property<Other> __ID_PROPERTY;
  /**
   * Links Other.getVictims() to the Victim side: Victim_.otherId holds the parent id, and the
   * getter returns each Victim's ToOne<Other> that the list is built from.
   */
  public static final RelationInfo<Other, Victim> victims = new RelationInfo<>(__INSTANCE, Victim_.__INSTANCE,
      new ToManyGetter<Other, Victim>() {
        @Override
        public List<Victim> getToMany(Other entity) {
          return entity.getVictims();
        }
      }, Victim_.otherId, new ToOneGetter<Victim, Other>() {
        @Override
        public ToOne<Other> getToOne(Victim entity) {
          return entity.getOther();
        }
      });

  /**
   * Same arrangement as victims, but for requests: each Request's other relation, stored in
   * Request_.otherId, points back to this entity.
   */
  public static final RelationInfo<Other, Request> requests = new RelationInfo<>(__INSTANCE, Request_.__INSTANCE,
      new ToManyGetter<Other, Request>() {
        @Override
        public List<Request> getToMany(Other entity) {
          return entity.getRequests();
        }
      }, Request_.otherId, new ToOneGetter<Request, Other>() {
        @Override
        public ToOne<Other> getToOne(Request entity) {
          return entity.getOther();
        }
      });

  static {
    __ID_PROPERTY = id;
    // The order here must match each property's ordinal, 0 to 25.
    __ALL_PROPERTIES = new Property[]{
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
        potentialVictimCount,
        confirmedVictimCount,
        potentialCasualtiesCount,
        confirmedCasualtiesCount,
        yamlCotType,
        hazards,
        subtype
    };
  }

  @Override
  public Property<Other>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public CursorFactory<Other> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    // Same value as __DB_NAME, written as a literal.
    return "Other";
  }

  @Override
  public Class<Other> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return "Other";
  }

  @Override
  public IdGetter<Other> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public Property<Other> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public int getEntityId() {
    return 20;
  }

  @Internal
  static final class OtherIdGetter implements IdGetter<Other> {
    @Override
    public long getId(Other object) {
      return object.id;
    }
  }
}
