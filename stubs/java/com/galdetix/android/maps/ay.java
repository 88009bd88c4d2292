// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A map item with one point; notifies its point listeners when the point changes. */
public abstract class ay extends MapItem {
    /** Point-changed listener. */
    public interface a {
        void a(ay item);
    }

    private final List<a> pointListeners = new CopyOnWriteArrayList<>();

    ay(String uid) {
        super(uid);
    }

    public abstract GeoPointMetaData getGeoPointMetaData();

    public void addOnPointChangedListener(a listener) {
        pointListeners.add(listener);
    }

    public void removeOnPointChangedListener(a listener) {
        pointListeners.remove(listener);
    }

    void firePointChanged() {
        for (a listener : pointListeners) {
            listener.a(this);
        }
    }
}
