/*
 * Wraps the enum_toggle_button layout, whose root is a lone ToggleButton with no children to look
 * up. The inflate overloads load it detached, attach it only on request, and pass it to bind,
 * which checks the view and casts it.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdetix.android.wasp.plugin.R;

public final class EnumToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  private EnumToggleButtonBinding(@NonNull ToggleButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EnumToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnumToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enum_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnumToggleButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, hence the explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ToggleButton.
    return new EnumToggleButtonBinding((ToggleButton) rootView);
  }
}
