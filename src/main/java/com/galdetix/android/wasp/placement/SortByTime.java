/*
 * Compares models by last update time. A true flag puts the newest first, and false puts the
 * oldest first.
 */
package com.galdetix.android.wasp.placement;

import com.galdetix.android.wasp.model.AbstractCotModel;

import java.util.Comparator;

class SortByTime implements Comparator<AbstractCotModel> {
    private boolean bSortOrder;

    public SortByTime(boolean order) {
        bSortOrder = order;
    }

    @Override
    public int compare(AbstractCotModel a, AbstractCotModel b) {
        if (bSortOrder) {
            return Long.valueOf(b.getLastUpdateMillis()).compareTo(a.getLastUpdateMillis());
        } else {
            return Long.valueOf(a.getLastUpdateMillis()).compareTo(b.getLastUpdateMillis());
        }
    }

}
