/*
 * Shows a shelter in the dashboard through a ShelterInfoTab and reports that a victim tab is
 * wanted. onInit inflates and wires the tab, setModelImpl passes the model on as a Shelter,
 * becoming visible repopulates the tab from the shelter, and closing writes any pending note edit.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.view.View;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.view.DashboardView;

public class ShelterDashboardDropdown extends DashboardView {
    private ShelterInfoTab infoTab;

    public ShelterDashboardDropdown(Context context) {
        super(context);
    }

    @Override
    protected void onVisibilityChanged(boolean visibility) {
        // populate reads the shelter, so a model must have been set before the view is first
        // shown.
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
    protected boolean hasVictimTab() {
        return true;
    }

    @Override
    protected void onInit() {
        this.tag = "ShelterDashboardDropdown";
        this.infoIndicator = this.getContext().getString(ResourceIds.StringRes.shelter_dashboard_dropdown_title);
        // initView must run before setModel or populate, which use the views it looks up.
        this.infoTab = (ShelterInfoTab) this.inflater.inflate(ResourceIds.LayoutRes.shelter_dashboard_info_tab, null);
        this.infoTab.initView(this);
    }

    @Override
    protected void setModelImpl(AbstractCotModel model) {
        // Any model that is not a Shelter throws ClassCastException here.
        this.infoTab.setModel((Shelter) model);
    }
}
