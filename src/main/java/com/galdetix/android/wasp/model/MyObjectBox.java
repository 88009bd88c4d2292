/*
 * Defines the database schema for an ObjectBox store in code. Each private buildEntity method adds
 * one entity and its properties to a shared ModelBuilder. getModel runs all nineteen of these
 * methods on that one builder and serializes the result to bytes. builder then wraps those bytes
 * in a BoxStoreBuilder and registers an entity info object for each entity. The ModelBuilder is
 * the only state passed between the methods, and each entity must be closed with entityDone before
 * the next one is opened. Every entity, property and index is named by a small integer id paired
 * with a long uid.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has no fields and only static methods. The single public entry point is builder(), which calls
 * getModel, which in turn calls every buildEntity method once.
 */
public class MyObjectBox {
    /**
     * Declares AlertTask, a three-property entity with no links of its own. Request points at it
     * through alertTaskId.
     */
    private static void buildEntityAlertTask(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AlertTask");
        // Entity id 1 and its long uid identify AlertTask in the stored model. lastPropertyId
        // repeats the id and uid of statusType, the highest-numbered property below, so the two
        // values must move together if a property is added.
        entityBuilder.id(1, 6686170938380026491L).lastPropertyId(3, 8529993230347277956L);
        // Every entity in this class receives this same entity flag value, 1.
        entityBuilder.flags(1);
        // In every entity here, the property named id takes property id 1 and flag value 1.
        entityBuilder.property("id", 6).id(1, 4020556608616535721L).flags(1);
        entityBuilder.property("description", 9).id(2, 973497572270604576L);
        // statusType carries flag value 2, as do lat, lon, updateType and the other status-style
        // fields across the model. Free-text strings such as description carry no flags.
        entityBuilder.property("statusType", 9).id(3, 8529993230347277956L).flags(2);
        // entityDone closes this entity on the shared builder so that the next method can open a
        // new one. Calls must alternate entity(...) then entityDone.
        entityBuilder.entityDone();
    }

