/*
 * Base class for markers whose models carry victim and casualty counts. getSummary reads two
 * feature flags on every call to choose which count sections to include, then appends the number
 * of requests. The constructor accepts only AbstractCotModelWithVictims, which the casts of
 * getModel in getSummary depend on.
 */
package com.galdetix.android.wasp.map;

import talvator.WASP.FeatureFlags;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.plugin.ResourceIds;

public abstract class VictimContainerMarker extends WaspMarker {
    private static final String TAG = "VictimContainerMarker";

    protected VictimContainerMarker(final AbstractCotModelWithVictims model) {
        super(model);
    }

    @Override
    public String getSummary() {
        final boolean showVictims = FeatureFlags.showContainedIcons();
        final boolean showCasualties = FeatureFlags.showCasualties();
        // Starts empty, so when no count is above zero and there are no requests, the summary is
        // an empty string.
        String summary = "";
        // victim counts are shown when selected, or when neither option is selected
        if (!showVictims && !showCasualties || showVictims) {
            // Each section is added only for a count above zero, as its abbreviation string
            // followed by the count and a space.
            if (((AbstractCotModelWithVictims) getModel()).getPotentialVictimCount() > 0) {
                summary += WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.victim_container_marker_potential_victim_abreviation)
                        + ((AbstractCotModelWithVictims) getModel()).getPotentialVictimCount() + " "; //$NON-NLS-1$
            }
            if (((AbstractCotModelWithVictims) getModel()).getConfirmedVictimCount() > 0) {
                summary += WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.victim_container_marker_confirmed_victim_abreviation)
                        + ((AbstractCotModelWithVictims) getModel()).getConfirmedVictimCount() + " "; //$NON-NLS-1$
            }
        }
        // Casualty sections depend only on showCasualties, so with both flags on, victim and
        // casualty counts both appear.
        if (showCasualties) {
            if (((AbstractCotModelWithVictims) getModel())
                    .getPotentialCasualtiesCount() > 0) {
                summary += WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.victim_container_marker_potential_fatality_abreviation)
                        + ((AbstractCotModelWithVictims) getModel())
                        .getPotentialCasualtiesCount()
                        + " "; //$NON-NLS-1$
            }
            if (((AbstractCotModelWithVictims) getModel())
                    .getConfirmedCasualtiesCount() > 0) {
                summary += WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.victim_container_marker_confirmed_fatality_abreviation)
                        + ((AbstractCotModelWithVictims) getModel())
                        .getConfirmedCasualtiesCount() + " "; //$NON-NLS-1$
            }
        }
        // Unlike the count sections, the request section has no trailing space. For example, with
        // two potential victims, no other counts and one request, the result is the
        // potential-victim abbreviation, 2, a space, then the request abbreviation and 1.
        if (getNumberOfRequest() > 0) {
            summary += WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.victim_container_marker_request_abreviation) +
                    getNumberOfRequest();
        }

        return summary;
    }
}
