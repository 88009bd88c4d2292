/*
 * Age category for a victim; each constant carries a display string read from plugin resources
 * when the enum first loads, so the plugin context must exist by then.
 */
package com.galdetix.android.wasp.model;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.R;

import io.objectbox.converter.PropertyConverter;

public enum VictimAge {

	UNKNOWN		(WaspMapComponent.getPluginContext().getString(R.string.unknown)),
	ADULT		(WaspMapComponent.getPluginContext().getString(R.string.victim_age_adult)),
	CHILD		(WaspMapComponent.getPluginContext().getString(R.string.victim_age_child));

	public static class AgeConverter implements PropertyConverter<VictimAge, String> {

		@Override
		public VictimAge convertToEntityProperty(String databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			// Stored values are constant names, so renaming a constant breaks saved rows, and an
			// unknown name makes valueOf throw.
			return VictimAge.valueOf(databaseValue);
		}

		@Override
		public String convertToDatabaseValue(VictimAge entityProperty) {
			if (entityProperty == null) {
				return null;
			}
			return entityProperty.name();
		}
	}

	final String displayStr;

	VictimAge(String displayStr) {
		this.displayStr = displayStr;
	}

	@Override
	public String toString() {
		return displayStr;
	}
}
