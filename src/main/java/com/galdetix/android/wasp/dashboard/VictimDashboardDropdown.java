/*
 * Dashboard dropdown for victims. onInit sets the tab title from the plugin context, inflates the
 * victim info tab and initializes it with this dropdown. setModelImpl casts each model to Victim
 * and passes it to the tab, and the tab updates its view whenever the dropdown becomes visible.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.view.View;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.view.DashboardView;

@SuppressWarnings("unused")
public class VictimDashboardDropdown extends DashboardView {

    private VictimInfoTab infoTab;
    @SuppressWarnings("UnusedDeclaration")
    public VictimDashboardDropdown(Context context) {
        super(context);
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Updates only when the dropdown is shown, which requires that onInit has run.
        if (visible) {
            infoTab.updateView();
        }
    }

    @Override
    protected View getInfoTabView() {
        return infoTab;
    }

    @Override
    protected void onInit() {
        tag = "VictimDashboardDropdown";
        infoIndicator = WaspMapComponent.getPluginContext().getString(R.string.victim_dashboard_dropdown_tab_title);

        // The root of the inflated layout must be a VictimInfoTab for this cast to succeed.
        infoTab = (VictimInfoTab) inflater.inflate(R.layout.victim_dashboard_info_tab, null);
        infoTab.init(this);
    }

    @Override
    protected void setModelImpl(AbstractCotModel model) {
        // A model that is not a Victim makes this cast throw ClassCastException.
        infoTab.setModel((Victim) model);
    }
}
