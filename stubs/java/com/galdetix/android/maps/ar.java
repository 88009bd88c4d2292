// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/** Marker at a point. */
public class ar extends PointMapItem {
    public ar(GeoPointMetaData point, String uid) {
        super(point, uid);
    }
}
