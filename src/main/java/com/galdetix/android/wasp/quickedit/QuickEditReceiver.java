/*
 * Listens for quick-edit broadcast actions and opens a QuickEditDropdown for the model carried in
 * the intent. The constructor registers one filter covering all eleven ACTION_ constants with
 * AtakBroadcast, and disposeImpl unregisters it. onReceive reads the serialized model and picks a
 * ViewProvider from the action. openQuickEdit then inflates the dropdown layout, gives it the
 * model and provider, initializes it against this receiver, starts placement and shows it. When
 * the dropdown closes, its listeners are released.
 */
package com.galdetix.android.wasp.quickedit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import com.galdetix.android.dropdown.DropDown;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.plugin.ResourceIds;

public class QuickEditReceiver extends DropDownReceiver
{
    private static final String TAG = "QuickEditReceiver";

    /**
     * An action string is delivered here only if it is also added to the filter in the
     * constructor; defining a constant alone is not enough.
     */
    public static final String ACTION_SHOW_STRUCTURE_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_STRUCTURE_QUICK_EDIT";
    public static final String ACTION_SHOW_VEHICLE_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_VEHICLE_QUICK_EDIT";

    public static final String ACTION_SHOW_VICTIM_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_VICTIM_QUICK_EDIT";

    public static final String ACTION_SHOW_HAZARD_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_HAZARD_QUICK_EDIT";
    public static final String ACTION_SHOW_EXTRA_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_EXTRA_QUICK_EDIT";

    public static final String ACTION_SHOW_SHELTER_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_SHELTER_QUICK_EDIT";

    public static final String ACTION_SHOW_HELICOPTER_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_HELICOPTER_QUICK_EDIT";

    public static final String ACTION_SHOW_FLOOD_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_FLOOD_QUICK_EDIT";
    public static final String ACTION_SHOW_TARGETED_SEARCH_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_TARGETED_SEARCH_QUICK_EDIT";
    public static final String ACTION_SHOW_MULTI_RESIDENCE_QUICK_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_MULTI_RESIDENCE_QUICK_EDIT";

    public static final String ACTION_SHOW_OTHER_EDIT =
            "com.galdetix.android.wasp.placement.SHOW_OTHER_EDIT";

    private Context context;

    public QuickEditReceiver(MapView mapView, Context context)
    {
        super(mapView);
        this.context = context;
        AtakBroadcast.DocumentedIntentFilter filter =
                new AtakBroadcast.DocumentedIntentFilter(
                        ACTION_SHOW_STRUCTURE_QUICK_EDIT, "Intent to open the structure quick edit dropdown");
        filter.addAction(ACTION_SHOW_VEHICLE_QUICK_EDIT,
                "Intent to open the Vehicle quick edit dropdown");
        filter.addAction(ACTION_SHOW_HAZARD_QUICK_EDIT,
                "Intent to open the Hazard quick edit dropdown");
        filter.addAction(ACTION_SHOW_VICTIM_QUICK_EDIT,
                "Intent to open the victim quick edit dropdown");
        filter.addAction(ACTION_SHOW_EXTRA_QUICK_EDIT,"Intent to show extra dropown");

        filter.addAction(ACTION_SHOW_SHELTER_QUICK_EDIT,"Intent to show shelter dropown");

        filter.addAction(ACTION_SHOW_HELICOPTER_QUICK_EDIT,"Intent to show helicopter dropown");
        filter.addAction(ACTION_SHOW_FLOOD_QUICK_EDIT,"Intent to show flood dropown");
        filter.addAction(ACTION_SHOW_TARGETED_SEARCH_QUICK_EDIT,"Intent to show targeted search dropown");
        filter.addAction(ACTION_SHOW_MULTI_RESIDENCE_QUICK_EDIT,"Intent to show multi residence dropown");

        filter.addAction(ACTION_SHOW_OTHER_EDIT,"Intent to show other dropdown");
        // Registration happens in the constructor, so intents can arrive as soon as the receiver
        // is built.
        AtakBroadcast.getInstance().registerReceiver(this, filter);
    }

    private void openQuickEdit(AbstractCotModel model, QuickEditDropdown.ViewProvider viewProvider)
    {
        // A fresh dropdown is inflated with no parent for each intent, then filled and handed to
        // showDropDown.
        final QuickEditDropdown dropdown = (QuickEditDropdown) LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.generic_quick_edit_dropdown, null);

        setRetain(true);

        //start drop down
        dropdown.setModel(model);
        // The model and provider are set before initialize and startPlacement in this sequence.
        dropdown.setViewProvider(viewProvider);
        dropdown.initialize(this);
        dropdown.startPlacement();
        showDropDown(dropdown,
                0.375,
                1.0,
                1.0,
                0.5,
                false,
                new DropDown.OnStateListener()
                {

                    @Override
                    public void onDropDownSelectionRemoved()
                    {
                    }

                    @Override
                    public void onDropDownVisible(boolean v)
                    {
                    }

                    @Override
                    public void onDropDownSizeChanged(double width, double height)
                    {
                    }

                    // Only this callback does any work: releasing the dropdown's listeners on
                    // close pairs with the initialize(this) call above, while the other callbacks
                    // are empty.
                    @Override
                    public void onDropDownClose()
                    {
                        if(dropdown != null) {
                            dropdown.releaseListeners();
                        }
                    }
                });
    }
    @Override
    protected void disposeImpl()
    {
        // Unregisters the filter added in the constructor, so after disposal this receiver gets no
        // further quick-edit intents.
        AtakBroadcast.getInstance().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        //show drop down with appropriate view provider
        if (intent.getAction() != null)
        {
            //get CotModel
            AbstractCotModel model = (AbstractCotModel) intent.getSerializableExtra("uid");
            //get proper quick edit drop down view provider
            QuickEditDropdown.ViewProvider viewProvider = null;

            // The "uid" extra carries the whole serialized model, not an identifier. Each case
            // builds a new provider with the context stored at construction, not the one passed to
            // onReceive.
            switch (intent.getAction())
            {
                case ACTION_SHOW_VEHICLE_QUICK_EDIT:
                    viewProvider = new VehicleQuickEdit(this.context);
                    break;
                case ACTION_SHOW_HAZARD_QUICK_EDIT:
                    viewProvider = new HazardViewProvider(this.context);
                    break;

                case ACTION_SHOW_VICTIM_QUICK_EDIT:
                    viewProvider = new VictimQuickEdit(this.context);
                    break;

                case ACTION_SHOW_STRUCTURE_QUICK_EDIT:
                    viewProvider = new StructureQuickEditPanel(this.context);
                    break;

                case  ACTION_SHOW_SHELTER_QUICK_EDIT:
                    viewProvider = new ShelterQuickEditPanel(this.context);
                    break;
                case ACTION_SHOW_OTHER_EDIT:
                    viewProvider = new OtherQuickEditPanel(this.context);
                    break;

                case  ACTION_SHOW_MULTI_RESIDENCE_QUICK_EDIT:
                    // The multi-residence action reuses the victim-count provider rather than a
                    // panel of its own.
                    viewProvider = new GenericVictimViewProvider(this.context);
                    break;
            }

            // An intent without a "uid" extra gives a null model, and no dropdown is opened.
            if (model != null)
            {
                openQuickEdit(model, viewProvider);
            }
        }
    }
}
