/*
 * Holds typed references to a RelativeLayout root and thirteen child views: counters, icons,
 * titles, two containers and a notes editor. Callers either pass an already inflated view to bind,
 * or call inflate, which inflates the layout and then delegates to bind. bind looks up each child
 * by ID in a fixed order and builds an instance only when every lookup succeeds. The first absent
 * view aborts with a NullPointerException naming its ID. Once built, an instance's fields never
 * change.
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

// View binding for the generic_victim_quick_edit_content layout
public final class VictimQuickEditBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from ID generic_placement_cnf_ftl_vic_counter; each field's ID differs in wording from
     * its name, so check bind before renaming either.
     */
    @NonNull
    public final TextView ftlConfirmedVictimCount;

    @NonNull
    public final TextView confirmedVictimCount;

    @NonNull
    public final LinearLayout notesContentLayout;

    /**
     * The only editable view here; bound from generic_placement_notes_text.
     */
    @NonNull
    public final EditText notesText;

    @NonNull
    public final TextView notesTitle;

    @NonNull
    public final TextView potentialFtlVictimCount;

    @NonNull
    public final TextView potentialVictimCount;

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
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private VictimQuickEditBinding(
                @NonNull RelativeLayout rootView,
                @NonNull TextView ftlConfirmedVictimCount,
                @NonNull TextView confirmedVictimCount,
                @NonNull LinearLayout notesContentLayout,
                @NonNull EditText notesText,
                @NonNull TextView notesTitle,
                @NonNull TextView potentialFtlVictimCount,
                @NonNull TextView potentialVictimCount,
                @NonNull ImageView victimConfirmedIcon,
                @NonNull ImageView victimFatalConfirmedIcon,
                @NonNull ImageView victimFatalPotentialIcon,
                @NonNull ImageView victimPotentialIcon,
                @NonNull TextView victimTitle,
                @NonNull LinearLayout victimsLayout){
        this.rootView = rootView;
        this.ftlConfirmedVictimCount = ftlConfirmedVictimCount;
        this.confirmedVictimCount = confirmedVictimCount;
        this.notesContentLayout = notesContentLayout;
        this.notesText = notesText;
        this.notesTitle = notesTitle;
        this.potentialFtlVictimCount = potentialFtlVictimCount;
        this.potentialVictimCount = potentialVictimCount;
        this.victimConfirmedIcon = victimConfirmedIcon;
        this.victimFatalConfirmedIcon = victimFatalConfirmedIcon;
        this.victimFatalPotentialIcon = victimFatalPotentialIcon;
        this.victimPotentialIcon = victimPotentialIcon;
        this.victimTitle = victimTitle;
        this.victimsLayout = victimsLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the descendants of rootView through ViewBindings.findChildViewById; rootView itself
     * is cast, so a layout whose root is not a RelativeLayout throws ClassCastException.
     */
    @NonNull
    public static VictimQuickEditBinding bind(@NonNull View rootView) {

        // Declared outside the labeled block so the error path after it still holds the ID of the
        // lookup that failed.
        int id;
        // Each lookup breaks out of this block on null, and the constructor call at its end runs
        // only when all thirteen views were found. For example, if the notes editor is absent, id
        // holds R.id.generic_placement_notes_text when the break runs, and the exception names
        // that resource.
        missingId: {
            id = R.id.generic_placement_cnf_ftl_vic_counter;
            TextView ftlConfirmedVictimCount = ViewBindings.findChildViewById(rootView, id);
            if (ftlConfirmedVictimCount == null) {
                break missingId;
            }

            id = R.id.generic_placement_cnf_vic_counter;
            TextView confirmedVictimCount = ViewBindings.findChildViewById(rootView, id);
            if (confirmedVictimCount == null) {
                break missingId;
            }

            id = R.id.generic_placement_notes_content_layout;
            LinearLayout notesContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (notesContentLayout == null) {
                break missingId;
            }

            id = R.id.generic_placement_notes_text;
            EditText notesText = ViewBindings.findChildViewById(rootView, id);
            if (notesText == null) {
                break missingId;
            }

            id = R.id.generic_placement_notes_title;
            TextView notesTitle = ViewBindings.findChildViewById(rootView, id);
            if (notesTitle == null) {
                break missingId;
            }

            id = R.id.generic_placement_pot_ftl_vic_counter;
            TextView potentialFtlVictimCount = ViewBindings.findChildViewById(rootView, id);
            if (potentialFtlVictimCount == null) {
                break missingId;
            }

            id = R.id.generic_placement_pot_vic_counter;
            TextView potentialVictimCount = ViewBindings.findChildViewById(rootView, id);
            if (potentialVictimCount == null) {
                break missingId;
            }

            id = R.id.generic_placement_victim_confirmed_icon;
            ImageView victimConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimConfirmedIcon == null) {
                break missingId;
            }

            id = R.id.generic_placement_victim_fatal_confirmed_icon;
            ImageView victimFatalConfirmedIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimFatalConfirmedIcon == null) {
                break missingId;
            }

            id = R.id.generic_placement_victim_fatal_potential_icon;
            ImageView victimFatalPotentialIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimFatalPotentialIcon == null) {
                break missingId;
            }

            id = R.id.generic_placement_victim_potential_icon;
            ImageView victimPotentialIcon = ViewBindings.findChildViewById(rootView, id);
            if (victimPotentialIcon == null) {
                break missingId;
            }

            id = R.id.generic_placement_victim_title;
            TextView victimTitle = ViewBindings.findChildViewById(rootView, id);
            if (victimTitle == null) {
                break missingId;
            }

            id = R.id.generic_placement_victims_layout;
            LinearLayout victimsLayout = ViewBindings.findChildViewById(rootView, id);
            if (victimsLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up because it is the view being bound.
            return new VictimQuickEditBinding(
                    (RelativeLayout) rootView,
                    ftlConfirmedVictimCount,
                    confirmedVictimCount,
                    notesContentLayout,
                    notesText,
                    notesTitle,
                    potentialFtlVictimCount,
                    potentialVictimCount,
                    victimConfirmedIcon,
                    victimFatalConfirmedIcon,
                    victimFatalPotentialIcon,
                    victimPotentialIcon,
                    victimTitle,
                    victimsLayout);
        }
        // Reached only through a break; getResourceName turns the failed integer ID into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A required child missing from the layout is reported as a NullPointerException carrying
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VictimQuickEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VictimQuickEditBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent; attaching is done by hand below.
        View view = inflater.inflate(R.layout.generic_victim_quick_edit_content, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding starts from the inflated view even when it was attached, so the RelativeLayout
        // cast in bind applies to the layout root.
        return bind(view);
    }

}
