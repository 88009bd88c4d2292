/*
 * Binds the structure dashboard search layout, whose root must be a StructureSearchInterface, to
 * typed references for its twenty-one required child views. The inflate overloads inflate the
 * layout and delegate to bind. bind looks up each child by resource ID and stops at the first one
 * that is absent, throwing with that ID's resource name; otherwise it passes every view to the
 * private constructor. All fields are final and public, so after construction callers read the
 * views directly and the binding holds no other state.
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

import com.galdetix.android.wasp.dashboard.StructureSearchInterface;
import com.galdetix.android.wasp.plugin.ResourceIds;

/** View binding for the structure dashboard search interface layout. */
public final class StructureSearchBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as the concrete StructureSearchInterface type
     * rather than a plain View.
     */
    @NonNull private final StructureSearchInterface root;

    /**
     * Each child field is assigned once in the constructor from the matching lookup in bind, and
     * none is null once bind has succeeded.
     */
    @NonNull public final LinearLayout bottomButtons;

    @NonNull public final LinearLayout hazardLayout;

    @NonNull public final LinearLayout endedLayout;

    @NonNull public final LinearLayout startedLayout;

    @NonNull public final LinearLayout victimLayout;

    @NonNull public final RelativeLayout xLayout;

    @NonNull public final Button enterButton;
    @NonNull public final Button exitButton;
    @NonNull public final Button newButton;

    @NonNull public final ImageView xImage;
    @NonNull public final ImageView partialCircle;
    @NonNull public final ImageView hazardImage;

    @NonNull public final TextView startedText;
    @NonNull public final TextView hazardText;
    @NonNull public final TextView endedText;
    @NonNull public final TextView fatalityVictimText;
    @NonNull public final TextView livingVictimText;
    @NonNull public final TextView victimText;

    /** Tab buttons of the structure search. */
    @NonNull public final Button structureTabButton;
    @NonNull public final Button requestTabButton;
    @NonNull public final Button victimTabButton;

    /**
     * Parameter order must match the argument order of the call at the end of bind; most arguments
     * share a type with several others, so swapping two of the same type would still compile and
     * bind the wrong view.
     */
    private StructureSearchBinding(
            @NonNull StructureSearchInterface rootView,
            @NonNull TextView structure_fatality_victim_text,
            @NonNull TextView structure_living_victim_text,
            @NonNull LinearLayout structure_search_bottom_buttons,
            @NonNull LinearLayout structure_search_ended_layout,
            @NonNull TextView structure_search_ended_text,
            @NonNull Button structure_search_enter_button,
            @NonNull Button structure_search_exit_button,
            @NonNull ImageView structure_search_hazard_image,
            @NonNull LinearLayout structure_search_hazard_layout,
            @NonNull TextView structure_search_hazard_text,
            @NonNull Button structure_search_new_button,
            @NonNull ImageView structure_search_partial_circle,
            @NonNull Button structure_search_request_tab_button,
            @NonNull LinearLayout structure_search_started_layout,
            @NonNull TextView structure_search_started_text,
            @NonNull Button structure_search_structure_tab_button,
            @NonNull LinearLayout structure_search_victim_layout,
            @NonNull Button structure_search_victim_tab_button,
            @NonNull TextView structure_search_victim_text,
            @NonNull ImageView structure_search_x_image,
            @NonNull RelativeLayout structure_search_x_layout) {
        // Each snake_case parameter is stored in the field with the shorter name, for example
        // structure_search_x_layout into xLayout.
        this.root = rootView;
        this.fatalityVictimText = structure_fatality_victim_text;
        this.livingVictimText = structure_living_victim_text;
        this.bottomButtons = structure_search_bottom_buttons;
        this.endedLayout = structure_search_ended_layout;
        this.endedText = structure_search_ended_text;
        this.enterButton = structure_search_enter_button;
        this.exitButton = structure_search_exit_button;
        this.hazardImage = structure_search_hazard_image;
        this.hazardLayout = structure_search_hazard_layout;
        this.hazardText = structure_search_hazard_text;
        this.newButton = structure_search_new_button;
        this.partialCircle = structure_search_partial_circle;
        this.requestTabButton = structure_search_request_tab_button;
        this.startedLayout = structure_search_started_layout;
        this.startedText = structure_search_started_text;
        this.structureTabButton = structure_search_structure_tab_button;
        this.victimLayout = structure_search_victim_layout;
        this.victimTabButton = structure_search_victim_tab_button;
        this.victimText = structure_search_victim_text;
        this.xImage = structure_search_x_image;
        this.xLayout = structure_search_x_layout;
    }

    /**
     * Returns the same view that was passed to bind, typed as StructureSearchInterface.
     */
    @Override
    @NonNull
    public StructureSearchInterface getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static StructureSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StructureSearchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that parent only supplies layout params; attaching
        // happens below through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(ResourceIds.LayoutRes.structure_dashboard_search_interface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the inflated structure search layout, since every required child is
     * searched for beneath it.
     */
    @NonNull
    public static StructureSearchBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path
        // with id still holding the ID that failed; for example, if hazard_image and x_layout are
        // both absent, hazard_image is reported because it is checked earlier.
        missingId: {
            id = ResourceIds.ViewIdRes.structure_fatality_victim_text;
            // findChildViewById is generic, so a view that carries this ID but has a different
            // class throws ClassCastException on assignment instead of being reported as missing.
            TextView structure_fatality_victim_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_fatality_victim_text == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_living_victim_text;
            TextView structure_living_victim_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_living_victim_text == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of ID name, and that order fixes which missing
            // view is reported first.
            id = ResourceIds.ViewIdRes.structure_search_bottom_buttons;
            LinearLayout structure_search_bottom_buttons = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_bottom_buttons == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_ended_layout;
            LinearLayout structure_search_ended_layout = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_ended_layout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_ended_text;
            TextView structure_search_ended_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_ended_text == null) {
                break missingId;
            }

            // The enter, exit and new buttons feed enterButton, exitButton and newButton; new is
            // checked later, after the hazard views, because the order follows the ID names.
            id = ResourceIds.ViewIdRes.structure_search_enter_button;
            Button structure_search_enter_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_enter_button == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_exit_button;
            Button structure_search_exit_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_exit_button == null) {
                break missingId;
            }

            // The hazard image, layout and text IDs populate hazardImage, hazardLayout and
            // hazardText.
            id = ResourceIds.ViewIdRes.structure_search_hazard_image;
            ImageView structure_search_hazard_image = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_hazard_image == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_hazard_layout;
            LinearLayout structure_search_hazard_layout = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_hazard_layout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_hazard_text;
            TextView structure_search_hazard_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_hazard_text == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_new_button;
            Button structure_search_new_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_new_button == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_partial_circle;
            ImageView structure_search_partial_circle = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_partial_circle == null) {
                break missingId;
            }

            // The request, structure and victim tab buttons are looked up at different points,
            // each where its ID name falls alphabetically.
            id = ResourceIds.ViewIdRes.structure_search_request_tab_button;
            Button structure_search_request_tab_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_request_tab_button == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_started_layout;
            LinearLayout structure_search_started_layout = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_started_layout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_started_text;
            TextView structure_search_started_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_started_text == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_structure_tab_button;
            Button structure_search_structure_tab_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_structure_tab_button == null) {
                break missingId;
            }

            // victimLayout and victimText come from these IDs, while fatalityVictimText and
            // livingVictimText come from the two IDs checked first, whose names lack the search
            // prefix.
            id = ResourceIds.ViewIdRes.structure_search_victim_layout;
            LinearLayout structure_search_victim_layout = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_victim_layout == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_victim_tab_button;
            Button structure_search_victim_tab_button = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_victim_tab_button == null) {
                break missingId;
            }

            id = ResourceIds.ViewIdRes.structure_search_victim_text;
            TextView structure_search_victim_text = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_victim_text == null) {
                break missingId;
            }

            // xImage and xLayout are checked last because their IDs sort after every other name in
            // the set.
            id = ResourceIds.ViewIdRes.structure_search_x_image;
            ImageView structure_search_x_image = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_x_image == null) {
                break missingId;
            }

            // This is the last lookup; once it succeeds every local is non-null and control
            // reaches the return, so the code after the block runs only after a break.
            id = ResourceIds.ViewIdRes.structure_search_x_layout;
            RelativeLayout structure_search_x_layout = ViewBindings.findChildViewById(rootView, id);
            if (structure_search_x_layout == null) {
                break missingId;
            }

            // The cast of rootView comes only after all twenty-one lookups succeed, so a missing
            // child is reported before a wrong root type is.
            return new StructureSearchBinding(
                    (StructureSearchInterface) rootView,
                    structure_fatality_victim_text,
                    structure_living_victim_text,
                    structure_search_bottom_buttons,
                    structure_search_ended_layout,
                    structure_search_ended_text,
                    structure_search_enter_button,
                    structure_search_exit_button,
                    structure_search_hazard_image,
                    structure_search_hazard_layout,
                    structure_search_hazard_text,
                    structure_search_new_button,
                    structure_search_partial_circle,
                    structure_search_request_tab_button,
                    structure_search_started_layout,
                    structure_search_started_text,
                    structure_search_structure_tab_button,
                    structure_search_victim_layout,
                    structure_search_victim_tab_button,
                    structure_search_victim_text,
                    structure_search_x_image,
                    structure_search_x_layout);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the view rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partial binding is ever returned: callers get either a complete
        // binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
