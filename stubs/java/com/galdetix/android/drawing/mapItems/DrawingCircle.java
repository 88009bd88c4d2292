// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.drawing.mapItems;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.Shape;
import com.galdetix.android.maps.ar;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.UUID;

/** Circle shape: a center (a point, or a center marker's point) and a radius in metres. */
public class DrawingCircle extends Shape {
    private GeoPointMetaData center;
    private ar centerMarker;
    private ar radiusMarker;
    private double radius;

    public DrawingCircle(MapView mapView) {
        super(UUID.randomUUID().toString());
        setType("u-d-c-c");
    }

    public GeoPointMetaData getCenter() {
        return centerMarker != null ? centerMarker.getGeoPointMetaData() : center;
    }

    public void setCenterPoint(GeoPointMetaData point) {
        center = point;
        onPointsChanged();
    }

    public ar getCenterMarker() {
        return centerMarker;
    }

    public void setCenterMarker(ar marker) {
        centerMarker = marker;
        onPointsChanged();
    }

    public void setRadiusMarker(ar marker) {
        radiusMarker = marker;
    }

    public double getRadius() {
        return radius;
    }

    /** Accepts a positive radius. */
    public boolean setRadius(double radius) {
        if (!(radius > 0)) {
            return false;
        }
        this.radius = radius;
        return true;
    }
}
