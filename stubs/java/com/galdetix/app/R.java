// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.app;

import com.galdetix.android.maps.MapView;

/**
 * Host resource ids. The host's resources live in the map view context's package; the ids are
 * looked up there by name (so that package must define bool/isTablet and
 * string/coord_display_pref_default).
 */
public final class R {
    private R() {
    }

    static int id(String type, String name) {
        android.content.Context c = MapView.getMapView().getContext();
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }

    public static final class bool {
        public static int isTablet = id("bool", "isTablet");
    }

    public static final class string {
        public static int coord_display_pref_default = id("string", "coord_display_pref_default");
    }
}
