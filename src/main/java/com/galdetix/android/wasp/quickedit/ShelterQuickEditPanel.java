/*
 * Runs the quick-edit panel for a shelter marker. It inflates the layout, finds the views and
 * fills them from the bound shelter. On save it writes victim records and counts back to the
 * shelter. The four victim counts live in panel fields that start at zero, change only through the
 * count dialog's listener and are drawn by updateCounters. All views are looked up in bindContent,
 * so inflateContent and then bindContent must run before onModelBound or the listener touch them.
 * The health state spinner writes to the shelter at once, while victims and counts reach it only
 * in onSave.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.QuickEditBinder;
import talvator.WASP.ShelterStateAdapter;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.ShelterHealthState;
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

public class ShelterQuickEditPanel implements QuickEditDropdown.ViewProvider {

    private static final String TAG = "ShelterQuickEditDropdown";

    private boolean loaded = false;
    private Context context;

    // UI
    private ImageView placementIcon;
    private Spinner stateSpinner;
    private EditText notesText;
    private LinearLayout victimsLayout;
    private ImageView potentialVictimIcon;
    private TextView potentialVictimCounter;
    private ImageView confirmedVictimIcon;
    private TextView confirmedVictimCounter;
    private ImageView fatalPotentialIcon;
    private TextView fatalPotentialCounter;
    private ImageView fatalConfirmedIcon;
    private TextView fatalConfirmedCounter;

    /**
     * These counts are the panel's own and are not read from the bound shelter, so each new panel
     * begins at zero.
     */
    private int potentialVictims;
    private int potentialCasualties;
    private int confirmedVictims;
    private int confirmedCasualties;

    /**
     * The dialog's result replaces all four counts together, then redraws the counters, so the new
     * values show at once, before any save.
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

    /**
     * The Context is kept for inflating the layout and building the spinner adapter; all four
     * counts begin at zero.
     */
    public ShelterQuickEditPanel(Context context) {
        this.context = context;
        this.potentialVictims = 0;
        this.potentialCasualties = 0;
        this.confirmedVictims = 0;
        this.confirmedCasualties = 0;
    }

    /**
     * Each count is formatted as an integer in the current locale. Only the two confirmed rows
     * change visibility: a count of 0 hides the row and 1 or more shows it. For example, 2
     * confirmed victims and 0 confirmed casualties show the confirmed victim row and hide the
     * fatal confirmed row. Every view used here is assigned in bindContent, so calling this
     * earlier throws.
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
     * Builds one new victim record per confirmed victim, potential casualty and confirmed
     * casualty; potential victims get no records and are kept only as a count. For example, 3
     * potential victims, 2 confirmed victims, 1 potential casualty and 0 confirmed casualties give
     * 3 records: 2 confirmed and 1 fatal potential.
     */
    @Override
    public void onSave(AbstractCotModel model) {

        // The cast has no check, so only a Shelter may be passed here; any other model throws
        // ClassCastException.
        Shelter target = (Shelter) model;

        // add victims
        List<Victim> victims = new ArrayList<>();
        for (int i = 0; i < confirmedVictims; i++) {
            Victim v = new Victim();
            // Each record gets a fresh random UID, so every save adds new records instead of
            // updating earlier ones.
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.CONFIRMED);
            v.createCallsign("#PEND#");
            // The record takes the shelter's position as it stands at save time.
            v.setLat(target.getLat());
            v.setLon(target.getLon());
            v.getShelter().setTarget(target);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        for (int i = 0; i < potentialCasualties; i++) {
            Victim v = new Victim();
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.FATAL_POTENTIAL);
            v.createCallsign("#PEND#");
            v.setLat(target.getLat());
            v.setLon(target.getLon());
            v.getShelter().setTarget(target);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        for (int i = 0; i < confirmedCasualties; i++) {
            Victim v = new Victim();
            v.setUid(UUID.randomUUID().toString());
            v.setVictimState(VictimState.FATAL_CONFIRMED);
            v.createCallsign("#PEND#");
            v.setLat(target.getLat());
            v.setLon(target.getLon());
            v.getShelter().setTarget(target);
            NetworkIdManager.getLocalIdImmediately(v);

            victims.add(v);
        }

        // The store is called only when at least one record was built, so all-zero counts write
        // nothing.
        if (victims.size() > 0) {
            DatabaseWrapper.getInstance().saveAbstractModels(Victim.class,
                    victims, UpdateType.LOCAL);
        }
        // Re-read from the store, which holds the new records beside those already on the
        // shelter, while the four counts below overwrite the previous values.
        target.getVictims().reset();

        target.setPotentialVictimCount(potentialVictims);
        target.setPotentialCasualtiesCount(potentialCasualties);
        target.setConfirmedVictimCount(confirmedVictims);
        target.setConfirmedCasualtiesCount(confirmedCasualties);
    }

    @Override
    public void onAttach(QuickEditDropdown dropdown) {
        // Hands this panel and the dropdown to the shared binder, which does any further wiring.
        QuickEditBinder.bindDropdown(this, dropdown);
    }

    @Override
    public EditText getNotesEditor() {
        // Null until bindContent has found the notes field.
        return notesText;
    }

    @Override
    public void onModelBound(AbstractCotModel model) {
        // Unchecked cast, as in onSave: only a Shelter may be bound.
        Shelter target = (Shelter) model;
        // hide the confirmed counters
        confirmedVictimIcon.setVisibility(View.GONE);
        confirmedVictimCounter.setVisibility(View.GONE);
        fatalConfirmedCounter.setVisibility(View.GONE);
        fatalConfirmedIcon.setVisibility(View.GONE);

        // The icon follows the shelter's health state, and the spinner listener below keeps it in
        // step after each change.
        placementIcon.setImageResource(target.getHealthState().getIconResource());

        // The adapter gets every state in declaration order, so a state's ordinal equals its
        // spinner position; setSelection below depends on this.
        ArrayList<ShelterHealthState> states = new ArrayList<>();
        Collections.addAll(states, ShelterHealthState.values());

        ShelterStateAdapter adapter = new ShelterStateAdapter(
                context,
                states,
                target
                );

        stateSpinner.setAdapter(adapter);
        stateSpinner.setSelection(target.getHealthState().ordinal());
        // Each selection is written straight onto the bound shelter, so the health state changes
        // the model without waiting for onSave.
        stateSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView,
                            View view, int i,
                            long l) {
                        ShelterHealthState state =
                                (ShelterHealthState)
                                        stateSpinner.getItemAtPosition(i);
                        target.setHealthState(state);

                        placementIcon.setImageResource(state.getIconResource());

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        // Shows the panel's own counts, not counts stored on the shelter; these are zero until the
        // count dialog is confirmed.
        updateCounters();
    }

    @Override
    public void bindContent(LinearLayout viewGroup, AbstractCotModel model) {
        // findViewById returns null for an id missing from the inflated layout, and the next call
        // on that view then throws.
        placementIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_icon);
        stateSpinner = viewGroup.findViewById(ResourceIds.ViewIdRes.shelter_state_spinner);
        // MULTIPLY tints the spinner's background drawable with the gray color.
        stateSpinner.getBackground().setColorFilter(WaspConstants2.grayColor,
                PorterDuff.Mode.MULTIPLY);

        notesText = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_notes_text);

        victimsLayout = viewGroup.findViewById(ResourceIds.ViewIdRes.shelter_placement_victims_layout);
        potentialVictimIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_victim_potential_icon);
        potentialVictimCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_pot_vic_counter);

        confirmedVictimIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_victim_confirmed_icon);
        confirmedVictimCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_cnf_vic_counter);

        fatalPotentialIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_victim_fatal_potential_icon);
        fatalPotentialCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_pot_ftl_vic_counter);

        fatalConfirmedIcon = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_victim_fatal_confirmed_icon);
        fatalConfirmedCounter = viewGroup.findViewById(
                ResourceIds.ViewIdRes.shelter_placement_cnf_ftl_vic_counter);

        // A tap anywhere in the victims row opens the count dialog.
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
        // attachToRoot is true, so the layout goes straight into the given group, which
        // bindContent then searches.
        LayoutInflater.from(context)
                .inflate(ResourceIds.LayoutRes.shelter_quick_edit_content, viewGroup, true);
    }
}
