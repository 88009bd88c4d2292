/*
 * Runs as a single broadcast receiver that asks the user, through dialogs, to start and stop
 * collecting placed map items into a data package, then saves the collected items as a mission
 * package. Item placements, TAK server connect and disconnect broadcasts, and clicks on the data
 * package control arrive through onReceive and can open start, snooze or stop dialogs. While
 * collecting is true, addModel queues each item's uid in updatedUids, along with the uids of any
 * victims it holds. Stopping builds a manifest from that queue, named with packageName and filled
 * by addUidsToMissionPackage, and saves it. Three countdown timers decide later prompts: a wait
 * after the last placement, a wait after reconnecting, and a snooze period. setPluginContext must
 * be called before any click or timer path runs, because those paths read pluginContext to load
 * layouts and strings.
 */
package com.galdetix.android.wasp.interop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import atak.core.mv;

import talvator.WASP.FeatureFlags;
import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ak;
import com.galdetix.android.missionpackage.file.MissionPackageContent;
import com.galdetix.android.missionpackage.file.MissionPackageManifest;
import com.galdetix.android.missionpackage.file.MissionPackageManifestAdapter;
import com.galdetix.android.missionpackage.ui.i;
import com.galdetix.android.util.g;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class handles data packages.
 */

public class DataPackageHandler extends BroadcastReceiver {

    /**
     * Highest package number found on disk or already offered. It is static, so it keeps its value
     * after shutdown, and a new instance's scan only raises it.
     */
    private static int packageCounter;
    private Context pluginContext;
    /**
     * Gate for addModel: models are queued only while this is true. startCollecting sets it and
     * stopCollecting clears it.
     */
    private boolean collecting = false;

    /**
     * Length of the next snooze. It starts at 5 to match the option preselected in the snooze
     * dialog, and it keeps the last chosen value for later snoozes.
     */
    private int snoozedMinutes = 5;
    private boolean snoozed = false;
    private CountDownTimer itemPlacedTimer;
    private CountDownTimer snoozeTimer;

    /**
     * Stays -1 until the first placement, which lets itemPlaced prompt on the first placement even
     * while snoozed.
     */
    private long lastPlacedTime = -1;
    private CountDownTimer connectionTimer;

    /**
     * Guard that stops manual, item-timer and network-timer stop prompts from stacking. Only the
     * dialog's dismiss listener resets it.
     */
    private boolean stopDialogShowing = false;

    /**
     * Notified after every start and stop of collection. addStatusListener never adds the same
     * listener twice.
     */
    private List<DataPackageStatusListener> listeners = new ArrayList<DataPackageStatusListener>();

    //Map of updates to track, keyed on uid. They will be queued up until collection stops and then saved
    private Map<String, ModelTracker> updatedUids = new HashMap<>();

    /**
     * Actions for the broadcasts this receiver sends when collecting starts or stops, and for the
     * click broadcast it listens for.
     */
    public static final String DATAPACKAGE_START_COLLECTING = "com.galdetix.android.wasp.interop.DATAPACKAGE_START_COLLECTING";
    public static final String DATAPACKAGE_STOP_COLLECTING = "com.galdetix.android.wasp.interop.DATAPACKAGE_STOP_COLLECTING";
    public static final String DATAPACKAGE_BUTTON_CLICK = "com.galdetix.android.wasp.interop.DATAPACKAGE_BUTTON_CLICK";

    private static DataPackageHandler instance;
    private final static String TAG = "DataPackageHandler";

    /**
     * Both set from the name dialog when collection starts, and read later when the package is
     * saved.
     */
    private String packageName;
    private boolean includeAttachments;

