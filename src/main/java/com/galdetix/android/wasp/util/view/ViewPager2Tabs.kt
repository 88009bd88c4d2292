/*
 * Shows a horizontal row of equal-width tab views that track a ViewPager2 and its adapter. After
 * attach, the adapter observer applies inserts, removals, moves and changes to the tabs list and
 * the child views at matching indices. Each tab is passed to the supplied callback with its
 * position, and clicking it selects that page. The page-change callback marks only the tab at the
 * selected position as selected. The tabs list and the child views must stay index-aligned,
 * because adding and removing touch both at the same index.
 */
package com.galdetix.android.wasp.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.util.Consumer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import talvator.WASP.TabItem

class ViewPager2Tabs : LinearLayout {
    /**
     * Whether or not this view has attached to a ViewPager
     */
    var attached = false

    /**
     * Assigned only in attach. The listeners that read these fields are registered there too, so
     * nothing reaches them earlier.
     */
    private lateinit var tabConf: Consumer<Pair<TabItem, Int>>
    private lateinit var pager: ViewPager2
    private lateinit var adapter: RecyclerView.Adapter<*>
    /**
     * Index i here always refers to child view i and to adapter position i.
     */
    val tabs = ArrayList<TabItem>()

    private val pageChangeListener = PageChangeListener()
    private val adapterObserver = AdapterObserver()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Align our selection with the viewpager
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // Every tab is visited so that the previously selected one is cleared.
            for ((index, tab) in tabs.withIndex()) {
                tab.setSelected(index == position)
            }
        }
    }

    /**
     * Process updates to our adapter's data structure
     */
    private inner class AdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            onAdapterChanged(this@ViewPager2Tabs)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            // Each position in the half-open range positionStart until positionStart + itemCount
            // is handed back to the configuration callback.
            for (i in positionStart until positionStart + itemCount)
                onTabChanged(this@ViewPager2Tabs, i)
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            payload: Any?
        ) {
            // The payload is ignored, so partial updates reconfigure the whole tab.
            onItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // For example, inserting 2 items at position 1 into 3 tabs creates tabs 1 and 2. The
            // old tabs now sit at 3 and 4 and are reconfigured below.
            val end = positionStart + itemCount
            for (i in positionStart until end)
                onTabInserted(this@ViewPager2Tabs, i)
            // All tabs after need to be re-configured
            for (i in end until tabs.size)
                onTabChanged(this@ViewPager2Tabs, i)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Removal always happens at positionStart because each removal shifts the next tab
            // into that slot. For example, removing 2 at 1 from A, B, C, D leaves A, D.
            for (i in 0 until itemCount)
                onTabRemoved(this@ViewPager2Tabs, positionStart)
            // All tabs after need to be reconfigured
            for (i in positionStart until tabs.size)
                onTabChanged(this@ViewPager2Tabs, i)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Tab views are not reordered. Both the source and destination ranges are reconfigured
            // from the adapter's new data instead.
            for (i in fromPosition until fromPosition + itemCount)
                onTabChanged(this@ViewPager2Tabs, i)
            for (i in toPosition until toPosition + itemCount)
                onTabChanged(this@ViewPager2Tabs, i)
        }
    }

    /**
     * A tab has been inserted into the adapter
     * @param i Dataset position
     */
    private fun onTabInserted(tabBar: ViewPager2Tabs, i: Int) {
        tabBar.addTab(i)

    }

    /**
     * The adapter's data set has changed as a whole
     */
    private fun onAdapterChanged(tabBar: ViewPager2Tabs) {
        tabBar.syncTabs()
    }

    /**
     * A tab has been removed
     * @param i Dataset position
     */
    private fun onTabRemoved(tabBar: ViewPager2Tabs, i: Int) {
        tabBar.removeTab(i)
    }

    /**
     * A tab's backing data has changed
     * @param i Dataset position
     */
    private fun onTabChanged(tabBar: ViewPager2Tabs, i: Int) {
        tabBar.configureTab(i)
    }

    private fun addTab(i: Int) {
        val tabItem = TabItem(context)
        // Zero width with weight 1 splits the row evenly among all tabs.
        val params = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT)
        params.weight = 1.0f
        tabItem.getBinding().root.layoutParams = params
        // The tab is inserted at the same index in the list and in the view hierarchy, then
        // configured for that position.
        tabs.add(i, tabItem)
        addView(tabItem.getBinding().root, i)
        configureTab(i)
    }

    private fun syncTabs() {
        // Extra tabs are trimmed from the end, the survivors are reconfigured, and missing tabs
        // are appended. For example, 5 tabs against 3 items removes tabs 4 and 3. With 2 tabs
        // against 4 items, tabs 0 and 1 are reconfigured and tabs 2 and 3 are added.
        while (tabs.size > adapter.itemCount)
            removeTab(tabs.size - 1)
        for (i in 0 until tabs.size) {
            configureTab(i)
        }
        // The size is captured before appending, since addTab grows the tabs list during the loop.
        val size = tabs.size
        for (i in size until adapter.itemCount) {
            addTab(i)
        }
    }

    private fun removeTab(i: Int) {
        tabs.removeAt(i)
        removeViewAt(i)
    }

    private fun configureTab(i: Int) {
        tabConf.accept(Pair(tabs[i], i))
        // The listener captures i by value. When a tab's index shifts, configureTab must run again
        // or a click would select the old page.
        tabs[i].getBinding().root.setOnClickListener { view -> onTabClicked(this, i, view) }
    }

    private fun onTabClicked(tabBar: ViewPager2Tabs, i: Int, view: View) {
        tabBar.pager.currentItem = i
    }

    /**
     * Attach to a given ViewPager and grab an adapter to sync tabs with
     * The ViewPager must already have an adapter set
     * @param pager ViewPager to attach to
     * @param tabConf Callback to configure tabs with
     */
    fun attach(pager: ViewPager2, tabConf: Consumer<Pair<TabItem, Int>>) {
        // A second attach throws rather than registering the listeners again.
        if (this.attached)
            throw RuntimeException("Trying to attach twice")

        if (pager.adapter == null)
            throw NullPointerException("Must have adapter set")

        this.attached = true
        this.pager = pager
        this.adapter = pager.adapter!!
        this.tabConf = tabConf
        pager.registerOnPageChangeCallback(pageChangeListener)
        pager.adapter!!.registerAdapterDataObserver(adapterObserver)

        // Builds the initial tabs from the adapter's current item count.
        syncTabs()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Forces a single horizontal row after inflation, regardless of any orientation set in
        // layout XML.
        orientation = HORIZONTAL
    }
}
