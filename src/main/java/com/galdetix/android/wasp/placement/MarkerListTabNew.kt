/*
 * Shows the map's filtered models in an expandable list that can be sorted by distance or time,
 * with victims pruned by the current marker filter. onCreateView must set binding before
 * onViewCreated runs initializeListeners, setupView and refreshUi, which all touch it.
 * updateResults takes the matched models from the map controller's finished filter task, or every
 * database model, and stores them in SortedFilterResult. It then reads back a sorted list, removes
 * victims the filter rejects and marks which rows to expand. The GPS and preference listeners are
 * registered in initializeListeners and removed in onDestroyView.
 */
package com.galdetix.android.wasp.placement

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import talvator.WASP.AddMarkerDialog
import talvator.WASP.Logger
import talvator.WASP.MarkerFilter
import talvator.WASP.MarkerListTabBinding
import talvator.WASP.MarkerFilters

import com.galdetix.android.maps.MapView
import com.galdetix.android.maps.Marker
import com.galdetix.android.maps.ay
import com.galdetix.android.wasp.WaspMapComponent
import com.galdetix.android.wasp.interop.DataPackageHandler
import com.galdetix.android.wasp.model.AbstractCotModel
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims
import com.galdetix.android.wasp.model.Victim
import com.galdetix.android.wasp.model.VictimState
import com.galdetix.android.wasp.plugin.ResourceIds
import com.galdetix.android.wasp.storage.DatabaseWrapper
import com.galdetix.coremap.maps.coords.GeoPoint

import java.util.LinkedList

class MarkerListTabNew(private val pluginContext: Context, private val mapView: MapView, private val receiver: PlacementReceiverNew) : RefreshableFragment() {
    private var expandableListAdapter : FilterResultExpandableListAdapter?=null
    lateinit var binding: MarkerListTabBinding

    private var filterSelectionDialog : FilterSelectionDialog?=null
        private  var userLocation: GeoPoint?=null
    /**
     * If this preference is absent, "1" is used.
     */
    private val DISTANCE_PREF_KEY = "rab_rng_units_pref"
    private var displayableModelsList= ArrayList<AbstractCotModel>()

