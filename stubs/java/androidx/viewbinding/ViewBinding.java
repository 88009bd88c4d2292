// Stand-in for the androidx.viewbinding library class (not served by Maven Central), written from its callers.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Stand-in: androidx.viewbinding:viewbinding is not served by Maven Central. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
