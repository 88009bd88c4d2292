/*
 * Lists the map models that pass the current marker filter, with distance and time sort controls
 * and per-item expansion for models that carry victims. initGui binds the views and click handlers
 * once. open attaches the self-marker position listener and the distance-unit preference listener,
 * and close detaches both, so open and close are meant to be paired after initGui. Each refresh
 * goes through updateResults, which loads a finished filter result (or all stored models) into
 * SortedFilterResult, reads it back in the chosen order, drops victims that fail the filter and
 * posts the list and a count to the adapter on the UI thread. Sort-icon taps, unit changes and
 * position changes re-sort without reloading the filtered list.
 */
package com.galdetix.android.wasp.placement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvator.WASP.AddMarkerDialog;
import talvator.WASP.Logger;
import talvator.WASP.MarkerFilter;
import talvator.WASP.MarkerFilters;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.Marker;
import com.galdetix.android.maps.PointMapItem;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.interop.DataPackageHandler;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.view.DataPackageIcon;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Marker list tab of the "Markers and Filter" drop down.
 */
@Deprecated
public class MarkerListTab extends RelativeLayout {
    private static final String TAG = "MarkerListTab";
    /**
     * Preference key read for the distance unit; when it is missing, "1" is used as the default
     * both at open and in the change listener.
     */
    private final String DISTANCE_PREF_KEY = "rab_rng_units_pref";
    /**
     * Static, so every instance sees the last value read by open or by the preference listener.
     */
    public static String distanceUnit;

    private Button areaButton, typeButton, clearButton;
    private TextView filterTitle;
    private ImageView distanceSortIcon, timeSortIcon;
    private ExpandableListView expandableListView;
    private FilterResultExpandableListAdapter expandableListAdapter;
    private ArrayList<AbstractCotModel> displayableModelsList;
    private MarkersAndFilterDropdown parent;
    private SharedPreferences sharedPreferences;
    private MapView mapView;
    private DataPackageIcon dataPackageIcon;

    /**
     * Both direction flags start true and are flipped before each sort, so the first tap on the
     * distance icon sorts with false and shows the ascending icon, and the second tap returns to
     * true and the descending icon.
     */
    private boolean bDistanceSortOrder = true;
    private boolean bTimeSortOrder = true;
    /**
     * Stays NONE until a sort icon is tapped; NONE keeps the order given by
     * SortedFilterResult.getData().
     */
    private SortType currentSortType = SortType.NONE;
    /**
     * Keeps repeated initGui calls from binding the views again, creating a second adapter or
     * adding click handlers a second time.
     */
    private boolean initalized = false;
    private FilterSelectionDialog filterSelectionDialog = null;

    public MarkerListTab(Context context) {
        super(context);
    }

    public MarkerListTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkerListTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private FilterSelectionDialog.FilterChangeListener filterChangeListener = new FilterSelectionDialog.FilterChangeListener() {
        @Override
        public void filterApplied() {
        }
    };

    /**
     * Needs mapView and sharedPreferences, which initGui sets, and removes the same listener
     * instances that open added.
     */
    public void close() {
        mapView.getSelfMarker().removeOnPointChangedListener(gpsListener);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(distanceUnitListener);
    }

