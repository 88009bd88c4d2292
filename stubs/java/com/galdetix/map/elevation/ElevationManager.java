// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.map.elevation;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/** Elevation lookup; this host has no elevation data, so the altitude is unknown (NaN). */
public class ElevationManager {
    public static GeoPointMetaData b(double latitude, double longitude, Object filter) {
        return GeoPointMetaData.wrap(new GeoPoint(latitude, longitude));
    }
}
