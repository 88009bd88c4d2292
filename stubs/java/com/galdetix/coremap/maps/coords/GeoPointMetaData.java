// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.maps.coords;

/** A GeoPoint with its metadata; the empty one holds an invalid (NaN) point. */
public class GeoPointMetaData {
    private final GeoPoint point;

    public GeoPointMetaData() {
        this(new GeoPoint(Double.NaN, Double.NaN));
    }

    private GeoPointMetaData(GeoPoint point) {
        this.point = point;
    }

    public static GeoPointMetaData wrap(GeoPoint point) {
        return new GeoPointMetaData(point);
    }

    public GeoPoint get() {
        return point;
    }
}
