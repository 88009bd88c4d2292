/*
 * Adapts a list of Subtype entries for a spinner: the closed spinner shows only the name, while
 * dropdown rows show the icon bitmap beside the name. A passed-in view is returned as is only when
 * it carries a tag, which neither method sets, so otherwise each call inflates a new row.
 */
package talvator.WASP

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.galdetix.android.wasp.iconset.model.Subtype
import com.galdetix.android.wasp.plugin.R

class IconSubtypeAdapter (pluginContext: Context, data: MutableList<Subtype>) :BaseAdapter() {
    /**
     * Hold only the views of the most recently inflated row.
     */
    private var displayText: TextView? = null
    private var typeIconView: ImageView? = null
    var pluginContext: Context = pluginContext
    var inflater: LayoutInflater
    /**
     * Kept by reference, so changes to the caller's list change getCount and the rows.
     */
    private val items: MutableList<Subtype> =data

    init {
        inflater = LayoutInflater.from(pluginContext)
    }

    override fun getCount(): Int { return items.size }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        if (convertView != null && convertView.getTag() != null) {
            return convertView
        } else {
            convertView = inflater.inflate(R.layout.type_spinner_item, null)
            typeIconView = convertView.findViewById(R.id.type_info_icon)
            displayText = convertView.findViewById(R.id.type_display_string)
            typeIconView!!.setImageBitmap(items[position].iconBitmap)
            displayText!!.text = items[position].name
            return convertView
        }
    }

    override fun getItem(position: Int): Any { return items[position] }

    /**
     * Ids are positions, so they shift when the list changes.
     */
    override fun getItemId(position: Int): Long {return position.toLong()}

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        if (convertView != null && convertView.getTag() != null) {
            return convertView
        } else {
            convertView = inflater.inflate(R.layout.spinner_item, null)
            // spinner_item must contain a TextView with android.R.id.text1.
            displayText = convertView.findViewById(android.R.id.text1)
            displayText!!.text = items[position].name
            return convertView
        }
    }
}