    /**
     * Declares Extra. Its first nineteen properties, from id through createdByUser, are the common
     * marker set. Flood, Hazard, Helicopter, Other, Shelter, Structure, TargetedSearch, Vehicle
     * and Victim start with the same set in the same listed order. Extra adds only its own type
     * field, and Request links here through extraId.
     */
    private static void buildEntityExtra(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Extra");
        // Extra is listed second but has entity id 15, so entity ids do not follow the
        // alphabetical order of the methods. lastPropertyId(21, ...) matches createdByUser below.
        entityBuilder.id(15, 4860474462107590430L).lastPropertyId(21, 5637595574541574957L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3212153919307693226L).flags(1);
        // uid gets flag value 2048 and its own index id, 31 here. Index ids are counted across the
        // whole model, not per entity. That is why each marker entity's uid index has a distinct
        // number: 31 to 37 and 39, plus 11 for Structure and 17 for Victim.
        entityBuilder.property("uid", 9).id(2, 6143899034529835944L).flags(2048).indexId(31, 8707110028241495329L);
        entityBuilder.property("callsign", 9).id(3, 7095110575630249696L);
        // Property ids are listed in field order, not numeric order. Here lat is 4, but creatorUid
        // is 10 and lastUpdateMillis is 8, so an id must be read from its call and never inferred
        // from its position.
        entityBuilder.property("lat", 8).id(4, 6543838176971437246L).flags(2);
        entityBuilder.property("lon", 8).id(5, 6215582545314770178L).flags(2);
        entityBuilder.property("notes", 9).id(6, 6087192227523830281L);
        // Extra's ids are not contiguous, because 9 is unused. Extra declares 20 properties, so
        // taking "count plus one" as the next id would give 21, which createdByUser already holds.
        // The next free id is lastPropertyId plus one, which is 22.
        entityBuilder.property("creatorUid", 9).id(10, 8461989982028586151L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 1266604669348040263L);
        entityBuilder.property("lastUpdateCallsign", 9).id(11, 5259906119934494726L);
        entityBuilder.property("callsignId", 9).id(14, 3483603303594595497L);
        entityBuilder.property("createdOffline", 1).id(15, 1504026960322193468L);
        // In every entity that declares updateType, it carries flag value 2, like lat and lon.
        entityBuilder.property("updateType", 9).id(7, 8954748832758529299L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(13, 6547631321879344380L);
        entityBuilder.property("creatorRelation", 9).id(17, 8306295443684154703L);
        entityBuilder.property("creatorType", 9).id(16, 873952279721224472L);
        entityBuilder.property("creatorCallsign", 9).id(18, 4268488015904929479L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(19, 8913942627962209337L);
        entityBuilder.property("createdRemotely", 1).id(20, 7102606480712546494L);
        entityBuilder.property("createdByUser", 1).id(21, 5637595574541574957L);
        // type is listed last but holds id 12, between lastUpdateCallsign at 11 and lastUpdateTeam
        // at 13.
        entityBuilder.property("type", 9).id(12, 3319951850561459316L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Flood with only the common marker properties and no links out. Request refers to it
     * through floodId. Its id numbering (uid 2, lat 4, createdByUser 20, with 9 unused) is
     * identical to Helicopter and TargetedSearch, though each entity has its own uids.
     */
    private static void buildEntityFlood(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Flood");
        // lastPropertyId 20 pairs with createdByUser, the highest id among Flood's properties.
        entityBuilder.id(17, 7570937187617465642L).lastPropertyId(20, 7126885995081063037L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4768104241073993870L).flags(1);
        // Index id 32 goes on Flood's uid. lastIndexId in getModel is set to 41, which is at or
        // above every index id used in any entity here.
        entityBuilder.property("uid", 9).id(2, 6022897622822640113L).flags(2048).indexId(32, 7366816179150996954L);
        entityBuilder.property("callsign", 9).id(3, 1713210199725551208L);
        entityBuilder.property("lat", 8).id(4, 3279128976233504943L).flags(2);
        entityBuilder.property("lon", 8).id(5, 4327500316918114159L).flags(2);
        entityBuilder.property("notes", 9).id(6, 3751223180632215483L);
        entityBuilder.property("creatorUid", 9).id(10, 2170159424240359989L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 5082251928924328927L);
        entityBuilder.property("lastUpdateCallsign", 9).id(11, 1963345759685635894L);
        entityBuilder.property("callsignId", 9).id(13, 1684524217511396136L);
        entityBuilder.property("createdOffline", 1).id(14, 8724130659515746821L);
        entityBuilder.property("updateType", 9).id(7, 7028731560853188525L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(12, 558899720731047127L);
        entityBuilder.property("creatorRelation", 9).id(16, 1035405223201949687L);
        entityBuilder.property("creatorType", 9).id(15, 1105522486174919146L);
        entityBuilder.property("creatorCallsign", 9).id(17, 6766658257721945965L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(18, 3914726306461906058L);
        entityBuilder.property("createdRemotely", 1).id(19, 4410281846206100888L);
        entityBuilder.property("createdByUser", 1).id(20, 7126885995081063037L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Hazard as the common marker set plus hazardType. Request links here with hazardId.
     */
    private static void buildEntityHazard(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Hazard");
        // Hazard has entity id 2. lastPropertyId 21 matches createdByUser, and 10 is the one
        // unused id in the range 1 to 21.
        entityBuilder.id(2, 7743565440199919963L).lastPropertyId(21, 4015934161122578045L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8631588969351506887L).flags(1);
        entityBuilder.property("uid", 9).id(2, 4484446349314700035L).flags(2048).indexId(33, 8117848955417198235L);
        entityBuilder.property("callsign", 9).id(3, 4165623832971081406L);
        entityBuilder.property("lat", 8).id(4, 508854933443303038L).flags(2);
        entityBuilder.property("lon", 8).id(5, 6601463506879943446L).flags(2);
        // notes is 7 here because hazardType below takes 6. In Flood, by contrast, notes is 6.
        entityBuilder.property("notes", 9).id(7, 404486244071794767L);
        entityBuilder.property("creatorUid", 9).id(11, 3143731425948468738L);
        entityBuilder.property("lastUpdateMillis", 6).id(9, 1800035999696692198L);
        entityBuilder.property("lastUpdateCallsign", 9).id(12, 6085945504342663105L);
        entityBuilder.property("callsignId", 9).id(14, 5315694148926453672L);
        entityBuilder.property("createdOffline", 1).id(15, 6542161841666557165L);
        entityBuilder.property("updateType", 9).id(8, 2524460491268582762L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(13, 4913744475814190028L);
        entityBuilder.property("creatorRelation", 9).id(17, 8013230707301102367L);
        entityBuilder.property("creatorType", 9).id(16, 8752855187896812887L);
        entityBuilder.property("creatorCallsign", 9).id(18, 8181614564411937248L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(19, 3981557251328882843L);
        entityBuilder.property("createdRemotely", 1).id(20, 6794578710414618051L);
        entityBuilder.property("createdByUser", 1).id(21, 4015934161122578045L);
        // hazardType carries flag value 2, like the other typed status fields.
        entityBuilder.property("hazardType", 9).id(6, 4939620439317662901L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Helicopter with the same property layout and ids as Flood. It differs only in
     * entity id 18, its uids and its uid index id 34. Request reaches it through helicopterId.
     */
    private static void buildEntityHelicopter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Helicopter");
        // lastPropertyId(20, ...) matches the id and uid of createdByUser below.
        entityBuilder.id(18, 6227410578511136887L).lastPropertyId(20, 6174963136114475806L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3937719218560699235L).flags(1);
        entityBuilder.property("uid", 9).id(2, 7028515023092324770L).flags(2048).indexId(34, 4005879589943680871L);
        entityBuilder.property("callsign", 9).id(3, 1815968313120963507L);
        entityBuilder.property("lat", 8).id(4, 645306742642905963L).flags(2);
        entityBuilder.property("lon", 8).id(5, 9095750428515630048L).flags(2);
        entityBuilder.property("notes", 9).id(6, 6855589462098690417L);
        entityBuilder.property("creatorUid", 9).id(10, 2789236997601812425L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 2342617913943941916L);
        entityBuilder.property("lastUpdateCallsign", 9).id(11, 3794085710742496338L);
        entityBuilder.property("callsignId", 9).id(13, 3758154876596824063L);
        entityBuilder.property("createdOffline", 1).id(14, 7158613902422026883L);
        entityBuilder.property("updateType", 9).id(7, 772418229578328843L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(12, 7697467164599548908L);
        entityBuilder.property("creatorRelation", 9).id(16, 3917017312347660943L);
        entityBuilder.property("creatorType", 9).id(15, 8029186752171975487L);
        entityBuilder.property("creatorCallsign", 9).id(17, 6978863572054153426L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(18, 7979089782511574964L);
        entityBuilder.property("createdRemotely", 1).id(19, 7203086080584426316L);
        entityBuilder.property("createdByUser", 1).id(20, 6174963136114475806L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Other as the common marker set plus four int counts, yamlCotType, hazards and
     * subtype. Both Request and Victim link here through properties named otherId.
     */
    private static void buildEntityOther(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Other");
        // Entity id 20 is the highest of the nineteen entities built here. lastPropertyId 33
        // matches subtype. Only 26 properties are declared, so ids 19 to 22 and 30 to 32 are
        // unused.
        entityBuilder.id(20, 7724965248625190895L).lastPropertyId(33, 1659690321356344669L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3370397443809422031L).flags(1);
        // Other's uid takes index id 39.
        entityBuilder.property("uid", 9).id(2, 1439609759984279281L).flags(2048).indexId(39, 6752750772620270699L);
        entityBuilder.property("callsign", 9).id(3, 3986491752565389057L);
        entityBuilder.property("lat", 8).id(4, 1480992226531614563L).flags(2);
        entityBuilder.property("lon", 8).id(5, 6345391048848426666L).flags(2);
        entityBuilder.property("notes", 9).id(6, 7770033647277888735L);
        // Unlike the other marker entities, Other numbers its first eighteen common properties 1
        // to 18 in listed order, so creatorUid is 7 here.
        entityBuilder.property("creatorUid", 9).id(7, 4527821560220086159L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 1861584752057538508L);
        entityBuilder.property("lastUpdateCallsign", 9).id(9, 4575117822551128589L);
        entityBuilder.property("callsignId", 9).id(10, 4682194488805361509L);
        entityBuilder.property("createdOffline", 1).id(11, 8099259008321947083L);
        entityBuilder.property("updateType", 9).id(12, 5378258741330732087L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(13, 7676839542310029456L);
        entityBuilder.property("creatorRelation", 9).id(14, 4768819280842099079L);
        entityBuilder.property("creatorType", 9).id(15, 160003499081487906L);
        entityBuilder.property("creatorCallsign", 9).id(16, 4787177088442021329L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(17, 4156393384750399247L);
        entityBuilder.property("createdRemotely", 1).id(18, 3560425813209212907L);
        // createdByUser jumps to id 23, breaking the otherwise sequential numbering of the common
        // set.
        entityBuilder.property("createdByUser", 1).id(23, 6352923103777092280L);
        // The four counts use type code 5, distinct from the code 9 on the string fields. Shelter,
        // Structure and Vehicle declare the same four names, each with its own ids.
        entityBuilder.property("potentialVictimCount", 5).id(26, 4605575078775517045L);
        entityBuilder.property("confirmedVictimCount", 5).id(27, 8375106061792612911L);
        entityBuilder.property("potentialCasualtiesCount", 5).id(28, 5994316743842341296L);
        entityBuilder.property("confirmedCasualtiesCount", 5).id(29, 8225480775740302298L);
        entityBuilder.property("yamlCotType", 9).id(24, 5151334753318684294L);
        entityBuilder.property("hazards", 9).id(25, 243952427748770099L);
        // subtype holds id 33, which equals lastPropertyId, so a new Other property would start at
        // 34.
        entityBuilder.property("subtype", 9).id(33, 1659690321356344669L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Request, which holds one target id for each of fourteen linked entities. Each link
     * property is named by the third argument plus "Id"; for example, structureRooms plus Id gives
     * structureRoomsId. Every link sits on Request itself, and none of the targets link back.
     */
    private static void buildEntityRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Request");
        // lastPropertyId(22, ...) matches otherId, not the last line. The last line is
        // alertTaskId, which has id 14.
        entityBuilder.id(3, 6398546016787755477L).lastPropertyId(22, 3526723408783090549L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1432974506636463902L).flags(1);
        // Request's uid has id 15 and, unlike the uid of the marker entities, no flags and no
        // index id.
        entityBuilder.property("uid", 9).id(15, 4064742864690490728L);
        entityBuilder.property("requestNeed", 9).id(2, 5131279308042357715L);
        entityBuilder.property("notes", 9).id(3, 1285054696673997434L);
        // requestTime and resolvedTime use type code 6, the same code as every id property and
        // every lastUpdateMillis.
        entityBuilder.property("requestTime", 6).id(4, 5311537083973599021L);
        entityBuilder.property("resolvedTime", 6).id(5, 8788430681420888487L);
        entityBuilder.property("team", 9).id(6, 3017478945571330481L);
        // Each link passes the target entity's name and type code 11, and carries flag value 1544
        // with its own index id. The target name must match an entity built in getModel; here that
        // entity is Structure.
        entityBuilder.property("structureId", "Structure", "structure", 11).id(7, 6609447732054150414L).flags(1544).indexId(1, 5524593757392126275L);
        entityBuilder.property("victimId", "Victim", "victim", 11).id(8, 5459622263011072671L).flags(1544).indexId(2, 7299931301103364819L);
        entityBuilder.property("vehicleId", "Vehicle", "vehicle", 11).id(9, 8724354275848576863L).flags(1544).indexId(3, 1701890039500862123L);
        entityBuilder.property("hazardId", "Hazard", "hazard", 11).id(10, 1037313432852438199L).flags(1544).indexId(4, 5168789453365826111L);
        entityBuilder.property("extraId", "Extra", "extra", 11).id(17, 5070607058068698594L).flags(1544).indexId(26, 8225360377471715378L);
        entityBuilder.property("shelterId", "Shelter", "shelter", 11).id(18, 3043869841712726656L).flags(1544).indexId(27, 1869298004296368014L);
        entityBuilder.property("helicopterId", "Helicopter", "helicopter", 11).id(19, 6740881502767822544L).flags(1544).indexId(28, 5385270253832021317L);
        entityBuilder.property("floodId", "Flood", "flood", 11).id(20, 6885893043939757195L).flags(1544).indexId(29, 4807237050476110674L);
        // otherId takes index id 40. Victim's otherId takes 41, the value that lastIndexId
        // records.
        entityBuilder.property("otherId", "Other", "other", 11).id(22, 3526723408783090549L).flags(1544).indexId(40, 5521748834391778963L);
        entityBuilder.property("targetedSearchId", "TargetedSearch", "targetedSearch", 11).id(21, 4950757945396723556L).flags(1544).indexId(30, 3222473154493618785L);
        // The last four links have property ids 11 to 14, lower than the 17 to 22 used by extraId
        // through otherId, even though they are listed after those.
        entityBuilder.property("structurePartitionId", "StructurePartition", "structurePartition", 11).id(11, 3688612924373198739L).flags(1544).indexId(5, 8234748714011636096L);
        entityBuilder.property("structureRoomsId", "StructureRoom", "structureRooms", 11).id(12, 3507069338160326602L).flags(1544).indexId(6, 365849919291998741L);
        entityBuilder.property("structureFloorId", "StructureFloor", "structureFloor", 11).id(13, 6113622355371868095L).flags(1544).indexId(7, 343314260666530616L);
        entityBuilder.property("alertTaskId", "AlertTask", "alertTask", 11).id(14, 6840527463113750719L).flags(1544).indexId(8, 9106227556225752830L);
        entityBuilder.entityDone();
    }

    /**
     * Declares RequestStatusUpdate: a position, status type, notes, time and user, attached to one
     * Request through requestsId.
     */
    private static void buildEntityRequestStatusUpdate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RequestStatusUpdate");
        // Its eight properties take ids 1 to 8 in listed order, and lastPropertyId names the link
        // at id 8.
        entityBuilder.id(4, 5829610191896789915L).lastPropertyId(8, 1103702412479650857L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6903971052496658937L).flags(1);
        entityBuilder.property("lat", 8).id(2, 2920116142605954344L).flags(2);
        entityBuilder.property("lon", 8).id(3, 8521054349483171990L).flags(2);
        entityBuilder.property("statusType", 9).id(4, 629997500555227858L).flags(2);
        entityBuilder.property("notes", 9).id(5, 5910152058357743373L);
        // timeStamp uses type code 6, while VictimStatusUpdate's timestamp uses 10. The two status
        // entities therefore store their times under different type codes.
        entityBuilder.property("timeStamp", 6).id(6, 2052498100527704992L);
        entityBuilder.property("byUser", 9).id(7, 4789766899269666213L);
        // requestsId stores the linked Request's id under index id 9. Its third argument,
        // requests, gives the field name.
        entityBuilder.property("requestsId", "Request", "requests", 11).id(8, 1103702412479650857L).flags(1544).indexId(9, 3940035132483037790L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Search: start and end times, a status, completed areas and a team, linked to one
     * Structure.
     */
    private static void buildEntitySearch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Search");
        // Ids 1 to 7 follow the listed order, and lastPropertyId 7 is the structureId link.
        entityBuilder.id(5, 2264249374019229753L).lastPropertyId(7, 6610956098660847789L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4119454939254430141L).flags(1);
        entityBuilder.property("startTime", 6).id(2, 3933022476740477525L);
        entityBuilder.property("endTime", 6).id(3, 9018252337168469765L);
        // searchStatus carries flag value 2, like the other status fields.
        entityBuilder.property("searchStatus", 9).id(4, 3891477441717955216L).flags(2);
        entityBuilder.property("completedAreas", 9).id(5, 7998540402038071658L);
        entityBuilder.property("byTeam", 9).id(6, 7612470864644794533L);
        entityBuilder.property("structureId", "Structure", "structure", 11).id(7, 6610956098660847789L).flags(1544).indexId(10, 8505422178045020853L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Shelter as the common marker set plus the four counts and healthState. Both
     * Request.shelterId and Victim.shelterId target it.
     */
    private static void buildEntityShelter(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Shelter");
        // lastPropertyId 25 belongs to createdByUser, which is listed before the counts (ids 20 to
        // 23) and healthState (id 24).
        entityBuilder.id(16, 2557526832752529171L).lastPropertyId(25, 6477248998956069443L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1937020949318941938L).flags(1);
        // Shelter's uid takes index id 35.
        entityBuilder.property("uid", 9).id(2, 6058190785013560390L).flags(2048).indexId(35, 923808167544924629L);
        entityBuilder.property("callsign", 9).id(3, 502045006626788832L);
        entityBuilder.property("lat", 8).id(4, 1584171341884724664L).flags(2);
        entityBuilder.property("lon", 8).id(5, 4008797639859519262L).flags(2);
        entityBuilder.property("notes", 9).id(6, 837484555246062056L);
        entityBuilder.property("creatorUid", 9).id(10, 8990702583806224071L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 871771410124945154L);
        entityBuilder.property("lastUpdateCallsign", 9).id(11, 1162943357594795697L);
        entityBuilder.property("callsignId", 9).id(13, 8594210280493482510L);
        entityBuilder.property("createdOffline", 1).id(14, 3411994851961069982L);
        entityBuilder.property("updateType", 9).id(7, 1152345376211910479L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(12, 3312237279055580207L);
        entityBuilder.property("creatorRelation", 9).id(16, 2655121532339760815L);
        entityBuilder.property("creatorType", 9).id(15, 3415748965697598768L);
        entityBuilder.property("creatorCallsign", 9).id(17, 242746462187132354L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(18, 7397947674668078215L);
        entityBuilder.property("createdRemotely", 1).id(19, 4192038104586308439L);
        entityBuilder.property("createdByUser", 1).id(25, 6477248998956069443L);
        entityBuilder.property("potentialVictimCount", 5).id(20, 4382474923346571154L);
        entityBuilder.property("confirmedVictimCount", 5).id(21, 2270977008058330897L);
        entityBuilder.property("potentialCasualtiesCount", 5).id(22, 3958115677113368545L);
        entityBuilder.property("confirmedCasualtiesCount", 5).id(23, 9001470761094613530L);
        entityBuilder.property("healthState", 9).id(24, 3985862748409671455L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares Structure as the common marker set plus four counts, damageLevel, type,
     * constructionType, hazards and a link to one StructureEntry. Search, Request, StructureFloor,
     * StructurePartition and Victim each link to it.
     */
    private static void buildEntityStructure(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Structure");
        // Structure has entity id 6. lastPropertyId 29 matches createdByUser. Here lat and lon
        // take ids 2 and 3, while uid takes 4.
        entityBuilder.id(6, 2259186133472055374L).lastPropertyId(29, 6186040574795199866L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8373274012037176157L).flags(1);
        // Structure's uid index id is 11, below the 31 to 39 range used by most marker uids.
        entityBuilder.property("uid", 9).id(4, 6221725234248962191L).flags(2048).indexId(11, 9019512317130306671L);
        entityBuilder.property("callsign", 9).id(5, 2617979597535972504L);
        entityBuilder.property("lat", 8).id(2, 6271333779795461893L).flags(2);
        entityBuilder.property("lon", 8).id(3, 3387005289554540359L).flags(2);
        entityBuilder.property("notes", 9).id(9, 6708250853688053248L);
        entityBuilder.property("creatorUid", 9).id(19, 6554238837537157853L);
        entityBuilder.property("lastUpdateMillis", 6).id(16, 5008124401923761638L);
        entityBuilder.property("lastUpdateCallsign", 9).id(20, 8271174719536738281L);
        entityBuilder.property("callsignId", 9).id(22, 2234230505697855484L);
        entityBuilder.property("createdOffline", 1).id(23, 4648528645900991064L);
        entityBuilder.property("updateType", 9).id(15, 4166925053292401852L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(21, 3170368833678506144L);
        entityBuilder.property("creatorRelation", 9).id(25, 1472966478851776640L);
        entityBuilder.property("creatorType", 9).id(24, 4974260485837782500L);
        entityBuilder.property("creatorCallsign", 9).id(26, 5697897387951635427L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(27, 3995700454878153654L);
        entityBuilder.property("createdRemotely", 1).id(28, 2212164467751437889L);
        entityBuilder.property("createdByUser", 1).id(29, 6186040574795199866L);
        entityBuilder.property("potentialVictimCount", 5).id(11, 663460082519107626L);
        entityBuilder.property("confirmedVictimCount", 5).id(12, 5192796450814896663L);
        entityBuilder.property("potentialCasualtiesCount", 5).id(13, 8873537579194157636L);
        entityBuilder.property("confirmedCasualtiesCount", 5).id(14, 2477917054783972039L);
        // damageLevel, type and constructionType all carry flag value 2, while hazards carries
        // none.
        entityBuilder.property("damageLevel", 9).id(6, 4217451463562938763L).flags(2);
        entityBuilder.property("type", 9).id(7, 8557284932742539296L).flags(2);
        entityBuilder.property("constructionType", 9).id(8, 3191615986609314912L).flags(2);
        entityBuilder.property("hazards", 9).id(10, 3930770754282128249L);
        // structureEntryId is this entity's only outbound link and uses index id 12.
        entityBuilder.property("structureEntryId", "StructureEntry", "structureEntry", 11).id(17, 8549394629345668090L).flags(1544).indexId(12, 3792401099525402258L);
        entityBuilder.entityDone();
    }

    /**
     * Declares StructureEntry: an int level and a wall string, with no links. Structure points to
     * it.
     */
    private static void buildEntityStructureEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StructureEntry");
        // Ids 1 to 3 are used in order, with lastPropertyId on wall.
        entityBuilder.id(7, 1103126914148731021L).lastPropertyId(3, 7602725325548002925L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6648946765810466360L).flags(1);
        entityBuilder.property("level", 5).id(2, 6092404825124547133L);
        entityBuilder.property("wall", 9).id(3, 7602725325548002925L);
        entityBuilder.entityDone();
    }

    /**
     * Declares StructureFloor: a named floor with an int level and an aboveGround value, tied to
     * one Structure. StructureRoom, Request and Victim link to floors.
     */
    private static void buildEntityStructureFloor(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StructureFloor");
        entityBuilder.id(8, 6024851409394555168L).lastPropertyId(5, 1471604498853785476L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3338127715033580521L).flags(1);
        entityBuilder.property("name", 9).id(2, 6066049219149161412L);
        entityBuilder.property("level", 5).id(3, 3794776917901576188L);
        entityBuilder.property("aboveGround", 1).id(4, 3241583961116781539L);
        // The Structure link uses index id 13.
        entityBuilder.property("structureId", "Structure", "structure", 11).id(5, 1471604498853785476L).flags(1544).indexId(13, 3151975634687114207L);
        entityBuilder.entityDone();
    }

    /**
     * Declares StructurePartition: a name plus a link to its Structure. StructureRoom, Request and
     * Victim link to partitions.
     */
    private static void buildEntityStructurePartition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StructurePartition");
        entityBuilder.id(9, 3290124386230158586L).lastPropertyId(3, 4933024046439446428L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3826087459376358149L).flags(1);
        entityBuilder.property("name", 9).id(2, 9215777939038896295L);
        entityBuilder.property("structureId", "Structure", "structure", 11).id(3, 4933024046439446428L).flags(1544).indexId(14, 7091685431677776429L);
        entityBuilder.entityDone();
    }

    /**
     * Declares StructureRoom: a name linked to both a StructureFloor and a StructurePartition, so
     * a room reaches a Structure along two parent paths.
     */
    private static void buildEntityStructureRoom(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StructureRoom");
        entityBuilder.id(10, 6726021858299895010L).lastPropertyId(4, 255493420649574302L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5649317159350067081L).flags(1);
        entityBuilder.property("name", 9).id(2, 2419344367760293296L);
        // The two links use index ids 15 and 16, and lastPropertyId 4 names structurePartitionId.
        entityBuilder.property("structureFloorId", "StructureFloor", "structureFloor", 11).id(3, 7267606960451442238L).flags(1544).indexId(15, 8594541277804046819L);
        entityBuilder.property("structurePartitionId", "StructurePartition", "structurePartition", 11).id(4, 255493420649574302L).flags(1544).indexId(16, 5602490879924768269L);
        entityBuilder.entityDone();
    }

    /**
     * Declares TargetedSearch with the same layout and ids as Flood and Helicopter, with entity id
     * 19 and uid index id 36. Request links here via targetedSearchId.
     */
    private static void buildEntityTargetedSearch(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TargetedSearch");
        entityBuilder.id(19, 8454230259268178392L).lastPropertyId(20, 7015963574252083771L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1212925413641525677L).flags(1);
        entityBuilder.property("uid", 9).id(2, 8131736455125637670L).flags(2048).indexId(36, 6357165683987350131L);
        entityBuilder.property("callsign", 9).id(3, 4440325417364181462L);
        entityBuilder.property("lat", 8).id(4, 8589618854426588556L).flags(2);
        entityBuilder.property("lon", 8).id(5, 5034546022552619805L).flags(2);
        entityBuilder.property("notes", 9).id(6, 3781442997881778801L);
        entityBuilder.property("creatorUid", 9).id(10, 8883804027786311869L);
        entityBuilder.property("lastUpdateMillis", 6).id(8, 8330997805634829380L);
        entityBuilder.property("lastUpdateCallsign", 9).id(11, 8397935229940530337L);
        entityBuilder.property("callsignId", 9).id(13, 3026309877126309535L);
        entityBuilder.property("createdOffline", 1).id(14, 8630245804440250859L);
        entityBuilder.property("updateType", 9).id(7, 3380599827034833980L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(12, 6188585530800743094L);
        entityBuilder.property("creatorRelation", 9).id(16, 8411238020607004813L);
        entityBuilder.property("creatorType", 9).id(15, 6754732996958616189L);
        entityBuilder.property("creatorCallsign", 9).id(17, 7938178125365443402L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(18, 857194554913638383L);
        entityBuilder.property("createdRemotely", 1).id(19, 6706014080905931389L);
        entityBuilder.property("createdByUser", 1).id(20, 7015963574252083771L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Vehicle as the common marker set plus the four counts and descriptive strings.
     * Request.vehicleId and Victim.vehicleId target it.
     */
    private static void buildEntityVehicle(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Vehicle");
        // lastPropertyId 32 matches createdByUser. Thirty-one properties fill ids 1 to 32, leaving
        // 21 unused.
        entityBuilder.id(11, 220608944603523866L).lastPropertyId(32, 8095222504192999204L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6775056536173930886L).flags(1);
        entityBuilder.property("uid", 9).id(2, 5943392274288548616L).flags(2048).indexId(37, 809806977379922423L);
        entityBuilder.property("callsign", 9).id(3, 198511684167120657L);
        entityBuilder.property("lat", 8).id(4, 7764044183470395724L).flags(2);
        entityBuilder.property("lon", 8).id(5, 2653161152309166869L).flags(2);
        // notes is 8 here because vehicleType and characteristics below take 6 and 7.
        entityBuilder.property("notes", 9).id(8, 688789451998978651L);
        entityBuilder.property("creatorUid", 9).id(22, 2059640889789983129L);
        entityBuilder.property("lastUpdateMillis", 6).id(20, 8788376248563895948L);
        entityBuilder.property("lastUpdateCallsign", 9).id(23, 3147757175373571479L);
        entityBuilder.property("callsignId", 9).id(25, 6445100951811537490L);
        entityBuilder.property("createdOffline", 1).id(26, 4552497876979211435L);
        entityBuilder.property("updateType", 9).id(19, 2501774839373072621L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(24, 5136537910919060685L);
        entityBuilder.property("creatorRelation", 9).id(28, 639935641734026110L);
        entityBuilder.property("creatorType", 9).id(27, 7921160013349420561L);
        entityBuilder.property("creatorCallsign", 9).id(29, 1726240953822694929L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(30, 8073960505926915210L);
        entityBuilder.property("createdRemotely", 1).id(31, 4549547981211388846L);
        entityBuilder.property("createdByUser", 1).id(32, 8095222504192999204L);
        entityBuilder.property("potentialVictimCount", 5).id(15, 590764542028302341L);
        entityBuilder.property("confirmedVictimCount", 5).id(16, 5342171246325684922L);
        entityBuilder.property("potentialCasualtiesCount", 5).id(17, 3263077359389584189L);
        entityBuilder.property("confirmedCasualtiesCount", 5).id(18, 3690933540153293519L);
        entityBuilder.property("vehicleType", 9).id(6, 5683399684576191668L).flags(2);
        entityBuilder.property("characteristics", 9).id(7, 4874888814726842449L);
        entityBuilder.property("damage", 9).id(9, 3610441817831964038L);
        entityBuilder.property("hazards", 9).id(10, 8543507532970719236L);
        entityBuilder.property("make", 9).id(11, 3326778631450051827L);
        entityBuilder.property("model", 9).id(12, 8443038613661451202L);
        // year uses type code 9, like make and model, not the code 5 of the counts.
        entityBuilder.property("year", 9).id(13, 94423163996895620L);
        entityBuilder.property("license", 9).id(14, 2994234752779383811L);
        entityBuilder.entityDone();
    }

    /**
     * Declares Victim as the common marker set plus a barcode, names, several status fields, a
     * rescue location and seven links. The links place the victim at an Other, Vehicle, Structure,
     * Shelter, floor, partition or room. VictimStatusUpdate and Request point back at it.
     */
    private static void buildEntityVictim(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Victim");
        // lastPropertyId 37 is otherId, not createdByUser (36). Thirty-six properties fill ids 1
        // to 37, and 24 is unused.
        entityBuilder.id(12, 1621447475002263472L).lastPropertyId(37, 3410109958649086852L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4621287663484073329L).flags(1);
        entityBuilder.property("uid", 9).id(2, 7234258617239532754L).flags(2048).indexId(17, 7727915458085207058L);
        entityBuilder.property("callsign", 9).id(3, 667792421138576890L);
        // lat and lon are 5 and 6 here because barcodeId below holds id 4.
        entityBuilder.property("lat", 8).id(5, 5684896371438398438L).flags(2);
        entityBuilder.property("lon", 8).id(6, 605584567031843755L).flags(2);
        entityBuilder.property("notes", 9).id(14, 2772594879962675981L);
        entityBuilder.property("creatorUid", 9).id(25, 6143952166633515238L);
        entityBuilder.property("lastUpdateMillis", 6).id(16, 9059821224508342014L);
        entityBuilder.property("lastUpdateCallsign", 9).id(26, 7379582683481284518L);
        entityBuilder.property("callsignId", 9).id(28, 5596014299548296143L);
        entityBuilder.property("createdOffline", 1).id(29, 4384729264222299229L);
        entityBuilder.property("updateType", 9).id(15, 3384063264182856087L).flags(2);
        entityBuilder.property("lastUpdateTeam", 9).id(27, 3489153772708316731L);
        entityBuilder.property("creatorRelation", 9).id(31, 191153866325962909L);
        entityBuilder.property("creatorType", 9).id(30, 3163442665987235828L);
        entityBuilder.property("creatorCallsign", 9).id(32, 2726155851745834262L);
        entityBuilder.property("localIdCallsignPrefix", 9).id(33, 3245613239789520897L);
        entityBuilder.property("createdRemotely", 1).id(34, 9117072162377422595L);
        entityBuilder.property("createdByUser", 1).id(36, 4074083911697208060L);
        // barcodeId has the same flag value 2048 as uid, with its own index id 18, which gives
        // Victim a second indexed string key.
        entityBuilder.property("barcodeId", 9).id(4, 943781579425328893L).flags(2048).indexId(18, 7888134172465731943L);
        entityBuilder.property("first", 9).id(7, 4513096577202389110L);
        entityBuilder.property("last", 9).id(8, 8045588653541629684L);
        entityBuilder.property("victimState", 9).id(9, 2285726061686684620L).flags(2);
        entityBuilder.property("sex", 9).id(10, 1166797632350165981L).flags(2);
        entityBuilder.property("movementStatus", 9).id(11, 6512493383847315522L).flags(2);
        // age is a string with flag value 2, like the triage and status fields around it, not an
        // int like the counts.
        entityBuilder.property("age", 9).id(12, 1353116995375195413L).flags(2);
        entityBuilder.property("triageState", 9).id(13, 3990773145890195487L).flags(2);
        entityBuilder.property("victimRescueState", 9).id(17, 6473147530634019179L).flags(2);
        entityBuilder.property("newRescueLocation", 9).id(18, 6516588193186600722L);
        // This link's index id, 41, is the highest in the model, and it is the id and uid that
        // getModel passes to lastIndexId.
        entityBuilder.property("otherId", "Other", "other", 11).id(37, 3410109958649086852L).flags(1544).indexId(41, 1410104231917614833L);
        entityBuilder.property("vehicleId", "Vehicle", "vehicle", 11).id(19, 2869060193018086306L).flags(1544).indexId(19, 2735949345221817990L);
        entityBuilder.property("structureId", "Structure", "structure", 11).id(20, 4923696800550174129L).flags(1544).indexId(20, 2645561343417491076L);
        entityBuilder.property("shelterId", "Shelter", "shelter", 11).id(35, 4332409571076263169L).flags(1544).indexId(38, 770775814833111943L);
        entityBuilder.property("structureFloorId", "StructureFloor", "structureFloor", 11).id(21, 6202121331248338173L).flags(1544).indexId(21, 459917592175539123L);
        entityBuilder.property("structurePartitionId", "StructurePartition", "structurePartition", 11).id(22, 3289367910639075462L).flags(1544).indexId(22, 1899042900176213618L);
        entityBuilder.property("structureRoomId", "StructureRoom", "structureRoom", 11).id(23, 2752028432092938556L).flags(1544).indexId(23, 3042681388911391915L);
        entityBuilder.entityDone();
    }

    /**
     * Declares VictimStatusUpdate: a timed, located, typed note by a user about one Victim.
     */
    private static void buildEntityVictimStatusUpdate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VictimStatusUpdate");
        entityBuilder.id(13, 5425142835069155353L).lastPropertyId(8, 5299032192807563219L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1853965415312900905L).flags(1);
        entityBuilder.property("lat", 8).id(2, 4979244786652010510L).flags(2);
        entityBuilder.property("lon", 8).id(3, 289476746885295446L).flags(2);
        // timestamp uses type code 10, unlike the time fields elsewhere, which use code 6.
        entityBuilder.property("timestamp", 10).id(4, 1284433104735084195L);
        entityBuilder.property("type", 9).id(5, 6464755758976851118L).flags(2);
        entityBuilder.property("user", 9).id(6, 4960741987502315671L);
        entityBuilder.property("notes", 9).id(7, 3188107652212076931L);
        // The Victim link uses index id 24, and lastPropertyId 8 names it.
        entityBuilder.property("victimId", "Victim", "victim", 11).id(8, 5299032192807563219L).flags(1544).indexId(24, 8742627057130660527L);
        entityBuilder.entityDone();
    }

    /**
     * Creates the store configuration. getModel supplies the serialized schema, then the static
     * __INSTANCE of each underscore class named after an entity is registered.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are built first because the BoxStoreBuilder is constructed from them.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registration follows the same alphabetical order as getModel, and the nineteen names in
        // the two lists match one to one. An entity added to the model needs a line in both
        // places.
        builder.entity(AlertTask_.__INSTANCE);
        builder.entity(Extra_.__INSTANCE);
        builder.entity(Flood_.__INSTANCE);
        builder.entity(Hazard_.__INSTANCE);
        builder.entity(Helicopter_.__INSTANCE);
        builder.entity(Other_.__INSTANCE);
        builder.entity(Request_.__INSTANCE);
        builder.entity(RequestStatusUpdate_.__INSTANCE);
        builder.entity(Search_.__INSTANCE);
        builder.entity(Shelter_.__INSTANCE);
        builder.entity(Structure_.__INSTANCE);
        builder.entity(StructureEntry_.__INSTANCE);
        builder.entity(StructureFloor_.__INSTANCE);
        builder.entity(StructurePartition_.__INSTANCE);
        builder.entity(StructureRoom_.__INSTANCE);
        builder.entity(TargetedSearch_.__INSTANCE);
        builder.entity(Vehicle_.__INSTANCE);
        builder.entity(Victim_.__INSTANCE);
        builder.entity(VictimStatusUpdate_.__INSTANCE);
        // The builder is returned unbuilt, so no store exists until the caller runs build() on it.
        return builder;
    }

    /**
     * Assembles the whole schema on one ModelBuilder and returns it serialized. It is private and
     * called only from builder().
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId 21 is above Other's 20, the highest entity id built below. Entity id 14 is
        // used by no entity here.
        modelBuilder.lastEntityId(21, 8133964766428007738L);
        // lastIndexId matches the id and uid of Victim.otherId's index, so a new indexed property
        // would take index id 42.
        modelBuilder.lastIndexId(41, 1410104231917614833L);
        // No standalone relations are declared below; every link is a property that names its
        // target entity.
        modelBuilder.lastRelationId(0, 0L);
        // Order is alphabetical rather than by entity id, which runs 1, 15, 17, 2 and so on.
        // Request, built seventh, names Structure and Victim before their own entities are added,
        // so targets are referenced by name ahead of their definition.
        buildEntityAlertTask(modelBuilder);
        buildEntityExtra(modelBuilder);
        buildEntityFlood(modelBuilder);
        buildEntityHazard(modelBuilder);
        buildEntityHelicopter(modelBuilder);
        buildEntityOther(modelBuilder);
        buildEntityRequest(modelBuilder);
        buildEntityRequestStatusUpdate(modelBuilder);
        buildEntitySearch(modelBuilder);
        buildEntityShelter(modelBuilder);
        buildEntityStructure(modelBuilder);
        buildEntityStructureEntry(modelBuilder);
        buildEntityStructureFloor(modelBuilder);
        buildEntityStructurePartition(modelBuilder);
        buildEntityStructureRoom(modelBuilder);
        buildEntityTargetedSearch(modelBuilder);
        buildEntityVehicle(modelBuilder);
        buildEntityVictim(modelBuilder);
        buildEntityVictimStatusUpdate(modelBuilder);
        // build() serializes everything added to the builder into the byte array that
        // BoxStoreBuilder takes.
        return modelBuilder.build();
    }
}
