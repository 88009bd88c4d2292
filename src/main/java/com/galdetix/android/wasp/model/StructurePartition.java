/*
 * ObjectBox entity for a named record linked to one Structure, with backlinked lists of requests,
 * victims and rooms that point at it. Its relations match those of StructureFloor, but they are
 * built in the constructor instead of at field initialization. It has no equals override and no id
 * setter, so the id changes only through a put.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class StructurePartition {
    transient BoxStore __boxStore;
    @Id long id;
    private String name;

    @Backlink
    private ToMany<Request> requests;
    @Backlink
    private ToMany<Victim> victims;
    @Backlink
    private ToMany<StructureRoom> structureRooms;

    private ToOne<Structure> structure;

    /**
     * Every instance gets its relation objects here, bound to this object;
     * StructurePartitionCursor.put calls getStructure().getTargetId() directly, so setStructure
     * must not be given null.
     */
    public StructurePartition() {
        requests = new ToMany<Request>(this, StructurePartition_.requests);
        victims = new ToMany<Victim>(this, StructurePartition_.victims);
        structureRooms = new ToMany<StructureRoom>(this, StructurePartition_.structureRooms);
        structure = new ToOne<Structure>(this, StructurePartition_.structure);
    }

    public long getId() {
        return id;
    }
    public String getName() {
        return name;
    }

    public ToMany<Request> getRequests() {
        return requests;
    }
    public ToOne<Structure> getStructure() {
        return structure;
    }
    public ToMany<StructureRoom> getStructureRooms() {
        return structureRooms;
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
    public void setStructure(ToOne<Structure> structure) {
        this.structure = structure;
    }
    public void setStructureRooms(ToMany<StructureRoom> structureRooms) {
        this.structureRooms = structureRooms;
    }
    public void setVictims(ToMany<Victim> victims) {
        this.victims = victims;
    }
}
