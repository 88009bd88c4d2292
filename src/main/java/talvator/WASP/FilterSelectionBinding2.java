/*
 * Binds the views of the filter_selection layout to typed final fields. inflate inflates the
 * layout without attaching it, adds it to the parent when asked, and then hands the root to bind.
 * bind finds nine checkbox-and-layout pairs by id, 18 child views in all, and passes them with the
 * root to the private constructor. If any lookup comes back null, bind builds no binding and
 * throws a NullPointerException that names the first missing id, so every binding that is returned
 * holds all its views.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Implementing ViewBinding lets generic code reach the whole view tree through getRoot.
 */
public final class FilterSelectionBinding2 implements ViewBinding {
  /**
   * This is the view passed to bind. bind casts it to LinearLayout, so a root of another type
   * fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each filter category has a CheckBox and a LinearLayout, and the fields come in that pair order
   * for all nine categories.
   */
  @NonNull
  public final CheckBox hazardsCheckbox;

  @NonNull
  public final LinearLayout hazardsLayout;

  @NonNull
  public final CheckBox liveVictimsCheckbox;

  @NonNull
  public final LinearLayout liveVictimsLayout;

  @NonNull
  public final CheckBox myMarkersCheckbox;

  @NonNull
  public final LinearLayout myMarkersLayout;

  @NonNull
  public final CheckBox myTeamMarkerCheckbox;

  @NonNull
  public final LinearLayout myTeamMarkerLayout;

  @NonNull
  public final CheckBox sheltersCheckbox;

  @NonNull
  public final LinearLayout sheltersLayout;

  @NonNull
  public final CheckBox structuresCheckbox;

  @NonNull
  public final LinearLayout structuresLayout;

  @NonNull
  public final CheckBox unresolvedRequestsCheckbox;

  @NonNull
  public final LinearLayout unresolvedRequestsLayout;

  @NonNull
  public final CheckBox vehiclesCheckbox;

  @NonNull
  public final LinearLayout vehiclesLayout;

  @NonNull
  public final CheckBox victimFatalityCheckbox;

  @NonNull
  public final LinearLayout victimFatalityLayout;

  private FilterSelectionBinding2(@NonNull LinearLayout rootView,
      @NonNull CheckBox hazardsCheckbox, @NonNull LinearLayout hazardsLayout,
      @NonNull CheckBox liveVictimsCheckbox, @NonNull LinearLayout liveVictimsLayout,
      @NonNull CheckBox myMarkersCheckbox, @NonNull LinearLayout myMarkersLayout,
      @NonNull CheckBox myTeamMarkerCheckbox, @NonNull LinearLayout myTeamMarkerLayout,
      @NonNull CheckBox sheltersCheckbox, @NonNull LinearLayout sheltersLayout,
      @NonNull CheckBox structuresCheckbox, @NonNull LinearLayout structuresLayout,
      @NonNull CheckBox unresolvedRequestsCheckbox, @NonNull LinearLayout unresolvedRequestsLayout,
      @NonNull CheckBox vehiclesCheckbox, @NonNull LinearLayout vehiclesLayout,
      @NonNull CheckBox victimFatalityCheckbox, @NonNull LinearLayout victimFatalityLayout) {
    this.rootView = rootView;
    this.hazardsCheckbox = hazardsCheckbox;
    this.hazardsLayout = hazardsLayout;
    this.liveVictimsCheckbox = liveVictimsCheckbox;
    this.liveVictimsLayout = liveVictimsLayout;
    this.myMarkersCheckbox = myMarkersCheckbox;
    this.myMarkersLayout = myMarkersLayout;
    this.myTeamMarkerCheckbox = myTeamMarkerCheckbox;
    this.myTeamMarkerLayout = myTeamMarkerLayout;
    this.sheltersCheckbox = sheltersCheckbox;
    this.sheltersLayout = sheltersLayout;
    this.structuresCheckbox = structuresCheckbox;
    this.structuresLayout = structuresLayout;
    this.unresolvedRequestsCheckbox = unresolvedRequestsCheckbox;
    this.unresolvedRequestsLayout = unresolvedRequestsLayout;
    this.vehiclesCheckbox = vehiclesCheckbox;
    this.vehiclesLayout = vehiclesLayout;
    this.victimFatalityCheckbox = victimFatalityCheckbox;
    this.victimFatalityLayout = victimFatalityLayout;
  }

