/*
 * Collects victim and casualty counts for a model in a quick-edit dropdown, then on save writes
 * them to the model and creates matching Victim records. Every view field is set only in
 * bindContent, so onModelBound, the click handler and updateCounterViews depend on bindContent
 * having run first. Clicking the victims row opens a VictimCountDialog seeded with the four
 * current counts. Its listener copies the confirmed values back into the fields and redraws the
 * counters. onSave turns three of the counts into new Victim objects, stores them through
 * DatabaseWrapper, and sets all four counts on the model.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvator.WASP.QuickEditBinder;

import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;

import java.util.ArrayList;
import java.util.UUID;

public class GenericVictimViewProvider implements QuickEditDropdown.ViewProvider {

    private static final String TAG = "GenericVictimQuickEditDropdown";
    private Context context;

    private EditText notesText;

    private ImageView potentialIcon;
    private TextView potentialCounter;
    private ImageView confirmedIcon;
    private TextView confirmedCounter;

    private LinearLayout victimsLayout;

    private ImageView fatalPotentialIcon;
    private TextView fatalPotentialCounter;
    private ImageView fatalConfirmedIcon;
    private TextView fatalConfirmedCounter;

    /**
     * The counts start at zero in the constructor and change only through countsListener;
     * onModelBound never reads them from the model, so a newly built provider always shows zeros
     * until the dialog is confirmed.
     */
    private int potentialVictimCount;
    private int potentialCasualtiesCount;
    private int confirmedVictimCount;
    private int confirmedCasualtiesCount;

    private boolean isDirty = false;

    public GenericVictimViewProvider(Context context) {
        this.context = context;
        potentialVictimCount = 0;
        potentialCasualtiesCount = 0;
        confirmedVictimCount = 0;
        confirmedCasualtiesCount = 0;
    }

    @Override
    public void onModelBound(AbstractCotModel model) {
        // These four views are hidden first, but updateCounterViews then sets their visibility
        // again from the current counts, so its rule decides what stays shown.
        confirmedIcon.setVisibility(View.GONE);
        confirmedCounter.setVisibility(View.GONE);
        fatalConfirmedCounter.setVisibility(View.GONE);
        fatalConfirmedIcon.setVisibility(View.GONE);

        updateCounterViews();
    }

    /**
     * Passed to each VictimCountDialog opened from the victims row; the ints arrive as potential
     * victims, confirmed victims, potential casualties, confirmed casualties, the same order the
     * dialog constructor receives them in.
     */
    private VictimCountDialog.VictimCountListener countsListener = new VictimCountDialog.VictimCountListener() {
        @Override
        public void onCountsConfirmed(int potVics, int cnfVics, int potCas, int ConCas) {
            potentialVictimCount = potVics;
            confirmedVictimCount = cnfVics;
            potentialCasualtiesCount = potCas;
            confirmedCasualtiesCount = ConCas;

            updateCounterViews();
        }
    };


    /**
     * Each count is formatted with the locale from LocaleUtil.getCurrent(). The potential counters
     * stay visible at any value, while each confirmed icon and counter pair shows only above zero;
     * for example 0 confirmed victims and 2 confirmed casualties hides the first pair and shows
     * the second.
     */
    private void updateCounterViews() {
        potentialCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialVictimCount));
        confirmedCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedVictimCount));
        fatalPotentialCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", potentialCasualtiesCount));
        fatalConfirmedCounter.setText(String.format(LocaleUtil.getCurrent(), "%d", confirmedCasualtiesCount));

        // Show/hide the confirmed counter
        if(confirmedVictimCount > 0) {
            confirmedCounter.setVisibility(View.VISIBLE);
            confirmedIcon.setVisibility(View.VISIBLE);
        } else {
            confirmedCounter.setVisibility(View.GONE);
            confirmedIcon.setVisibility(View.GONE);
        }

        if(confirmedCasualtiesCount > 0) {
            fatalConfirmedCounter.setVisibility(View.VISIBLE);
            fatalConfirmedIcon.setVisibility(View.VISIBLE);
        } else {
            fatalConfirmedCounter.setVisibility(View.GONE);
            fatalConfirmedIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindContent(LinearLayout content, AbstractCotModel model) {

        // These IDs come from the layout added in inflateContent; findViewById returns null for an
        // ID it cannot find, and later calls on that field would then throw.
        notesText = (EditText) content.findViewById(ResourceIds.ViewIdRes.generic_placement_notes_text);

        victimsLayout = (LinearLayout) content.findViewById(ResourceIds.ViewIdRes.generic_placement_victims_layout);

        potentialIcon = (ImageView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_victim_potential_icon);
        potentialCounter = (TextView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_pot_vic_counter);

        confirmedIcon = (ImageView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_victim_confirmed_icon);
        confirmedCounter = (TextView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_cnf_vic_counter);


        fatalPotentialIcon = (ImageView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_victim_fatal_potential_icon);
        fatalPotentialCounter = (TextView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_pot_ftl_vic_counter);

        fatalConfirmedIcon = (ImageView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_victim_fatal_confirmed_icon);
        fatalConfirmedCounter = (TextView) content.findViewById(ResourceIds.ViewIdRes.generic_placement_cnf_ftl_vic_counter);
        // The dialog opens at the values already entered.
        victimsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click, so it always opens at the counts last
                // confirmed through countsListener.
                VictimCountDialog vcDialog = new VictimCountDialog(countsListener,
                        potentialVictimCount, confirmedVictimCount, potentialCasualtiesCount, confirmedCasualtiesCount);
                vcDialog.showDialog();
            }
        });

    }

    @Override
    public void inflateContent(LinearLayout content) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.generic_victim_quick_edit_content, content, true);
    }

    @Override
    public void onAttach(QuickEditDropdown dropdown) {
        QuickEditBinder.bindDropdown(this, dropdown);
    }

    @Override
    public EditText getNotesEditor() {
        return notesText;
    }

    @Override
    public void onSave(AbstractCotModel model) {
        // The cast requires a model extending AbstractCotModelWithVictims; any other model throws
        // ClassCastException here, before any record is created or saved.
        AbstractCotModelWithVictims victimContainerModel = (AbstractCotModelWithVictims) model;

        // One Victim is created per confirmed victim, per potential casualty and per confirmed
        // casualty, so counts of 2, 1 and 0 give three records; potentialVictimCount creates none
        // and is only written to the model below.
        ArrayList<Victim> victims = new ArrayList<>();

        for (int i = 0; i < confirmedVictimCount; ++i) {
            Victim victim = new Victim();
            // Each victim gets a random UUID, the container's current latitude and longitude, and
            // a relationship whose target is the container before it joins the list.
            victim.setUid(UUID.randomUUID().toString());
            victim.setVictimState(VictimState.CONFIRMED);
            victim.createCallsign("#PEND#");
            victim.setLat(victimContainerModel.getLat());
            victim.setLon(victimContainerModel.getLon());
            NetworkIdManager.getLocalIdImmediately(victim);
            victimContainerModel.getVictimModelRelationship(victim).setTarget(victimContainerModel);
            victims.add(victim);
        }

        // Same steps as the loop above, differing only in the VictimState assigned.
        for (int i = 0; i < potentialCasualtiesCount; ++i) {
            Victim victim = new Victim();
            victim.setUid(UUID.randomUUID().toString());
            victim.setVictimState(VictimState.FATAL_POTENTIAL);
            victim.createCallsign("#PEND#");
            victim.setLat(victimContainerModel.getLat());
            victim.setLon(victimContainerModel.getLon());
            NetworkIdManager.getLocalIdImmediately(victim);
            victimContainerModel.getVictimModelRelationship(victim).setTarget(victimContainerModel);
            victims.add(victim);
        }
        for (int i = 0; i < confirmedCasualtiesCount; ++i) {
            Victim victim = new Victim();
            victim.setUid(UUID.randomUUID().toString());
            victim.setVictimState(VictimState.FATAL_CONFIRMED);
            victim.createCallsign("#PEND#");
            victim.setLat(victimContainerModel.getLat());
            victim.setLon(victimContainerModel.getLon());
            NetworkIdManager.getLocalIdImmediately(victim);
            victimContainerModel.getVictimModelRelationship(victim).setTarget(victimContainerModel);
            victims.add(victim);
        }

        //save in the database
        DatabaseWrapper.getInstance().saveAbstractModels(Victim.class, victims, UpdateType.LOCAL);

        // reset is called on the container's victims collection only after the new records are
        // saved, and then all four counters are stored on the model itself, including the
        // potential victim count that produced no records.
        victimContainerModel.getVictims().reset();

        victimContainerModel.setPotentialVictimCount(potentialVictimCount);
        victimContainerModel.setPotentialCasualtiesCount(potentialCasualtiesCount);
        victimContainerModel.setConfirmedVictimCount(confirmedVictimCount);
        victimContainerModel.setConfirmedCasualtiesCount(confirmedCasualtiesCount);
    }
}
