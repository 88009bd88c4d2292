/*
 * Hosts a two-tab pager inside the placement dropdown, with a markers tab and a marker list tab,
 * and forwards refresh requests to whichever child pages currently have views. Tab titles are read
 * from the plugin context when the fragment is constructed. The adapter is rebuilt on every
 * onViewCreated, but it is handed the child-fragment cache captured in onDestroyView, so a
 * recreated view can reuse the same page fragments through weak references. refreshUi returns with
 * a warning if it is called before the first onViewCreated.
 */
package com.galdetix.android.wasp.placement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import talvator.WASP.Logger
import talvator.WASP.MarkersAndFiltersBinding
import com.galdetix.android.maps.MapView
import com.galdetix.android.wasp.plugin.ResourceIds
import java.lang.ref.WeakReference

class MarkersAndFiltersFragment(private val pluginContext: Context, private val mapView: MapView, private val receiver: PlacementReceiverNew) : RefreshableFragment() {

    companion object {
        private const val TAG = "MarkersAndFiltersFragment"
        private const val LONG_PRESS_HINT_KEY = "waspLongPressListItemKey"

        const val MARKERS_TAB_INDEX = 0
        const val MARKER_LIST_TAB_INDEX = 1
    }

    private lateinit var binding: MarkersAndFiltersBinding

    private val markersTabName: String =
        pluginContext.getString(ResourceIds.StringRes.marker_and_filter_dropdown_tab_title)

    private val listTabName: String =
        pluginContext.getString(ResourceIds.StringRes.marker_and_filter_dropdown_list_tab_title)

    private lateinit var tabAdapter: MarkersAndFiltersAdapter

    /**
     * Maps tab position to its child page fragment. It starts empty and is replaced by the
     * adapter's own cache when the view is destroyed.
     */
    private var fragmentCache: MutableMap<Int, WeakReference<RefreshableFragment>> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through the plugin context rather than the supplied inflater, and passes no
        // container, so the root is not attached here.
        binding = MarkersAndFiltersBinding.inflate(LayoutInflater.from(pluginContext))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on onViewCreated having set tabAdapter first. The saved cache is passed to the
        // next adapter built for this fragment.
        fragmentCache = tabAdapter.fragmentCache
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        tabAdapter =
            MarkersAndFiltersAdapter(this, pluginContext, mapView, receiver, fragmentCache)
        binding.pager.adapter = tabAdapter

        binding.tabs.attach(binding.pager) { (tab, position) ->
            val tabName = when (position) {
                MARKERS_TAB_INDEX -> markersTabName
                MARKER_LIST_TAB_INDEX -> listTabName
                else -> "Error"
            }
            tab._setText(tabName)
        }
    }

    override fun refreshUi() {
        // A refresh broadcast can arrive before onViewCreated has built the adapter.
        if (!::tabAdapter.isInitialized) {
            Logger.warn(TAG, "fragment tab adapter not initialized")
            return
        }

        for (i in 0 until tabAdapter.itemCount) {
            val f = tabAdapter.getFragment(i)
            // Pages whose views have not been created yet are skipped.
            if (f.viewCreated) {
                f.refreshUi()
            }
        }
    }


}
