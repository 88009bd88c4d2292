// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.assets.Icon;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/** Marker; starts without a valid point and without an icon. */
public class Marker extends ar {
    private volatile Icon icon;

    public Marker(String uid) {
        super(new GeoPointMetaData(), uid);
    }

    public void setMovable(boolean movable) {
        setMetaBoolean("movable", movable);
    }

    public void setSummary(String summary) {
        setMetaString("summary", summary);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
