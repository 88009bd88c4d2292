/*
 * Supplies VictimState entries from a list to a spinner-style widget. getView builds the collapsed
 * row with only the state's text, while getDropDownView builds a row with the state's icon and
 * text. Positions index straight into the list, which also serves as the source of items and IDs.
 */
package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.ArrayList;

/** Adapter to populate Victim State spinner. */
public class VictimStateAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * These fields hold the views of the most recently inflated row; each getView or
     * getDropDownView call overwrites them, so they are not tied to any particular position.
     */
    private ImageView iconView;
    private TextView labelView;
    private ArrayList<VictimState> states;
    private Victim victim;

    public VictimStateAdapter(
            final Context context, final ArrayList<VictimState> states, final Victim victim) {
        this.states = states;
        this.context = context;
        this.victim = victim;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return states.size();
    }

    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        // A tagged view is handed back unchanged.
        if (view != null && view.getTag() != null) {
            return view;
        }

        view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
        iconView = view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
        labelView = view.findViewById(ResourceIds.ViewIdRes.type_display_string);

        iconView.setImageResource(states.get(index).getIcon());
        // The label comes from VictimState.toString, so the shown text depends on that method.
        labelView.setText(states.get(index).toString());

        return view;
    }

    @Override
    public Object getItem(int index) {
        return states.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the ID, so an item's ID changes if the list is reordered.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            return view;
        }

        view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
        // Only the label is filled here; the collapsed row uses the platform text1 view and shows
        // no icon.
        labelView = view.findViewById(android.R.id.text1);

        labelView.setText(states.get(index).toString());

        return view;
    }

}
