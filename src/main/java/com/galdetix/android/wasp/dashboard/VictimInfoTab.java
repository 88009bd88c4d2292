/*
 * A dashboard panel that shows one Victim's location, rescue status, details and last-update line.
 * From it the user can move the victim, open its parent object, or edit the victim through
 * dialogs. init must run once after inflation to look up the views, read the coordinate display
 * preference and wire the click handlers. setModel then binds a victim and calls updateView, which
 * rebuilds the visible state from that victim. Each edit path shown here ends in saveVictim, which
 * stores the victim, reloads it from the database, gives the reloaded copy to the dropdown, and
 * then saves the parent model if there is one.
 */
package com.galdetix.android.wasp.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talvator.WASP.CoordPicker;
import talvator.WASP.NotesBinder;
import talvator.WASP.WaspConstants2;
import talvator.WASP.ViewHelper;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimRescueState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.conversions.CoordinateFormat;
import com.galdetix.coremap.conversions.CoordinateFormatUtilities;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.Date;

public class VictimInfoTab extends RelativeLayout {
    private static final String TAG = "VictimInfoTab";
    /**
     * Replaced by saveVictim with the copy reloaded from the database; the click handlers read
     * this field when they run, so they use the reloaded copy.
     */
    private Victim victim;
    private VictimDashboardDropdown dropdown;

    private LinearLayout objectLocationLayout;
    private LinearLayout locationLayout;
    private Button locationButton;
    private ImageView locationIcon;

    private TextView objectLocationTitle;
    private TextView objectLocationSubtitle;
    private Button gotoObjectButton;
    private TextView rescueStatusTitle;
    private TextView detailsText;
    private TextView lastUpdatedText;

    private LinearLayout locationHitbox;


    private LinearLayout detailsHitbox;
    private Button editButton;
    private Button updateStatusButton;

    /**
     * Created in init; setModel calls bind on it, so init has to come first.
     */
    private NotesBinder infoUpdater;
    private CoordinateFormat coordinateFormat;

    public VictimInfoTab(Context context) {
        super(context);
    }

    public VictimInfoTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VictimInfoTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Passed to VictimInfoDialog/VictimUpdateStatusDialog; saves the victim when they report an update
    private VictimInfoDialog.VictimUpdateListener modelListener = new VictimInfoDialog.VictimUpdateListener() {
        @Override
        public void onVictimUpdated(Victim newModel) {
            // The argument is ignored; saveVictim stores whatever the victim field holds.
            saveVictim();
        }
    };


    private void saveVictim() {
        // Saved as a local update, then read back by uid so the tab and the dropdown hold the
        // stored copy.
        DatabaseWrapper.getInstance().saveAbstractModel(victim, UpdateType.LOCAL);
        victim = (Victim) DatabaseWrapper.getInstance().getModelByUid(Victim.class, victim.getUid());
        // Needs the dropdown set by init before any save.
        dropdown.setModel(victim);
        // The parent is saved after the victim; with no parent, only the victim is written.
        AbstractCotModelWithVictims parent = victim.getParentModel();
        if (parent != null) {
            DatabaseWrapper.getInstance().saveAbstractModel(parent, UpdateType.LOCAL);
        }
    }


