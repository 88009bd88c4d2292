/*
 * Lets a model be positioned by a map click or long press. placeModel saves a callback and
 * registers a ModelEventListener for both events, plus a back-key listener on the map view. The
 * first event ends placement, writes the touched location into the model and then notifies the
 * callback. All state is static, so only one placement runs at a time.
 */
package com.galdetix.android.wasp.map;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

import atak.core.sh;

import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.aj;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * This helper is used for placement of a model on the map
 */
public class MapPlacementHelper {

    private static final String TAG = "MapPlacementHelper";

    /**
     * Shared by all placements. placeModel overwrites it, and ModelEventListener reads it only
     * when the event arrives, so the latest stored callback is the one called.
     */
    private static MapPlacementCallback mapPlacementCallback;
    /**
     * Set by addMapListeners and cleared by closeMapListeners; it makes each method act only once
     * per placement.
     */
    private static boolean placing = false;

    public interface MapPlacementCallback {
        void itemPlaced(final GeoPoint geoPoint);
    }

    static MapPlacementCallback getMapPlacementCallback() {
        return mapPlacementCallback;
    }

    private static void addMapListeners(final aj.a listener) {
        // If a placement is already active, nothing new is registered, so the earlier listener and
        // its model stay in effect even though placeModel has already replaced the callback.
        if (!placing) {
            WaspMapComponent.getMapView().getMapEventDispatcher().a();
            WaspMapComponent.getMapView().getMapEventDispatcher().a("map_click");
            WaspMapComponent.getMapView().getMapEventDispatcher().a("map_lngpress");
            WaspMapComponent.getMapView().getMapEventDispatcher()
                    .c("map_click", listener);
            WaspMapComponent.getMapView().getMapEventDispatcher()
                    .c("map_lngpress", listener);
            WaspMapComponent.getMapView().a(backListener);
            placing = true;
        }
    }

    public static void closeMapListeners() {
        // Does nothing when no placement is active, so repeated calls from the back key and from a
        // map event have no further effect.
        if (placing) {
            sh.a().e();
            WaspMapComponent.getMapView().getMapEventDispatcher().c();
            WaspMapComponent.getMapView().getMapEventDispatcher().b();
            WaspMapComponent.getMapView().b(backListener);
            placing = false;
        }
    }

    private static View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
            // Android calls onKey for both the press and the release of back. The first call ends
            // placement, and the second finds placing false and only consumes the key.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                MapPlacementHelper.closeMapListeners();
                return true;
            }
            return false;
        }
    };

    /**
     * Place a {@link AbstractCotModel}
     * @param model a model to place on the map.
     * @param mapPlacementCallback called after the model is placed on the map
     */
    public static void placeModel(final AbstractCotModel model,
            final MapPlacementCallback mapPlacementCallback) {
        MapPlacementHelper.mapPlacementCallback = mapPlacementCallback;
        addMapListeners(new ModelEventListener(model));
    }

    /**
     * Update the prompt shown during placement
     * @param when - the text inserted into the placement prompt
     */
    public static void updatePrompt(String when) {
        sh.a().a(String.format(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.map_placement_helper_update_prompt), when));
    }

    private static class ModelEventListener implements aj.a {

        private AbstractCotModel model;

        public ModelEventListener(AbstractCotModel model) {
            this.model = model;
        }

        @Override
        public void onMapEvent(ai mapEvent) {
            // Placement ends before the coordinates are read, so one click or long press moves the
            // model once and placing is cleared.
            closeMapListeners();
            PointF pointF = mapEvent.d();
            // The event's screen x and y go through the map view's inverse, and the resulting
            // GeoPoint supplies the latitude and longitude copied into the model.
            final GeoPoint geoPoint = WaspMapComponent.getMapView()
                    .inverse(pointF.x, pointF.y).get();
            model.setLat(geoPoint.getLatitude());
            model.setLon(geoPoint.getLongitude());

            // A null callback is allowed; the model still receives its new coordinates.
            if (MapPlacementHelper.getMapPlacementCallback() != null) {
                MapPlacementHelper.getMapPlacementCallback().itemPlaced(geoPoint);
            }
        }
    }

}
