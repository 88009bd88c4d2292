// Stand-in for the androidx.viewbinding library class (not served by Maven Central), written from its callers.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Stand-in: androidx.viewbinding:viewbinding is not served by Maven Central. */
public final class ViewBindings {
    private ViewBindings() {}

    /** Looks for {@code id} below {@code rootView} (in its children's subtrees, not the root itself). */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0, n = group.getChildCount(); i < n; i++) {
            T found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
