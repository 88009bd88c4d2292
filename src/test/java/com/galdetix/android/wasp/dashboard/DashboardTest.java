/*
 * Robolectric tests for the marker dashboards. Models are saved straight to the store with
 * place(), at 10, 20 with a local id. A dashboard is opened by broadcasting SHOW_<TYPE>_DASHBOARD
 * with the uid and an optional tab config. The test then edits the shown DashboardView, its tabs
 * and the latest dialog. Results are read back through stored() and sent(), since the store and
 * the CoT event log are the only outputs checked. settle() and TestHost.await give asynchronous
 * saves time to land before any check.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.menu.RadialMenu;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.interop.NetworkIdManager;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.ShelterHealthState;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.VehicleType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimRescueState;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.android.wasp.view.DashboardView;
import com.galdetix.coremap.cot.event.CotEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import talvator.WASP.IconSetRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Dashboards opened through the receiver's intents and edited through their views. */
@RunWith(WaspTestRunner.class)
public class DashboardTest {
    /**
     * open() appends the type and "_DASHBOARD", e.g. "FLOOD" gives "…SHOW_FLOOD_DASHBOARD".
     */
    static final String DASH = "com.galdetix.android.wasp.dashboard.SHOW_";
    /**
     * Not final because otherWorkflowAndHazards restarts the host partway through.
     */
    TestHost host;

