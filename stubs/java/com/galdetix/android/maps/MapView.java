// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.elevation.ElevationManager;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map: a view group holding the root map group, the event dispatcher and the self marker.
 * The last one constructed is the process-wide map view. Screen points map linearly to lat/lon
 * around the controller's focus point.
 */
public class MapView extends FrameLayout {
    /** Degrees of latitude/longitude per screen pixel. */
    private static final double DEGREES_PER_PIXEL = 1e-5;

    private static volatile MapView mapView;
    private static volatile String deviceUid = UUID.randomUUID().toString();

    private final MapGroup rootGroup = new MapGroup("Root");
    private final MapEventDispatcher dispatcher = new MapEventDispatcher();
    private final MapController controller = new MapController();
    private final MapTouchController touchController = new MapTouchController();
    private final List<View.OnKeyListener> keyListeners = new CopyOnWriteArrayList<>();
    private volatile String deviceCallsign = "";
    private volatile Marker selfMarker;

    public MapView(Context context) {
        super(context);
        selfMarker = new Marker(deviceUid);
        selfMarker.setType("a-f-G-U-C");
        mapView = this;
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static String getDeviceUid() {
        return deviceUid;
    }

    public static void setDeviceUid(String uid) {
        deviceUid = uid;
    }

    public String getDeviceCallsign() {
        return deviceCallsign;
    }

    public void setDeviceCallsign(String callsign) {
        deviceCallsign = callsign;
    }

    public Marker getSelfMarker() {
        return selfMarker;
    }

    public void setSelfMarker(Marker marker) {
        selfMarker = marker;
    }

    public MapGroup getRootGroup() {
        return rootGroup;
    }

    public MapEventDispatcher getMapEventDispatcher() {
        return dispatcher;
    }

    public MapController getMapController() {
        return controller;
    }

    public MapTouchController getMapTouchController() {
        return touchController;
    }

    /** Screen point to map point. */
    public GeoPointMetaData inverse(float x, float y) {
        GeoPoint focus = controller.getFocusPoint();
        return GeoPointMetaData.wrap(new GeoPoint(
                focus.getLatitude() - (y - getHeight() / 2.0) * DEGREES_PER_PIXEL,
                focus.getLongitude() + (x - getWidth() / 2.0) * DEGREES_PER_PIXEL));
    }

    /** Screen point to map point, with the elevation looked up. */
    public GeoPointMetaData a(float x, float y) {
        GeoPoint p = inverse(x, y).get();
        return ElevationManager.b(p.getLatitude(), p.getLongitude(), null);
    }

    /** The listener added last is asked first, as the newest view is on top. */
    public void addOnKeyListener(View.OnKeyListener listener) {
        keyListeners.add(0, listener);
    }

    public void removeOnKeyListener(View.OnKeyListener listener) {
        keyListeners.remove(listener);
    }

    public void a(View.OnKeyListener listener) {
        addOnKeyListener(listener);
    }

    public void b(View.OnKeyListener listener) {
        removeOnKeyListener(listener);
    }

    /** Key events go to the registered key listeners first; the first that consumes one stops it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        for (View.OnKeyListener listener : keyListeners) {
            if (listener.onKey(this, event.getKeyCode(), event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** Moves the map; remembers the focus point. */
    public static class MapController {
        private volatile GeoPoint focus = new GeoPoint(0, 0);

        public void panTo(GeoPoint point, boolean animate) {
            focus = point;
        }

        public GeoPoint getFocusPoint() {
            return focus;
        }
    }

    /** Touch handling; a tool marks itself active while it takes the map's touches. */
    public static class MapTouchController {
        private volatile boolean toolActive;

        public void d(boolean active) {
            toolActive = active;
        }

        public boolean isToolActive() {
            return toolActive;
        }
    }
}
