/*
 * Registers for the placement intents when constructed and drives the markers-and-filters dropdown
 * from them. The show action opens a fresh MarkersAndFiltersFragment. The four data-package,
 * dashboard and filter actions only ask the currently open fragment to refresh its tabs. The
 * fragment field is the state shared by these two paths: it is set when the dropdown opens and
 * cleared when it closes, so refresh broadcasts sent while no dropdown is open do nothing.
 */
package com.galdetix.android.wasp.placement

import android.content.Context
import android.content.Intent
import atak.core.akb
import com.galdetix.android.dropdown.DropDown
import com.galdetix.android.dropdown.DropDownReceiver
import com.galdetix.android.ipc.AtakBroadcast
import com.galdetix.android.maps.MapView

class PlacementReceiverNew(
    private val pluginContext: Context,
    private val mapView: MapView
) : DropDownReceiver(mapView), akb {

    companion object {
        private const val TAG = "PlacementReceiverNew"

        const val SHOW_PLACEMENT_DROPDOWN =
            "com.galdetix.android.wasp.placement.SHOW_PLACEMENT_DROPDOWN"
    }

    private var fragment: MarkersAndFiltersFragment? = null

    init {
        // The documented filter starts with SHOW_PLACEMENT_DROPDOWN. Each action added below also
        // needs a branch in onReceive, or it is received and then ignored.
        val filter = AtakBroadcast.DocumentedIntentFilter(
            SHOW_PLACEMENT_DROPDOWN,
            "Intent to open the WASP placement dropdown"
        )

        filter.addAction(
            "com.galdetix.android.wasp.interop.DATAPACKAGE_START_COLLECTING",
            "Start Data Collection"
        )
        filter.addAction(
            "com.galdetix.android.wasp.interop.DATAPACKAGE_STOP_COLLECTING",
            "Stop Data Collection"
        )
        filter.addAction(
            "com.galdetix.android.wasp.dashboard.REFRESH_VIEW",
            "Refresh Placement View"
        )
        filter.addAction(
            "com.galdetix.android.wasp.controller.FILTER_COMPLETE",
            "Refresh Placement View after filter"
        )

        AtakBroadcast.getInstance().registerReceiver(this, filter)
    }

    private fun showMarkersAndFilterDropdown() {

        // An already open dropdown is closed first, so only one instance is showing at a time.
        if (!isClosed()) {
            closeDropDown()
        }

        setRetain(true)

        val halfScreen = isTablet()
        // The width fraction is 1.0 / 3 (about 0.333) when isTablet returns true, and 0.4
        // otherwise. The other three size fractions passed below are all 1.0.
        val initialWidth: Double = if (halfScreen) 1.0 / 3 else .4

        // A new fragment is built on every show, so its tab pages start from an empty cache.
        val newFragment = MarkersAndFiltersFragment(pluginContext, mapView, this)
        fragment = newFragment

        showDropDown(newFragment, initialWidth, 1.0, 1.0, 1.0, object :
            DropDown.OnStateListener {
            override fun onDropDownVisible(v: Boolean) { }

            override fun onDropDownSizeChanged(width: Double, height: Double) { }

            override fun onDropDownSelectionRemoved() { }

            override fun onDropDownClose() {
                // Clearing the reference keeps later refresh intents from reaching a closed
                // fragment.
                fragment = null
            }

        })
    }

    override fun disposeImpl() {
        // Undoes the registration made in init.
        AtakBroadcast.getInstance().unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            SHOW_PLACEMENT_DROPDOWN -> {
                showMarkersAndFilterDropdown()
            }

            // Re-render refreshable fragments
            "com.galdetix.android.wasp.interop.DATAPACKAGE_START_COLLECTING",
            "com.galdetix.android.wasp.interop.DATAPACKAGE_STOP_COLLECTING",
            "com.galdetix.android.wasp.dashboard.REFRESH_VIEW",
            "com.galdetix.android.wasp.controller.FILTER_COMPLETE"
            -> {
                fragment?.refreshUi()
            }
        }
    }
}
