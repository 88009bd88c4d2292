/*
 * Shows a hazard in the dashboard by handing all hazard-specific work to one inflated
 * HazardInfoTab. onInit builds and wires the tab, setModelImpl passes the model on as a Hazard,
 * becoming visible repopulates the tab, and closing writes any pending note edit.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.view.View;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.view.DashboardView;

public class HazardDashboardDropdown extends DashboardView {
    private HazardInfoTab infoTab;

    public HazardDashboardDropdown(Context context) {
        super(context);
    }

    @Override
    protected void onVisibilityChanged(boolean visibility) {
        // Each time the view becomes visible, the tab refills its spinner, notes and timestamp
        // from the current hazard; populate reads the hazard, so a model must already be set.
        if (visibility) {
            (this.infoTab).populate();
        }

    }

    @Override
    protected View getInfoTabView() {
        return this.infoTab;
    }

    @Override
    protected void onClose() {
        this.infoTab.saveIfChanged();
    }

    @Override
    protected void onInit() {
        this.tag = "HazardDashboardDropdown";
        this.infoIndicator = this.getContext().getString(ResourceIds.StringRes.hazard_dashboard_dropdown_tab_title);
        // The tab is inflated with no parent, and initView must run before any setModel or
        // populate because it looks up the child views those calls use.
        this.infoTab = (HazardInfoTab) this.inflater.inflate(ResourceIds.LayoutRes.hazard_dashboard_info_tab, null);
        this.infoTab.initView(this);
    }

    @Override
    protected void setModelImpl(AbstractCotModel model) {
        // The cast assumes only Hazard models reach this dashboard; any other model type throws
        // ClassCastException.
        this.infoTab.setModel((Hazard) model);
    }
}
