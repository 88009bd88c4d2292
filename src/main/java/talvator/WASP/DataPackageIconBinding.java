/*
 * Holds typed references to the two required children of the datapackage_icon layout, whose root
 * is a DataPackageIcon. Both inflate overloads inflate that layout detached, optionally add it to
 * a parent, and hand the root to bind. bind looks up each child by id and either builds the
 * instance or throws for the first child it cannot find.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.view.DataPackageIcon;

public final class DataPackageIconBinding implements ViewBinding {
  @NonNull
  private final DataPackageIcon rootView;

  @NonNull
  public final ImageButton datapackageButton;

  @NonNull
  public final ImageView datapackageIndicator;

  private DataPackageIconBinding(@NonNull DataPackageIcon rootView,
      @NonNull ImageButton datapackageButton, @NonNull ImageView datapackageIndicator) {
    this.rootView = rootView;
    this.datapackageButton = datapackageButton;
    this.datapackageIndicator = datapackageIndicator;
  }

  @Override
  @NonNull
  public DataPackageIcon getRoot() {
    return rootView;
  }

  @NonNull
  public static DataPackageIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataPackageIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs for its cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes.datapackage_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataPackageIconBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the view just tried;
    // only a full set of finds reaches the return inside.
    missingId: {
      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.datapackage_button;
      ImageButton datapackageButton = ViewBindings.findChildViewById(rootView, id);
      if (datapackageButton == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.datapackage_indicator;
      ImageView datapackageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (datapackageIndicator == null) {
        break missingId;
      }

      // rootView must be a DataPackageIcon; any other type fails this cast with ClassCastException
      // even when both children exist.
      return new DataPackageIconBinding((DataPackageIcon) rootView, datapackageButton,
          datapackageIndicator);
    }
    // Example: if the button is found but the indicator is not, id holds datapackage_indicator
    // here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
