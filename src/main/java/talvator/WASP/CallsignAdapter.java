/*
 * Shows callsigns in a spinner and marks one drop-down row in gray. setSelectedPosition stores the
 * row and refreshes the list, and getDropDownView colors each row as it is drawn.
 */
package talvator.WASP;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over callsigns whose drop-down marks one position, such as the original choice.
 */
public class CallsignAdapter extends ArrayAdapter<String> {

    /**
     * -1 marks nothing.
     */
    private int selectedPosition = -1;

    public CallsignAdapter(Context context, int resource, ArrayList<String> callsigns) {
        super(context, resource, callsigns);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Every row gets a color, transparent included, because a recycled view keeps the
        // background of the row it last showed.
        view.setBackgroundColor(position == selectedPosition ? WaspConstants2.grayColor : Color.TRANSPARENT);
        return view;
    }
}
