/*
 * Shows a tappable palette of marker icons for the iconset picked in a spinner, and creates a
 * marker when an icon is tapped. onCreateView inflates the binding only once, and onViewCreated
 * wires listeners with initListeners and then renders with setupView only on that first pass,
 * while refreshUi runs every time. The spinner lists the enabled iconsets followed by a manage
 * entry; picking that entry opens a multi-choice dialog that rebuilds the adapter and saves the
 * list to FeatureFlags. setupView either hands off to setupDetailsView (one collapsible category
 * per row) or packs pairs of small categories side by side. catVisibility and prevScrollpositions
 * hold collapse state and scroll offsets across these rebuilds, keyed by iconset title.
 */
package com.galdetix.android.wasp.placement

import android.app.ActionBar
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import talvator.WASP.DynamicMarkerBinding
import talvator.WASP.DynamicMarkerCategoryBinding
import talvator.WASP.FeatureFlags
import talvator.WASP.IconItemBinding
import talvator.WASP.IconSetRegistry
import talvator.WASP.Logger
import talvator.WASP.WaspConstants2

import com.galdetix.android.maps.MapView
import com.galdetix.android.wasp.WaspMapComponent
import com.galdetix.android.wasp.iconset.model.countVisibleInPalette
import com.galdetix.android.wasp.placement.DynamicMarkerFragmentKt.mapIconsetFoldersToTitles
import com.galdetix.android.wasp.placement.DynamicMarkerFragmentKt.mapIconsetTitlesToFolders
import com.galdetix.android.wasp.interop.DataPackageHandler
import com.galdetix.android.wasp.plugin.ResourceIds

/**
 * pluginContext is used for inflating every layout and for reading strings; currentIconSetTitle is
 * the state that both rendering paths read.
 */
