/*
 * Holds typed references to the views of the generic_quick_edit_content layout: a RelativeLayout
 * root and five children for a hazard icon and layout and for the notes content, text and title.
 * Both inflate methods inflate that layout and pass the root to bind, which looks each child up by
 * id in a fixed order and builds the binding only when all five are found. The first missing view
 * ends the search and raises a NullPointerException naming the missing resource.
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

import com.galdetix.android.wasp.plugin.R;

@SuppressWarnings("ALL")
public final class GenericQuickEditBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, the one method ViewBinding declares.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView placementHazardIcon;

    @NonNull
    public final LinearLayout placementHazardLayout;

    @NonNull
    public final LinearLayout placementNotesContentLayout;

    @NonNull
    public final EditText placementNotesText;

    @NonNull
    public final TextView placementNotesTitle;

    private GenericQuickEditBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ImageView placementHazardIcon,
                                    @NonNull LinearLayout placementHazardLayout,
                                    @NonNull LinearLayout placementNotesContentLayout,
                                    @NonNull EditText placementNotesText,
                                    @NonNull TextView placementNotesTitle) {
        this.rootView = rootView;
        this.placementHazardIcon = placementHazardIcon;
        this.placementHazardLayout = placementHazardLayout;
        this.placementNotesContentLayout = placementNotesContentLayout;
        this.placementNotesText = placementNotesText;
        this.placementNotesTitle = placementNotesTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericQuickEditBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the parent, when given, still supplies layout params, and
        // attachment is done separately below.
        View root = inflater.inflate(R.layout.generic_quick_edit_content, parent, false);
        // When attachToParent is true the caller must pass a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericQuickEditBinding bind(@NonNull View rootView) {
        // Holds the id of the last lookup, so after a break it names the view that was not found.
        int id;
        // Any break from this labeled block skips the return and falls through to the error below.
        missingId: {
            id = R.id.placement_hazard_icon;
            ImageView placementHazardIcon = ViewBindings.findChildViewById(rootView, id);
            if (placementHazardIcon == null) {
                break missingId;
            }

            id = R.id.placement_hazard_layout;
            LinearLayout placementHazardLayout = ViewBindings.findChildViewById(rootView, id);
            if (placementHazardLayout == null) {
                break missingId;
            }

            id = R.id.placement_notes_content_layout;
            LinearLayout placementNotesContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (placementNotesContentLayout == null) {
                break missingId;
            }

            id = R.id.placement_notes_text;
            EditText placementNotesText = ViewBindings.findChildViewById(rootView, id);
            if (placementNotesText == null) {
                break missingId;
            }

            id = R.id.placement_notes_title;
            TextView placementNotesTitle = ViewBindings.findChildViewById(rootView, id);
            if (placementNotesTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other view type fails this cast with a
            // ClassCastException.
            return new GenericQuickEditBinding((RelativeLayout) rootView, placementHazardIcon,
                    placementHazardLayout, placementNotesContentLayout, placementNotesText,
                    placementNotesTitle);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
