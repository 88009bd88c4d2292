// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import android.os.Bundle;

import com.galdetix.android.maps.MapView;
import com.galdetix.comms.CommsMapComponent;
import com.galdetix.coremap.cot.event.CotEvent;

import java.util.Set;

/**
 * CoT importer for a set of CoT types, registered with
 * {@link com.galdetix.android.cot.CotMapComponent#registerImporter}.
 */
public abstract class bm {
    private final MapView mapView;
    private final Set<String> importTypes;

    protected bm(MapView mapView, Set<String> cotTypes) {
        this.mapView = mapView;
        this.importTypes = cotTypes;
    }

    public Set<String> getImportTypes() {
        return importTypes;
    }

    /** Imports an incoming event; extras carry e.g. "from". */
    public abstract CommsMapComponent.d a(CotEvent event, Bundle extras);
}
