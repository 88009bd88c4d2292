/*
 * A drawn circle that also acts as a filter shape. register adds it to FilterShapeRegistry.
 * containsPoint tests whether a point lies inside the circle, and setRadius refreshes point
 * listeners after each radius change.
 */
package talvator.WASP;

import android.os.Bundle;

import com.galdetix.android.drawing.mapItems.DrawingCircle;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public class FilterCircle extends DrawingCircle implements FilterShape {
    private static final String TAG = "FilterCircle";

    public FilterCircle(final MapView mapView) {
        super(mapView);
    }

    @Override
    public void register() {
        FilterShapeRegistry.add(this);
    }

    @Override
    public boolean containsPoint(final GeoPointMetaData geoPointMetaData) {
        final GeoPointMetaData center = getCenter();
        // The boundary counts as inside. With radius 100, a point exactly 100 from the center
        // returns true.
        return center.get().distanceTo(geoPointMetaData.get()) <= getRadius();
    }

    public void persist(final com.galdetix.android.maps.aj aj, final Bundle bundle, final Class aClass) {
        // no-op
    }

    @Override
    public boolean setRadius(final double radius) {
        final boolean ret = super.setRadius(radius);
        // Runs after the superclass has stored the new radius, so anything reacting to the change
        // sees the updated circle.
        onPointsChanged();
        return ret;
    }
}
