// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import com.galdetix.android.maps.MapView;

/** The prompt line shown over the map; getText() is what is shown now (null when hidden). */
public class sh {
    private static final sh instance = new sh();

    private volatile String text;

    public static sh a() {
        return instance;
    }

    public void a(String text) {
        this.text = text;
    }

    public void a(int stringResId) {
        a(MapView.getMapView().getContext().getString(stringResId));
    }

    public void e() {
        text = null;
    }

    public String getText() {
        return text;
    }
}
