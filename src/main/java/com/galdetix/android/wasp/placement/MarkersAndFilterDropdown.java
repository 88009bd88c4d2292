/*
 * Builds a TabHost with two tabs, the markers tab and the marker list tab, inflated from the
 * plugin's layouts, and passes open, close and refresh calls on to both. initGui must run before
 * open, close or refreshUi, since those call into the tab views that it creates; later initGui
 * calls only replace the parent reference. The static CURRENT_TAB holds the tag of the last
 * selected tab so that a rebuilt dropdown reopens on it, and switching to the list tab refreshes
 * its results and shows a long-press hint.
 */
package com.galdetix.android.wasp.placement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.galdetix.android.gui.HintDialogHelper;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Tabbed dropdown holding the markers tab and the marker list tab.
 */
@Deprecated
public class MarkersAndFilterDropdown extends RelativeLayout {

    private MarkersTab markersTab;
    private MarkerListTab markerListTabUI;
    private TabHost tabHost;
    private PlacementReceiver parent;
    private DynamicMarkerFragment dynamicMarkerFragment;
    private boolean initalized = false;

    public MarkersAndFilterDropdown(Context context) {
        super(context);
    }

    public MarkersAndFilterDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkersAndFilterDropdown(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static and shared by all instances; it starts on the markers tab and is overwritten on each
     * tab change.
     */
    public static String CURRENT_TAB = "markersTab";
    private static final String LONG_PRESS_HINT_KEY = "waspLongPressListItemKey";
    public static final String MARKERS_TAB_SPEC = "markersTab";
    public static final String MARKER_LIST_TAB_SPEC = "markerListTab";
    private final static String TAG = "MarkersAndFilterDropdown";

    /**
     * Each tab removes its own listeners; this must follow initGui, which creates both tabs.
     */
    public void close() {
        markersTab.close();
        markerListTabUI.close();
    }

    public void refreshUi() {
        markersTab.refreshGui();
        markerListTabUI.refreshGui();
    }

    public void initGui(PlacementReceiver _parent) {
        parent = _parent;
        if (!initalized) {
            LayoutInflater templateInflater = LayoutInflater.from(WaspMapComponent.getPluginContext());
            tabHost = (TabHost) findViewById(ResourceIds.ViewIdRes.markers_and_filter_tab_host);
            // setup() has to run on a TabHost looked up by id before tabs can be added to it.
            tabHost.setup();
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // remember the last selected tab
                    CURRENT_TAB = tabHost.getCurrentTabTag();
                    // Switching to the list tab re-reads the filter result and shows the hint
                    // through HintDialogHelper under LONG_PRESS_HINT_KEY; the markers tab triggers
                    // nothing beyond saving the tag.
                    if (tabId.equals(MARKER_LIST_TAB_SPEC)) {
                        //  if user goes to the list view, that's an opportunity to refresh the results
                        if (markerListTabUI != null) {
                            markerListTabUI.updateResults();
                        }
                        //launch an alert with information about the long-press functionality
                        HintDialogHelper.showHint(MapView.getMapView().getContext(),
                                WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.marker_and_filter_dropdown_hint_dialog_title),
                                WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.marker_and_filter_dropdown_hint_dialog_message), LONG_PRESS_HINT_KEY);
                    }
                }
            });

            // Inflated with the plugin context and no root; each cast needs the layout's root
            // element to be that tab class.
            markersTab = (MarkersTab) templateInflater.inflate(ResourceIds.LayoutRes.markers_tab, null);
            markerListTabUI = (MarkerListTab) templateInflater.inflate(ResourceIds.LayoutRes.marker_list_tab, null);

            // add markers tab
            TabHost.TabSpec markersTabSpec = tabHost.newTabSpec(MARKERS_TAB_SPEC);
            // The factory returns the single pre-inflated view, so the tab keeps the same instance
            // and its state.
            markersTabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return markersTab;
                }
            });
            markersTabSpec.setIndicator(WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.marker_and_filter_dropdown_tab_title));

            // add marker list tab
            TabHost.TabSpec markerListTabSpec = tabHost.newTabSpec(MARKER_LIST_TAB_SPEC);
            markerListTabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return markerListTabUI;
                }
            });
            markerListTabSpec.setIndicator(WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.marker_and_filter_dropdown_list_tab_title));

            tabHost.addTab(markersTabSpec);
            tabHost.addTab(markerListTabSpec);

            // Reopens the tab recorded in CURRENT_TAB, falling back to the markers tab only on
            // first use.
            tabHost.setCurrentTabByTag(CURRENT_TAB);

            // Tabs are initialised after they are added to the host, each with this dropdown as
            // its parent.
            markersTab.initGui(this);
            markerListTabUI.initGui(this);

            initalized = true;
        }
    }

    public void open() {
        markersTab.open();
        markerListTabUI.open();
    }
}