    public void initGui(MarkersAndFilterDropdown _parent) {
        parent = _parent;
        // The unit listener is later registered on this same preferences object, so changes made
        // elsewhere in the map app reach it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MapView.getMapView().getContext());
        mapView = MapView.getMapView();

        if (!initalized) {
            dataPackageIcon = findViewById(ResourceIds.ViewIdRes.list_datapackage_icon);

            filterTitle = findViewById(ResourceIds.ViewIdRes.all_name);
            distanceSortIcon = findViewById(ResourceIds.ViewIdRes.sort_by_distance);
            distanceSortIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSortType = SortType.DISTANCE;
                    bDistanceSortOrder = !bDistanceSortOrder;
                    updateIcons();
                    updateResultsForSortOnly();
                }
            });
            timeSortIcon = findViewById(ResourceIds.ViewIdRes.sort_by_time);
            timeSortIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSortType = SortType.TIME;
                    bTimeSortOrder = !bTimeSortOrder;
                    updateIcons();
                    updateResultsForSortOnly();
                }
            });

            expandableListView = findViewById(ResourceIds.ViewIdRes.expandableListView);
            // The adapter starts with the current SortedFilterResult data; updateResults later
            // hands it a new list through setModels.
            displayableModelsList = SortedFilterResult.getData();
            expandableListAdapter = new FilterResultExpandableListAdapter(expandableListView, getContext(), displayableModelsList);
            expandableListView.setAdapter(expandableListAdapter);

            areaButton = findViewById(ResourceIds.ViewIdRes.list_area_button);
            areaButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    (new AddMarkerDialog(getContext())).show();
                }
            });

            typeButton = findViewById(ResourceIds.ViewIdRes.list_type_button);
            typeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is created on first use and then reused, so a second tap on the
                    // button closes the dialog that is open.
                    if (filterSelectionDialog == null){
                        filterSelectionDialog = new FilterSelectionDialog(filterChangeListener);
                    }
                    if(filterSelectionDialog.isShowing()){
                        filterSelectionDialog.dismissDialog();
                    } else {
                        filterSelectionDialog.show(typeButton);
                    }
                }
            });

            clearButton = findViewById(ResourceIds.ViewIdRes.list_clear_button);
            clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the filter is cleared, updateResults rebuilds the list from whatever
                    // filter task result is finished at that point, or from all models if none is.
                    WaspMapComponent.getMapController().clearFilter();
                    updateResults();
                }
            });
        }
        initalized = true;

        // Results are refreshed before the user location is read; updateIcons then needs that
        // location to decide whether distance sorting can be enabled.
        updateResults();
        userLocation = FilterResultExpandableListAdapter.getCurrentUserLocation();
        updateIcons();
    }

    public void open() {
        mapView.getSelfMarker().addOnPointChangedListener(gpsListener);
        // The unit is read here because the listener only reports changes made after it is
        // registered.
        distanceUnit = sharedPreferences.getString(DISTANCE_PREF_KEY, String.valueOf(1));
        sharedPreferences.registerOnSharedPreferenceChangeListener(distanceUnitListener);
        updateResults();
        refreshGui();
    }

    private SharedPreferences.OnSharedPreferenceChangeListener distanceUnitListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Guards against a null key before comparing it.
            if (key != null) {
                if (key.equals(DISTANCE_PREF_KEY)) {
                    distanceUnit = sharedPreferences.getString(DISTANCE_PREF_KEY, String.valueOf(1));
                    Logger.debug(TAG, "Distance Units changed from ATAK: " + distanceUnit);
                    ((Activity)mapView.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateResultsForSortOnly();
                        }
                    });
                }
            }
        }
    };

    /**
     * Re-sorts and redisplays the already filtered list without loading a new filter result.
     */
    private void updateResultsForSortOnly() {
        updateResults(true);
    }

    public void refreshGui() {
        dataPackageIcon.setIndicator(DataPackageHandler.getInstance().isCollecting());
        updateResults();
    }

    public void updateResults() {
        updateResults(false);
    }

    /**
     * Builds the list in three steps: optionally reload the filtered models, read them back in the
     * current sort order, then trim victims and work out expansion before posting to the UI
     * thread.
     */
    private void updateResults(boolean updateForSortingOnly) {
        LinkedList<AbstractCotModel> newResults = null;
        Future<MarkerFilter.FilterResult> results = WaspMapComponent.getMapController().getFilterTask();
        // get() is only called on a task that is done and not cancelled, so it returns at once; if
        // it throws, the error is logged and newResults stays null.
        if (results != null && results.isDone() && !results.isCancelled()) {
            try {
                MarkerFilter.FilterResult result = results.get();
                newResults = result.matched;
            } catch (Exception e) {
                Logger.error(TAG, "error", e);
            }
        }

        if (!updateForSortingOnly) {
            // unless only re-sorting, reset the filtered list from the current filter result,
            // or from all models when there is no finished filter result
            if (newResults == null) {
                SortedFilterResult.setFilteredModelList(DatabaseWrapper.getInstance().getAllModels());
            } else {
                SortedFilterResult.setFilteredModelList(newResults);
            }
        }

        // Each branch reads from SortedFilterResult, so a sort-only update still sees the list set
        // by the last full update.
        switch (currentSortType) {
            case NONE: {
                displayableModelsList = SortedFilterResult.getData();
                break;
            }
            case DISTANCE: {
                displayableModelsList =	SortedFilterResult.getDataByDistance(bDistanceSortOrder);
                break;
            }
            case TIME: {
                displayableModelsList =	SortedFilterResult.getDataByTime(bTimeSortOrder);
                break;
            }
        }
        // decide per item whether it is shown expanded
        final Map<Integer, Boolean> itemsToExpand = new HashMap<>();

        MarkerFilter filterInfo = MarkerFilter.getInstance();
        int subItemCount = 0;
        for (int i=0; i < displayableModelsList.size(); i++) {
            AbstractCotModel model = displayableModelsList.get(i);
            boolean  keepExpanded = false;
            // When the filter matches no all-damage, victim or request criteria, every item is
            // expanded whatever its victims are.
            if(!filterInfo.matchesAllDamage() && !filterInfo.victimFilter && !filterInfo.requestFilter) {
                keepExpanded = true;
            }
            if (model instanceof AbstractCotModelWithVictims) {
                AbstractCotModelWithVictims modelWithVictims = (AbstractCotModelWithVictims) model;

                // also filter the children & expand when
                // 1) parent directly matches
                // 2) a child matches the filter
                Iterator<Victim> itr = modelWithVictims.getVictims().iterator();
                while (itr.hasNext()) {
                    Victim victim = itr.next();
                    // Both matchers are built for each victim and are used both to decide
                    // expansion and to decide whether the victim is kept.
                    boolean  directFilter = new MarkerFilters.VictimDirectFilter().matches(victim, null, 0);
                    boolean  callsignFilter = new MarkerFilters.CallsignFilter(filterInfo.callsign).matches(victim, null, 0);
                    if(!keepExpanded) {
                        // A single victim that passes the state, direct or callsign test is enough
                        // to expand its parent item.
                        if ( VictimState.passesVictimFilter(victim.getVictimState(), filterInfo) ||
                                ((filterInfo.hasCallsignFilter) && directFilter) ||
                                ((filterInfo.hasCallsign()) && callsignFilter) ) {
                            keepExpanded = true;
                        }
                    }
                    // A victim is kept when visibility filtering is off or passes, and each active
                    // callsign test matches. Visibility counts as off when isVisible and isHidden
                    // are both set or both unset; with only isVisible set, the XOR is true, so the
                    // victim must pass passesVictimFilter.
                    if (((!(filterInfo.isVisible() ^ filterInfo.isHidden()))
                            || VictimState.passesVictimFilter(victim.getVictimState(), filterInfo))
                            && ((!(filterInfo.hasCallsignFilter)) || directFilter)
                            && ((!(filterInfo.hasCallsign())) || callsignFilter)) {
                    } else {
                        // don't display the item
                        itr.remove();
                    }

                }
                // Counted after pruning, so only the victims that remain add to the total in the
                // title.
                subItemCount += modelWithVictims.getVictims().size();
            }

            // Keyed by list position, which matches the group positions the adapter receives with
            // the same list.
            itemsToExpand.put(i, keepExpanded);
        }
        final int subItems = subItemCount;
        ((Activity) MapView.getMapView().getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                expandableListAdapter.setModels(displayableModelsList, itemsToExpand);
                // The title count is shown models plus remaining victims, out of the total stored
                // models; for example, 3 models with 2 victims left among 40 models gives 5 and
                // 40.
                filterTitle.setText(String.format(WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.marker_list_tab_filter_title),
                        displayableModelsList.size() + subItems, DatabaseWrapper.getInstance().getAllModelsCount()));
            }
        });
    }

    /**
     * Resets both icons to their plain state, enables distance sorting only once a user location
     * is known, then shows the direction icon for the active sort. With no location and sort type
     * DISTANCE, the direction icon is still shown on a disabled button.
     */
    private void updateIcons() {
        distanceSortIcon.setEnabled(false);
        distanceSortIcon.setImageResource(ResourceIds.DrawableRes.distance_sort_disabled);
        timeSortIcon.setImageResource(ResourceIds.DrawableRes.time_sort);
        if (userLocation != null) {
            distanceSortIcon.setImageResource(ResourceIds.DrawableRes.distance_sort);
            distanceSortIcon.setEnabled(true);
        }

        switch (currentSortType){
            case DISTANCE: {
                if (bDistanceSortOrder) {
                    distanceSortIcon.setImageResource(ResourceIds.DrawableRes.distance_descending);
                }else{
                    distanceSortIcon.setImageResource(ResourceIds.DrawableRes.distance_ascending);
                }
                break;
            }
            case TIME: {
                if (bTimeSortOrder) {
                    timeSortIcon.setImageResource(ResourceIds.DrawableRes.time_descending);
                }else{
                    timeSortIcon.setImageResource(ResourceIds.DrawableRes.time_ascending);
                }
                break;
            }
        }
    }
 
    /**
     * Only checked against null here; the adapter supplies the actual position used for distance
     * sorting.
     */
    private GeoPoint userLocation = null;
    private PointMapItem.OnPointChangedListener gpsListener = new PointMapItem.OnPointChangedListener() {
        @Override
        public void onPointChanged(PointMapItem _point) {
            // Assumes the self marker is a Marker and ignores updates while it has no icon.
            Marker point = (Marker) _point;
            if (point.getIcon() == null) {
                return;
            }
            ((Activity) mapView.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userLocation = FilterResultExpandableListAdapter.getCurrentUserLocation();
                    updateIcons();
                    // Only distance order depends on the user's position, so other sort types need
                    // just the icon update.
                    if (currentSortType == SortType.DISTANCE) {
                        ((Activity) mapView.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateResultsForSortOnly();
                            }
                        });
                    }
                }
            });
        }
    };
}
