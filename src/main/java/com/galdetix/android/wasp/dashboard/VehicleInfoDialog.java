/*
 * Builds a near-full-screen form for viewing and editing one Vehicle, writes changes straight into
 * that object, and passes the object to a VehicleListener. The caller must call open: it inflates
 * the layout, bindViews looks up the widgets and wires the buttons, populateFields copies the
 * vehicle into them, and only then is the AlertDialog created and sized. Saving happens on confirm
 * and also whenever the type spinner changes. Hazards are edited in a nested HazardDialog whose
 * callback, onHazardSet, writes to the vehicle at once. Cancel only dismisses the dialog, so
 * hazard and type edits made before it stay in the vehicle object.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.VehicleType;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.coremap.maps.time.CoordinatedTime;

public class VehicleInfoDialog implements HazardDialog.HazardListener {
    private static final String TAG = "VehicleInfoDialog";

    private Vehicle vehicle;
    private VehicleListener listener;
    private Context resourcesContext;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Assigned in open; the cancel and confirm handlers use it to dismiss, so they work only after
     * open has run.
     */
    private AlertDialog dialog;

    private TextView titleText;
    private Spinner typeSpinner;

    private EditText makeField;
    private EditText modelField;
    private EditText yearField;
    private EditText licenseField;
    private EditText notesField;


    private RelativeLayout hazardLayout;
    private String pendingHazards;
    private ImageView hazardIconView;
    private TextView hazardText;


    private Button cancelButton;
    private Button confirmButton;



    public VehicleInfoDialog(Vehicle vehicle, final VehicleListener listener) {
        this.vehicle = vehicle;
        this.listener = listener;

        resourcesContext = WaspMapComponent.getPluginContext();
        context = WaspMapComponent.getMapView().getContext();
        inflater = LayoutInflater.from(resourcesContext);
    }


    private void bindViews (View layout) {
        titleText = layout.findViewById(R.id.vehicle_info_dlg_title);

        typeSpinner = layout.findViewById(R.id.vehicle_info_dlg_type_spinner);
        typeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);

        cancelButton = layout.findViewById(R.id.vehicle_info_dlg_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                dialog.dismiss();
            }
        });

        confirmButton = layout.findViewById(R.id.vehicle_info_dlg_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Copies every field into the vehicle and notifies the listener before the dialog
                // closes.
                saveVehicle();

                dialog.dismiss();
            }
        });

        notesField = layout.findViewById(R.id.vehicle_info_dlg_notes);
        makeField = layout.findViewById(R.id.vehicle_info_dlg_make);
        modelField = layout.findViewById(R.id.vehicle_info_dlg_model);
        yearField = layout.findViewById(R.id.vehicle_info_dlg_year);
        licenseField = layout.findViewById(R.id.vehicle_info_dlg_license);

        hazardLayout = layout.findViewById(R.id.vehicle_info_dlg_hazard_layout);

        hazardIconView = layout.findViewById(R.id.vehicle_info_dlg_hazard_icon);
        hazardText = layout.findViewById(R.id.vehicle_info_dlg_hazard_set_text);
        hazardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the hazard editor with the vehicle's current hazards; this dialog is the
                // listener, so the result comes back through onHazardSet.
                HazardDialog hazardDialog = new HazardDialog(VehicleInfoDialog.this, vehicle.getHazards());
                hazardDialog.show();
            }
        });
    }

    private void populateFields () {
        titleText.setText(vehicle.getCallsign());

        ArrayAdapter<VehicleType> typeAdapter = new ArrayAdapter<>(
                resourcesContext,
                R.layout.spinner_item,
                VehicleType.values()
        );
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);
        // Selecting by ordinal works because the adapter is filled from VehicleType.values(),
        // whose positions match the ordinals; for example, the third constant has ordinal 2 and
        // sits at position 2.
        typeSpinner.setSelection(vehicle.getVehicleType().ordinal());
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                VehicleType selectedItem = (VehicleType) typeSpinner.getItemAtPosition(position);
                if (!vehicle.getVehicleType().equals(selectedItem)) {
                    vehicle.setVehicleType(selectedItem);
                    saveVehicle();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        notesField.setText(vehicle.getNotes());

        makeField.setText(vehicle.getMake());
        modelField.setText(vehicle.getModel());
        yearField.setText(vehicle.getYear());
        licenseField.setText(vehicle.getLicense());

        // A null or empty hazard string shows the blank icon and the set prompt; any other value
        // shows the generic icon and the hazard text itself.
        if (vehicle.getHazards() != null && !vehicle.getHazards().isEmpty()) {
            hazardIconView.setImageResource(R.drawable.ic_hazard_generic);
            hazardText.setText(vehicle.getHazards());

        } else {
            hazardIconView.setImageResource(R.drawable.ic_hazard_blank);
            hazardText.setText(resourcesContext.getString(R.string.vehicle_info_dialog_set));
        }


        // Focus the notes field when the dialog opens
        notesField.requestFocus();
    }

    private void saveVehicle() {
        // The type is taken from the spinner rather than from the vehicle, so the spinner decides
        // the saved type.
        vehicle.setVehicleType(((VehicleType)typeSpinner.getSelectedItem()));

        vehicle.setNotes(notesField.getText().toString());

        vehicle.setMake(makeField.getText().toString());
        vehicle.setModel(modelField.getText().toString());
        vehicle.setYear(yearField.getText().toString());
        vehicle.setLicense(licenseField.getText().toString());
        vehicle.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());

        // The hazards are the ones onHazardSet already wrote to the vehicle.
        listener.onVehicleUpdated(vehicle);
    }

    @Override
    public void onHazardSet(String hazard) {
        if (vehicle != null) {
            // An empty string, from Clear or blank input, resets the row to its set prompt. The
            // vehicle stores the value in both branches, but nothing reaches the listener until
            // confirm or a type change runs saveVehicle.
            if (hazard.isEmpty()) {
                vehicle.setHazards(hazard);
                hazardIconView.setImageResource(R.drawable.ic_hazard_blank);
                hazardText.setText(resourcesContext.getString(R.string.vehicle_info_dialog_set));
            } else {
                vehicle.setHazards(hazard);
                hazardIconView.setImageResource(R.drawable.ic_hazard_generic);
                hazardText.setText(hazard);
            }
        }
    }

    public void open() {
        final View layout = inflater.inflate(R.layout.dialog_vehicle_info, null);

        bindViews(layout);

        populateFields();

        AlertDialog.Builder builder = new AlertDialog.Builder(WaspMapComponent.getMapView().getContext());
        builder.setView(layout);
        // The dialog is created rather than shown straight from the builder so the field holds it
        // for the button handlers.
        dialog = builder.create();
        dialog.show();
        // The window is sized after show, using the plugin resources' display metrics; for
        // example, a 1080x1920 screen gives width 1080 and height floor(1920*0.9)=1728.
        DisplayMetrics screenSize = resourcesContext.getResources().getDisplayMetrics();
        int screenWidth = screenSize.widthPixels;
        int screenHeight = screenSize.heightPixels;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());


        params.width = (int) Math.floor(screenWidth);                     // Set the dialog width to the full screen width
        params.height = (int) Math.floor(screenHeight * 0.9);             // Set the dialog height to 90% of the screen
        // Sets the window offsets to half the screen size, for example 540 and 960 on a 1080x1920
        // screen; how these offsets move the window depends on its gravity.
        params.x = screenWidth / 2;
        params.y = screenHeight / 2;

        dialog.getWindow().setAttributes(params);
    }

    public interface VehicleListener {
        /**
         * Receives the same Vehicle instance the dialog was given, after its fields have been
         * written.
         */
        void onVehicleUpdated(Vehicle update);
    }
}
