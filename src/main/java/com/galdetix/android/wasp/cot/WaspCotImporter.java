/*
 * Receives CoT events whose types are in a fixed set, queues them while enabled, and turns them
 * into stored WASP models on one background thread started by the constructor. Incoming events go
 * through a() onto a blocking queue. The thread takes one event, drains the rest and hands the
 * batch to processCotEvents, which maps each type to a model class, drops events not newer than
 * the stored copy and groups the rest by class. processRemoteCots then loads existing models by
 * UID, fills new or existing ones through processModelCot and saves the successful ones as remote
 * updates. enable and disable control queuing; dispose ends the loop.
 */
package com.galdetix.android.wasp.cot;

import android.content.Context;
import android.os.Bundle;

import atak.core.bm;

import talvator.WASP.IconSetRegistry;
import com.galdetix.android.wasp.iconset.model.WaspIcon;
import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.interop.LocalIdManager;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.comms.CommsMapComponent;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

public class WaspCotImporter extends bm {

    /**
     * Unbounded; a() fills it on the caller's thread and only the processing thread empties it, so
     * a batch can be as large as the whole backlog.
     */
    private LinkedBlockingQueue<CotEvent> eventQueue = new LinkedBlockingQueue<>();

    // Blocks on queue, then drains all other cot messages
    // and processes them together
    private Runnable cotEventRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    // take blocks until at least one event is available, so processCotEvents is
                    // never handed an empty batch from here.
                    CotEvent cotEvent = eventQueue.take();
                    LinkedList<CotEvent> cotEvents = new LinkedList<>();
                    // push puts the taken event first and drainTo appends the rest behind it, so
                    // the batch keeps queue order.
                    cotEvents.push(cotEvent);
                    eventQueue.drainTo(cotEvents);
                    processCotEvents(cotEvents);
                } catch (InterruptedException e) {
                    // Continue processing CoT
                }
            }
            Logger.info(LOG_TAG, "WASP Cot Event Processing Thread Stopped");
        }
    };

    /**
     * CoT messages are only queued for processing between enable() and disable()
     */
    private boolean processCot = false;
    /**
     * Set true by the constructor and false by dispose; the processing loop reads it only before
     * each take.
     */
    private boolean running;

    private MapView mapView;
    private Context atakContext;
    private Context pluginContext;

    private static final String LOG_TAG = "WaspCotImporter";
    /**
     * Passed to the superclass as the accepted types and also read by processCotEvents to
     * recognise Other types; it is filled once in the static block.
     */
    static private final Set<String> WASP_COT_TYPES = new HashSet<String>();

    static {
        WASP_COT_TYPES.add("a-f-G-wasp-struct");
        WASP_COT_TYPES.add("a-f-G-wasp-haz");
        WASP_COT_TYPES.add("a-f-G-E-V-wasp-veh");
        WASP_COT_TYPES.add("a-f-G-wasp-vic");
        WASP_COT_TYPES.add("a-f-G-wasp-extra");
        WASP_COT_TYPES.add("a-f-G-wasp-helicopter");
        WASP_COT_TYPES.add("a-f-G-wasp-flood");
        WASP_COT_TYPES.add("a-f-G-wasp-shelter");
        WASP_COT_TYPES.add("a-f-G-wasp-targeted-search");
        WASP_COT_TYPES.add("a-f-G-wasp-multi-residence");
        // Other types are built from the icons registered when this class loads. For example,
        // an icon of type "x" gives "a-f-G-wasp-other-x". Icons registered later are not in this set.
        for (WaspIcon icon : IconSetRegistry.Companion.getIcons().values()) {
            WASP_COT_TYPES.add("a-f-G-wasp-other" + "-" + icon.getCotType());
        }
    }

    /**
     * Uses the map view's context as the ATAK context
     *
     * @param mapView       atak Mapview object
     * @param pluginContext context of the plugin
     */
    public WaspCotImporter(MapView mapView, Context pluginContext) {
        this(mapView, mapView.getContext(), pluginContext);
    }

    public WaspCotImporter(MapView mapView, Context atakContext, Context pluginContext) {
        super(mapView, WASP_COT_TYPES);
        this.mapView = mapView;
        this.atakContext = atakContext;
        this.pluginContext = pluginContext;
        this.running = true;

        // The thread starts here, before enable, and waits on the empty queue until a() adds
        // events; it keeps looping until dispose.
        new Thread(cotEventRunnable, "Cot Processing Thread").start();
    }

    /**
     * Events are queued only while processCot is true; otherwise d.b is returned. Dropped
     * StateSaver events and queued events both return d.a. The source check ignores case, so
     * "statesaver" is dropped too. The actual processing happens later on the background thread.
     */
    public CommsMapComponent.d a(CotEvent cotEvent, Bundle extra) {
        if (processCot) {
            // We do not handle any CoT messages ATAK sends us through the stateSaver pipeline
            String from = extra.getString("from");
            if (from != null && from.equalsIgnoreCase("StateSaver")) {
                Logger.info(LOG_TAG, "Dropping state saver message for uid: " + cotEvent.getUID());
                return CommsMapComponent.d.a;
            }
            eventQueue.add(cotEvent);
            return CommsMapComponent.d.a;
        } else {
            return CommsMapComponent.d.b;
        }
    }

    /**
     * Starts queuing incoming WASP CoT messages for processing
     */
    public void enable() {
        this.processCot = true;
    }

    public void disable() {
        // Stops queuing only; events already in the queue are still processed.
        this.processCot = false;
    }

    public void dispose() {
        // Only clears the flag; the loop sees it after its current take returns, so a thread
        // waiting on an empty queue stays blocked until one more event arrives.
        this.running = false;
    }

    public static Set<String> getCotTypes() {
        return WASP_COT_TYPES;
    }

    /**
     * True means skip: a stored model with this UID exists and its lastUpdateMillis is at or after
     * the incoming value. For example, with 1000 stored, an incoming 1000 is skipped and 1001 is
     * processed. A missing wasp detail, model detail or uid, and a missing or non-numeric
     * lastUpdateMillis, count as an update.
     */
    private boolean noUpdate(Class<? extends AbstractCotModel> modelType, CotEvent event) {
        // The lookup uses the uid attribute of the model detail, not the event UID, and runs once
        // per event against the database, so two events for the same uid in one batch both pass.
        CotDetail wasp = event.getDetail().getFirstChildByName(0, "wasp");
        if (wasp != null) {
            CotDetail modelUpdate = wasp.getFirstChildByName(0,
                    WaspConstants2.modelClassNames.get(modelType));
            if (modelUpdate != null) {
                String modelUid = modelUpdate.getAttribute("uid");
                if (modelUid != null) {
                    AbstractCotModel model = DatabaseWrapper.getInstance()
                            .getModelByUid(modelType, modelUid);
                    if (model == null) {
                        return false;
                    }
                    String lastUpdateMillis = modelUpdate.getAttribute("lastUpdateMillis");
                    long updateMillis;
                    try {
                        updateMillis = Long.parseLong(lastUpdateMillis);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    if (model.getLastUpdateMillis() >= updateMillis) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hook consulted by processModelCot before the model is filled; returning true lets every
     * model detail through.
     */
    boolean shouldProcess(AbstractCotModel model, CotDetail detail) {
        return true;
    }

    /**
     * Parses the incoming CotMessage into the given model
     *
     * @return true on success, false otherwise
     */
    private boolean processModelCot(AbstractCotModel model, CotEvent remoteEvent) {
        // Any exception while parsing is caught below and reported as false, so callers only see
        // the boolean; the model may already be partly filled by then.
        try {
            CotDetail waspDetail;
            CotDetail cotDetail;

            cotDetail = remoteEvent.getDetail();
            if (cotDetail != null) {
                waspDetail = cotDetail.getFirstChildByName(0, "wasp");
            } else {
                return false;
            }
            if (waspDetail == null) {
                Logger.warn(LOG_TAG, "Could not find wasp cot detail for cot type " + remoteEvent.getType());
                return false;
            }
            // Version 3 required
            String version = waspDetail.getAttribute("version");
            if (version == null) {
                // Dont log whole detail string, its to verbose for anything reasonable
                Logger.warn(LOG_TAG, "No WASP CoT Version received, can not process message: " + remoteEvent.toString());
                return false;
            }
            try {
                // A non-numeric version is logged as an error, and any other number, such as 2 or
                // 4, as a warning; both reject the message.
                int versionInt = Integer.parseInt(version);
                if (versionInt != 3) {
                    Logger.warn(LOG_TAG, "Invalid WASP CoT version received: " + versionInt +
                            " [Need: 3], can not process message: " + remoteEvent.toString());
                    return false;
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG, e.getLocalizedMessage(), e);
                return false;
            }

            // The child is found by the name the model reports, so the class chosen in
            // processCotEvents decides which detail is read.
            CotDetail modelCotDetail = waspDetail.getFirstChildByName(0, model.getCotDetailName());
            if (modelCotDetail == null) {
                Logger.warn(LOG_TAG, "Could not find cot detail for " + model.getCotDetailName() + " in cot type " + remoteEvent.getType());
                return false;
            }

            if (!shouldProcess(model, modelCotDetail)) {
                return false;
            }
            // Fill the model from its cot detail
            model.fromCotDetail(modelCotDetail);

            // Set creator details
            CotDetail linkDetail = cotDetail.getFirstChildByName(0, "link");
            // Link values are applied after fromCotDetail, so where present they replace the
            // creator fields; missing attributes leave what the model already held, which for an
            // existing model is its stored creator.
            if (linkDetail != null) {
                String parentCallsign = linkDetail.getAttribute("parent_callsign");
                if (parentCallsign != null) {
                    model.setCreatorCallsign(parentCallsign);
                }
                String parentUid = linkDetail.getAttribute("uid");
                if (parentUid != null) {
                    model.setCreatorUid(parentUid);
                }
                String parentType = linkDetail.getAttribute("type");
                if (parentType != null) {
                    model.setCreatorType(parentType);
                }
                String parentRelation = linkDetail.getAttribute("relation");
                if (parentRelation != null) {
                    model.setCreatorRelation(parentRelation);
                }
            } else {
                Logger.warn(LOG_TAG, "No link tag found, creator information can not be set");
            }
            return true;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "Error processing cot for model type: " + model.getCotDetailName() + ", Ex: " + e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * Existing models are fetched in one lookup by event UID, and the returned map becomes the
     * save set: each event's UID is either put back with its filled model or removed on failure,
     * so only parsed models are saved. Two events with the same UID fill the same model in order,
     * and the last outcome decides.
     */
    @SuppressWarnings("unchecked")
    private <K extends AbstractCotModel> void processRemoteCots(Class<K> modelType, Collection<CotEvent> events) {
        String[] uids = new String[events.size()];
        int i = 0;
        for (CotEvent event : events) {
            uids[i++] = event.getUID();
        }
        Map<String, K> existing = (Map<String, K>) DatabaseWrapper.getInstance()
                .getModelByUid(modelType, uids);
        boolean newModels = false;
        for (CotEvent saveEvent : events) {
            boolean newModel = false;
            K model = (K) existing.get(saveEvent.getUID());
            if (model == null) {
                try {
                    model = modelType.newInstance();
                    newModel = true;
                } catch (IllegalAccessException | InstantiationException e) {
                    Logger.error(LOG_TAG, e.getLocalizedMessage(), e);
                    // Returning here abandons the whole batch for this class, including events
                    // already filled, so nothing is saved.
                    return;
                }
            }
            if (processModelCot(model, saveEvent)) {
                // Update coordinates from wasp cot message
                model.setLat(saveEvent.getCotPoint().getLat());
                model.setLon(saveEvent.getCotPoint().getLon());
                if (newModel) {
                    // Only new models get a remote callsign id; updated ones keep theirs.
                    model.initializeRemoteCallsignId();
                }
                existing.put(saveEvent.getUID(), model);
                newModels |= newModel;
            } else {
                // This also drops a stored model that was found but failed to parse, so its
                // partial changes are not saved here.
                existing.remove(saveEvent.getUID());
            }
        }
        // Skips the save call when every event in the batch failed.
        if (existing.size() > 0) {
            DatabaseWrapper.getInstance().saveAbstractModels(modelType, existing.values(), UpdateType.REMOTE);
        }
        // Re-seeded once the new records are stored, so the next local id follows theirs.
        if (newModels) {
            LocalIdManager.initializeModelIds(modelType);
        }

    }

    @SuppressWarnings("unchecked")
    public void processCotEvents(Collection<CotEvent> events) {
        Map<Class, LinkedList<CotEvent>> remoteCotMessages = new HashMap<>();
        for (CotEvent event : events) {
            String type = event.getType();
            // We only care about "a-f-G" (friendly ground) cot messages
            Class modelType = null;
            // Checks run in order and the first match wins. Structure and Vehicle need a suffix
            // match, the others a substring. For example, "a-f-G-wasp-multi-residence" matches
            // none of the substrings, is in WASP_COT_TYPES and so becomes Other. An Other type
            // built from an icon whose type contains "wasp-haz" would become Hazard instead.
            if (type.startsWith("a-f-G-")) {
                if (type.endsWith("wasp-struct")) {
                    modelType = Structure.class;
                } else if (type.endsWith("E-V-wasp-veh")) {
                    modelType = Vehicle.class;
                } else if (type.contains("wasp-haz")) {
                    modelType = Hazard.class;
                } else if (type.contains("wasp-vic")) {
                    modelType = Victim.class;
                } else if (type.contains("wasp-helicopter")) {
                    modelType = Helicopter.class;
                } else if (type.contains("wasp-shelter")) {
                    modelType = Shelter.class;
                } else if (type.contains("wasp-flood")) {
                    modelType = Flood.class;
                } else if (type.contains("wasp-targeted-search")) {
                    modelType = TargetedSearch.class;
                } else if (type.contains("wasp-extra")){
                    modelType = Extra.class;
                } else if (WASP_COT_TYPES.contains(type)) {
                    modelType = Other.class;
                } else {
                    Logger.warn(LOG_TAG, "Unrecognized cot type: " + type);
                }
            } else {
                Logger.warn(LOG_TAG, "Received a non WASP cot message");
            }

            // Events with no class, or not newer than the stored model, are dropped here without a
            // log entry.
            if (modelType != null && !noUpdate(modelType, event)) {
                if (!remoteCotMessages.containsKey(modelType)) {
                    remoteCotMessages.put(modelType, new LinkedList<CotEvent>());
                }
                LinkedList<CotEvent> cots = remoteCotMessages.get(modelType);
                // add appends to the end, so each per-type list is in arrival order.
                cots.add(event);
            }

        }
        // Classes are handled one after another in HashMap order, so there is no fixed order
        // between classes; within a class the list keeps arrival order.
        Set<Class> modelTypes = remoteCotMessages.keySet();
        for (Class modelType : modelTypes) {
            processRemoteCots(modelType, remoteCotMessages.get(modelType));
        }
    }

}
