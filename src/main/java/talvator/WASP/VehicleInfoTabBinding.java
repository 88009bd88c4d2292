/*
 * Turns the vehicle_dashboard_info_tab layout, whose root is a VehicleInfoTab, into an object
 * holding typed references to that root and twelve of its descendants. The inflate overloads load
 * the layout detached, add it to the parent only when asked, and delegate to bind; callers holding
 * an already inflated view call bind directly. bind casts the root, then resolves each child id in
 * a fixed order, and the first lookup that returns null ends the search with a
 * NullPointerException naming that id. Once built, the fields are final and the binding just hands
 * out the views.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.wasp.dashboard.VehicleInfoTab;
import com.galdetix.android.wasp.plugin.R;

public final class VehicleInfoTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same VehicleInfoTab instance as tab.
   */
  @NonNull
  private final VehicleInfoTab rootView;

  /**
   * Public alias of the root, set from the same cast in bind.
   */
  @NonNull
  public final VehicleInfoTab tab;

  @NonNull
  public final LinearLayout vehicleInfoDescriptionHitbox;

  @NonNull
  public final TextView vehicleInfoDescriptionText;

  @NonNull
  public final LinearLayout vehicleInfoDetailsHitbox;

  @NonNull
  public final Button vehicleInfoEditButton;

  @NonNull
  public final ImageView vehicleInfoHazardIcon;

  @NonNull
  public final TextView vehicleInfoLabel;

  @NonNull
  public final LinearLayout vehicleInfoLastUpdateLayout;

  @NonNull
  public final TextView vehicleInfoLastUpdated;

  @NonNull
  public final LinearLayout vehicleInfoTabButtonsLayout;

  @NonNull
  public final LinearLayout vehicleInfoTabNoteLayout;

  @NonNull
  public final LinearLayout vehicleInfoTabTopLayout;

  @NonNull
  public final PluginSpinner vehicleTypeInfoSpinner;

  /**
   * Private, so bind is the only way in, and every field is non-null once an instance exists.
   */
  private VehicleInfoTabBinding(@NonNull VehicleInfoTab rootView, @NonNull VehicleInfoTab tab,
      @NonNull LinearLayout vehicleInfoDescriptionHitbox,
      @NonNull TextView vehicleInfoDescriptionText,
      @NonNull LinearLayout vehicleInfoDetailsHitbox, @NonNull Button vehicleInfoEditButton,
      @NonNull ImageView vehicleInfoHazardIcon, @NonNull TextView vehicleInfoLabel,
      @NonNull LinearLayout vehicleInfoLastUpdateLayout, @NonNull TextView vehicleInfoLastUpdated,
      @NonNull LinearLayout vehicleInfoTabButtonsLayout,
      @NonNull LinearLayout vehicleInfoTabNoteLayout, @NonNull LinearLayout vehicleInfoTabTopLayout,
      @NonNull PluginSpinner vehicleTypeInfoSpinner) {
    this.rootView = rootView;
    this.tab = tab;
    this.vehicleInfoDescriptionHitbox = vehicleInfoDescriptionHitbox;
    this.vehicleInfoDescriptionText = vehicleInfoDescriptionText;
    this.vehicleInfoDetailsHitbox = vehicleInfoDetailsHitbox;
    this.vehicleInfoEditButton = vehicleInfoEditButton;
    this.vehicleInfoHazardIcon = vehicleInfoHazardIcon;
    this.vehicleInfoLabel = vehicleInfoLabel;
    this.vehicleInfoLastUpdateLayout = vehicleInfoLastUpdateLayout;
    this.vehicleInfoLastUpdated = vehicleInfoLastUpdated;
    this.vehicleInfoTabButtonsLayout = vehicleInfoTabButtonsLayout;
    this.vehicleInfoTabNoteLayout = vehicleInfoTabNoteLayout;
    this.vehicleInfoTabTopLayout = vehicleInfoTabTopLayout;
    this.vehicleTypeInfoSpinner = vehicleTypeInfoSpinner;
  }

  @Override
  @NonNull
  public VehicleInfoTab getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root stands alone until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; attachment, if
    // wanted, happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_dashboard_info_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleInfoTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Labeled block: each failed lookup jumps past the return to the throw below, so one exit
    // handles all twelve checks.
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException,
      // not the missing-id error.
      VehicleInfoTab tab = (VehicleInfoTab) rootView;

      // id is rewritten ahead of every lookup, so after a break it names exactly the view that was
      // not found.
      id = R.id.vehicle_info_description_hitbox;
      LinearLayout vehicleInfoDescriptionHitbox = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoDescriptionHitbox == null) {
        break missingId;
      }

      id = R.id.vehicle_info_description_text;
      TextView vehicleInfoDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoDescriptionText == null) {
        break missingId;
      }

      id = R.id.vehicle_info_details_hitbox;
      LinearLayout vehicleInfoDetailsHitbox = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoDetailsHitbox == null) {
        break missingId;
      }

      id = R.id.vehicle_info_edit_button;
      Button vehicleInfoEditButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoEditButton == null) {
        break missingId;
      }

      id = R.id.vehicle_info_hazard_icon;
      ImageView vehicleInfoHazardIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoHazardIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_info_label;
      TextView vehicleInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_info_last_update_layout;
      LinearLayout vehicleInfoLastUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoLastUpdateLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_info_last_updated;
      TextView vehicleInfoLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoLastUpdated == null) {
        break missingId;
      }

      id = R.id.vehicle_info_tab_buttons_layout;
      LinearLayout vehicleInfoTabButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoTabButtonsLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_info_tab_note_layout;
      LinearLayout vehicleInfoTabNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoTabNoteLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_info_tab_top_layout;
      LinearLayout vehicleInfoTabTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoTabTopLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_type_info_spinner;
      // Last required view; a missing spinner is reported only when the eleven views before it are
      // present.
      PluginSpinner vehicleTypeInfoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeInfoSpinner == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root is cast again for rootView, giving the same object
      // already stored in tab.
      return new VehicleInfoTabBinding((VehicleInfoTab) rootView, tab, vehicleInfoDescriptionHitbox,
          vehicleInfoDescriptionText, vehicleInfoDetailsHitbox, vehicleInfoEditButton,
          vehicleInfoHazardIcon, vehicleInfoLabel, vehicleInfoLastUpdateLayout,
          vehicleInfoLastUpdated, vehicleInfoTabButtonsLayout, vehicleInfoTabNoteLayout,
          vehicleInfoTabTopLayout, vehicleTypeInfoSpinner);
    }
    // getResourceName gives the full package:type/entry name. Example: if only vehicle_info_label
    // is absent, the first five lookups pass, the sixth breaks with id set to
    // R.id.vehicle_info_label, and the message ends with that name; later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
