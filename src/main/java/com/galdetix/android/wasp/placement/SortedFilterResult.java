/*
 * Holds the current filtered model list in static state and sorts it in place by time or by
 * distance. It remembers the most recent mode. setFilteredModelList replaces the contents, and
 * getData re-sorts in the remembered mode with a false flag. Every getter returns the shared list
 * itself, so callers see later sorts and replacements.
 */
package com.galdetix.android.wasp.placement;

import com.galdetix.android.wasp.model.AbstractCotModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public class SortedFilterResult {
    private static final String TAG = "SortedFilterResult";


    // default option for sorting
    public static final int SORTED_FILTER_BY_TIME = 1;
    public static final int SORTED_FILTER_BY_DISTANCE = 2;


    /**
     * Starts as time and is overwritten by each getDataByDistance or getDataByTime call.
     */
    private static int sortedType = SORTED_FILTER_BY_TIME;

    //Actual list of cot models
    private static ArrayList<AbstractCotModel> models = new ArrayList<AbstractCotModel>();

    public static ArrayList<AbstractCotModel> getData() {
        // With false, distance sorting puts the farthest first (SortByDistance compares b to a),
        // and time sorting puts the oldest first.
        if (sortedType == SORTED_FILTER_BY_DISTANCE) {
            return getDataByDistance(false);
        } else {
            return getDataByTime(false);
        }
    }

    public static ArrayList<AbstractCotModel> getDataByDistance(final boolean sortNearest) {
        sortedType = SORTED_FILTER_BY_DISTANCE;
        // Sorts the shared list in place; the reference returned is the same static list, not a
        // copy.
        Collections.sort(models, new SortByDistance(sortNearest));
        return models;
    }

    public static ArrayList<AbstractCotModel> getDataByTime(final boolean sortOldest) {
        sortedType = SORTED_FILTER_BY_TIME;
        Collections.sort(models, new SortByTime(sortOldest));
        return models;
    }

    public static void setFilteredModelList(final LinkedList<AbstractCotModel> list) {
        // The elements are copied, so later changes to the caller's LinkedList do not affect this
        // list.
        models.clear();
        models.addAll(list);
    }
}
