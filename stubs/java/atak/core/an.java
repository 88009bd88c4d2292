// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package atak.core;

import com.galdetix.android.maps.am;
import com.galdetix.comms.CommsMapComponent;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;

/**
 * CoT detail handler for one detail name, registered with
 * {@link com.galdetix.android.cot.CotMapComponent#registerDetailHandler}.
 */
public abstract class an {
    private final String detailName;

    protected an(String detailName) {
        this.detailName = detailName;
    }

    public String getDetailName() {
        return detailName;
    }

    /** CoT to item: reads this handler's detail into the item. */
    public abstract CommsMapComponent.d b(am item, CotEvent event, CotDetail detail);

    /** Item to CoT: adds this handler's details to the event's detail; true if it added any. */
    public abstract boolean a(am item, CotEvent event, CotDetail detail);
}
