/*
 * Starts and stops the plug-in inside the host map. onCreate stores the context, the map view and
 * a new map group in static fields, so any class can reach them through the static getters once it
 * has run. It then opens the database, builds the controller and the marker observer, and starts
 * the receivers, the server and network id services, the CoT importer and detail handler, and the
 * preference screen. onDestroyImpl undoes the same steps in roughly reverse order. The instance
 * methods at the end pass marker and filter requests on to the controller.
 */
package com.galdetix.android.wasp;

import android.content.Context;
import android.content.Intent;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.maps.AbstractMapComponent;
import com.galdetix.android.maps.MapGroup;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.preference.ToolsPreferenceFragment;
import com.galdetix.android.wasp.controller.WaspMapController;
import com.galdetix.android.wasp.cot.WaspCotImporter;
import com.galdetix.android.wasp.cot.WaspDetailHandler;
import com.galdetix.android.wasp.interop.DataPackageHandler;
import com.galdetix.android.wasp.interop.LocalIdManager;
import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.interop.TakServerMonitor;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.placement.PlacementReceiverNew;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.quickedit.QuickEditReceiver;
import com.galdetix.android.wasp.receivers.DashboardReceiver;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.storage.DeleteReceiver;
import com.galdetix.android.wasp.storage.MarkerCreationObserver;

import talvator.WASP.Logger;
import talvator.WASP.MarkerFilter;
import talvator.WASP.WaspConstants2;
import talvator.WASP.WaspDocsPreferenceFragment;

/**
 * The plug-in's map component: the host creates it with the plug-in and calls onCreate once its
 * map view exists. It holds the contexts, the map groups and the controller that the rest of the
 * plug-in reaches through the static getters, and starts and stops every receiver and service.
 */
public class WaspMapComponent extends AbstractMapComponent {

    private static final String TAG = "WaspMapComponent";
    private static final String PREFERENCE_KEY = "waspPreferences";

    /**
     * Static state filled in by onCreate; until it runs, every getter returns null. onDestroyImpl
     * does not reset these fields.
     */
    private static WaspMapComponent instance;
    private static Context pluginContext;
    private static MapView mapView;
    private static MapGroup permaGroup;
    private static WaspMapController mapController;
    private static MarkerCreationObserver markerObserver;

    /**
     * Kept only so that onDestroyImpl can stop or dispose what onCreate started.
     */
    private DashboardReceiver dashboardReceiver;
    private QuickEditReceiver quickEditReceiver;
    private PlacementReceiverNew placementReceiver;
    private DeleteReceiver deleteReceiver;
    private TakServerMonitor takServerMonitor;
    private NetworkIdManager networkIdManager;
    private WaspCotImporter cotImporter;
    private WaspDetailHandler detailHandler;

    public static WaspMapComponent getInstance() {
        return instance;
    }

    public static Context getPluginContext() {
        return pluginContext;
    }

    public static MapView getMapView() {
        return mapView;
    }

    public static WaspMapController getMapController() {
        return mapController;
    }

    public static MapGroup getPermaGroup() {
        return permaGroup;
    }

    /**
     * Returns the same group as getPermaGroup.
     */
    public static MapGroup getMapGroup() {
        return permaGroup;
    }

    public static MarkerCreationObserver getMarkerObserver() {
        return markerObserver;
    }

    @Override
    public void onCreate(Context context, Intent intent, MapView view) {
        // The statics are set first because helpers such as FeatureFlags, CoordPicker and
        // AssetCopier read the map view and plugin context through the getters.
        instance = this;
        pluginContext = context;
        mapView = view;

        // The group is named from the plugin's strings and attached under the map's root group;
        // onDestroyImpl removes it again.
        permaGroup = new MapGroup(context.getString(ResourceIds.StringRes.wasp_map_component_map_group_name));
        view.getRootGroup().addGroup(permaGroup);

        // The database is opened before the controller and observer exist, because
        // initializeFromDatabase below loads from it.
        DatabaseWrapper.getInstance().initialize(context, view.getContext(), view,
                WaspConstants2.databasesDirectory, WaspConstants2.databaseName);
        LocalIdManager.initialize();

        mapController = new WaspMapController();
        markerObserver = new MarkerCreationObserver(mapController);
        markerObserver.startListening();
        markerObserver.initializeFromDatabase();

        dashboardReceiver = new DashboardReceiver(view, context);
        quickEditReceiver = new QuickEditReceiver(view, context);
        placementReceiver = new PlacementReceiverNew(context, view);
        deleteReceiver = new DeleteReceiver();
        DataPackageHandler.getInstance().setPluginContext(context);

        takServerMonitor = new TakServerMonitor();
        takServerMonitor.startMonitoring();
        networkIdManager = new NetworkIdManager();
        networkIdManager.startManaging();

        // The importer is enabled before it is registered. onDestroyImpl mirrors this order: it
        // unregisters the importer first, then disables and disposes it.
        cotImporter = new WaspCotImporter(view, context);
        cotImporter.enable();
        CotMapComponent.h().registerImporter(cotImporter);
        detailHandler = new WaspDetailHandler();
        CotMapComponent.h().registerDetailHandler(detailHandler);

        // The docs fragment receives the plugin context before it is registered under
        // PREFERENCE_KEY, the same key that onDestroyImpl unregisters.
        WaspDocsPreferenceFragment.setAppContext(context);
        ToolsPreferenceFragment.register(PREFERENCE_KEY, new WaspDocsPreferenceFragment());
        Logger.info(TAG, "WASP started");
    }

    @Override
    protected void onDestroyImpl(Context context, MapView view) {
        // Teardown runs roughly in reverse of onCreate. Host hooks go first, then services and
        // receivers, then the controller, the id manager and the database, and the map group last.
        ToolsPreferenceFragment.unregister(PREFERENCE_KEY);
        CotMapComponent.h().unregisterDetailHandler(detailHandler);
        CotMapComponent.h().unregisterImporter(cotImporter);
        cotImporter.disable();
        cotImporter.dispose();
        networkIdManager.stopManaging();
        takServerMonitor.stopMonitoring();
        DataPackageHandler.getInstance().shutdown();
        deleteReceiver.dispose();
        placementReceiver.dispose();
        quickEditReceiver.dispose();
        dashboardReceiver.dispose();
        markerObserver.stopListening();
        mapController.unregister();
        LocalIdManager.dispose();
        DatabaseWrapper.getInstance().close();
        view.getRootGroup().removeGroup(permaGroup);
        Logger.info(TAG, "WASP stopped");
    }

    /**
     * Delegates to the controller, as the filter methods below do; all of them need onCreate to
     * have run, because mapController is null before then.
     */
    public WaspMarker getMarker(AbstractCotModel model) {
        return mapController.getMarker(model);
    }

    /** The live filter: changes made to it take effect at the next setMarkerFilter. */
    public MarkerFilter getMarkerFilter() {
        return mapController.getFilter();
    }

    public void setMarkerFilter(MarkerFilter markerFilter) {
        mapController.setFilter(markerFilter);
    }

    /** A cancelled quick edit saved nothing, so there is nothing to undo. */
    public void onQuickEditCancelled() {
        Logger.debug(TAG, "quick edit cancelled");
    }
}
