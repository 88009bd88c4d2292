/*
 * Listens for a request to open the placement panel and for data-collection and refresh
 * broadcasts, and shows or refreshes a markers-and-filter panel in response. The constructor
 * registers one filter with the broadcast system, onReceive dispatches on the action string, and
 * disposeImpl unregisters the same receiver. The panel is inflated on the first show request and
 * then reused. Refresh actions do nothing until that first show has created it.
 */
package com.galdetix.android.wasp.placement;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.galdetix.android.dropdown.DropDown;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.app.R;

/**
 * Receives intents and configures dropdowns
 */
@Deprecated
public class PlacementReceiver extends DropDownReceiver {

    private static final String TAG = "PlacementReceiver";

    /**
     * Action that opens the panel; it is also the action the filter is built around, so it is the
     * first one registered.
     */
    public static final String SHOW_PLACEMENT_DROPDOWN =
            "com.galdetix.android.wasp.placement.SHOW_PLACEMENT_DROPDOWN";

    private Context atakContext; //a context inherited from ATAK
    private MapView mapView;
    private Context pluginContext; //a context created using plugin apk that can access resources in plugin apk

    /**
     * Null until the first SHOW_PLACEMENT_DROPDOWN arrives; every refresh path checks for null
     * before using it.
     */
    private MarkersAndFilterDropdown markersAndFilterDropdown;

    public PlacementReceiver(final MapView mapView,
            final Context pluginContext) {
        super(mapView);
        this.mapView = mapView;
        this.atakContext = mapView.getContext();
        this.pluginContext = pluginContext;

        // Each action string here is matched literally in onReceive, so a new action needs both a
        // filter entry and a case in the switch.
        AtakBroadcast.DocumentedIntentFilter filter
                = new AtakBroadcast.DocumentedIntentFilter(SHOW_PLACEMENT_DROPDOWN,
                "Intent to open the WASP placement dropdown");

        filter.addAction("com.galdetix.android.wasp.interop.DATAPACKAGE_START_COLLECTING", "Start Data Collection");
        filter.addAction("com.galdetix.android.wasp.interop.DATAPACKAGE_STOP_COLLECTING", "Stop Data Collection");
        filter.addAction("com.galdetix.android.wasp.dashboard.REFRESH_VIEW", "Refresh Placement View");
        filter.addAction("com.galdetix.android.wasp.controller.FILTER_COMPLETE", "Refresh Placement View after filter");

        AtakBroadcast.getInstance().registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null String throws NullPointerException, so intents without an action are
        // dropped here.
        if (intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case SHOW_PLACEMENT_DROPDOWN:
                showMarkersAndFilterDropdown();
                break;

            // Starting and stopping collection both only redraw the panel if it already exists.
            case "com.galdetix.android.wasp.interop.DATAPACKAGE_STOP_COLLECTING": //same as start
            case "com.galdetix.android.wasp.interop.DATAPACKAGE_START_COLLECTING":
                if (markersAndFilterDropdown != null) {
                    markersAndFilterDropdown.refreshUi();
                }
                break;
            case "com.galdetix.android.wasp.dashboard.REFRESH_VIEW":
            case "com.galdetix.android.wasp.controller.FILTER_COMPLETE":
                refreshView();
                break;

        }

    }

    private void refreshView() {
        if (markersAndFilterDropdown != null) {
            markersAndFilterDropdown.refreshUi();
        }
    }
    private void showMarkersAndFilterDropdown() {
        // Inflating through pluginContext lets the layout resolve from the plugin apk; the view is
        // inflated once and reused on later show requests.
        if (markersAndFilterDropdown == null) {
            LayoutInflater layoutInflater = (LayoutInflater) pluginContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            markersAndFilterDropdown = (MarkersAndFilterDropdown) layoutInflater.inflate(
                    ResourceIds.LayoutRes.markers_and_filters, null);
            markersAndFilterDropdown.initGui(this);
        }

        // Any dropdown this receiver has open is closed first, so showDropDown always starts from
        // a closed state.
        if (!isClosed()) {
            closeDropDown();
        }

        markersAndFilterDropdown.open();

        setRetain(true);
        setAssociationKey("waspPrefrences");
        // Width fraction is 0.4 of the screen on phones and one third on tablets, taken from the
        // host's isTablet resource.
        boolean isTablet = ((MapView.getMapView()).getContext()
                .getResources()
                .getBoolean(R.bool.isTablet));

        final double twoFifthsScreenWidth = 0.4d;
        final double oneThirdsScreenWidth = 1d / 3d;

        double screenWidth = twoFifthsScreenWidth;
        if (isTablet)
            screenWidth = oneThirdsScreenWidth;

        showDropDown(
                markersAndFilterDropdown,
                screenWidth,
                1.0,
                1.0,
                0.5,
                false,
                new DropDown.OnStateListener() {
                    @Override
                    public void onDropDownSelectionRemoved() {

                    }

                    @Override
                    public void onDropDownClose() {
                        // Forwards the close to the panel; the panel instance stays cached for the
                        // next show request.
                        if (markersAndFilterDropdown != null) {
                            markersAndFilterDropdown.close();
                        }
                    }

                    @Override
                    public void onDropDownSizeChanged(double width, double height) {

                    }

                    @Override
                    public void onDropDownVisible(boolean v) {

                    }
                });
    }

    @Override
    protected void disposeImpl() {
        // Undoes the registration made in the constructor.
        AtakBroadcast.getInstance().unregisterReceiver(this);
    }
}
