/*
 * Describes the Request entity to the ObjectBox store: its name, entity id, cursor factory, id
 * getter, the 21 properties that map its fields to stored values, 14 to-one relations and one
 * to-many relation. Each Property pairs a position in __ALL_PROPERTIES with a stored property id.
 * Each to-one relation uses the matching *Id property as its key. The EntityInfo methods near the
 * end only hand back these static constants, and RequestIdGetter reads the id field directly. All
 * members are static and are built top to bottom, so __INSTANCE has to exist before the
 * properties, and the properties have to exist before the array and the relations.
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

public final class Request_ implements EntityInfo<Request> {

  /**
   * Numeric entity type id returned by getEntityId. Search_ uses 5, so each entity type carries
   * its own value.
   */
  public static final int __ENTITY_ID = 3;

  public static final String __ENTITY_NAME = "Request";

  /**
   * Name under which the entity is stored, returned by getDbName. Here it is the same as
   * __ENTITY_NAME.
   */
  public static final String __DB_NAME = "Request";

  public static final Class<Request> __ENTITY_CLASS = Request.class;

  /**
   * Supplies a RequestCursor whenever the store asks getCursorFactory for a cursor over Request
   * objects.
   */
  public static final CursorFactory<Request> __CURSOR_FACTORY = new RequestCursor.Factory();

  @Internal
  static final RequestIdGetter __ID_GETTER = new RequestIdGetter();

  /**
   * This one shared instance is passed to every Property and RelationInfo below. It must be
   * declared before them, because static fields initialize in order and a later declaration would
   * hand them null.
   */
  public static final Request_ __INSTANCE = new Request_();

  /**
   * The first number is the property's position, which matches its index in __ALL_PROPERTIES, and
   * the second is its stored property id. This one is also the property that __ID_PROPERTY refers
   * to.
   */
  public static final Property<Request> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  /**
   * Positions and stored ids need not agree: uid sits at position 1 but has stored id 15. Match
   * stored data by the second number, not the first.
   */
  public static final Property<Request> uid = new Property<>(__INSTANCE, 1, 15, String.class, "uid");
  public static final Property<Request> requestNeed = new Property<>(__INSTANCE, 2, 2, String.class, "requestNeed");
  public static final Property<Request> notes = new Property<>(__INSTANCE, 3, 3, String.class, "notes");
  public static final Property<Request> requestTime = new Property<>(__INSTANCE, 4, 4, long.class, "requestTime");
  public static final Property<Request> resolvedTime = new Property<>(__INSTANCE, 5, 5, long.class, "resolvedTime");
  public static final Property<Request> team = new Property<>(__INSTANCE, 6, 6, String.class, "team");
  /**
   * Each *Id property from here on holds the target id of one to-one relation declared below, and
   * that relation uses it as its key.
   */
  public static final Property<Request> structureId = new Property<>(__INSTANCE, 7, 7, long.class, "structureId", true);
  public static final Property<Request> victimId = new Property<>(__INSTANCE, 8, 8, long.class, "victimId", true);
  public static final Property<Request> vehicleId = new Property<>(__INSTANCE, 9, 9, long.class, "vehicleId", true);
  public static final Property<Request> hazardId = new Property<>(__INSTANCE, 10, 10, long.class, "hazardId", true);
  /**
   * From extraId on, the stored ids run out of order (17, 18, 19, 20, 22, 21, then 11 to 14). If
   * these lines are reordered, each pair of numbers must stay together.
   */
  public static final Property<Request> extraId = new Property<>(__INSTANCE, 11, 17, long.class, "extraId", true);
  public static final Property<Request> shelterId = new Property<>(__INSTANCE, 12, 18, long.class, "shelterId", true);
  public static final Property<Request> helicopterId = new Property<>(__INSTANCE, 13, 19, long.class, "helicopterId", true);
  public static final Property<Request> floodId = new Property<>(__INSTANCE, 14, 20, long.class, "floodId", true);
  public static final Property<Request> otherId = new Property<>(__INSTANCE, 15, 22, long.class, "otherId", true);
  public static final Property<Request> targetedSearchId = new Property<>(__INSTANCE, 16, 21, long.class, "targetedSearchId", true);
  public static final Property<Request> structurePartitionId = new Property<>(__INSTANCE, 17, 11, long.class, "structurePartitionId", true);
  public static final Property<Request> structureRoomsId = new Property<>(__INSTANCE, 18, 12, long.class, "structureRoomsId", true);
  public static final Property<Request> structureFloorId = new Property<>(__INSTANCE, 19, 13, long.class, "structureFloorId", true);
  public static final Property<Request> alertTaskId = new Property<>(__INSTANCE, 20, 14, long.class, "alertTaskId", true);

  /**
   * Listed in position order, so entry i is the property built with position i. The array must
   * come after the property fields, or it would collect nulls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<Request>[] __ALL_PROPERTIES = new Property[]{
      id,
      uid,
      requestNeed,
      notes,
      requestTime,
      resolvedTime,
      team,
      structureId,
      victimId,
      vehicleId,
      hazardId,
      extraId,
      shelterId,
      helicopterId,
      floodId,
      otherId,
      targetedSearchId,
      structurePartitionId,
      structureRoomsId,
      structureFloorId,
      alertTaskId,
  };

  public static final Property<Request> __ID_PROPERTY = id;

  /**
   * Each to-one RelationInfo links Request to a target entity's info and names the *Id property
   * that holds the key. It also gives a getter that hands the store the ToOne field of a given
   * Request, which the store then loads or fills.
   */
  public static final RelationInfo<Request, Structure> structure =
      new RelationInfo<>(__INSTANCE, Structure_.__INSTANCE, structureId,
              new ToOneGetter<Request, Structure>() {
                @Override
                public ToOne<Structure> getToOne(Request entity) {
                  return entity.getStructure();
                }
              }
      );

  public static final RelationInfo<Request, Victim> victim =
      new RelationInfo<>(__INSTANCE, Victim_.__INSTANCE, victimId,
              new ToOneGetter<Request, Victim>() {
                @Override
                public ToOne<Victim> getToOne(Request entity) {
                  return entity.getVictim();
                }
              }
      );

  public static final RelationInfo<Request, Vehicle> vehicle =
      new RelationInfo<>(__INSTANCE, Vehicle_.__INSTANCE, vehicleId,
              new ToOneGetter<Request, Vehicle>() {
                @Override
                public ToOne<Vehicle> getToOne(Request entity) {
                  return entity.getVehicle();
                }
              }
      );

  public static final RelationInfo<Request, Hazard> hazard =
      new RelationInfo<>(__INSTANCE, Hazard_.__INSTANCE, hazardId,
              new ToOneGetter<Request, Hazard>() {
                @Override
                public ToOne<Hazard> getToOne(Request entity) {
                  return entity.getHazard();
                }
              }
      );

  public static final RelationInfo<Request, Extra> extra =
      new RelationInfo<>(__INSTANCE, Extra_.__INSTANCE, extraId,
              new ToOneGetter<Request, Extra>() {
                @Override
                public ToOne<Extra> getToOne(Request entity) {
                  return entity.getExtra();
                }
              }
      );

  public static final RelationInfo<Request, Shelter> shelter =
      new RelationInfo<>(__INSTANCE, Shelter_.__INSTANCE, shelterId,
              new ToOneGetter<Request, Shelter>() {
                @Override
                public ToOne<Shelter> getToOne(Request entity) {
                  return entity.getShelter();
                }
              }
      );

  public static final RelationInfo<Request, Helicopter> helicopter =
      new RelationInfo<>(__INSTANCE, Helicopter_.__INSTANCE, helicopterId,
              new ToOneGetter<Request, Helicopter>() {
                @Override
                public ToOne<Helicopter> getToOne(Request entity) {
                  return entity.getHelicopter();
                }
              }
      );

  public static final RelationInfo<Request, Flood> flood =
      new RelationInfo<>(__INSTANCE, Flood_.__INSTANCE, floodId,
              new ToOneGetter<Request, Flood>() {
                @Override
                public ToOne<Flood> getToOne(Request entity) {
                  return entity.getFlood();
                }
              }
      );

  public static final RelationInfo<Request, Other> other =
      new RelationInfo<>(__INSTANCE, Other_.__INSTANCE, otherId,
              new ToOneGetter<Request, Other>() {
                @Override
                public ToOne<Other> getToOne(Request entity) {
                  return entity.getOther();
                }
              }
      );

  public static final RelationInfo<Request, TargetedSearch> targetedSearch =
      new RelationInfo<>(__INSTANCE, TargetedSearch_.__INSTANCE, targetedSearchId,
              new ToOneGetter<Request, TargetedSearch>() {
                @Override
                public ToOne<TargetedSearch> getToOne(Request entity) {
                  return entity.getTargetedSearch();
                }
              }
      );

  public static final RelationInfo<Request, StructurePartition> structurePartition =
      new RelationInfo<>(__INSTANCE, StructurePartition_.__INSTANCE, structurePartitionId,
              new ToOneGetter<Request, StructurePartition>() {
                @Override
                public ToOne<StructurePartition> getToOne(Request entity) {
                  return entity.getStructurePartition();
                }
              }
      );

  public static final RelationInfo<Request, StructureRoom> structureRooms =
      new RelationInfo<>(__INSTANCE, StructureRoom_.__INSTANCE, structureRoomsId,
              new ToOneGetter<Request, StructureRoom>() {
                @Override
                public ToOne<StructureRoom> getToOne(Request entity) {
                  return entity.getStructureRooms();
                }
              }
      );

  public static final RelationInfo<Request, StructureFloor> structureFloor =
      new RelationInfo<>(__INSTANCE, StructureFloor_.__INSTANCE, structureFloorId,
              new ToOneGetter<Request, StructureFloor>() {
                @Override
                public ToOne<StructureFloor> getToOne(Request entity) {
                  return entity.getStructureFloor();
                }
              }
      );

  /**
   * Last of the to-one relations; like the others, it depends on its key property (alertTaskId)
   * being initialized above it.
   */
  public static final RelationInfo<Request, AlertTask> alertTask =
      new RelationInfo<>(__INSTANCE, AlertTask_.__INSTANCE, alertTaskId,
              new ToOneGetter<Request, AlertTask>() {
                @Override
                public ToOne<AlertTask> getToOne(Request entity) {
                  return entity.getAlertTask();
                }
              }
      );

  /**
   * This to-many relation has no key of its own on Request. The matching updates are found through
   * each RequestStatusUpdate's requestsId property, so the link is stored only on the update side.
   */
  public static final RelationInfo<Request, RequestStatusUpdate> requestStatusUpdates =
      new RelationInfo<>(__INSTANCE, RequestStatusUpdate_.__INSTANCE,
              new ToManyGetter<Request, RequestStatusUpdate>() {
                @Override
                public List<RequestStatusUpdate> getToMany(Request entity) {
                  // Returns the list field of the Request that holds its related updates.
                  return entity.getRequestStatusUpdates();
                }
              }
              , RequestStatusUpdate_.requestsId
              , new ToOneGetter<RequestStatusUpdate, Request>() {
                @Override
                public ToOne<Request> getToOne(RequestStatusUpdate entity) {
                  // Reverse side of the link: the ToOne on an update that points back at the
                  // Request it belongs to.
                  return entity.getRequests();
                }
              }
      );

  /**
   * The EntityInfo getters below return the static constants above unchanged, so every call yields
   * the same shared objects.
   */
  @Override
  public Class<Request> getEntityClass() {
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
  public Property<Request>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Request> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public CursorFactory<Request> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public IdGetter<Request> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * Id accessor handed out by getIdGetter. It reads the package-visible id field directly instead
   * of calling a getter.
   */
  @Internal
  static final class RequestIdGetter implements IdGetter<Request> {
    @Override
    public long getId(Request object) {
      return object.id;
    }
  }
}
