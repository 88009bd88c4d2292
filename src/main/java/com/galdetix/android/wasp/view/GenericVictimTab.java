/*
 * Shows and edits the victims of one container model through a potential-victim counter, confirm,
 * single-add and bulk-add controls, and a list of existing victims. setModel stores the model,
 * bindViews looks up the child views and wires click handlers that change the model and save it
 * through DatabaseWrapper, and refreshView redraws counts and list from the model. Confirm and
 * single add create a victim, hand it to VictimInfoDialog, and only in the dialog's update
 * callback link, position, save and append it. Confirm and bulk add finish on a background thread
 * that pauses 500 ms, saves the whole model and frees that thread's database resources.
 */
package com.galdetix.android.wasp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvator.WASP.FeatureFlags;
import talvator.WASP.Logger;
import talvator.WASP.VictimArrayAdapter;

import com.galdetix.android.wasp.dashboard.VictimInfoDialog;
import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds.DrawableRes;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;
import com.galdetix.android.wasp.quickedit.VictimCountDialog;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Victim tab for one container model. Call setModel and bindViews before the tab is shown, since
 * the click handlers and refreshView read the model field.
 */
public class GenericVictimTab extends RelativeLayout {

    /**
     * Log tag, used by the bulk-add listener's log line.
     */
    private final static String TAG = "GenericVictimTab";

    /**
     * Container read and written by every click handler and by refreshView; it stays null until
     * setModel, so a click or refresh before that throws a NullPointerException.
     */
    private AbstractCotModelWithVictims model;

    // View References
    private ImageView potentialIcon;
    private Button potentialDecButton;
    private Button potentialIncButton;
    private TextView potentialCountText;
    private Button confirmButton;
    private TextView addVictimSubtext;
    private LinearLayout addVictimButton;
    private Button bulkAddButton;
    private ListView victimList;
    /**
     * Replaced on each refreshView call and bound to a copy of the model's list, so later changes
     * to that list appear only after the next refresh.
     */
    private VictimArrayAdapter victimAdapter;

    private final int bulkFatalPotentialCount = 500;

    public GenericVictimTab(Context context) {
        super(context);
    }

