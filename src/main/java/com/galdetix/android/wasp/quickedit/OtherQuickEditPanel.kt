/*
 * Provides a quick-edit dropdown panel for an Other model, with controls for hazards, victim
 * counts, workflow type and subtype; on save it turns the entered counts into stored Victim
 * records. The host calls inflateContent to add the layout, then bindContent to find views and
 * wire listeners, and onModelBound to set the first visibility and counter text. The four victim
 * counts live on the panel. Only updateCounts, fed by the victim count dialog, changes them, and
 * showVictimCounter and onSave read them. A spinner choice changes the model and runs bindContent
 * again on the same layout, so its views, adapters and listeners are set up afresh.
 */
package com.galdetix.android.wasp.quickedit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import talvator.WASP.IconSetRegistry
import talvator.WASP.IconSubtypeAdapter
import talvator.WASP.QuickEditBinder
import talvator.WASP.WaspConstants2
import talvator.WASP.WorkflowAdapter

import com.galdetix.android.wasp.dashboard.HazardDialog
import com.galdetix.android.wasp.iconset.model.Subtype
import com.galdetix.android.wasp.iconset.model.WaspIcon
import com.galdetix.android.wasp.interop.NetworkIdManager
import com.galdetix.android.wasp.model.AbstractCotModel
import com.galdetix.android.wasp.model.Other
import com.galdetix.android.wasp.model.UpdateType
import com.galdetix.android.wasp.model.Victim
import com.galdetix.android.wasp.model.VictimState
import com.galdetix.android.wasp.plugin.R
import com.galdetix.android.wasp.storage.DatabaseWrapper
import com.galdetix.coremap.locale.LocaleUtil

import java.util.UUID

/**
 * Panel implementation of QuickEditDropdown.ViewProvider; pluginContext is used to inflate the
 * layout and to build the spinner adapters, and every override casts its model to Other, so any
 * other model type throws ClassCastException.
 */
