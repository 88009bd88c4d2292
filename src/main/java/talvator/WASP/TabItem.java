/*
 * Builds one tab for ViewPager2Tabs and keeps its binding. The constructor inflates the
 * view_pager_tab layout detached and binds its title at once, so a layout without tab_title fails
 * with a NullPointerException while the tab is created. Callers set the title text and the
 * selected flag through this wrapper or reach the views through getBinding.
 */
package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * One tab of ViewPager2Tabs, inflated from view_pager_tab with the given context.
 */
public final class TabItem {

  @NonNull
  private final ViewPagerTabBinding binding;

  public TabItem(@NonNull Context context) {
    // Inflated with no parent, so the tab is created detached.
    binding = ViewPagerTabBinding.bind(
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.view_pager_tab, null, false));
  }

  @NonNull
  public ViewPagerTabBinding getBinding() {
    return binding;
  }

  /**
   * Selection is set on the root, which passes it on to the title.
   */
  public void setSelected(boolean selected) {
    binding.getRoot().setSelected(selected);
  }

  public void _setText(String text) {
    binding.tabTitle.setText(text);
  }

  /**
   * Typed handle on view_pager_tab: a LinearLayout root holding the tab_title text view.
   */
  public static final class ViewPagerTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tabTitle;

    private ViewPagerTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tabTitle) {
      this.rootView = rootView;
      this.tabTitle = tabTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewPagerTabBinding bind(@NonNull View rootView) {
      int id = ResourceIds.ViewIdRes.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // The cast requires the layout root to be a LinearLayout.
      return new ViewPagerTabBinding((LinearLayout) rootView, tabTitle);
    }
  }
}
