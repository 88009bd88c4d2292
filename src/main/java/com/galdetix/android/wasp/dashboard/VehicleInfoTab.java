/*
 * Shows one Vehicle: a type spinner, a description built from make, model, year, license and
 * notes, a hazard icon and a last-update line. initViews must run first to find the views, create
 * the binder and wire the clickable areas. setModel then binds the vehicle and calls refreshView
 * to fill the views. A spinner change saves through saveAndNotify, and dialog edits through
 * saveListener. Both save locally and pass the vehicle to the dashboard, while hazard edits in
 * onHazardSet only save and change the icon.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.VehicleType;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import java.util.Date;

@SuppressWarnings("unused")
public class VehicleInfoTab extends RelativeLayout implements HazardDialog.HazardListener {
    private static final String TAG = "VehicleInfoTab";

    private Vehicle vehicle;
    private VehicleDashboardDropdown dashboard;

    private Context context;
    private Spinner typeSpinner;
    private TextView descriptionText;
    private ImageView hazardIcon;
    private NotesBinder viewBinder;
    private TextView lastUpdatedText;

    private LinearLayout detailsHitbox;
    private LinearLayout descriptionHitbox;

    private Button editButton;
    private Button actionButton;

    /**
     * Called by VehicleInfoDialog after an edit. It saves the edited vehicle locally and gives it
     * to the dashboard's setModel.
     */
    private VehicleInfoDialog.VehicleListener saveListener = new VehicleInfoDialog.VehicleListener() {
        @Override
        public void onVehicleUpdated(Vehicle vehicle) {
            DatabaseWrapper
                    .getInstance()
                    .saveAbstractModel(
                            vehicle,
                            UpdateType.LOCAL);
            dashboard.setModel(vehicle);
        }
    };

    public VehicleInfoTab(Context context) {
        super(context);
    }

    public VehicleInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleInfoTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Saves the current vehicle locally, then passes it to the dashboard. It needs both initViews
     * and setModel to have run.
     */
    private void saveAndNotify() {
        DatabaseWrapper.getInstance().saveAbstractModel(vehicle, UpdateType.LOCAL);
        dashboard.setModel(vehicle);
    }

    /**
     * An empty hazard string means no hazards and shows the blank icon; any other string shows the
     * generic icon. Either way the string is stored and saved locally. The call is ignored until a
     * vehicle is set.
     */
    @Override
    public void onHazardSet(String hazards) {
        if (vehicle != null) {
            if (hazards.isEmpty()) {
                vehicle.setHazards(hazards);
                hazardIcon.setImageResource(R.drawable.ic_hazard_blank);
                DatabaseWrapper
                        .getInstance()
                        .saveAbstractModel(
                                vehicle,
                                UpdateType.LOCAL);
            } else {
                vehicle.setHazards(hazards);
                hazardIcon.setImageResource(R.drawable.ic_hazard_generic);
                DatabaseWrapper
                        .getInstance()
                        .saveAbstractModel(
                                vehicle,
                                UpdateType.LOCAL);
            }
        }
    }

    public void initViews(final VehicleDashboardDropdown dashboard) {
        this.dashboard = dashboard;
        // The plugin context is kept for building the spinner adapter in refreshView.
        this.context = WaspMapComponent.getPluginContext();

        typeSpinner = findViewById(R.id.vehicle_type_info_spinner);
        // Multiplies the spinner background by the gray color to tint it.
        typeSpinner.getBackground().setColorFilter(WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY);

        descriptionText = findViewById(R.id.vehicle_info_description_text);
        hazardIcon = findViewById(R.id.vehicle_info_hazard_icon);
        viewBinder = new NotesBinder(this);
        lastUpdatedText = findViewById(R.id.vehicle_info_last_updated);
        detailsHitbox = findViewById(R.id.vehicle_info_details_hitbox);
        descriptionHitbox = findViewById(R.id.vehicle_info_description_hitbox);

        descriptionHitbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleInfoDialog dialog = new VehicleInfoDialog(vehicle, saveListener);
                dialog.open();
            }
        });


        hazardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HazardDialog dialog = new HazardDialog(VehicleInfoTab.this, vehicle.getHazards());
                dialog.show();
            }
        });


        editButton = findViewById(R.id.vehicle_info_edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleInfoDialog dialog = new VehicleInfoDialog(vehicle, saveListener);
                dialog.open();
            }
        });
    }

    public void refreshView() {
        // Rebuilds the adapter on every refresh from VehicleType.values(). Selecting by ordinal
        // works because the adapter lists the values in that same declaration order.
        ArrayAdapter<VehicleType> adapter = new ArrayAdapter<>(context, R.layout.spinner_item, VehicleType.values());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setSelection(vehicle.getVehicleType().ordinal());
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VehicleType type = (VehicleType) typeSpinner.getItemAtPosition(position);

                // Saves only when the chosen type differs from the stored one. A selection event
                // that just repeats the current type, such as one following setSelection above,
                // therefore does not save and refresh again.
                if (!vehicle.getVehicleType().equals(type)) {
                    vehicle.setVehicleType(type);
                    saveAndNotify();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Joins non-empty fields, each followed by a space except the license. For example, make
        // "Ford", model "F150", empty year, license "ABC123" and notes "Red" give "Ford F150
        // ABC123\nRed". When all four fields are empty, only the notes are shown.
        String details = "";

        if (!vehicle.getMake().isEmpty()) {
            details += vehicle.getMake() + " ";
        }

        if (!vehicle.getModel().isEmpty()) {
            details += vehicle.getModel() + " ";
        }

        if (!vehicle.getYear().isEmpty()) {
            details += vehicle.getYear() + " ";
        }

        if (!vehicle.getLicense().isEmpty()) {
            details += vehicle.getLicense();
        }

        if (!details.isEmpty()) {
            details += "\n" + vehicle.getNotes();
        } else {
            details = vehicle.getNotes();
        }

        descriptionText.setText(details);

        if (!vehicle.getHazards().isEmpty()) {
            hazardIcon.setImageResource(R.drawable.ic_hazard_generic);
        } else {
            hazardIcon.setImageResource(R.drawable.ic_hazard_blank);
        }

        ViewHelper.refresh(viewBinder);
        // Formats the update time from epoch milliseconds. When a callsign is present, updated_by
        // combines that message with the callsign.
        String lastUpdatedMsg = String.format(WaspMapComponent.getPluginContext().getString(R.string.last_updated),
                WaspConstants2.dateTimeFormat.format(new Date(vehicle.getLastUpdateMillis())));
        if (vehicle.getLastUpdateCallsign() != null) {
            lastUpdatedMsg = String.format(WaspMapComponent.getPluginContext().getString(R.string.updated_by),
                    lastUpdatedMsg, vehicle.getLastUpdateCallsign());
        }
        lastUpdatedText.setText(lastUpdatedMsg);
    }

    /**
     * Requires initViews first, since viewBinder is created there. Binding happens before
     * refreshView so that the refresh works on the new vehicle.
     */
    public void setModel(Vehicle model) {
        this.vehicle = model;
        viewBinder.bind(model);

        refreshView();
    }
}
