/*
 * Shows filtered map markers in an expandable list: each group row is one model from the supplied
 * list, and models that carry victims expose those victims as child rows. Every row shows a
 * callsign, an icon, a coarse age label from getTimeValue and a distance from the self marker from
 * getDistanceValue, in miles or kilometres by the unit setting. The constructor wires the list
 * view's listeners so a tap pans the map to the item and a long press opens the marker's
 * dashboard. setModels swaps in a new list, reapplies expanded state and refreshes on the UI
 * thread.
 */
package com.galdetix.android.wasp.placement;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import talvator.WASP.Logger;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.AbstractCotModelWithVictims;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class FilterResultExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "FilterResultExpandableListAdapter";

    /**
     * Used only to reach the layout inflater when new rows are built.
     */
    private Context context;
    /**
     * Kept so setModels can expand or collapse groups after the list is replaced.
     */
    private ExpandableListView parentListView;
    /**
     * Backing list; a group's position is its index here, and setModels replaces the whole
     * reference.
     */
    private ArrayList<AbstractCotModel> expandableListDetail;

    public FilterResultExpandableListAdapter(
            final ExpandableListView listView,
            Context context,
            ArrayList<AbstractCotModel> expandableListDetail) {

        this.context = context;
        this.parentListView = listView;
        this.expandableListDetail = expandableListDetail;

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // The listener receives a group position, but getItemAtPosition works on flat
                // positions, which also count visible child rows, so the group is packed and
                // converted first; with group 0 expanded to show two victims, group 1 sits at flat
                // position 3.
                final long packedPos = ExpandableListView.getPackedPositionForGroup(groupPosition);
                final int listFlatPos = parent.getFlatListPosition(packedPos);
                final Object object = parent.getItemAtPosition(listFlatPos);
                final AbstractCotModel model = (AbstractCotModel) object;

                if (model != null && model.getLocation() != null) {
                    MapView mapView = MapView.getMapView();
                    mapView.getMapController().panTo(model.getLocation().get(), true);
                }
                // Returning false leaves the click unconsumed, so the list still expands or
                // collapses the group after the map pans.
                return false;
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view,
                                           final int position, long id) {
                // Here the position is already a flat position, so a long press on a child row
                // arrives too and yields that row's Victim model.
                final Object object = parent.getItemAtPosition(position);
                final AbstractCotModel model = (AbstractCotModel) object;
                if (model != null) {
                    // The dashboard is opened from the model held by the marker registered for
                    // this model, so a model with no marker does nothing.
                    final WaspMarker marker = WaspMapComponent.getInstance().getMarker(model);
                    if (marker != null) {
                        marker.getModel().fireOpenDashboardIntent();
                    }
                }
                return false;
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // getChild returns a Victim, or null for a group without victims; the null and
                // location checks leave the map where it is in either case.
                AbstractCotModel model = getChild(groupPosition, childPosition);

                if (model != null && model.getLocation() != null) {
                    MapView mapView = MapView.getMapView();
                    mapView.getMapController().panTo(model.getLocation().get(), true);
                }
                return false;
            }
        });
    }

    /**
     * Return the location of the self marker.
     *
     * @return the self marker's point, or null when the self marker has no icon.
     */
    public static GeoPoint getCurrentUserLocation() {
        return MapView.getMapView().getSelfMarker().getIcon() != null
                ? MapView.getMapView().getSelfMarker().getPoint() : null;
    }

    /**
     * Formats metres as kilometres with the kilometre unit string appended; String.format uses the
     * default locale, so the decimal separator follows it. Below 1000 m two decimals are shown,
     * e.g. 450 m gives 0.45; above 1 and below 5 km one decimal, e.g. 2500 m gives 2.5; above 5
     * and below 100 km a truncated whole number, e.g. 42700 m gives 42; anything else falls
     * through to >99.
     */
    private String getDistanceInKm(double distanceInMeters) {
        WaspMapComponent.getPluginContext().getString(
                ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_kilometers);
        if (distanceInMeters < 1000) {
            return String.format("%.2f", (distanceInMeters / 1000)) +
                    WaspMapComponent.getPluginContext().getString(
                            ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_kilometers);
        }

        double distanceInKm = distanceInMeters / 1000;

        if (distanceInKm > 1 && distanceInKm < 5)
            return String.format("%.1f", distanceInKm) +
                    WaspMapComponent.getPluginContext().getString(
                            ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_kilometers);
        else if (distanceInKm > 5 && distanceInKm < 100)
            return (int) distanceInKm +
                    WaspMapComponent.getPluginContext().getString(
                            ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_kilometers);
        else
            return ">99" +
                    WaspMapComponent.getPluginContext().getString(
                            ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_kilometers);
    }

    /**
     * Same banding as getDistanceInKm but in miles: the metre value is scaled to miles first, then
     * below 1 mile shows two decimals, above 1 and below 5 one decimal, above 5 and below 100 a
     * truncated whole number, anything else >99. For example 3000 m is about 1.864 miles and
     * prints as 1.9, and 500 m is about 0.311 and prints as 0.31.
     */
    private String getDistanceInMiles(double distance) {
        String miles = WaspMapComponent.getPluginContext().getString(
                ResourceIds.StringRes.filter_result_expandable_list_adapter_distance_units_miles);

        // convert from meters to miles
        distance *= 0.000621371192;

        String formattedDistance = "";
        if (distance < 1)
            formattedDistance = String.format("%.2f", distance);
        else if (distance > 1 && distance < 5)
            formattedDistance = String.format("%.1f", distance);
        else if (distance > 5 && distance < 100)
            formattedDistance = "" + (int) distance;
        else
            formattedDistance = ">99";

        formattedDistance += miles;

        return formattedDistance;
    }

    /**
     * Measures a straight line from the self marker to the model's latitude and longitude; when
     * getCurrentUserLocation yields null because the self marker has no icon, the row shows --
     * instead.
     */
    private String getDistanceValue(AbstractCotModel model) {

        final GeoPoint currentUserLocation = getCurrentUserLocation();
        if (currentUserLocation == null)
            return "--";

        final double distanceInMeters = currentUserLocation.distanceTo(
                new GeoPoint(model.getLat(), model.getLon()));

        String distance;
        // Unit setting 0 selects miles; 1 and any other value use kilometres.
        switch (Integer.valueOf(MarkerListTabNew.Companion.getDistanceUnit())) {
            case 0:
                distance = getDistanceInMiles(distanceInMeters);
                break;
            case 1:
                distance = getDistanceInKm(distanceInMeters);
                break;
            default:
                distance = getDistanceInKm(distanceInMeters);
                break;
        }

        return distance;
    }

    /**
     * Builds a coarse age from the model's last update time, truncating at each step: past a day
     * it counts whole days and shows years above 364 days (days divided by 364) or weeks above 7
     * days, so 10 days shows 1 week; past an hour whole hours, so 7200 s shows 2; past a minute
     * whole minutes, so 150 s shows 2; anything up to 60 s, including a last update in the future,
     * shows <1 minute.
     */
    private String getTimeValue(AbstractCotModel model) {

        Date now = new Date();
        long nowMillis = now.getTime();
        long lastUpdateMillis = model.getLastUpdateMillis();
        long timeSinceLastMessageInSec = (nowMillis - lastUpdateMillis) / 1000;

        WaspMapComponent.getPluginContext().getString(
                ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_seconds);

        String timeLabel = "";
        if (timeSinceLastMessageInSec > 24 * 3600) {
            long numOfDays = timeSinceLastMessageInSec / (24 * 3600);
            if (numOfDays > 364)
                timeLabel = (numOfDays / 364) + WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_years);
            else if (numOfDays > 7)
                timeLabel = (numOfDays / 7) + WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_weeks);
            else
                timeLabel = numOfDays + WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_days);
        } else if (timeSinceLastMessageInSec > 60 * 60) {
            timeLabel = (timeSinceLastMessageInSec / (60 * 60)) + WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_hours);
        } else if (timeSinceLastMessageInSec > 60) {
            timeLabel = (timeSinceLastMessageInSec / 60) + WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_minutes);
        } else {
            timeLabel = "<1" + WaspMapComponent.getPluginContext().getString(
                    ResourceIds.StringRes.filter_result_expandable_list_adapter_time_units_minutes);
        }

        return timeLabel;
    }

    /**
     * Only models with victims have children, one per victim; every other model reports zero,
     * which also hides its expand indicator in getGroupView.
     */
    @Override
    public int getChildrenCount(int listPosition) {

        final AbstractCotModel model = this.expandableListDetail.get(listPosition);

        if (model instanceof AbstractCotModelWithVictims) {
            final AbstractCotModelWithVictims aModel = (AbstractCotModelWithVictims) model;
            final java.util.List<Victim> victims = aModel.getVictims();
            return victims.size();
        }

        return 0;
    }

    /**
     * Returns null for a model without victims, which getChildView and the child click listener
     * both check for; on a model with victims an out-of-range child index throws from the list
     * lookup.
     */
    @Override
    public Victim getChild(int listPosition, int expandedListPosition) {

        final AbstractCotModel model = this.expandableListDetail.get(listPosition);
        if (model instanceof AbstractCotModelWithVictims) {
            final AbstractCotModelWithVictims aModel = (AbstractCotModelWithVictims) model;
            return aModel.getVictims().get(expandedListPosition);
        }

        return null;
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Ids are positions rather than identities, which is why hasStableIds reports false.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Victim expandedListModel = getChild(listPosition, expandedListPosition);
        // With no victim to show, the recycled view is returned as it was after logging.
        if (expandedListModel == null) {
            Logger.error(TAG, "Could not find child victim for listPos: " + listPosition
                    + ", childPos: " + expandedListPosition);
            return convertView;
        }
        String expandedListText = expandedListModel.getCallsign();

        // A row is inflated only when the list has no view to recycle; a recycled view already has
        // the child layout, so only its contents are refreshed below.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    ResourceIds.LayoutRes.marker_filter_result_list_child_item, null);
        }

        TextView expandedListTextView = (TextView) convertView.findViewById(
                ResourceIds.ViewIdRes.expandedListItem);
        expandedListTextView.setText(expandedListText);

        ImageView icon = convertView.findViewById(ResourceIds.ViewIdRes.marker_icon);
        // Child rows always use the resource icon, unlike group rows, which may fall back to a
        // bitmap.
        icon.setImageResource(expandedListModel.getIconResourceId());

        TextView time = convertView.findViewById(ResourceIds.ViewIdRes.timeItem);
        time.setText(getTimeValue(expandedListModel));

        TextView distance = convertView.findViewById(ResourceIds.ViewIdRes.distanceItem);
        distance.setText(getDistanceValue(expandedListModel));

        return convertView;
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListDetail.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListDetail.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int i, boolean expanded, View convertView, ViewGroup parent) {
        AbstractCotModel listTitle = (AbstractCotModel) getGroup(i);
        String listTitleText = listTitle.getCotCallsign();

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(
                    ResourceIds.LayoutRes.marker_filter_result_list_parent_item, null);
        }

        TextView listTitleTextView = (TextView) convertView
                .findViewById(ResourceIds.ViewIdRes.listTitle);
        listTitleTextView.setText(listTitleText);

        ImageView icon = convertView.findViewById(ResourceIds.ViewIdRes.marker_icon);
        // A negative resource id marks a model whose icon is only available as a bitmap.
        if (listTitle.getIconResourceId() < 0)
            icon.setImageBitmap(listTitle.getIconBitmap());
        else
            icon.setImageResource(listTitle.getIconResourceId());

        TextView time = convertView.findViewById(ResourceIds.ViewIdRes.timeItem);
        time.setText(getTimeValue(listTitle));

        TextView distance = convertView.findViewById(ResourceIds.ViewIdRes.distanceItem);
        distance.setText(getDistanceValue(listTitle));

        // The chevron reflects the current expanded state and is hidden for groups with no
        // victims, so such rows give no hint that they can expand.
        int childrenCount = getChildrenCount(i);

        ImageView expandIndicator =
                convertView.findViewById(ResourceIds.ViewIdRes.expandIndicator);
        if (childrenCount > 0) {
            expandIndicator.setVisibility(View.VISIBLE);
            if (expanded)
                expandIndicator.setImageResource(ResourceIds.DrawableRes.ic_chevron_up);
            else
                expandIndicator.setImageResource(ResourceIds.DrawableRes.ic_chevron_down);
        }
        else
            expandIndicator.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Replaces the backing list, then applies expandedListItems, whose keys are group positions in
     * the new list: true expands that group, false collapses it, and positions missing from the
     * map keep their current state. The refresh is posted to the UI thread of the Activity behind
     * the map view's context, so that context must be an Activity or the cast fails.
     */
    public void setModels(ArrayList<AbstractCotModel> models,
                          Map<Integer, Boolean> expandedListItems) {
        this.expandableListDetail = models;

        for (Map.Entry<Integer, Boolean> entry : expandedListItems.entrySet()) {
            if (entry.getValue() == true)
                this.parentListView.expandGroup(entry.getKey());
            else
                this.parentListView.collapseGroup(entry.getKey());
        }

        MapView mapView = MapView.getMapView();
        final Context context = mapView.getContext();
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyDataSetInvalidated();
                notifyDataSetChanged();
            }
        });
    }
}