  /**
   * The return type is narrowed to LinearLayout, which is safe because bind made the cast when it
   * built this object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params from a parent, so the root's layout
   * attributes in the XML are not applied.
   */
  @NonNull
  public static FilterSelectionBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterSelectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout's own root rather than the parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(ResourceIds.LayoutRes.filter_selection, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of filter_selection, or a LinearLayout holding all 18 ids somewhere
   * below it.
   */
  @NonNull
  public static FilterSelectionBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // On a break, control jumps past the return to the throw after the block, and id still holds
    // the id of the lookup that failed.
    missingId: {
      // id is set before each lookup so that it always names the view being searched for. The
      // lookups run in field order, so only the first missing view is reported.
      id = ResourceIds.ViewIdRes.hazards_checkbox;
      // findChildViewById searches the views under rootView by id and returns null if none
      // matches.
      CheckBox hazardsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (hazardsCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.hazards_layout;
      LinearLayout hazardsLayout = ViewBindings.findChildViewById(rootView, id);
      // For example, if hazards_checkbox is found but hazards_layout is not, the break happens
      // here with id equal to hazards_layout.
      if (hazardsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.live_victims_checkbox;
      CheckBox liveVictimsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (liveVictimsCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.live_victims_layout;
      LinearLayout liveVictimsLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveVictimsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.my_markers_checkbox;
      CheckBox myMarkersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myMarkersCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.my_markers_layout;
      LinearLayout myMarkersLayout = ViewBindings.findChildViewById(rootView, id);
      if (myMarkersLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.my_team_marker_checkbox;
      CheckBox myTeamMarkerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myTeamMarkerCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.my_team_marker_layout;
      LinearLayout myTeamMarkerLayout = ViewBindings.findChildViewById(rootView, id);
      if (myTeamMarkerLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.shelters_checkbox;
      CheckBox sheltersCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (sheltersCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.shelters_layout;
      LinearLayout sheltersLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheltersLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.structures_checkbox;
      CheckBox structuresCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (structuresCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.structures_layout;
      LinearLayout structuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (structuresLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.unresolved_requests_checkbox;
      CheckBox unresolvedRequestsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedRequestsCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.unresolved_requests_layout;
      LinearLayout unresolvedRequestsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unresolvedRequestsLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicles_checkbox;
      CheckBox vehiclesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.vehicles_layout;
      LinearLayout vehiclesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.victim_fatality_checkbox;
      CheckBox victimFatalityCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (victimFatalityCheckbox == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.victim_fatality_layout;
      LinearLayout victimFatalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (victimFatalityLayout == null) {
        break missingId;
      }

      // The result is built only at this point, when all 18 locals are known to be non-null.
      return new FilterSelectionBinding2((LinearLayout) rootView, hazardsCheckbox, hazardsLayout,
          liveVictimsCheckbox, liveVictimsLayout, myMarkersCheckbox, myMarkersLayout,
          myTeamMarkerCheckbox, myTeamMarkerLayout, sheltersCheckbox, sheltersLayout,
          structuresCheckbox, structuresLayout, unresolvedRequestsCheckbox, unresolvedRequestsLayout,
          vehiclesCheckbox, vehiclesLayout, victimFatalityCheckbox, victimFatalityLayout);
    }
    // getResourceName returns the id in package:type/entry form, for example a value ending in
    // id/hazards_layout. It throws Resources.NotFoundException if the id is not known to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than returning null, so callers never get a
    // binding that is partly filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
