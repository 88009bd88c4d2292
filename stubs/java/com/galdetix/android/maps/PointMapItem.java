// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public abstract class PointMapItem extends ay {
    /** Readable form of {@link ay.a}; both are kept in the same listener list. */
    public interface OnPointChangedListener extends ay.a {
        void onPointChanged(PointMapItem item);

        @Override
        default void a(ay item) {
            onPointChanged((PointMapItem) item);
        }
    }

    private volatile GeoPointMetaData point;

    PointMapItem(GeoPointMetaData point, String uid) {
        super(uid);
        this.point = point;
    }

    public GeoPoint getPoint() {
        return point.get();
    }

    @Override
    public GeoPointMetaData getGeoPointMetaData() {
        return point;
    }

    /** A null point leaves the item where it is. */
    public void setPoint(GeoPointMetaData point) {
        if (point == null) {
            return;
        }
        this.point = point;
        firePointChanged();
    }
}
