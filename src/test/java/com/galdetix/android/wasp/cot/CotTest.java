/*
 * Covers CoT traffic for WASP models in both directions. Incoming events built by event() are
 * dispatched through the host's CoT component, or fed straight to a WaspCotImporter, and the
 * resulting records are read back from the store. Outgoing events are checked in the host's list
 * of sent events, and in the CoT built for a WASP marker. Each test starts a clean host and stops
 * the plug-in at the end.
 */
package com.galdetix.android.wasp.cot;

import android.os.Bundle;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.map.WaspMarker;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class CotTest {

    @Before
    public void needsStore() {
        // The assumption skips, rather than fails, every test here when the ObjectBox native
        // library cannot be loaded.
        WaspTestRunner.assumeObjectBoxNative();
    }

    /** An incoming WASP event as another device sends it: a point, the wasp detail of the given version, and the creator link. */
    private static CotEvent event(String uid, String type, String version, String model) {
        // Every event shares the point lat 1.5, lon 2.5 and the same creator link. Only the uid,
        // type, wasp version and model XML vary, and these are spliced in as raw text.
        return CotEvent.parse("<event version='2.0' uid='" + uid + "' type='" + type + "' how='h-g-i-g-o'>"
                + "<point lat='1.5' lon='2.5' hae='0' ce='9' le='9'/><detail><wasp version='" + version + "'>"
                + model + "</wasp><link uid='ANDROID-other' type='a-f-G-U-C' parent_callsign='Other'"
                + " relation='p-p'/></detail></event>");
    }

    private static Hazard hazard(String uid) {
        Hazard hazard = new Hazard();
        hazard.setUid(uid);
        hazard.setLat(10.0);
        hazard.setLon(20.0);
        // Each hazard gets callsign id "001" before it is saved or sent.
        hazard.createCallsign("001");
        return hazard;
    }

    /** A victim event and an Other event of a loaded icon become records; the Other keeps its contained victim. */
    @Test
    public void incomingEventsAreStored() throws Exception {
        TestHost host = TestHost.startClean();
        // Line breaks travel as the text NEW_LINE in notes, and the import must turn that back
        // into "\n".
        CotMapComponent.h().dispatch(event("vic-1", "a-f-G-wasp-vic", "3", "<victim uid='vic-1'"
                + " callsign='P.Oth.004' callsignId='004' lastUpdateMillis='1000' notes='oneNEW_LINEtwo'/>"), new Bundle());
        // The type suffix and yamlCotType match a resource icon of the loaded sample set, so an
        // importer accepts this event. The nested victim arrives inside the Other's detail.
        CotMapComponent.h().dispatch(event("oth-1", "a-f-G-wasp-other-resource_water", "3", "<other uid='oth-1'"
                + " callsign='WTR.Oth.002' callsignId='002' yamlCotType='resource_water' lastUpdateMillis='1000'>"
                + "<victims><victim uid='vic-2' callsign='C.Oth.005' callsignId='005' lat='1.5' lon='2.5' victimState='CONFIRMED'/>"
                + "</victims></other>"), new Bundle());
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        // Both records are polled for because the dispatched events are stored off the test
        // thread.
        assertTrue(TestHost.await(() -> db.getModelByUid(Other.class, "oth-1") != null
                && db.getModelByUid(Victim.class, "vic-1") != null));

        Victim victim = (Victim) db.getModelByUid(Victim.class, "vic-1");
        assertEquals("one\ntwo", victim.getNotes());
        assertEquals(1.5, victim.getLat(), 0);
        Other other = (Other) db.getModelByUid(Other.class, "oth-1");
        assertEquals("WTR.Oth.002", other.getCallsign());
        assertEquals("vic-2", other.getVictims().get(0).getUid());
        // The nested victim is stored as its own record, marked as contained.
        assertTrue(((Victim) db.getModelByUid(Victim.class, "vic-2")).isContained());
        host.plugin.onStop();
    }

    /** An event of another WASP version is dropped; an Other event of an icon no set has is taken by no importer. */
    @Test
    public void otherVersionsAndUnknownTypesAreNotStored() throws Exception {
        TestHost host = TestHost.startClean();
        CotMapComponent.h().dispatch(event("vic-old", "a-f-G-wasp-vic", "2",
                "<victim uid='vic-old' callsign='P.Oth.001' callsignId='001'/>"), new Bundle());
        // A null from dispatch means no importer claimed the event. The old-version event above,
        // by contrast, is handed in and must simply not be stored.
        assertNull(CotMapComponent.h().dispatch(event("oth-x", "a-f-G-wasp-other-nosuch", "3",
                "<other uid='oth-x' callsign='X.Oth.001' callsignId='001' yamlCotType='nosuch'/>"), new Bundle()));
        CotMapComponent.h().dispatch(event("vic-new", "a-f-G-wasp-vic", "3",
                "<victim uid='vic-new' callsign='P.Oth.002' callsignId='002'/>"), new Bundle());
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        // The store is awaited on the later version-3 event before the two absences are checked.
        assertTrue(TestHost.await(() -> db.getModelByUid(Victim.class, "vic-new") != null));

        assertNull(db.getModelByUid(Victim.class, "vic-old"));
        assertNull(db.getModelByUid(Other.class, "oth-x"));
        host.plugin.onStop();
    }

    /** Two updates of a stored model in one batch apply in arrival order; one without lastUpdateMillis counts as an update. */
    @Test
    public void batchedUpdatesApplyInArrivalOrder() throws Exception {
        TestHost host = TestHost.startClean();
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        db.saveAbstractModel(hazard("haz-3"), UpdateType.REMOTE);
        // The importer is created directly here, outside the plug-in's own dispatch path, and
        // disposed before the stop.
        WaspCotImporter importer = new WaspCotImporter(host.mapView, WaspMapComponent.getPluginContext());
        // Both events update the same stored uid; applied in arrival order, the 3000 update lands
        // last, so "newer" wins.
        importer.processCotEvents(Arrays.asList(
                event("haz-3", "a-f-G-wasp-haz", "3", "<hazard uid='haz-3' lastUpdateMillis='2000' notes='older'/>"),
                event("haz-3", "a-f-G-wasp-haz", "3", "<hazard uid='haz-3' lastUpdateMillis='3000' notes='newer'/>")));
        // No await is used here: the store must already hold the result when processCotEvents
        // returns.
        assertEquals("newer", ((Hazard) db.getModelByUid(Hazard.class, "haz-3")).getNotes());

        // Even though the stored model now has lastUpdateMillis 3000, an event without that
        // attribute is still applied.
        importer.processCotEvents(Arrays.asList(event("haz-3", "a-f-G-wasp-haz", "3", "<hazard uid='haz-3' notes='undated'/>")));
        assertEquals("undated", ((Hazard) db.getModelByUid(Hazard.class, "haz-3")).getNotes());
        importer.dispose();
        host.plugin.onStop();
    }

    /** A local save sends one event with the model's wasp detail, line breaks in notes written as NEW_LINE. */
    @Test
    public void localSaveSendsCot() throws Exception {
        TestHost host = TestHost.startClean();
        List<CotEvent> sent = CotMapComponent.h().getSentEvents();
        int before = sent.size();
        Hazard hazard = hazard("haz-1");
        hazard.setNotes("one\ntwo");
        DatabaseWrapper.getInstance().saveAbstractModel(hazard, UpdateType.LOCAL);

        // A LOCAL save must add exactly one event to the sent list, and that event sits at index
        // before.
        assertEquals(before + 1, sent.size());
        CotEvent event = sent.get(before);
        assertEquals("a-f-G-wasp-haz", event.getType());
        // The model's fields sit at detail/wasp/hazard, with the notes' line break written as
        // NEW_LINE.
        CotDetail detail = event.getDetail().getFirstChildByName(0, "wasp").getFirstChildByName(0, "hazard");
        assertEquals("haz-1", detail.getAttribute("uid"));
        assertEquals("oneNEW_LINEtwo", detail.getAttribute("notes"));
        host.plugin.onStop();
    }

    /** When the host writes a WASP marker as CoT, the detail handler adds the model's details and type. */
    @Test
    public void exportAddsWaspDetail() throws Exception {
        TestHost host = TestHost.startClean();
        DatabaseWrapper.getInstance().saveAbstractModel(hazard("haz-2"), UpdateType.REMOTE);
        // The save is REMOTE, and the marker appears asynchronously, so the group is polled for
        // the uid.
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().deepFindItem("haz-2") != null));

        // toCot runs the host's detail handlers on the marker, which is where the wasp detail and
        // the CoT type are added.
        CotEvent event = CotMapComponent.h().toCot((WaspMarker) WaspMapComponent.getPermaGroup().deepFindItem("haz-2"));
        assertEquals("a-f-G-wasp-haz", event.getType());
        assertEquals("haz-2", event.getDetail().getFirstChildByName(0, "wasp")
                .getFirstChildByName(0, "hazard").getAttribute("uid"));
        // The marker's CoT also carries a link whose relation is p-p.
        assertEquals("p-p", event.getDetail().getFirstChildByName(0, "link").getAttribute("relation"));
        host.plugin.onStop();
    }
}
