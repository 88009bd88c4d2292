/*
 * Runs the structure dashboard's building search end to end with DashboardTest's helpers. A search
 * is started and ended from the info tab's workflow button, and the search panel, opened with the
 * "search" config, is checked for its status image, its buttons and its victim counts. Searches
 * are read back as the last entry of the stored structure's getSearches list, and the CoT sent for
 * the structure is read with lastSent.
 */
package com.galdetix.android.wasp.dashboard;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.VictimRescueState;
import com.galdetix.android.wasp.model.VictimState;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static com.galdetix.android.wasp.dashboard.DashboardTest.dialog;
import static com.galdetix.android.wasp.dashboard.DashboardTest.open;
import static com.galdetix.android.wasp.dashboard.DashboardTest.settle;
import static com.galdetix.android.wasp.dashboard.DashboardTest.stored;
import static com.galdetix.android.wasp.dashboard.DashboardTest.structure;
import static com.galdetix.android.wasp.dashboard.DashboardTest.view;
import static com.galdetix.android.wasp.dashboard.DashboardTest.victimIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A building search run from the structure dashboard's panel. */
@RunWith(WaspTestRunner.class)
public class StructureSearchTest {
    TestHost host;

    @Before
    public void start() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        host = TestHost.startClean();
    }

    @After
    public void stop() {
        host.plugin.onStop();
    }

    static Search lastSearch(String uid) {
        List<Search> searches = stored(Structure.class, uid).getSearches();
        // The newest search is last in the list; an empty list makes get(-1) throw.
        return searches.get(searches.size() - 1);
    }

    static String lastSent(String uid) {
        // Overwritten on each match so the last event wins; it stays null when nothing was sent
        // for the uid, which makes the contains checks throw.
        String last = null;
        for (CotEvent event : CotMapComponent.h().getSentEvents()) {
            if (uid.equals(event.getUID())) {
                last = event.toString();
            }
        }
        return last;
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    static int image(int id) {
        // Compares the resource id the shown drawable was created from, read through Robolectric's
        // shadow, since drawables have no useful equality.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    /** The info tab's workflow button starts a search with a team, then ends it; each step is stored and sent. */
    @Test
    public void runBuildingSearch() throws Exception {
        structure("s1");
        open("STRUCTURE", "s1", null);
        Button workflow = view(R.id.structure_info_workflow_button);
        // A structure with no search offers to enter the building.
        assertEquals("Enter Building", workflow.getText().toString());
        workflow.performClick();
        ((EditText) dialog().findViewById(R.id.team_edit_text)).setText("Alpha");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Search search = lastSearch("s1");
        // INCOMPLETE marks a search that has started but not ended.
        assertEquals(Search.SearchStatus.INCOMPLETE, search.getSearchStatus());
        assertEquals("Alpha", search.getByTeam());
        // The team name must reach the CoT sent for the structure.
        assertTrue(lastSent("s1").contains("Alpha"));
        // No clock time passes in the test, so the age reads 0 minutes; startsWith allows more
        // text after it.
        assertTrue(text(R.id.structure_search_started_text).startsWith("Alpha\nStarted 0 minutes ago"));

        assertEquals("Exit Building", workflow.getText().toString());
        workflow.performClick();
        ((RadioButton) dialog().findViewById(R.id.complete_search_complete_radio)).setChecked(true);
        // Choosing complete before the positive button ends the search as COMPLETE.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        search = lastSearch("s1");
        assertEquals(Search.SearchStatus.COMPLETE, search.getSearchStatus());
        // The sent CoT must carry the stored end time as its decimal digits.
        assertTrue(lastSent("s1").contains(String.valueOf(search.getEndTime())));
        assertEquals("Search: Ended 0 minutes ago", text(R.id.dashboard_search_status_text));
        // After a completed search the button offers to re-enter, and doing so adds a new search
        // that becomes the last one.
        assertEquals("Re-enter Building", workflow.getText().toString());
        workflow.performClick();
        ((EditText) dialog().findViewById(R.id.team_edit_text)).setText("Bravo");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Bravo", lastSearch("s1").getByTeam());
        assertEquals("Exit Building", workflow.getText().toString());
    }

    /** The panel shows an incomplete search as a partial X with Exit, a partial one as a full X with a circle, a full one as a full X with New. */
    @Test
    public void panelShowsSearchStatus() throws Exception {
        // Parallel arrays by index: for each status, the expected X image, partial-circle
        // visibility and exit-button visibility; e.g. PARTIAL expects x_full, a visible circle and
        // no exit button.
        Search.SearchStatus[] statuses = {Search.SearchStatus.INCOMPLETE, Search.SearchStatus.PARTIAL,
                Search.SearchStatus.COMPLETE};
        int[] xImages = {R.drawable.x_partial, R.drawable.x_full, R.drawable.x_full};
        int[] circles = {View.GONE, View.VISIBLE, View.GONE};
        int[] exits = {View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < statuses.length; i++) {
            Structure structure = structure("s" + i);
            Search search = new Search();
            // The start time is fixed; only the text prefix is checked, not the age.
            search.setStartTime(1000);
            search.setSearchStatus(statuses[i]);
            // The search is linked to its structure and saved before being added to the
            // structure's list and the structure is saved, so both sides are stored.
            search.getStructure().setTarget(structure);
            DatabaseWrapper.getInstance().saveSearch(search);
            structure.getSearches().add(search);
            DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);
            open("STRUCTURE", "s" + i, "search");
            // Only INCOMPLETE reads as started; PARTIAL and COMPLETE both read as ended.
            assertTrue(text(R.id.dashboard_search_status_text).startsWith(i == 0 ? "Search: Started" : "Search: Ended"));
            assertEquals(xImages[i], image(R.id.structure_search_x_image));
            assertEquals(circles[i], view(R.id.structure_search_partial_circle).getVisibility());
            assertEquals(exits[i], view(R.id.structure_search_exit_button).getVisibility());
            // The new button shows exactly when the exit button is gone.
            assertEquals(exits[i] == View.VISIBLE ? View.GONE : View.VISIBLE,
                    view(R.id.structure_search_new_button).getVisibility());
        }
    }

    /** Living victims: potential and confirmed ones and those rescued to shelter; fatalities: potential and confirmed. */
    @Test
    public void panelCountsLivingAndFatalVictims() throws Exception {
        Structure structure = structure("s1");
        open("STRUCTURE", "s1", "search");
        assertEquals(View.VISIBLE, view(R.id.structure_search_victim_text).getVisibility());
        // A structure with no victims shows None.
        assertEquals("None", text(R.id.structure_search_victim_text));

        // The potential count is set on the object and stored by the structure save at the end.
        structure.setPotentialVictimCount(2);
        victimIn(structure, "v1", VictimState.CONFIRMED);
        // Rescue states are set after victimIn has already saved each victim, which is why all
        // victims are saved again below.
        victimIn(structure, "v2", VictimState.RESCUED).setVictimRescueState(VictimRescueState.SHELTER);
        victimIn(structure, "v3", VictimState.RESCUED).setVictimRescueState(VictimRescueState.EVAC);
        victimIn(structure, "v4", VictimState.FATAL_CONFIRMED);
        victimIn(structure, "v5", VictimState.FATAL_POTENTIAL);
        DatabaseWrapper.getInstance().saveAbstractModels(Victim.class,
                structure.getVictims(), UpdateType.LOCAL);
        DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.LOCAL);
        // The panel is checked without reopening it, so it must pick up the saves while open.
        settle();
        // Living: 2 potential, plus v1 confirmed and v2 rescued to shelter, gives 4; v3, rescued
        // to evac, is not counted. Fatalities: v4 and v5 give 2.
        assertEquals("Living: 4", text(R.id.structure_living_victim_text));
        assertEquals("Fatalities: 2", text(R.id.structure_fatality_victim_text));
    }
}
