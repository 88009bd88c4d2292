/*
 * Shows an alert dialog where the user types a need and notes, and on confirmation passes a new
 * Request, stamped with the current coordinated time, to the listener. show() inflates the layout
 * from the plugin context and looks up the location section, then binds the text fields. It then
 * builds the dialog on the map view's context and resizes its window once it is shown.
 */
package talvator.WASP

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import com.galdetix.android.wasp.WaspMapComponent
import com.galdetix.android.wasp.model.Request
import com.galdetix.android.wasp.plugin.R
import com.galdetix.coremap.maps.time.CoordinatedTime

class RequestCreationDialog(
    private val title: String,
    private val listener: RequestListener?
) {

    /**
     * Receives the Request built when the positive button is pressed; with a null listener the
     * entered text is dropped.
     */
    interface RequestListener {
        fun onRequest(request: Request?)
    }

    companion object {
        private const val TAG = "RequestCreationDialog"
    }

    private val pluginContext: Context = WaspMapComponent.getPluginContext()
    private val mapContext: Context = WaspMapComponent.getMapView()!!.context
    private val inflater: LayoutInflater = LayoutInflater.from(pluginContext)

    private var needText: EditText? = null
    private var notesText: EditText? = null
    private var locationLayout: RelativeLayout? = null

    private var timestamp: Long = 0

    private lateinit var dialog: AlertDialog

    /**
     * Relies on bindViews having set both text fields, which holds because this runs only from the
     * positive button of a dialog built by show().
     */
    private fun submitRequest() {
        val request = Request()
        request.requestTime = CoordinatedTime().milliseconds
        request.requestNeed = needText!!.text.toString()
        request.notes = notesText!!.text.toString()
        listener?.onRequest(request)
    }

    /**
     * Must run after show() assigns locationLayout, since the non-null assertion on it would
     * otherwise throw.
     */
    private fun bindViews(view: View) {
        needText = view.findViewById(R.id.request_create_need_text) as EditText
        notesText = view.findViewById(R.id.request_create_notes) as EditText
        // The location section is not used and stays hidden
        locationLayout!!.visibility = View.INVISIBLE
    }

    fun show() {
        val view = inflater.inflate(R.layout.dialog_request_create, null)

        locationLayout = view.findViewById(R.id.request_create_location_layout) as RelativeLayout

        bindViews(view)

        val builder = AlertDialog.Builder(WaspMapComponent.getMapView()!!.context)

        builder.setView(view)
            .setTitle(pluginContext.getString(R.string.request_creation_dialog_title_prefix).format(title))
            .setPositiveButton(pluginContext.getString(R.string.request_creation_dialog_positive_button)) { _, _ -> submitRequest() }
            .setNegativeButton(pluginContext.getString(R.string.cancel), null)

        dialog = builder.create()
        dialog.show()

        val displayMetrics = pluginContext.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        // Uses the full display width and 90% of its height, so a 2000-pixel-tall display gives an
        // 1800-pixel-tall dialog.
        layoutParams.width = width
        layoutParams.height = (height * 0.9).toInt()
        layoutParams.x = width / 2
        layoutParams.y = height / 2

        dialog.window!!.attributes = layoutParams
    }
}
