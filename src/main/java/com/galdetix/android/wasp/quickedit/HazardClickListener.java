/*
 * Opens the hazard dialog when the panel's hazard icon is tapped, seeded with the vehicle's
 * current hazards; HazardCallback later reads this listener's panel and vehicle to apply the
 * result.
 */
package com.galdetix.android.wasp.quickedit;

import android.view.View;

import com.galdetix.android.wasp.dashboard.HazardDialog;
import com.galdetix.android.wasp.model.Vehicle;

class HazardClickListener implements View.OnClickListener {
    final VehicleQuickEdit panel;
    final Vehicle vehicle;

    HazardClickListener(VehicleQuickEdit panel, Vehicle vehicle) {
        this.panel = panel;
        this.vehicle = vehicle;
    }

    @Override
    public void onClick(View v) {
        HazardDialog dialog = new HazardDialog(new HazardCallback(this), vehicle.getHazards());

        dialog.show();
    }
}
