/*
 * ObjectBox entity for one floor: a name, a level number and an above-ground flag that starts as
 * true, linked to one Structure through a ToOne and to rooms, victims and requests through
 * backlinked ToMany lists. The relation objects are built when the fields initialize, from the
 * RelationInfo in StructureFloor_, and __boxStore is set by StructureFloorCursor after a put so
 * the relations can load from the store. equals compares only the three data fields.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.Objects;

@Entity
public class StructureFloor {
    /**
     * transient keeps it out of storage; StructureFloorCursor.put fills it after each write.
     */
    transient BoxStore __boxStore;
    @Id long id;
    @AbstractCotModel.CotField
    private String name;
    @AbstractCotModel.CotField
    private int level;
    @AbstractCotModel.CotField
    private boolean aboveGround = true;

    /**
     * A backlink list has no column of its own: it holds the Request rows whose structureFloor
     * ToOne points at this floor.
     */
    @Backlink
    private ToMany<Request> requests = new ToMany<>(this, StructureFloor_.requests);
    @Backlink
    private ToMany<Victim> victims = new ToMany<>(this, StructureFloor_.victims);
    @Backlink
    private ToMany<StructureRoom> structureRooms = new ToMany<>(this, StructureFloor_.structureRooms);

    private ToOne<Structure> structure = new ToOne<>(this, StructureFloor_.structure);

    /**
     * Ignores id and relations, so two floors with the same name, level and side count as equal
     * even when they belong to different structures.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StructureFloor) {
            StructureFloor modelObj = (StructureFloor) obj;
            // Objects.equals treats two null names as equal and a null name against a non-null one
            // as different.
            return Objects.equals(name, modelObj.getName()) &&
                    level == modelObj.getLevel() &&
                    aboveGround == modelObj.aboveGround;
        } else {
            return false;
        }
    }

    public long getId() {
        return id;
    }
    public int getLevel() {
        return level;
    }
    public String getName() {
        return name;
    }
    public boolean isAboveGround() {
        return aboveGround;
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

    public void setAboveGround(boolean aboveGround) {
        this.aboveGround = aboveGround;
    }
    /**
     * With an id of 0 the next put inserts a new row; with an existing id it overwrites that row.
     */
    public void setId(long id) {
        this.id = id;
    }
    public void setLevel(int level) {
        this.level = level;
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
