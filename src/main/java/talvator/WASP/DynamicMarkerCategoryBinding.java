/*
 * Turns the dynamic_marker_category layout into an object holding typed references to its views.
 * The inflate overloads load the layout detached, add it to the parent only on request, and then
 * pass the root to bind, which also accepts a view inflated elsewhere. bind looks up four required
 * children by id in a fixed order. If any is absent it throws a NullPointerException naming the
 * first missing id; otherwise each final field is set once.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.R;
import com.google.android.flexbox.FlexboxLayout;

public final class DynamicMarkerCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind casts the root itself and stores it both here and in rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final FlexboxLayout iconLayout;

  @NonNull
  public final RelativeLayout viewCollapse;

  @NonNull
  public final ImageView viewCollapseImage;

  private DynamicMarkerCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView categoryTitle,
      @NonNull FlexboxLayout iconLayout, @NonNull RelativeLayout viewCollapse,
      @NonNull ImageView viewCollapseImage) {
    this.rootView = rootView;
    this.content = content;
    this.categoryTitle = categoryTitle;
    this.iconLayout = iconLayout;
    this.viewCollapse = viewCollapse;
    this.viewCollapseImage = viewCollapseImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMarkerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMarkerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root rather than the
    // parent; addView attaches it afterwards, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dynamic_marker_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMarkerCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that failed.
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      FlexboxLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.viewCollapse;
      RelativeLayout viewCollapse = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapse == null) {
        break missingId;
      }

      id = R.id.viewCollapseImage;
      ImageView viewCollapseImage = ViewBindings.findChildViewById(rootView, id);
      if (viewCollapseImage == null) {
        break missingId;
      }

      return new DynamicMarkerCategoryBinding((LinearLayout) rootView, content, categoryTitle,
          iconLayout, viewCollapse, viewCollapseImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
