/*
 * Asks the user for a point in a dialog with two signed decimal fields. The dialog uses the map
 * view's context, while its title and button labels come from the plug-in's resources. The
 * optional initial point fills the fields in advance. On OK, toPoint parses and range-checks the
 * text, and the result, which may be null, goes to the Callback.
 */
package talvator.WASP;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

/**
 * Dialog for typing a position as decimal latitude and longitude, optionally seeded with a
 * starting point.
 */
public class CoordPicker {
    /**
     * May be null; the fields then start empty and show their hints.
     */
    private final GeoPointMetaData initial;

    public CoordPicker() {
        this(null);
    }

    public CoordPicker(GeoPointMetaData initial) {
        this.initial = initial;
    }

    /**
     * OK reports the typed point, or null when a number is missing or out of range (latitude
     * -90..90, longitude -180..180). Cancel reports nothing.
     */
    public void pick(final Callback callback) {
        // Both contexts come from WaspMapComponent, so pick needs onCreate to have run.
        Context context = WaspMapComponent.getMapView().getContext();
        Context resourcesContext = WaspMapComponent.getPluginContext();
        // The hints are fixed English text, not plugin strings.
        final EditText latitude = numberField(context, "Latitude");
        final EditText longitude = numberField(context, "Longitude");
        if (initial != null) {
            latitude.setText(String.valueOf(initial.get().getLatitude()));
            longitude.setText(String.valueOf(initial.get().getLongitude()));
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(latitude);
        layout.addView(longitude);

        new AlertDialog.Builder(context)
                .setTitle(resourcesContext.getString(ResourceIds.StringRes.generic_quick_edit_dropdown_coord_button))
                .setView(layout)
                .setPositiveButton(resourcesContext.getString(ResourceIds.StringRes.ok),
                        (dialog, which) -> callback.onPicked(toPoint(latitude, longitude)))
                .setNegativeButton(resourcesContext.getString(ResourceIds.StringRes.cancel), null)
                .show();
    }

    private static EditText numberField(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        // The signed and decimal flags let the keyboard offer '-' and '.', which southern and
        // western coordinates need.
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return field;
    }

    private static GeoPointMetaData toPoint(EditText latitude, EditText longitude) {
        try {
            // Example: " -33.5 " trims to -33.5 and passes. A latitude of "95" parses but fails
            // the range check, and an empty field throws; both cases yield null.
            double lat = Double.parseDouble(latitude.getText().toString().trim());
            double lon = Double.parseDouble(longitude.getText().toString().trim());
            // The bounds are inclusive, so 90 and -180 are accepted.
            if (Math.abs(lat) <= 90 && Math.abs(lon) <= 180) {
                return GeoPointMetaData.wrap(new GeoPoint(lat, lon));
            }
        } catch (NumberFormatException e) {
            // reported as no point
        }
        return null;
    }

    /**
     * Runs from the OK button on the UI thread; the point is null for invalid input.
     */
    public interface Callback {
        void onPicked(GeoPointMetaData point);
    }
}
