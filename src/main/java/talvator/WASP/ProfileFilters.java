/*
 * Holds the area filter: a model matches when its latitude and longitude fall inside a
 * FilterShape.
 */
package talvator.WASP;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * Criteria taken from a drawn map area.
 */
public final class ProfileFilters {

    /**
     * Keeps models whose position lies inside the shape. Models without a position never match.
     */
    public static class ByProfile implements Filter {
        private final FilterShape profile;

        public ByProfile(FilterShape profile) {
            this.profile = profile;
        }

        @Override
        public boolean matches(AbstractCotModel model, GeoPoint myLocation, long currentTime) {
            // validPosition is checked first, so the shape is never asked about a model without a
            // usable position; location and time are unused.
            return model.validPosition()
                    && profile.containsPoint(GeoPointMetaData.wrap(new GeoPoint(model.getLat(), model.getLon())));
        }
    }
}
