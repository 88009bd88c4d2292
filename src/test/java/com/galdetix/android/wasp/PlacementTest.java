/*
 * Robolectric tests that drive the plugin's placement flow end to end: before each test a clean
 * host is started and the toolbar tool is clicked, so every test begins with the palette drop-down
 * open. A test clicks a palette icon by its label, may fill in the placement form or its dialogs,
 * then taps the map at screen point (10, 20). It then checks the result in three places: the
 * database, the map's markers and the CoT events sent. The helpers share one rule: every UI step
 * is followed by idle(), which runs the main-looper work the step posted before anything is
 * asserted.
 */
package com.galdetix.android.wasp;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.HazardType;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.StructureType;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.quickedit.QuickEditReceiver;
import com.galdetix.android.wasp.quickedit.VictimCountDialog;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotEvent;

import talvator.WASP.FeatureFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(WaspTestRunner.class)
public class PlacementTest {

    private TestHost host;

    @Before
    public void start() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        // Each test relies on this order: a clean host first, then the tool click, then idle so
        // the palette is on screen before the test body runs.
        host = TestHost.startClean();
        host.plugin.getTool().onClick();
        idle();
    }

    @After
    public void stop() {
        // Stops the plugin so the next test's startClean begins without this test's components
        // still running.
        host.plugin.onStop();
    }

    /** The toolbar button (clicked before each test) opens the drop-down with its two tabs and the palette of the icon set. */
    @Test
    public void toolOpensPaletteAndListTabs() throws Exception {
        // The palette drop-down is reached through its fragment's view, the same fallback click()
        // uses when the drop-down has no view of its own.
        View shown = DropDownReceiver.getShownDropDown().getFragment().getView();
        assertNotNull(find(shown, "Markers"));
        assertNotNull(find(shown, "List"));
        assertNotNull(find(shown, "Structure"));
    }

    /** Each kind of palette icon, then a map tap, ends in the store, on the map and in CoT. */
    @Test
    public void eachPaletteIconPlacesItsKindAtTheTap() throws Exception {
        // Parallel arrays: index i pairs a label with the model class it must produce, e.g. "Fire"
        // gives a Hazard and "Debris" gives an Other.
        String[] icons = {"Structure", "Vehicle", "Victim", "Fire", "Shelter", "Debris", "Flood", "Helicopter",
                "Extra", "Search"};
        Class<?>[] kinds = {Structure.class, Vehicle.class, Victim.class, Hazard.class, Shelter.class, Other.class,
                Flood.class, Helicopter.class, Extra.class, TargetedSearch.class};
        for (int i = 0; i < icons.length; i++) {
            click(icons[i]);
            tap();
            Class<?> kind = kinds[i];
            // Each class appears once in kinds, so exactly one stored model per kind is expected;
            // the wait covers a save that has not finished by the time the tap returns.
            assertTrue(icons[i], TestHost.await(() -> DatabaseWrapper.getInstance().getAllModels(kind).size() == 1));
            AbstractCotModel model = (AbstractCotModel) DatabaseWrapper.getInstance().getAllModels(kind).get(0);
            // The expected latitude is the map's inverse projection of (10, 20), the same screen
            // point tap() dispatches, so the model must sit where the tap landed.
            assertEquals(host.mapView.inverse(10, 20).get().getLatitude(), model.getLat(), 1e-9);
            assertTrue(icons[i], TestHost.await(() -> WaspMapComponent.getMapController().getMarker(model) != null));
            assertTrue(icons[i], sent(model.getCotUid()));
        }
        // Palette defaults: a palette structure is saved as LIGHT damage, "Fire" as a FIRE hazard
        // and "Debris" with YAML CoT type "debris".
        assertEquals(StructureDamageLevel.LIGHT, ((Structure) one(Structure.class)).getDamageLevel());
        assertEquals(HazardType.FIRE, ((Hazard) one(Hazard.class)).getHazardType());
        assertEquals("debris", ((Other) one(Other.class)).getYamlCotType());
    }

    /** Hidden icons stay out of the palette, the names switch hides the names, and the manage entry opens
     *  the icon-set dialog while the spinner goes back to the set. */
    @Test
    public void paletteNamesSwitchAndManageEntry() throws Exception {
        View palette = DropDownReceiver.getShownDropDown().getFragment().getView();
        // find returns null when no view has this exact text, so this checks that the hidden icon
        // is not in the palette at all.
        assertNull(find(palette, "Cleared"));
        // The layout switch persists its state through FeatureFlags and sets each icon label's
        // visibility to GONE.
        palette.findViewById(R.id.markers_layout_switch).performClick();
        assertTrue(FeatureFlags.isIconNamesHidden());
        assertEquals(View.GONE, find(palette, "Structure").getVisibility());
        Spinner sets = palette.findViewById(R.id.iconsetSpinner);
        // The last spinner entry is the manage entry: choosing it opens the icon-set dialog, and
        // the spinner falls back to position 0 instead of staying on that entry.
        sets.setSelection(sets.getCount() - 1);
        idle();
        assertEquals(0, sets.getSelectedItemPosition());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Counts confirmed in the victims dialog, which reopens at the counts entered so far, become that many
     *  victims of the placed marker, from the structure panel, the generic victims panel (multi-residence)
     *  and an icon-set marker's panel. */
    @Test
    public void victimCountsBecomeVictimsOfThePlacedMarker() throws Exception {
        click("Structure");
        // enterCounts ends with a tap, so this places the first structure with the entered counts.
        enterCounts(R.id.structure_placement_victims_layout);
        Structure multi = new Structure();
        multi.setUid("multi-1");
        multi.setDamageLevel(StructureDamageLevel.NONE);
        multi.setType(StructureType.RESIDENTIAL_MULTI);
        // The structure is never saved here; it reaches the store only when the quick edit opened
        // by the broadcast below is completed.
        multi.createCallsign("#PEND#");
        // The "uid" extra carries the model object itself, not a uid string.
        AtakBroadcast.getInstance().sendBroadcast(new Intent(QuickEditReceiver.ACTION_SHOW_MULTI_RESIDENCE_QUICK_EDIT)
                .putExtra("uid", multi));
        enterCounts(R.id.generic_placement_victims_layout);
        List<?> structures = DatabaseWrapper.getInstance().getAllModels(Structure.class);
        // Two structures: the palette one and the multi-residence one.
        assertEquals(2, structures.size());
        for (Object structure : structures) {
            // enterCounts adds 1 potential and 1 confirmed, then 1 confirmed and 1 confirmed
            // fatal, so the totals are 2 confirmed and 1 potential.
            assertEquals(2, ((Structure) structure).getConfirmedVictimCount());
            assertEquals(1, ((Structure) structure).getPotentialVictimCount());
            assertEquals(3, ((Structure) structure).getVictims().size());
            String uid = ((Structure) structure).getCotUid();
            assertTrue(uid, TestHost.await(() -> lastSent(uid) != null));
            // Counts occurrences of "<victim " in the last CoT text: splitting "a<victim x<victim
            // y" gives 3 parts, so 3 - 1 = 2 occurrences.
            assertEquals(uid, 3, lastSent(uid).toString().split("<victim ").length - 1);
        }
        click("Debris");
        enterCounts(R.id.other_placement_victims_layout);
        assertEquals(2, ((Other) one(Other.class)).getConfirmedVictimCount());
        // The confirmed-fatal increment from enterCounts appears here as one confirmed casualty.
        assertEquals(1, ((Other) one(Other.class)).getConfirmedCasualtiesCount());
    }

    /** The victims dialog keeps the total of its four counts at 100: a plus or a typed count beyond it is refused. */
    @Test
    public void victimCountDialogCapsTheTotalAt100() throws Exception {
        int[] counts = new int[4];
        // The callback copies the four confirmed counts into the array in the order p, c, pf, cf;
        // the dialog starts at 60, 0, 0, 30, a total of 90.
        new VictimCountDialog((p, c, pf, cf) -> {
            counts[0] = p;
            counts[1] = c;
            counts[2] = pf;
            counts[3] = cf;
        }, 60, 0, 0, 30).showDialog();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText confirmed = dialog.findViewById(R.id.vic_count_cnf_count);
        // With 11 the total would be 60 + 11 + 0 + 30 = 101, which is over the cap, so the field
        // is reset to "0".
        confirmed.setText("11");
        assertEquals("0", confirmed.getText().toString());
        // 10 brings the total to exactly 100.
        confirmed.setText("10");
        // At a total of 100 both plus clicks are refused, so the potential count stays at 60 and
        // the potential-fatal count at 0.
        dialog.findViewById(R.id.vic_count_pot_inc).performClick();
        dialog.findViewById(R.id.vic_count_ftl_pot_inc).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new int[] {60, 10, 0, 30}, counts);
    }

    /** Another victim type chosen in the quick edit resets the form to it, and the victim is saved with it. */
    @Test
    public void changedVictimTypeResetsTheForm() throws Exception {
        click("Victim");
        View form = DropDownReceiver.getShownDropDown().getView();
        ((Spinner) form.findViewById(R.id.victim_type_spinner)).setSelection(VictimState.CONFIRMED.ordinal());
        idle();
        TextView title = form.findViewById(R.id.placement_title);
        // The title is expected to start with "Victim - ", then the state's callsign prefix and a
        // dot.
        assertTrue(title.getText().toString().startsWith("Victim - " + VictimState.CONFIRMED.getCallsignPrefix() + "."));
        tap();
        assertEquals(VictimState.CONFIRMED, ((Victim) one(Victim.class)).getVictimState());
    }

    /** Another workflow step chosen for an icon-set marker re-titles the form, and the marker is saved as it. */
    @Test
    public void changedWorkflowStepRetitlesAndIsSaved() throws Exception {
        click("Debris");
        View form = DropDownReceiver.getShownDropDown().getView();
        ((Spinner) form.findViewById(R.id.workflow_spinner)).setSelection(1);
        idle();
        assertTrue(((TextView) form.findViewById(R.id.placement_title)).getText().toString().startsWith("Other - CL."));
        tap();
        assertEquals("cleared", ((Other) one(Other.class)).getYamlCotType());
    }

    /** The coordinate button places the generic form's marker at the typed point. */
    @Test
    public void coordinateButtonPlacesAtTheTypedPoint() throws Exception {
        click("Flood");
        DropDownReceiver.getShownDropDown().getView().findViewById(R.id.placement_coord_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view holds the latitude field as child 0 and the longitude field as child
        // 1.
        ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("12.5");
        ((EditText) fields.getChildAt(1)).setText("-3.25");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Flood flood = (Flood) one(Flood.class);
        // A delta of 0 requires the typed text to be stored exactly as parsed.
        assertEquals(12.5, flood.getLat(), 0);
        assertEquals(-3.25, flood.getLon(), 0);
    }

    /** The clear icon or the back key cancels a placement: a later map tap stores and shows nothing. */
    @Test
    public void cancelledPlacementLeavesNothing() throws Exception {
        click("Structure");
        // The clear icon cancels the structure placement, so the tap that follows must not store
        // anything.
        DropDownReceiver.getShownDropDown().getView().findViewById(R.id.placement_clear_icon).performClick();
        tap();
        click("Vehicle");
        // The back key, sent through the map view, cancels the vehicle placement.
        host.mapView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap();
        assertEquals(0, DatabaseWrapper.getInstance().getAllModelsCount());
        assertTrue(WaspMapComponent.getPermaGroup().getItems().isEmpty());
        // A last placement proves that taps still place items after both cancels, so the zero
        // count above came from the cancels and not from broken taps.
        click("Flood");
        tap();
        assertEquals(1, DatabaseWrapper.getInstance().getAllModelsCount());
    }

    /** The sample set's resource icons place as icon-set markers of their CoT types. */
    @Test
    public void resourceIconsPlaceAsIconSetMarkers() throws Exception {
        for (String icon : new String[] {"Water point", "Triage area"}) {
            click(icon);
            tap();
        }
        List<?> others = DatabaseWrapper.getInstance().getAllModels(Other.class);
        assertEquals(2, others.size());
        // This assumes the store returns models in placement order, "Water point" first.
        assertEquals("resource_water", ((Other) others.get(0)).getYamlCotType());
        assertEquals("resource_triage", ((Other) others.get(1)).getYamlCotType());
        assertTrue(sent(((Other) others.get(1)).getCotUid()));
    }

    /** Opens the victims dialog from the row twice, adding 1 potential and 1 confirmed, then 1 confirmed and
     *  1 confirmed fatal to the counts it reopens at, confirms each time, and taps. */
    private static void enterCounts(int row) {
        // Two rounds of plus buttons. From zero, the dialog ends at 1 potential, 2 confirmed and 1
        // confirmed fatal, because the second round reopens at the counts the first one confirmed.
        for (int[] buttons : new int[][] {{R.id.vic_count_pot_inc, R.id.vic_count_cnf_inc},
                {R.id.vic_count_cnf_inc, R.id.vic_count_ftl_cnf_inc}}) {
            // Runs pending work so the previous dialog is gone and the drop-down on top is the
            // current form before its row is clicked.
            idle();
            DropDownReceiver.getShownDropDown().getView().findViewById(row).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            for (int button : buttons) {
                dialog.findViewById(button).performClick();
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Lets the last confirmation finish before the tap places the marker with the counts.
        idle();
        tap();
    }

    private static Object one(Class<?> kind) {
        // Throws IndexOutOfBoundsException when nothing of that kind is stored, which fails the
        // test.
        return DatabaseWrapper.getInstance().getAllModels(kind).get(0);
    }

    private static void idle() {
        // Robolectric's main looper is paused, so posted UI work runs only when it is drained
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CotEvent lastSent(String uid) {
        CotEvent last = null;
        // Keeps overwriting last, so the result is the most recent matching event, or null if no
        // event has this UID.
        for (CotEvent event : CotMapComponent.h().getSentEvents()) {
            last = uid.equals(event.getUID()) ? event : last;
        }
        return last;
    }

    private static boolean sent(String uid) {
        return lastSent(uid) != null;
    }

    private static void tap() {
        // Sends a "map_click" at screen point (10, 20) through the map's event dispatcher, as a
        // user tap would, then drains the looper.
        MapView.getMapView().getMapEventDispatcher().dispatch(new ai("map_click", null, new PointF(10, 20), null));
        idle();
    }

    /** Clicks the palette icon (or any view) whose text is the given one, in the drop-down on top. */
    private static void click(String text) {
        idle();
        DropDownReceiver top = DropDownReceiver.getShownDropDown();
        // A placement form has its own view; the palette drop-down has none, so its fragment's
        // view is searched instead.
        View root = top.getView() != null ? top.getView() : top.getFragment().getView();
        View found = find(root, text);
        assertNotNull(text, found);
        ((View) found.getParent()).performClick();
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares a CharSequence such as a Spannable by its characters, so styled
        // text still matches; the match must be exact.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
