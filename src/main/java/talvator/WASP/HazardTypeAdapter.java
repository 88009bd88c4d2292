package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.ArrayList;

/**
 * Spinner adapter to display hazard types.
 */

public class HazardTypeAdapter extends BaseAdapter{
    /**
     * The caller's list is kept by reference, so later changes to it show up in getCount and
     * getItem.
     */
    protected ArrayList<HazardType> hazardTypes;
    Context context;
    LayoutInflater inflater;
    /**
     * These fields are shared by getView and getDropDownView, and each call overwrites them with
     * the views of the row it inflates.
     */
    TextView textView;
    ImageView iconView;

    public HazardTypeAdapter(Context context, ArrayList<HazardType> hazTypes)
    {
        this.hazardTypes = hazTypes;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    @Override
    public int getCount() {
        return hazardTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return hazardTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    /**
     * Sets up the display for the spinner.
     *
     * The hazard type's display string is used to set the text of the
     * android.R.id.text1 text view in the spinner_item layout.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated and its text set only when no tagged view is passed in; a reused view
        // is returned as it is.
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
            textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(hazardTypes.get(i).toString());
        }
        return view;
    }

    /**
     * If a new drop-down view is created, set up the hazard type icon then
     * the hazard type's display string.
     */
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (view == null || view.getTag() == null) {
            view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
            iconView = (ImageView) view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
            textView = (TextView) view.findViewById(ResourceIds.ViewIdRes.type_display_string);
            // The icon is the resource id from getIcon, and the text comes from the hazard type's
            // toString.
            iconView.setImageResource(hazardTypes.get(i).getIcon());
            textView.setText(hazardTypes.get(i).toString());
        }
        return view;
    }
}
