/*
 * A stored room with an id and a name, to-one links to its StructurePartition and StructureFloor,
 * and two backlinked lists of Requests and Victims that point back at it. The relation objects are
 * built from the RelationInfo constants in StructureRoom_. StructureRoomCursor reads them through
 * the getters when saving.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class StructureRoom {
    /**
     * Package-private so StructureRoomCursor and the IdGetter in StructureRoom_ can read and
     * assign it directly; 0 means the room has not been stored yet.
     */
    @Id
    long id;

    private String name;

    /**
     * Filled from Request rows whose structureRoomsId equals this room's id; the room itself
     * stores nothing extra for this list.
     */
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, StructureRoom_.requests);

    @Backlink
    private ToMany<Victim> victims = new ToMany<Victim>(this, StructureRoom_.victims);

    /**
     * The target id of this ToOne is what the cursor writes as structurePartitionId; the same
     * holds for structureFloor and structureFloorId.
     */
    private ToOne<StructurePartition> structurePartition = new ToOne<>(this, StructureRoom_.structurePartition);

    private ToOne<StructureFloor> structureFloor = new ToOne<>(this, StructureRoom_.structureFloor);

    /** Used internally by ObjectBox. Do not touch. */
    transient BoxStore __boxStore;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ToMany<Request> getRequests() {
        return requests;
    }

    public ToOne<StructureFloor> getStructureFloor() {
        return structureFloor;
    }

    public ToOne<StructurePartition> getStructurePartition() {
        return structurePartition;
    }

    public ToMany<Victim> getVictims() {
        return victims;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequests(ToMany<Request> requests) {
        this.requests = requests;
    }

    public void setStructureFloor(ToOne<StructureFloor> toOne) {
        this.structureFloor = toOne;
    }

    public void setStructurePartition(ToOne<StructurePartition> toOne) {
        this.structurePartition = toOne;
    }

    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }
}
