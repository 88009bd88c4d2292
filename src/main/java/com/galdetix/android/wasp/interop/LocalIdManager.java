/*
 * Hands out sequential, zero-padded callsign numbers per key, seeded from the highest numeric
 * callsign id already stored in the database. initialize seeds one counter per model class. It
 * also seeds one counter per icon cot type, keyed by that type's callsign prefix or, for icons
 * with a workflow, by the workflow id, with the prefix redirected through workflowIds. getNextId
 * follows that redirect, creates a zero counter for unseen keys and increments atomically. The
 * counters are static and shared by all callers, so a prefix drawn before initialize runs starts
 * at 1 regardless of stored ids.
 */
package com.galdetix.android.wasp.interop;

import talvator.WASP.IconSetRegistry;
import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.storage.ModelContainer;
import com.galdetix.coremap.locale.LocaleUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LocalIdManager {

    private static final String TAG = "LocalIdManager";

    /**
     * Minimum digit count for formatted ids; NetworkIdManager also reads it to pad server-issued
     * numbers.
     */
    public static Integer numZerosInId = 3;
    /**
     * One counter per key, either a callsign prefix or a workflow id string; each value holds the
     * last number issued.
     */
    private static Map<String, AtomicInteger> idMap = new ConcurrentHashMap<>();
    /**
     * Maps a callsign prefix to its workflow counter key; only the three-argument
     * initializeModelIds writes to it.
     */
    private static final Map<String, String> workflowIds = new HashMap<>();

    public static String getNextId(String prefix) {
        String key = prefix;
        if (workflowIds.containsKey(key))
            key = workflowIds.get(key);

        // If another thread adds the key between this check and putIfAbsent, putIfAbsent keeps the
        // existing counter.
        if (!idMap.containsKey(key)) {
            Logger.warning(TAG, "No ID Map entry for: " + prefix
                    + ", initializing");
            idMap.putIfAbsent(key, new AtomicInteger(0));
        }
        // With numZerosInId 3 the pattern is "%03d". The counter is incremented before formatting,
        // so a fresh counter yields "001", counter 6 yields "007", and 1233 yields "1234".
        return String.format(LocaleUtil.getCurrent(),
                "%0" + numZerosInId + "d", idMap.get(key).incrementAndGet());
    }

    /* Seeds the ID counters from the models already stored */
    public static void initialize() {
        // put replaces existing counters, so an icon entry below overwrites a class entry that
        // shares its prefix.
        for (Class<?> c : WaspConstants2.modelClasses) {
            initializeModelIds(c);
        }
        Map<String, WaspIcon> allIcons = IconSetRegistry.Companion.getIcons();

        for (WaspIcon icon : allIcons.values()) {
            if (icon.getWorkflow() == null) {
                // The built cot type must be a key of getOtherClassData, or the container lookup
                // returns null and initialize throws.
                initializeModelIds(Other.class, "a-f-G-wasp-other-"
                        + icon.getCotType());
                continue;
            }
            initializeModelIds(Other.class,
                    "a-f-G-wasp-other-" + icon.getCotType(),
                    icon.getWorkflowID());
        }
    }

    /**
     * Does nothing; counters and prefix redirects stay in memory.
     */
    public static void dispose() {
    }

    /**
     * Keeps the largest callsign id that parses as an int, starting from 0. Example: stored ids
     * "003", "abc" and "012" seed 12, and "abc" is only logged; an empty table seeds 0, so the
     * next id is "001".
     */
    public static void initializeModelIds(Class<?> modelClass) {
        int maxId = 0;

        List<? extends AbstractCotModel> allModels = DatabaseWrapper
                .getInstance().getAllModelsOrderedById(modelClass);
        for (AbstractCotModel model : allModels) {
            String id = model.getCallsignId();

            if (id != null) {
                try {
                    int intId = Integer.parseInt(id);
                    if (intId > maxId)
                        maxId = intId;
                } catch (NumberFormatException e) {
                    Logger.warning(TAG, "Failed parsing callsign id from " + id);
                }
            }
        }
        ModelContainer mc = DatabaseWrapper.getInstance()
                .getModelClassData().get(modelClass);
        // Replaces any existing counter, so re-seeding resets the prefix to the stored maximum.
        idMap.put(mc.getCallsignPrefix(), new AtomicInteger(maxId));

        Logger.info(TAG, "Initialized " + modelClass.getSimpleName()
                + " incrementer to " + maxId);
    }

    /**
     * Same scan, limited to models whose cot type equals cotType; the prefix comes from
     * getOtherClassData, not getModelClassData.
     */
    public static void initializeModelIds(Class<?> modelClass, String cotType) {
        int maxId = 0;

        List<? extends AbstractCotModel> allModels = DatabaseWrapper
                .getInstance().getAllModelsOrderedById(modelClass);
        for (AbstractCotModel model : allModels) {
            String id = model.getCallsignId();

            if (id != null && model.getCotType().equals(cotType)) {
                try {
                    int intId = Integer.parseInt(id);
                    if (intId > maxId)
                        maxId = intId;
                } catch (NumberFormatException e) {
                    Logger.warning(TAG, "Failed parsing callsign id from " + id);
                }
            }
        }
        ModelContainer mc = DatabaseWrapper.getInstance()
                .getOtherClassData().get(cotType);
        idMap.put(mc.getCallsignPrefix(), new AtomicInteger(maxId));

        Logger.info(TAG, "Initialized " + modelClass.getSimpleName()
                + " incrementer to " + maxId);
    }

    /**
     * Counts only Other models that have a workflow whose id equals workFlowId, and keys the
     * counter by that id. Every prefix mapped to the same workflow therefore draws from one shared
     * sequence.
     */
    public static void initializeModelIds(Class<?> modelClass, String cotType,
            Integer workFlowId) {
        int maxId = 0;
        List<? extends AbstractCotModel> allModels = DatabaseWrapper
                .getInstance().getAllModelsOrderedById(modelClass);
        for (AbstractCotModel model : allModels) {
            // Assumes every model returned for modelClass is an Other; any other type throws
            // ClassCastException.
            Other o = (Other) model;
            if (o.getWorkflow() == null)
                continue;

            String id = model.getCallsignId();
            Integer modelWorkflowId = o.getWorkflowId();

            if (id != null && modelWorkflowId.equals(workFlowId)) {
                try {
                    int intId = Integer.parseInt(id);
                    if (intId > maxId)
                        maxId = intId;
                } catch (NumberFormatException e) {
                    Logger.warning(TAG, "Failed parsing callsign id from " + id);
                }
            }
        }
        ModelContainer mc = DatabaseWrapper.getInstance()
                .getOtherClassData().get(cotType);
        String prefix = mc.getCallsignPrefix();
        String workflowKey = String.valueOf(workFlowId);

        // Example: workflow 5 with stored ids "002" and "009" gives idMap "5" → 9 and workflowIds
        // prefix → "5", so getNextId(prefix) returns "010".
        idMap.put(workflowKey, new AtomicInteger(maxId));
        workflowIds.put(prefix, workflowKey);

        Logger.info(TAG, "Initialized " + modelClass.getSimpleName()
                + " incrementer to " + maxId);
    }
}
