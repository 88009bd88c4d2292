/*
 * Shelter_ is the ObjectBox metadata for Shelter. It holds one Property per stored field, the
 * array of all of them, the id property, the entity names and entity id, the cursor factory and id
 * getter, and the relation info for the requests and victims backlinks. ShelterCursor reads
 * property ids from here when writing, and queries can use the Property constants. ObjectBox
 * reaches everything else through the EntityInfo getters at the bottom. Every Property and
 * RelationInfo points back to the single __INSTANCE.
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
 * Properties for entity "Shelter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Shelter_ implements EntityInfo<Shelter> {

    /**
     * Must be declared before the Property fields below that pass it in. Static fields initialize
     * in textual order, so declaring it later would leave them holding null.
     */
    public final static Shelter_ __INSTANCE = new Shelter_();

    /**
     * The arguments are the owner, the position in __ALL_PROPERTIES, the property id ShelterCursor
     * writes under, the Java type and the name. The true flag marks this field as the id property.
     */
    public static final Property<Shelter> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Shelter> uid = new Property<>(__INSTANCE, 1, 2, String.class, "uid");
    public static final Property<Shelter> callsign = new Property<>(__INSTANCE, 2, 3, String.class, "callsign");
    public static final Property<Shelter> lat = new Property<>(__INSTANCE, 3, 4, Double.class, "lat");
    public static final Property<Shelter> lon = new Property<>(__INSTANCE, 4, 5, Double.class, "lon");
    public static final Property<Shelter> notes = new Property<>(__INSTANCE, 5, 6, String.class, "notes");
    /**
     * From here on, position and property id differ; creatorUid, for example, is at position 6 but
     * has id 10. The cursor therefore uses .id and never the position.
     */
    public static final Property<Shelter> creatorUid = new Property<>(__INSTANCE, 6, 10, String.class, "creatorUid");
    public static final Property<Shelter> lastUpdateMillis = new Property<>(__INSTANCE, 7, 8, long.class, "lastUpdateMillis");
    public static final Property<Shelter> lastUpdateCallsign = new Property<>(__INSTANCE, 8, 11, String.class, "lastUpdateCallsign");
    public static final Property<Shelter> callsignId = new Property<>(__INSTANCE, 9, 13, String.class, "callsignId");
    public static final Property<Shelter> createdOffline = new Property<>(__INSTANCE, 10, 14, boolean.class, "createdOffline");
    /**
     * Stored as a String but exposed as UpdateType through the converter, which ShelterCursor also
     * calls directly when writing.
     */
    public static final Property<Shelter> updateType = new Property<>(__INSTANCE, 11, 7,
            String.class, "updateType", false, "updateType",
            UpdateType.CotUpdateTypeConverter.class, UpdateType.class);
    public static final Property<Shelter> lastUpdateTeam = new Property<>(__INSTANCE, 12, 12, String.class, "lastUpdateTeam");
    public static final Property<Shelter> creatorRelation = new Property<>(__INSTANCE, 13, 16, String.class, "creatorRelation");
    public static final Property<Shelter> creatorType = new Property<>(__INSTANCE, 14, 15, String.class, "creatorType");
    public static final Property<Shelter> creatorCallsign = new Property<>(__INSTANCE, 15, 17, String.class, "creatorCallsign");
    public static final Property<Shelter> localIdCallsignPrefix = new Property<>(__INSTANCE, 16, 18, String.class, "localIdCallsignPrefix");
    public static final Property<Shelter> createdRemotely = new Property<>(__INSTANCE, 17, 19, boolean.class, "createdRemotely");
    public static final Property<Shelter> createdByUser = new Property<>(__INSTANCE, 18, 25, boolean.class, "createdByUser");
    public static final Property<Shelter> potentialVictimCount = new Property<>(__INSTANCE, 19, 20, int.class, "potentialVictimCount");
    public static final Property<Shelter> confirmedVictimCount = new Property<>(__INSTANCE, 20, 21, int.class, "confirmedVictimCount");
    public static final Property<Shelter> potentialCasualtiesCount = new Property<>(__INSTANCE, 21, 22, int.class, "potentialCasualtiesCount");
    public static final Property<Shelter> confirmedCasualtiesCount = new Property<>(__INSTANCE, 22, 23, int.class, "confirmedCasualtiesCount");
    /**
     * Stored as a String and mapped to ShelterHealthState by its converter, so a null column reads
     * back as UNKNOWN.
     */
    public static final Property<Shelter> healthState = new Property<>(__INSTANCE, 23, 24, String.class, "healthState", false,
            "healthState", ShelterHealthState.ShelterHealthStateConverter.class, ShelterHealthState.class);

    @SuppressWarnings("unchecked")
    public static final Property<Shelter>[] __ALL_PROPERTIES = new Property[] {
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
            healthState,
    };

    public static final Property<Shelter> __ID_PROPERTY = id;
    public static final Class<Shelter> __ENTITY_CLASS = Shelter.class;
    /**
     * The entity name and database name both equal the class name; getEntityName and getDbName
     * return these values.
     */
    public static final String __ENTITY_NAME = "Shelter";
    public static final String __DB_NAME = "Shelter";
    public static final int __ENTITY_ID = 16;

    /**
     * A single shared factory that ObjectBox calls to obtain a ShelterCursor for each transaction.
     */
    public static final CursorFactory<Shelter> __CURSOR_FACTORY = new ShelterCursor.Factory();

    @Internal
    static final ShelterIdGetter __ID_GETTER = new ShelterIdGetter();

    /**
     * The to-many on Shelter is the inverse of Request_.shelterId: a shelter's requests are the
     * Request rows whose shelterId equals the shelter's id. The to-one getter reaches that link
     * from the Request side.
     */
    public static final RelationInfo<Shelter, Request> requests = new RelationInfo<>(__INSTANCE,
            Request_.__INSTANCE,
            new ToManyGetter<Shelter, Request>() {
                @Override
                public List<Request> getToMany(Shelter entity) {
                    return entity.getRequests();
                }},
            Request_.shelterId,
            new ToOneGetter<Request, Shelter>() {
                @Override
                public ToOne<Shelter> getToOne(Request entity) {
                    return entity.getShelter();
                }});

    /**
     * The same backlink pattern applied to victims, through Victim_.shelterId and
     * Victim.getShelter.
     */
    public static final RelationInfo<Shelter, Victim> victims = new RelationInfo<>(__INSTANCE,
            Victim_.__INSTANCE,
            new ToManyGetter<Shelter, Victim>() {
                @Override
                public List<Victim> getToMany(Shelter entity) {
                    return entity.getVictims();
                }},
            Victim_.shelterId,
            new ToOneGetter<Victim, Shelter>() {
                @Override
                public ToOne<Shelter> getToOne(Victim entity) {
                    return entity.getShelter();
                }});

    /**
     * These getters expose the static constants above through the EntityInfo interface.
     */
    @Override
    public Property<Shelter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Shelter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Shelter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Shelter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Shelter> getEntityClass() {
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
    static final class ShelterIdGetter implements IdGetter<Shelter> {
        @Override
        public long getId(Shelter object) {
            // Reads the raw id field, which ShelterCursor.put sets to the stored id after writing
            // the object.
            return object.id;
        }
    }
}
