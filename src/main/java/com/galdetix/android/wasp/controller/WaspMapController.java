/*
 * Keeps one map marker per model uid in the plugin's permanent map group, and decides which
 * markers are shown by running a marker filter over every stored model. Each change that can
 * affect the result ends in setFilter. That includes a new filter, an update to a watched model, a
 * marker entering or leaving the group, and a move of the shape's points. setFilter builds the
 * filter's profile and queues a fresh pass on a serial background executor, cancelling the
 * previous pass if it is unfinished. Each pass partitions the models, shows matched markers and
 * hides the rest on the main thread, refreshes icons on a separate thread and broadcasts
 * FILTER_COMPLETE_ACTION.
 */
package com.galdetix.android.wasp.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import atak.core.sh;

import talvator.WASP.FilterShape;
import talvator.WASP.MarkerFilter;
import talvator.WASP.Logger;
import talvator.WASP.CollectionUtils;
import talvator.WASP.Filter;
import talvator.WASP.ModelFilters;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.MapGroup;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.ar;
import com.galdetix.android.maps.Shape;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Extends BroadcastReceiver so it can register itself in its constructor for the dashboard refresh
 * action.
 */
public class WaspMapController extends BroadcastReceiver {
    private static final String TAG = "WaspMapController";
    /**
     * Sent at the end of every filtering pass, after visibility has been queued and the icon
     * refresh thread started; it carries no extras.
     */
    public static final String FILTER_COMPLETE_ACTION = "com.galdetix.android.wasp.controller.FILTER_COMPLETE";
    /**
     * Keyed by model uid. Most reads and writes here also lock on the map itself, while the icon
     * refresh thread iterates values without the lock, which a ConcurrentHashMap allows without
     * ConcurrentModificationException.
     */
    private Map<String, WaspMarker> markers = new ConcurrentHashMap<>();
    private MapGroup markerGroup;
    private MapView mapView;
    private MarkerFilter filter;
    /**
     * Profile built from filter by the latest setFilter call. When it is null, runFilter
     * partitions with a ModelFilters.BaseFilter and updateStatusMessage takes its else branch.
     */
    private Filter filterProfile;
    /**
     * Most recent filtering pass; null until setFilter first runs.
     */
    private Future<MarkerFilter.FilterResult> filterTask;
    /**
     * Checked by the item-removed listener before it treats a removed item as the filter's shape;
     * clearFilter lowers it while it removes that shape itself.
     */
    private boolean filterEnabled;
    private boolean refreshNeeded;
    private sh notifier;
    private DatabaseWrapper.ModelUpdatedListener modelListener;
    private Shape.OnPointsChangedListener pointsListener;
    private MapGroup.OnItemListChangedListener itemListener;

    public WaspMapController() {
        filterEnabled = true;
        refreshNeeded = false;
        filter = null;
        filterProfile = null;
        filterTask = null;
        notifier = sh.a();
        // Shared by every marker's model subscription. Any update of a watched model re-runs the
        // whole current filter, since the changed model may now match or fail it.
        modelListener = new DatabaseWrapper.ModelUpdatedListener() {
            @Override
            public void modelUpdated(String uid, AbstractCotModel model, boolean fromContainedVictim) {
                refreshNeeded = true;
                setFilter(filter);
            }

            @Override
            public void modelDeleted(String uid) {
            }
        };
        // Attached to the current filter shape. After its points move, the shape's own profile is
        // rebuilt first, so the pass queued by setFilter tests against the new outline.
        pointsListener = new Shape.OnPointsChangedListener() {
            @Override
            public void onPointsChanged(Shape shape) {
                Logger.debug(TAG, "point changed, re-apply filter");
                filter.getProfile().build();
                refreshNeeded = true;
                setFilter(filter);
            }
        };
        itemListener = new MapGroup.OnItemListChangedListener() {
            // These callbacks tie each uid's model subscription to the marker's time in the group,
            // and they refilter so the added or removed marker's visibility is settled.
            public void onItemAdded(MapItem item, MapGroup parent) {
                if (item instanceof WaspMarker) {
                    ar marker = (WaspMarker) item;
                    DatabaseWrapper.getInstance().addModelUpdateListener(marker.getUID(), modelListener);
                    refreshNeeded = true;
                    setFilter(filter);
                }
            }

            public void onItemRemoved(MapItem item, MapGroup parent) {
                if (item instanceof WaspMarker) {
                    ar marker = (WaspMarker) item;
                    DatabaseWrapper.getInstance().removeModelUpdateListener(marker.getUID(), modelListener);
                    refreshNeeded = true;
                    setFilter(filter);
                } else if (filterEnabled && filter != null && filter.getProfile() != null) {
                    if (filter.getProfile().getUID().equals(item.getUID())) {
                        ((Shape) filter.getProfile()).removeOnPointsChangedListener(pointsListener);
                        Logger.debug(TAG, "Filter Shape Removed - clearing area filter");
                        filter.setProfile(null);
                        setFilter(filter);
                    }
                }
            }
        };
        // Both the group and the map view must exist before the controller is built, since the
        // item listener is attached here at once.
        markerGroup = WaspMapComponent.getPermaGroup();
        mapView = WaspMapComponent.getMapView();
        markerGroup.addOnItemListChangedListener(itemListener);

        // listen for marker refresh requests
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        // onReceive answers this action with an icon refresh, not a new filtering pass.
        intentFilter.addAction("com.galdetix.android.wasp.dashboard.REFRESH_VIEW", "Refresh markers");
        AtakBroadcast.getInstance().registerReceiver(this, intentFilter);
    }