    public GenericVictimTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericVictimTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must run after this layout's children exist, since every lookup uses this tab's
     * findViewById; parent is read once here, and only for the confirm subtext.
     */
    public void bindViews(DashboardView parent) {
        potentialIcon = (ImageView) findViewById(ViewIdRes.victim_tab_pot_victim_icon);
        potentialDecButton = (Button) findViewById(ViewIdRes.victim_tab_pot_dec);

        potentialDecButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard stops the count at zero: at zero a tap neither changes nor saves
                // anything.
                if (model.getPotentialVictimCount() > 0) {
                    model.setPotentialVictimCount(model
                            .getPotentialVictimCount() - 1);
                    DatabaseWrapper.getInstance().saveAbstractModel(model,
                            UpdateType.LOCAL);
                }
            }
        });

        potentialIncButton = (Button) findViewById(ViewIdRes.victim_tab_pot_inc);
        potentialIncButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound here; each tap adds one and saves the model right away.
                model.setPotentialVictimCount(model
                        .getPotentialVictimCount() + 1);
                DatabaseWrapper.getInstance().saveAbstractModel(model,
                        UpdateType.LOCAL);
            }
        });

        potentialCountText = (TextView) findViewById(ViewIdRes.victim_tab_pot_count);
        confirmButton = (Button) findViewById(ViewIdRes.victim_tab_confirm_button);
        addVictimSubtext = (TextView) findViewById(ViewIdRes.victim_tab_add_victim_button_subtext);
        // A null subtext from the parent hides the label (GONE) instead of showing empty text.
        if (parent.getVictimConfirmButtonSubtext() != null) {
            addVictimSubtext.setVisibility(View.VISIBLE);
            addVictimSubtext.setText(parent.getVictimConfirmButtonSubtext());
        } else {
            addVictimSubtext.setVisibility(View.GONE);
        }

        // Turns one potential victim into a confirmed one. The dialog shows a fresh victim, and
        // the count only changes once the dialog reports an update. refreshView enables this
        // button only while the potential count is above zero.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each new victim gets a random UUID, CONFIRMED state and a callsign made from the
                // "#PEND#" literal before the dialog sees it.
                final Victim newVictim = new Victim();
                newVictim.setUid(java.util.UUID.randomUUID().toString());
                newVictim.setVictimState(VictimState.CONFIRMED);
                newVictim.createCallsign("#PEND#");
                VictimInfoDialog editDialog = new VictimInfoDialog(newVictim,
                        new VictimInfoDialog.VictimUpdateListener() {
                            @Override
                            public void onVictimUpdated(Victim victim) {
                                // The relationship target, the model's lat/lon and a local network
                                // id are all set before the victim is saved, and the save comes
                                // before the victim joins the model's list.
                                model.getVictimModelRelationship(victim)
                                        .setTarget(model);
                                victim.setLat(model.getLat());
                                victim.setLon(model.getLon());
                                NetworkIdManager.getLocalIdImmediately(victim);
                                DatabaseWrapper.getInstance().saveAbstractModel(
                                        victim, UpdateType.LOCAL);
                                // One potential becomes one confirmed; for example, with 3
                                // potential the model ends with 2 potential and one more entry in
                                // its victim list.
                                model.getVictims().add(victim);
                                model.setPotentialVictimCount(model.getPotentialVictimCount() - 1);

                                // The model is saved off the main thread, after a 500 ms pause and
                                // without an update type, and the thread then frees its database
                                // resources.
                                Thread saveThread = new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            Thread.sleep(500);
                                        } catch (InterruptedException ignored) {
                                        }

                                        DatabaseWrapper.getInstance()
                                                .saveAbstractModel(model);
                                        DatabaseWrapper.getInstance()
                                                .freeThreadResources();
                                    }
                                }, "Victim Update Thread");
                                saveThread.start();
                            }
                        });
                editDialog.show();
            }
        });

        // Same creation and save steps as confirm, but the potential count is left unchanged and
        // the model is saved at once with UpdateType.LOCAL on the calling thread.
        addVictimButton = (LinearLayout) findViewById(ViewIdRes.victim_tab_add_victim_button);
        addVictimButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Victim newVictim = new Victim();
                newVictim.setUid(java.util.UUID.randomUUID().toString());
                newVictim.setVictimState(VictimState.CONFIRMED);
                newVictim.createCallsign("#PEND#");
                VictimInfoDialog editDialog = new VictimInfoDialog(newVictim,
                        new VictimInfoDialog.VictimUpdateListener() {
                            @Override
                            public void onVictimUpdated(Victim victim) {
                                model.getVictimModelRelationship(victim)
                                        .setTarget(model);
                                victim.setLat(model.getLat());
                                victim.setLon(model.getLon());
                                NetworkIdManager.getLocalIdImmediately(victim);
                                DatabaseWrapper.getInstance().saveAbstractModel(
                                        victim, UpdateType.LOCAL);
                                model.getVictims().add(victim);
                                DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);
                            }
                        });

                editDialog.show();
            }
        });

        bulkAddButton = (Button) findViewById(ViewIdRes.victim_tab_bulk_add_victim_button);
        bulkAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four counts start at zero; the confirmed values go to bulkAddListener.
                VictimCountDialog vcd = new VictimCountDialog(bulkAddListener, 0, 0, 0, 0);
                vcd.showDialog();
            }
        });

        victimList = (ListView) findViewById(ViewIdRes.victim_list_layout);
    }

    /**
     * Redraws counts and the list from the model. The list is sorted in place, so the model's own
     * victim order changes, and a new adapter is built on every call, over a copy of the list: the
     * add and confirm flows change the model's list off the main thread.
     */
    public void refreshView() {
        // The plain potential icon is used unless container icons are enabled and the model is a
        // Structure or a Vehicle; any other subclass keeps the plain icon.
        int iconId = DrawableRes.ic_victim_potential;
        if (FeatureFlags.isContainerIconsEnabled()) {
            if (model instanceof Structure) {
                iconId = DrawableRes.ic_inside_structure_victim_potential;
            } else if (model instanceof Vehicle) {
                iconId = DrawableRes.ic_inside_vehicle_victim_potential;
            }
        }
        potentialIcon.setImageResource(iconId);
        // The count is formatted with the current locale, so digits follow that locale.
        potentialCountText.setText(String.format(LocaleUtil.getCurrent(),
                "%d", model.getPotentialVictimCount()));
        // Confirm is enabled only while at least one potential victim exists.
        if (model.getPotentialVictimCount() > 0) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

        List<Victim> victims = model.getVictims();
        synchronized (victims) {
            Collections.sort(victims, Victim.LAST_UPDATED_COMPARATOR);
            victimAdapter = new VictimArrayAdapter(new ArrayList<>(victims));
        }
        victimList.setAdapter(victimAdapter);
        victimAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the reference; nothing is redrawn until refreshView is called.
     */
    public void setModel(AbstractCotModelWithVictims model) {
        this.model = model;
    }

    /**
     * Runs the bulk add off the main thread. The potential count only raises the model's counter,
     * and each of the other three counts creates that many victims of one state; for example,
     * counts 2, 3, 1, 0 create 3 confirmed and 1 fatal-potential victim and add 2 to the potential
     * counter.
     */
    private VictimCountDialog.VictimCountListener bulkAddListener = new VictimCountDialog.VictimCountListener() {
        @Override
        public void onCountsConfirmed(final int potentialCount, final int confirmedCount, final int potentialFatalCount, final int confirmedFatalCount) {
            Logger.log(TAG, "Bulk add. Pot: " + potentialCount + ", Confirmed: " + confirmedCount + ", Pot Fatal: " + potentialFatalCount + ", Confirmed Fatal: " + confirmedFatalCount);
            Thread bulkUpdateThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // sendCot stays false while the victims are built and bulk saved, and is set
                    // back to true before they join the model's list.
                    model.setSendCot(false);

                    // Victims are gathered in a local list and saved with one bulkSaveVictims
                    // call; with all counts zero no loop runs and that call gets an empty list.
                    List<Victim> victimsToAdd = new ArrayList<>();
                    for (int i = 0; i < confirmedCount; ++i) {
                        Victim victim = new Victim();
                        victim.setUid(java.util.UUID.randomUUID().toString());
                        victim.setVictimState(VictimState.CONFIRMED);
                        victim.createCallsign("#PEND#");
                        victim.setLat(model.getLat());
                        victim.setLon(model.getLon());
                        model.getVictimModelRelationship(victim)
                                .setTarget(model);
                        NetworkIdManager.getLocalIdImmediately(victim);
                        victimsToAdd.add(victim);
                    }

                    for (int i = 0; i < potentialFatalCount; ++i) {
                        Victim victim = new Victim();
                        victim.setUid(java.util.UUID.randomUUID().toString());
                        victim.setVictimState(VictimState.FATAL_POTENTIAL);
                        victim.createCallsign("#PEND#");
                        victim.setLat(model.getLat());
                        victim.setLon(model.getLon());
                        model.getVictimModelRelationship(victim)
                                .setTarget(model);
                        NetworkIdManager.getLocalIdImmediately(victim);
                        victimsToAdd.add(victim);
                    }

                    for (int i = 0; i < confirmedFatalCount; ++i) {
                        Victim victim = new Victim();
                        victim.setUid(java.util.UUID.randomUUID().toString());
                        victim.setVictimState(VictimState.FATAL_CONFIRMED);
                        victim.createCallsign("#PEND#");
                        victim.setLat(model.getLat());
                        victim.setLon(model.getLon());
                        model.getVictimModelRelationship(victim)
                                .setTarget(model);
                        NetworkIdManager.getLocalIdImmediately(victim);
                        victimsToAdd.add(victim);
                    }

                    DatabaseWrapper.getInstance().bulkSaveVictims(victimsToAdd);

                    model.setSendCot(true);

                    List<Victim> victims = model.getVictims();
                    // The append holds the list's lock, the same one refreshView holds while
                    // sorting and copying, so an append and a sort never run at the same time.
                    synchronized (victims) {
                        victims.addAll(victimsToAdd);
                    }
                    // Add potential victims on top of existing ones.
                    model.setPotentialVictimCount(model.getPotentialVictimCount() + potentialCount);

                    // After a 500 ms pause the whole model is saved without an update type, and
                    // the thread's database resources are freed last.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }

                    DatabaseWrapper.getInstance().saveAbstractModel(model);
                    DatabaseWrapper.getInstance().freeThreadResources();

                }
            }, "Bulk Victim Update Thread");
            bulkUpdateThread.start();
        }
    };
}
