/*
 * Connects the views of the markers_tab layout to typed final fields, so calling code can reach
 * each child without doing its own lookups. Either inflate overload builds the view tree from
 * ResourceIds.LayoutRes.markers_tab and hands its root to bind. bind finds each listed child by
 * id, builds three nested bindings from sub-views, and passes everything to the private
 * constructor. bind stops at the first id it cannot find and throws a NullPointerException naming
 * that id, so every view it looks up is non-null in a returned binding. getRoot hands back the
 * same root that bind received, cast to MarkersTab.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * A typed view holder for one inflated markers_tab tree, which implements ViewBinding so generic
 * code can get the root through getRoot. Instances exist only through bind, because the
 * constructor is private. All fields are final, so a binding stays pointed at the views it was
 * built with, and a newly inflated tree needs a new binding.
 */
public final class MarkersTabBinding implements ViewBinding {
  /**
   * Holds the root with its concrete MarkersTab type. bind casts the passed view to this type, so
   * a root of any other class makes bind throw ClassCastException, and only after all children
   * were found.
   */
  @NonNull
  private final com.galdetix.android.wasp.placement.MarkersTab rootView;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout fullDescriptionLayout;

  @NonNull
  public final LinearLayout hazardLayout;

  /**
   * Holds a nested binding, not a raw view. bind found the view at markers_datapackage_icon and
   * passed it to DataPackageIconBinding.bind, so that view's children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final DataPackageIconBinding datapackageIcon;

  @NonNull
  public final RelativeLayout markersHeaderLayout;

  /**
   * Uses the platform Switch widget. bind assigns the looked-up view straight to this type, so a
   * view of another class under markers_layout_switch fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final Switch markersLayoutSwitch;

  @NonNull
  public final TextView markersNoviceText;

  @NonNull
  public final LinearLayout markersSwitchLayout;

  /**
   * Like datapackageIcon, holds a binding built over the view found at
   * multi_residence_detailed_container. The sibling field below wraps
   * multi_residence_skilled_container the same way.
   */
  @NonNull
  public final MultiResidenceDetailedBinding multiResidenceDetailedContainer;

  @NonNull
  public final MultiResidenceSkilledBinding multiResidenceSkilledContainer;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final LinearLayout skilledLayout;

  @NonNull
  public final LinearLayout victimLayout;

  /**
   * The eight waspPlacementExtra fields from 21_1 to 24_2 are separate LinearLayouts under
   * separate ids. bind checks them in numeric order with 21_1 first, so that order decides which
   * one the error names when several are absent.
   */
  @NonNull
  public final LinearLayout waspPlacementExtra21_1;

  @NonNull
  public final LinearLayout waspPlacementExtra21_2;

  @NonNull
  public final LinearLayout waspPlacementExtra22_1;

  @NonNull
  public final LinearLayout waspPlacementExtra22_2;

  @NonNull
  public final LinearLayout waspPlacementExtra23_1;

  @NonNull
  public final LinearLayout waspPlacementExtra23_2;

  @NonNull
  public final LinearLayout waspPlacementExtra24_1;

  @NonNull
  public final LinearLayout waspPlacementExtra24_2;

  /**
   * The extra, hazard, other, vehicle and victim groups each have the same trio: a TextView title,
   * a RelativeLayout under the matching title2 id and an ImageView under the title2_collapse id.
   * The three are independent lookups, so this code never checks that the ImageView sits inside
   * the RelativeLayout.
   */
  @NonNull
  public final TextView waspPlacementExtraTitle;

  @NonNull
  public final RelativeLayout waspPlacementExtraTitle2;

  @NonNull
  public final ImageView waspPlacementExtraTitle2Collapse;

  /**
   * Many views come in pairs where the second carries a 2 suffix, such as flood and flood2. Each
   * member of a pair has its own id and its own null check, so removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout waspPlacementFlood;

  @NonNull
  public final LinearLayout waspPlacementFlood2;

  @NonNull
  public final LinearLayout waspPlacementHazardBlank;

  @NonNull
  public final LinearLayout waspPlacementHazardBlank2;

  /**
   * Distinct from hazardLayout above: that field comes from the hazardLayout id and this one from
   * wasp_placement_hazard_layout, in two separate lookups.
   */
  @NonNull
  public final LinearLayout waspPlacementHazardLayout;

  @NonNull
  public final TextView waspPlacementHazardTitle;

