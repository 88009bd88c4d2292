/*
 * Writes the hazard text returned by the hazard dialog into the click listener's vehicle, then has
 * the listener's panel redraw its hazard icon to match.
 */
package com.galdetix.android.wasp.quickedit;

import com.galdetix.android.wasp.dashboard.HazardDialog;

class HazardCallback implements HazardDialog.HazardListener {
    final HazardClickListener listener;

    HazardCallback(HazardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHazardSet(String hazards) {
        listener.vehicle.setHazards(hazards);

        VehicleQuickEdit.updateHazards(listener.panel, listener.vehicle);
    }
}
