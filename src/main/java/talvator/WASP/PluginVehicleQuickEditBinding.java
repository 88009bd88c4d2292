/*
 * Binds the vehicle quick-edit layout, whose root is a RelativeLayout, to eighteen required child
 * views. inflate always inflates unattached, adds the root to the parent only on request, then
 * calls bind. bind looks up each child by resource id in a fixed order and stops at the first one
 * that is absent. It builds the binding through the private constructor only after every lookup
 * succeeds. A missing child ends in a NullPointerException naming that child's resource entry.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Instances come only from bind, so no view field is ever null.
 */
public final class PluginVehicleQuickEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Each public view field is assigned once in the constructor and refers to a descendant of root
   * found by bind.
   */
  @NonNull
  public final TextView ftlVicCounter;

  @NonNull
  public final TextView vicCounter;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView hazardIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final LinearLayout notesContentLayout;

  @NonNull
  public final EditText notesText;

  @NonNull
  public final TextView notesTitle;

  @NonNull
  public final TextView potFtlVicCounter;

  @NonNull
  public final TextView potVicCounter;

  @NonNull
  public final ImageView victimConfirmedIcon;

  @NonNull
  public final ImageView victimFatalConfirmedIcon;

  @NonNull
  public final ImageView victimFatalPotentialIcon;

  @NonNull
  public final ImageView victimPotentialIcon;

  @NonNull
  public final TextView victimTitle;

  @NonNull
  public final LinearLayout victimsLayout;

  @NonNull
  public final PluginSpinner typeSpinner;

  /**
   * Private so that only bind, after checking all eighteen lookups, can create an instance.
   */
  private PluginVehicleQuickEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ftlVicCounter, @NonNull TextView vicCounter,
      @NonNull LinearLayout detailsLayout, @NonNull ImageView hazardIcon, @NonNull ImageView icon,
      @NonNull LinearLayout iconLayout, @NonNull LinearLayout notesContentLayout,
      @NonNull EditText notesText, @NonNull TextView notesTitle, @NonNull TextView potFtlVicCounter,
      @NonNull TextView potVicCounter, @NonNull ImageView victimConfirmedIcon,
      @NonNull ImageView victimFatalConfirmedIcon, @NonNull ImageView victimFatalPotentialIcon,
      @NonNull ImageView victimPotentialIcon, @NonNull TextView victimTitle,
      @NonNull LinearLayout victimsLayout, @NonNull PluginSpinner typeSpinner) {
    this.root = rootView;
    this.ftlVicCounter = ftlVicCounter;
    this.vicCounter = vicCounter;
    this.detailsLayout = detailsLayout;
    this.hazardIcon = hazardIcon;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.notesContentLayout = notesContentLayout;
    this.notesText = notesText;
    this.notesTitle = notesTitle;
    this.potFtlVicCounter = potFtlVicCounter;
    this.potVicCounter = potVicCounter;
    this.victimConfirmedIcon = victimConfirmedIcon;
    this.victimFatalConfirmedIcon = victimFatalConfirmedIcon;
    this.victimFatalPotentialIcon = victimFatalPotentialIcon;
    this.victimPotentialIcon = victimPotentialIcon;
    this.victimTitle = victimTitle;
    this.victimsLayout = victimsLayout;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PluginVehicleQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not taken from any container and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginVehicleQuickEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects to be the
    // RelativeLayout.
    View root = inflater.inflate(ResourceIds.LayoutRes.vehicle_quick_edit_content, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginVehicleQuickEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the child that
    // failed.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and falling
    // through to the error code below.
    missingId: {
      id = ResourceIds.ViewIdRes.vehicle_placement_cnf_ftl_vic_counter;
      // Looks among rootView's descendants. The result type is inferred from the variable, so a
      // view with this id but another class fails the assignment with ClassCastException.
      TextView ftlVicCounter = ViewBindings.findChildViewById(rootView, id);
      if (ftlVicCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_cnf_vic_counter;
      TextView vicCounter = ViewBindings.findChildViewById(rootView, id);
      if (vicCounter == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent, only the first in this
      // order is reported. For example, if only notesText and victimTitle are missing, the message
      // names notesText.
      id = ResourceIds.ViewIdRes.vehicle_placement_details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_hazard_icon;
      ImageView hazardIcon = ViewBindings.findChildViewById(rootView, id);
      if (hazardIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_notes_content_layout;
      LinearLayout notesContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesContentLayout == null) {
        break missingId;
      }

      // notesText is the only EditText and so the only editable child.
      id = ResourceIds.ViewIdRes.vehicle_placement_notes_text;
      EditText notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_notes_title;
      TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_pot_ftl_vic_counter;
      TextView potFtlVicCounter = ViewBindings.findChildViewById(rootView, id);
      if (potFtlVicCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_pot_vic_counter;
      TextView potVicCounter = ViewBindings.findChildViewById(rootView, id);
      if (potVicCounter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victim_confirmed_icon;
      ImageView victimConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimConfirmedIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victim_fatal_confirmed_icon;
      ImageView victimFatalConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimFatalConfirmedIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victim_fatal_potential_icon;
      ImageView victimFatalPotentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimFatalPotentialIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victim_potential_icon;
      ImageView victimPotentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimPotentialIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victim_title;
      TextView victimTitle = ViewBindings.findChildViewById(rootView, id);
      if (victimTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicle_placement_victims_layout;
      LinearLayout victimsLayout = ViewBindings.findChildViewById(rootView, id);
      if (victimsLayout == null) {
        break missingId;
      }

      // The last lookup uses the PluginSpinner class from the app's GUI package. A plain Spinner
      // with this id would fail the cast.
      id = ResourceIds.ViewIdRes.vehicle_type_spinner;
      PluginSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new PluginVehicleQuickEditBinding((RelativeLayout) rootView, ftlVicCounter, vicCounter,
          detailsLayout, hazardIcon, icon, iconLayout, notesContentLayout, notesText, notesTitle,
          potFtlVicCounter, potVicCounter, victimConfirmedIcon, victimFatalConfirmedIcon,
          victimFatalPotentialIcon, victimPotentialIcon, victimTitle, victimsLayout, typeSpinner);
    }
    // Reached only by a break. getResourceName turns the id into its package:type/entry form, and
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so callers see one exception type for
    // any absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
