/*
 * Small static helpers: clearing a uid on the host map before a WASP marker uses it, and redrawing
 * an info tab through its NotesBinder.
 */
package talvator.WASP;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.am;
import com.galdetix.android.wasp.map.WaspMarker;

/**
 * Helpers for the plugin's map items and info tab views.
 */
public final class ViewHelper {
    private ViewHelper() {}

    /**
     * Clears the uid for a new WASP marker, so the map shows nothing else under it.
     */
    public static void prepareUid(String uid) {
        removeMapItem(uid);
    }

    /**
     * Takes an item the host shows under this uid off the map. WASP markers are skipped: they
     * leave through WaspMapController once their model is deleted.
     */
    public static void removeMapItem(String uid) {
        // Searched from the root group; nothing is done when no item has this uid.
        am item = MapView.getMapView().getRootGroup().deepFindItem(uid);
        if (item != null && !(item instanceof WaspMarker)) {
            item.removeFromGroup();
        }
    }

    /**
     * Redraws the tab once a model is bound; the tab has already written the model's values
     * into its views.
     */
    public static void refresh(NotesBinder binder) {
        // An unbound binder has nothing to show, so the redraw is skipped; invalidate only
        // schedules it.
        if (binder.model != null) {
            binder.owner.invalidate();
        }
    }

    public static void attach(NotesBinder binder) {
        refresh(binder);
    }
}
