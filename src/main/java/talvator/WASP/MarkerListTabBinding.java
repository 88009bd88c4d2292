/*
 * Holds the views of the marker list tab so callers use typed fields instead of id lookups. Both
 * inflate overloads build the layout and pass it to bind. bind finds each required child by id,
 * wraps the nested data package icon in its own binding and casts the root to MarkerListTab. A
 * missing child stops binding with a NullPointerException naming that id, so a layout change that
 * drops or renames a view fails when the tab is built rather than later.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.placement.MarkerListTab;
import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Typed handles into the marker_list_tab layout, the same views the legacy MarkerListTab looks up
 * by id: the area button adds an area filter, the type button opens the filter selection and the
 * clear button refreshes.
 */
public final class MarkerListTabBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it, so the layout root must be a MarkerListTab or bind
   * throws ClassCastException.
   */
  @NonNull
  private final MarkerListTab rootView;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final ImageView distanceSortButton;

  @NonNull
  public final ImageView timeSortButton;

  @NonNull
  public final ExpandableListView markerList;

  @NonNull
  public final Button addMarkerButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button refreshButton;

  /**
   * Binding of the included list_datapackage_icon view, built by DataPackageIconBinding.bind
   * during bind.
   */
  @NonNull
  public final DataPackageIconBinding pollingIndicator;

  private MarkerListTabBinding(@NonNull MarkerListTab rootView, @NonNull TextView filterTitle,
      @NonNull ImageView distanceSortButton, @NonNull ImageView timeSortButton,
      @NonNull ExpandableListView markerList, @NonNull Button addMarkerButton,
      @NonNull Button filterButton, @NonNull Button refreshButton,
      @NonNull DataPackageIconBinding pollingIndicator) {
    this.rootView = rootView;
    this.filterTitle = filterTitle;
    this.distanceSortButton = distanceSortButton;
    this.timeSortButton = timeSortButton;
    this.markerList = markerList;
    this.addMarkerButton = addMarkerButton;
    this.filterButton = filterButton;
    this.refreshButton = refreshButton;
    this.pollingIndicator = pollingIndicator;
  }

  @Override
  @NonNull
  public MarkerListTab getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the root is added by hand below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.marker_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerListTabBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so on any break it holds the id of the first view in the
    // order below that was not found.
    int id;
    // Any lookup that comes back null breaks out of this block to the throw; only a full set of
    // views reaches the return.
    missingId: {
      id = ResourceIds.ViewIdRes.all_name;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.sort_by_distance;
      ImageView distanceSortButton = ViewBindings.findChildViewById(rootView, id);
      if (distanceSortButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.sort_by_time;
      ImageView timeSortButton = ViewBindings.findChildViewById(rootView, id);
      if (timeSortButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.expandableListView;
      ExpandableListView markerList = ViewBindings.findChildViewById(rootView, id);
      if (markerList == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.list_area_button;
      Button addMarkerButton = ViewBindings.findChildViewById(rootView, id);
      if (addMarkerButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.list_type_button;
      Button filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.list_clear_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.list_datapackage_icon;
      // Looked up as a plain View because only its nested binding is kept.
      View pollingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pollingIndicator == null) {
        break missingId;
      }
      DataPackageIconBinding binding_pollingIndicator = DataPackageIconBinding.bind(pollingIndicator);

      return new MarkerListTabBinding((MarkerListTab) rootView, filterTitle, distanceSortButton,
          timeSortButton, markerList, addMarkerButton, filterButton, refreshButton,
          binding_pollingIndicator);
    }
    // Resources.getResourceName gives the full package:type/name of the id, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
