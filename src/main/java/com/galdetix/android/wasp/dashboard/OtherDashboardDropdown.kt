/*
 * Drives the info tab of a dashboard for an Other model, letting the user change its workflow
 * type, icon subtype and hazard text. setModelImpl stores the model and calls updateHazardIcon,
 * which rebinds the whole tab through bindInfoTab and then picks the hazard image. A spinner
 * change saves the model locally and calls init again with the same model. Hazard edits come back
 * through onHazardSet from HazardDialog, and each one is saved at once. Every path reads the
 * lateinit model, so setModelImpl must run before the view becomes visible or a spinner fires.
 */
package com.galdetix.android.wasp.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import talvator.WASP.IconSubtypeAdapter
import talvator.WASP.IconSetRegistry
import talvator.WASP.WorkflowAdapter
import talvator.WASP.WaspConstants2
import com.galdetix.android.wasp.iconset.model.Subtype
import com.galdetix.android.wasp.iconset.model.WaspIcon
import com.galdetix.android.wasp.interop.NetworkIdManager
import com.galdetix.android.wasp.model.AbstractCotModel
import com.galdetix.android.wasp.model.Other
import com.galdetix.android.wasp.model.UpdateType
import com.galdetix.android.wasp.plugin.R
import com.galdetix.android.wasp.storage.DatabaseWrapper
import com.galdetix.android.wasp.view.DashboardView

class OtherDashboardDropdown(context: Context?) : DashboardView(context), HazardDialog.HazardListener {
    private var infoLoaded = false
    private var skipUpdate = false
    /**
     * Set only by setModelImpl; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var other: Other
    /**
     * Stays null while the model has no hazard view, so the safe calls on it do nothing then.
     */
    private var hazardIcon: ImageView? = null

    private var workflowSpinner: Spinner? = null
    private var subtypeSpinner: Spinner? = null