class OtherQuickEditPanel(
    private val pluginContext: Context
) : QuickEditDropdown.ViewProvider {

    /**
     * Assigned only in bindContent, so getNotesEditor called before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notesText: EditText

    // Hazard UI
    private var hazardIcon: ImageView? = null

    // Victim UI
    private var victimsLayout: LinearLayout? = null
    /**
     * These views are assigned only when the model has victims; updateCountViews dereferences the
     * confirmed ones with !!, so it must run only after they are bound.
     */
    private var potentialVictimIcon: ImageView? = null
    private var potentialVictimCounter: TextView? = null
    private var confirmedVictimIcon: ImageView? = null
    private var confirmedVictimCounter: TextView? = null
    private var fatalPotentialIcon: ImageView? = null
    private var fatalPotentialCounter: TextView? = null
    private var fatalConfirmedIcon: ImageView? = null
    private var fatalConfirmedCounter: TextView? = null

    // Workflow/Subtype UI
    private var workflowSpinner: Spinner? = null
    /**
     * Set only when the model has subtypes.
     */
    private var subtypeSpinner: Spinner? = null

    // Victim counts
    private var potentialVictimCount = 0
    /**
     * All four counts start at 0 and are replaced wholesale by updateCounts; onSave creates
     * records from three of them and copies all four onto the model.
     */
    private var confirmedVictimCount = 0
    private var potentialCasualtiesCount = 0
    private var confirmedCasualtiesCount = 0

    /** Updates the hazard icon based on whether hazards text is entered. */
    private fun updateHazardIcon(other: Other) {
        // Models without a hazard view never touch the icon.
        if (!other.hasHazardView) return
        val hazards = other.hazards
        // The trim drops spaces and control characters, so null, an empty string or a
        // whitespace-only text such as two spaces and a newline all count as empty and get the
        // blank icon.
        val isEmpty = hazards?.trim { it <= ' ' }?.isEmpty() ?: true
        if (isEmpty) {
            hazardIcon?.setImageResource(R.drawable.ic_hazard_blank)
        } else {
            hazardIcon?.setImageResource(R.drawable.ic_hazard_generic)
        }
    }

    /** Updates all victim count views with current counts. */
    private fun updateCountViews() {
        // Counts are formatted with LocaleUtil's current locale, so digits follow that locale
        // rather than a fixed one.
        potentialVictimCounter?.text = String.format(LocaleUtil.getCurrent(), "%d", potentialVictimCount)
        confirmedVictimCounter?.text = String.format(LocaleUtil.getCurrent(), "%d", confirmedVictimCount)
        fatalPotentialCounter?.text = String.format(LocaleUtil.getCurrent(), "%d", potentialCasualtiesCount)
        fatalConfirmedCounter?.text = String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualtiesCount)

        // Potential counters always stay visible; confirmed counters and icons show only for
        // counts above zero, so a confirmed count of 0 hides both views.
        if (confirmedVictimCount > 0) {
            confirmedVictimCounter!!.visibility = View.VISIBLE
            confirmedVictimIcon!!.visibility = View.VISIBLE
        } else {
            confirmedVictimCounter!!.visibility = View.GONE
            confirmedVictimIcon!!.visibility = View.GONE
        }

        if (confirmedCasualtiesCount > 0) {
            fatalConfirmedCounter!!.visibility = View.VISIBLE
            fatalConfirmedIcon!!.visibility = View.VISIBLE
        } else {
            fatalConfirmedCounter!!.visibility = View.GONE
            fatalConfirmedIcon!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing for models without victims; otherwise one Victim is built per count in three
     * states, while potentialVictimCount yields no records here and is only copied onto the model.
     */
    override fun onSave(model: AbstractCotModel) {
        val other = model as Other
        if (!other.hasVictims()) return

        val victims = ArrayList<Victim>()

        // Confirmed victims
        for (i in 0 until confirmedVictimCount) {
            // Each record gets a random UID and a "#PEND#" callsign, sits at the model's lat and
            // lon, and links back to the model through victim.other.
            val victim = Victim()
            victim.uid = UUID.randomUUID().toString()
            victim.victimState = VictimState.CONFIRMED
            victim.createCallsign("#PEND#")
            victim.lat = other.lat
            victim.lon = other.lon
            victim.other.target = other
            // Runs before the victim is queued for saving, so each record gets its local id before
            // the batch write.
            NetworkIdManager.getLocalIdImmediately(victim)
            victims.add(victim)
        }

        // Potential casualties
        for (i in 0 until potentialCasualtiesCount) {
            val victim = Victim()
            victim.uid = UUID.randomUUID().toString()
            victim.victimState = VictimState.FATAL_POTENTIAL
            victim.createCallsign("#PEND#")
            victim.lat = other.lat
            victim.lon = other.lon
            victim.other.target = other
            NetworkIdManager.getLocalIdImmediately(victim)
            victims.add(victim)
        }

        // Confirmed casualties
        for (i in 0 until confirmedCasualtiesCount) {
            val victim = Victim()
            victim.uid = UUID.randomUUID().toString()
            victim.victimState = VictimState.FATAL_CONFIRMED
            victim.createCallsign("#PEND#")
            victim.lat = other.lat
            victim.lon = other.lon
            victim.other.target = other
            NetworkIdManager.getLocalIdImmediately(victim)
            victims.add(victim)
        }

        // With confirmed victims 2, potential casualties 0 and confirmed casualties 1, three
        // records are written in one LOCAL batch; with all three at zero the database is not
        // called.
        if (victims.isNotEmpty()) {
            DatabaseWrapper.getInstance().saveAbstractModels(
                Victim::class.java, victims, UpdateType.LOCAL
            )
        }

        // Re-read from the store, which holds the new records. The panel's counts are not reset,
        // so a second save adds another full set with fresh UIDs.
        other.victims.reset()
        // The counts are written onto the model after its victims reset.
        other.potentialVictimCount = potentialVictimCount
        other.potentialCasualtiesCount = potentialCasualtiesCount
        other.confirmedVictimCount = confirmedVictimCount
        other.confirmedCasualtiesCount = confirmedCasualtiesCount
    }

    override fun onAttach(dropdown: QuickEditDropdown) {
        // Binding to the dropdown is delegated to QuickEditBinder with this panel as the provider.
        QuickEditBinder.bindDropdown(this, dropdown)
    }

    override fun getNotesEditor(): EditText = notesText

    /**
     * The confirmed views are hidden first, and updateCountViews then shows them again only for
     * counts above zero; the hazard icon is refreshed whether or not the model has victims.
     */
    override fun onModelBound(model: AbstractCotModel) {
        val other = model as Other
        if (other.hasVictims()) {
            confirmedVictimIcon?.visibility = View.GONE
            confirmedVictimCounter?.visibility = View.GONE
            fatalConfirmedCounter?.visibility = View.GONE
            fatalConfirmedIcon?.visibility = View.GONE
            updateCountViews()
        }
        updateHazardIcon(other)
    }

    /**
     * Because attachToRoot is true, the inflated views become children of contentLayout, which is
     * where bindContent looks them up.
     */
    override fun inflateContent(contentLayout: LinearLayout) {
        LayoutInflater.from(pluginContext)
            .inflate(
                R.layout.generic_other_quick_edit_content,
                contentLayout,
                true
            )
    }

    /**
     * Called from the host and again from both spinner listeners, so each run must leave the
     * layout consistent on its own: views are found again and each listener and adapter is
     * replaced.
     */
    override fun bindContent(contentLayout: LinearLayout, model: AbstractCotModel) {
        val other = model as Other

        // Notes editor
        notesText = contentLayout.findViewById(R.id.other_placement_notes_text)

        // Setup Hazard functionality
        val hazardLayout = contentLayout.findViewById<View>(R.id.other_placement_hazard_layout)
        if (other.hasHazardView) {
            hazardIcon = contentLayout.findViewById(R.id.other_placement_hazard_icon)
            hazardLayout.visibility = View.VISIBLE
        } else {
            hazardLayout.visibility = View.GONE
        }
        // The listener is attached only when hazardIcon is bound, and the dialog result goes
        // through saveHazards so the model and icon change together.
        hazardIcon?.setOnClickListener { view ->
            HazardDialog({ hazards -> saveHazards(other, this, hazards) }, other.hazards).show()
        }

        // Setup Victim functionality
        if (other.hasVictims()) {
            contentLayout.findViewById<View>(R.id.other_victims_layout).visibility = View.VISIBLE

            // These casts throw if the layout ids point at views of other types.
            victimsLayout = contentLayout.findViewById<View>(R.id.other_placement_victims_layout) as LinearLayout
            potentialVictimIcon = contentLayout.findViewById<View>(R.id.other_placement_victim_potential_icon) as ImageView
            potentialVictimCounter = contentLayout.findViewById<View>(R.id.other_placement_pot_vic_counter) as TextView
            confirmedVictimIcon = contentLayout.findViewById<View>(R.id.other_placement_victim_confirmed_icon) as ImageView
            confirmedVictimCounter = contentLayout.findViewById<View>(R.id.other_placement_cnf_vic_counter) as TextView
            fatalPotentialIcon = contentLayout.findViewById<View>(R.id.other_placement_victim_fatal_potential_icon) as ImageView
            fatalPotentialCounter = contentLayout.findViewById<View>(R.id.other_placement_pot_ftl_vic_counter) as TextView
            fatalConfirmedIcon = contentLayout.findViewById<View>(R.id.other_placement_victim_fatal_confirmed_icon) as ImageView
            fatalConfirmedCounter = contentLayout.findViewById<View>(R.id.other_placement_cnf_ftl_vic_counter) as TextView

            // The dialog result replaces the panel's counts through updateCounts, which also
            // refreshes the counter views.
            val listener = VictimCountDialog.VictimCountListener { potentialVictim, confirmedVictim, potentialCasualty, confirmedCasualty ->
                updateCounts(this, potentialVictim, confirmedVictim, potentialCasualty, confirmedCasualty)
            }
            victimsLayout?.setOnClickListener { view -> showVictimCounter(this, listener, view) }
        } else {
            contentLayout.findViewById<View>(R.id.other_victims_layout).visibility = View.GONE
        }

        // Setup Workflow/Subtype functionality
        if (other.workflow != null) {
            // The workflow row is shown only when the model has a workflow list.
            val workflowLayout = contentLayout.findViewById<LinearLayout>(R.id.workflow_layout_quickedit)
            workflowLayout.visibility = View.VISIBLE

            workflowSpinner = contentLayout.findViewById(R.id.workflow_spinner)
            workflowSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)
            val adapter = WorkflowAdapter(pluginContext, other.workflow!!)
            workflowSpinner?.adapter = adapter
            // The first selection is the position of the current yamlCotType within the workflow
            // list.
            workflowSpinner?.setSelection(other.workflow!!.indexOf(other.yamlCotType))
            val icon = contentLayout.findViewById<ImageView>(R.id.workflow_icon)
            // IconSetRegistry must hold a WaspIcon for the current type, since the cast fails on a
            // missing or different entry.
            icon.setImageBitmap((IconSetRegistry.icons[other.yamlCotType] as WaspIcon).iconBitmap)

            // The inequality guard means reselecting the current type does nothing, so only a real
            // change updates the model and rebinds.
            workflowSpinner?.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, v: View, position: Int, id: Long) {
                    val newItem = workflowSpinner?.getItemAtPosition(position) as String
                    if (newItem != other.yamlCotType) {
                        other.yamlCotType = newItem
                        // The callsign prefix is updated before the title is rebuilt from
                        // cotCallsign.
                        other.triggerLocalCallsignPrefixUpdate()
                        // Update title
                        val parentView = contentLayout.parent as View
                        val titleText = parentView.findViewById<TextView>(R.id.placement_title)
                        titleText.text = model.javaClass.simpleName + " - " + model.cotCallsign

                        val icon2 = contentLayout.findViewById<ImageView>(R.id.workflow_icon)
                        icon2.setImageBitmap((IconSetRegistry.icons[other.yamlCotType] as WaspIcon).iconBitmap)

                        // Ensure valid subtype exists
                        val currentIcon = IconSetRegistry.icons[newItem] as WaspIcon
                        // The old subtype survives only if the new type's icon lists a subtype
                        // with the same id; if that list is null or empty, valid stays false and
                        // the subtype is cleared.
                        var valid = false
                        if (currentIcon.subtypes != null && currentIcon.subtypes!!.isNotEmpty()) {
                            for (subtype in currentIcon.subtypes!!) {
                                if (subtype.id == other.subtype) {
                                    valid = true
                                    break
                                }
                            }
                        }
                        if (!valid) {
                            other.subtype = null
                        }
                        // Rebinding rebuilds the subtype section for the new type, since
                        // hasSubtypes and subtypeIndex may now differ.
                        bindContent(contentLayout, other)
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
            }
        } else {
            // Without a workflow, the workflow row and the status row are both hidden.
            contentLayout.findViewById<LinearLayout>(R.id.workflow_layout_quickedit).visibility = View.GONE
            contentLayout.findViewById<LinearLayout>(R.id.workflow_status_layout).visibility = View.GONE
        }

        // Setup Subtype functionality
        if (other.hasSubtypes()) {
            // A model with subtypes shows the workflow row even without a workflow, since the
            // subtype spinner sits inside it.
            contentLayout.findViewById<LinearLayout>(R.id.workflow_layout_quickedit).visibility = View.VISIBLE
            contentLayout.findViewById<LinearLayout>(R.id.subtype_layout).visibility = View.VISIBLE
            subtypeSpinner = contentLayout.findViewById(R.id.subtype_spinner)
            subtypeSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)
            val adapter = IconSubtypeAdapter(pluginContext, other.subtypes!!)
            subtypeSpinner?.adapter = adapter
            // subtypeIndex sets both the spinner selection and the icon taken from the subtype
            // list.
            subtypeSpinner?.setSelection(other.subtypeIndex)
            contentLayout.findViewById<ImageView>(R.id.workflow_icon)
                .setImageBitmap(other.subtypes!![other.subtypeIndex].iconBitmap)

            subtypeSpinner?.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, v: View, position: Int, id: Long) {
                    val newItem = subtypeSpinner?.getItemAtPosition(position) as Subtype
                    // Only a different subtype id changes the model and rebinds, so reselecting
                    // the current subtype does nothing.
                    if (newItem.id != other.subtype) {
                        other.subtype = newItem.id
                        val icon2 = contentLayout.findViewById<ImageView>(R.id.workflow_icon)
                        icon2.setImageBitmap(newItem.iconBitmap)
                        // The rebind resets the icon and selection from the model's new
                        // subtypeIndex.
                        bindContent(contentLayout, other)
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
            }
        } else {
            // Without subtypes, the workflow row copies the status row's visibility, so it stays
            // hidden when the workflow branch above hid the status row.
            val workflowVisibility = contentLayout.findViewById<LinearLayout>(R.id.workflow_status_layout).visibility
            contentLayout.findViewById<LinearLayout>(R.id.workflow_layout_quickedit).visibility = workflowVisibility
            contentLayout.findViewById<LinearLayout>(R.id.subtype_layout).visibility = View.GONE
        }
    }

    companion object {
        private const val TAG = "OtherQuickEditDropdown"

        /** Saves hazard info and updates UI. */
        private fun saveHazards(other: Other, panel: OtherQuickEditPanel, hazards: String) {
            other.setHazards(hazards)
            panel.updateHazardIcon(other)
        }

        /** Updates victim counts and refreshes UI. */
        private fun updateCounts(panel: OtherQuickEditPanel, potentialVictims: Int, confirmedVictims: Int, potentialCasualties: Int, confirmedCasualties: Int) {
            // Counts are overwritten, not added, so the dialog's values become the full totals.
            panel.potentialVictimCount = potentialVictims
            panel.confirmedVictimCount = confirmedVictims
            panel.potentialCasualtiesCount = potentialCasualties
            panel.confirmedCasualtiesCount = confirmedCasualties
            panel.updateCountViews()
        }

        /** Displays victim count dialog. */
        private fun showVictimCounter(panel: OtherQuickEditPanel, listener: VictimCountDialog.VictimCountListener, view: View) {
            // The dialog starts from the panel's current counts, so reopening it shows what was
            // last entered.
            val dialog = VictimCountDialog(listener, panel.potentialVictimCount, panel.confirmedVictimCount,
                panel.potentialCasualtiesCount, panel.confirmedCasualtiesCount)
            dialog.showDialog()
        }
    }
}