    public void init(VictimDashboardDropdown dropdown) {
        this.dropdown = dropdown;
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(WaspMapComponent.getMapView().getContext());
        // Falls back to the app's default string when the preference is unset; updateView repeats
        // this lookup, so a changed preference shows on the next refresh.
        coordinateFormat = CoordinateFormat.find(
                prefs.getString("coord_display_pref", WaspMapComponent.getMapView().getContext().getString(
                        com.galdetix.app.R.string.coord_display_pref_default)));

        objectLocationLayout = findViewById(R.id.victim_info_object_location_layout);
        locationLayout = findViewById(R.id.victim_info_location_layout);
        locationButton = findViewById(R.id.victim_location_button);
        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts at the victim's current coordinates.
                CoordPicker picker = new CoordPicker(
                        GeoPointMetaData.wrap(new GeoPoint(victim.getLat(), victim.getLon())));
                picker.pick(new CoordPicker.Callback() {
                    @Override
                    public void onPicked(GeoPointMetaData geoPointMetaData) {
                        // A null result leaves the victim unchanged and skips saving.
                        if (geoPointMetaData != null) {
                            victim.setLat(geoPointMetaData.get().getLatitude());
                            victim.setLon(geoPointMetaData.get().getLongitude());
                            saveVictim();
                        }
                    }
                });

            }
        });
        objectLocationTitle = findViewById(R.id.victim_info_object_location_title);
        rescueStatusTitle = findViewById(R.id.victim_rescue_status_title);
        objectLocationSubtitle = findViewById(R.id.victim_info_object_location_subtitle);
        gotoObjectButton = findViewById(R.id.victim_info_goto_object_button);
        gotoObjectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when a parent exists; updateView also hides this button when there is
                // none.
                AbstractCotModel model = victim.getParentModel();
                if (model != null) {
                    // Opens the parent's dashboard, then pans the map to the parent's coordinates.
                    model.fireOpenDashboardIntent();
                    GeoPoint point = new GeoPoint(model.getLat(), model.getLon());
                    MapView.getMapView().getMapController().panTo(point, true);
                }
            }
        });
        locationIcon = findViewById(R.id.victim_info_location_icon);
        detailsText = findViewById(R.id.victim_info_details_text);
        lastUpdatedText = findViewById(R.id.victim_info_last_updated);

        // Given the victim in setModel and passed to ViewHelper.attach at the end of each
        // updateView.
        this.infoUpdater = new NotesBinder(this);

        locationHitbox = findViewById(R.id.victim_location_hitbox);


        detailsHitbox = findViewById(R.id.victim_info_details_hitbox);
        // Tapping the details area opens the same edit dialog as the edit button.
        detailsHitbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VictimInfoDialog dialog = new VictimInfoDialog(victim, modelListener);
                dialog.show();
            }
        });

        editButton = findViewById(R.id.victim_info_edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VictimInfoDialog dialog = new VictimInfoDialog(victim, modelListener);
                dialog.show();
            }
        });

        updateStatusButton = findViewById(R.id.victim_info_update_status);
        updateStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same modelListener, so a status change is stored the same way as an
                // edit.
                VictimUpdateStatusDialog dialog = new VictimUpdateStatusDialog(victim, modelListener);
                dialog.show();
            }
        });

    }


    /**
     * Rebuilds the views from the current victim and needs init and a non-null victim. It branches
     * first on whether the victim has a parent model, then on whether the rescue state is SHELTER,
     * EVAC or MED_EVAC, or some other state.
     */
    public void updateView() {
        // Get the shared preferences for the map view context
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(WaspMapComponent.getMapView().getContext());

        coordinateFormat = CoordinateFormat.find(prefs.getString("coord_display_pref",
                WaspMapComponent.getMapView().getContext()
                        .getString(com.galdetix.app.R.string.coord_display_pref_default)));
        // Hidden first; no branch below makes it visible again.
        objectLocationSubtitle.setVisibility(View.GONE);


        AbstractCotModel parent = victim.getParentModel();
        // With a parent, the coordinate row is hidden and the parent object takes the place of the
        // location.
        if (parent != null) {
            gotoObjectButton.setVisibility(View.VISIBLE);
            objectLocationTitle.setVisibility(View.VISIBLE);

            // In a shelter, the row shows the parent's icon and callsign after a label made from
            // the state's toString plus a colon.
            if (victim.getVictimRescueState().equals(VictimRescueState.SHELTER)) {
                objectLocationLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                locationIcon.setVisibility(View.VISIBLE);
                locationIcon.setImageResource(parent.getIconResourceId());
                rescueStatusTitle.setVisibility(View.VISIBLE);
                rescueStatusTitle.setText(victim.getVictimRescueState().toString() + ":");
                objectLocationTitle.setText(parent.getCallsign());
                objectLocationSubtitle.setVisibility(View.GONE);
            }
            else if (victim.getVictimRescueState().equals(VictimRescueState.EVAC) ||
                    victim.getVictimRescueState().equals(VictimRescueState.MED_EVAC)) {
                // For EVAC and MED_EVAC the title shows the new rescue location text instead of
                // the parent's callsign, and the icon is hidden.
                objectLocationLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
                rescueStatusTitle.setVisibility(View.VISIBLE);
                rescueStatusTitle.setText(victim.getVictimRescueState().toString() + ":");
                objectLocationTitle.setText(victim.getNewRescueLocation());
            }
            else {
                // Any other state shows the parent without a status label.
                objectLocationLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                locationIcon.setVisibility(View.VISIBLE);
                locationIcon.setImageResource(parent.getIconResourceId());
                rescueStatusTitle.setVisibility(View.GONE);
                objectLocationTitle.setText(parent.getCallsign());
            }
        } else {
            // This should be the case where the victim is in the field.
            if (victim.getVictimRescueState().equals(VictimRescueState.SHELTER)) {
                // Without a parent, the coordinate row stays visible in the SHELTER, EVAC and
                // MED_EVAC cases, and the button shows lat and lon in the preferred format.
                objectLocationLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                rescueStatusTitle.setVisibility(View.VISIBLE);
                rescueStatusTitle.setText(victim.getVictimRescueState().toString() + ":");
                objectLocationTitle.setVisibility(View.GONE);
                locationButton.setText(CoordinateFormatUtilities.formatToString(new GeoPoint(victim.getLat(), victim.getLon()), coordinateFormat));
            }
            else if (victim.getVictimRescueState().equals(VictimRescueState.EVAC) ||
                    victim.getVictimRescueState().equals(VictimRescueState.MED_EVAC)) {
                objectLocationLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.VISIBLE);
                rescueStatusTitle.setVisibility(View.VISIBLE);
                rescueStatusTitle.setText(victim.getVictimRescueState().toString() + ":");
                objectLocationTitle.setVisibility(View.VISIBLE);
                objectLocationTitle.setText(victim.getNewRescueLocation());
                locationButton.setText(CoordinateFormatUtilities.formatToString(new GeoPoint(victim.getLat(), victim.getLon()), coordinateFormat));
            }
            else {
                // For any other state with no parent, the whole object row is hidden and only the
                // coordinates remain.
                objectLocationLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                rescueStatusTitle.setVisibility(View.GONE);
                locationButton.setText(CoordinateFormatUtilities.formatToString(new GeoPoint(victim.getLat(), victim.getLon()), coordinateFormat));
            }
            // The parent-only controls are hidden after any of the three branches.
            locationIcon.setVisibility(View.GONE);
            objectLocationSubtitle.setVisibility(View.GONE);
            gotoObjectButton.setVisibility(View.GONE);
        }

        detailsText.setText(victim.getDetails());
        // The last-update millis are formatted with WaspConstants2.dateTimeFormat. When a callsign
        // is known, that whole string becomes the first argument of the updated_by template and
        // the callsign the second.
        String s = String.format(WaspMapComponent.getPluginContext().getString(R.string.last_updated),
                WaspConstants2.dateTimeFormat.format(new Date(victim.getLastUpdateMillis())));
        if (victim.getLastUpdateCallsign() != null) {
            s = String.format(WaspMapComponent.getPluginContext().getString(R.string.updated_by),
                    s, victim.getLastUpdateCallsign());
        }
        lastUpdatedText.setText(s);

        // Runs on every refresh, after the text fields are filled.
        ViewHelper.attach(infoUpdater);

    }


    public void setModel(Victim victim) {
        this.victim = victim;
        // Binds before updateView, so the binder already holds the new victim when updateView
        // attaches it.
        infoUpdater.bind(victim);
        updateView();
    }
}
