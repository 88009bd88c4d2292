// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.dropdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import atak.core.akb;

import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.R;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A receiver that shows a drop-down (a view or a fragment) in the host's drop-down container, a
 * child of the map view. Open drop-downs form a stack: the top one is visible; showing another
 * hides the top one if it retains itself and closes it otherwise; closing the top one shows the
 * one below it again.
 */
public abstract class DropDownReceiver extends BroadcastReceiver implements akb {
    private static final Deque<DropDownReceiver> open = new ArrayDeque<>();
    private static FrameLayout container;

    private final MapView mapView;
    private View view;
    private Fragment fragment;
    private DropDown.OnStateListener listener;
    private boolean retain;
    private String associationKey;
    private MapItem selected;
    private String selectedIcon;

    protected DropDownReceiver(MapView mapView) {
        this.mapView = mapView;
    }

    protected abstract void disposeImpl();

    /** A disposed receiver's drop-down leaves the host's stack too. */
    @Override
    public void dispose() {
        closeDropDown();
        disposeImpl();
    }

    /** The drop-down on top (shown), or null. */
    public static DropDownReceiver getShownDropDown() {
        return open.peek();
    }

    /** The host's drop-down container, added to the map view on first use. */
    public static FrameLayout getContainer() {
        MapView mv = MapView.getMapView();
        if (container == null || container.getParent() != mv) {
            container = new FrameLayout(mv.getContext());
            container.setId(View.generateViewId());
            mv.addView(container);
        }
        return container;
    }

    public View getView() {
        return view;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void showDropDown(View v, double widthLand, double heightLand, double widthPort,
            double heightPort, boolean ignoreBackButton, DropDown.OnStateListener l) {
        show(v, null, l);
    }

    public void showDropDown(Fragment f, double widthLand, double heightLand, double widthPort,
            double heightPort, DropDown.OnStateListener l) {
        show(null, f, l);
    }

    private void show(View v, Fragment f, DropDown.OnStateListener l) {
        DropDownReceiver top = open.peek();
        if (top != null && top != this) {
            if (top.retain) {
                top.hide();
                if (top.listener != null) {
                    top.listener.onDropDownVisible(false);
                }
            } else {
                top.closeDropDown();
            }
        }
        if (top == this) {
            detach();
        }
        open.remove(this);
        view = v;
        fragment = f;
        listener = l;
        open.push(this);
        attach();
        if (listener != null) {
            listener.onDropDownVisible(true);
        }
    }

    /** Shows this drop-down in the container again if it was hidden, or adds it there. */
    private void attach() {
        FrameLayout c = getContainer();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            c.addView(view);
            view.setVisibility(View.VISIBLE);
        } else if (fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().show(fragment)
                    .commitNowAllowingStateLoss();
        } else if (fragment != null && c.getContext() instanceof FragmentActivity
                && ((FragmentActivity) c.getContext()).findViewById(c.getId()) != null) {
            ((FragmentActivity) c.getContext()).getSupportFragmentManager().beginTransaction()
                    .add(c.getId(), fragment).commitNowAllowingStateLoss();
        }
    }

    /** Hides a retained drop-down under another one; it keeps its view and state. */
    private void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        } else if (fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().hide(fragment)
                    .commitNowAllowingStateLoss();
        }
    }

    private void detach() {
        if (fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment)
                    .commitNowAllowingStateLoss();
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** A close asked for off the main thread is posted to it, as the views live there. */
    public void closeDropDown() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::closeDropDown);
            return;
        }
        if (!open.contains(this)) {
            return;
        }
        boolean wasTop = open.peek() == this;
        open.remove(this);
        detach();
        if (listener != null) {
            listener.onDropDownClose();
        }
        DropDownReceiver below = open.peek();
        if (wasTop && below != null) {
            below.attach();
            if (below.listener != null) {
                below.listener.onDropDownVisible(true);
            }
        }
    }

    public boolean isClosed() {
        return !open.contains(this);
    }

    public boolean isVisible() {
        return open.peek() == this;
    }

    public void setRetain(boolean retain) {
        this.retain = retain;
    }

    public void setAssociationKey(String key) {
        associationKey = key;
    }

    /** Marks a map item as the drop-down's selection, drawn with the given outline icon. */
    public void setSelected(MapItem item, String iconUri) {
        selected = item;
        selectedIcon = iconUri;
    }

    protected boolean isTablet() {
        return mapView.getContext().getResources().getBoolean(R.bool.isTablet);
    }
}
