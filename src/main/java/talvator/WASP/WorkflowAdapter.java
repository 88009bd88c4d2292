/*
 * Adapts a list of CoT type strings for a spinner, with the item at each position being the type
 * string itself. Both the closed row and the drop-down rows look that type up in the
 * IconSetRegistry icon map. They show the registered icon's name, or the raw type string when no
 * icon is registered. Only the drop-down row also sets the icon bitmap.
 */
package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.List;

/**
 * Spinner adapter over the CoT types of a workflow. Items are the CoT type strings; rows show the
 * registered icon's name (and, in the drop-down, its image), or the CoT type when none is
 * registered.
 */
public class WorkflowAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> cotTypes;

    public WorkflowAdapter(Context context, List<String> cotTypes) {
        this.cotTypes = cotTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cotTypes.size();
    }

    @Override
    public Object getItem(int index) {
        return cotTypes.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The id is simply the position, so ids change if the list is reordered.
        return index;
    }

    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        // A recycled view is returned untouched only when it carries a tag. This adapter never
        // sets one, so every call here inflates a fresh row.
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
        ImageView iconView = view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
        TextView labelView = view.findViewById(ResourceIds.ViewIdRes.type_display_string);
        // The lookup is keyed by the CoT type string; a null result means no loaded icon set
        // registers that type.
        WaspIcon icon = IconSetRegistry.Companion.getIcons().get(cotTypes.get(index));
        // Without an icon, the image view keeps whatever the layout gives it.
        if (icon != null) {
            iconView.setImageBitmap(icon.getIconBitmap());
        }
        labelView.setText(icon != null ? icon.getName() : cotTypes.get(index));
        return view;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
        // The closed row's layout is expected to hold a TextView with the standard text1 id.
        TextView labelView = view.findViewById(android.R.id.text1);
        WaspIcon icon = IconSetRegistry.Companion.getIcons().get(cotTypes.get(index));
        labelView.setText(icon != null ? icon.getName() : cotTypes.get(index));
        return view;
    }
}
