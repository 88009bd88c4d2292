/*
 * Compares models by detail name, ignoring case. A true flag gives reverse alphabetical order, and
 * false gives A to Z. A null name on the left-hand side throws.
 */
package com.galdetix.android.wasp.placement;

import com.galdetix.android.wasp.model.AbstractCotModel;

import java.util.Comparator;

class SortByName implements Comparator<AbstractCotModel> {
    private boolean bSortOrder;

    public SortByName(final boolean bSortOrder) {
        this.bSortOrder = bSortOrder;
    }

    @Override
    public int compare(AbstractCotModel a, AbstractCotModel b) {
        if (bSortOrder) {
            return b.getCotDetailName().compareToIgnoreCase(a.getCotDetailName());
        } else {
            return a.getCotDetailName().compareToIgnoreCase(b.getCotDetailName());
        }
    }
}