    /**
     * Private so that getInstance is the only way to build the handler. Building it registers the
     * receiver and seeds packageCounter from existing package files.
     */
    private DataPackageHandler() {
        // Subscribe to needed data
        final AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(
                "com.galdetix.android.wasp.interop.TAK_SERVER_CONNECTED", "Tak Server Connection Notification");
        filter.addAction("com.galdetix.android.wasp.interop.TAK_SERVER_DISCONNECTED",
                "Tak Server Disconnection Notification");
        filter.addAction(DATAPACKAGE_BUTTON_CLICK, "Click on the data package control");
        filter.addAction("com.galdetix.android.wasp.interop.ITEM_PLACED",
                "Whenever an item is placed");

        // Registration happens once per instance. shutdown unregisters it and clears the singleton
        // so that a new one registers again.
        final AtakBroadcast atakBroadcastInstance = AtakBroadcast.getInstance();
        atakBroadcastInstance.registerReceiver(this, filter);

        // Read in current datapackage directory and determine next package number
        File dpDir = new File(WaspConstants2.dataPackageRootDirectory);
        // Only names starting with "DP-<callsign>-WSP-" count. For example, DP-ALPHA-WSP-3.zip and
        // DP-ALPHA-WSP-7.zip leave the counter at 7, so the next name offered is DP-ALPHA-WSP-8.
        if (dpDir.exists()) {
            File[] files = dpDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.getName().startsWith(
                            "DP-" + MapView.getMapView().getDeviceCallsign()
                                    + "-WSP-")) {
                        Logger.verbose(TAG,
                                "Init, found: " + file.getName());
                        // The prefix and ".zip" are stripped, leaving the number. A name such as
                        // DP-ALPHA-WSP-7b leaves "7b", which fails to parse and is logged and
                        // skipped.
                        String packageNumber = file.getName().replace(
                                "DP-" + MapView.getMapView().getDeviceCallsign()
                                        + "-WSP-",
                                "").replace(".zip", "");
                        try {
                            int pNum = Integer
                                    .parseInt(packageNumber);
                            // A lower number never lowers the counter, so file order does not
                            // matter.
                            if (pNum > packageCounter) {
                                Logger.debug(TAG,
                                        "Updating datapackage counter to: "
                                                + pNum);
                                packageCounter = pNum;
                            }
                        } catch (NumberFormatException nfe) {
                            // An unparsable suffix only skips that file, and the scan continues.
                            Logger.logException(TAG,
                                    nfe.getLocalizedMessage(), nfe);
                        }
                    }
                }
            }
        }
    }

    /**
     * Add the specified uids as {@link AbstractCotModel} into a mission package.
     *
     * @param missionPackage The package to save to.
     * @param models         The models to save.
     * @param addAttachments A flag to determine if any attachments for the specified UIDs should be included in the package.
     */
    private void addUidsToMissionPackage(MissionPackageManifest missionPackage,
            Map<String, ModelTracker> models, boolean addAttachments) {
        // Each tracked uid is looked up again by uid in the permanent group at save time, so the
        // package holds the item as it is when saved, not as it was when queued.
        ak permGroup = WaspMapComponent.getPermaGroup();
        int attachedFiles = 0;
        for (String uid : models.keySet()) {
            ModelTracker model = models.get(uid);
            final i item = MissionPackageManifestAdapter.UIDToUI(
                    permGroup, uid);
            // An item that no longer exists is skipped together with its attachments. The other
            // uids are still added.
            if (item == null) {
                Logger.error(TAG,
                        "Could not find item to add to package for uid: " + uid);
                continue;
            }

            //Check if it's already in here and replace it
            MissionPackageContent oldItem = null;
            // Any content whose uid parameter matches is removed before the new content is added,
            // so each uid appears at most once in the manifest.
            for (MissionPackageContent packageItem : missionPackage
                    .getMapItems()) {
                if (uid.equals(packageItem.getParameter("uid").getValue())) {
                    oldItem = packageItem;
                    Logger.warn(TAG, "UID " + uid
                            + " already exists in package, replacing with newer version");
                    break;
                }
            }

            if (oldItem != null)
                missionPackage.removeContent(oldItem);
            boolean result = missionPackage
                    .addContent(item.i());
            Logger.debug(TAG, "Added " + item.b()
                            + " to package: " + result);

            // Attachments are gathered for the item's own uid and for every uid it holds (its
            // victims). Each file is added under the uid it was listed for.
            if (addAttachments) {
                List<String> attachmentUids = new ArrayList<>();
                attachmentUids.addAll(model.containedUids);
                attachmentUids.add(uid);

                for (String containedUid : attachmentUids) {
                    // Files are counted only for the summary log that follows the loop.
                    List<File> files = g.b(
                            containedUid);
                    if (!files.isEmpty()) {
                        for (File f : files) {
                            missionPackage.addFile(f, containedUid);
                        }
                        attachedFiles += files.size();
                        Logger.debug(TAG,
                                "Attaching " + files.size()
                                        + " files for: " + containedUid);
                    }
                }

            }
        }

        if (attachedFiles > 0) {
            Logger.debug(TAG, "Including [" + attachedFiles
                            + "] Attachments in package");
        }
    }

    /**
     * Creates an mission package with the specified name.
     *
     * @param packageName The name of the package to save to.
     * @return A mission package that can have files added to it.
     */
    private MissionPackageManifest createMissionPackage(String packageName) {
        // The manifest is built in memory under the data package root directory. It is written
        // only when saveAllUpdatesToNewPackage saves it.
        Logger.debug(TAG,
                "Creating mission package: " + packageName);

        return new MissionPackageManifest(packageName,
                WaspConstants2.dataPackageRootDirectory);
    }

    /**
     * The first call registers the broadcast receiver and scans the package directory. Later calls
     * return the same object until shutdown.
     */
    public static DataPackageHandler getInstance() {
        if (instance == null)
            instance = new DataPackageHandler();
        return instance;
    }

    /**
     * The control toggles collection. When idle it asks to start. When collecting it shows the
     * stop prompt, which is dropped with a warning if a stop dialog is already open.
     */
    private void handleDatapackageClick() {
        Logger.debug(TAG, "Datapackage Status. Opt-in: "
                        + FeatureFlags.isDataPackageOptIn() + ", Collecting: "
                        + collecting + ", Last Item Placed: "
                        + lastPlacedTime);

        if (!collecting) {
            showManualStartDialog();
        } else {
            //Manual start should show this no matter what, but from network changes we should only show sometimes
            showStopCollectingDialog(String.format(
                    pluginContext.getResources().getString(
                            ResourceIds.StringRes.datapackageStopManualMessage),
                    packageName));
        }

    }

    /**
     * Every connection change cancels any pending connection timer, so a disconnect before the
     * wait runs out keeps the network stop prompt from appearing.
     */
    private void handleNetworkChange(boolean connected) {
        // Clearing the field lets later checks see that no timer is pending.
        if (connectionTimer != null) {
            connectionTimer.cancel();
            connectionTimer = null;
        }
        // Connecting starts the wait only while collecting. Disconnecting while idle, opted in and
        // not snoozed asks whether to start collecting.
        if (connected) {
            //Start a timer to see if we stay connected for X amount of time
            if (collecting) {
                connectionTimer = new NetworkCountdownTimer();
                connectionTimer.start();
            }

        } else if (!collecting && (FeatureFlags.isDataPackageOptIn()
                && !snoozed)) {
            showOutOfNetworkStartDialog();
        }
    }

    /**
     * The prompt needs opt-in, plus either the "prompt only when disconnected" flag being off or
     * no TAK server connection. It is shown only when idle, and only on the first placement or
     * when not snoozed. A null model, from an intent without a "model" extra, still prompts, but
     * no originating marker gets queued.
     */
    private void itemPlaced(final AbstractCotModel cotModel) {
        //Also restart the timer if you're already collecting and you have been placing items in the last X minutes

        boolean show = (!FeatureFlags.isPromptOnlyWhenDisconnected()
                || !TakServerMonitor.isTakServerConnected())
                && FeatureFlags.isDataPackageOptIn();

        //Only prompt when not collecting, and either on the first placement or when not snoozed
        if (!collecting && (lastPlacedTime < 0 || !snoozed) && show) {
            showItemPlacedStartDialog(cotModel);
        }
        // Recorded after the prompt check, so that the first-placement test in that check sees -1
        // only once.
        lastPlacedTime = new CoordinatedTime().getMilliseconds();
        // Every placement restarts the countdown, so it runs from the latest placement. With a 10
        // minute wait, placements at minute 0 and minute 4 lead to the stop check at minute 14.
        if (itemPlacedTimer != null) {
            itemPlacedTimer.cancel();
            itemPlacedTimer = null;
        }
        itemPlacedTimer = new ItemPlacedTimer();
        itemPlacedTimer.start();
    }

    /**
     * Displays the dialog with the name of the package
     */
    private void showCreatePackageDialog(final AbstractCotModel startModel) {
        // Entry point for every start path (item placed, manual and out of network). startModel is
        // null for the manual and network paths, so nothing is queued at start for those.
        AlertDialog.Builder builder;

        LayoutInflater inflater = LayoutInflater.from(pluginContext);
        View layout = inflater
                .inflate(ResourceIds.LayoutRes.dialog_datapackage_name, null);
        final EditText name = layout
                .findViewById(ResourceIds.ViewIdRes.datapackage_name);
        final CheckBox includeBox = layout
                .findViewById(ResourceIds.ViewIdRes.datapackage_include_attachments);

        // The counter is raised each time the dialog opens, so cancelling still uses up that
        // number and the next offer is one higher.
        packageCounter++;
        name.setText("DP-" + MapView.getMapView().getDeviceCallsign()
                + "-WSP-" + packageCounter);
        // Attachments are included unless the user unticks the box. The choice is stored in
        // includeAttachments when collection starts.
        includeBox.setChecked(true);

        builder = new AlertDialog.Builder(
                MapView.getMapView().getContext());
        builder.setTitle(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.data_package_handler_new_package_title))
                .setView(layout)
                .setNegativeButton(
                        WaspMapComponent.getPluginContext()
                                .getString(ResourceIds.StringRes.cancel),
                        null)
                .setPositiveButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_new_package_positive_button),
                        new DialogInterface.OnClickListener() {
                            // Name and attachment choice are read from the views when the button
                            // is pressed, so edits to the proposed name are kept.
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Start Collecting
                                packageName = name.getText().toString();
                                includeAttachments = includeBox.isChecked();
                                Logger.debug(TAG,
                                        "Start Package details, Name: "
                                                + packageName
                                                + ", include attachments: true");

                                //Start collecting, add in originating marker
                                startCollecting(startModel);
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * Choosing the negative button leads to the snooze dialog instead of simply closing. The
     * positive button goes on to the name dialog with the placed model.
     */
    private void showItemPlacedStartDialog(final AbstractCotModel startModel) {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                MapView.getMapView().getContext());
        builder.setTitle(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.data_package_handler_item_placed_title))
                .setMessage(WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.data_package_handler_item_placed_message))
                .setNegativeButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_item_placed_negative_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Snooze
                                showSnoozeDialog();
                            }
                        })
                .setPositiveButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_item_placed_positive_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Start Name Dialog
                                showCreatePackageDialog(startModel);
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * Opened from the control click while idle. Choosing to start goes to the name dialog with no
     * originating model.
     */
    private void showManualStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                MapView.getMapView().getContext());

        builder.setTitle(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.data_package_handler_manual_start_title))
                .setMessage(WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.data_package_handler_manual_start_message))
                .setNegativeButton(
                        WaspMapComponent.getPluginContext()
                                .getString(ResourceIds.StringRes.cancel),
                        null)
                .setPositiveButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_manual_start_positive_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Start Name Dialog
                                showCreatePackageDialog(null);
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * Opened by a server disconnect while idle. It leads into the same name dialog as a manual
     * start.
     */
    private void showOutOfNetworkStartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                MapView.getMapView().getContext());

        builder.setTitle(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.data_package_handler_network_start_title))
                .setMessage(WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.data_package_handler_network_start_message))
                .setNegativeButton(
                        WaspMapComponent.getPluginContext()
                                .getString(ResourceIds.StringRes.cancel),
                        null)
                .setPositiveButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_network_start_postitive_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Start Name Dialog
                                showCreatePackageDialog(null);
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * Builds one radio option per configured interval, all in one group so that only one can be
     * checked, and keeps each button keyed by its minutes to read the choice back later.
     */
    private void showSnoozeDialog() {
        LinearLayout layout = new LinearLayout(
                MapView.getMapView().getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup radioGroup = new RadioGroup(
                MapView.getMapView().getContext());

        Map<Integer, RadioButton> buttons = new HashMap<>();
        // The option text is filled from a format string with the interval in minutes.
        for (int t : WaspConstants2.refreshIntervalsMinutes) {
            //Add radio button for each
            RadioButton button = new RadioButton(
                    MapView.getMapView().getContext());
            button.setText(
                    String.format(pluginContext.getString(
                            ResourceIds.StringRes.data_package_handler_snooze_minutes),
                            t));
            radioGroup.addView(button);
            buttons.put(t, button);
        }
        // The 5 minute option is preselected, which matches the initial value of snoozedMinutes.
        layout.addView(radioGroup);
        //Init default value
        buttons.get(5).setChecked(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                MapView.getMapView().getContext());
        builder.setTitle(WaspMapComponent.getPluginContext()
                .getString(ResourceIds.StringRes.data_package_handler_snooze_title)).setView(layout)
                .setNegativeButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_snooze_negative_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                // This button calls FeatureFlags.disableDataPackagePrompt and does
                                // not start a snooze, so snoozed and the snooze timer stay as they
                                // were.
                                FeatureFlags.disableDataPackagePrompt();
                            }
                        })
                .setPositiveButton(WaspMapComponent.getPluginContext()
                        .getString(ResourceIds.StringRes.data_package_handler_snooze_positive_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                //Snooze
                                for (int t : WaspConstants2.refreshIntervalsMinutes) {
                                    // Intervals are checked in configured order, and the first
                                    // checked button sets snoozedMinutes.
                                    if (buttons.get(t).isChecked()) {
                                        Logger.debug(TAG,
                                                "Snoozing for "
                                                        + t + " minutes");
                                        snoozedMinutes = t;
                                        break;
                                    }
                                }
                                // While snoozed, placements after the first and server disconnects
                                // do not prompt to start, until SnoozeTimer finishes or collection
                                // starts.
                                snoozed = true;
                                // Any running snooze is replaced, so the new period runs from now.
                                if (snoozeTimer != null) {
                                    snoozeTimer.cancel();
                                    snoozeTimer = null;
                                }

                                snoozeTimer = new SnoozeTimer();
                                snoozeTimer.start();
                            }
                        })
                .setCancelable(false).show();
    }

    /**
     * Shared by the manual click and both timers, each passing its own message formatted with
     * packageName.
     */
    private void showStopCollectingDialog(final String message) {
        // A second request while a stop dialog is open only logs a warning, so timer and click
        // prompts never stack.
        if (!stopDialogShowing) {
            stopDialogShowing = true;

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    MapView.getMapView().getContext());
            final AlertDialog dialog = builder
                    .setTitle(WaspMapComponent.getPluginContext()
                            .getString(ResourceIds.StringRes.data_package_handler_stop_collection_title))
                    .setMessage(message)
                    .setNegativeButton(WaspMapComponent.getPluginContext()
                            .getString(ResourceIds.StringRes.data_package_handler_stop_collection_negative_button),
                            null)
                    .setPositiveButton(WaspMapComponent.getPluginContext()
                            .getString(ResourceIds.StringRes.data_package_handler_stop_collection_positive_button),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int id) {
                                    //Stop Collecting
                                    stopCollecting();
                                }
                            })
                    .setCancelable(false).create();
            // The listener is attached before show. Because the dialog cannot be cancelled,
            // closing it by either button runs onDismiss and clears the guard.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    stopDialogShowing = false;
                }
            });
            dialog.show();
        } else {
            Logger.warn(TAG,
                    "Stop dialog already showing, not showing Network Stop");
        }
    }

    /**
     * collecting is set before addModel because addModel ignores models while not collecting.
     * Without this order the originating marker would be lost.
     */
    private void startCollecting(AbstractCotModel model) {
        collecting = true;
        if (model != null) {
            addModel(model);
        }
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DATAPACKAGE_START_COLLECTING));
        for (DataPackageStatusListener listener : listeners) {
            listener.datapackageStatusChanged();
        }
        // Starting ends any snooze early, so prompts work normally after this collection ends.
        if (snoozeTimer != null) {
            snoozeTimer.cancel();
            snoozeTimer = null;
            snoozed = false;
        }
    }

    /**
     * collecting is cleared before saving, so models added during or after the save are no longer
     * queued. The save uses the packageName and includeAttachments chosen at start.
     */
    private void stopCollecting() {
        collecting = false;
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DATAPACKAGE_STOP_COLLECTING));
        for (DataPackageStatusListener listener : listeners) {
            listener.datapackageStatusChanged();
        }
        saveAllUpdatesToNewPackage();
    }

    /**
     * Queues the uid only while collecting. A later call for the same uid replaces the earlier
     * tracker, so each uid is saved once and its victim list comes from the latest call.
     */
    public void addModel(AbstractCotModel model) {
        if (collecting) {
            // Only uids are stored, not the model. Content and attachments are looked up by uid
            // when the package is saved.
            ModelTracker tracker = new ModelTracker(model.getCotUid());
            if (model instanceof AbstractCotModelWithVictims) {
                final AbstractCotModelWithVictims victimHolder = (AbstractCotModelWithVictims) model;
                for (Victim victim : victimHolder.getVictims()) {
                    tracker.containedUids.add(victim.getCotUid());
                }
            }
            updatedUids.put(model.getCotUid(), tracker);
        }
    }

    /**
     * Repeated registration of the same listener is ignored, so it is notified once per status
     * change.
     */
    public void addStatusListener(DataPackageStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Drops the queued uids without saving them.
     */
    public void clearQueue() {
        updatedUids.clear();
    }

    public boolean isCollecting() {
        return collecting;
    }

    /**
     * Runs for the four actions registered in the constructor. Any other action falls through the
     * switch and is ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // A null action is returned early because switching on a null String would throw.
        if (intent.getAction() == null)
            return;

        switch (intent.getAction()) {
            case DataPackageHandler.DATAPACKAGE_BUTTON_CLICK: {
                //Click on the Data Package Control
                handleDatapackageClick();
                break;
            }
            case "com.galdetix.android.wasp.interop.TAK_SERVER_CONNECTED": {
                Logger.debug(TAG, "Tak Server Connected");
                handleNetworkChange(true);
                break;
            }
            case "com.galdetix.android.wasp.interop.TAK_SERVER_DISCONNECTED": {
                Logger.debug(TAG, "Tak Server Disconnected");
                handleNetworkChange(false);
                break;
            }
            case "com.galdetix.android.wasp.interop.ITEM_PLACED": {
                // The placed model arrives as a Serializable extra named "model" and is cast to
                // AbstractCotModel. A missing extra gives null, which itemPlaced accepts.
                final AbstractCotModel cotModel = (AbstractCotModel) intent
                        .getSerializableExtra("model");
                itemPlaced(cotModel);
                break;
            }
        }
    }

    /**
     * Removing a listener that is not registered has no effect.
     */
    public void removeStatusListener(DataPackageStatusListener listener) {
        listeners.remove(listener);
    }

    /**
     * Save all current updates to a new package and clear up update queue
     */
    public void saveAllUpdatesToNewPackage() {
        //Create package
        MissionPackageManifest manifest = createMissionPackage(packageName);
        //Add in items
        addUidsToMissionPackage(manifest, updatedUids, includeAttachments);
        //Save
        Logger.debug(TAG,
                "Saving mission package, num Items: "
                        + manifest.getMapItems().size() + ", num Files: "
                        + manifest.getFiles().size());

        // The queue is cleared only when the first call returns true. On false the error is logged
        // and the queued uids remain, but nothing new is added because collecting is already
        // false.
        if (mv.a(WaspMapComponent.getPluginContext(),
                manifest, MissionPackageSaveCallback.class)) {
            // Cleared before the second call, so a save that succeeded cannot be saved again from
            // the same queue.
            updatedUids.clear();
            mv.a(
                    MapView.getMapView().getContext(), manifest, null,
                    null,
                    true);

        } else {
            Logger.error(TAG,
                    "Error saving data package " + packageName);
        }

    }

    /**
     * Must be set before the click, snooze and name dialogs or the timers run, because they read
     * strings and layouts from this context.
     */
    public void setPluginContext(Context context) {
        this.pluginContext = context;
    }

    /**
     * Queued updates are discarded, not saved. packageCounter is static and keeps its value for
     * the next instance.
     */
    public void shutdown() {
        clearQueue();
        AtakBroadcast.getInstance().unregisterReceiver(this);
        // The next start builds (and registers) a new handler.
        instance = null;
        // Timers are cancelled so that no onFinish runs after shutdown and touches this handler's
        // state or shows dialogs.
        if (connectionTimer != null) {
            connectionTimer.cancel();
            connectionTimer = null;
        }
        if (itemPlacedTimer != null) {
            itemPlacedTimer.cancel();
            itemPlacedTimer = null;
        }
        if (snoozeTimer != null) {
            snoozeTimer.cancel();
            snoozeTimer = null;
        }
    }

    /**
     * Wait after the latest placement, restarted by itemPlaced on every placement. When it runs
     * out while collecting, it offers to stop.
     */
    private class ItemPlacedTimer extends CountDownTimer {

        public ItemPlacedTimer() {
            // The wait is converted to milliseconds in int arithmetic, for example 10 minutes
            // gives 10 * 60 * 1000 = 600000. Ticks come every 30 seconds but do nothing.
            super(FeatureFlags.getItemPlacedWaitMinutes() * 60 * 1000, 30000);
            Logger.debug(
                    TAG, "Starting countdown from last placed marker. Waiting: ["
                                    + FeatureFlags.getItemPlacedWaitMinutes() + "] minutes");

        }

        /**
         * Left empty because only the end of the countdown matters.
         */
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Logger.debug(TAG,
                    FeatureFlags.getItemPlacedWaitMinutes()
                            + " minute(s) have passed since last marker placement, collecting: "
                            + collecting);

            // Opt-in is checked again at finish, so turning it off during the wait suppresses the
            // prompt. The dialog is posted to the map activity's UI thread.
            if (collecting && FeatureFlags.isDataPackageOptIn()) {
                ((Activity) MapView.getMapView().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showStopCollectingDialog(String.format(
                                pluginContext.getResources().getString(
                                        ResourceIds.StringRes.datapackageStopManualMessage),
                                packageName));
                    }
                });
            }
            // Cleared so that itemPlaced and shutdown do not cancel a timer that has already
            // finished.
            itemPlacedTimer = null;
        }
    }

    /**
     * Wait after a server connection while collecting. handleNetworkChange cancels it on any later
     * change, so it finishes only if no other change arrives during the whole wait.
     */
    private class NetworkCountdownTimer extends CountDownTimer {
        public NetworkCountdownTimer() {
            // Same conversion as the placement wait, using the network wait minutes from
            // FeatureFlags.
            super(FeatureFlags.getNetworkWaitMinutes() * 60 * 1000, 30000);
            Logger.debug(
                    TAG, "Starting countdown to good network connection. Waiting: ["
                                    + FeatureFlags.getNetworkWaitMinutes() + "] minutes");
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Logger.debug(TAG,
                    "Strong network connection established, collecting: "
                            + collecting);
            // Unlike the placement timer, this one does not check opt-in. It prompts whenever
            // collection is still running.
            if (collecting) {
                //Show dialog
                ((Activity) MapView.getMapView().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showStopCollectingDialog(String.format(
                                pluginContext.getResources().getString(
                                        ResourceIds.StringRes.datapackageStopNetworkMessage),
                                packageName));
                    }
                });
            }
            // Cleared so that the next connection change finds no pending timer.
            connectionTimer = null;
        }
    }

    /**
     * Runs for snoozedMinutes, read when the timer is built, so a later change to that field does
     * not alter a running snooze.
     */
    private class SnoozeTimer extends CountDownTimer {

        public SnoozeTimer() {
            // For example, choosing 15 gives 15 * 60 * 1000 = 900000 ms.
            super(snoozedMinutes * 60 * 1000, 30000);
            Logger.debug(
                    TAG, "Starting snooze timer. Waiting: [" + snoozedMinutes
                                    + "] minutes");

        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Logger.debug(TAG,
                    snoozedMinutes
                            + " snooze minutes has passed. Will alert on next placement");
            // Ending the snooze allows the next placement or disconnect to prompt again.
            snoozed = false;
            snoozeTimer = null;
        }
    }

    /**
     * Queued entry for one saved item. uid is the item's own uid, and containedUids lists the uids
     * of the victims it held when queued.
     */
    private static class ModelTracker {
        protected String uid;

        /**
         * Filled only for models that carry victims. These uids are used only to gather
         * attachments, never as separate package items.
         */
        protected List<String> containedUids = new ArrayList<>();

        public ModelTracker(String uid) {
            this.uid = uid;
        }
    }
}
