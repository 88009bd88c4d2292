/*
 * ObjectBox entity holding one stored record with a level number and a wall string; its id is
 * filled in by the store when the entity is put.
 */
package com.galdetix.android.wasp.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class StructureEntry {
    @Id long id;
    @AbstractCotModel.CotField
    private int level;
    @AbstractCotModel.CotField
    private String wall;

    public long getId() {
        return id;
    }
    public int getLevel() {
        return level;
    }
    public String getWall() {
        return wall;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    public void setWall(String wall) {
        this.wall = wall;
    }
}