    @Before
    public void start() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        // Each test starts with an empty store and no dashboard open.
        host = TestHost.startClean();
    }

    @After
    public void stop() {
        // Also ends the host that otherWorkflowAndHazards starts a second time.
        host.plugin.onStop();
    }

    /** Saves a model as the quick edit does: a local id and callsign, then a local save. */
    static <T extends AbstractCotModel> T place(T model, String uid) {
        model.setUid(uid);
        // Every placed model sits at latitude 10, which is the focus latitude
        // victimStatusLocationAndContainer expects after it jumps to the container.
        model.setLat(10.0);
        model.setLon(20.0);
        // The id is assigned before the save, so the stored record and its first CoT event already
        // carry it.
        NetworkIdManager.getLocalIdImmediately(model);
        DatabaseWrapper.getInstance().saveAbstractModel(model, UpdateType.LOCAL);
        return model;
    }

    static Structure structure(String uid) {
        Structure structure = new Structure();
        // The damage level is set before place() so the first save already includes it.
        structure.setDamageLevel(StructureDamageLevel.NONE);
        return place(structure, uid);
    }

    static <T extends AbstractCotModel> T stored(Class<T> type, String uid) {
        // Reads the current stored copy, so an assertion sees what the dashboard saved, not the
        // test's own object; the cast fails if the class does not match.
        return type.cast(DatabaseWrapper.getInstance().getModelByUid(type, uid));
    }

    static void open(String type, String uid, String config) throws InterruptedException {
        Intent intent = new Intent(DASH + type + "_DASHBOARD").putExtra("uid", uid);
        // Without a config the receiver is left to its default tab; tests pass "requestTab" or
        // "victimTab" to start on that tab.
        if (config != null) {
            intent.putExtra("dashboardConfig", config);
        }
        AtakBroadcast.getInstance().sendBroadcast(intent);
        // The condition holds at once, so this only lets the broadcast's work run before the view
        // is used.
        TestHost.await(() -> true);
    }

    static DashboardView shown() {
        // The dashboard is the first child of the top drop-down's view; the cast fails if another
        // kind of drop-down is on top.
        return (DashboardView) ((ViewGroup) DropDownReceiver.getShownDropDown().getView()).getChildAt(0);
    }

    static <V extends View> V view(int id) {
        return shown().findViewById(id);
    }

    static void click(int id) {
        // performClick returns true only when a click listener ran, so a button left without a
        // handler fails the test here.
        assertTrue(view(id).performClick());
    }

    static AlertDialog dialog() {
        // Returns whichever dialog was shown last, so each call must come after the click that
        // opens the intended dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void settle() throws InterruptedException {
        // The condition never holds, so this waits out await's whole span, giving queued saves and
        // redraws time to finish.
        TestHost.await(() -> false);
    }

    /** The CoT events sent so far for one uid, as text. */
    static List<String> sent(String uid) {
        List<String> events = new ArrayList<>();
        // Events keep the order in which they were sent, so the last element is the newest.
        for (CotEvent event : CotMapComponent.h().getSentEvents()) {
            if (uid.equals(event.getUID())) {
                events.add(event.toString());
            }
        }
        return events;
    }

    /** A marker's radial "details" button opens its dashboard; the search button opens the panel. */
    @Test
    public void radialMenuOpensDashboard() throws Exception {
        structure("s1");
        // Waits for the marker that the save puts on the map before the radial menu is pressed on
        // it.
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().getItems().size() == 1));
        // The button is named by the radial menu file entry as given.
        RadialMenu.press(WaspMapComponent.getPermaGroup().getItems().get(0), "structure_dashboard_search.xml");
        settle();
        // The shown DashboardView is expected to be the structure subclass.
        assertTrue(shown() instanceof StructureDashboardDropdown);
        assertEquals(View.VISIBLE, view(R.id.dashboard_search_view).getVisibility());
        assertEquals(stored(Structure.class, "s1").getDashboardTitle(),
                ((TextView) view(R.id.dashboard_title_text)).getText().toString());
    }

    /** Notes typed in the info tab are stored when the dashboard closes. */
    @Test
    public void notesSavedOnClose() throws Exception {
        place(new Flood(), "f1");
        open("FLOOD", "f1", null);
        ((EditText) view(R.id.dashboard_info_notes)).setText("water rising");
        // The notes are checked right after the close with no wait, so the close must save them
        // before it returns.
        DropDownReceiver.getShownDropDown().closeDropDown();
        assertEquals("water rising", stored(Flood.class, "f1").getNotes());
    }

    /** One notes edit on the generic, hazard and shelter dashboards is sent once over three closes. */
    @Test
    public void notesSentOnceOverCloses() throws Exception {
        String[] types = {"FLOOD", "HAZARD", "SHELTER"};
        AbstractCotModel[] models = {new Flood(), new Hazard(), new Shelter()};
        // Each dashboard keeps its notes in a different view, indexed in step with types and
        // models.
        int[] notes = {R.id.dashboard_info_notes, R.id.hazard_dashboard_info_details, R.id.shelter_notes};
        for (int i = 0; i < types.length; i++) {
            String uid = "n" + i;
            place(models[i], uid);
            // Baseline of the events already sent, including any from place(), so only the sends
            // caused by the closes are counted.
            int before = sent(uid).size();
            for (int close = 0; close < 3; close++) {
                open(types[i], uid, null);
                // Only the first of the three opens edits the notes; the later closes have nothing
                // new.
                if (close == 0) {
                    ((EditText) view(notes[i])).setText("water rising");
                }
                DropDownReceiver.getShownDropDown().closeDropDown();
            }
            // Exactly one more event: an unchanged close must send nothing, e.g. 1 event before
            // the edit must become 2, not 4.
            assertEquals(types[i], before + 1, sent(uid).size());
        }
    }

    /** Dashboards other than Other show no workflow, subtype or hazard row. */
    @Test
    public void floodShowsNoWorkflowOrHazardRow() throws Exception {
        place(new Flood(), "f1");
        open("FLOOD", "f1", null);
        // isShown is false when the view or any ancestor is not visible, which covers a row hidden
        // through its parent.
        assertFalse(view(R.id.workflow_layout).isShown());
        assertFalse(view(R.id.info_hazard_icon).isShown());
    }

    /** A request added in the requests tab is stored on the model; resolving it stamps it. */
    @Test
    public void addAndResolveRequest() throws Exception {
        place(new Flood(), "f1");
        open("FLOOD", "f1", "requestTab");
        click(R.id.request_tab_add_request_button);
        ((EditText) dialog().findViewById(R.id.request_create_need_text)).setText("pump");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Request request = stored(Flood.class, "f1").getRequests().get(0);
        assertEquals("pump", request.getRequestNeed());
        ListView list = view(R.id.request_list_layout);
        // Builds the adapter's row for position 0 directly; its buttons run the adapter's
        // listeners without being drawn on screen.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(row.findViewById(R.id.request_item_resolve_button).performClick());
        settle();
        // Resolving writes a resolved time, which is 0 until then.
        assertTrue(stored(Flood.class, "f1").getRequests().get(0).getResolvedTime() > 0);
    }

    /** A victim confirmed in a structure, saved as the victims tab saves it. */
    static Victim victimIn(Structure structure, String uid, VictimState state) {
        Victim victim = new Victim();
        victim.setVictimState(state);
        // The victim's link to the structure is set before its own save, so it is stored with the
        // victim.
        structure.getVictimModelRelationship(victim).setTarget(structure);
        place(victim, uid);
        // The structure's side of the link is added and saved too, so both records point at each
        // other, as the victims tab leaves them.
        structure.getVictims().add(victim);
        DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);
        return victim;
    }

    static View row(int position) {
        ListView list = view(R.id.victim_list_layout);
        // The row is built fresh on each call, so it reflects the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    /** The structure's details dialog and the hazard dialog store their edits. */
    @Test
    public void editStructureDetailsAndHazards() throws Exception {
        structure("s1");
        open("STRUCTURE", "s1", null);
        click(R.id.structure_info_edit_button);
        AlertDialog details = dialog();
        // One increment is expected to give 2 above-ground floors, which the info tab shows as "2
        // floors, " plus the construction type.
        details.findViewById(R.id.structure_info_dlg_floor_above_increment).performClick();
        // The B entry button stores "B" as the wall of the structure's entry.
        details.findViewById(R.id.structure_info_dlg_entry_B).performClick();
        ((EditText) details.findViewById(R.id.structure_info_dlg_notes)).setText("brick");
        details.findViewById(R.id.structure_info_dlg_confirm).performClick();
        settle();
        // The hazard dialog is opened from the info tab after the details dialog has saved.
        click(R.id.structure_info_hazard_icon);
        ((EditText) dialog().findViewById(R.id.hazard_edit_text)).setText("gas leak");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Structure stored = stored(Structure.class, "s1");
        assertEquals(2, stored.getAboveGroundFloors().size());
        assertEquals("B", stored.getStructureEntry().getTarget().getWall());
        assertEquals("brick", stored.getNotes());
        assertEquals("gas leak", stored.getHazards());
        assertEquals("2 floors, " + stored.getConstructionType(),
                ((TextView) view(R.id.structure_info_tab_structure_const_floors)).getText().toString());
    }

    /** The victim's info dialog stores its notes. */
    @Test
    public void editVictimInfo() throws Exception {
        Victim victim = new Victim();
        victim.setVictimState(VictimState.CONFIRMED);
        place(victim, "v1");
        open("VICTIM", "v1", null);
        click(R.id.victim_info_edit_button);
        ((EditText) dialog().findViewById(R.id.victim_info_dlg_notes)).setText("leg injury");
        dialog().findViewById(R.id.victim_info_dlg_confirm).performClick();
        settle();
        assertEquals("leg injury", stored(Victim.class, "v1").getNotes());
    }

    /** The status dialog marks a sheltered victim rescued; the coordinates dialog moves a victim; the victim leads to its container. */
    @Test
    public void victimStatusLocationAndContainer() throws Exception {
        Structure structure = structure("s1");
        victimIn(structure, "v1", VictimState.CONFIRMED);
        Victim loose = new Victim();
        loose.setVictimState(VictimState.CONFIRMED);
        place(loose, "v2");
        open("VICTIM", "v2", null);
        click(R.id.victim_location_button);
        // The coordinate fields sit inside the first child of the dialog's custom view: latitude
        // first, then longitude.
        ViewGroup fields = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("11.5");
        ((EditText) fields.getChildAt(1)).setText("21.5");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // A delta of 0 requires the typed values to be stored exactly.
        assertEquals(11.5, stored(Victim.class, "v2").getLat(), 0);
        assertEquals(21.5, stored(Victim.class, "v2").getLon(), 0);

        open("VICTIM", "v1", null);
        click(R.id.victim_info_update_status);
        ((RadioButton) dialog().findViewById(R.id.victim_rescue_button)).setChecked(true);
        ((RadioButton) dialog().findViewById(R.id.victim_shelter_button)).setChecked(true);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Victim rescued = stored(Victim.class, "v1");
        assertEquals(VictimState.RESCUED, rescued.getVictimState());
        assertEquals(VictimRescueState.SHELTER, rescued.getVictimRescueState());
        // The location icon and the go-to-object button are both expected to be visible for a
        // victim in a container.
        assertTrue(view(R.id.victim_info_location_icon).isShown());
        assertTrue(view(R.id.victim_info_goto_object_button).isShown());
        click(R.id.victim_info_goto_object_button);
        assertTrue(shown() instanceof StructureDashboardDropdown);
        // The structure was placed at latitude 10, so the map must now focus on the container, not
        // on the victim.
        assertEquals(10.0, host.mapView.getMapController().getFocusPoint().getLatitude(), 0);
    }

    /** The vehicle's type spinner and details dialog store their edits; a vehicle without hazard sends none. */
    @Test
    public void editVehicleDetails() throws Exception {
        place(new Vehicle(), "c1");
        open("VEHICLE", "c1", null);
        ((Spinner) view(R.id.vehicle_type_info_spinner)).setSelection(VehicleType.TRUCK.ordinal());
        settle();
        click(R.id.vehicle_info_edit_button);
        ((EditText) dialog().findViewById(R.id.vehicle_info_dlg_make)).setText("Volvo");
        dialog().findViewById(R.id.vehicle_info_dlg_confirm).performClick();
        settle();
        Vehicle stored = stored(Vehicle.class, "c1");
        assertEquals(VehicleType.TRUCK, stored.getVehicleType());
        assertEquals("Volvo", stored.getMake());
        // A second confirm with no hazard entered must still send, with empty hazards in the
        // newest event.
        click(R.id.vehicle_info_edit_button);
        dialog().findViewById(R.id.vehicle_info_dlg_confirm).performClick();
        settle();
        List<String> events = sent("c1");
        // The failure message is the event text itself.
        assertTrue(events.get(events.size() - 1), events.get(events.size() - 1).contains("hazards=''"));
    }

    /** The hazard's type spinner stores the new type. */
    @Test
    public void changeHazardType() throws Exception {
        place(new Hazard(), "h1");
        open("HAZARD", "h1", null);
        ((Spinner) view(R.id.hazard_info_type_spinner)).setSelection(HazardType.HAZMAT.ordinal());
        settle();
        assertEquals(HazardType.HAZMAT, stored(Hazard.class, "h1").getHazardType());
    }

    /** The shelter's state spinner stores the new state. */
    @Test
    public void changeShelterState() throws Exception {
        place(new Shelter(), "p1");
        open("SHELTER", "p1", null);
        ((Spinner) view(R.id.shelter_state_spinner)).setSelection(ShelterHealthState.CRITICAL.ordinal());
        settle();
        assertEquals(ShelterHealthState.CRITICAL, stored(Shelter.class, "p1").getHealthState());
    }

    /** The victims tab counts potential victims, confirms one (linked to the container), adds, bulk adds and deletes. */
    @Test
    public void victimsTabEditsContainer() throws Exception {
        structure("s1");
        open("STRUCTURE", "s1", "victimTab");
        // Two potential victims, each saved before the next click.
        click(R.id.victim_tab_pot_inc);
        settle();
        click(R.id.victim_tab_pot_inc);
        settle();
        // Confirming turns one potential victim into a confirmed victim, leaving 1 potential and 1
        // stored victim linked to s1.
        click(R.id.victim_tab_confirm_button);
        dialog().findViewById(R.id.victim_info_dlg_confirm).performClick();
        // Saves here run in the background, so the test waits for the stored count instead of
        // reading it at once.
        assertTrue(TestHost.await(() -> stored(Structure.class, "s1").getPotentialVictimCount() == 1));
        Structure stored = stored(Structure.class, "s1");
        assertEquals(1, stored.getPotentialVictimCount());
        Victim confirmed = stored.getVictims().get(0);
        assertEquals(VictimState.CONFIRMED, confirmed.getVictimState());
        assertEquals("s1", confirmed.getStructure().getTarget().getUid());

        click(R.id.victim_tab_add_victim_button);
        dialog().findViewById(R.id.victim_info_dlg_confirm).performClick();
        click(R.id.victim_tab_bulk_add_victim_button);
        // The bulk add confirms a single confirmed fatality, so the victims become 1 + 1 + 1 = 3
        // and the casualty count 1.
        dialog().findViewById(R.id.vic_count_ftl_cnf_inc).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.await(() -> stored(Structure.class, "s1").getVictims().size() == 3));
        assertEquals(1, stored(Structure.class, "s1").getConfirmedCasualtiesCount());

        // The list is redrawn in the background, so the test waits until its adapter shows all
        // three rows.
        assertTrue(TestHost.await(() -> ((ListView) view(R.id.victim_list_layout)).getAdapter().getCount() == 3));
        assertTrue(row(0).findViewById(R.id.victim_delete_button).performClick());
        // The delete is carried out only after the confirmation dialog's positive button.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(TestHost.await(() -> stored(Structure.class, "s1").getVictims().size() == 2));
    }

    /** REFRESH_VIEW redraws the open dashboard from its model. */
    @Test
    public void refreshViewRedraws() throws Exception {
        structure("s1");
        open("STRUCTURE", "s1", null);
        TextView title = view(R.id.dashboard_title_text);
        // The title is blanked so that only a redraw can bring the text back.
        title.setText("");
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.wasp.dashboard.REFRESH_VIEW"));
        // Checked with no wait, so the redraw must happen while the broadcast is being delivered.
        assertEquals(stored(Structure.class, "s1").getDashboardTitle(), title.getText().toString());
    }

    /** A victim row opens the victim over the container (retained), so closing returns to it; an open without retain drops the history. */
    @Test
    public void retainDashboardKeepsBackStack() throws Exception {
        Structure structure = structure("s1");
        victimIn(structure, "v1", VictimState.CONFIRMED);
        open("STRUCTURE", "s1", "victimTab");
        // A victim row opens the victim dashboard with retain, stacking it over the structure
        // dashboard.
        assertTrue(row(0).performClick());
        settle();
        assertTrue(shown() instanceof VictimDashboardDropdown);
        DropDownReceiver.getShownDropDown().closeDropDown();
        // Closing the retained victim dashboard returns to the structure dashboard instead of
        // closing the drop-down.
        assertTrue(shown() instanceof StructureDashboardDropdown);

        assertTrue(row(0).performClick());
        place(new Flood(), "f1");
        // Opening without retain drops the stack, so the single close below shuts the whole
        // receiver.
        open("FLOOD", "f1", null);
        DropDownReceiver dashboards = DropDownReceiver.getShownDropDown();
        dashboards.closeDropDown();
        assertTrue(dashboards.isClosed());
    }

    /** Marking a contained victim fatal updates the container's counts, which its marker shows with casualties
     *  shown and victims not. */
    @Test
    public void fatalVictimUpdatesContainerCounts() throws Exception {
        Structure structure = structure("s1");
        victimIn(structure, "v1", VictimState.CONFIRMED);
        open("VICTIM", "v1", null);
        click(R.id.victim_info_update_status);
        ((RadioButton) dialog().findViewById(R.id.victim_fatality_button)).setChecked(true);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Structure stored = stored(Structure.class, "s1");
        // The fatality moves the victim out of the confirmed count and into the confirmed casualty
        // count.
        assertEquals(0, stored.getConfirmedVictimCount());
        assertEquals(1, stored.getConfirmedCasualtiesCount());
        // The flag is written straight into the default preferences under the key FeatureFlags
        // reads on each call; commit writes it at once, so the marker below already sees it.
        PreferenceManager.getDefaultSharedPreferences(host.mapView.getContext()).edit()
                .putBoolean("showCasualties", true).commit();
        assertEquals(R.drawable.marker_inside_structure_victim_ftl_confirmed, stored.getMarkerResourceId());
        // The summary is the confirmed-fatality abbreviation followed by the count and a trailing
        // space, e.g. "…1 ".
        assertEquals(WaspMapComponent.getPluginContext().getString(
                        R.string.victim_container_marker_confirmed_fatality_abreviation) + "1 ",
                ((WaspMarker) WaspMapComponent.getPermaGroup().deepFindItem("s1")).getSummary());
    }

    /** An icon-set marker's workflow step and hazards are stored; after a step without a workflow, the next marker still shows its workflow row. */
    @Test
    public void otherWorkflowAndHazards() throws Exception {
        // The plugin is stopped so that the two test icons are registered before the next start.
        host.plugin.onStop();
        Map<String, WaspIcon> icons = IconSetRegistry.Companion.getIcons();
        // "wf-a" carries the workflow list ["wf-a", "wf-b"]; "wf-b" has none, so it is a step
        // without a workflow.
        for (String type : Arrays.asList("wf-a", "wf-b")) {
            icons.put(type, new WaspIcon(null, null, type, "", "WF", type, null, null, null, true, null,
                    type.equals("wf-a") ? new ArrayList<>(Arrays.asList("wf-a", "wf-b")) : null, 1, null, true));
        }
        // The restarted host becomes the one stop() ends after the test.
        host = TestHost.startClean();
        try {
            Other other = new Other();
            other.setYamlCotType("wf-a");
            place(other, "o1");
            open("OTHER", "o1", null);
            assertTrue(view(R.id.workflow_spinner).isShown() && view(R.id.info_hazard_icon).isShown());
            ((Spinner) view(R.id.workflow_spinner)).setSelection(1);
            settle();
            assertEquals("wf-b", stored(Other.class, "o1").getYamlCotType());
            click(R.id.info_hazard_icon);
            ((EditText) dialog().findViewById(R.id.hazard_edit_text)).setText("smoke");
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
            assertEquals("smoke", stored(Other.class, "o1").getHazards());

            Other next = new Other();
            next.setYamlCotType("wf-a");
            place(next, "o2");
            open("OTHER", "o2", null);
            // After the dashboard showed the step without a workflow, a new wf-a marker must show
            // its workflow row again, so that state must not carry over.
            assertTrue(view(R.id.workflow_spinner).isShown());
        } finally {
            // Removes the test icons from the shared registry even when an assertion fails, so
            // other tests never see them.
            icons.keySet().removeAll(Arrays.asList("wf-a", "wf-b"));
        }
    }
}
