/*
 * Orders models by their straight-line distance from the self marker. A true flag sorts nearest
 * first and a false flag sorts farthest first. The self marker's location is looked up again on
 * every comparison.
 */
package com.galdetix.android.wasp.placement;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Comparator;

class SortByDistance implements Comparator<AbstractCotModel> {
    private boolean bSortOrder;

    public SortByDistance(final boolean order) {
        bSortOrder = order;
    }

    public static GeoPoint getCurrentUserLocation() {
        final MapView mapView = MapView.getMapView();

        // A self marker with no icon counts as having no known location.
        if (mapView.getSelfMarker().getIcon() != null) {
            return mapView.getSelfMarker().getPoint();
        }

        return null;
    }

    private double getDistanceValue(final AbstractCotModel o) {
        GeoPoint userLocation = getCurrentUserLocation();
        if (userLocation == null) {
            // Without a location every model scores 0, so all comparisons tie and Collections.sort
            // keeps the existing order.
            return 0.0;
        }

        GeoPoint cotModelPoint = new GeoPoint(o.getLat(), o.getLon());

        return userLocation.distanceTo(cotModelPoint);
    }

    @Override
    public int compare(AbstractCotModel a, AbstractCotModel b) {
        if (bSortOrder) {
            return Double.valueOf(getDistanceValue(a)).compareTo(
                    getDistanceValue(b));
        } else {
            return Double.valueOf(getDistanceValue(b)).compareTo(
                    getDistanceValue(a));
        }
    }
}
