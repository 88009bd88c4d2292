/*
 * Feeds a damage-level spinner from a list of StructureDamageLevel values; the structure decides
 * which icons the drop-down shows. The closed spinner shows only the label, using spinner_item,
 * and the open list shows icon and label, using type_spinner_item. The list and structure are kept
 * as references, so changes made to them later appear on the next redraw.
 */
package talvator.WASP;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.StructureType;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.List;

/** Adapter to populate the structure damage level spinner. */
public class DamageLevelAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StructureDamageLevel> levels;
    private Structure structure;

    public DamageLevelAdapter(Context context, List<StructureDamageLevel> levels, Structure structure) {
        this.levels = levels;
        this.structure = structure;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int index) {
        return levels.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return index;
    }

    /**
     * Multi-residence structures show the multi-residence icons when those are enabled.
     */
    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        // A recycled view is returned unchanged only when it carries a tag. Rows inflated here set
        // none, so each call builds a fresh row.
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
        ImageView iconView = view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
        TextView labelView = view.findViewById(ResourceIds.ViewIdRes.type_display_string);
        StructureDamageLevel level = levels.get(index);
        // The check runs for each row, so a change to the multi-residence setting shows in the
        // icons the next time the list opens.
        iconView.setImageResource(FeatureFlags.useMrIcons() && structure.getType() == StructureType.RESIDENTIAL_MULTI
                ? level.getMrIconId() : level.getIconId());
        labelView.setText(level.toString());
        return view;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
        TextView labelView = view.findViewById(android.R.id.text1);
        labelView.setText(levels.get(index).toString());
        return view;
    }
}
