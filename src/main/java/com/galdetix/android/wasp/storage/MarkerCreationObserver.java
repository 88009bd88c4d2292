package com.galdetix.android.wasp.storage;

import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.controller.WaspMapController;
import com.galdetix.android.wasp.model.AbstractCotModel;

import io.objectbox.reactive.DataSubscriptionList;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Places map markers for models one at a time on a consumer thread. The queue is static, so it is
 * shared by every instance. Each instance keeps its own list of submitted uids.
 */
public class MarkerCreationObserver {

    private static final String TAG = "MarkerCreationObserver";

    /**
     * For marker creation, we add all models that should be added to the provided queue here
     */
    private static BlockingQueue<AbstractCotModel> modelsToPlace = new LinkedBlockingQueue<>();
    /**
     * We keep a list of ids that have already been submitted
     */
    private List<String> submittedIds = new CopyOnWriteArrayList<>();

    /**
     * take() blocks until a model arrives. stopListening() clears running and interrupts the
     * thread. The interrupt is swallowed, and the loop exits when it re-checks running.
     */
    private Runnable modelRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    AbstractCotModel model = modelsToPlace.take();

                    //double check that model isnt already in ATAK
                    if (mapController.getMarker(model) == null) {
                        mapController.addMarker(model);
                    } else {
                        Logger.info(TAG, model.getClass().getSimpleName() + " marker was created after this model was added to queue.. ignoring");
                    }
                } catch (InterruptedException ignored) {

                }
            }

            Logger.debug(TAG, "Marker Thread Stopped");
        }
    };

    private DataSubscriptionList dataSubscriptions = new DataSubscriptionList();
    private WaspMapController mapController;
    private boolean running = false;
    private Thread modelThread;

    public MarkerCreationObserver(WaspMapController mapController) {
        this.mapController = mapController;
    }

    /**
     * At the time of init, we create a thread and loop through all known records in the database.
     * These are added to the queue for processing to display all the stored models onto the map
     */
    public void initializeFromDatabase() {
        // This thread is separate from the consumer thread and is not stopped by stopListening().
        // It makes one pass over every model class and then ends.
        Thread modelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (Class c : WaspConstants2.modelClasses) {
                    for (Object o : DatabaseWrapper.getInstance().getAllModels(c)) {
                        if (o instanceof AbstractCotModel) {
                            AbstractCotModel model = (AbstractCotModel) o;
                            // Models loaded from storage are marked as not created by the user.
                            model.setCreatedByUser(false);
                            // The uid is recorded before the model is queued, so a later
                            // submitModel() for it is ignored.
                            submittedIds.add(model.getUid());
                            modelsToPlace.add(model);
                        }
                    }
                }

                DatabaseWrapper.getInstance().freeThreadResources();
            }
        }, "Marker Init Thread");
        modelThread.start();
    }

    /**
     * Called after a deletion so the uid can be queued again.
     */
    public void removeUidFromList(String uid) {
        submittedIds.remove(uid);
    }

    public void startListening() {
        createMarkerListener();

        // Set before the thread starts so its first check of running sees true.
        running = true;
        modelThread = new Thread(this.modelRunnable);
        modelThread.start();
    }

    public void stopListening() {
        this.dataSubscriptions.cancel();
        if (running) {
            running = false;
            modelThread.interrupt();
            // The thread reads the store, which closes next; it gets a second to end first.
            try {
                modelThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Models still queued belong to the store that is closing; the next start reloads them.
        modelsToPlace.clear();
    }

    private void createMarkerListener() {
    }

    /**
     * For any piece of code that wants to add to the creation queue, submit its added models to this function to enqueue it
     *
     * @param model the model to enqueue; ignored if its uid was already submitted
     */
    public void submitModel(AbstractCotModel model) {
        // Duplicate uids are ignored. A uid stays blocked until removeUidFromList() is called for
        // it.
        if (!submittedIds.contains(model.getUid())) {
            submittedIds.add(model.getUid());
            modelsToPlace.add(model);
        }
    }

}
