/*
 * Shows a popup of checkboxes that toggle criteria on the marker filter held by WaspMapComponent.
 * show() inflates the layout, initGui seeds each flag and checkbox from the current MarkerFilter
 * and wires its click listener, and the popup then drops down below the anchor. Every checkbox
 * click flips its flag and calls filter(), which writes all nine flags back into the MarkerFilter
 * and hands it to setMarkerFilter, so changes apply at once rather than on closing. A back-key
 * listener sits on the map view while the popup is open and is removed when it is dismissed.
 */
package com.galdetix.android.wasp.placement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import talvator.WASP.MarkerFilter;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

public class FilterSelectionDialog {

    private static final String TAG = "FilterSelectionDialog";

    /**
     * Each flag mirrors one checkbox; initGui loads them from the current MarkerFilter and
     * filter() writes them back.
     */
    private boolean filter_by_live_victims;
    private boolean filter_by_victim_fatalities;
    private boolean filter_by_vehicle;
    private boolean filter_by_structure;
    private boolean filter_by_hazard;
    private boolean filter_by_my_markers;
    private boolean filter_by_unresolved_requests;
    private boolean filter_by_my_teams_markers;
    private boolean filter_by_shelters;

    private Context pluginContext;
    private Context atakContext;
    private LayoutInflater inflater;

    private CheckBox filter_by_live_victims_checkbox;
    private CheckBox filter_by_victim_fatalities_checkbox;
    private CheckBox filter_by_vehicle_checkbox;
    private CheckBox filter_by_structure_checkbox;
    private CheckBox filter_by_hazard_checkbox;
    private CheckBox filter_by_my_markers_checkbox;
    private CheckBox filter_by_unresolved_requests_checkbox;
    private CheckBox filter_by_my_teams_markers_checkbox;
    private CheckBox filter_by_shelters_checkbox;
    private PopupWindow dialog;
    private FilterChangeListener listener;

    public interface FilterChangeListener {
        void filterApplied();
    }

    /**
     * The inflater is built on the plugin context, while show() builds the popup itself on the map
     * view's context.
     */
    public FilterSelectionDialog(FilterChangeListener listener) {
        this.pluginContext = WaspMapComponent.getPluginContext();
        this.atakContext = WaspMapComponent.getMapView().getContext();
        this.inflater = LayoutInflater.from(pluginContext);
        this.listener = listener;
    }

    /**
     * Reads the self marker's team metadata, defaulting to Cyan; this string is the keyword
     * filter() adds or removes for the team checkbox, and initGui checks for it to decide whether
     * that box starts checked.
     */
    protected static String getDeviceTeam() {
        return MapView.getMapView().getSelfMarker().getMetaString("team", "Cyan");
    }

