/*
 * Opens and switches map-side dashboard dropdowns for WASP models when action broadcasts arrive.
 * The constructor builds the action filter and inflates one container that every dashboard shares.
 * onReceive maps the action to a model class and a view class, and openDashboard then loads the
 * model by uid. openDashboard reuses the view cached for that model's CoT type, or builds one by
 * reflection, and swaps it into the container. currentDashboard records what is shown, and
 * dashboardHistory saves earlier dashboards when retainDashboard is set. The close listener pops
 * that history to reopen the previous dashboard.
 */
package com.galdetix.android.wasp.receivers;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import talvator.WASP.Logger;

import com.galdetix.android.dropdown.DropDown;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.dashboard.HazardDashboardDropdown;
import com.galdetix.android.wasp.dashboard.OtherDashboardDropdown;
import com.galdetix.android.wasp.dashboard.ShelterDashboardDropdown;
import com.galdetix.android.wasp.dashboard.StructureDashboardDropdown;
import com.galdetix.android.wasp.dashboard.VehicleDashboardDropdown;
import com.galdetix.android.wasp.dashboard.VictimDashboardDropdown;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.view.DashboardView;
import com.galdetix.android.wasp.view.DashboardViewContainer;
import com.galdetix.app.R;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class DashboardReceiver extends DropDownReceiver {

    /**
     * Action strings matched exactly in onReceive's switch. REFRESH_VIEW is handled before the
     * switch and needs no uid.
     */
    public static final String SHOW_VICTIM_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_VICTIM_DASHBOARD";
    public static final String SHOW_SHELTER_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_SHELTER_DASHBOARD";
    public static final String SHOW_VEHICLE_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_VEHICLE_DASHBOARD";
    public static final String SHOW_STRUCTURE_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_STRUCTURE_DASHBOARD";
    public static final String SHOW_MULTI_RESIDENCE_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_MULTI_RESIDENCE_DASHBOARD";
    public static final String SHOW_TARGETED_SEARCH_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_TARGETED_SEARCH_DASHBOARD";
    public static final String SHOW_HAZARD_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_HAZARD_DASHBOARD";
    public static final String SHOW_FLOOD_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_FLOOD_DASHBOARD";
    public static final String SHOW_EXTRA_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_EXTRA_DASHBOARD";
    public static final String SHOW_HELICOPTER_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_HELICOPTER_DASHBOARD";
    public static final String SHOW_OTHER_DASHBOARD = "com.galdetix.android.wasp.dashboard.SHOW_OTHER_DASHBOARD";
    public static final String REFRESH_VIEW = "com.galdetix.android.wasp.dashboard.REFRESH_VIEW";
    private static final String TAG = "DashboardReceiver";
    /**
     * Holds earlier dashboards, newest on top. openDashboard pushes onto it only when a dashboard
     * is already current and the caller asked to retain it. It clears it on other non-replay opens
     * while visible. onDropDownClose pops one entry per close.
     */
    private final Stack<DashboardInfo> dashboardHistory = new Stack<>();
    private Context pluginContext;
    /**
     * Stays null until the first successful open, and is replaced each time a different model is
     * shown.
     */
    private DashboardInfo currentDashboard;
    private DashboardViewContainer dashboardViewContainer;
    /**
     * Caches views by CoT type string rather than by model class. One view instance is therefore
     * reused for every model with the same CoT type and is never removed.
     */
    private Map<String, DashboardView> classToViewMap = new ConcurrentHashMap<>();

    public DashboardReceiver(MapView mapView, Context context) {
        super(mapView);
        pluginContext = context;
        final AtakBroadcast.DocumentedIntentFilter ddFilter = new AtakBroadcast.DocumentedIntentFilter();
        ddFilter.addAction(SHOW_EXTRA_DASHBOARD, "Intent to show the Extra dashboard");
        ddFilter.addAction(SHOW_FLOOD_DASHBOARD, "Intent to show the Flood dashboard");
        ddFilter.addAction(SHOW_HAZARD_DASHBOARD, "Intent to show the Hazard dashboard");
        ddFilter.addAction(SHOW_HELICOPTER_DASHBOARD, "Intent to show the Helicopter dashboard");
        ddFilter.addAction(SHOW_SHELTER_DASHBOARD, "Intent to show the Shelter dashboard");
        ddFilter.addAction(SHOW_STRUCTURE_DASHBOARD, "Intent to show the Structure dashboard");
        ddFilter.addAction(SHOW_TARGETED_SEARCH_DASHBOARD, "Intent to show the Targeted Search dashboard");
        ddFilter.addAction(SHOW_VEHICLE_DASHBOARD, "Intent to show the Vehicle dashboard");
        ddFilter.addAction(SHOW_VICTIM_DASHBOARD, "Intent to show the Victim dashboard");
        ddFilter.addAction(SHOW_OTHER_DASHBOARD, "Intent to show the generic dashboard");
        ddFilter.addAction(REFRESH_VIEW, "Intent to refresh a view");
        AtakBroadcast.getInstance().a(this, ddFilter);
        // The container is inflated once with no parent and reused for every dashboard;
        // openDashboard only changes the view inside it.
        dashboardViewContainer = (DashboardViewContainer) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.dashboard_view_container, null);
    }

    @Override
    protected void disposeImpl() {
        AtakBroadcast.getInstance().a(this);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String intentAction = intent.getAction();
        // Intents without an action are ignored.
        if (intentAction == null) {
            return;
        }
        // REFRESH_VIEW is compared ignoring case, while the show actions below must match the
        // constants exactly.
        if (intentAction.equalsIgnoreCase(REFRESH_VIEW)) {
            if (dashboardViewContainer != null) {
                dashboardViewContainer.refresh();
            }
            return;
        }

        String uid = intent.getStringExtra("uid");
        // retainDashboard becomes openDashboard's pushViewToHistory flag, so true keeps the
        // current dashboard on the back stack.
        boolean retainDashboard = intent.getBooleanExtra("retainDashboard", false);

        if (uid != null) {
            String dashboardConfig = intent.getStringExtra("dashboardConfig");
            if (dashboardConfig == null) {
                // With no dashboardConfig extra, the dashboard opens on "infoTab".
                dashboardConfig = "infoTab";
            }
            Class<? extends AbstractCotModel> classType;
            // Flood, Extra, Helicopter and TargetedSearch keep this base DashboardView class. That
            // class is built by reflection too, so it needs a public constructor taking a Context.
            Class<? extends DashboardView> classView = DashboardView.class;
            switch (intentAction) {
                case SHOW_FLOOD_DASHBOARD:
                    classType = Flood.class;
                    break;
                case SHOW_HAZARD_DASHBOARD:
                    classType = Hazard.class;
                    classView = HazardDashboardDropdown.class;
                    break;
                case SHOW_STRUCTURE_DASHBOARD:
                    classType = Structure.class;
                    classView = StructureDashboardDropdown.class;
                    break;
                case SHOW_VEHICLE_DASHBOARD:
                    classType = Vehicle.class;
                    classView = VehicleDashboardDropdown.class;
                    break;
                case SHOW_EXTRA_DASHBOARD:
                    classType = Extra.class;
                    break;
                case SHOW_HELICOPTER_DASHBOARD:
                    classType = Helicopter.class;
                    break;
                case SHOW_TARGETED_SEARCH_DASHBOARD:
                    classType = TargetedSearch.class;
                    break;
                case SHOW_OTHER_DASHBOARD:
                    classType = Other.class;
                    classView = OtherDashboardDropdown.class;
                    break;
                case SHOW_VICTIM_DASHBOARD:
                    classType = Victim.class;
                    classView = VictimDashboardDropdown.class;
                    break;
                case SHOW_SHELTER_DASHBOARD:
                    classType = Shelter.class;
                    classView = ShelterDashboardDropdown.class;
                    break;
                default:
                    // Any action not listed here is logged and ignored. This includes
                    // SHOW_MULTI_RESIDENCE_DASHBOARD.
                    Logger.warn(TAG, "Invalid Intent: " + intent.getAction());
                    return;
            }
            openDashboard(uid, dashboardConfig, classType, classView, retainDashboard, false);
        } else {
            Logger.warn(TAG, "No UID supplied to open dashboard");
        }
    }

    /**
     * initializing is true only when the close listener replays history. A replay takes the tab
     * from the view instead of dashboardConfig, never clears history, and always shows the
     * drop-down again.
     */
    private void openDashboard(String uid, String dashboardConfig, Class<? extends AbstractCotModel> classType, Class<? extends DashboardView> classViewType,
                               boolean pushViewToHistory, boolean initializing) {
        AbstractCotModel model = DatabaseWrapper.getInstance().getModelByUid(classType, uid);
        if (model != null) {
            // The view is looked up by the loaded model's CoT type, so the classViewType argument
            // matters only the first time that CoT type is seen.
            DashboardView view = classToViewMap.get(model.getCotType());
            if (view == null) {
                try {
                    // On a reflection failure the error is logged and the method returns with
                    // currentDashboard, history and the container unchanged.
                    view = classViewType.getDeclaredConstructor(Context.class).newInstance(pluginContext);
                    view.init(this, pluginContext, model);
                    classToViewMap.put(model.getCotType(), view);
                } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
                    Logger.error(TAG, "Error instantiating dashboard view class: " + classViewType.getSimpleName(), e);
                    return;
                }
            }

            String subTab = initializing ? view.getCurrentTab() : dashboardConfig;
            if (isVisible()) {
                // History example: with Victim A showing, opening Shelter B with retainDashboard
                // true stacks A, so closing B reopens A. Opening B without it empties the stack. A
                // replay with nothing to push leaves the stack as it is.
                if (currentDashboard != null && pushViewToHistory) {
                    dashboardHistory.push(currentDashboard);
                } else if (!initializing) {
                    dashboardHistory.clear();
                }
                // A request for the uid already shown only switches the tab. currentDashboard, the
                // marker selection and the drop-down are left as they were.
                if (currentDashboard != null && uid.equals(DashboardInfo.getUid(currentDashboard))) {
                    Logger.debug(TAG, "Same model, re-apply config");
                    view.showTab(subTab);
                    return;
                } else if (currentDashboard != null && classType == DashboardInfo.getClassType(currentDashboard) && Objects.equals(model.getCotType(), DashboardInfo.getCotType(currentDashboard))) {
                    Logger.debug(TAG, "Same model type: " + classType.getSimpleName() + model.getCotType() + ", change out model");
                    // The early return below skips the showDropDown step, because the drop-down is
                    // already open.
                    view.close();
                    view.open(model);
                    view.showTab(subTab);
                    WaspMarker marker = WaspMapComponent.getMapController().getMarker(model);
                    if (marker != null) {
                        setSelected(marker, "asset:/icons/outline.png");
                    }
                    currentDashboard = new DashboardInfo(view, classType, model.getCotType(), uid, subTab);
                    return;
                } else {
                    Logger.debug(TAG, "Different Model Type");
                    // A different CoT type uses a different cached view, so the old view is closed
                    // before the container switches to the new one.
                    if (currentDashboard != null) {
                        DashboardInfo.getDashboardView(currentDashboard).close();
                    }
                    view.open(model);
                    view.showTab(subTab);
                    dashboardViewContainer.setView(view);
                }
            } else {
                // While the drop-down is hidden, history is left alone and the view is simply
                // loaded into the container.
                view.open(model);
                view.showTab(subTab);
                dashboardViewContainer.setView(view);
            }

            currentDashboard = new DashboardInfo(view, classType, model.getCotType(), uid, subTab);

            WaspMarker marker = WaspMapComponent.getMapController().getMarker(model);
            if (marker != null) {
                setSelected(marker, "asset:/icons/outline.png");
            }

            setRetain(true);
            setAssociationKey("waspPrefrences");

            // The first width passed to showDropDown is 0.375 on tablets and 0.5 otherwise; the
            // remaining size values are fixed.
            double width = (MapView.getMapView().getContext()
                    .getResources().getBoolean(R.bool.isTablet)
                    ? 0.375
                    : 0.5);

            // an already open and visible drop down is not shown again
            if (isClosed() || initializing || !isVisible()) {
                showDropDown(dashboardViewContainer, width, 1.0, 1.0, 0.5, false, onStateListener);
            }
        } else {
            Logger.warn(TAG, classType.getSimpleName() + " model could not be found for UID: " + uid);
        }
    }

    /**
     * Closing the drop-down closes the container's content. If history is not empty, it reopens
     * the top entry with initializing true, which shows the drop-down again on the view's current
     * tab.
     */
    private DropDown.OnStateListener onStateListener = new DropDown.OnStateListener() {
        @Override
        public void onDropDownClose() {
            dashboardViewContainer.close();
            if (!dashboardHistory.empty()) {
                DashboardInfo prevDash = dashboardHistory.pop();
                // The stored view's own class is passed, so rebuilding a view would use the same
                // type, although the CoT-type cache normally returns the stored instance.
                openDashboard(DashboardInfo.getUid(prevDash), DashboardInfo.getDashboardConfig(prevDash), DashboardInfo.getClassType(prevDash), DashboardInfo.getDashboardView(prevDash).getClass(), false, true);
            }
        }

        @Override
        public void onDropDownSelectionRemoved() {
        }

        @Override
        public void onDropDownVisible(boolean v) {
            // The drop-down's visibility is forwarded to the container's content.
            dashboardViewContainer.setContentVisible(v);
        }

        @Override
        public void onDropDownSizeChanged(double width, double height) {
        }
    };

    /**
     * Immutable record of one shown dashboard: its view, model class, CoT type, uid and tab. It is
     * used both as currentDashboard and as a history entry, and its static accessors take the
     * instance as an argument.
     */
    private static class DashboardInfo {
        private final DashboardView dashboardView;
        private final Class<? extends AbstractCotModel> classType;
        private final String cotType;
        private final String uid;
        private final String dashboardConfig;

        private DashboardInfo(DashboardView view, Class<? extends AbstractCotModel> classType, String cotType, String uid, String dashboardConfig) {
            this.dashboardView = view;
            this.classType = classType;
            this.cotType = cotType;
            this.uid = uid;
            this.dashboardConfig = dashboardConfig;
        }

        static Class<? extends AbstractCotModel> getClassType(DashboardInfo currentDashboard) {
            return currentDashboard.classType;
        }

        static String getCotType(DashboardInfo currentDashboard) {
            return currentDashboard.cotType;
        }

        static String getDashboardConfig(DashboardInfo dashInfo) {
            return dashInfo.dashboardConfig;
        }

        static DashboardView getDashboardView(DashboardInfo dashInfo) {
            return dashInfo.dashboardView;
        }

        static String getUid(DashboardInfo currentDashboard) {
            return currentDashboard.uid;
        }
    }
}
