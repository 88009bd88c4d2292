/*
 * Gives typed access to the views of the victim_dashboard_info_tab layout, whose root is a
 * VictimInfoTab. The inflate overloads build the layout and pass its root to bind. Bind looks up
 * eighteen required children one by one, casts the root, and only then calls the private
 * constructor with all twenty references. The root appears twice, as the private rootView returned
 * by getRoot and as the public tab field. If any child is missing, bind throws a
 * NullPointerException naming that child's id, so callers receive either a complete binding or an
 * exception.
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

import com.galdetix.android.wasp.dashboard.VictimInfoTab;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;

/**
 * Implements ViewBinding by exposing the inflated VictimInfoTab as its root and each named child
 * as a final public field.
 */
public final class VictimInfoTabBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same VictimInfoTab object as tab.
     */
    @NonNull
    private final VictimInfoTab rootView;

    @NonNull
    public final LinearLayout detailsHitbox;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button gotoObjectButton;

    @NonNull
    public final LinearLayout lastUpdateLayout;

    @NonNull
    public final TextView lastUpdated;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final LinearLayout locationLayout;

    @NonNull
    public final LinearLayout objectLocationLayout;

    @NonNull
    public final TextView objectLocationSubtitle;

    @NonNull
    public final TextView objectLocationTitle;

    /**
     * Filled from the root view itself by a cast, not from an id lookup.
     */
    @NonNull
    public final VictimInfoTab tab;

    @NonNull
    public final LinearLayout tabButtonsLayout;

    @NonNull
    public final LinearLayout tabDetailsLayout;

    @NonNull
    public final LinearLayout tabTopLayout;

    @NonNull
    public final Button updateStatusButton;

    @NonNull
    public final Button locationButton;

    @NonNull
    public final LinearLayout locationHitbox;

    @NonNull
    public final TextView rescueStatusTitle;

    /**
     * Private so every instance comes from bind, which supplies these references only after every
     * lookup has found its view.
     */
    private VictimInfoTabBinding(@NonNull VictimInfoTab rootView,
            @NonNull LinearLayout detailsHitbox, @NonNull TextView detailsText,
            @NonNull Button editButton, @NonNull Button gotoObjectButton,
            @NonNull LinearLayout lastUpdateLayout, @NonNull TextView lastUpdated,
            @NonNull ImageView locationIcon, @NonNull LinearLayout locationLayout,
            @NonNull LinearLayout objectLocationLayout,
            @NonNull TextView objectLocationSubtitle,
            @NonNull TextView objectLocationTitle, @NonNull VictimInfoTab tab,
            @NonNull LinearLayout tabButtonsLayout, @NonNull LinearLayout tabDetailsLayout,
            @NonNull LinearLayout tabTopLayout, @NonNull Button updateStatusButton,
            @NonNull Button locationButton, @NonNull LinearLayout locationHitbox,
            @NonNull TextView rescueStatusTitle) {
        this.rootView = rootView;
        this.detailsHitbox = detailsHitbox;
        this.detailsText = detailsText;
        this.editButton = editButton;
        this.gotoObjectButton = gotoObjectButton;
        this.lastUpdateLayout = lastUpdateLayout;
        this.lastUpdated = lastUpdated;
        this.locationIcon = locationIcon;
        this.locationLayout = locationLayout;
        this.objectLocationLayout = objectLocationLayout;
        this.objectLocationSubtitle = objectLocationSubtitle;
        this.objectLocationTitle = objectLocationTitle;
        this.tab = tab;
        this.tabButtonsLayout = tabButtonsLayout;
        this.tabDetailsLayout = tabDetailsLayout;
        this.tabTopLayout = tabTopLayout;
        this.updateStatusButton = updateStatusButton;
        this.locationButton = locationButton;
        this.locationHitbox = locationHitbox;
        this.rescueStatusTitle = rescueStatusTitle;
    }

    @Override
    @NonNull
    public VictimInfoTab getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflated root receives no layout parameters from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static VictimInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VictimInfoTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated VictimInfoTab itself;
        // parent, if present, only supplies layout parameters.
        View root = inflater.inflate(com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes.victim_dashboard_info_tab, parent, false);
        // Attaching happens here instead of in inflate, so a true attachToParent with a null
        // parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind receives the inflated root, never parent, so getRoot returns the tab even when it
        // was attached.
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, but the view must be a VictimInfoTab containing all
     * eighteen required ids, or this throws.
     */
    @NonNull
    public static VictimInfoTabBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Id is updated before every lookup, so after a break it still holds the id whose view was
        // not found.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first in
            // the sequence is reported.
            id = ViewIdRes.victim_info_details_hitbox;
            LinearLayout detailsHitbox = ViewBindings.findChildViewById(rootView, id);
            if (detailsHitbox == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_details_text;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_edit_button;
            Button editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_goto_object_button;
            Button gotoObjectButton = ViewBindings.findChildViewById(rootView, id);
            if (gotoObjectButton == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_last_update_layout;
            LinearLayout lastUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdateLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_last_updated;
            TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdated == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_location_icon;
            ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_location_layout;
            LinearLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
            if (locationLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_object_location_layout;
            LinearLayout objectLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (objectLocationLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_object_location_subtitle;
            TextView objectLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (objectLocationSubtitle == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_object_location_title;
            TextView objectLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (objectLocationTitle == null) {
                break missingId;
            }

            // The cast sits between lookups; a root of the wrong type throws ClassCastException
            // here, but only after the first eleven children were found.
            VictimInfoTab tab = (VictimInfoTab) rootView;

            id = ViewIdRes.victim_info_tab_buttons_layout;
            LinearLayout tabButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabButtonsLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_tab_details_layout;
            LinearLayout tabDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabDetailsLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_tab_top_layout;
            LinearLayout tabTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabTopLayout == null) {
                break missingId;
            }

            id = ViewIdRes.victim_info_update_status;
            Button updateStatusButton = ViewBindings.findChildViewById(rootView, id);
            if (updateStatusButton == null) {
                break missingId;
            }

            id = ViewIdRes.victim_location_button;
            Button locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = ViewIdRes.victim_location_hitbox;
            LinearLayout locationHitbox = ViewBindings.findChildViewById(rootView, id);
            if (locationHitbox == null) {
                break missingId;
            }

            id = ViewIdRes.victim_rescue_status_title;
            TextView rescueStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (rescueStatusTitle == null) {
                break missingId;
            }

            // RootView is cast again for the constructor, so rootView and tab end up as the same
            // object.
            return new VictimInfoTabBinding((VictimInfoTab) rootView, detailsHitbox, detailsText,
                    editButton, gotoObjectButton, lastUpdateLayout, lastUpdated, locationIcon,
                    locationLayout, objectLocationLayout, objectLocationSubtitle,
                    objectLocationTitle, tab, tabButtonsLayout, tabDetailsLayout, tabTopLayout,
                    updateStatusButton, locationButton, locationHitbox, rescueStatusTitle);
        }
        // Example: if victim_info_last_updated is missing, the first five lookups succeed, the
        // sixth breaks out, and the message ends with that id's resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with an exception rather than returning null, so callers never have to check the
        // result for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