    /**
     * Each flag is read from the filter before its checkbox is set, and the click listeners toggle
     * the flag instead of reading the checkbox, so the two stay in step only because they start
     * equal.
     */
    private void initGui(View view) {
        MarkerFilter markerFilter = WaspMapComponent.getInstance().getMarkerFilter();
        // Live victims and fatalities map to the filter's visible and hidden settings, structures
        // to the damage match and hazards to the base match, the same pairs filter() writes.
        this.filter_by_live_victims = markerFilter.isVisible();
        this.filter_by_victim_fatalities = markerFilter.isHidden();
        this.filter_by_vehicle = markerFilter.vehicleFilter;
        this.filter_by_structure = markerFilter.matchesAllDamage();
        this.filter_by_hazard = markerFilter.matchesAllBase();
        // My markers counts as on only when the filter's callsign equals this device's uid, which
        // is exactly what filter() stores when the box is checked.
        this.filter_by_my_markers = markerFilter.callsign.equals(MapView.getDeviceUid());
        this.filter_by_unresolved_requests = markerFilter.unresolvedFilter;
        this.filter_by_my_teams_markers = markerFilter.hasKeyword(getDeviceTeam());
        this.filter_by_shelters = markerFilter.shelterFilter;

        filter_by_live_victims_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.live_victims_checkbox);
        filter_by_live_victims_checkbox.setChecked(this.filter_by_live_victims);
        filter_by_live_victims_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_live_victims = !filter_by_live_victims;
                        filter();
                    }
                });

        filter_by_victim_fatalities_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.victim_fatality_checkbox);
        filter_by_victim_fatalities_checkbox.setChecked(this.filter_by_victim_fatalities);
        filter_by_victim_fatalities_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_victim_fatalities = !filter_by_victim_fatalities;
                        filter();
                    }
                });

        filter_by_unresolved_requests_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.unresolved_requests_checkbox);
        filter_by_unresolved_requests_checkbox.setChecked(this.filter_by_unresolved_requests);
        filter_by_unresolved_requests_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_unresolved_requests = !filter_by_unresolved_requests;
                        filter();
                    }
                });

        filter_by_structure_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.structures_checkbox);
        filter_by_structure_checkbox.setChecked(this.filter_by_structure);
        filter_by_structure_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_structure = !filter_by_structure;
                        filter();
                    }
                });

        filter_by_vehicle_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.vehicles_checkbox);
        filter_by_vehicle_checkbox.setChecked(this.filter_by_vehicle);
        filter_by_vehicle_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_vehicle = !filter_by_vehicle;
                        filter();
                    }
                });

        filter_by_hazard_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.hazards_checkbox);
        filter_by_hazard_checkbox.setChecked(this.filter_by_hazard);
        filter_by_hazard_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_hazard = !filter_by_hazard;
                        filter();
                    }
                });

        filter_by_shelters_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.shelters_checkbox);
        filter_by_shelters_checkbox.setChecked(this.filter_by_shelters);
        filter_by_shelters_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_shelters = !filter_by_shelters;
                        filter();
                    }
                });

        filter_by_my_markers_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.my_markers_checkbox);
        filter_by_my_markers_checkbox.setChecked(this.filter_by_my_markers);
        filter_by_my_markers_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_my_markers = !filter_by_my_markers;
                        filter();
                    }
                });

        filter_by_my_teams_markers_checkbox = (CheckBox)
                view.findViewById(ResourceIds.ViewIdRes.my_team_marker_checkbox);
        filter_by_my_teams_markers_checkbox.setChecked(this.filter_by_my_teams_markers);
        filter_by_my_teams_markers_checkbox.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filter_by_my_teams_markers = !filter_by_my_teams_markers;
                        filter();
                    }
                });
    }

    private void populateGui() {}

    /**
     * Only valid after show() has created the popup.
     */
    public void dismissDialog() {
        this.dialog.dismiss();
    }

    /**
     * Rewrites every criterion from the flags, not just the one that changed, then passes the same
     * MarkerFilter instance back through setMarkerFilter. My markers is stored as the device uid
     * or an empty callsign, and my team adds or removes the team name as a keyword.
     */
    public void filter() {
        MarkerFilter markerFilter = WaspMapComponent.getInstance().getMarkerFilter();

        markerFilter.vehicleFilter = filter_by_vehicle;
        markerFilter.setDamageFilter(filter_by_structure);
        markerFilter.setHazardFilter(filter_by_hazard);
        markerFilter.callsign = filter_by_my_markers ? MapView.getDeviceUid() : "";
        markerFilter.unresolvedFilter = filter_by_unresolved_requests;
        markerFilter.setVisibleFilter(filter_by_live_victims);
        markerFilter.setHiddenFilter(filter_by_victim_fatalities);
        if (filter_by_my_teams_markers)
            markerFilter.addKeyword(getDeviceTeam());
        else
            markerFilter.removeKeyword(getDeviceTeam());
        markerFilter.shelterFilter = filter_by_shelters;

        WaspMapComponent.getInstance().setMarkerFilter(markerFilter);
    }

    /**
     * Attached to the map view only while the popup is up; back closes the popup and is consumed,
     * while other keys pass through.
     */
    private final View.OnKeyListener backListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
                dialog.dismiss();
                return true;
            }
            return false;
        }
    };

    /**
     * Stamped by the dismiss listener in show(); starting at 0 means that before any dismissal
     * only the popup's own state counts.
     */
    private long lastDismissed = 0;
    public boolean isShowing() {
        // treat a dismissal within the last 100 ms as still showing
        if (System.currentTimeMillis() - lastDismissed < 100) {
            return true;
        }
        // Before the first show() there is no popup, so this reports false.
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * A new content view and popup are built on every call; the content is set up before the popup
     * exists, and setViews receives the popup and anchor before showAsDropDown places it below the
     * anchor.
     */
    public void show(View anchor) {
        PopupWindowContentView contentView = (PopupWindowContentView) inflater.inflate(
                ResourceIds.LayoutRes.dialog_filter_selection, null);
        initGui(contentView);
        populateGui();

        MapView.getMapView().addOnKeyListener(backListener);

        dialog = new PopupWindow(MapView.getMapView().getContext());
        dialog.setContentView(contentView);
        dialog.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setOutsideTouchable(true);

        // Every dismissal path, including the back key, detaches the key listener and stamps
        // lastDismissed for isShowing.
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MapView.getMapView().removeOnKeyListener(backListener);
                lastDismissed = System.currentTimeMillis();
            }
        });

        contentView.setViews(dialog, anchor);

        dialog.showAsDropDown(anchor);
    }
}
