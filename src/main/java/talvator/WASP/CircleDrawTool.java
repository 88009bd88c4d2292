package talvator.WASP;

import android.content.Context;
import android.widget.Toast;

import com.galdetix.android.drawing.mapItems.DrawingCircle;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.UUID;

/**
 * Two-step tool: the first accepted point sets the circle's center and the next one its radius.
 * The circle then goes to the callback and the tool resets.
 */
public class CircleDrawTool implements com.galdetix.android.maps.aj.a {

    // ATAK stores map state
    private final MapView mapView;
    private final Context context;
    private final com.galdetix.android.maps.ak mapGroup;

    // transient
    private FilterCircle circle;
    private com.galdetix.android.maps.ar centerMarker;
    private CircleCompletionListener callback;

    /**
     * Map view, context and group are captured once here. The circle itself is created only by
     * start().
     */
    public CircleDrawTool(CircleCompletionListener callback) {
        this.callback = callback;
        this.mapView = MapView.getMapView();
        this.context = mapView.getContext();
        this.mapGroup = WaspMapComponent.getMapGroup() ;
    }

    private void styleCircle(DrawingCircle circle) {
        circle.setTitle(WaspMapComponent.getPluginContext()
                .getString(R.string.drawing_circle_creation_tool_circle_title));
        circle.setStrokeColor(WaspMapComponent.getPluginContext().getResources()
                .getColor(R.color.icon_enabled));
        circle.setStrokeWeight(3.0);
        circle.setFillColor(WaspMapComponent.getPluginContext().getResources()
                .getColor(R.color.icon_enabled_transparent));
        mapGroup.d(circle);
    }

    // Disable ATAK map events
    private void disableMapEvents() {
        mapView.getMapEventDispatcher().a(false);
    }

    private FilterCircle createCircle() {
        return new FilterCircle(mapView);
    }

    /**
     * Drops the temporary center marker and this tool's reference to the circle. The finished
     * circle stays with whoever the callback gave it to.
     */
    private void reset() {
        if (centerMarker != null)
            centerMarker.removeFromGroup();
        this.centerMarker = null;
        circle = null;
        mapView.getMapEventDispatcher().c();
        mapView.getMapEventDispatcher().b();
        atak.core.sh.a().e();
        mapView.getMapTouchController().d(false);
    }

    /**
     * A null point is ignored, so the tool keeps waiting for a center.
     */
    private void placeCenter(com.galdetix.android.maps.am item,
                             GeoPointMetaData gp) {

        if (gp == null)
            return;

        // a tapped marker becomes the center unless it is a temporary
        // ("nevercot") one; otherwise a temporary marker is placed at the point.

        if (item instanceof com.galdetix.android.maps.ar &&
                !item.hasMetaValue("nevercot")) {
            circle.setCenterMarker((com
                    .galdetix.android.maps.ar) item);
        } else {

            // Removes any earlier temporary marker so that only one exists at a time.
            if (this.centerMarker != null) {
                this.centerMarker.removeFromGroup();
            }

            // allocate a new marker with a random UUID
            centerMarker = new com.galdetix.android.maps.ar(gp,
                    UUID.randomUUID().toString());
            centerMarker.setType("u-d-p");
            centerMarker.setVisible(true);
            centerMarker.setMetaInteger("color",
                WaspMapComponent.getPluginContext().getResources().getColor(R.color.icon_enabled));
            // Both placeCenter and setRadiusFromPoint check this flag, so a later tap on this
            // marker never makes it the circle's center or radius marker.
            centerMarker.setMetaBoolean("nevercot", true);
            // this is temporary
            mapGroup.d(centerMarker);

            circle.setCenterPoint(gp);
        }

        // post center selection, instruct the user to select a radius point.
        showRadiusPrompt();
    }

    /**
     * Does nothing unless there is both a center and a point. A rejected distance returns early,
     * leaving the center in place so another radius point can be picked.
     */
    private void setRadiusFromPoint(com.galdetix.android.maps.am item,
                                    GeoPointMetaData gp) {
        GeoPointMetaData center = circle
                .getCenter();

        if ((center != null) && (gp != null)) {
            // Distances of 1.00188E07 or more, and distances of zero or less, are refused with a
            // toast.
            double distance = center.get().distanceTo(gp.get());

            // Using the GeoPoint, try to place a radius point.
            if (distance >= 1.00188E07) {
                Toast.makeText(context, com.galdetix.app.m.o.circle_warning_max_radius,
                        Toast.LENGTH_LONG).show();
                return;
            } else if (distance <= 0) {
                Toast.makeText(context, com.galdetix.app.m.o.circle_warning_min_radius,
                        Toast.LENGTH_LONG).show();
                return;
            } else {
                circle.setRadius(distance);
            }

            if (item instanceof com.galdetix.android.maps.ar &&
                    !item.hasMetaValue("nevercot")) {
                circle
                        .setRadiusMarker((com.galdetix
                                .android.maps.ar) item);
            }

            styleCircle(circle);

            // The callback gets the circle before reset() clears this tool's reference to it.
            callback.onCircleCreated(circle);

            reset();
        }
    }

    private void showCenterPrompt() {
        atak.core.sh.a().a(com.galdetix.app.m.o.circle_center_prompt);
    }

    private void showRadiusPrompt() {
        atak.core.sh.a().a(com.galdetix.app.m.o.circle_radius_prompt);
    }

    // start the sequence
    public void start() {

        mapView.getMapEventDispatcher().a();
        disableMapEvents();

        // receive clicks on the map and on items
        mapView.getMapEventDispatcher().c("map_click", this);
        mapView.getMapEventDispatcher().c("item_click", this);

        showCenterPrompt();

        // The circle must exist before any click arrives, because onMapEvent casts it and reads
        // its center marker.
        circle = createCircle();

        mapView.getMapTouchController().d(true);
    }

    // respond to map events
    @Override
    public void onMapEvent(com.galdetix.android.maps.ai event) {
        com.galdetix.android.maps.am item = event.b();

        GeoPointMetaData gp = null;

        // For map clicks, the screen point is converted to a map position. For item clicks, the
        // item's own point is used.
        if (event.a().equals("map_click")
                || event.a().equals("map_lngpress")) {
            gp = mapView.a(event.d().x, event.d().y);
        } else if (event.a().equals("item_click")) {
            // We have clicked an item, either a marker, shape, or ...
            if (item instanceof com.galdetix.android.maps.ay) {
                gp = ((com.galdetix.android.maps.ay) item)
                        .getGeoPointMetaData();

                // notify MapView to not continue processing this Map Event
                // our Controller has handled it.
                event.g().putBoolean("eventNotHandled", false);
            } else if (item instanceof com.galdetix.android.maps.be) {
                gp = GeoPointMetaData
                        .wrap(((com.galdetix.android.maps.be) item)
                                .getClickPoint());

                // notify MapView to not continue processing this Map Event
                // our Controller has handled it.
                event.g().putBoolean("eventNotHandled", false);
            }
        }
        // Events that yield no point are ignored, such as item kinds other than the two handled
        // above.
        if (gp == null) {
            return;
        }

        // the first point sets the center, the next one the radius
        if ((circle.getCenterMarker() == null) &&
                (centerMarker == null)) {
            // A center counts as placed if either a real marker was attached to the circle or the
            // temporary marker exists.
            placeCenter(item, gp);
        } else {
            setRadiusFromPoint(item, gp);
        }
    }

}
