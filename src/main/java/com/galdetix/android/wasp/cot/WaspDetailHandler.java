/*
 * Attaches WASP data to outgoing CoT for WASP markers and is registered under the detail name
 * "wasp". When a marker is exported, a() adds the model's wasp, user icon and link details and
 * rewrites the event's type and how from the model; b() only logs.
 */
package com.galdetix.android.wasp.cot;

import atak.core.an;

import talvator.WASP.Logger;

import com.galdetix.android.maps.am;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.comms.CommsMapComponent;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;

public class WaspDetailHandler extends an {

    private static final String TAG = "WaspDetailHandler";

    public WaspDetailHandler() {
        super("wasp");
    }

    @Override
    public CommsMapComponent.d b(am item, CotEvent event,
            CotDetail d) {
        // Logs at critical level and returns d.d without reading the detail.
        Logger.critical(TAG, "toItemMetadata() Should not be called");
        return CommsMapComponent.d.d;
    }

    @Override
    public boolean a(am item, CotEvent event,
            CotDetail d) {
        // Other items return false and leave the event untouched.
        if (item instanceof WaspMarker) {
            AbstractCotModel model = ((WaspMarker) item).getModel();
            d.addChild(model.generateWaspCotDetail());
            d.addChild(model.generateUserIconDetail());
            d.addChild(model.generateLinkDetail());
            Logger.debug(TAG, "Overriding export type of " + event.getType() + " to " + model.getCotType());
            // The exported event carries the model's CoT type rather than the marker's.
            event.setType(model.getCotType());
            event.setHow("h-e");
            return true;
        }
        return false;
    }
}
