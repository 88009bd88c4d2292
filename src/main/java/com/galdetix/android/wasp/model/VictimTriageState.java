/*
 * Lists the triage categories a victim can be placed in, each paired with a localized label read
 * from the plugin's string resources when the enum first loads. The nested converter lets
 * ObjectBox store a category as its constant name and rebuild it from that name.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

import io.objectbox.converter.PropertyConverter;

public enum VictimTriageState {
  UNKNOWN(
      WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.unknown)),
  IMMEDIATE(
      WaspMapComponent.getPluginContext()
          .getString(ResourceIds.StringRes.victim_triage_state_immediate)),
  DELAYED(
      WaspMapComponent.getPluginContext()
          .getString(ResourceIds.StringRes.victim_triage_state_delayed)),
  MINIMAL(
      WaspMapComponent.getPluginContext()
          .getString(ResourceIds.StringRes.victim_triage_state_minimal)),
  EXPECTANT(
      WaspMapComponent.getPluginContext()
          .getString(ResourceIds.StringRes.victim_triage_state_expectant)),
  ;

  final String displayStr;

  VictimTriageState(String displayStr) {
    this.displayStr = displayStr;
  }

  @Override
  public String toString() {
    return displayStr;
  }

  public static class TriageStateConverter implements PropertyConverter<VictimTriageState, String> {
    @Override
    public VictimTriageState convertToEntityProperty(String databaseValue) {
      if (databaseValue == null) {
        return null;
      }
      // An unknown name throws IllegalArgumentException rather than falling back to UNKNOWN.
      return VictimTriageState.valueOf(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(VictimTriageState entityProperty) {
      // EXPECTANT is stored as "EXPECTANT", and null stays null.
      return entityProperty == null ? null : entityProperty.name();
    }
  }
}
