/*
 * Binds a layout whose root view is itself a ToggleButton, so the binding holds no child fields.
 * Both inflate overloads inflate enum_toggle_button_large unattached, optionally add it to the
 * parent, and hand the root to bind, which casts it.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetix.android.wasp.plugin.ResourceIds;

public final class LargeToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ToggleButton root;

  private LargeToggleButtonBinding(@NonNull ToggleButton rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return root;
  }

  @NonNull
  public static LargeToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceIds.LayoutRes.enum_toggle_button_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeToggleButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ToggleButton.
    return new LargeToggleButtonBinding((ToggleButton) rootView);
  }
}
