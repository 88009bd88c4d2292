/*
 * Binds the views of one request list row: inflate() creates the row layout and bind() looks up
 * seven child views by id, handing them to a private constructor that stores them as fields.
 * Callers read the public fields after inflate() or bind(), and getRoot() returns the row's
 * RelativeLayout root. If any required child is absent, bind() throws instead of returning a
 * partial binding.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.ResourceIds;

public final class RequestListItemBinding implements ViewBinding {
  /**
   * Root passed to bind(); it must be a RelativeLayout because bind() casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView requestItemIcon;

  @NonNull
  public final Button requestItemResolveButton;

  @NonNull
  public final LinearLayout requestItemResolvedLayout;

  @NonNull
  public final TextView requestItemResolvedText;

  @NonNull
  public final LinearLayout requestItemTextLayout;

  @NonNull
  public final TextView requestItemTime;

  @NonNull
  public final TextView requestItemTitle;

  /**
   * Private: instances come only from bind(), which has already checked every view for null.
   */
  private RequestListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView requestItemIcon, @NonNull Button requestItemResolveButton,
      @NonNull LinearLayout requestItemResolvedLayout, @NonNull TextView requestItemResolvedText,
      @NonNull LinearLayout requestItemTextLayout, @NonNull TextView requestItemTime,
      @NonNull TextView requestItemTitle) {
    this.rootView = rootView;
    this.requestItemIcon = requestItemIcon;
    this.requestItemResolveButton = requestItemResolveButton;
    this.requestItemResolvedLayout = requestItemResolvedLayout;
    this.requestItemResolvedText = requestItemResolvedText;
    this.requestItemTextLayout = requestItemTextLayout;
    this.requestItemTime = requestItemTime;
    this.requestItemTitle = requestItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view manually, so parent must be
    // non-null when attachToParent is true; with a parent but false, the parent only supplies
    // layout parameters.
    View root = inflater.inflate(ResourceIds.LayoutRes.request_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws after the row is already in parent.
    return bind(root);
  }

  /**
   * Looks up each child in order inside the labeled block; the first missing one breaks out,
   * skipping the constructor, with id still naming that view.
   */
  @NonNull
  public static RequestListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, the code after the block reports exactly
      // the view that failed.
      id = ResourceIds.ViewIdRes.request_item_icon;
      ImageView requestItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestItemIcon == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_resolve_button;
      Button requestItemResolveButton = ViewBindings.findChildViewById(rootView, id);
      if (requestItemResolveButton == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_resolved_layout;
      LinearLayout requestItemResolvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestItemResolvedLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_resolved_text;
      TextView requestItemResolvedText = ViewBindings.findChildViewById(rootView, id);
      if (requestItemResolvedText == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_text_layout;
      LinearLayout requestItemTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestItemTextLayout == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_time;
      TextView requestItemTime = ViewBindings.findChildViewById(rootView, id);
      if (requestItemTime == null) {
        break missingId;
      }

      id = ResourceIds.ViewIdRes.request_item_title;
      TextView requestItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestItemTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new RequestListItemBinding((RelativeLayout) rootView, requestItemIcon,
          requestItemResolveButton, requestItemResolvedLayout, requestItemResolvedText,
          requestItemTextLayout, requestItemTime, requestItemTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message; for example a
    // missing time view reports the name of request_item_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view instead of returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
