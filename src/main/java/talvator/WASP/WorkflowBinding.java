/*
 * Holds typed references to the views of the workflow layout: a LinearLayout root plus subtype and
 * workflow-status layouts, two PluginSpinner views and a workflow icon. The inflate methods
 * inflate that layout and hand its root to bind, which resolves the five children by id one after
 * another. Construction happens only when every child is present; otherwise the first absent id is
 * reported in a NullPointerException.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.gui.PluginSpinner;
import com.galdetix.android.wasp.plugin.R;

@SuppressWarnings("ALL")
public final class WorkflowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout subtypeLayout;

    @NonNull
    public final PluginSpinner subtypeSpinner;

    @NonNull
    public final ImageView workflowIcon;

    @NonNull
    public final PluginSpinner workflowSpinner;

    @NonNull
    public final LinearLayout workflowStatusLayout;

    private WorkflowBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout subtypeLayout, @NonNull PluginSpinner subtypeSpinner,
                            @NonNull ImageView workflowIcon, @NonNull PluginSpinner workflowSpinner,
                            @NonNull LinearLayout workflowStatusLayout) {
        this.rootView = rootView;
        this.subtypeLayout = subtypeLayout;
        this.subtypeSpinner = subtypeSpinner;
        this.workflowIcon = workflowIcon;
        this.workflowSpinner = workflowSpinner;
        this.workflowStatusLayout = workflowStatusLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkflowBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither parent nor attachment, so the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkflowBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.workflow, parent, false);
        // Attachment needs a non-null parent; the inflate call above never attaches by itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkflowBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path reports exactly the id that was missing.
        int id;
        // A failed lookup breaks out of this block, bypassing the constructor call.
        missingId: {
            id = R.id.subtype_layout;
            LinearLayout subtypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (subtypeLayout == null) {
                break missingId;
            }

            id = R.id.subtype_spinner;
            PluginSpinner subtypeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (subtypeSpinner == null) {
                break missingId;
            }

            id = R.id.workflow_icon;
            ImageView workflowIcon = ViewBindings.findChildViewById(rootView, id);
            if (workflowIcon == null) {
                break missingId;
            }

            id = R.id.workflow_spinner;
            PluginSpinner workflowSpinner = ViewBindings.findChildViewById(rootView, id);
            if (workflowSpinner == null) {
                break missingId;
            }

            id = R.id.workflow_status_layout;
            LinearLayout workflowStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (workflowStatusLayout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout.
            return new WorkflowBinding((LinearLayout) rootView, subtypeLayout, subtypeSpinner,
                    workflowIcon, workflowSpinner, workflowStatusLayout);
        }
        // Converts the int id to its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
