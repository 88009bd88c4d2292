/*
 * Wraps the inflated filter selection layout, whose root must be a PopupWindowContentView, and
 * exposes that root without binding any child views. Both inflate overloads inflate the layout and
 * pass the result to bind, which performs the cast.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetix.android.wasp.placement.PopupWindowContentView;
import com.galdetix.android.wasp.plugin.ResourceIds;

/** View binding for the filter selection dialog layout. */
public final class FilterSelectionBinding implements ViewBinding {
    @NonNull private final PopupWindowContentView root;

    private FilterSelectionBinding(@NonNull PopupWindowContentView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public PopupWindowContentView getRoot() {
        return root;
    }

    @NonNull
    public static FilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params; attaching
        // happens below through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(ResourceIds.LayoutRes.dialog_filter_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterSelectionBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class throws ClassCastException here.
        return new FilterSelectionBinding((PopupWindowContentView) rootView);
    }
}
