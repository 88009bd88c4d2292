/*
 * Gathers typed references to the 25 required child views of the dialog_structure_info layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout detached, optionally add
 * it to a parent, and pass the root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The instance only stores the views; it reads and changes none of them.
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

public final class StructureInfoDialogBinding implements ViewBinding {
  /**
   * Top of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by structure_best_entry_spinner, the only id here without the structure_info_dlg_
   * prefix, so it sorts, and is checked, first.
   */
  @NonNull
  public final PluginSpinner structureBestEntrySpinner;

  @NonNull
  public final PluginSpinner buildingTypeSpinner;

  /**
   * Cancel and confirm are both plain Buttons, so only their ids keep them apart; swapping them in
   * bind or the constructor would still compile.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final PluginSpinner constructionTypeSpinner;

  /**
   * The icon and damageSpinner come from ids sharing the structure_info_dlg_damage_ stem; the icon
   * is checked first.
   */
  @NonNull
  public final ImageView damageIcon;

  @NonNull
  public final PluginSpinner damageSpinner;

  /**
   * Entries A to D each pair a TextView with an ImageView whose id is the TextView's id plus
   * _arrow; bind checks each text before its arrow.
   */
  @NonNull
  public final TextView entryATextView;

  @NonNull
  public final ImageView entryAArrow;

  @NonNull
  public final TextView entryBTextView;

  @NonNull
  public final ImageView entryBArrow;

  @NonNull
  public final TextView entryCTextView;

  @NonNull
  public final ImageView entryCArrow;

  @NonNull
  public final TextView entryDTextView;

  @NonNull
  public final ImageView entryDArrow;

  /**
   * Looked up after all four lettered pairs, since entry_other sorts after entry_D_arrow.
   */
  @NonNull
  public final EditText entryOtherEdit;

  /**
   * floorAboveText with its two Buttons, and the matching floorBelow trio, share id stems; within
   * each trio the text is checked first, then decrement, then increment.
   */
  @NonNull
  public final TextView floorAboveText;

  @NonNull
  public final Button floorAboveDecrement;

  @NonNull
  public final Button floorAboveIncrement;

  @NonNull
  public final TextView floorBelowText;

  @NonNull
  public final Button floorBelowDecrement;

  @NonNull
  public final Button floorBelowIncrement;

  /**
   * The second EditText, besides entryOtherEdit.
   */
  @NonNull
  public final EditText notesEdit;

  /**
   * titleText and titleLabelText come from separate ids, structure_info_dlg_title and
   * structure_info_dlg_title_label; the label is the last view bind looks up.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLabelText;

  /**
   * Arguments are positional and many share a type, so bind's call must list them in exactly this
   * order; a swap among same-typed neighbours compiles but binds the wrong view.
   */
  private StructureInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PluginSpinner structureBestEntrySpinner,
      @NonNull PluginSpinner buildingTypeSpinner, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull PluginSpinner constructionTypeSpinner,
      @NonNull ImageView damageIcon, @NonNull PluginSpinner damageSpinner,
      @NonNull TextView entryATextView, @NonNull ImageView entryAArrow,
      @NonNull TextView entryBTextView, @NonNull ImageView entryBArrow,
      @NonNull TextView entryCTextView, @NonNull ImageView entryCArrow,
      @NonNull TextView entryDTextView, @NonNull ImageView entryDArrow,
      @NonNull EditText entryOtherEdit, @NonNull TextView floorAboveText,
      @NonNull Button floorAboveDecrement, @NonNull Button floorAboveIncrement,
      @NonNull TextView floorBelowText, @NonNull Button floorBelowDecrement,
      @NonNull Button floorBelowIncrement, @NonNull EditText notesEdit,
      @NonNull TextView titleText, @NonNull TextView titleLabelText) {
    // Only stores references; no lookup or check happens here, and since the constructor is
    // private, bind calls it once every view has been found.
    this.rootView = rootView;
    this.structureBestEntrySpinner = structureBestEntrySpinner;
    this.buildingTypeSpinner = buildingTypeSpinner;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.constructionTypeSpinner = constructionTypeSpinner;
    this.damageIcon = damageIcon;
    this.damageSpinner = damageSpinner;
    this.entryATextView = entryATextView;
    this.entryAArrow = entryAArrow;
    this.entryBTextView = entryBTextView;
    this.entryBArrow = entryBArrow;
    this.entryCTextView = entryCTextView;
    this.entryCArrow = entryCArrow;
    this.entryDTextView = entryDTextView;
    this.entryDArrow = entryDArrow;
    this.entryOtherEdit = entryOtherEdit;
    this.floorAboveText = floorAboveText;
    this.floorAboveDecrement = floorAboveDecrement;
    this.floorAboveIncrement = floorAboveIncrement;
    this.floorBelowText = floorBelowText;
    this.floorBelowDecrement = floorBelowDecrement;
    this.floorBelowIncrement = floorBelowIncrement;
    this.notesEdit = notesEdit;
    this.titleText = titleText;
    this.titleLabelText = titleLabelText;
  }

  /**
   * Returns the LinearLayout given to bind, which is the inflated layout root when reached through
   * inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no parent-derived layout params and stays unattached.
   */
  @NonNull
  public static StructureInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs for its LinearLayout cast; a non-null parent still supplies layout params.
    View root = inflater.inflate(com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes.dialog_structure_info, parent, false);
    // Attaching here keeps the binding on the inflated root; parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureInfoDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of id name; any null breaks out of this labeled block with
    // id left at the failing view, and only a full set reaches the return inside.
    missingId: {
      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_best_entry_spinner;
      PluginSpinner structureBestEntrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (structureBestEntrySpinner == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_building_type_spinner;
      PluginSpinner buildingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (buildingTypeSpinner == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_construction_type_spinner;
      PluginSpinner constructionTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (constructionTypeSpinner == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_damage_icon;
      ImageView damageIcon = ViewBindings.findChildViewById(rootView, id);
      if (damageIcon == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_damage_spinner;
      PluginSpinner damageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (damageSpinner == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_A;
      TextView entryATextView = ViewBindings.findChildViewById(rootView, id);
      if (entryATextView == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_A_arrow;
      ImageView entryAArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryAArrow == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_B;
      TextView entryBTextView = ViewBindings.findChildViewById(rootView, id);
      if (entryBTextView == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_B_arrow;
      ImageView entryBArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryBArrow == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_C;
      TextView entryCTextView = ViewBindings.findChildViewById(rootView, id);
      if (entryCTextView == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_C_arrow;
      ImageView entryCArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryCArrow == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_D;
      TextView entryDTextView = ViewBindings.findChildViewById(rootView, id);
      if (entryDTextView == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_D_arrow;
      ImageView entryDArrow = ViewBindings.findChildViewById(rootView, id);
      if (entryDArrow == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_entry_other;
      EditText entryOtherEdit = ViewBindings.findChildViewById(rootView, id);
      if (entryOtherEdit == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_above;
      TextView floorAboveText = ViewBindings.findChildViewById(rootView, id);
      if (floorAboveText == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_above_decrement;
      Button floorAboveDecrement = ViewBindings.findChildViewById(rootView, id);
      if (floorAboveDecrement == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_above_increment;
      Button floorAboveIncrement = ViewBindings.findChildViewById(rootView, id);
      if (floorAboveIncrement == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_below;
      TextView floorBelowText = ViewBindings.findChildViewById(rootView, id);
      if (floorBelowText == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_below_decrement;
      Button floorBelowDecrement = ViewBindings.findChildViewById(rootView, id);
      if (floorBelowDecrement == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_floor_below_increment;
      Button floorBelowIncrement = ViewBindings.findChildViewById(rootView, id);
      if (floorBelowIncrement == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_notes;
      EditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Last lookup; passing its check means all 25 views were found.
      id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.structure_info_dlg_title_label;
      TextView titleLabelText = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new StructureInfoDialogBinding((LinearLayout) rootView, structureBestEntrySpinner,
          buildingTypeSpinner, cancelButton, confirmButton, constructionTypeSpinner, damageIcon,
          damageSpinner, entryATextView, entryAArrow, entryBTextView, entryBArrow, entryCTextView,
          entryCArrow, entryDTextView, entryDArrow, entryOtherEdit, floorAboveText,
          floorAboveDecrement, floorAboveIncrement, floorBelowText, floorBelowDecrement,
          floorBelowIncrement, notesEdit, titleText, titleLabelText);
    }
    // Example: if both the cancel and notes views are absent, lookups stop at
    // structure_info_dlg_cancel, which is checked earlier, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
