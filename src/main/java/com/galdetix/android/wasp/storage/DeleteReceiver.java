/*
 * Turns delete broadcasts for WASP models into removal of the stored model and its map marker. The
 * constructor registers the receiver for ten delete actions through AtakBroadcast, and dispose
 * removes that registration. onReceive maps the action to a model class and reads the uid from the
 * intent extras. processDeletion then looks the model up in DatabaseWrapper and runs the removal
 * on a new thread. Whether the user must confirm first depends on which uid extra the intent
 * carried.
 */
package com.galdetix.android.wasp.storage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import talvator.WASP.Logger;
import talvator.WASP.ViewHelper;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.R;

public class DeleteReceiver extends BroadcastReceiver {
    /**
     * Each action names one model type, and onReceive maps it to the class whose records are
     * searched for the uid.
     */
    public static final String DELETE_STRUCTURE = "com.galdetix.android.wasp.storage.DELETE_STRUCTURE";
    public static final String DELETE_VEHICLE = "com.galdetix.android.wasp.storage.DELETE_VEHICLE";
    public static final String DELETE_HAZARD = "com.galdetix.android.wasp.storage.DELETE_HAZARD";
    public static final String DELETE_VICTIM = "com.galdetix.android.wasp.storage.DELETE_VICTIM";
    public static final String DELETE_EXTRA = "com.galdetix.android.wasp.storage.DELETE_EXTRA";
    public static final String DELETE_SHELTER = "com.galdetix.android.wasp.storage.DELETE_SHELTER";
    public static final String DELETE_HELICOPTER = "com.galdetix.android.wasp.storage.DELETE_HELICOPTER";
    public static final String DELETE_FLOOD = "com.galdetix.android.wasp.storage.DELETE_FLOOD";
    public static final String DELETE_TARGETED_SEARCH = "com.galdetix.android.wasp.storage.DELETE_TARGETED_SEARCH";
    public static final String DELETE_OTHER = "com.galdetix.android.wasp.storage.DELETE_OTHER";

    private static final String TAG = "DeleteReceiver";

    public static final String ACTION_KEY = "deleteAction";

    /**
     * Context of the map view, used to host the confirmation dialog, while strings are read
     * through pluginContext.
     */
    private final Context atakContext;
    private final Context pluginContext;

    public DeleteReceiver() {
        // Both contexts are read from WaspMapComponent here, so the map view and plugin context
        // must already exist when this receiver is created.
        atakContext = WaspMapComponent.getMapView().getContext();
        pluginContext = WaspMapComponent.getPluginContext();

        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter();
        filter.addAction(DELETE_STRUCTURE, "Intent to delete a structure");
        filter.addAction(DELETE_VEHICLE, "Intent to delete a vehicle");
        filter.addAction(DELETE_HAZARD, "Intent to delete a hazard");
        filter.addAction(DELETE_VICTIM, "Intent to delete a victim");
        filter.addAction(DELETE_EXTRA, "Intent to delete a extra");
        filter.addAction(DELETE_SHELTER, "Intent to delete a shelter");
        filter.addAction(DELETE_HELICOPTER, "Intent to delete a helicopter");
        filter.addAction(DELETE_FLOOD, "Intent to delete a flood");
        filter.addAction(DELETE_TARGETED_SEARCH, "Intent to delete a targeted search");
        filter.addAction(DELETE_OTHER, "Intent to delete a other");

        // Creating an instance is enough to start receiving, and dispose must be called to stop
        // it.
        AtakBroadcast.getInstance().registerReceiver(this, filter);
    }

    public void dispose() {
        AtakBroadcast.getInstance().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // An intent carrying "uid" counts as a marker delete and asks for confirmation, while
            // one carrying only "targetUID" is deleted without asking. If both are present, "uid"
            // wins.
            boolean fromMarkerDelete = true;
            String uid = intent.getStringExtra("uid");
            if (uid == null) {
                fromMarkerDelete = false;
                uid = intent.getStringExtra("targetUID");
                if (uid == null) {
                    // With neither extra there is nothing to look up, so the intent is dropped.
                    Logger.debug(TAG, "No uid received in intent: " + action);
                    return;
                }
            }
            Class<? extends AbstractCotModel> modelClass;

            switch (action) {
                case DELETE_STRUCTURE:
                    modelClass = Structure.class;
                    break;
                case DELETE_VEHICLE:
                    modelClass = Vehicle.class;
                    break;
                case DELETE_HAZARD:
                    modelClass = Hazard.class;
                    break;
                case DELETE_VICTIM:
                    modelClass = Victim.class;
                    break;
                case DELETE_EXTRA:
                    modelClass = Extra.class;
                    break;
                case DELETE_SHELTER:
                    modelClass = Shelter.class;
                    break;
                case DELETE_HELICOPTER:
                    modelClass = Helicopter.class;
                    break;
                case DELETE_FLOOD:
                    modelClass = Flood.class;
                    break;
                case DELETE_TARGETED_SEARCH:
                    modelClass = TargetedSearch.class;
                    break;
                case DELETE_OTHER:
                    modelClass = Other.class;
                    break;
                // Any other action is logged and ignored, and nothing is deleted.
                default:
                    Logger.error(TAG, "Unknown intent: " + action);
                    return;
            }

            processDeletion(uid, modelClass, fromMarkerDelete);
        }
    }

    private void processDeletion(String uid, Class<? extends AbstractCotModel> classType, boolean fromMarkerDelete) {
        // The lookup runs on the thread that called onReceive, before any dialog appears. A
        // missing model therefore stops the deletion early, and a found one supplies the callsign
        // shown in the dialog.
        final AbstractCotModel modelToDelete = DatabaseWrapper.getInstance().getModelByUid(classType, uid);
        if (modelToDelete == null) {
            Logger.error(TAG, "Could not locate " + classType.getSimpleName() + " model for uid: " + uid);
            return;
        }

        // The thread is built now but started only when the user confirms, or at once for a
        // targetUID delete. If the dialog is cancelled, it never runs.
        Thread deleteThread = new Thread(() -> {

            // A victim is detached from its parent model before its own record is removed.
            if (modelToDelete instanceof Victim) {
                ((Victim) modelToDelete).removeFromParentModel();
            }

            // The steps run in this order: remove the database record, remove the map item by uid,
            // then drop the uid from the marker observer's list.
            DatabaseWrapper.getInstance().removeAbstractModel(modelToDelete);
            ViewHelper.removeMapItem(uid);
            WaspMapComponent.getMarkerObserver().removeUidFromList(uid);
            // Frees the database wrapper's resources for this worker thread before it ends, as the
            // marker init thread also does.
            DatabaseWrapper.getInstance().freeThreadResources();
        });

        if (fromMarkerDelete) {
            // The builder uses the map view's context, while the title, buttons and message
            // (formatted with the model's callsign) come from the plugin's resources.
            AlertDialog.Builder builder = new AlertDialog.Builder(atakContext);
            builder.setTitle(pluginContext.getString(R.string.delete_receiver_remove_model_title))
                    .setMessage(String.format(pluginContext.getString(R.string.delete_receiver_remove_model_message), modelToDelete.getCotCallsign()))
                    .setNegativeButton(pluginContext.getString(R.string.cancel), null)
                    .setPositiveButton(pluginContext.getString(R.string.delete_receiver_remove_model_positive_button), (dialogInterface, i) -> deleteThread.start()).show();
        } else {
            deleteThread.start();
        }
    }

}
