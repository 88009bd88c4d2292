/*
 * Drives the placement drop-down's marker list and its filters against models saved as if received
 * from another device. Each case saves models and waits in markers() for their markers and the
 * filter pass. It then opens the list by hosting the fragment directly (openList) or through the
 * toolbar and its tab (openListTab). Ticking boxes in the popup or drawing a circle starts a new
 * pass. filtered() returns that pass's result, which is checked against marker visibility and the
 * top-level rows read by rows().
 */
package com.galdetix.android.wasp.placement;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.ai;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.controller.WaspMapController;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.util.view.ViewPager2Tabs;
import com.galdetix.coremap.maps.assets.Icon;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import talvator.WASP.FilterCircle;
import talvator.WASP.MarkerFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The marker list (tab 1 of the placement drop-down) and its filters. The list fragment is hosted
 * in the drop-down container as the pager's adapter creates it, or opened from the List tab of the
 * drop-down that the toolbar button opens.
 */
@RunWith(WaspTestRunner.class)
public class MarkerListTest {
    private TestHost host;
    /**
     * Set only by openList, so stop() disposes a receiver only when that path was used.
     */
    private PlacementReceiverNew receiver;

    @Before
    public void start() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        host = TestHost.startClean();
    }

    @After
    public void stop() {
        if (receiver != null) {
            receiver.dispose();
        }
        if (host != null) {
            host.plugin.onStop();
        }
    }

    /** Saves the model as one received from another device. */
    private static <T extends AbstractCotModel> T save(T model, String uid, double lat, double lon) {
        // The "other" creator uid keeps these models out of My Markers, which in
        // eachCategoryMatchesItsMarkers should match only the hazard saved without this helper.
        model.setCreatorUid("other");
        model.setUid(uid);
        model.setLat(lat);
        model.setLon(lon);
        DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.REMOTE);
        return model;
    }

    private static Hazard hazard(String uid, double lat, double lon) {
        Hazard hazard = new Hazard();
        hazard.setHazardType(HazardType.FIRE);
        return save(hazard, uid, lat, lon);
    }

    private static Structure structure(String uid, double lat, double lon) {
        Structure structure = new Structure();
        structure.setDamageLevel(StructureDamageLevel.LIGHT);
        return save(structure, uid, lat, lon);
    }

    /** Waits for the markers of the saved models, then for their filter pass. */
    private static void markers(int count) throws Exception {
        // The count is of markers, not models: a request gets none, while a contained victim gets
        // its own.
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().getItems().size() == count));
        filtered();
    }

    /** Waits for the latest filter pass (a model update may start another) and for its marker visibility. */
    private static MarkerFilter.FilterResult filtered() throws Exception {
        WaspMapController controller = WaspMapComponent.getMapController();
        // A cancelled task is skipped because a newer model update may have replaced it; once
        // isDone holds, get() below returns without blocking.
        assertTrue(TestHost.await(() -> controller.getFilterTask().isDone() && !controller.getFilterTask().isCancelled()));
        TestHost.await(() -> true);
        return controller.getFilterTask().get();
    }

    private static Set<String> uids(List<? extends AbstractCotModel> models) {
        // A TreeSet gives sorted, duplicate-free uids, so toString yields a stable string such as
        // "[asks, hazard, mine]" to compare with.
        Set<String> uids = new TreeSet<>();
        for (AbstractCotModel model : models) {
            uids.add(model.getUid());
        }
        return uids;
    }

    private static boolean shown(AbstractCotModel model) {
        // Reads the marker's visibility, which the filter pass sets, not whether the marker
        // exists.
        return WaspMapComponent.getMapController().getMarker(model).getVisible();
    }

    private MarkerListTabNew openList() throws Exception {
        // Kept in the field so stop() can dispose it.
        receiver = new PlacementReceiverNew(WaspMapComponent.getPluginContext(), host.mapView);
        MarkerListTabNew list = new MarkerListTabNew(WaspMapComponent.getPluginContext(), host.mapView, receiver);
        // commitNow attaches the fragment synchronously, so its binding is ready when this method
        // returns.
        host.activity.getSupportFragmentManager().beginTransaction()
                .replace(DropDownReceiver.getContainer().getId(), list).commitNow();
        TestHost.await(() -> true);
        return list;
    }

    /** The user clicks the toolbar button, then the drop-down's List tab. */
    private MarkerListTabNew openListTab() throws Exception {
        host.plugin.getTool().onClick();
        TestHost.await(() -> true);
        Fragment dropDown = DropDownReceiver.getShownDropDown().getFragment();
        ViewPager2Tabs tabs = dropDown.getView().findViewById(ResourceIds.ViewIdRes.tabs);
        // Clicks the tab's root view as a user would, instead of setting the pager's page
        // directly.
        tabs.getTabs().get(MarkersAndFiltersFragment.MARKER_LIST_TAB_INDEX).getBinding().getRoot().performClick();
        TestHost.await(() -> true);
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // its position, so "f1" is the page at index 1.
        return (MarkerListTabNew) dropDown.getChildFragmentManager().findFragmentByTag("f1");
    }

    /** The list's rows, as PlacementReceiverNew has the list refresh on FILTER_COMPLETE. */
    private static List<String> rows(MarkerListTabNew list) throws Exception {
        // refreshUi is called directly rather than waiting for the FILTER_COMPLETE broadcast.
        list.refreshUi();
        TestHost.await(() -> true);
        ExpandableListView view = list.binding.markerList;
        List<String> rows = new ArrayList<>();
        // Only groups are read, so contained victims, shown as children, never count as rows.
        for (int i = 0; i < view.getExpandableListAdapter().getGroupCount(); i++) {
            rows.add(((AbstractCotModel) view.getExpandableListAdapter().getGroup(i)).getUid());
        }
        return rows;
    }

    private static void tap(float x, float y) {
        WaspMapComponent.getMapView().getMapEventDispatcher().dispatch(new ai("map_click", null, new PointF(x, y), null));
    }

    /** The list sorts by distance, shows contained victims, pans on a tap and opens the dashboard on a long press. */
    @Test
    public void listSortsPansAndOpensDashboard() throws Exception {
        // With an icon and a point at (0, 0), the self marker is the origin for distance: near is
        // 0.001° (about 111 m) north and far 0.01° (about 1.1 km).
        host.mapView.getSelfMarker().setIcon(new Icon("self"));
        host.mapView.getSelfMarker().setPoint(GeoPointMetaData.wrap(new GeoPoint(0, 0)));
        Structure near = structure("near", 0.001, 0);
        Victim victim = new Victim();
        victim.createCallsign("1");
        // Linked to near, the victim shows as a child of near's row, not as a row of its own.
        victim.getStructure().setTarget(near);
        save(victim, "victim", 0.001, 0);
        hazard("far", 0.01, 0);
        // Three markers: near, its victim and far.
        markers(3);
        MarkerListTabNew list = openList();

        // The first click sorts farthest first, the second nearest first.
        list.binding.distanceSortButton.performClick();
        assertEquals(Arrays.asList("far", "near"), rows(list));
        list.binding.distanceSortButton.performClick();
        assertEquals(Arrays.asList("near", "far"), rows(list));
        ExpandableListView view = list.binding.markerList;
        // Child 0 of group 0, which is near after the second click, is the contained victim.
        assertEquals("victim", ((Victim) view.getExpandableListAdapter().getChild(0, 0)).getUid());

        List<Intent> opened = new ArrayList<>();
        BroadcastReceiver dashboards = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                opened.add(intent);
            }
        };
        // The dashboard itself is not under test here: its receiver is taken off the bus.
        Field dashboardReceiver = WaspMapComponent.class.getDeclaredField("dashboardReceiver");
        dashboardReceiver.setAccessible(true);
        // Reflection reaches the private dashboardReceiver so it can come off the bus; the
        // dashboards receiver then records SHOW_HAZARD_DASHBOARD intents in its place.
        AtakBroadcast.getInstance().unregisterReceiver((BroadcastReceiver) dashboardReceiver.get(WaspMapComponent.getInstance()));
        AtakBroadcast.getInstance().registerReceiver(dashboards, new AtakBroadcast.DocumentedIntentFilter(
                "com.galdetix.android.wasp.dashboard.SHOW_HAZARD_DASHBOARD", ""));
        // After the nearest-first sort, group 1 is far; its flat position is the row index that
        // the click and the long press take.
        int farRow = view.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1));
        view.performItemClick(null, farRow, 1);
        // The tap pans the map to far; the long press sends the dashboard intent carrying far's
        // uid.
        view.getOnItemLongClickListener().onItemLongClick(view, null, farRow, 1);
        AtakBroadcast.getInstance().unregisterReceiver(dashboards);
        // Panning put the focus on far's latitude, 0.01, to within 1e-9.
        assertEquals(0.01, host.mapView.getMapController().getFocusPoint().getLatitude(), 1e-9);
        assertEquals("far", opened.get(0).getStringExtra("uid"));
    }

    /** A category chosen in the filter dialog hides the other markers, and the list shows the rest. */
    @Test
    public void categoryFilterHidesOthers() throws Exception {
        // Two markers of different categories, so only the ticked category can separate them.
        Hazard fire = hazard("fire", 0, 0);
        Structure house = structure("house", 0, 0.001);
        markers(2);
        MarkerListTabNew list = openList();

        list.binding.filterButton.performClick();
        // The filter button opens a popup window, read back through Robolectric's application
        // shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(ResourceIds.ViewIdRes.hazards_checkbox).performClick();
        // Ticking a box starts a new filter pass, so wait for it before checking visibility.
        filtered();

        assertTrue(shown(fire));
        assertFalse(shown(house));
        assertEquals(Arrays.asList("fire"), rows(list));
    }

    /** A circle drawn with two taps keeps the markers inside; editing it re-filters, removing it shows all. */
    @Test
    public void drawnCircleKeepsMarkersInside() throws Exception {
        MarkerListTabNew list = openList();
        // inverse turns screen pixels into map points: near lies 10 px below screen point (0, 0),
        // far 1000 px below.
        GeoPoint near = host.mapView.inverse(0, 10).get();
        GeoPoint far = host.mapView.inverse(0, 1000).get();
        Hazard inside = hazard("inside", near.getLatitude(), near.getLongitude());
        Structure outside = structure("outside", far.getLatitude(), far.getLongitude());
        markers(2);

        // The add button offers area shapes; choosing the circle makes the next two map taps draw
        // it.
        list.binding.addMarkerButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(ResourceIds.ViewIdRes.areaCreateCircle).performClick();
        // The taps are 50 px apart, so inside, 10 px from the first tap, is expected within the
        // circle, and outside, 1000 px away, beyond it.
        tap(0, 0);
        tap(50, 0);
        filtered();
        // The drawn circle becomes the filter's profile and is also an item of the perma group.
        FilterCircle circle = (FilterCircle) WaspMapComponent.getMapController().getFilter().getProfile();
        assertTrue(WaspMapComponent.getPermaGroup().getItems().contains(circle));
        assertTrue(shown(inside));
        assertFalse(shown(outside));
        assertEquals(Arrays.asList("inside"), rows(list));

        // A radius of 0.5 no longer reaches inside, so the re-run pass hides it too.
        circle.setRadius(0.5);
        filtered();
        assertFalse(shown(inside));

        // Taking the circle off the map group clears the filter's profile, and the next pass has
        // no area rule.
        WaspMapComponent.getPermaGroup().removeItem(circle);
        filtered();
        assertTrue(shown(inside) && shown(outside));
        assertNull(WaspMapComponent.getMapController().getFilter().getProfile());
    }

    /** The list tab's Refresh re-runs the filter; unticking the box and deleting the drawn circle shows every
     *  marker again. */
    @Test
    public void clearShowsAll() throws Exception {
        MarkerListTabNew list = openListTab();
        GeoPoint near = host.mapView.inverse(0, 10).get();
        GeoPoint far = host.mapView.inverse(0, 1000).get();
        // car, a vehicle, is near the circle's centre and house, a structure, is far outside it,
        // so both the vehicle tick and the circle exclude house.
        Vehicle car = save(new Vehicle(), "car", near.getLatitude(), near.getLongitude());
        Structure house = structure("house", far.getLatitude(), far.getLongitude());
        markers(2);
        list.binding.filterButton.performClick();
        View vehicles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ResourceIds.ViewIdRes.vehicles_checkbox);
        vehicles.performClick();
        list.binding.addMarkerButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceIds.ViewIdRes.areaCreateCircle).performClick();
        tap(0, 0);
        tap(50, 0);
        // No filtered() here: the Refresh click below starts the pass that is awaited.
        FilterCircle circle = (FilterCircle) WaspMapComponent.getMapController().getFilter().getProfile();

        list.binding.refreshButton.performClick();
        filtered();
        assertEquals(Arrays.asList("car"), rows(list));
        assertFalse(shown(house));

        // The same checkbox view unticks vehicles, and the circle is removed before a second
        // Refresh.
        vehicles.performClick();
        WaspMapComponent.getPermaGroup().removeItem(circle);
        list.binding.refreshButton.performClick();
        filtered();
        assertTrue(shown(car) && shown(house));
        assertEquals(2, rows(list).size());
    }

    /** Each category of the filter dialog keeps its own markers; unticking one takes its rule away again. */
    @Test
    public void eachCategoryMatchesItsMarkers() throws Exception {
        // The self team is Red for every save until it turns Blue just before the structure named
        // team, and stays Blue while filtering, so only team is expected under My Team.
        host.mapView.getSelfMarker().setMetaString("team", "Red");
        hazard("hazard", 0, 0);
        structure("structure", 0, 0);
        // Saved without save(), mine has no "other" creator uid and no hazard type; it is the only
        // model expected under My Markers.
        Hazard mine = new Hazard();
        mine.setUid("mine");
        mine.setLat(0.0);
        mine.setLon(0.0);
        DatabaseWrapper.getInstance().saveAbstractModel(mine, UpdateType.REMOTE);
        // Victims are named by their state: POTENTIAL is expected as a live victim,
        // FATAL_CONFIRMED under fatalities and RESCUED under neither.
        for (VictimState state : new VictimState[]{VictimState.POTENTIAL, VictimState.FATAL_CONFIRMED, VictimState.RESCUED}) {
            Victim victim = new Victim();
            victim.setVictimState(state);
            save(victim, state.name(), 0, 0);
        }
        save(new Vehicle(), "vehicle", 0, 0);
        save(new Shelter(), "shelter", 0, 0);
        Hazard asks = hazard("asks", 0, 0);
        // The request is tied to asks through the hazard's request relationship and has no marker
        // of its own; it puts asks under unresolved requests.
        Request request = new Request("request");
        asks.getRequestRelationship(request).setTarget(asks);
        DatabaseWrapper.getInstance().saveRequest(request);
        host.mapView.getSelfMarker().setMetaString("team", "Blue");
        structure("team", 0, 0);
        // Ten markers: hazard, structure, mine, the three victims, vehicle, shelter, asks and
        // team.
        markers(10);
        openListTab().binding.filterButton.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // Each row pairs a checkbox with the sorted uids its pass must match; asks is expected
        // under both hazards and unresolved requests.
        Object[][] categories = {
                {ResourceIds.ViewIdRes.my_team_marker_checkbox, "[team]"},
                {ResourceIds.ViewIdRes.hazards_checkbox, "[asks, hazard, mine]"},
                {ResourceIds.ViewIdRes.structures_checkbox, "[structure, team]"},
                {ResourceIds.ViewIdRes.live_victims_checkbox, "[POTENTIAL]"},
                {ResourceIds.ViewIdRes.victim_fatality_checkbox, "[FATAL_CONFIRMED]"},
                {ResourceIds.ViewIdRes.unresolved_requests_checkbox, "[asks]"},
                {ResourceIds.ViewIdRes.my_markers_checkbox, "[mine]"},
                {ResourceIds.ViewIdRes.vehicles_checkbox, "[vehicle]"},
                {ResourceIds.ViewIdRes.shelters_checkbox, "[shelter]"},
        };
        // Each box is ticked, checked, then unticked, so every pass runs with exactly one category
        // active.
        for (Object[] category : categories) {
            View box = popup.findViewById((Integer) category[0]);
            box.performClick();
            assertEquals(category[1], uids(filtered().matched).toString());
            box.performClick();
        }
    }

    /** Nearest first or farthest first from the self marker; without a self position the order is kept. */
    @Test
    public void distanceSort() {
        Hazard far = new Hazard();
        far.setUid("far");
        far.setLat(0.02);
        far.setLon(0.0);
        Hazard near = new Hazard();
        near.setUid("near");
        near.setLat(-0.01);
        near.setLon(0.0);
        List<AbstractCotModel> models = new ArrayList<>(Arrays.asList(far, near));
        // There is no self position yet, so the comparator leaves the list as it was, far before
        // near.
        models.sort(new SortByDistance(true));
        assertEquals(Arrays.asList(far, near), models);

        host.mapView.getSelfMarker().setIcon(new Icon("self"));
        // With self at (0, 0), near is 0.01° away (about 1.1 km) and far 0.02° (about 2.2 km), so
        // true sorts nearest first and false farthest first.
        host.mapView.getSelfMarker().setPoint(GeoPointMetaData.wrap(new GeoPoint(0, 0)));
        models.sort(new SortByDistance(true));
        assertEquals(Arrays.asList(near, far), models);
        models.sort(new SortByDistance(false));
        assertEquals(Arrays.asList(far, near), models);
    }

    /** A point exactly one radius from the centre is inside the circle; one a little farther is not. */
    @Test
    public void circleEdgeIsInside() {
        GeoPoint centre = new GeoPoint(10, 20);
        GeoPoint edge = new GeoPoint(10.001, 20);
        FilterCircle circle = new FilterCircle(host.mapView);
        circle.setCenterPoint(GeoPointMetaData.wrap(centre));
        // The radius is the exact centre-to-edge distance, about 111 m for 0.001° of latitude, so
        // the edge point itself must count as inside.
        circle.setRadius(centre.distanceTo(edge));
        assertTrue(circle.containsPoint(GeoPointMetaData.wrap(edge)));
        // 10.00101 is 1% farther than the edge, about 1.1 m past it.
        assertFalse(circle.containsPoint(GeoPointMetaData.wrap(new GeoPoint(10.00101, 20))));
    }
}
