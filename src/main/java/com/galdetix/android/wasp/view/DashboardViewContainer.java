/*
 * Holds at most one DashboardView and passes close, refresh and visibility changes on to it, doing
 * nothing while no view is set.
 */
package com.galdetix.android.wasp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import talvator.WASP.Logger;

/**
 * Container in which a <code>DashboardView</code> is placed; setting a new view
 * removes the previous one.
 */
public class DashboardViewContainer extends RelativeLayout {
    private static final String TAG = "DashboardViewContainer";
    private DashboardView view;

    public void close() {
        if(view != null) {
            view.close();
        }
    }

    public void refresh() {
        if(view != null) {
            Logger.log(TAG, "Refreshing view: " + view.getClass().getSimpleName());
            view.refresh();
        }
    }

    /**
     * Replaces both the reference and the only child view; the previous view's close is not called
     * here.
     */
    public void setView(DashboardView view) {
        this.view = view;
        removeAllViews();
        addView(view);
    }

    public void setContentVisible(boolean visible) {
        if(view != null) {
            view.setDashboardVisible(visible);
        }
    }

    public DashboardViewContainer(Context context) {
        super(context);
    }

    public DashboardViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