  @NonNull
  public final RelativeLayout waspPlacementHazardTitle2;

  @NonNull
  public final ImageView waspPlacementHazardTitle2Collapse;

  @NonNull
  public final LinearLayout waspPlacementHelicopter;

  @NonNull
  public final LinearLayout waspPlacementHelicopter2;

  @NonNull
  public final TextView waspPlacementOtherTitle;

  @NonNull
  public final RelativeLayout waspPlacementOtherTitle2;

  @NonNull
  public final ImageView waspPlacementOtherTitle2Collapse;

  @NonNull
  public final LinearLayout waspPlacementTargetedSearch1;

  @NonNull
  public final LinearLayout waspPlacementTargetedSearch2;

  @NonNull
  public final LinearLayout waspPlacementVehicle;

  @NonNull
  public final LinearLayout waspPlacementVehicle2;

  @NonNull
  public final LinearLayout waspPlacementVehicleLayout;

  @NonNull
  public final LinearLayout waspPlacementVehicleLayout2;

  @NonNull
  public final TextView waspPlacementVehicleTitle;

  @NonNull
  public final RelativeLayout waspPlacementVehicleTitle2;

  @NonNull
  public final ImageView waspPlacementVehicleTitle2Collapse;

  @NonNull
  public final LinearLayout waspPlacementVictim;

  @NonNull
  public final LinearLayout waspPlacementVictim2;

  @NonNull
  public final LinearLayout waspPlacementVictimFatality;

  @NonNull
  public final LinearLayout waspPlacementVictimFatality2;

  @NonNull
  public final LinearLayout waspPlacementVictimFatalityPotential;

  @NonNull
  public final LinearLayout waspPlacementVictimFatalityPotential2;

  /**
   * Distinct from victimLayout above: that field comes from the victimLayout id and this one from
   * wasp_placement_victim_layout, so the two may be different views.
   */
  @NonNull
  public final LinearLayout waspPlacementVictimLayout;

  @NonNull
  public final LinearLayout waspPlacementVictimPotential;

  @NonNull
  public final LinearLayout waspPlacementVictimPotential2;

  @NonNull
  public final TextView waspPlacementVictimTitle;

  @NonNull
  public final RelativeLayout waspPlacementVictimTitle2;

  @NonNull
  public final ImageView waspPlacementVictimTitle2Collapse;

