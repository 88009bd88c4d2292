/*
 * Fragment base that holds a view-created flag, which callers set, and makes every subclass
 * provide a UI refresh.
 */
package com.galdetix.android.wasp.placement;

import androidx.fragment.app.Fragment;

public abstract class RefreshableFragment extends Fragment {
    private boolean viewCreated;

    public final boolean getViewCreated() {
        return viewCreated;
    }
    public final void setViewCreated(final boolean created) {
        viewCreated = created;
    }
    public abstract void refreshUi();
}
