/*
 * Deletes a structure, its victim and its request through delete broadcasts, the radial menu and
 * marker removal. Setup saves a structure and a victim linked to each other, plus a request
 * pointing at the structure. It then waits for their two markers. Each case sends one action and
 * checks the store and the perma group. Some paths ask for confirmation in an AlertDialog, found
 * through Robolectric's ShadowAlertDialog, and others must delete without asking.
 */
package com.galdetix.android.wasp.storage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AndroidRuntimeException;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapGroup;
import com.galdetix.android.menu.RadialMenu;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.WaspTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class DeleteTest {
    private TestHost host;
    private DatabaseWrapper db;
    private MapGroup group;

    /** A structure holding one victim, with one request; both markers on the map. */
    @Before
    public void startWithStructure() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        host = TestHost.startClean();
        db = DatabaseWrapper.getInstance();
        group = WaspMapComponent.getPermaGroup();
        Structure structure = new Structure();
        structure.setUid("structure-1");
        structure.setDamageLevel(StructureDamageLevel.NONE);
        structure.createCallsign("001");
        structure.setLat(10.0);
        structure.setLon(20.0);
        db.saveAbstractModel(structure, UpdateType.LOCAL);
        Victim victim = new Victim();
        victim.setUid("victim-1");
        victim.createCallsign("002");
        victim.getStructure().setTarget(structure);
        db.saveAbstractModel(victim, UpdateType.LOCAL);
        structure.getVictims().add(victim);
        // Saved again after the victim joins its victim list, so the stored structure holds the
        // link too.
        db.saveAbstractModel(structure, UpdateType.LOCAL);
        Request request = new Request("request-1");
        request.getStructure().setTarget(structure);
        // The request has no marker, so the group holds just the structure and the victim: two
        // items.
        db.saveRequest(request);
        assertTrue(TestHost.await(() -> group.getItems().size() == 2));
    }

    @After
    public void stop() {
        if (host != null) {
            host.plugin.onStop();
        }
    }

    private static void send(String action, String key, String uid) {
        // The extra key is a parameter because the cases use both "uid" and "targetUID".
        AtakBroadcast.getInstance().sendBroadcast(new Intent(action).putExtra(key, uid));
    }

    /** The marker's delete asks first; on yes the record, its victims and requests leave the store and the map. */
    @Test
    public void confirmedDeleteRemovesRecordWithItsVictimsAndRequests() throws Exception {
        send(DeleteReceiver.DELETE_STRUCTURE, "uid", "structure-1");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button lets the delete run.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(TestHost.await(() -> group.getItems().isEmpty()));
        assertNull(db.getModelByUid(Structure.class, "structure-1"));
        assertNull(db.getModelByUid(Victim.class, "victim-1"));
        // The request is checked by counting the whole Request box, which must be empty.
        assertEquals(0, db.getBoxStore().boxFor(Request.class).count());
    }

    /** From the marker's open dashboard: its radial-menu delete closes the dashboard, on the main thread. */
    @Test
    public void deleteFromOpenDashboardClosesIt() throws Exception {
        List<Throwable> viewErrors = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Only AndroidRuntimeException, the family of CalledFromWrongThreadException raised by
        // view changes off the main thread, is collected; other uncaught errors are dropped.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (e instanceof AndroidRuntimeException) {
                viewErrors.add(e);
            }
        });
        try {
            Structure structure = (Structure) db.getModelByUid(Structure.class, "structure-1");
            // The dashboard item opens the structure's drop-down; the wait makes sure it is shown
            // before the delete is pressed.
            RadialMenu.press(WaspMapComponent.getMapController().getMarker(structure), "structure_dashboard_info.xml");
            assertTrue(TestHost.await(() -> DropDownReceiver.getShownDropDown() != null));
            DropDownReceiver dashboard = DropDownReceiver.getShownDropDown();
            RadialMenu.press(WaspMapComponent.getMapController().getMarker(structure), "remove_structure.xml");
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Closed means detached from its parent and marked closed, not just hidden.
            assertTrue(TestHost.await(() -> dashboard.getView().getParent() == null && dashboard.isClosed()));
            assertNull(db.getModelByUid(Structure.class, "structure-1"));
        } finally {
            // The earlier handler comes back even if an assertion fails, and the collected errors
            // are checked only after that.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), viewErrors);
    }

    /** Cancel removes nothing; a uid under another type's action finds nothing. */
    @Test
    public void cancelOrWrongTypeKeepsRecord() throws Exception {
        send(DeleteReceiver.DELETE_STRUCTURE, "uid", "structure-1");
        // Cancel removes nothing; the next broadcast names the structure's uid under the hazard
        // action, which finds no hazard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        send(DeleteReceiver.DELETE_HAZARD, "targetUID", "structure-1");

        // The condition never holds, so the whole wait runs out, leaving time for any stray delete
        // before the checks.
        TestHost.await(() -> false);
        assertNotNull(db.getModelByUid(Structure.class, "structure-1"));
        assertEquals(2, group.getItems().size());
    }

    /** The host's delete ("targetUID") of a held victim: no prompt; the victim goes, its container stays without it. */
    @Test
    public void hostDeleteOfVictimUnlinksItWithoutPrompt() throws Exception {
        // The host's "targetUID" key takes the path with no prompt.
        send(DeleteReceiver.DELETE_VICTIM, "targetUID", "victim-1");

        // No dialog was ever created, so the latest one is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The victim's marker goes and the structure's stays.
        assertTrue(TestHost.await(() -> group.getItems().size() == 1));
        assertNull(db.getModelByUid(Victim.class, "victim-1"));
        Structure structure = (Structure) db.getModelByUid(Structure.class, "structure-1");
        assertTrue(structure.getVictims().isEmpty());
    }

    /** The host taking the marker off its group deletes the record. */
    @Test
    public void markerRemovedByHostDeletesRecord() throws Exception {
        Structure structure = (Structure) db.getModelByUid(Structure.class, "structure-1");
        // Taking the marker off the group, with no delete action sent, must be enough to remove
        // the structure and its victim.
        group.removeItem(WaspMapComponent.getMapController().getMarker(structure));

        assertTrue(TestHost.await(() -> db.getModelByUid(Structure.class, "structure-1") == null));
        assertNull(db.getModelByUid(Victim.class, "victim-1"));
    }
}