    private void applyOnMainThread(final MarkerFilter.FilterResult result) {
        Runnable filter = () -> applyVisibility(result);
        // Visibility changes must run on the main thread. From the executor thread they are posted
        // through a main-looper Handler; a call already on the main thread runs them directly.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            filter.run();
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(filter);
        }
    }

    private MarkerFilter.FilterResult filterAllModels() {
        return runFilter(DatabaseWrapper.getInstance().getAllModels());
    }

    /**
     * Partitions the models using the self marker's point and the current time in milliseconds.
     * Because visibility is only queued, the result may be returned and the broadcast sent before
     * markers change on screen.
     */
    private MarkerFilter.FilterResult runFilter(List<AbstractCotModel> models) {
        MarkerFilter.FilterResult result;
        if (filterProfile != null)
            result = MarkerFilter.partition(filterProfile, models, mapView.getSelfMarker().getPoint(),
                    new CoordinatedTime().getMilliseconds());
        else
            result = MarkerFilter.partition(new ModelFilters.BaseFilter(), models, mapView.getSelfMarker().getPoint(),
                    new CoordinatedTime().getMilliseconds());

        updateStatusMessage();
        applyOnMainThread(result);
        refreshMarkerIcons();
        Intent filterComplete = new Intent(FILTER_COMPLETE_ACTION);
        AtakBroadcast.getInstance().sendBroadcast(filterComplete);

        return result;
    }

    private Future<MarkerFilter.FilterResult> startFilterTask() {
        // SERIAL_EXECUTOR runs queued tasks one at a time in order, so two passes never overlap;
        // FutureTask skips a pass that was cancelled before it started.
        FutureTask<MarkerFilter.FilterResult> task = new FutureTask<>(this::filterAllModels);
        AsyncTask.SERIAL_EXECUTOR.execute(task);
        return task;
    }

    private void applyVisibility(MarkerFilter.FilterResult result) {
        // Models without a marker are dropped by getMarkersFor and are simply skipped here.
        CollectionUtils.forEach(getMarkersFor(result.matched), m -> {
            ((ar) m).setVisible(true);
        });
        CollectionUtils.forEach(getMarkersFor(result.unmatched), m -> {
            ((ar) m).setVisible(false);
        });
    }

    private void refreshMarkerIcons() {
        // Each call starts its own thread, so several refreshes can overlap, and updateIcon runs
        // off the main thread.
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                for (WaspMarker m : WaspMapController.this.markers.values()) {
                    m.updateIcon();
                }
            }
        };

        Thread refresher = new Thread(refresh, "Marker Refresh Thread");
        refresher.start();
    }

    public void applyShapeFilter(FilterShape shape) {
        // delete old shape if exists.
        if (this.filter != null
                && this.filter.getProfile() != null) {
            Logger.debug(TAG, "Clearing existing filter shape");
            WaspMapComponent.getPermaGroup().removeItem((MapItem) filter.getProfile());
        }

        // apply the new shape filter
        Logger.debug(TAG, "Creating new shape filter");
        if (this.filter == null)
            this.filter = new MarkerFilter();
        ((Shape) shape).addOnPointsChangedListener(
                pointsListener);

        // The shape becomes the profile of the existing filter, so other settings already on that
        // filter are kept.
        filter.setProfile(shape);
        this.setFilter(filter);
    }

    @Nullable
    public void addMarker(@NonNull AbstractCotModel model) {

        // A model whose uid is already mapped gets only a debug line, so this method never creates
        // a second marker for one uid.
        if (!markers.containsKey(model.getUid())) {
            WaspMarker marker = model.newMarkerInstance();
            synchronized (markers) {
                markers.put(model.getUid(), marker);
            }

            // Adding the marker to the group is what makes the item listener subscribe to this
            // model's updates and start a pass.
            markerGroup.addItem(marker);
        } else {
            Logger.debug(TAG, "Marker already exists for " +
                    model.getCallsign() +
                    "[uid: " + model.getUid() + "]");
        }
    }

    public void clearFilter() {
        if(filter != null && filter.getProfile() != null) {
            // Lowered while the shape is removed so the item-removed listener skips its own
            // profile clearing. It is raised right after, and the new empty MarkerFilter then
            // replaces the old one entirely.
            filterEnabled = false;
            WaspMapComponent.getPermaGroup().removeItem((MapItem) filter.getProfile());
        }
        filterEnabled = true;
        setFilter(new MarkerFilter());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals("com.galdetix.android.wasp.dashboard.REFRESH_VIEW")) {
            refreshMarkerIcons();
        }
    }

    /**
     * Unregisters the marker icon refresh command
     */
    public void unregister() {
        AtakBroadcast.getInstance().unregisterReceiver(this);
    }

    public LinkedList<WaspMarker> getAllMarkers() {
        return getMarkersFor(DatabaseWrapper.getInstance().getAllModels());
    }

    /**
     * push inserts at the head, so the list comes back in reverse order: models A, B and C, all
     * with markers, give C, B, A.
     */
    public LinkedList<WaspMarker> getMarkersFor(List<AbstractCotModel> models) {
        LinkedList<WaspMarker> result = new LinkedList<>();
        for (AbstractCotModel model : models) {
            WaspMarker marker = getMarker(model);
            if (marker != null) {
                result.push(marker);
            }
        }

        return result;
    }

    @NonNull
    public MarkerFilter getFilterCopy() {
        // Lets callers try changes without touching the live filter; with no filter yet, an empty
        // one is returned rather than null.
        return this.filter != null ? new MarkerFilter(filter) : new MarkerFilter();
    }

    /**
     * The live filter, created empty on first use, so callers may edit it in place and pass it
     * back to setFilter.
     */
    @NonNull
    public MarkerFilter getFilter() {
        if (this.filter == null)
            this.filter = new MarkerFilter();
        return filter;
    }

    /**
     * Re-runs the current filter over all models.
     */
    public void refresh() {
        // With no filter set, this still runs a pass that partitions with BaseFilter.
        setFilter(filter);
    }

    public Future<MarkerFilter.FilterResult> getFilterTask() {
        return filterTask;
    }

    @Nullable
    public WaspMarker getMarker(@NonNull AbstractCotModel model) {
        synchronized (markers) {
            return markers.get(model.getUid());
        }
    }

    /**
     * Updates the Status message based on the current state of the filter and if it is active
     */
    public void updateStatusMessage() {

        // Driven by filterProfile, not filter: any MarkerFilter whose build returned non-null
        // counts as active here.
        if (filterProfile != null) {
            notifier.a(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.wasp_map_controller_filter_active_message));
        } else {
            notifier.e();
        }
    }

    public void removeMarker(AbstractCotModel model) {
        WaspMarker marker;
        synchronized (markers) {
            // The lock covers only the map update. The group removal below runs outside it and
            // lets the item listener drop the uid's model subscription and refilter.
            marker = markers.remove(model.getUid());
        }

        if (marker != null) {
            Logger.debug(TAG, "Removing marker for " +
                    model.getClass().getSimpleName() +
                    " " +
                    model.getCallsign());

            markerGroup.removeItem(marker);
        }
    }

    public Future<MarkerFilter.FilterResult> setFilter(@Nullable MarkerFilter newFilter) {
        // Stored as given, so later edits through getFilter act on this same instance.
        this.filter = newFilter;

        // build runs on the calling thread, so the profile reflects the filter at this moment.
        Filter newProfile = newFilter != null ? newFilter.build() : null;

        refreshNeeded = false;

        filterProfile = newProfile;

        // cancel(true) keeps a queued pass from running and interrupts one already in progress.
        if (filterTask != null && !filterTask.isDone())
            filterTask.cancel(true);
        filterTask = startFilterTask();

        return filterTask;
    }
}
