/*
 * Shows a structure in the dashboard with an info tab and a search panel that slides in and out.
 * panelState tracks whether the search panel is collapsed or expanded. Header taps, swipes from
 * either child view, tab selection and the search entry points all change it through togglePanel,
 * which flips the state, swaps the chevron and animations and advances the view switcher.
 * refreshRequests writes the latest search status into the header before refreshing the search
 * view and the base class. onInit must run first, since it creates the animations, the search view
 * and the info tab.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.util.SwipeDetectRelativeLayout;
import com.galdetix.android.wasp.view.DashboardView;

public class StructureDashboardDropdown extends DashboardView implements SwipeDetectRelativeLayout.SwipeListener {
    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_EXPANDED = 1;
    private Animation slideInDown;
    private Animation slideOutDown;
    private Animation slideInUp;
    private Animation slideOutUp;
    private StructureInfoTab infoTab;
    private StructureSearchInterface searchView;
    /**
     * Holds only STATE_COLLAPSED or STATE_EXPANDED and starts collapsed.
     */
    private int panelState;

    public StructureDashboardDropdown(Context context) {
        super(context);
        this.panelState = STATE_COLLAPSED;
    }

    // Flips the panel state, swapping the chevron and the switcher animations before showing the next view.
    private void togglePanel() {
        // Each branch sets animations matching the slide direction.
        if (this.panelState == STATE_COLLAPSED) {
            this.panelState = STATE_EXPANDED;
            this.expandIcon.setImageResource(ResourceIds.DrawableRes.ic_chevron_up);
            this.viewSwitcher.setInAnimation(this.slideInDown);
            this.viewSwitcher.setOutAnimation(this.slideOutDown);
        } else {
            this.panelState = STATE_COLLAPSED;
            this.expandIcon.setImageResource(ResourceIds.DrawableRes.ic_chevron_down);
            this.viewSwitcher.setInAnimation(this.slideInUp);
            this.viewSwitcher.setOutAnimation(this.slideOutUp);
        }

        this.viewSwitcher.showNext();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible) {
            (this.infoTab).populate();
        }

    }

    /**
     * Expands first so the search view is on screen before the search starts, then refreshes the
     * header status.
     */
    public void showSearchPanel() {
        this.setPanelState(STATE_EXPANDED);
        (this.searchView).startSearch();
        this.refreshRequests();
    }

    public void showSearchResults() {
        this.setPanelState(STATE_EXPANDED);
        (this.searchView).showSearch();
    }

    /**
     * Refreshes the header and search view before reporting, so the status text matches the
     * answer.
     */
    public boolean hasFinishedSearch() {
        this.refreshRequests();
        return (this.searchView).hasFinishedSearch();
    }

    public void setPanelState(int state) {
        // Any value unequal to the current state toggles once, so passing the current state does
        // nothing and only the two constants make sense.
        if (state != this.panelState) {
            this.togglePanel();
            this.refreshRequests();
        }

    }

    @Override
    public void onSwipe(SwipeDetectRelativeLayout.SwipeDirection direction) {
        // A downward swipe only expands and an upward swipe only collapses; a swipe toward the
        // state the panel is already in, or in any other direction, does nothing.
        switch (direction) {
            case TOP_TO_BOTTOM:
                if (this.panelState == STATE_COLLAPSED) {
                    this.togglePanel();
                }
                break;
            case BOTTOM_TO_TOP:
                if (this.panelState == STATE_EXPANDED) {
                    this.togglePanel();
                }
        }

    }

    @Override
    protected View getInfoTabView() {
        return this.infoTab;
    }

    @Override
    protected String getVictimConfirmButtonSubtext() {
        return this.getContext().getString(ResourceIds.StringRes.structure_dashboard_dropdown_victim_confirm_button);
    }

    @Override
    public void showTab(String tabTitle) {
        if (tabTitle != null) {
            // The title "search" opens the search panel instead of selecting a tab, and a null
            // title is ignored.
            if (tabTitle.equals("search")) {
                this.setPanelState(STATE_EXPANDED);
            } else {
                this.selectTab(tabTitle);
            }
        }

    }

    @Override
    protected boolean hasVictimTab() {
        return true;
    }

    @Override
    protected void onInit() {
        this.tag = "StructureDashboardDropdown";
        this.infoIndicator = this.context.getString(ResourceIds.StringRes.structure);
        this.expandIcon.setVisibility(VISIBLE);
        this.searchStatus.setVisibility(VISIBLE);
        // A header tap toggles the panel directly, without the refreshRequests call that
        // setPanelState makes.
        this.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StructureDashboardDropdown.this.togglePanel();
            }
        });
        this.searchView = (StructureSearchInterface) this.findViewById(ResourceIds.ViewIdRes.dashboard_search_view);
        this.searchView.initView(this);
        this.slideInDown = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimRes.slide_in_down);
        this.slideInUp = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimRes.slide_in_up);
        this.slideOutDown = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimRes.slide_out_down);
        this.slideOutUp = AnimationUtils.loadAnimation(this.context, ResourceIds.AnimRes.slide_out_up);
        // These match the first toggle from collapsed, though togglePanel sets the animations
        // again on every toggle.
        this.viewSwitcher.setInAnimation(this.slideInDown);
        this.viewSwitcher.setOutAnimation(this.slideOutDown);
        (this.searchView).setSwipeListener(this);
        this.infoTab = (StructureInfoTab) this.inflater.inflate(ResourceIds.LayoutRes.structure_dashboard_info_tab, null);
        (this.infoTab).initView(this);
        (this.infoTab).setSwipeListener(this);
    }

    @Override
    protected void setModelImpl(AbstractCotModel model) {
        Structure structure = (Structure) model;
        this.infoTab.setModel(structure);
        (this.searchView).setModel(structure);
    }

    @Override
    protected void refreshRequests() {
        // Casts the base model, so a Structure must already have been set through setModel.
        Structure structure = (Structure) this.model;
        // With no searches the header reads as not started in gray; otherwise it shows the status
        // string of the last search in the list in blue, for example the entry at index 2 when
        // there are three.
        if (structure.getSearches().size() == 0) {
            this.searchStatus.setText(this.context.getString(ResourceIds.StringRes.structure_dashboard_dropdown_search_status_not_started));
            this.searchStatus.setTextColor(this.getResources().getColor(ResourceIds.ColorRes.med_light_gray));
        } else {
            this.searchStatus.setText(String.format(this.context.getString(ResourceIds.StringRes.structure_dashboard_dropdown_search_status), new Object[]{structure.getSearches().get(structure.getSearches().size() - 1).getStatusString()}));
            this.searchStatus.setTextColor(this.getResources().getColor(ResourceIds.ColorRes.blue_search_text));
        }

        (this.searchView).refresh();
        super.refreshRequests();
    }

    @Override
    protected void onTabSelected() {
        // Selecting a tab collapses an open search panel; a collapsed panel is left as it is.
        if (this.panelState == STATE_EXPANDED) {
            this.togglePanel();
        }

    }
}
