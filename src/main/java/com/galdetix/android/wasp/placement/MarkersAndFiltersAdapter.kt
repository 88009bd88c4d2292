package com.galdetix.android.wasp.placement

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder

import talvator.WASP.Logger

import com.galdetix.android.maps.MapView

import java.lang.ref.WeakReference

/**
 * Pager adapter that supplies the dynamic marker and marker list tabs,
 * caching the fragments it creates.
 */
class MarkersAndFiltersAdapter(
    fragment: Fragment,
    private val pluginContext: Context,
    private val mapView: MapView,
    private val receiver: PlacementReceiverNew,
    val fragmentCache: MutableMap<Int, WeakReference<RefreshableFragment>>
) : FragmentStateAdapter(fragment) {

    /**
     * This pager has a known number of screens, so go ahead and declare it.
     * @return 2
     */
    override fun getItemCount(): Int {
        // Only positions 0 and 1 exist; createFragment throws for any other.
        return 2 //We have 2 fragments
    }

    /**
     * Returns the cached instance while it is still reachable, otherwise creates and caches a new
     * one.
     */
    fun getFragment(position: Int): RefreshableFragment {
        return createFragment(position)
    }
    /**
     * Creates the fragment, creating as necessary, based on position
     * @param position The position of the fragment
     */
    override fun createFragment(position: Int): RefreshableFragment {
        // Keep the fragment in cache
        fragmentCache[position]?.let {
            // The cache holds weak references, so a collected fragment is created again.
            it.get()?.let { fragment ->
                Logger.log(
                    TAG,
                    "Returning fragment cache for position $position"
                )
                return fragment
            }
        }

        Logger.log(
            TAG,
            "Initializing fragment cache for position $position"
        )

        // Each new fragment is cached before it is returned.
        return when (position) {
            MarkersAndFiltersFragment.MARKERS_TAB_INDEX -> DynamicMarkerFragment(pluginContext, mapView).also {
                fragmentCache[position] = WeakReference(it)
            }
            MarkersAndFiltersFragment.MARKER_LIST_TAB_INDEX -> MarkerListTabNew(pluginContext, mapView,receiver).also {
                fragmentCache[position] = WeakReference(it)
            }
            else -> throw RuntimeException("MarkersAndFiltersAdapter unknown position $position")
        }

    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Remove a cached fragment that is already added before binding.
        fragmentCache[position]?.get()?.let { f ->
            if (f.isAdded){
                // commitNow removes the fragment synchronously, so it is no longer added when the
                // base class binds the holder and adds it again.
                f.fragmentManager?.beginTransaction()?.remove(f)?.commitNow()
            }
        }

        super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        private const val TAG = "MarkersAndFiltersAdapter"
    }
}
