/*
 * Checks how hazards get their numbered callsign ids. The first case stores a hazard numbered 007
 * and stops the plugin. It then starts the plugin again over the same store and expects local
 * numbering to go on at 008 and 009, then to jump past a received 050 to 051. The second case
 * turns on the networkId preference and points the connection at a local SequenceServer. It
 * expects the first new hazard to get 001 from that server and not to be marked as created
 * offline.
 */
package com.galdetix.android.wasp.interop;

import android.os.Bundle;
import android.preference.PreferenceManager;

import atak.core.rk;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.host.SequenceServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(WaspTestRunner.class)
public class NumberingTest {

    @Before
    public void needsStore() {
        WaspTestRunner.assumeObjectBoxNative();
    }

    /**
     * Builds an unsaved hazard with only a uid and a fixed point; each caller then numbers it or
     * saves it.
     */
    private static Hazard hazard(String uid) {
        Hazard hazard = new Hazard();
        hazard.setUid(uid);
        hazard.setLat(10.0);
        hazard.setLon(20.0);
        return hazard;
    }

    /** The counters start from the highest stored number, two placements get the next two, and an
     *  imported higher number is followed at once. */
    @Test
    public void placementsGetConsecutiveNumbers() throws Exception {
        // startClean gives an empty store; the hazard is saved as REMOTE, a received record rather
        // than a local placement, and stopping the plugin ends this run.
        TestHost first = TestHost.startClean();
        Hazard stored = hazard("haz-stored");
        stored.createCallsign("007");
        DatabaseWrapper.getInstance().saveAbstractModel(stored, UpdateType.REMOTE);
        first.plugin.onStop();

        // A plain TestHost, not startClean, reuses the store, so onStart must find 007 and go on
        // from it: the next two ids are 008 and 009, padded to three digits.
        TestHost host = new TestHost();
        host.plugin.onStart();
        Hazard one = hazard("haz-1");
        Hazard two = hazard("haz-2");
        NetworkIdManager.getLocalIdImmediately(one);
        NetworkIdManager.getLocalIdImmediately(two);
        assertEquals("008", one.getCallsignId());
        assertEquals("009", two.getCallsignId());
        // The two callsigns differ only in the number, so swapping 008 for 009 in the first gives
        // the second.
        assertEquals(one.getCallsign().replace("008", "009"), two.getCallsign());

        // An incoming hazard event whose wasp detail carries callsignId 050, well above the local
        // counter at 009.
        CotMapComponent.h().dispatch(CotEvent.parse("<event version='2.0' uid='haz-r' type='a-f-G-wasp-haz'"
                + " how='h-g-i-g-o'><point lat='1.5' lon='2.5' hae='0' ce='9' le='9'/><detail><wasp version='3'>"
                + "<hazard uid='haz-r' callsign='HChl.050' callsignId='050' lastUpdateMillis='1000'/></wasp>"
                + "<link uid='ANDROID-other' type='a-f-G-U-C' parent_callsign='Other' relation='p-p'/></detail></event>"),
                new Bundle());
        // The event is stored asynchronously, so the wait for haz-r must end before the next
        // number is taken; 050 then lifts the counter, and haz-3 gets 051 rather than 010.
        assertTrue(TestHost.await(() -> DatabaseWrapper.getInstance().getModelByUid(Hazard.class, "haz-r") != null));
        Hazard three = hazard("haz-3");
        NetworkIdManager.getLocalIdImmediately(three);
        assertEquals("051", three.getCallsignId());
        host.plugin.onStop();
    }

    /** Network path: with the network-id preference on and the server connected, the number comes from the server. */
    @Test
    public void networkNumberComesFromServer() throws Exception {
        // Port 0 is passed and the real port is read back with getPort for the url below.
        SequenceServer server = new SequenceServer(0);
        TestHost host = TestHost.startClean();
        // commit, not apply, so the networkId flag is written before any number is asked for.
        PreferenceManager.getDefaultSharedPreferences(host.mapView.getContext()).edit()
                .putBoolean("networkId", true).commit();
        rk.b().setServerUrl("http://127.0.0.1:" + server.getPort());
        rk.b().setCredentials("user", "secret");
        rk.b().p().setConnected(true);
        // Numbering goes to the server only once TakServerMonitor sees the connection, so wait for
        // that first.
        assertTrue(TestHost.await(TakServerMonitor::isTakServerConnected));

        // The hazard reaches the store only after the server has answered, hence the wait before
        // reading it.
        NetworkIdManager.addObjectForId(hazard("haz-net"));
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        assertTrue(TestHost.await(() -> db.getModelByUid(Hazard.class, "haz-net") != null));
        Hazard saved = (Hazard) db.getModelByUid(Hazard.class, "haz-net");
        // A fresh SequenceServer hands out 001 first, and a number fetched online leaves the
        // record not flagged as created offline.
        assertEquals("001", saved.getCallsignId());
        assertFalse(saved.getCreatedOffline());
        assertEquals(saved.getCallSignPrefix() + "001", saved.getCallsign());

        // Disconnect and wait until the monitor reports it before stopping the plugin and the
        // server.
        rk.b().p().setConnected(false);
        TestHost.await(() -> !TakServerMonitor.isTakServerConnected());
        host.plugin.onStop();
        server.stop();
    }
}
