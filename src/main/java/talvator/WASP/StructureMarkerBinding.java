package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Binds the inflated structure-marker layout. It holds the root LinearLayout, five child
 * LinearLayouts and a title TextView, each found by resource id and exposed as a final field.
 * inflate creates the view tree and hands it to bind. bind looks up every required child and fails
 * with a NullPointerException that names the first id it cannot find.
 */
public final class StructureMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout destroyedLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout noDamageLayout;

  @NonNull
  public final LinearLayout severeDamageLayout;

  @NonNull
  public final LinearLayout slightDamageLayout;

  @NonNull
  public final TextView titleView;

  private StructureMarkerBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout destroyedLayout, @NonNull LinearLayout layout,
      @NonNull LinearLayout noDamageLayout, @NonNull LinearLayout severeDamageLayout,
      @NonNull LinearLayout slightDamageLayout, @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.destroyedLayout = destroyedLayout;
    this.layout = layout;
    this.noDamageLayout = noDamageLayout;
    this.severeDamageLayout = severeDamageLayout;
    this.slightDamageLayout = slightDamageLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StructureMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters that would come from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching it, so root is the layout's own root and not
    // the parent, and it is added by hand afterwards. A true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(ResourceIds.LayoutRes.markers_structure_skilled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. After a break out of this labeled block, id
    // therefore holds the first id whose view was not found, and the error message below uses it.
    missingId: {
      id = ResourceIds.ViewIdRes.wasp_placement_structure_destroyed;
      LinearLayout destroyedLayout = ViewBindings.findChildViewById(rootView, id);
      if (destroyedLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_structure_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_structure_no_damage;
      LinearLayout noDamageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDamageLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_structure_severe_damage;
      LinearLayout severeDamageLayout = ViewBindings.findChildViewById(rootView, id);
      if (severeDamageLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_structure_slight_damage;
      LinearLayout slightDamageLayout = ViewBindings.findChildViewById(rootView, id);
      if (slightDamageLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_structure_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast expects the bound root to be a LinearLayout; any other view type throws a
      // ClassCastException here.
      return new StructureMarkerBinding((LinearLayout) rootView, destroyedLayout, layout,
          noDamageLayout, severeDamageLayout, slightDamageLayout, titleView);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // missing view by name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
