/*
 * Checks the plug-in across stop and restart. Models saved before a restart reappear as WASP
 * markers, and only the live run's markers follow later updates. After a stop, broadcasts no
 * longer reach the plug-in's receivers and the store rejects reads. Each test starts through
 * TestHost and stops the plug-in itself.
 */
package com.galdetix.android.wasp;

import android.content.Intent;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapItem;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class LifecycleTest {

    /**
     * The assumption skips, rather than fails, every test here when the ObjectBox native library
     * cannot be loaded.
     */
    @Before
    public void needsStore() {
        WaspTestRunner.assumeObjectBoxNative();
    }

    /** Models already in the store come back as WASP markers in the perma group at the start. */
    @Test
    public void storedModelsAreRestoredAtStart() throws Exception {
        // startClean stops any host still running and deletes the stored data, so the group starts
        // empty.
        TestHost first = TestHost.startClean();
        Structure structure = new Structure();
        structure.setUid("structure-1");
        structure.setDamageLevel(StructureDamageLevel.NONE);
        structure.setLat(10.0);
        structure.setLon(20.0);
        Hazard hazard = new Hazard();
        hazard.setUid("hazard-1");
        hazard.setLat(11.0);
        hazard.setLon(21.0);
        // Markers are built off the test thread after a save, which is why the count is polled
        // with await rather than checked at once.
        DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.REMOTE);
        DatabaseWrapper.getInstance().saveAbstractModel(hazard, UpdateType.REMOTE);
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().getItems().size() == 2));
        // Kept so the test can later prove that an update does not move a marker belonging to the
        // stopped run.
        WaspMarker stopped = WaspMapComponent.getMapController().getMarker(structure);
        first.plugin.onStop();

        // The second host gets a fresh activity and plug-in but the same data folder, so the two
        // saved models are still in the store.
        TestHost second = new TestHost();
        second.plugin.onStart();
        List<MapItem> items = WaspMapComponent.getPermaGroup().getItems();
        assertTrue(TestHost.await(() -> items.size() == 2));
        for (MapItem item : items) {
            assertTrue(item instanceof WaspMarker);
        }
        // The restored marker keeps the model's uid as its map uid.
        assertEquals("structure-1", WaspMapComponent.getMapController().getMarker(structure).getUID());

        // Only the running markers follow a later update; the stopped run's marker is left alone.
        structure.setLat(12.0);
        DatabaseWrapper.getInstance().saveAbstractModel(structure, UpdateType.REMOTE);
        assertTrue(TestHost.await(() -> WaspMapComponent.getMapController().getMarker(structure).getPoint().getLatitude() == 12.0));
        // An exact compare (delta 0): the stopped run's marker must still be at latitude 10.0, not
        // 12.0.
        assertEquals(10.0, stopped.getPoint().getLatitude(), 0.0);
        second.plugin.onStop();
    }

    /** After the stop, an intent that a receiver took before reaches nothing, and the store is closed. */
    @Test
    public void stopUnregistersReceiversAndClosesStore() throws Exception {
        TestHost host = TestHost.startClean();
        host.plugin.onStop();

        AtakBroadcast.getInstance().sendBroadcast(
                new Intent("com.galdetix.android.wasp.placement.SHOW_PLACEMENT_DROPDOWN"));
        // A condition that never holds just pumps the main looper for all 100 rounds of 50 ms,
        // about 5 seconds, so a receiver would have had time to react; the false result is
        // ignored.
        TestHost.await(() -> false);
        assertNull(DropDownReceiver.getShownDropDown());
        // Any store read after onStop must throw IllegalStateException, which shows the store was
        // closed.
        assertThrows(IllegalStateException.class,
                () -> DatabaseWrapper.getInstance().getAllModels(Structure.class));
    }
}