    /**
     * Shows or hides the workflow, subtype and hazard rows from the model's state and attaches
     * fresh spinner listeners on every call.
     */
    private fun bindInfoTab() {
        if (other.workflow != null) {
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_layout).visibility = View.VISIBLE
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_status_layout).visibility = View.VISIBLE
            workflowSpinner = infoTabView!!.findViewById(R.id.workflow_spinner)
            workflowSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)

            //workflow
            val adapter = WorkflowAdapter(context, other.workflow)
            workflowSpinner?.adapter = adapter
            // The spinner shows the current type by its position in the workflow list.
            workflowSpinner?.setSelection(other.workflow.indexOf(other.yamlCotType))

            val workflowIcon: ImageView = infoTabView!!.findViewById(R.id.workflow_icon)
            // Throws if yamlCotType has no entry in IconSetRegistry.icons.
            val waspicon: WaspIcon = IconSetRegistry.icons[other.yamlCotType]!!
            workflowIcon.setImageBitmap(waspicon.iconBitmap)
            workflowSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {

                    val newType = workflowSpinner?.getItemAtPosition(position) as String

                    // Spinner calls this for programmatic selections too, so an unchanged value
                    // must not save and rebind again.
                    if (newType != other.yamlCotType) {
                        other.yamlCotType = newType
                        // Refreshes the callsign prefix and local id for the new type before the
                        // model is saved.
                        other.triggerLocalCallsignPrefixUpdate()
                        NetworkIdManager.getLocalIdImmediately(other, false)
                        val newIcon: WaspIcon = IconSetRegistry.icons[newType]!!

                        // keep the current subtype only if the new type still offers it
                        var found = false
                        // A subtype survives only if the new icon lists the same id: with subtype
                        // "b" and new subtypes [a, c], or none, it is cleared to null.
                        if (newIcon.subtypes != null && newIcon.subtypes.isNotEmpty()) {
                            for (subtype in newIcon.subtypes) {
                                if (subtype.id == other.subtype) {
                                    found = true
                                    break
                                }
                            }
                        }

                        if (!found) {
                            other.subtype = null
                        }

                        DatabaseWrapper.getInstance().saveAbstractModel(other, UpdateType.LOCAL)

                        skipUpdate = false
                        init(receiver, context, other)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        } else {
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_layout).visibility = View.GONE
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_status_layout).visibility = View.GONE
        }

        // Runs after the workflow block, so the subtype's bitmap replaces the workflow icon set
        // above.
        if (other.hasSubtypes()) {
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_layout).visibility = View.VISIBLE
            infoTabView!!.findViewById<LinearLayout>(R.id.subtype_layout).visibility = View.VISIBLE
            subtypeSpinner = infoTabView!!.findViewById(R.id.subtype_spinner)
            subtypeSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)
            val adapter = IconSubtypeAdapter(context, other.subtypes)
            subtypeSpinner?.adapter = adapter
            subtypeSpinner?.setSelection(other.subtypeIndex)

            val workflowIcon = infoTabView!!.findViewById<ImageView>(R.id.workflow_icon)
            workflowIcon.setImageBitmap(other.subtypes[other.subtypeIndex].iconBitmap)

            subtypeSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                @SuppressLint("SetTextI18n")
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    val selected = subtypeSpinner?.getItemAtPosition(position) as Subtype
                    // Same guard as the workflow listener: only a real change is saved and
                    // triggers a rebind.
                    if (selected.id != other.subtype) {
                        other.subtype = selected.id
                        DatabaseWrapper.getInstance().saveAbstractModel(other, UpdateType.LOCAL)
                        skipUpdate = false
                        init(receiver, context, other)
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        } else {
            // Makes the workflow row match the status row, VISIBLE with a workflow and GONE
            // without, undoing the forced VISIBLE from an earlier subtype binding.
            infoTabView!!.findViewById<LinearLayout>(R.id.workflow_layout).visibility =
                infoTabView!!.findViewById<LinearLayout>(R.id.workflow_status_layout).visibility
            infoTabView!!.findViewById<LinearLayout>(R.id.subtype_layout).visibility = View.GONE
        }


        if (other.hasHazardView) {
            hazardIcon = infoTabView!!.findViewById(R.id.info_hazard_icon)
        } else {
            // Hides the view kept from an earlier binding before dropping the reference.
            hazardIcon?.visibility = View.GONE
            hazardIcon = null
        }
        hazardIcon?.setOnClickListener { v -> onHazardIconClick(v) }
        hazardIcon?.visibility = View.VISIBLE
        infoLoaded = true
    }


    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            updateHazardIcon()
        }
    }

    /**
     * Rebinds the tab and then shows the generic image if any hazard text is set, else the blank
     * one.
     */
    fun updateHazardIcon() {
        bindInfoTab()
        if (other.getHazards().length > 0) {
            hazardIcon?.setImageResource(R.drawable.ic_hazard_generic)
        } else {
            hazardIcon?.setImageResource(R.drawable.ic_hazard_blank)
        }
    }

    override fun onHazardSet(hazard: String?) {
        // Both branches store and save the text; only the image differs. A null argument throws
        // here.
        if (hazard!!.length == 0) {
            other.setHazards(hazard)
            hazardIcon?.setImageResource(R.drawable.ic_hazard_blank)
            DatabaseWrapper.getInstance().saveAbstractModel(other, UpdateType.LOCAL)
        } else {
            other.setHazards(hazard)
            hazardIcon?.setImageResource(R.drawable.ic_hazard_generic)
            DatabaseWrapper.getInstance().saveAbstractModel(other, UpdateType.LOCAL)
        }
    }

    private fun onHazardIconClick(v: View?) {
        // The dialog reports back through onHazardSet on this view.
        HazardDialog(this, other.getHazards()).show()
    }

    override fun hasVictimTab(): Boolean {
        // Checks the base-class model rather than other, so it answers false instead of throwing
        // before a model is set.
        return model != null && (model as Other).hasVictims()
    }

    /**
     * Finds and tints both spinners; bindInfoTab finds them again each time it shows their rows.
     */
    override fun onInit() {
        tag = "OtherDashboardDropdown"
        workflowSpinner = infoTabView!!.findViewById(R.id.workflow_spinner)
        workflowSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)

        subtypeSpinner = infoTabView!!.findViewById(R.id.subtype_spinner)
        subtypeSpinner?.background?.setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY)
    }

    override fun setModelImpl(model: AbstractCotModel) {
        // Any model that is not an Other throws ClassCastException here.
        other = model as Other
        updateHazardIcon()
    }
}
