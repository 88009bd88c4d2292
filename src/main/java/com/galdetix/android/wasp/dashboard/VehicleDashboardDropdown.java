/*
 * Dashboard dropdown for vehicles. onInit inflates the vehicle info tab and initializes it with
 * this dropdown. setModelImpl casts the model to Vehicle and hands it to that tab. The tab redraws
 * each time the dropdown becomes visible, and hasVictimTab reports that a victim tab is offered.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.view.View;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.view.DashboardView;

@SuppressWarnings("unused")
public class VehicleDashboardDropdown extends DashboardView {

    private VehicleInfoTab infoTab;
    @SuppressWarnings("UnusedDeclaration")
    public VehicleDashboardDropdown(Context context) {
        super(context);
    }

    /**
     * Redraws only when the dropdown is shown, not when it is hidden. This needs onInit to have
     * created the tab and a vehicle to have been set.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            infoTab.refreshView();
        }
    }

    @Override
    protected View getInfoTabView() {
        return infoTab;
    }

    @Override
    protected boolean hasVictimTab() {
        return true;
    }

    @Override
    protected void onInit() {
        tag = "VehicleDashboardDropdown";
        infoIndicator = context.getString(R.string.vehicle);

        // The inflated layout's root must be a VehicleInfoTab, or the cast fails. initViews is
        // called right away so that the tab is wired before any model arrives.
        infoTab = (VehicleInfoTab) inflater.inflate(R.layout.vehicle_dashboard_info_tab, null);
        infoTab.initViews(this);
    }

    @Override
    protected void setModelImpl(AbstractCotModel model) {
        // Any model that is not a Vehicle makes this cast throw ClassCastException.
        infoTab.setModel((Vehicle) model);
    }
}
