/*
 * Holds typed references to the views of the shelter quick-edit layout so callers can reach its
 * counters, icons, notes editor and state spinner without repeated lookups. The inflate methods
 * inflate the layout resource and pass its root to bind. bind looks up each required view by id
 * inside that root and either builds the binding from all of them or throws, naming the first id
 * it could not find. The constructor is private, so instances come only from bind, and all fields
 * are final, so a binding stays tied to the one view tree it was built from.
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

import com.galdetix.android.gui.PluginSpinner;

public final class ShelterQuickEditBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The four counter text views are found by the four counter ids in bind and sit alongside the
     * four victim icon views declared further down.
     */
    @NonNull
    public final TextView confirmedFatalVictimCounter;

    @NonNull
    public final TextView confirmedVictimCounter;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView placementIcon;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final LinearLayout notesContentLayout;

    /**
     * The only EditText the binding exposes, so any text the user types into the notes area is
     * read back through this field.
     */
    @NonNull
    public final EditText notesText;

    @NonNull
    public final TextView notesTitle;

    @NonNull
    public final TextView potentialFatalVictimCounter;

    @NonNull
    public final TextView potentialVictimCounter;

    @NonNull
    public final ImageView victimConfirmedIcon;

    @NonNull
    public final ImageView victimFatalConfirmedIcon;

    @NonNull
    public final ImageView victimFatalPotentialIcon;

    @NonNull
    public final ImageView victimPotentialIcon;

    @NonNull
    public final TextView victimTitle;

    @NonNull
    public final LinearLayout victimsLayout;

    /**
     * The lookup in bind is generic, so the assignment to this type inserts a cast: if the view
     * under this id were of another class, bind would fail with ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final PluginSpinner stateSpinner;

    /**
     * bind has already rejected null for every child view before calling this, so the arguments
     * are stored without further checks.
     */
    private ShelterQuickEditBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView confirmedFatalVictimCounter,
            @NonNull TextView confirmedVictimCounter,
            @NonNull LinearLayout detailsLayout,
            @NonNull ImageView placementIcon,
            @NonNull LinearLayout iconLayout,
            @NonNull LinearLayout notesContentLayout,
            @NonNull EditText notesText,
            @NonNull TextView notesTitle,
            @NonNull TextView potentialFatalVictimCounter,
            @NonNull TextView potentialVictimCounter,
            @NonNull ImageView victimConfirmedIcon,
            @NonNull ImageView victimFatalConfirmedIcon,
            @NonNull ImageView victimFatalPotentialIcon,
            @NonNull ImageView victimPotentialIcon,
            @NonNull TextView victimTitle,
            @NonNull LinearLayout victimsLayout,
            @NonNull PluginSpinner stateSpinner
    ) {
        this.rootLayout = rootLayout;
        this.confirmedFatalVictimCounter = confirmedFatalVictimCounter;
        this.confirmedVictimCounter = confirmedVictimCounter;
        this.detailsLayout = detailsLayout;
        this.placementIcon = placementIcon;
        this.iconLayout = iconLayout;
        this.notesContentLayout = notesContentLayout;
        this.notesText = notesText;
        this.notesTitle = notesTitle;
        this.potentialFatalVictimCounter = potentialFatalVictimCounter;
        this.potentialVictimCounter = potentialVictimCounter;
        this.victimConfirmedIcon = victimConfirmedIcon;
        this.victimFatalConfirmedIcon = victimFatalConfirmedIcon;
        this.victimFatalPotentialIcon = victimFatalPotentialIcon;
        this.victimPotentialIcon = victimPotentialIcon;
        this.victimTitle = victimTitle;
        this.victimsLayout = victimsLayout;
        this.stateSpinner = stateSpinner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not resolved against any
     * container and the view is attached nowhere.
     */
    @NonNull
    public static ShelterQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShelterQuickEditBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout params; attaching is done
        // separately below.
        final View root = inflater.inflate(com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes.shelter_quick_edit_content, parent, false);
        // attachToParent may only be true when parent is non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the subtree of rootView for each required id and requires all seventeen child views
     * to be present; nothing is created, only existing views are collected.
     */
    @NonNull
    public static ShelterQuickEditBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed and can be named in the exception below.
        int id;
        // Each lookup breaks out with the id of the first missing view
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the earliest
            // is reported: if both the notes text and the state spinner are absent, the message
            // names the notes text id.
            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_cnf_ftl_vic_counter;
            final TextView confirmedFatalVictimCounter = ViewBindings.findChildViewById(rootView, id);
            if (confirmedFatalVictimCounter == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_cnf_vic_counter;
            final TextView confirmedVictimCounter = ViewBindings.findChildViewById(rootView, id);
            if (confirmedVictimCounter == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_details_layout;
            final LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_icon;
            final ImageView placementIcon = ViewBindings.findChildViewById(rootView, id);
            if (placementIcon == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_icon_layout;
            final LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_notes_content_layout;
            final LinearLayout notesContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesContentLayout == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_notes_text;
            final EditText notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_notes_title;
            final TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
            if (notesTitle == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_pot_ftl_vic_counter;
            final TextView potentialFatalVictimCounter = ViewBindings.findChildViewById(rootView, id);
            if (potentialFatalVictimCounter == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_pot_vic_counter;
            final TextView potentialVictimCounter = ViewBindings.findChildViewById(rootView, id);
            if (potentialVictimCounter == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victim_confirmed_icon;
            final ImageView victimConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimConfirmedIcon == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victim_fatal_confirmed_icon;
            final ImageView victimFatalConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimFatalConfirmedIcon == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victim_fatal_potential_icon;
            final ImageView victimFatalPotentialIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimFatalPotentialIcon == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victim_potential_icon;
            final ImageView victimPotentialIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimPotentialIcon == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victim_title;
            final TextView victimTitle = ViewBindings.findChildViewById(rootView, id);
            if (victimTitle == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_placement_victims_layout;
            final LinearLayout victimsLayout = ViewBindings.findChildViewById(rootView, id);
            if (victimsLayout == null) {
                break missingId;
            }

            id = com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes.shelter_state_spinner;
            final PluginSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
            if (stateSpinner == null) {
                break missingId;
            }

            // Reached only when all seventeen child lookups returned non-null; the root itself is
            // cast rather than looked up, so a root of another view class fails here with
            // ClassCastException.
            return new ShelterQuickEditBinding(
                    (RelativeLayout) rootView,
                    confirmedFatalVictimCounter,
                    confirmedVictimCounter,
                    detailsLayout,
                    placementIcon,
                    iconLayout,
                    notesContentLayout,
                    notesText,
                    notesTitle,
                    potentialFatalVictimCounter,
                    potentialVictimCounter,
                    victimConfirmedIcon,
                    victimFatalConfirmedIcon,
                    victimFatalPotentialIcon,
                    victimPotentialIcon,
                    victimTitle,
                    victimsLayout,
                    stateSpinner
            );
        }

        // Converts the numeric id into its resource name so the message identifies the view;
        // getResourceName throws Resources.NotFoundException if the id has no name.
        final String idName = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, so callers that want to handle a missing view must
        // catch that type; the message is the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
}