  private MarkersTabBinding(@NonNull com.galdetix.android.wasp.placement.MarkersTab rootView,
      @NonNull LinearLayout extraLayout, @NonNull LinearLayout fullDescriptionLayout,
      @NonNull LinearLayout hazardLayout, @NonNull DataPackageIconBinding datapackageIcon,
      @NonNull RelativeLayout markersHeaderLayout, @NonNull Switch markersLayoutSwitch,
      @NonNull TextView markersNoviceText, @NonNull LinearLayout markersSwitchLayout,
      @NonNull MultiResidenceDetailedBinding multiResidenceDetailedContainer,
      @NonNull MultiResidenceSkilledBinding multiResidenceSkilledContainer,
      @NonNull LinearLayout otherLayout, @NonNull LinearLayout skilledLayout,
      @NonNull LinearLayout victimLayout, @NonNull LinearLayout waspPlacementExtra21_1,
      @NonNull LinearLayout waspPlacementExtra21_2, @NonNull LinearLayout waspPlacementExtra22_1,
      @NonNull LinearLayout waspPlacementExtra22_2, @NonNull LinearLayout waspPlacementExtra23_1,
      @NonNull LinearLayout waspPlacementExtra23_2, @NonNull LinearLayout waspPlacementExtra24_1,
      @NonNull LinearLayout waspPlacementExtra24_2, @NonNull TextView waspPlacementExtraTitle,
      @NonNull RelativeLayout waspPlacementExtraTitle2,
      @NonNull ImageView waspPlacementExtraTitle2Collapse,
      @NonNull LinearLayout waspPlacementFlood, @NonNull LinearLayout waspPlacementFlood2,
      @NonNull LinearLayout waspPlacementHazardBlank,
      @NonNull LinearLayout waspPlacementHazardBlank2,
      @NonNull LinearLayout waspPlacementHazardLayout,
      @NonNull TextView waspPlacementHazardTitle, @NonNull RelativeLayout waspPlacementHazardTitle2,
      @NonNull ImageView waspPlacementHazardTitle2Collapse,
      @NonNull LinearLayout waspPlacementHelicopter, @NonNull LinearLayout waspPlacementHelicopter2,
      @NonNull TextView waspPlacementOtherTitle, @NonNull RelativeLayout waspPlacementOtherTitle2,
      @NonNull ImageView waspPlacementOtherTitle2Collapse,
      @NonNull LinearLayout waspPlacementTargetedSearch1,
      @NonNull LinearLayout waspPlacementTargetedSearch2,
      @NonNull LinearLayout waspPlacementVehicle, @NonNull LinearLayout waspPlacementVehicle2,
      @NonNull LinearLayout waspPlacementVehicleLayout,
      @NonNull LinearLayout waspPlacementVehicleLayout2,
      @NonNull TextView waspPlacementVehicleTitle,
      @NonNull RelativeLayout waspPlacementVehicleTitle2,
      @NonNull ImageView waspPlacementVehicleTitle2Collapse,
      @NonNull LinearLayout waspPlacementVictim, @NonNull LinearLayout waspPlacementVictim2,
      @NonNull LinearLayout waspPlacementVictimFatality,
      @NonNull LinearLayout waspPlacementVictimFatality2,
      @NonNull LinearLayout waspPlacementVictimFatalityPotential,
      @NonNull LinearLayout waspPlacementVictimFatalityPotential2,
      @NonNull LinearLayout waspPlacementVictimLayout,
      @NonNull LinearLayout waspPlacementVictimPotential,
      @NonNull LinearLayout waspPlacementVictimPotential2,
      @NonNull TextView waspPlacementVictimTitle, @NonNull RelativeLayout waspPlacementVictimTitle2,
      @NonNull ImageView waspPlacementVictimTitle2Collapse) {
    // These are plain copies with no validation. Their order has no effect, because nothing reads
    // the fields until the constructor returns.
    this.rootView = rootView;
    this.extraLayout = extraLayout;
    this.fullDescriptionLayout = fullDescriptionLayout;
    this.hazardLayout = hazardLayout;
    this.datapackageIcon = datapackageIcon;
    this.markersHeaderLayout = markersHeaderLayout;
    this.markersLayoutSwitch = markersLayoutSwitch;
    this.markersNoviceText = markersNoviceText;
    this.markersSwitchLayout = markersSwitchLayout;
    this.multiResidenceDetailedContainer = multiResidenceDetailedContainer;
    this.multiResidenceSkilledContainer = multiResidenceSkilledContainer;
    this.otherLayout = otherLayout;
    this.skilledLayout = skilledLayout;
    this.victimLayout = victimLayout;
    this.waspPlacementExtra21_1 = waspPlacementExtra21_1;
    this.waspPlacementExtra21_2 = waspPlacementExtra21_2;
    this.waspPlacementExtra22_1 = waspPlacementExtra22_1;
    this.waspPlacementExtra22_2 = waspPlacementExtra22_2;
    this.waspPlacementExtra23_1 = waspPlacementExtra23_1;
    this.waspPlacementExtra23_2 = waspPlacementExtra23_2;
    this.waspPlacementExtra24_1 = waspPlacementExtra24_1;
    this.waspPlacementExtra24_2 = waspPlacementExtra24_2;
    this.waspPlacementExtraTitle = waspPlacementExtraTitle;
    this.waspPlacementExtraTitle2 = waspPlacementExtraTitle2;
    this.waspPlacementExtraTitle2Collapse = waspPlacementExtraTitle2Collapse;
    this.waspPlacementFlood = waspPlacementFlood;
    this.waspPlacementFlood2 = waspPlacementFlood2;
    this.waspPlacementHazardBlank = waspPlacementHazardBlank;
    this.waspPlacementHazardBlank2 = waspPlacementHazardBlank2;
    this.waspPlacementHazardLayout = waspPlacementHazardLayout;
    this.waspPlacementHazardTitle = waspPlacementHazardTitle;
    this.waspPlacementHazardTitle2 = waspPlacementHazardTitle2;
    this.waspPlacementHazardTitle2Collapse = waspPlacementHazardTitle2Collapse;
    this.waspPlacementHelicopter = waspPlacementHelicopter;
    this.waspPlacementHelicopter2 = waspPlacementHelicopter2;
    this.waspPlacementOtherTitle = waspPlacementOtherTitle;
    this.waspPlacementOtherTitle2 = waspPlacementOtherTitle2;
    this.waspPlacementOtherTitle2Collapse = waspPlacementOtherTitle2Collapse;
    this.waspPlacementTargetedSearch1 = waspPlacementTargetedSearch1;
    this.waspPlacementTargetedSearch2 = waspPlacementTargetedSearch2;
    this.waspPlacementVehicle = waspPlacementVehicle;
    this.waspPlacementVehicle2 = waspPlacementVehicle2;
    this.waspPlacementVehicleLayout = waspPlacementVehicleLayout;
    this.waspPlacementVehicleLayout2 = waspPlacementVehicleLayout2;
    this.waspPlacementVehicleTitle = waspPlacementVehicleTitle;
    this.waspPlacementVehicleTitle2 = waspPlacementVehicleTitle2;
    this.waspPlacementVehicleTitle2Collapse = waspPlacementVehicleTitle2Collapse;
    this.waspPlacementVictim = waspPlacementVictim;
    this.waspPlacementVictim2 = waspPlacementVictim2;
    this.waspPlacementVictimFatality = waspPlacementVictimFatality;
    this.waspPlacementVictimFatality2 = waspPlacementVictimFatality2;
    this.waspPlacementVictimFatalityPotential = waspPlacementVictimFatalityPotential;
    this.waspPlacementVictimFatalityPotential2 = waspPlacementVictimFatalityPotential2;
    this.waspPlacementVictimLayout = waspPlacementVictimLayout;
    this.waspPlacementVictimPotential = waspPlacementVictimPotential;
    this.waspPlacementVictimPotential2 = waspPlacementVictimPotential2;
    this.waspPlacementVictimTitle = waspPlacementVictimTitle;
    this.waspPlacementVictimTitle2 = waspPlacementVictimTitle2;
    this.waspPlacementVictimTitle2Collapse = waspPlacementVictimTitle2Collapse;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower MarkersTab return type, which Java allows for
   * overriding methods, so callers get the custom root without a cast.
   */
  @Override
  @NonNull
  public com.galdetix.android.wasp.placement.MarkersTab getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout attributes get no parent-derived layout params
   * and the root is not attached, so the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static MarkersTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because that path calls
   * parent.addView. With a null parent and true, the call fails with NullPointerException before
   * bind runs.
   */
  @NonNull
  public static MarkersTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the layout's
    // own root rather than the parent. When a parent is given, it only supplies layout params for
    // that root. Attaching afterwards through addView keeps root pointing at the markers_tab view,
    // which is the view bind must receive and cast.
    View root = inflater.inflate(ResourceIds.LayoutRes.markers_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when bind throws with attachToParent true, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as rootView is the markers_tab root itself.
   * ViewBindings.findChildViewById searches below rootView's children, and the final cast needs
   * rootView to be a MarkersTab. If rootView is not a ViewGroup, nothing is found, so the first
   * check fails and the message names extraLayout. If an id appears more than once below the root,
   * only one match is bound.
   */
  @NonNull
  public static MarkersTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces an early return for each view. A failed null check uses break to
    // jump past the constructor call to the shared error code below, and success reaches the
    // return inside the block. The code after the block therefore runs only when a view is
    // missing.
    missingId: {
      // id is overwritten just before each lookup, so at any break it still holds the id just
      // searched for. Skipping this assignment for a new lookup would make the error name the
      // previous view instead.
      id = ResourceIds.ViewIdRes.extraLayout;
      // The result type is inferred from the variable, so the lookup also checks the class. A view
      // found under this id that is not a LinearLayout throws ClassCastException here rather than
      // being reported as missing.
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.full_description_layout;
      LinearLayout fullDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullDescriptionLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.hazardLayout;
      LinearLayout hazardLayout = ViewBindings.findChildViewById(rootView, id);
      if (hazardLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.markers_datapackage_icon;
      // Held as a plain View because the nested binding's bind accepts any View. The null check
      // must come before that call, or the nested bind would receive null.
      View datapackageIcon = ViewBindings.findChildViewById(rootView, id);
      if (datapackageIcon == null) {
        break missingId;
      }
      // The nested binding does its own work on this view. Any exception it throws propagates from
      // here, before the remaining ids below are checked.
      DataPackageIconBinding binding_datapackageIcon = DataPackageIconBinding.bind(datapackageIcon);

      id = ResourceIds.ViewIdRes.markers_header_layout;
      RelativeLayout markersHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersHeaderLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.markers_layout_switch;
      Switch markersLayoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (markersLayoutSwitch == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.markers_novice_text;
      TextView markersNoviceText = ViewBindings.findChildViewById(rootView, id);
      if (markersNoviceText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.markers_switch_layout;
      LinearLayout markersSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersSwitchLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.multi_residence_detailed_container;
      View multiResidenceDetailedContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiResidenceDetailedContainer == null) {
        break missingId;
      }
      // Built as soon as its container is found, like the data-package icon binding, so the
      // detailed and skilled containers are bound in that order and before the LinearLayouts that
      // follow.
      MultiResidenceDetailedBinding binding_multiResidenceDetailedContainer = MultiResidenceDetailedBinding.bind(multiResidenceDetailedContainer);

      id = ResourceIds.ViewIdRes.multi_residence_skilled_container;
      View multiResidenceSkilledContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiResidenceSkilledContainer == null) {
        break missingId;
      }
      MultiResidenceSkilledBinding binding_multiResidenceSkilledContainer = MultiResidenceSkilledBinding.bind(multiResidenceSkilledContainer);

      id = ResourceIds.ViewIdRes.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.skilledLayout;
      LinearLayout skilledLayout = ViewBindings.findChildViewById(rootView, id);
      if (skilledLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.victimLayout;
      LinearLayout victimLayout = ViewBindings.findChildViewById(rootView, id);
      if (victimLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra21_1;
      LinearLayout waspPlacementExtra21_1 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra21_1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra21_2;
      LinearLayout waspPlacementExtra21_2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra21_2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra22_1;
      LinearLayout waspPlacementExtra22_1 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra22_1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra22_2;
      LinearLayout waspPlacementExtra22_2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra22_2 == null) {
        break missingId;
      }

      // A worked case for the extra series: if only wasp_placement_extra23_1 is absent, the four
      // earlier extra checks pass. This null check then breaks out with id still set to
      // extra23_1's id, and the exception message carries that id's resource name.
      id = ResourceIds.ViewIdRes.wasp_placement_extra23_1;
      LinearLayout waspPlacementExtra23_1 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra23_1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra23_2;
      LinearLayout waspPlacementExtra23_2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra23_2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra24_1;
      LinearLayout waspPlacementExtra24_1 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra24_1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra24_2;
      LinearLayout waspPlacementExtra24_2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtra24_2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra_title;
      TextView waspPlacementExtraTitle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtraTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_extra_title2;
      RelativeLayout waspPlacementExtraTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtraTitle2 == null) {
        break missingId;
      }

      // Checked after its title and title2 lookups. The same title, title2, collapse order repeats
      // for hazard, other, vehicle and victim below, so in each group the TextView is the one
      // reported when all three are gone.
      id = ResourceIds.ViewIdRes.wasp_placement_extra_title2_collapse;
      ImageView waspPlacementExtraTitle2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementExtraTitle2Collapse == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_flood;
      LinearLayout waspPlacementFlood = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementFlood == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_flood2;
      LinearLayout waspPlacementFlood2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementFlood2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_blank;
      LinearLayout waspPlacementHazardBlank = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardBlank == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_blank2;
      LinearLayout waspPlacementHazardBlank2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardBlank2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_layout;
      LinearLayout waspPlacementHazardLayout = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_title;
      TextView waspPlacementHazardTitle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_title2;
      RelativeLayout waspPlacementHazardTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_hazard_title2_collapse;
      ImageView waspPlacementHazardTitle2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHazardTitle2Collapse == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_helicopter;
      LinearLayout waspPlacementHelicopter = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHelicopter == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_helicopter2;
      LinearLayout waspPlacementHelicopter2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementHelicopter2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_other_title;
      TextView waspPlacementOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementOtherTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_other_title2;
      RelativeLayout waspPlacementOtherTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementOtherTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_other_title2_collapse;
      ImageView waspPlacementOtherTitle2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementOtherTitle2Collapse == null) {
        break missingId;
      }

      // The two targeted-search views use 1 and 2 suffixes rather than a bare name and a 2, but
      // they are checked the same way, with 1 before 2.
      id = ResourceIds.ViewIdRes.wasp_placement_targeted_search_1;
      LinearLayout waspPlacementTargetedSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementTargetedSearch1 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_targeted_search_2;
      LinearLayout waspPlacementTargetedSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementTargetedSearch2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle;
      LinearLayout waspPlacementVehicle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle2;
      LinearLayout waspPlacementVehicle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicle2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle_layout;
      LinearLayout waspPlacementVehicleLayout = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicleLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle_layout2;
      LinearLayout waspPlacementVehicleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicleLayout2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle_title;
      TextView waspPlacementVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicleTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle_title2;
      RelativeLayout waspPlacementVehicleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicleTitle2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_vehicle_title2_collapse;
      ImageView waspPlacementVehicleTitle2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVehicleTitle2Collapse == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim;
      LinearLayout waspPlacementVictim = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictim == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim2;
      LinearLayout waspPlacementVictim2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictim2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_fatality;
      LinearLayout waspPlacementVictimFatality = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimFatality == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_fatality2;
      LinearLayout waspPlacementVictimFatality2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimFatality2 == null) {
        break missingId;
      }

      // The fatality-potential ids are separate from the fatality ids above and from the potential
      // ids below. A layout holding only some of these victim variants fails at the first one it
      // lacks in this order.
      id = ResourceIds.ViewIdRes.wasp_placement_victim_fatality_potential;
      LinearLayout waspPlacementVictimFatalityPotential = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimFatalityPotential == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_fatality_potential2;
      LinearLayout waspPlacementVictimFatalityPotential2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimFatalityPotential2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_layout;
      LinearLayout waspPlacementVictimLayout = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_potential;
      LinearLayout waspPlacementVictimPotential = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimPotential == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_potential2;
      LinearLayout waspPlacementVictimPotential2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimPotential2 == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_title;
      TextView waspPlacementVictimTitle = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.wasp_placement_victim_title2;
      RelativeLayout waspPlacementVictimTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimTitle2 == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means each check in the block
      // passed.
      id = ResourceIds.ViewIdRes.wasp_placement_victim_title2_collapse;
      ImageView waspPlacementVictimTitle2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (waspPlacementVictimTitle2Collapse == null) {
        break missingId;
      }

      // The cast to MarkersTab happens only after all lookups. A tree with every child present but
      // a root of another class therefore ends in ClassCastException, not in the missing-view
      // error. Arguments follow the constructor's positional order, with the three nested bindings
      // in place of the raw container views.
      return new MarkersTabBinding((com.galdetix.android.wasp.placement.MarkersTab) rootView,
          extraLayout, fullDescriptionLayout, hazardLayout, binding_datapackageIcon,
          markersHeaderLayout, markersLayoutSwitch, markersNoviceText, markersSwitchLayout,
          binding_multiResidenceDetailedContainer, binding_multiResidenceSkilledContainer,
          otherLayout, skilledLayout, victimLayout, waspPlacementExtra21_1, waspPlacementExtra21_2,
          waspPlacementExtra22_1, waspPlacementExtra22_2, waspPlacementExtra23_1,
          waspPlacementExtra23_2, waspPlacementExtra24_1, waspPlacementExtra24_2,
          waspPlacementExtraTitle, waspPlacementExtraTitle2, waspPlacementExtraTitle2Collapse,
          waspPlacementFlood, waspPlacementFlood2, waspPlacementHazardBlank, waspPlacementHazardBlank2,
          waspPlacementHazardLayout, waspPlacementHazardTitle, waspPlacementHazardTitle2,
          waspPlacementHazardTitle2Collapse, waspPlacementHelicopter, waspPlacementHelicopter2,
          waspPlacementOtherTitle, waspPlacementOtherTitle2, waspPlacementOtherTitle2Collapse,
          waspPlacementTargetedSearch1, waspPlacementTargetedSearch2, waspPlacementVehicle,
          waspPlacementVehicle2, waspPlacementVehicleLayout, waspPlacementVehicleLayout2,
          waspPlacementVehicleTitle, waspPlacementVehicleTitle2, waspPlacementVehicleTitle2Collapse,
          waspPlacementVictim, waspPlacementVictim2, waspPlacementVictimFatality,
          waspPlacementVictimFatality2, waspPlacementVictimFatalityPotential,
          waspPlacementVictimFatalityPotential2, waspPlacementVictimLayout,
          waspPlacementVictimPotential, waspPlacementVictimPotential2, waspPlacementVictimTitle,
          waspPlacementVictimTitle2, waspPlacementVictimTitle2Collapse);
    }
    // Reached only through a break, so id holds the failed lookup's id. getResourceName turns it
    // into the package:type/entry form, which names the missing view rather than giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps bind's @NonNull result true. The message is
    // the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
