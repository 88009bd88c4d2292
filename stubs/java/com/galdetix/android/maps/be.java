// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

/** Shape item; remembers where it was last clicked (set by the host when it dispatches the click). */
public abstract class be extends MapItem {
    private volatile GeoPoint clickPoint;

    be(String uid) {
        super(uid);
    }

    public GeoPoint getClickPoint() {
        return clickPoint;
    }

    public void setClickPoint(GeoPoint clickPoint) {
        this.clickPoint = clickPoint;
    }
}
