// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

public abstract class MapItem extends am {
    MapItem(String uid) {
        super(uid);
    }
}
