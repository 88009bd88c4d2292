/*
 * Runs the quick-edit panel for a structure marker. It inflates the layout, finds the views and
 * fills them from the bound structure. On save it writes the type, construction type, notes,
 * victim records and counts back to the structure. The two spinners and the notes field are read
 * only in onSave, but hazards are written to the structure as soon as the hazard dialog returns.
 * The four victim counts live in panel fields that start at zero and change only through the count
 * dialog's listener. All views are looked up in bindContent, so inflateContent and then
 * bindContent must run before onModelBound.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.StructureTypeAdapter;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.dashboard.HazardDialog;
import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureConstructionType;
import com.galdetix.android.wasp.model.StructureType;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class StructureQuickEditPanel implements QuickEditDropdown.ViewProvider {

    private static final String TAG = "StructurePlacementDropdown";

    private Context context;

    // UI
    private ImageView placementIcon;
    private Spinner buildingTypeSpinner;
    private Spinner constructionTypeSpinner;
    private EditText notesText;
    private ImageView hazardIcon;
    private LinearLayout victimsLayout;
    private TextView potentialVictimCounter;
    private ImageView confirmedVictimIcon;
    private TextView confirmedVictimCounter;
    private TextView fatalPotentialCounter;
    private ImageView fatalConfirmedIcon;
    private TextView fatalConfirmedCounter;

    /**
     * These counts belong to the panel, not the bound structure, and begin at zero for each new
     * panel.
     */
    private int potentialVictims;
    private int potentialCasualties;
    private int confirmedVictims;
    private int confirmedCasualties;

    /**
     * All four counts are replaced at once by the dialog's values and the counter views are
     * redrawn; the structure itself changes only in onSave.
     */
    private VictimCountDialog.VictimCountListener countsListener = new VictimCountDialog.VictimCountListener() {
        @Override
        public void onCountsConfirmed(int potVictims, int confVictims,
                int potCasualties,
                int confCasualties) {
            potentialVictims = potVictims;
            confirmedVictims = confVictims;
            potentialCasualties = potCasualties;
            confirmedCasualties = confCasualties;

            updateCounters();
        }
    };

    public StructureQuickEditPanel(Context context) {

        this.context = context;

        this.potentialVictims = 0;
        this.potentialCasualties = 0;
        this.confirmedVictims = 0;
        this.confirmedCasualties = 0;
    }

    /**
     * Shows the generic hazard icon when the hazards text has at least one non-blank character,
     * and the blank icon otherwise. Null, empty and spaces-only text such as "  " all give the
     * blank icon.
     */
    private void updateHazardIcon(Structure s) {
        if (s.getHazards() != null && !s.getHazards().trim().isEmpty()) {
            hazardIcon.setImageResource(
                    ResourceIds.DrawableRes.ic_hazard_generic);
        } else {
            hazardIcon.setImageResource(
                    ResourceIds.DrawableRes.ic_hazard_blank);
        }
    }

    /**
     * Draws the four counts as integers in the current locale and toggles only the confirmed rows:
     * 0 hides a row, 1 or more shows it. Every view here comes from bindContent, so calling this
     * first throws.
     */
    private void updateCounters() {
        potentialVictimCounter.setText(String.format(
                LocaleUtil.getCurrent(), "%d", potentialVictims));

        confirmedVictimCounter.setText(String.format(
                LocaleUtil.getCurrent(), "%d", confirmedVictims));

        fatalPotentialCounter.setText(String.format(
                LocaleUtil.getCurrent(), "%d", potentialCasualties));

        fatalConfirmedCounter.setText(String.format(
                LocaleUtil.getCurrent(), "%d", confirmedCasualties));

        if (confirmedVictims > 0) {
            confirmedVictimCounter.setVisibility(View.VISIBLE);
            confirmedVictimIcon.setVisibility(View.VISIBLE);
        } else {
            confirmedVictimCounter.setVisibility(View.GONE);
            confirmedVictimIcon.setVisibility(View.GONE);
        }

        if (confirmedCasualties > 0) {
            fatalConfirmedCounter.setVisibility(View.VISIBLE);
            fatalConfirmedIcon.setVisibility(View.VISIBLE);
        } else {
            fatalConfirmedCounter.setVisibility(View.GONE);
            fatalConfirmedIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the spinner selections and the notes onto the structure. It then builds new victim
     * records for confirmed victims, potential casualties and confirmed casualties; potential
     * victims are stored only as a count.
     */
    @Override
    public void onSave(AbstractCotModel model) {
        // The cast has no check, so only a Structure may be passed; any other model throws
        // ClassCastException.
        Structure s = (Structure) model;
        // The spinner items are the enum values given to the adapters in onModelBound, which is
        // why these casts hold for the current selection.
        StructureType currentType =
                (StructureType) buildingTypeSpinner.getSelectedItem();
        StructureConstructionType ct =
                (StructureConstructionType)
                        constructionTypeSpinner.getSelectedItem();

        s.setType(currentType);
        s.setConstructionType(ct);
        // The notes field is read only here, so edits reach the model only when saved.
        s.setNotes(notesText.getText().toString());

        // add victims
        List<Victim> victims = new ArrayList<>();

        // With 1 confirmed victim, 0 potential casualties and 2 confirmed casualties, these loops
        // build 3 records: 1 confirmed, then 2 fatal confirmed. Each record has its own random UID
        // and the structure's position at save time.
        for (int i = 0; i < confirmedVictims; i++) {
            Victim v = new Victim();
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.CONFIRMED);
            v.createCallsign("#PEND#");
            v.setLat(s.getLat());
            v.setLon(s.getLon());
            v.getStructure().setTarget(s);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        for (int i = 0; i < potentialCasualties; i++) {
            Victim v = new Victim();
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.FATAL_POTENTIAL);
            v.createCallsign("#PEND#");
            v.setLat(s.getLat());
            v.setLon(s.getLon());
            v.getStructure().setTarget(s);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        for (int i = 0; i < confirmedCasualties; i++) {
            Victim v = new Victim();
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.FATAL_CONFIRMED);
            v.createCallsign("#PEND#");
            v.setLat(s.getLat());
            v.setLon(s.getLon());
            v.getStructure().setTarget(s);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        // The store is called only when a record was built, so all-zero counts write nothing.
        if (victims.size() > 0) {
            DatabaseWrapper.getInstance().saveAbstractModels(Victim.class,
                    victims, UpdateType.LOCAL);
        }
        // Re-read from the store, which holds the new records beside those already on the
        // structure, while the counts below overwrite the previous values.
        s.getVictims().reset();

        s.setPotentialVictimCount(potentialVictims);
        s.setPotentialCasualtiesCount(potentialCasualties);
        s.setConfirmedVictimCount(confirmedVictims);
        s.setConfirmedCasualtiesCount(confirmedCasualties);
    }

    /**
     * Nothing is wired when the panel is attached; every listener this panel uses is set in
     * bindContent.
     */
    @Override
    public void onAttach(QuickEditDropdown dropdown) {
    }

    @Override
    public EditText getNotesEditor() {
        // Null until bindContent has found the notes field.
        return notesText;
    }

    @Override
    public void onModelBound(AbstractCotModel model) {
        // Unchecked cast: only a Structure may be bound.
        Structure s = (Structure) model;

        // hide the confirmed counters
        confirmedVictimCounter.setVisibility(View.GONE);
        confirmedVictimIcon.setVisibility(View.GONE);
        fatalConfirmedCounter.setVisibility(View.GONE);
        fatalConfirmedIcon.setVisibility(View.GONE);

        // The icon is taken from the structure once per bind.
        placementIcon.setImageResource(s.getIconResourceId());

        // The list holds every type in declaration order, so a type's ordinal is its spinner
        // position, which the setSelection below relies on.
        ArrayList<StructureType> sTypes = new ArrayList<>();
        Collections.addAll(sTypes, StructureType.values());

        StructureTypeAdapter structTypeAdapter = new StructureTypeAdapter(
                context,
                sTypes,
                s
                );

        buildingTypeSpinner.setAdapter(structTypeAdapter);
        buildingTypeSpinner.setSelection(s.getType().ordinal());

        // The closed spinner uses the small item layout and the open list uses the platform
        // dropdown item. values() keeps declaration order, so the ordinal passed below is a valid
        // position.
        ArrayAdapter<StructureConstructionType> contypeAdapter =
                new ArrayAdapter<>(context,
                        ResourceIds.LayoutRes.small_spinner_item,
                        StructureConstructionType.values());
        contypeAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        constructionTypeSpinner.setAdapter(contypeAdapter);
        constructionTypeSpinner.setSelection(
                s.getConstructionType().ordinal());

        // The saved notes are loaded here, so onSave writes back the edited text and does not
        // blank the notes.
        notesText.setText(s.getNotes());

        // Shows the panel's counts, not counts stored on the structure.
        updateCounters();

        // The hazard icon starts from the hazards already on the structure.
        updateHazardIcon(s);
    }

    @Override
    public void bindContent(LinearLayout viewGroup, AbstractCotModel model) {
        // This structure is captured for the hazard callback below, which writes to this same
        // object.
        Structure s = (Structure) model;

        placementIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_icon);
        buildingTypeSpinner = viewGroup
                .findViewById(
                        ResourceIds.ViewIdRes.structure_placement_building_type_spinner);
        // Both spinner backgrounds are tinted gray with MULTIPLY.
        buildingTypeSpinner.getBackground()
                .setColorFilter(WaspConstants2.grayColor,
                        PorterDuff.Mode.MULTIPLY);
        constructionTypeSpinner = viewGroup
                .findViewById(
                        ResourceIds.ViewIdRes.structure_placement_construction_type_spinner);
        constructionTypeSpinner.getBackground()
                .setColorFilter(WaspConstants2.grayColor,
                        PorterDuff.Mode.MULTIPLY);

        notesText = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_notes_text);

        hazardIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_hazard_icon);
        // The dialog opens with the current hazards. On confirm, the text is stored on the
        // structure at once and the icon is refreshed, without waiting for onSave.
        hazardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HazardDialog dialog = new HazardDialog(
                        new HazardDialog.HazardListener() {
                            @Override
                            public void onHazardSet(String hazards) {
                                s.setHazards(hazards);
                                updateHazardIcon(s);
                            }
                        }, s.getHazards());
                dialog.show();
            }
        });

        victimsLayout = viewGroup.findViewById(ResourceIds.ViewIdRes.structure_placement_victims_layout);

        potentialVictimCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_pot_vic_counter);

        confirmedVictimIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_victim_confirmed_icon);
        confirmedVictimCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_cnf_vic_counter);

        fatalPotentialCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_pot_ftl_vic_counter);

        fatalConfirmedIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_victim_fatal_confirmed_icon);
        fatalConfirmedCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.structure_placement_cnf_ftl_vic_counter);

        // A tap on the victims row opens the count dialog.
        victimsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at the current counts, and confirming replaces all four.
                VictimCountDialog dialog = new VictimCountDialog(countsListener,
                        potentialVictims, confirmedVictims, potentialCasualties, confirmedCasualties);
                dialog.showDialog();
            }
        });

    }

    @Override
    public void inflateContent(LinearLayout viewGroup) {
        // attachToRoot is true, so the layout is added straight into the group that bindContent
        // searches.
        LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutRes.structure_quick_edit_content, viewGroup, true);
    }
}
