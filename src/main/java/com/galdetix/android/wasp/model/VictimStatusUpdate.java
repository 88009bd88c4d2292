/*
 * Holds one ObjectBox-stored status update for a victim: who reported it, what kind of update it
 * is, an optional position, a time, free-text notes and a to-one link to the Victim it concerns.
 * The update kind is saved as its enum constant name through TypeConverter, while its toString
 * gives a localized label read from the plugin's string resources. Those labels are read when Type
 * is first loaded, so the plugin context must already be available by then.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Update to the victim status/condition or other info recorded for a victim.
 */
@Entity
public class VictimStatusUpdate {
  /**
   * ObjectBox fills this field so the ToOne relation below can resolve and store its target. Being
   * transient keeps it out of the stored properties.
   */
  transient BoxStore __boxStore;

  /**
   * An id of 0 marks an object that has not been stored yet, and ObjectBox assigns the real id
   * when the object is put.
   */
  @Id
  long id;
  private String user;

  /**
   * This field is stored as the constant's name string rather than the display label, so a change
   * of language does not change stored rows.
   */
  @Convert(converter = TypeConverter.class, dbType = String.class)
  private Type type;
  private Double lat;
  private Double lon;
  private Date timestamp;
  private String notes;

  private ToOne<Victim> victim;

  public VictimStatusUpdate() {
    // The relation has to be bound to this instance and to the generated relation property before
    // ObjectBox can read or write the linked Victim.
    victim = new ToOne<>(this, VictimStatusUpdate_.victim);
  }

  public long getId() {
    return id;
  }

  public Double getLat() {
    return lat;
  }

  public Double getLon() {
    return lon;
  }

  public String getNotes() {
    return notes;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public Type getType() {
    return type;
  }

  public String getUser() {
    return user;
  }

  public ToOne<Victim> getVictim() {
    return victim;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public void setType(Type type) {
    this.type = type;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public void setVictim(ToOne<Victim> victim) {
    this.victim = victim;
  }

  /**
   * A position counts only when both coordinates are set. For example, lat 12.5 with lon null
   * gives false.
   */
  public boolean validPosition() {
    return lat != null && lon != null;
  }

  public enum Type {
    /**
     * Each label is looked up once, during enum class initialization, and is not refreshed
     * afterwards.
     */
    NONE(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_none)),
    CONFIRMED(
        WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.confirmed)),
    RESCUED(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_rescued)),
    ASSISTED(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_assisted)),
    LOCAL_ASSETS_REMOVED(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_local_assets_removed)),
    MOVED(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_moved)),
    FATALITY(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_fatality)),
    FATALITY_REMOVED(
        WaspMapComponent.getPluginContext()
            .getString(ResourceIds.StringRes.victim_status_update_fatality_removed));

    final String displayStr;

    Type(String displayStr) {
      this.displayStr = displayStr;
    }

    @Override
    public String toString() {
      return displayStr;
    }
  }

  public static class TypeConverter implements PropertyConverter<Type, String> {
    @Override
    public Type convertToEntityProperty(String databaseValue) {
      if (databaseValue == null) {
        return null;
      }
      // valueOf throws IllegalArgumentException for any string that is not a current constant
      // name. For example, a row saved before a constant was renamed will fail here.
      return Type.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(Type entityProperty) {
      // RESCUED is stored as "RESCUED", and null is stored as null.
      return entityProperty == null ? null : entityProperty.name();
    }
  }
}
