/*
 * Assigns callsign numbers to newly placed models asynchronously. Callers set the pending
 * placeholder callsign and enqueue the model. A single dispatcher thread takes each model off the
 * shared static queue and starts a separate thread for it. That thread asks the server's sequence
 * endpoint for the next number when the feature flag is on and TakServerMonitor reports a
 * connection; otherwise, or after failures, it draws a local number from LocalIdManager. In both
 * cases the model is saved. Queued models wait until startManaging has started the dispatcher.
 */
package com.galdetix.android.wasp.interop;

import android.content.Intent;
import android.net.Uri;

import atak.core.rk;
import atak.core.us;
import atak.core.uu;

import talvator.WASP.FeatureFlags;
import talvator.WASP.Logger;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.locale.LocaleUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class NetworkIdManager {

    private static final String TAG = "NetworkIdManager";
    /**
     * Broadcast action announcing a placed model, carried in the "model" extra.
     */
    public static final String ITEM_PLACED = "com.galdetix.android.wasp.interop.ITEM_PLACED";

    /**
     * Placeholder callsign held while a model waits in the queue.
     */
    public static final String PENDING_CALLSIGN = "#PEND#";

    private boolean running = false;
    private Thread networkIdThread;
    private Gson gson;

    /**
     * Static, so models added before startManaging or while stopped stay queued until a dispatcher
     * runs.
     */
    private static BlockingQueue<AbstractCotModel> objectsPendingId = new LinkedBlockingQueue<>();

    private Runnable takServerIdRunnable = new Runnable() {
        @Override
        public void run() {
            // take blocks until a model arrives; an interrupt from stopManaging breaks it out so
            // the loop re-checks running.
            while (running) {
                try {
                    final AbstractCotModel modelToId = objectsPendingId.take();
                    // Each model gets its own thread, so a slow or retrying server call does not
                    // hold up the queue; numbers may therefore be assigned out of queue order.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (FeatureFlags.isEnabled()) {
                                if (TakServerMonitor.isTakServerConnected()) {
                                    Logger.info(TAG, "Calling network ID");
                                    getNextNetworkID(modelToId);
                                } else {
                                    Logger.info(TAG, "Reverting to local ID");
                                    getNextLocalId(modelToId);
                                }
                            } else {
                                Logger.info(TAG,
                                        "ID'ing model with local ID");
                                getNextLocalId(modelToId);
                            }

                            // Runs on this per-model thread after the id work finishes.
                            DatabaseWrapper.getInstance()
                                    .freeThreadResources();
                        }
                    }, modelToId.getCallsign() + " ID Thread").start();
                } catch (InterruptedException e) {
                    //Don't care about the interrupt
                }
            }
            Logger.info(TAG, "Network ID Thread Stopped");
        }
    };

    public NetworkIdManager() {
        gson = new Gson();
    }

    /**
     * Calling it again while running does nothing; each start after a stop creates a new
     * dispatcher thread.
     */
    public void startManaging() {
        if (!running) {
            running = true;
            networkIdThread = new Thread(takServerIdRunnable,
                    "Network ID Manager");
            networkIdThread.start();
        }
    }

    public void stopManaging() {
        if (running) {
            running = false;
            networkIdThread.interrupt();
        }
    }

    private us createClient(String username, String password) {
        return us.a(username, password);
    }

    /**
     * Unlike getLocalIdImmediately, this marks the model offline and also saves it.
     */
    private void getNextLocalId(AbstractCotModel model) {
        String nextId = LocalIdManager.getNextId(model.getNetworkIdPrefix());
        model.setCreatedOffline(true);
        model.createCallsign(nextId);
        DatabaseWrapper.getInstance().saveAbstractModel(model);
    }

    private static void notifyDataPackageHandler(AbstractCotModel model) {

        // Contained victims get no ITEM_PLACED broadcast.
        if (model instanceof Victim && ((Victim)model).isContained())
            return;

        Intent itemPlaced = new Intent(ITEM_PLACED);
        itemPlaced.putExtra("model", model);
        AtakBroadcast.getInstance().a(itemPlaced);
    }

    private void getNextNetworkID(AbstractCotModel model) {
        getNextNetworkID(model, 0);
    }

    /**
     * retryNum counts earlier attempts that threw. Only exceptions trigger a retry; a non-200
     * status or a body that does not parse falls straight back to a local id.
     */
    private void getNextNetworkID(final AbstractCotModel model, int retryNum) {
        //Status code of error
        int statusCode = -1;
        try {
            us httpclient = createClient(rk.b().q(),
                    rk.b().r());


            Uri data = Uri.parse(httpclient
                    .b("/api/sync/sequence" + "/"
                            + model.getNetworkIdPrefix()));
            data = data.buildUpon().build();
            HttpGet get = new HttpGet(data.toString());
            // Asks caches along the way not to answer from a stored response, so each request
            // reaches the server for a fresh number.
            get.setHeader("Cache-Control", "no-cache");

            Logger.info(TAG,
                    "executing request " + get.getRequestLine());

            uu response = httpclient.b(get);
            StatusLine statusLine = response.b();
            statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                String content = EntityUtils.toString(
                        response.h(), "UTF-8");
                // A body that is not an integer is logged and the model falls back to a local ID.
                try {
                    Integer nextGUID = Integer.parseInt(content.trim());
                    // Padded like local ids: a server value of 42 becomes "042" with three digits.
                    String newIdString = String.format(LocaleUtil.getCurrent(),
                            "%0" + LocalIdManager.numZerosInId + "d",
                            nextGUID);
                    model.setCreatedOffline(false);
                    model.createCallsign(newIdString);
                    DatabaseWrapper.getInstance().saveAbstractModel(model);
                } catch (Exception e) {
                    Logger.warning(TAG,
                            e.getLocalizedMessage());
                    e.printStackTrace();
                    getNextLocalId(model);
                }
            } else {
                Logger.error(TAG,
                        "HTTP query operation failed: "
                                + statusLine.toString());

                if (statusLine.getReasonPhrase().isEmpty()) {
                    Logger.error(TAG,
                            "HTTP query operation failed with code: "
                                    + statusCode);
                }

                Logger.info(TAG, "Error with network ID, "
                        + "Falling back to local ID");
                getNextLocalId(model);
            }

            httpclient.c();

        } catch (Exception e) {
            Logger.error(TAG,
                    "Failed to query sync server for chunk descriptors, statusCode: "
                            + statusCode,
                    e);
            // Attempts with retryNum 0, 1 and 2 each retry, so the request is made four times in
            // all before the local fallback at retryNum 3.
            if (retryNum > 2) {
                Logger.error(TAG,
                        "Network ID failed 3 times, falling back to "
                                + "local ID");
                //Make local
                getNextLocalId(model);
            } else {
                //Try again
                Logger.error(TAG,
                        "Exception with network ID, trying again. Attempt: "
                                + retryNum);
                getNextNetworkID(model, retryNum + 1);
            }
        }
    }

    /**
     * Broadcasts ITEM_PLACED at once, while the model still holds the pending callsign and before
     * any number is assigned.
     */
    public static void addObjectForId(AbstractCotModel model) {
        model.createCallsign(PENDING_CALLSIGN);
        objectsPendingId.add(model);
        notifyDataPackageHandler(model);
    }

    /**
     * Enqueues without any ITEM_PLACED broadcast.
     */
    public static void bulkAddVictimsForId(List<Victim> victims) {
        for (AbstractCotModel model : victims) {
            model.createCallsign(PENDING_CALLSIGN);
            objectsPendingId.add(model);
        }
    }

    public static void getLocalIdImmediately(AbstractCotModel model) {
        getLocalIdImmediately(model, true);
    }

    /**
     * Assigns a local number synchronously on the caller's thread and does not save the model.
     */
    public static void getLocalIdImmediately(AbstractCotModel model,
            boolean shouldNotify) {
        String nextId = LocalIdManager.getNextId(model.getNetworkIdPrefix());
        model.setCreatedOffline(true);
        model.createCallsign(nextId);
        if (shouldNotify)
            notifyDataPackageHandler(model);
    }

}
