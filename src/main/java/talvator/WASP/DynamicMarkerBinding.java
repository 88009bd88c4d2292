/*
 * Holds typed references to the views of the fragment_dynamic_marker layout, so callers need no id
 * lookups of their own. Either inflate overload creates the layout and hands its root to bind.
 * Bind finds each required child, wraps the data-package icon view in its own binding, and passes
 * everything to the private constructor. The root must be a ConstraintLayout and is exposed both
 * through getRoot and the container field. A missing child stops binding with a
 * NullPointerException naming that child's id, so a partly filled binding is never returned.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;

public final class DynamicMarkerBinding implements ViewBinding {

    /**
     * Same object as container; kept private and returned by getRoot to meet the ViewBinding
     * contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DataPackageIconBinding datapackageIcon;

    @NonNull
    public final Button iconsLeft;

    @NonNull
    public final Button iconsRight;

    @NonNull
    public final LinearLayout iconsetLayout;

    @NonNull
    public final ScrollView iconsetScrollView;

    @NonNull
    public final PluginSpinner iconsetSpinner;

    @NonNull
    public final LinearLayout layoutSwitch;

    @NonNull
    public final Switch markersLayoutSwitch;

    @NonNull
    public final TextView markersNoviceText;

    /**
     * Not looked up by id: bind casts the root itself, so this always refers to the same view as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Only bind calls this, and only after every lookup has found its view.
     */
    private DynamicMarkerBinding(@NonNull ConstraintLayout rootView,
            @NonNull DataPackageIconBinding datapackageIcon, @NonNull Button iconsLeft,
            @NonNull Button iconsRight, @NonNull LinearLayout iconsetLayout,
            @NonNull ScrollView iconsetScrollView, @NonNull PluginSpinner iconsetSpinner,
            @NonNull LinearLayout layoutSwitch, @NonNull Switch markersLayoutSwitch,
            @NonNull TextView markersNoviceText, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.datapackageIcon = datapackageIcon;
        this.iconsLeft = iconsLeft;
        this.iconsRight = iconsRight;
        this.iconsetLayout = iconsetLayout;
        this.iconsetScrollView = iconsetScrollView;
        this.iconsetSpinner = iconsetSpinner;
        this.layoutSwitch = layoutSwitch;
        this.markersLayoutSwitch = markersLayoutSwitch;
        this.markersNoviceText = markersNoviceText;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * left unattached.
     */
    @NonNull
    public static DynamicMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching and makes it return the layout's own
        // root rather than parent; parent, when given, still supplies layout parameters.
        View root = inflater.inflate(com.galdetix.android.wasp.plugin.ResourceIds.LayoutRes.fragment_dynamic_marker, parent, false);
        // Attaching is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the inflated root in both cases means getRoot returns that view, never parent.
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, provided its root is a ConstraintLayout holding
     * all nine required children.
     */
    @NonNull
    public static DynamicMarkerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Every lookup sets id first, so breaking out of this block leaves id holding the id of
        // the child that was not found.
        missingId: {
            id = ViewIdRes.datapackageIcon;
            View datapackageIcon = ViewBindings.findChildViewById(rootView, id);
            if (datapackageIcon == null) {
                break missingId;
            }
            // The icon is an included layout, so its view is wrapped in its own binding rather
            // than stored directly.
            DataPackageIconBinding binding_datapackageIcon = DataPackageIconBinding.bind(datapackageIcon);

            id = ViewIdRes.iconsLeft;
            Button iconsLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconsLeft == null) {
                break missingId;
            }

            id = ViewIdRes.iconsRight;
            Button iconsRight = ViewBindings.findChildViewById(rootView, id);
            if (iconsRight == null) {
                break missingId;
            }

            id = ViewIdRes.iconsetLayout;
            LinearLayout iconsetLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconsetLayout == null) {
                break missingId;
            }

            id = ViewIdRes.iconsetScrollView;
            ScrollView iconsetScrollView = ViewBindings.findChildViewById(rootView, id);
            if (iconsetScrollView == null) {
                break missingId;
            }

            id = ViewIdRes.iconsetSpinner;
            PluginSpinner iconsetSpinner = ViewBindings.findChildViewById(rootView, id);
            if (iconsetSpinner == null) {
                break missingId;
            }

            id = ViewIdRes.layoutSwitch;
            LinearLayout layoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwitch == null) {
                break missingId;
            }

            id = ViewIdRes.markers_layout_switch;
            Switch markersLayoutSwitch = ViewBindings.findChildViewById(rootView, id);
            if (markersLayoutSwitch == null) {
                break missingId;
            }

            id = ViewIdRes.markers_novice_text;
            TextView markersNoviceText = ViewBindings.findChildViewById(rootView, id);
            if (markersNoviceText == null) {
                break missingId;
            }

            // A root of another type fails here with a ClassCastException instead of the
            // missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new DynamicMarkerBinding((ConstraintLayout) rootView, binding_datapackageIcon,
                    iconsLeft, iconsRight, iconsetLayout, iconsetScrollView, iconsetSpinner,
                    layoutSwitch, markersLayoutSwitch, markersNoviceText, container);
        }
        // Reached only through a break; for example, if iconsRight is absent, id is
        // ViewIdRes.iconsRight, and its resource name, in package:type/entry form, ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
