/*
 * Holds the pager and its tab strip from the markers and filters layout. inflate builds the layout
 * and hands it to bind, which looks up both children and fails with a NullPointerException naming
 * the first id it cannot find.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.util.view.ViewPager2Tabs;

/**
 * Typed handles into the markers_and_filters_new layout: the tab bar and the pager it drives.
 */
public final class MarkersAndFiltersBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ViewPager2Tabs tabs;

  private MarkersAndFiltersBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull ViewPager2Tabs tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkersAndFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkersAndFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params; the root is added
    // afterwards when asked, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds.LayoutRes.markers_and_filters_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkersAndFiltersBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the message names the pager or the tabs,
    // whichever was missing first.
    int id;
    missingId: {
      id = ResourceIds.ViewIdRes.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.tabs;
      ViewPager2Tabs tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new MarkersAndFiltersBinding((LinearLayout) rootView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
