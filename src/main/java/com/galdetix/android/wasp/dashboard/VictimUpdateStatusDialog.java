/*
 * Shows a dialog for marking a victim as rescued (with a shelter, evacuation or medical-evacuation
 * sub-option and a free-text new location) or as a confirmed fatality. show() inflates the layout,
 * binds the views, sets their initial state from the victim, and only then attaches the
 * radio-group listeners. On confirm, the containing structure's or vehicle's victim counts are
 * decremented based on the victim's old state and saved. Then markRescued() or markFatal() updates
 * the victim and notifies the shared VictimInfoDialog.VictimUpdateListener. The rescue-status
 * listener writes the rescue sub-state into the victim while the dialog is open.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimRescueState;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

public class VictimUpdateStatusDialog {
    private static final String TAG = "VictimUpdateStatusDialog";

    /**
     * Modified in place. The rescue-status listener sets its rescue state during selection, and
     * markRescued() or markFatal() set the rest on confirm.
     */
    private Victim victim;
    private VictimInfoDialog.VictimUpdateListener listener;

    private Context appContext;
    private Context viewContext;
    private LayoutInflater inflater;
    private AlertDialog dialog;

    private RadioGroup statusGroup;
    private RadioGroup rescueStatusGroup;
    private RadioButton rescueButton;
    private RadioButton shelterButton;
    private RadioButton evacButton;
    private RadioButton medEvacButton;
    private EditText newLocationField;
    private RadioButton fatalityButton;
    private LinearLayout newLocationContainer;

    /**
     * Package-private, so only classes in this package can open the dialog.
     */
    VictimUpdateStatusDialog( Victim vict, VictimInfoDialog.VictimUpdateListener listener )
    {
        victim = vict;
        this.listener = listener;

        appContext = WaspMapComponent.getPluginContext();
        viewContext = ( ( View ) WaspMapComponent.getMapView() ).getContext();
        inflater = LayoutInflater.from( appContext );
    }

    /**
     * Lowers one count on the victim's container and saves it. A structure target takes precedence
     * over a vehicle target, and a victim with neither changes nothing. The first branch tests the
     * argument, while the fatal branches read the victim's own state; the only caller passes the
     * victim's state, so both refer to the same value.
     */
    private void decrementCounts( VictimState state )
    {
        if (victim.getStructure().getTargetId() != 0)
        {
            Structure struct = (Structure) victim.getStructure().getTarget();

            if ( state.equals( VictimState.CONFIRMED ) )
            {
                struct.setConfirmedVictimCount( struct.getConfirmedVictimCount() - 1 );
            }
            else if (victim.getVictimState().equals(VictimState.FATAL_POTENTIAL) )
            {
                // A FATAL_POTENTIAL victim is removed from the potential casualties count.
                struct.setPotentialCasualtiesCount( struct.getPotentialCasualtiesCount() - 1 );
            }
            else if ( victim.getVictimState().equals( VictimState.FATAL_CONFIRMED ) )
            {
                struct.setConfirmedCasualtiesCount( struct.getConfirmedCasualtiesCount() - 1 );
            }

            // The structure is saved with UpdateType.LOCAL even when none of the three states
            // matched and no count changed.
            DatabaseWrapper.getInstance().saveAbstractModel( struct, UpdateType.LOCAL );
        }
        else if (victim.getVehicle().getTargetId() != 0)
        {
            // Same three-way decrement as for a structure, applied to the vehicle's counts.
            Vehicle vehicle = (Vehicle) victim.getVehicle().getTarget();

            if ( state.equals( VictimState.CONFIRMED ) )
            {
                vehicle.setConfirmedVictimCount( vehicle.getConfirmedVictimCount() - 1 );
            }
            else if (victim.getVictimState().equals(VictimState.FATAL_POTENTIAL) )
            {
                vehicle.setPotentialCasualtiesCount( vehicle.getPotentialCasualtiesCount() - 1 );
            }
            else if ( victim.getVictimState().equals( VictimState.FATAL_CONFIRMED ) )
            {
                vehicle.setConfirmedCasualtiesCount( vehicle.getConfirmedCasualtiesCount() - 1 );
            }

            DatabaseWrapper.getInstance().saveAbstractModel( vehicle, UpdateType.LOCAL );
        }
    }

    /**
     * Clears the rescue sub-state and the new location, so a fatal victim carries no rescue
     * details.
     */
    private void markFatal()
    {
        victim.setVictimState( VictimState.FATAL_CONFIRMED );
        victim.setVictimRescueState( VictimRescueState.EMPTY );
        victim.setNewRescueLocation( "" );

        listener.onVictimUpdated( victim );
    }

    private void bindViews( View view )
    {
        statusGroup = view.findViewById( ResourceIds.ViewIdRes.victim_status );
        rescueStatusGroup = view.findViewById( ResourceIds.ViewIdRes.victim_rescue_status );
        rescueButton = view.findViewById( ResourceIds.ViewIdRes.victim_rescue_button );
        fatalityButton = view.findViewById( ResourceIds.ViewIdRes.victim_fatality_button );
        shelterButton = view.findViewById( ResourceIds.ViewIdRes.victim_shelter_button );
        evacButton = view.findViewById( ResourceIds.ViewIdRes.victim_evac_button );
        medEvacButton = view.findViewById( ResourceIds.ViewIdRes.victim_med_evac_button );
        newLocationField = view.findViewById( ResourceIds.ViewIdRes.new_location );
        newLocationContainer = view.findViewById( ResourceIds.ViewIdRes.new_location_container );
    }

    private void updateViews()
    {
        // Shelter is offered only for a victim that isContained() reports as contained.
        if ( victim.isContained() )
        {
            shelterButton.setVisibility( View.VISIBLE );
        }
        else
        {
            shelterButton.setVisibility( View.GONE );
        }

        // Restores the victim's previous choice. This runs before show() attaches the listeners,
        // so the checks made here do not fire them or rewrite the victim's rescue state.
        if ( victim.getVictimState() == VictimState.RESCUED )
        {
            rescueButton.setChecked( true );

            // Evacuation options show the location field filled with the saved location, while
            // shelter and empty hide the whole location container.
            switch ( victim.getVictimRescueState() )
            {
                case EVAC:
                    evacButton.setChecked( true );
                    newLocationField.setVisibility( View.VISIBLE );
                    newLocationField.setText( victim.getNewRescueLocation() );
                    break;

                case SHELTER:
                    shelterButton.setChecked( true );
                    newLocationContainer.setVisibility( View.INVISIBLE );
                    break;

                case MED_EVAC:
                    medEvacButton.setChecked( true );
                    newLocationField.setVisibility( View.VISIBLE );
                    newLocationField.setText( victim.getNewRescueLocation() );
                    break;

                case EMPTY:
                    newLocationContainer.setVisibility( View.INVISIBLE );
                    break;
            }
        }
        else if ( victim.getVictimState() == VictimState.FATAL_CONFIRMED )
        {
            // A confirmed fatality hides the rescue options and clears any checked sub-option.
            fatalityButton.setChecked( true );
            rescueStatusGroup.setVisibility( View.INVISIBLE );
            newLocationContainer.setVisibility( View.INVISIBLE );

            rescueStatusGroup.clearCheck();
        }
        else
        {
            newLocationContainer.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * Sets the state to RESCUED and stores the typed location. The rescue sub-state was already
     * written by the rescue-status listener.
     */
    private void markRescued()
    {
        victim.setVictimState( VictimState.RESCUED );

        String newRescueLocation = "";

        // Shelter stores an empty location. Any other case reads the field, including when no
        // sub-option is checked, since -1 differs from the shelter id.
        if ( rescueStatusGroup.getCheckedRadioButtonId() != ResourceIds.ViewIdRes.victim_shelter_button )
        {
            newRescueLocation = newLocationField.getText().toString();
        }

        victim.setNewRescueLocation( newRescueLocation );

        listener.onVictimUpdated( victim );
    }

    public void show()
    {
        // The order matters: views are bound, then initialised by updateViews(), and only then
        // given listeners.
        View v = inflater.inflate( ResourceIds.LayoutRes.victim_update_status_dialog, null );

        bindViews( v );

        AlertDialog.Builder builder = new AlertDialog.Builder( viewContext );

        updateViews();

        statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged( RadioGroup radioGroup, int i )
            {
                // Choosing rescue reveals the sub-options; any other choice hides and clears them.
                if ( i == ResourceIds.ViewIdRes.victim_rescue_button )
                {
                    rescueStatusGroup.setVisibility( View.VISIBLE );
                }
                else
                {
                    rescueStatusGroup.setVisibility( View.INVISIBLE );
                    // Clearing the check reports -1 to the rescue-status listener, whose last
                    // branch makes the location container visible and sets MED_EVAC. Hiding the
                    // container must therefore come after this call. markFatal() later resets the
                    // rescue state to EMPTY.
                    rescueStatusGroup.clearCheck();
                    newLocationContainer.setVisibility( View.INVISIBLE );
                }
            }
        });

        rescueStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( RadioGroup radioGroup, int idx )
            {
                // Shelter needs no location, so only the evacuation choices show the location
                // container.
                if (idx == ResourceIds.ViewIdRes.victim_shelter_button)
                {
                    newLocationContainer.setVisibility( View.INVISIBLE );
                    victim.setVictimRescueState( VictimRescueState.SHELTER );
                }
                else if (idx == ResourceIds.ViewIdRes.victim_evac_button)
                {
                    newLocationContainer.setVisibility( View.VISIBLE );
                    victim.setVictimRescueState( VictimRescueState.EVAC );
                }
                else
                {
                    // Reached for the medical-evacuation button and also for -1 when the group is
                    // cleared.
                    newLocationContainer.setVisibility( View.VISIBLE );
                    victim.setVictimRescueState( VictimRescueState.MED_EVAC );
                }
            }
        });

        builder.setView( v )
                .setTitle(appContext.getString(ResourceIds.StringRes.victim_update_status_dialog_title))
                .setPositiveButton(appContext.getString(ResourceIds.StringRes.victim_update_status_dialog_positive_button), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int id )
                    {
                        // Decrement the victim counts of the containing structure or vehicle:
                        decrementCounts( victim.getVictimState() );

                        // decrementCounts() runs first so it sees the victim's state from before
                        // this update. Rescue goes to markRescued(); any other result, including
                        // no status checked, goes to markFatal().
                        if (statusGroup.getCheckedRadioButtonId() == ResourceIds.ViewIdRes.victim_rescue_button)
                        {
                            markRescued();
                        }
                        else
                        {
                            markFatal();
                        }
                    }
                } )
                .setNegativeButton(appContext.getString(ResourceIds.StringRes.cancel), null);

        // The negative button has no handler, so cancelling just closes the dialog. Any rescue
        // sub-state already chosen stays on the victim.
        dialog = builder.create();
        dialog.show();
    }
}
