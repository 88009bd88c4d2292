/*
 * Shows a full-width dialog for editing one victim's damage state, movement status, age, sex,
 * triage state, structure and notes, then passes the edited victim to a VictimUpdateListener. The
 * flow is show() → bindViews() → populateFields(). bindViews() finds the views and wires the
 * handlers. populateFields() copies the victim's current values into them and builds the structure
 * list from the database. The toggle groups and the damage spinner write into the victim as soon
 * as their selection changes. Confirm runs saveChanges(), which writes the remaining fields,
 * stamps the update time and calls the listener.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import talvator.WASP.CallsignAdapter;
import talvator.WASP.VictimStateAdapter;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimAge;
import com.galdetix.android.wasp.model.VictimMovementStatus;
import com.galdetix.android.wasp.model.VictimSex;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.model.VictimTriageState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.view.EnumToggleButtonGroup;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VictimInfoDialog
{
    private static final String TAG = "VictimInfoDialog";

    /**
     * Edited in place: the four toggle groups and the damage spinner call its setters on every
     * selection change, so those values reach this object even if the dialog is later cancelled.
     */
    private Victim victim;
    private VictimUpdateListener listener;

    /**
     * Used for inflating the layout, loading strings and reading display metrics, while show()
     * builds the dialog itself on the map view's context.
     */
    private Context appContext;
    private Context viewContext;
    private LayoutInflater inflater;
    /**
     * Assigned only in show(), after bindViews() has installed the click handlers that dismiss it;
     * those handlers run only on a click, which can happen only once the dialog exists.
     */
    private AlertDialog dialog;

    private TextView titleView;
    private EnumToggleButtonGroup<VictimMovementStatus> movementStatusGroup;
    private EnumToggleButtonGroup<VictimAge> ageGroup;
    private EnumToggleButtonGroup<VictimSex> sexGroup;
    private EnumToggleButtonGroup<VictimTriageState> evacuationStatusGroup;
    private LinearLayout locationLayout;
    private ImageView locationIcon;
    private Spinner locationSpinner;
    private LinearLayout locationDetails;
    private EditText notesField;
    private Button cancelButton;
    private Button confirmButton;
    private ImageView damageIcon;
    private Spinner damageSpinner;

    /**
     * victimState and targetStructure cache the values the victim had when the dialog opened.
     */
    private VictimState victimState;
    /**
     * Set only when the victim's structure target id is non-zero, the same condition under which
     * structures is filled, so a non-null structures implies this is set as well.
     */
    private Structure targetStructure;
    /**
     * Stays null when the victim has no structure, which is how saveChanges() knows to skip the
     * location update.
     */
    private List<Structure> structures;

    public VictimInfoDialog( Victim vict, VictimUpdateListener listener )
    {
        victim = vict;
        this.listener = listener;

        appContext = WaspMapComponent.getPluginContext();
        viewContext = ( ( View ) WaspMapComponent.getMapView() ).getContext();
        inflater = LayoutInflater.from( appContext );
    }

    private void bindViews( View view )
    {
        titleView = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_title );
        damageIcon = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_damage_icon );
        damageSpinner = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_damage_spinner );
        // Multiplying the background by gray tints the spinner's default arrow and underline.
        damageSpinner.getBackground().setColorFilter( WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY );

        movementStatusGroup = view.findViewById( ResourceIds.ViewIdRes.victim_movement_status_group );
        ageGroup = view.findViewById( ResourceIds.ViewIdRes.victim_age_group );
        sexGroup = view.findViewById( ResourceIds.ViewIdRes.victim_sex_group );
        evacuationStatusGroup = view.findViewById( ResourceIds.ViewIdRes.victim_evacuation_status_group );

        // Each group gets every constant of its enum and a listener that writes the chosen value
        // straight into the victim.
        movementStatusGroup.setValues( VictimMovementStatus.values(), ResourceIds.LayoutRes.enum_toggle_button );
        movementStatusGroup.setListener( this::onMovementStatusChanged );

        ageGroup.setValues( VictimAge.values(), ResourceIds.LayoutRes.enum_toggle_button );
        ageGroup.setListener( this::onAgeChanged );

        sexGroup.setValues( VictimSex.values(), ResourceIds.LayoutRes.enum_toggle_button );
        sexGroup.setListener( this::onSexChanged );

        // The triage group uses the larger button layout and also receives a colour array, which
        // populate() applies to the buttons.
        evacuationStatusGroup.populate( VictimTriageState.values(),
                                        ResourceIds.LayoutRes.enum_toggle_button_large,
                                        new int[] {
                                                WaspConstants2.redColor,
                                                WaspConstants2.orangeColor,
                                                WaspConstants2.greenColor,
                                                WaspConstants2.blackColor } );
        evacuationStatusGroup.setListener( this::onTriageStateChanged );

        cancelButton = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_cancel );
        cancelButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                dialog.dismiss();
            }
        } );

        confirmButton = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_confirm );
        confirmButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                // Saving must happen before dismissing, because saveChanges() reads the spinner
                // and notes field of this dialog's views.
                saveChanges();
                dialog.dismiss();
            }
        } );

        locationLayout = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_location_layout );
        locationIcon = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_location_icon );
        locationSpinner = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_location_spinner );
        locationSpinner.getBackground().setColorFilter( WaspConstants2.grayColor, PorterDuff.Mode.MULTIPLY );

        locationDetails = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_location_details );
        // Starts hidden; nothing in this class makes it visible again.
        locationDetails.setVisibility( View.GONE );

        notesField = view.findViewById( ResourceIds.ViewIdRes.victim_info_dlg_notes );
    }

    private void onMovementStatusChanged( VictimMovementStatus movementStatus )
    {
        victim.setMovementStatus( movementStatus );
    }

    private void onAgeChanged( VictimAge age )
    {
        victim.setAge( age );
    }

    private void onSexChanged( VictimSex sex )
    {
        victim.setSex( sex );
    }

    private void onTriageStateChanged( VictimTriageState triageState )
    {
        victim.setTriageState( triageState );
    }

    private void populateFields()
    {
        titleView.setText( victim.getCallsign() );
        // The icon comes from the victim, so it reflects the damage state the victim has when the
        // dialog opens.
        damageIcon.setImageResource( victim.getIconResourceId() );

        List<VictimState> states = new ArrayList<>();

        for (VictimState state : VictimState.values())
        {
            if ( state != VictimState.POTENTIAL ||
                    victim.getVictimState() == VictimState.POTENTIAL)
            {
                states.add(state);
            }
        }

        victimState = victim.getVictimState();
        // A target id of 0 means the victim is not linked to a structure, so getTarget() is not
        // called in that case.
        if (victim.getStructure().getTargetId() != 0) {
            targetStructure = victim.getStructure().getTarget();
        }

        ArrayList<VictimState> stateList = new ArrayList<VictimState>();
        Collections.addAll(stateList, VictimState.values());
        // The adapter gets every VictimState in declaration order, which is what lets the
        // selection below use the ordinal directly.
        VictimStateAdapter stateAdapter = new VictimStateAdapter(appContext, stateList, victim);
        damageSpinner.setAdapter(stateAdapter);
        // Position equals ordinal because the list holds all values in enum order; for example,
        // the third constant (ordinal 2) sits at position 2.
        damageSpinner.setSelection(victim.getVictimState().ordinal());

        damageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Applies the damage state to the victim immediately and refreshes the icon, so
                // the icon tracks the spinner before anything is saved.
                VictimState state = (VictimState)damageSpinner.getItemAtPosition(position);

                victim.setVictimState(state);
                damageIcon.setImageResource(victim.getIconResourceId());
            }

            public void onNothingSelected(AdapterView<?> adapterView)
            {
            }
        });

        // Marks the victim's current values in each toggle group.
        movementStatusGroup.setSelectedValue(victim.getMovementStatus());
        ageGroup.setSelectedValue(victim.getAge());
        sexGroup.setSelectedValue(victim.getSex());
        evacuationStatusGroup.setSelectedValue(victim.getTriageState());

        // Show the structure selector only if the victim is in a structure:
        if (victim.getStructure().getTargetId() != 0)
        {
            locationLayout.setVisibility(View.VISIBLE);

            // The icon reflects the damage level of the structure the victim is currently in.
            locationIcon.setImageResource(victim.getStructure().getTarget().getDamageLevel().getMarkerIconId());

            // Every stored structure becomes a candidate, and the spinner shows them by callsign
            // in the order the database returns them.
            structures = DatabaseWrapper.getInstance().getAllStructures();

            ArrayList<String> allStructures = new ArrayList<>();
            for (Structure s: structures)
            {
                allStructures.add(s.getCallsign());
            }

            final CallsignAdapter adapter = new CallsignAdapter(appContext, ResourceIds.LayoutRes.spinner_item,
                                                                allStructures);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            locationSpinner.setAdapter(adapter);
            // Preselects the victim's current structure by looking up its callsign in the adapter.
            locationSpinner.setSelection(adapter.getPosition(victim.getStructure().getTarget().getCallsign()));

            locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                {
                    // Re-applies the chosen position. When the choice is the victim's original
                    // structure, the adapter is also told that position, so returning to the
                    // original is tracked explicitly.
                    locationSpinner.setSelection(i);

                    String structCallsign = locationSpinner.getSelectedItem().toString();
                    String origCallsign = victim.getStructure().getTarget().getCallsign();

                    if (structCallsign.equals(origCallsign))
                    {
                        adapter.setSelectedPosition(adapter.getPosition(victim.getStructure().getTarget().getCallsign()));
                    }
                }

                @Override
                public void onNothingSelected( AdapterView<?> adapterView )
                {

                }
            });

            // With a single structure there is nothing else to choose, so the spinner is disabled
            // rather than hidden.
            if (allStructures.size() == 1)
            {
                locationSpinner.setEnabled(false);
            }
        }
        else
        {
            locationLayout.setVisibility(View.GONE);
        }

        // The "entire structure" label is inflated without a parent and added to locationDetails,
        // which bindViews() left as GONE.
        TextView entireStructure = (TextView) inflater.inflate(ResourceIds.LayoutRes.victim_location_attribute, null);
        entireStructure.setText(appContext.getString(ResourceIds.StringRes.victim_info_dialog_entire_structure));
        locationDetails.addView(entireStructure);

        notesField.setText(victim.getNotes());
        // Focus goes to the notes field, the one free-text input in the dialog.
        notesField.requestFocus();
    }

    /**
     * Called only from the confirm button. It reads the damage spinner, the structure spinner and
     * the notes field, updates the victim, stamps it with the current time and hands it to the
     * listener.
     */
    private void saveChanges()
    {
        // Update the victim state:
        victim.setVictimState((VictimState) damageSpinner.getSelectedItem());

        // Update the victim location if another structure is selected:
        if (structures != null && !targetStructure.getCallsign().equals(locationSpinner.getSelectedItem().toString()))
        {
            // Reached only when a location list was built and the selected callsign differs from
            // the original one. Each structure whose callsign matches replaces the target, so with
            // duplicate callsigns the last match in the list wins.
            for (Structure s : structures)
            {
                String selectedLocation = locationSpinner.getSelectedItem().toString();

                if (s.getCallsign().equals(selectedLocation))
                {
                    // The victim's coordinates are copied from the newly chosen structure, so the
                    // victim moves to that structure's position.
                    victim.getStructure().setTarget(s);

                    // Update the victim latitude and longitude to reflect the new structure position:
                    victim.setLat(victim.getStructure().getTarget().getLat());
                    victim.setLon(victim.getStructure().getTarget().getLon());
                }
            }
        }

        // Update notes and timestamp:
        victim.setNotes(notesField.getText().toString());
        // The timestamp is taken after all fields are written, so it marks the moment of
        // confirmation.
        victim.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());

        // The listener receives the same victim object this dialog edited, not a copy.
        listener.onVictimUpdated(victim);
    }

    /**
     * Builds a fresh view on every call, so the views and handlers from an earlier show are not
     * reused. bindViews() must run before populateFields(), which uses the fields it sets.
     */
    public void show()
    {
        View view = inflater.inflate(ResourceIds.LayoutRes.dialog_victim_info, null);
        bindViews(view);
        populateFields();

        // Built on the map view's context, while the layout was inflated with the plugin context.
        AlertDialog.Builder builder = new AlertDialog.Builder(WaspMapComponent.getMapView().getContext());
        builder.setView(view);

        dialog = builder.create();
        // Window attributes are read and changed only after show(), once the dialog's window is
        // set up.
        dialog.show();

        // Resize the dialog:
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Width takes the full screen width and height takes 90% of it. For example, a 1080×1920
        // display gives 1080×1728 with x = 540 and y = 960.
        lp.width = (int) Math.floor(width);
        lp.height = (int) Math.floor(height * 0.9);
        lp.x = width / 2;
        lp.y = height / 2;

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Implemented by callers of both dialogs in this package to receive a victim after its changes
     * have been written.
     */
    public interface VictimUpdateListener
    {
        void onVictimUpdated( Victim vict );
    }
}