    /**
     * true selects the descending icon and order. Each tap flips the flag before sorting, so the
     * first distance tap turns true into false and shows distance_ascending with
     * getDataByDistance(false).
     */
    private var bDistanceSortOrder =true
    private var  bTimeSortOrder=true
    /**
     * NONE keeps the order returned by SortedFilterResult.getData().
     */
    private var currentSortType =SortType.NONE
    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mapView.context)



    private fun initializeListeners(){
        binding.distanceSortButton.setOnClickListener {
            currentSortType = SortType.DISTANCE
            bDistanceSortOrder = !bDistanceSortOrder
            updateIcons()
            updateResultsForSortOnly()
        }
        binding.timeSortButton.setOnClickListener {
            currentSortType = SortType.TIME
            bTimeSortOrder = !bTimeSortOrder
            updateIcons()
            updateResultsForSortOnly()
        }

        // The adapter starts with the current list, and updateResults later gives it new lists
        // through setModels.
        expandableListAdapter= FilterResultExpandableListAdapter(binding.markerList,  pluginContext, displayableModelsList)
        binding.markerList.setAdapter(expandableListAdapter);
        binding.addMarkerButton.setOnClickListener {
            AddMarkerDialog(pluginContext).show()

        }
        binding.filterButton.setOnClickListener {
            // The dialog is built once and reused, and the button toggles it between shown and
            // dismissed.
            if(filterSelectionDialog==null){
                filterSelectionDialog = FilterSelectionDialog(filterChangeListener)
            }
            if(filterSelectionDialog!!.isShowing){
                filterSelectionDialog!!.dismissDialog()
            }
            else{
                filterSelectionDialog!!.show(binding.filterButton)
            }
        }
        binding.refreshButton.setOnClickListener {
            // If the refreshed filter task is not yet done, updateResults finds no matched models
            // and lists every database model.
            WaspMapComponent.getMapController().refresh()
            updateResults()
        }
        // Paired with the removal in onDestroyView, so each created view registers exactly one
        // listener.
        mapView.getSelfMarker().addOnPointChangedListener(gpsListener);

        // Stored in the companion object, so every instance shares the latest unit.
        distanceUnit= sharedPreferences.getString(DISTANCE_PREF_KEY, "1")

        sharedPreferences.registerOnSharedPreferenceChangeListener( distanceUnitListener);
    }

    private fun setupView(){
        updateResults()
        userLocation = FilterResultExpandableListAdapter.getCurrentUserLocation()
        updateIcons()
    }
    private fun updateIcons(){

        // Both buttons are first reset to their plain icons, and distance sorting stays disabled
        // until a user location is known. The active sort type then overrides its own button's
        // icon.
        binding.distanceSortButton.setEnabled(false)
        binding.distanceSortButton.setImageResource(ResourceIds.DrawableRes.distance_sort_disabled)
        binding. timeSortButton.setImageResource(ResourceIds.DrawableRes.time_sort)
        if(userLocation != null){
            binding.distanceSortButton.setImageResource(ResourceIds.DrawableRes.distance_sort)
            binding.distanceSortButton.setEnabled(true)
        }
        when(currentSortType){
            SortType.NONE-> {
            }
            SortType.DISTANCE->{
                if(bDistanceSortOrder){
                    binding.distanceSortButton.setImageResource(ResourceIds.DrawableRes.distance_descending)
                }else{
                    binding.distanceSortButton.setImageResource(ResourceIds.DrawableRes.distance_ascending)
                }

            }
            SortType.TIME->{
                if(bTimeSortOrder) {
                    binding.timeSortButton.setImageResource(ResourceIds.DrawableRes.time_descending)
                }else{
                    binding.timeSortButton.setImageResource(ResourceIds.DrawableRes.time_ascending)
                }
            }
        }
    }
    /**
     * Only the distance unit key counts. A change re-sorts on the activity's UI thread without
     * reading the filter task again.
     */
    private val distanceUnitListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
        if (s.equals(DISTANCE_PREF_KEY)) {
            distanceUnit = sharedPreferences.getString(DISTANCE_PREF_KEY, "1")
            Logger.log(TAG, "Distance Units changed from ATAK: $distanceUnit")
            (mapView.context as Activity).runOnUiThread{
                updateResultsForSortOnly()
            }
        }

    }

    /**
     * With bForSortOnly true, SortedFilterResult keeps its list and is only re-sorted. Otherwise
     * its list is first replaced from the filter task or the database.
     */
    private fun updateResults( bForSortOnly : Boolean=false){
        val filterResult = WaspMapComponent.getMapController().filterTask
        Logger.log(TAG, "Filter from $this")

        var models : LinkedList<AbstractCotModel>?= null
        // Only a finished, non-cancelled task is read, and an exception from get() is printed and
        // treated as no result.
        if(filterResult != null && filterResult.isDone && !filterResult.isCancelled()){
            try {
                models = filterResult.get().matched
            }catch (e1: Exception){
                e1.printStackTrace()
            }
        }
        if(!bForSortOnly) {
            if(models == null){
                SortedFilterResult.setFilteredModelList(DatabaseWrapper.getInstance().allModels)
            }
            else{
                SortedFilterResult.setFilteredModelList(models)
            }
        }

        // The list is reassigned here, so the adapter only sees it through setModels below.
        displayableModelsList=when(currentSortType) {
            SortType.NONE->{
                SortedFilterResult.getData()
            }
            SortType.DISTANCE->{
                SortedFilterResult.getDataByDistance(bDistanceSortOrder)

            }
            SortType.TIME->{
                SortedFilterResult.getDataByTime(bTimeSortOrder)
            }
        }

        val filterInfo = MarkerFilter.getInstance()
        var visibleVictimCount = 0

        // loop through the markers, and selectively eject if filtered.
        val itemsToExpand: MutableMap<Int, Boolean> = HashMap()
        var i = 0
        val size = displayableModelsList.size
        while (i < size) {
            val model = displayableModelsList[i]
            // Starts true only when no damage, victim or request filter is active. Otherwise the
            // row expands only if one of its victims passes below.
            var keepExpanded = !filterInfo.matchesAllDamage() && !filterInfo.victimFilter && !filterInfo.requestFilter
            if (model is AbstractCotModelWithVictims) {
                var victim: Victim
                val victimIterator = model.victims.iterator()
                while (victimIterator.hasNext()) {
                    victim = victimIterator.next()
                    val matchesDirect = MarkerFilters.VictimDirectFilter().matches(victim, null, 0)
                    val matchesIndirect = MarkerFilters.CallsignFilter(
                        filterInfo.callsign
                    ).matches(victim, null, 0)
                    if (!keepExpanded) {
                        keepExpanded = VictimState.passesVictimFilter(
                                victim.victimState,
                                filterInfo
                            ) || filterInfo.hasCallsignFilter && matchesDirect || filterInfo.hasCallsign() && matchesIndirect
                    }
                    // Infix xor binds tighter than && and ||. A victim is removed when exactly one
                    // of isVisible and isHidden is set and its state fails the filter, when a
                    // callsign filter is set and the direct filter fails, or when a callsign is
                    // set and the callsign match fails.
                    if (filterInfo.isVisible xor filterInfo.isHidden && !VictimState.passesVictimFilter(
                            victim.victimState,
                            filterInfo
                        ) || filterInfo.hasCallsignFilter && !matchesDirect || filterInfo.hasCallsign() && !matchesIndirect
                    ) victimIterator.remove()
                }
                // Counted after removals, so only the victims that remain add to the title total.
                visibleVictimCount += model.victims.size
            }
            // Keys are positions in displayableModelsList, which must match the list handed to the
            // adapter.
            itemsToExpand[i] = keepExpanded
            i++
        }
        (MapView.getMapView().context as Activity).runOnUiThread {
            expandableListAdapter!!.setModels(displayableModelsList,itemsToExpand)
            // The first number is the models shown plus their remaining victims, and the second is
            // the database's total model count.
            binding.filterTitle.setText(
                String.format(
                    pluginContext.getString(ResourceIds.StringRes.marker_list_tab_filter_title),
                    displayableModelsList.size +
                            visibleVictimCount, DatabaseWrapper.getInstance().getAllModelsCount()
                )
            )
        }
    }

    private fun updateResultsForSortOnly(){
        this.updateResults(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through pluginContext instead of the supplied inflater, and the root is not
        // attached to the container.
        binding = MarkerListTabBinding.inflate(LayoutInflater.from(pluginContext))
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the GPS and preference listeners from calling into a view that no longer exists.
        mapView.getSelfMarker().removeOnPointChangedListener(gpsListener)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener (distanceUnitListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeListeners()
        setupView()
        refreshUi()
        // Flagged only after listeners, the first results and the indicator are in place.
        setViewCreated(true)

    }

    override fun refreshUi() {

        // Reflects whether DataPackageHandler is collecting, then reloads results from the filter
        // task.
        binding.pollingIndicator.root.setIndicator(DataPackageHandler.getInstance().isCollecting())
        updateResults()

    }

    /**
     * Acts only when the self marker has an icon. It refreshes the location and icons, and
     * re-sorts only while sorting by distance.
     */
    private val gpsListener = ay.a { v1 ->
        if((v1 as Marker).icon != null){
            (mapView.context as Activity).runOnUiThread {
                userLocation = FilterResultExpandableListAdapter.getCurrentUserLocation()
                updateIcons()
                if(currentSortType== SortType.DISTANCE){

                    (mapView.context as Activity).runOnUiThread{
                        updateResultsForSortOnly()
                    }
                }
            }
        }    }

    private val filterChangeListener = FilterSelectionDialog.FilterChangeListener {

    }

    companion object{
        private const val TAG = "MarkerListTabNew"
        /**
         * Empty until initializeListeners reads the preference.
         */
        var distanceUnit: String? =""
    }

}
