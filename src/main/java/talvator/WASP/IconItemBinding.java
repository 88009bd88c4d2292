/*
 * Gives typed access to the two children of the palette icon layout. inflate builds the layout and
 * hands it to bind, which finds the image and name views by id and wraps them together with the
 * root. Callers then set the picture and text through the public fields.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.R;

/**
 * Typed handles into one palette icon (layout dynamic_marker_icon): its image and its name.
 */
public final class IconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconName;

  private IconItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView iconName) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.iconName = iconName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens separately, so bind
    // always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.dynamic_marker_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one error path, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iconName;
      TextView iconName = ViewBindings.findChildViewById(rootView, id);
      if (iconName == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout.
      return new IconItemBinding((LinearLayout) rootView, iconImage, iconName);
    }
    // The message carries the full resource name of the missing id, so a layout edit that drops or
    // renames a view fails here with a clear cause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