class DynamicMarkerFragment(private val pluginContext: Context, private val mapView: MapView) :
    RefreshableFragment() {
    /**
     * Starts from the saved iconset; initListeners swaps it for the first spinner entry when the
     * saved title is not offered.
     */
    private var currentIconSetTitle = FeatureFlags.getCurrentIconset()
    private lateinit var binding: DynamicMarkerBinding
    /**
     * Label of the last spinner entry, which acts as a command rather than an iconset; the arrow
     * buttons use count - 2 and count - 1 so they never land on it.
     */
    private val manageIconsets: String = pluginContext.getString(ResourceIds.StringRes.generic_iconset_manage_title)
    private val creator = PlacementModelCreator()
    private val pluginInflator = LayoutInflater.from(pluginContext)
    /**
     * Registry titles in registry order, taken once at construction; used as the fallback spinner
     * list and as the sort order for the enabled iconsets.
     */
    private val iconsetList: MutableList<String> =
        IconSetRegistry.iconSets.keys.map { it.title }.toMutableList()
    /**
     * Maps "iconsetTitle.categoryTitle" to View.VISIBLE or View.GONE so a collapsed category stays
     * collapsed when the palette is rebuilt.
     */
    private val catVisibility: MutableMap<String, Int> = hashMapOf()
    /**
     * Last vertical scroll offset per iconset title, restored when the user switches back to that
     * iconset.
     */
    private val prevScrollpositions: MutableMap<String, Int> = hashMapOf()

    /**
     * Lets the user pick which registered iconsets appear in the spinner; it only changes anything
     * when confirmed with at least one box checked.
     */
    private fun displayPopup() {
        val keys = IconSetRegistry.iconSets.keys.map { it.title }.toTypedArray<String>()
        // associateWith keeps the order of keys, so the index of each entry in state.values
        // matches the index `which` used in the click callback.
        val state = keys.associateWith { false }.toMutableMap()
        val iconsetSelections = mutableSetOf<String>()
        // Pre-checks every iconset already in the spinner, skipping the manage entry.
        for (i in 0 until binding.iconsetSpinner.adapter.count) {
            val current = binding.iconsetSpinner.adapter.getItem(i).toString()
            if (current != manageIconsets) {
                state[current] = true
                iconsetSelections.add(current)
            }
        }
        // The dialog is built on the map view's context, while its strings come from the plugin
        // context.
        AlertDialog.Builder((MapView.getMapView()).context)
            .setTitle(manageIconsets)
            .setMultiChoiceItems(
                keys, state.values.toBooleanArray()
            ) { _, which, isChecked ->
                if (isChecked) {
                    // Only the selection set changes here; the spinner is left untouched until the
                    // positive button is pressed.
                    iconsetSelections.add(keys[which])
                } else iconsetSelections.remove(keys[which])
            }
            .setNegativeButton(
                WaspMapComponent.getPluginContext().getString(ResourceIds.StringRes.cancel),
                null
            )
            .setPositiveButton(pluginContext.getString(ResourceIds.StringRes.generic_victim_tab_confirm)) { _, _ ->
                if (iconsetSelections.isNotEmpty()) {
                    // Filtering keys, rather than reading the set, keeps registry order whatever
                    // order the boxes were clicked in.
                    val iconsets = keys.filter { iconsetSelections.contains(it) }.toMutableList()
                    iconsets.add(manageIconsets)
                    val spinnerArrayAdapter = ArrayAdapter(
                        pluginContext,
                        ResourceIds.LayoutRes.iconset_spinner_item_main,
                        iconsets
                    )
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    // getPosition returns -1 when the shown iconset was unchecked; for example,
                    // dropping the selected "B" from [A, B, C] gives -1, which is clamped to 0 so
                    // "A" becomes selected.
                    var selected = spinnerArrayAdapter.getPosition(binding.iconsetSpinner.selectedItem.toString())
                    if (selected <= 0) selected = 0
                    // Setting the new adapter and selection may call onItemSelected, which
                    // re-renders if the selected title changed.
                    binding.iconsetSpinner.adapter = spinnerArrayAdapter
                    binding.iconsetSpinner.setSelection(selected)
                    // The new spinner list, as built above, is converted with
                    // mapIconsetTitlesToFolders and stored as the enabled iconsets.
                    FeatureFlags.setEnabledIconsets(mapIconsetTitlesToFolders(iconsets))
                }
            }.show()
    }

    companion object {
        private const val TAG = "DynamicMarkerFragment"
    }

    /**
     * Binds the names switch, fills the spinner, handles spinner selection and arrow buttons, then
     * makes those controls visible; it runs only on the first view creation.
     */
    private fun initListeners() {
        Logger.debug(TAG, "initListeners")
        // The switch is checked when names are shown, so its state is the inverse of the
        // hidden-names flag.
        binding.markersLayoutSwitch.isChecked = !FeatureFlags.isIconNamesHidden()
        // Toggling saves the flag before setupView, because the rendering code reads
        // FeatureFlags.isIconNamesHidden() directly.
        binding.markersLayoutSwitch.setOnCheckedChangeListener { _, isChecked ->
            FeatureFlags.setIconNamesHidden(!isChecked)
            setupView()
        }
        binding.iconsetSpinner.background.setColorFilter(
            WaspConstants2.grayColor,
            PorterDuff.Mode.MULTIPLY
        )
        //Limits iconsets shown to those enabled
        val registeredIconsets: MutableList<String> =
            FeatureFlags.getEnabledIconsets()?.let {
                // Saved folders are mapped back to titles and kept only if still registered; an
                // empty result becomes null so the whole chain falls back to iconsetList.
                mapIconsetFoldersToTitles(it)?.filter { it1 -> iconsetList.contains(it1) }
                    ?.let { it.ifEmpty { null } }
            }?.sortedWith { a, b ->
                val a1 = iconsetList.indexOf(a); val b1 = iconsetList.indexOf(b)
                // Sorting by registry index puts enabled iconsets in registry order, not saved
                // order.
                a1.compareTo(b1)
            }?.toMutableList() ?: iconsetList
        // The manage label is removed before saving; in the fallback case this list is the
        // iconsetList field itself, so the add below also appends the label to that field.
        registeredIconsets.remove(manageIconsets)
        FeatureFlags.setEnabledIconsets(mapIconsetTitlesToFolders(registeredIconsets))
        registeredIconsets.add(manageIconsets)
        // For example, with a saved current iconset "X" and a spinner list [A, B, manage], the
        // current title becomes "A".
        if (!registeredIconsets.contains(currentIconSetTitle)) currentIconSetTitle = registeredIconsets[0]

        val spinnerArrayAdapter = ArrayAdapter(
            pluginContext,
            ResourceIds.LayoutRes.iconset_spinner_item_main,
            registeredIconsets
        )

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.iconsetSpinner.adapter = spinnerArrayAdapter
        // Selects the current iconset before the listener below is attached.
        binding.iconsetSpinner.setSelection(registeredIconsets.indexOf(currentIconSetTitle))

        binding.iconsetSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Position of the last real iconset selected, so the manage entry can be undone.
                var prev = binding.iconsetSpinner.selectedItemPosition
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selected = parent?.selectedItem.toString()
                    Logger.info(TAG, "Selected $selected")
                    // Choosing the manage entry reverts the spinner to the previous iconset before
                    // opening the dialog, so the palette never tries to render the manage label.
                    if (selected == manageIconsets) {
                        binding.iconsetSpinner.setSelection(prev)
                        displayPopup()
                    } else {
                        // Recorded even when the title is unchanged, so a later revert from the
                        // manage entry returns here.
                        prev = position
                        if (selected != currentIconSetTitle) {
                            // Saves the outgoing iconset's scroll offset before setupView replaces
                            // its views.
                            prevScrollpositions[currentIconSetTitle] = binding.iconsetScrollView.scrollY
                            Logger.debug(TAG, "prev scroll $currentIconSetTitle ${binding.iconsetScrollView.scrollY}, ${binding.iconsetScrollView.scrollX}")
                            currentIconSetTitle = selected
                            setupView()
                            // Saved after rendering so the next fragment creation opens on this
                            // iconset.
                            FeatureFlags.setCurrentIconset(currentIconSetTitle)
                            // Posted so the scroll runs after the new category views are laid out;
                            // an iconset never seen before starts at the top.
                            binding.iconsetLayout.post {
                                prevScrollpositions[selected].let {
                                    if (it != null) {
                                        Logger.debug(TAG, "next scroll $selected $it")
                                        binding.iconsetScrollView.scrollTo(0, it)
                                    } else {
                                        binding.iconsetScrollView.scrollTo(0,0)
                                        Logger.debug(TAG, "next scroll $selected ${binding.iconsetScrollView.scrollY} null")
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        binding.iconsLeft.background.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        binding.iconsRight.background.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        binding.iconsLeft.setOnClickListener {
            // Wraps from the first entry to count - 2, the last real iconset; with three iconsets
            // plus manage (count 4), position 0 moves to 2.
            var to = binding.iconsetSpinner.selectedItemPosition - 1
            if (to < 0) to = binding.iconsetSpinner.count - 2
            binding.iconsetSpinner.setSelection(to)
        }
        binding.iconsRight.setOnClickListener {
            var to = binding.iconsetSpinner.selectedItemPosition + 1
            // With count 4, position 2 gives 3, which equals count - 1 (the manage entry), so it
            // wraps to 0.
            if (to >= binding.iconsetSpinner.count - 1) to = 0
            binding.iconsetSpinner.setSelection(to)
        }
        binding.iconsetSpinner.visibility = View.VISIBLE
        binding.iconsRight.visibility = View.VISIBLE
        binding.iconsLeft.visibility = View.VISIBLE
    }

    /**
     * Renders each category of the current iconset as its own full-width block, with a collapse
     * toggle when names are shown.
     */
    private fun setupDetailsView() {
        Logger.debug(TAG, "setupDetailsView")
        binding.iconsetLayout.removeAllViews()
        // An unknown title is logged and leaves the palette empty, since the views were already
        // cleared.
        val selectedIconSetKey = IconSetRegistry.findKeyByTitle(currentIconSetTitle)
            ?: return Logger.error(TAG, "Invalid iconset title: $currentIconSetTitle")
        val selectedIconSet = IconSetRegistry.iconSets[selectedIconSetKey]
        if (selectedIconSet == null) return

        selectedIconSet.categories.forEach { cat ->
            val categoryBinding = DynamicMarkerCategoryBinding.inflate(pluginInflator, binding.root, false)
            val isNoText = FeatureFlags.isIconNamesHidden()
            // Flex direction: 0 = row, 2 = column
            categoryBinding.iconLayout.setFlexDirection(if (isNoText) 0 else 2)
            if (!isNoText) {
                categoryBinding.viewCollapseImage.visibility = View.VISIBLE
                val uid = "$currentIconSetTitle.${cat.title}"
                // A category seen for the first time defaults to expanded; otherwise its saved
                // visibility and chevron are restored.
                if (!catVisibility.contains(uid)) catVisibility[uid] = View.VISIBLE
                else {
                    categoryBinding.iconLayout.visibility = catVisibility[uid]!!
                    if (catVisibility[uid] == View.GONE) categoryBinding.viewCollapseImage.setImageResource(
                        ResourceIds.DrawableRes.ic_chevron_down
                    )
                }
                // Each tap flips the icon area between GONE and VISIBLE and saves the state under
                // the same key used on restore.
                categoryBinding.viewCollapse.setOnClickListener {
                    if (categoryBinding.iconLayout.visibility == View.GONE) {
                        categoryBinding.iconLayout.visibility = View.VISIBLE
                        catVisibility[uid] = View.VISIBLE
                        categoryBinding.viewCollapseImage.setImageResource(
                            ResourceIds.DrawableRes.ic_chevron_up
                        )
                        return@setOnClickListener
                    }
                    categoryBinding.iconLayout.visibility = View.GONE
                    catVisibility[uid] = View.GONE
                    categoryBinding.viewCollapseImage.setImageResource(
                        ResourceIds.DrawableRes.ic_chevron_down
                    )
                }
            } else {
                categoryBinding.viewCollapseImage.visibility = View.GONE
                // With names hidden there is no collapse control, so the header background is
                // cleared as well.
                categoryBinding.viewCollapse.setBackgroundResource(0)
            }
            categoryBinding.categoryTitle.text = cat.title
            // Only icons marked visible in the palette are shown; each is replaced by the
            // registry's icon with the same cotType when one exists.
            cat.icons.filter { it.visibleInPalette }.forEach { icon0 ->
                val icon = IconSetRegistry.icons[icon0.cotType]?: icon0
                val itemBinding = IconItemBinding.inflate(pluginInflator, categoryBinding.root, false)
                itemBinding.iconImage.setImageBitmap(icon.iconBitmap)
                itemBinding.iconName.text = icon.name
                itemBinding.iconName.visibility = if (isNoText) View.GONE else View.VISIBLE
                itemBinding.root.setOnClickListener {
                    // The marker is created from the resolved icon together with the key of the
                    // iconset it was shown in.
                    creator.createMarker(icon, selectedIconSetKey)
                }
                categoryBinding.iconLayout.addView(itemBinding.root)
            }
            binding.iconsetLayout.addView(categoryBinding.root)
        }
    }

    /**
     * Entry point for rendering: a checked names switch hands off to setupDetailsView; otherwise
     * small adjacent categories share a row.
     */
    private fun setupView() {
        if (binding.markersLayoutSwitch.isChecked) return setupDetailsView()
        binding.iconsetLayout.removeAllViews()
        val selectedIconSetKey = IconSetRegistry.findKeyByTitle(currentIconSetTitle)
            ?: return Logger.error(TAG, "Invalid iconset title: $currentIconSetTitle")
        val selectedIconSet = IconSetRegistry.iconSets[selectedIconSetKey]
        if (selectedIconSet == null) return

        val registry = IconSetRegistry

        var i = 0
        // The index moves by two after a paired row and by one after a single category, so each
        // category is rendered exactly once.
        while (i < selectedIconSet.categories.size) {
            val cat = selectedIconSet.categories[i]
            // Null on the last category, which forces the single-category branch.
            val cat1 = selectedIconSet.categories.getOrNull(i + 1)
            val categoryBinding1 = DynamicMarkerCategoryBinding.inflate(pluginInflator, binding.root, false)
            val categoryBinding2 = DynamicMarkerCategoryBinding.inflate(pluginInflator, binding.root, false)
            val isNoText = FeatureFlags.isIconNamesHidden()
            // Flex direction: 0 = row, 2 = column
            categoryBinding1.iconLayout.setFlexDirection(if (isNoText) 0 else 2)
            categoryBinding2.iconLayout.setFlexDirection(if (isNoText) 0 else 2)
            if (!isNoText) {
                categoryBinding1.viewCollapseImage.visibility = View.VISIBLE
                val uid1 = "$currentIconSetTitle.${cat.title}"
                if (!catVisibility.contains(uid1)) catVisibility[uid1] = View.VISIBLE
                else {
                    categoryBinding1.iconLayout.visibility = catVisibility[uid1]!!
                    if (catVisibility[uid1] == View.GONE) categoryBinding1.viewCollapseImage.setImageResource(
                        ResourceIds.DrawableRes.ic_chevron_down
                    )
                }
                categoryBinding1.viewCollapse.setOnClickListener {
                    if (categoryBinding1.iconLayout.visibility == View.GONE) {
                        categoryBinding1.iconLayout.visibility = View.VISIBLE
                        catVisibility[uid1] = View.VISIBLE
                        categoryBinding1.viewCollapseImage.setImageResource(
                            ResourceIds.DrawableRes.ic_chevron_up
                        )
                        return@setOnClickListener
                    }
                    categoryBinding1.iconLayout.visibility = View.GONE
                    catVisibility[uid1] = View.GONE
                    categoryBinding1.viewCollapseImage.setImageResource(
                        ResourceIds.DrawableRes.ic_chevron_down
                    )
                }
            } else {
                categoryBinding1.viewCollapseImage.visibility = View.GONE
                categoryBinding1.viewCollapse.setBackgroundResource(0)
            }
            // Two neighbouring categories share a row only when their palette-visible icons add up
            // to at most 4; 1 + 3 = 4 pairs them, while 3 + 2 = 5 leaves the first on its own row.
            if (cat1 != null && (cat.icons.countVisibleInPalette() + cat1.icons.countVisibleInPalette()
                ) <= 4
            ) {
                categoryBinding1.categoryTitle.text = cat.title
                categoryBinding2.categoryTitle.text = cat1.title
                if (!isNoText) {
                    categoryBinding2.viewCollapseImage.visibility = View.VISIBLE
                    val uid2 = "$currentIconSetTitle.${cat1.title}"
                    if (!catVisibility.contains(uid2)) catVisibility[uid2] = View.VISIBLE
                    else {
                        categoryBinding2.iconLayout.visibility = catVisibility[uid2]!!
                        if (catVisibility[uid2] == View.GONE) categoryBinding2.viewCollapseImage.setImageResource(
                            ResourceIds.DrawableRes.ic_chevron_down
                        )
                    }
                    categoryBinding2.viewCollapse.setOnClickListener {
                        if (categoryBinding2.iconLayout.visibility == View.GONE) {
                            categoryBinding2.iconLayout.visibility = View.VISIBLE
                            catVisibility[uid2] = View.VISIBLE
                            categoryBinding2.viewCollapseImage.setImageResource(
                                ResourceIds.DrawableRes.ic_chevron_up
                            )
                            return@setOnClickListener
                        }
                        categoryBinding2.iconLayout.visibility = View.GONE
                        catVisibility[uid2] = View.GONE
                        categoryBinding2.viewCollapseImage.setImageResource(
                            ResourceIds.DrawableRes.ic_chevron_down
                        )
                    }
                } else {
                    categoryBinding2.viewCollapseImage.visibility = View.GONE
                    categoryBinding2.viewCollapse.setBackgroundResource(0)
                }

                cat.icons.filter { it.visibleInPalette }.forEach { icon0 ->
                    val icon = registry.icons[icon0.cotType]?: icon0
                    val itemBinding1 = IconItemBinding.inflate(pluginInflator, categoryBinding1.root, false)
                    itemBinding1.iconImage.setImageBitmap(icon.iconBitmap)
                    itemBinding1.iconName.text = icon.name
                    itemBinding1.iconName.visibility = if (isNoText) View.GONE else View.VISIBLE
                    itemBinding1.root.setOnClickListener {
                        creator.createMarker(icon, selectedIconSetKey)
                    }
                    categoryBinding1.iconLayout.addView(itemBinding1.root)
                }
                cat1.icons.filter { it.visibleInPalette }.forEach { icon0 ->
                    val icon = registry.icons[icon0.cotType]?: icon0
                    val itemBinding2 = IconItemBinding.inflate(pluginInflator, categoryBinding2.root, false)
                    itemBinding2.iconImage.setImageBitmap(icon.iconBitmap)
                    itemBinding2.iconName.text = icon.name
                    itemBinding2.iconName.visibility = if (isNoText) View.GONE else View.VISIBLE
                    itemBinding2.root.setOnClickListener {
                        creator.createMarker(icon, selectedIconSetKey)
                    }
                    categoryBinding2.iconLayout.addView(itemBinding2.root)
                }
                val horizontalLayout = LinearLayout(pluginContext).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                categoryBinding1.root.layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                categoryBinding2.root.layoutParams = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                // The left padding of the second category widens to 240 when the pair holds just
                // two icons (1 + 1), and is 50 otherwise.
                categoryBinding2.root.setPadding(if ((
                            cat.icons.countVisibleInPalette() + cat1.icons.countVisibleInPalette()
                        ) == 2) 240 else 50,0,0,0)
                horizontalLayout.addView(categoryBinding1.root)
                horizontalLayout.addView(categoryBinding2.root)
                // The horizontal layout has no parent yet, so rootView is that layout itself.
                binding.iconsetLayout.addView(horizontalLayout.rootView)
                i += 2
            } else {
                categoryBinding1.categoryTitle.text = cat.title
                cat.icons.filter { it.visibleInPalette }.forEach { icon0 ->
                    val icon = registry.icons[icon0.cotType]?: icon0
                    val itemBinding1 = IconItemBinding.inflate(pluginInflator, categoryBinding1.root, false)
                    itemBinding1.iconImage.setImageBitmap(icon.iconBitmap)
                    itemBinding1.iconName.text = icon.name
                    itemBinding1.iconName.visibility = if (isNoText) View.GONE else View.VISIBLE
                    itemBinding1.root.setOnClickListener {
                        creator.createMarker(icon, selectedIconSetKey)
                    }
                    categoryBinding1.iconLayout.addView(itemBinding1.root)
                }
                binding.iconsetLayout.addView(categoryBinding1.root)
                // The next loop pass starts at the following category, which may then pair with
                // the one after it.
                i += 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Once viewCreated is set, the existing binding is returned again, so the built palette
        // and listeners are kept when the view is recreated.
        if (!viewCreated) {
            binding = DynamicMarkerBinding.inflate(
                LayoutInflater.from(pluginContext),
            )
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the current iconset's scroll offset when the view is torn down.
        prevScrollpositions[currentIconSetTitle] = binding.iconsetScrollView.scrollY
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the first render because initListeners may change
        // currentIconSetTitle, which setupView reads.
        if (!viewCreated) {
            initListeners()
            setupView()
        }

        // Runs on every view creation, unlike the setup above, so the indicator matches the
        // current state.
        refreshUi()

        viewCreated = true
    }

    /**
     * Called on every view creation and refreshes only the data-package indicator; the palette is
     * left unchanged.
     */
    override fun refreshUi() {
        Logger.debug(TAG, "refreshUi")

        // Update datapackage icon when collecting
        binding.datapackageIcon.root.setIndicator(DataPackageHandler.getInstance().isCollecting)
    }
}
