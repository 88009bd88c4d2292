/*
 * Builds a one-choice dialog from the plug-in's layout and strings and shows it in the map's
 * window.
 */
package talvator.WASP;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * "Define map area" dialog behind the list's area button. Choosing the circle starts the circle
 * tool; the finished circle registers itself as the area filter.
 */
public class AddMarkerDialog {

    private final Context context;

    /**
     * @param context context with the plugin's resources, used for the layout and strings
     */
    public AddMarkerDialog(Context context) {
        this.context = context;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.dialog_area_create, null);
        // The window needs the map's context; content and strings come from the plugin.
        final AlertDialog dialog = new AlertDialog.Builder(WaspMapComponent.getMapView().getContext())
                .setTitle(context.getString(ResourceIds.StringRes.dialog_area_create_define_map_area_title))
                .setView(view)
                .setNegativeButton(context.getString(ResourceIds.StringRes.cancel), null)
                .create();
        // The dialog closes before drawing starts. FilterCircle::register serves as the
        // CircleCompletionListener, so the tool calls register() on the finished circle.
        view.findViewById(ResourceIds.ViewIdRes.areaCreateCircle).setOnClickListener(v -> {
            dialog.dismiss();
            new CircleDrawTool(FilterCircle::register).start();
        });
        dialog.show();
    }
}
