/*
 * Shows one Structure in a swipe-aware layout: its type, floor count and construction type, entry
 * point, notes, hazard icon and last-update line, with a workflow button. initView must run first;
 * it finds the child views, creates the NotesBinder and wires the clickable areas to edit dialogs.
 * setModel then stores and binds the structure and calls populate to fill every view. Edits from
 * StructureInfoDialog return through saveListener, which saves locally and hands the structure
 * back to the dropdown. Hazard edits return through onHazardSet, which saves locally and updates
 * only the icon.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureEntry;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.util.SwipeDetectRelativeLayout;

import java.util.Date;

@SuppressWarnings("unused")
public class StructureInfoTab extends SwipeDetectRelativeLayout implements HazardDialog.HazardListener {
    private static final String TAG = "StructureInfoTab";

    /**
     * Stays null until setModel runs. The click handlers read this field when clicked, not when
     * wired, so they always act on the latest model.
     */
    private Structure structure;
    private StructureDashboardDropdown dropdown;
    /**
     * Runs when a StructureInfoDialog saves. It stores the structure with UpdateType.LOCAL, then
     * passes it to the dropdown's setModel. It uses the dropdown field, so initView must have run
     * first.
     */
    private StructureInfoDialog.StructureSaveListener saveListener =
            new StructureInfoDialog.StructureSaveListener() {
                @Override
                public void onStructureSaved(Structure structure) {
                    DatabaseWrapper
                            .getInstance()
                            .saveAbstractModel(
                                    structure,
                                    UpdateType.LOCAL);
                    dropdown.setModel(structure);
                }
            };

    private TextView structureTypeText;
    private TextView floorsText;
    private TextView entryText;
    private TextView notesText;
    private ImageView hazardIcon;
    private NotesBinder viewBinder;
    private TextView lastUpdatedText;

    /**
     * The details, entry and notes areas, like the edit button, each open the same
     * StructureInfoDialog for the current structure.
     */
    private LinearLayout detailsHitbox;
    private LinearLayout entryHitbox;
    private LinearLayout notesHitbox;

    private Button editButton;
    private Button workflowButton;

    /**
     * HazardDialog calls this with the chosen hazard string. An empty string selects the blank
     * icon and any other value the generic one; both branches store the string and save it
     * locally. The call does nothing until setModel has supplied a structure. Only the icon is
     * refreshed here, not the whole tab.
     */
    @Override
    public void onHazardSet(String hazards) {
        if (structure != null) {
            if (hazards.isEmpty()) {
                structure.setHazards(hazards);
                hazardIcon.setImageResource(R.drawable.ic_hazard_blank);
                DatabaseWrapper
                        .getInstance()
                        .saveAbstractModel(
                                structure,
                                UpdateType.LOCAL);
            } else {
                structure.setHazards(hazards);
                hazardIcon.setImageResource(R.drawable.ic_hazard_generic);
                DatabaseWrapper
                        .getInstance()
                        .saveAbstractModel(
                                structure,
                                UpdateType.LOCAL);
            }
        }
    }

    public StructureInfoTab(Context context) {
        super(context);
    }

    public StructureInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StructureInfoTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called once before setModel, because setModel uses viewBinder created here. The
     * given dropdown is used later by saveListener and the workflow button.
     */
    public void initView(final StructureDashboardDropdown dropdown) {
        this.dropdown = dropdown;

        structureTypeText = findViewById(R.id.structure_info_tab_structure_type);
        floorsText = findViewById(R.id.structure_info_tab_structure_const_floors);
        entryText = findViewById(R.id.structure_info_tab_entry);
        notesText = findViewById(R.id.structure_info_notes_text);
        hazardIcon = findViewById(R.id.structure_info_hazard_icon);
        // The binder is rooted at this tab. setModel binds the model into it, and populate
        // refreshes it through ViewHelper.
        viewBinder = new NotesBinder(this);
        lastUpdatedText = findViewById(R.id.structure_info_last_updated);

        detailsHitbox = findViewById(R.id.structure_info_details_hitbox);
        entryHitbox = findViewById(R.id.structure_info_entry_hitbox);
        notesHitbox = findViewById(R.id.structure_info_notes_hitbox);

        detailsHitbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StructureInfoDialog infoDialog = new StructureInfoDialog(structure, saveListener);
                infoDialog.open();
            }
        });
        entryHitbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StructureInfoDialog infoDialog = new StructureInfoDialog(structure, saveListener);
                infoDialog.open();
            }
        });
        notesHitbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StructureInfoDialog infoDialog = new StructureInfoDialog(structure, saveListener);
                infoDialog.open();
            }
        });

        hazardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog with the structure's current hazards and this tab as listener,
                // so the result comes back through onHazardSet. A structure must already be set
                // when the icon is tapped.
                HazardDialog dialog = new HazardDialog(StructureInfoTab.this, structure.getHazards());
                dialog.show();
            }
        });


        editButton = findViewById(R.id.structure_info_edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StructureInfoDialog infoDialog = new StructureInfoDialog(structure, saveListener);
                infoDialog.open();
            }
        });


        workflowButton = findViewById(R.id.structure_info_workflow_button);
        workflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label decides which workflow step follows
                if (workflowButton.getText().toString().equals(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_exit_building))) {
                    // The label equals the exit-building string only when populate found searches
                    // and no finished search; that case returns to the results. Any other label,
                    // enter or re-enter, opens the search panel.
                    dropdown.showSearchResults();
                } else {
                    dropdown.showSearchPanel();
                }
            }
        });
    }

    /**
     * Needs a structure from setModel and a dropdown from initView.
     */
    public void populate() {
        structureTypeText.setText(structure.getType().toString());
        // The format string receives the floor count and the construction type, in that order. For
        // example, 3 floors and a construction type of WOOD are both passed in to fill that
        // string.
        floorsText.setText(String.format(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_floors),
                structure.getStructureFloors().size(),
                structure.getConstructionType()));
        // The entry comes from getTarget(); when it returns null, the entry line shows the not-set
        // string instead.
        StructureEntry entry = structure.getStructureEntry().getTarget();

        if (entry != null) {
            // For example, level 2 and wall "A" give "FL 2 - A".
            String entryTitle = "FL " +
                    entry.getLevel();
            entryText.setText(entryTitle + " - " + entry.getWall());
        } else {
            entryText.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_not_set));
        }

        notesText.setText(structure.getNotes());

        // A finished search takes precedence. Otherwise the label depends on whether the structure
        // has any searches, so it must be recomputed after searches change.
        if (dropdown.hasFinishedSearch()) {
            workflowButton.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_reenter));
        } else {
            if (structure.getSearches().size() > 0) {
                workflowButton.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_exit_building));
            } else {
                workflowButton.setText(WaspMapComponent.getPluginContext().getString(R.string.structure_info_tab_enter_building));
            }
        }

        // Same rule as onHazardSet: an empty hazard string shows the blank icon, anything else the
        // generic one.
        if (!structure.getHazards().isEmpty()) {
            hazardIcon.setImageResource(R.drawable.ic_hazard_generic);
        } else {
            hazardIcon.setImageResource(R.drawable.ic_hazard_blank);
        }

        ViewHelper.refresh(viewBinder);
        // The last-updated time is formatted from the stored epoch milliseconds. When a callsign
        // is present, the updated_by format wraps that message together with the callsign;
        // otherwise the time alone is shown.
        String lastUpdatedMsg = String.format(WaspMapComponent.getPluginContext().getString(R.string.last_updated),
                WaspConstants2.dateTimeFormat.format(new Date(structure.getLastUpdateMillis())));
        if (structure.getLastUpdateCallsign() != null) {
            lastUpdatedMsg = String.format(WaspMapComponent.getPluginContext().getString(R.string.updated_by),
                    lastUpdatedMsg, structure.getLastUpdateCallsign());
        }
        lastUpdatedText.setText(lastUpdatedMsg);

    }

    public void setModel(Structure model) {
        this.structure = model;
        // Binds before populate so that ViewHelper.refresh sees the new model.
        viewBinder.bind(model);

        populate();
    }
}
