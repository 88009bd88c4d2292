/*
 * Turns the dialog_victim_info layout into an object holding typed references to its LinearLayout
 * root and fifteen descendant views: four EnumToggleButtonGroup selectors, two PluginSpinners, two
 * Buttons, an EditText, two ImageViews, two TextViews and two inner LinearLayouts. The inflate
 * overloads load the layout detached, add it to a parent only when asked, then call bind, which
 * callers may also use on a view they inflated themselves. bind resolves each child id in a fixed
 * order and stops at the first one that is absent by throwing a NullPointerException naming it;
 * otherwise it builds the holder, whose final fields never change.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.view.EnumToggleButtonGroup;

public final class VictimInfoDialogBinding implements ViewBinding {
  /**
   * Not exposed as a named field; reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of four EnumToggleButtonGroup fields; each is looked up by its own id and must exist for
   * bind to succeed.
   */
  @NonNull
  public final EnumToggleButtonGroup victimAgeGroup;

  @NonNull
  public final EnumToggleButtonGroup victimEvacuationStatusGroup;

  @NonNull
  public final Button victimInfoDlgCancel;

  @NonNull
  public final Button victimInfoDlgConfirm;

  @NonNull
  public final ImageView victimInfoDlgDamageIcon;

  @NonNull
  public final PluginSpinner victimInfoDlgDamageSpinner;

  @NonNull
  public final LinearLayout victimInfoDlgLocationDetails;

  @NonNull
  public final ImageView victimInfoDlgLocationIcon;

  @NonNull
  public final LinearLayout victimInfoDlgLocationLayout;

  @NonNull
  public final PluginSpinner victimInfoDlgLocationSpinner;

  @NonNull
  public final EditText victimInfoDlgNotes;

  @NonNull
  public final TextView victimInfoDlgTitle;

  @NonNull
  public final TextView victimInfoDlgTitleLabel;

  @NonNull
  public final EnumToggleButtonGroup victimMovementStatusGroup;

  @NonNull
  public final EnumToggleButtonGroup victimSexGroup;

  /**
   * Private: only bind calls it, after every lookup has returned a view, so no field is ever null.
   */
  private VictimInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EnumToggleButtonGroup victimAgeGroup,
      @NonNull EnumToggleButtonGroup victimEvacuationStatusGroup,
      @NonNull Button victimInfoDlgCancel, @NonNull Button victimInfoDlgConfirm,
      @NonNull ImageView victimInfoDlgDamageIcon, @NonNull PluginSpinner victimInfoDlgDamageSpinner,
      @NonNull LinearLayout victimInfoDlgLocationDetails,
      @NonNull ImageView victimInfoDlgLocationIcon,
      @NonNull LinearLayout victimInfoDlgLocationLayout,
      @NonNull PluginSpinner victimInfoDlgLocationSpinner, @NonNull EditText victimInfoDlgNotes,
      @NonNull TextView victimInfoDlgTitle, @NonNull TextView victimInfoDlgTitleLabel,
      @NonNull EnumToggleButtonGroup victimMovementStatusGroup,
      @NonNull EnumToggleButtonGroup victimSexGroup) {
    this.rootView = rootView;
    this.victimAgeGroup = victimAgeGroup;
    this.victimEvacuationStatusGroup = victimEvacuationStatusGroup;
    this.victimInfoDlgCancel = victimInfoDlgCancel;
    this.victimInfoDlgConfirm = victimInfoDlgConfirm;
    this.victimInfoDlgDamageIcon = victimInfoDlgDamageIcon;
    this.victimInfoDlgDamageSpinner = victimInfoDlgDamageSpinner;
    this.victimInfoDlgLocationDetails = victimInfoDlgLocationDetails;
    this.victimInfoDlgLocationIcon = victimInfoDlgLocationIcon;
    this.victimInfoDlgLocationLayout = victimInfoDlgLocationLayout;
    this.victimInfoDlgLocationSpinner = victimInfoDlgLocationSpinner;
    this.victimInfoDlgNotes = victimInfoDlgNotes;
    this.victimInfoDlgTitle = victimInfoDlgTitle;
    this.victimInfoDlgTitleLabel = victimInfoDlgTitleLabel;
    this.victimMovementStatusGroup = victimMovementStatusGroup;
    this.victimSexGroup = victimSexGroup;
  }

  /**
   * Returns the root captured in bind; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VictimInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the returned root is free-standing until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VictimInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the layout root itself; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_victim_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VictimInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Labeled block shared by all fifteen checks: a null lookup breaks out past the return to the
    // throw.
    missingId: {
      id = R.id.victim_age_group;
      // id is assigned before each lookup, so a break leaves it naming the view that was missing.
      EnumToggleButtonGroup victimAgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (victimAgeGroup == null) {
        break missingId;
      }

      id = R.id.victim_evacuation_status_group;
      EnumToggleButtonGroup victimEvacuationStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (victimEvacuationStatusGroup == null) {
        break missingId;
      }

      // Cancel and confirm are both required; bind fails if either button id is absent from the
      // layout.
      id = R.id.victim_info_dlg_cancel;
      Button victimInfoDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgCancel == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_confirm;
      Button victimInfoDlgConfirm = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgConfirm == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_damage_icon;
      ImageView victimInfoDlgDamageIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgDamageIcon == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_damage_spinner;
      PluginSpinner victimInfoDlgDamageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgDamageSpinner == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_location_details;
      LinearLayout victimInfoDlgLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgLocationDetails == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_location_icon;
      ImageView victimInfoDlgLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgLocationIcon == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_location_layout;
      LinearLayout victimInfoDlgLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgLocationLayout == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_location_spinner;
      PluginSpinner victimInfoDlgLocationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgLocationSpinner == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_notes;
      // findChildViewById is generic, so a view of the wrong type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      EditText victimInfoDlgNotes = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgNotes == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_title;
      TextView victimInfoDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgTitle == null) {
        break missingId;
      }

      id = R.id.victim_info_dlg_title_label;
      TextView victimInfoDlgTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (victimInfoDlgTitleLabel == null) {
        break missingId;
      }

      id = R.id.victim_movement_status_group;
      EnumToggleButtonGroup victimMovementStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (victimMovementStatusGroup == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all fifteen views were found.
      id = R.id.victim_sex_group;
      EnumToggleButtonGroup victimSexGroup = ViewBindings.findChildViewById(rootView, id);
      if (victimSexGroup == null) {
        break missingId;
      }

      // The root is cast only now, so a root of another type passes every lookup and then fails
      // with ClassCastException rather than the missing-id error.
      return new VictimInfoDialogBinding((LinearLayout) rootView, victimAgeGroup,
          victimEvacuationStatusGroup, victimInfoDlgCancel, victimInfoDlgConfirm,
          victimInfoDlgDamageIcon, victimInfoDlgDamageSpinner, victimInfoDlgLocationDetails,
          victimInfoDlgLocationIcon, victimInfoDlgLocationLayout, victimInfoDlgLocationSpinner,
          victimInfoDlgNotes, victimInfoDlgTitle, victimInfoDlgTitleLabel, victimMovementStatusGroup,
          victimSexGroup);
    }
    // Resolves the int id to its package:type/entry resource name. Example: with
    // victim_info_dlg_notes absent, ten lookups pass, the eleventh breaks with id set to
    // R.id.victim_info_dlg_notes, and the exception message ends in that name; the four views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
