/*
 * Feeds a spinner with shelter health states: the open list shows each state's icon and text, the
 * closed spinner shows the text alone. Rows are read by index from the list passed in, and the
 * state's toString is the label.
 */
package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.ShelterHealthState;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.List;

/** Adapter to populate the shelter health state spinner. The shelter is not needed for the rows. */
public class ShelterStateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ShelterHealthState> states;

    public ShelterStateAdapter(Context context, List<ShelterHealthState> states, Shelter shelter) {
        this.states = states;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public Object getItem(int index) {
        return states.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        // A recycled view is reused only when it carries a tag; rows inflated here set none, so
        // each call builds a new row.
        if (view != null && view.getTag() != null) {
            return view;
        }
        // Inflated without a parent, so the layout root's own layout params are not applied.
        view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
        ImageView iconView = view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
        TextView labelView = view.findViewById(ResourceIds.ViewIdRes.type_display_string);
        iconView.setImageResource(states.get(index).getIconResource());
        labelView.setText(states.get(index).toString());
        return view;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
        // spinner_item is expected to hold a TextView with the platform id android.R.id.text1.
        TextView labelView = view.findViewById(android.R.id.text1);
        labelView.setText(states.get(index).toString());
        return view;
    }
}
