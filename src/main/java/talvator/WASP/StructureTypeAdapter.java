/*
 * Feeds the structure type spinner. Each row comes from the type list by index. The open list
 * pairs a type's label with the icon for the structure's current damage level, and the closed view
 * shows the label alone. The structure is read at draw time, so after its damage level changes the
 * next redraw picks the matching icons.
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

/** Adapter to populate the structure type spinner. */
public class StructureTypeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StructureType> types;
    /**
     * Only its damage level is read, to pick icons.
     */
    private Structure structure;

    public StructureTypeAdapter(Context context, List<StructureType> types, Structure structure) {
        this.types = types;
        this.structure = structure;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int index) {
        return types.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Each type shows its icon for the structure's current damage level; no level shows the
     * undamaged icon.
     */
    @Override
    public View getDropDownView(int index, View view, ViewGroup viewGroup) {
        if (view != null && view.getTag() != null) {
            return view;
        }
        // No parent is passed, so the row root's layout params are dropped.
        view = inflater.inflate(ResourceIds.LayoutRes.type_spinner_item, null);
        ImageView iconView = view.findViewById(ResourceIds.ViewIdRes.type_info_icon);
        TextView labelView = view.findViewById(ResourceIds.ViewIdRes.type_display_string);
        StructureType type = types.get(index);
        StructureDamageLevel level = structure.getDamageLevel();
        // The default covers every level other than LIGHT, HEAVY or DESTROYED. Example: a HEAVY
        // structure gives each row the getHeavyDamageIcon of its type.
        int icon = type.getNoDamageIcon();
        if (level == StructureDamageLevel.LIGHT) {
            icon = type.getLightDamageIcon();
        } else if (level == StructureDamageLevel.HEAVY) {
            icon = type.getHeavyDamageIcon();
        } else if (level == StructureDamageLevel.DESTROYED) {
            icon = type.getDestroyedIcon();
        }
        iconView.setImageResource(icon);
        labelView.setText(type.toString());
        return view;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        // Reuse needs a tag, which rows built here never set, so a fresh label row is inflated
        // each time.
        if (view != null && view.getTag() != null) {
            return view;
        }
        view = inflater.inflate(ResourceIds.LayoutRes.spinner_item, null);
        TextView labelView = view.findViewById(android.R.id.text1);
        labelView.setText(types.get(index).toString());
        return view;
    }
}
