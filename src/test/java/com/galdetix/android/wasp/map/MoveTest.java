/*
 * Checks that moving a structure's map marker writes the new point back to the store and carries
 * the structure's victim along. A structure and a victim linked to it are saved at the same point.
 * The test waits for the structure's marker to appear in the perma group, sets the marker's point
 * as a drag would, and reads both records back.
 */
package com.galdetix.android.wasp.map;

import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureDamageLevel;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class MoveTest {

    @Before
    public void needsStore() {
        WaspTestRunner.assumeObjectBoxNative();
    }

    /** The host drags a structure; its new point is stored, and its victim moves with it. */
    @Test
    public void draggedMarkerStoresPointAndMovesVictims() throws Exception {
        TestHost host = TestHost.startClean();
        Structure structure = new Structure();
        structure.setUid("str-1");
        structure.setDamageLevel(StructureDamageLevel.NONE);
        structure.setLat(10.0);
        structure.setLon(20.0);
        structure.createCallsign("001");
        Victim victim = new Victim();
        victim.setUid("vic-in");
        victim.setLat(10.0);
        victim.setLon(20.0);
        victim.createCallsign("001");
        // Linking the victim to the structure is what lets it follow the structure's marker.
        victim.getStructure().setTarget(structure);
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        // The victim is saved through the list call first, then the structure that holds it.
        db.saveAbstractModels(Victim.class, List.of(victim), UpdateType.LOCAL);
        db.saveAbstractModel(structure, UpdateType.LOCAL);
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().deepFindItem("str-1") != null));

        WaspMarker marker = (WaspMarker) WaspMapComponent.getPermaGroup().deepFindItem("str-1");
        // No wait follows: the new point must already be in the store when setPoint returns.
        marker.setPoint(GeoPointMetaData.wrap(new GeoPoint(11.0, 21.0)));

        assertEquals(11.0, db.getModelByUid(Structure.class, "str-1").getLat(), 0);
        // The victim began at the structure's point (10, 20), so after the move to (11, 21) its
        // longitude is expected at 21.
        assertEquals(21.0, db.getModelByUid(Victim.class, "vic-in").getLon(), 0);
        host.plugin.onStop();
    }
}
