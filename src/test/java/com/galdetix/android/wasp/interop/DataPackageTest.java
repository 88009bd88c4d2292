/*
 * Checks how DataPackageHandler collects locally saved items into a data package and when it
 * prompts. A DATAPACKAGE_BUTTON_CLICK broadcast starts and stops a named collection, a placed item
 * prompts while the user is opted in, a snooze or an opt-out holds prompts back, and connection
 * changes seen by TakServerMonitor offer to start or stop collecting. Dialogs are driven through
 * the latest AlertDialog; press idles the main looper after each click, and passMinutes advances
 * its clock so timed prompts fire. Written packages are read back from their zip and checked by
 * entry name and content.
 */
package com.galdetix.android.wasp.interop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import atak.core.mv;
import atak.core.rk;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.plugin.R;
import com.galdetix.android.wasp.plugin.WaspTestRunner;
import com.galdetix.android.wasp.storage.DatabaseWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipFile;

import talvator.WASP.FeatureFlags;
import talvator.WASP.WaspConstants2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(WaspTestRunner.class)
public class DataPackageTest {
    /**
     * Null until startClean returns, which stop() checks for.
     */
    private TestHost host;

    @Before
    public void start() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        host = TestHost.startClean();
    }

    @After
    public void stop() throws Exception {
        if (host != null) {
            // Leaves the connection down at the end, since serverConnectionChangesReachTheHandler
            // ends with it up, and waits for TakServerMonitor to agree before stopping the plugin.
            rk.b().p().setConnected(false);
            TestHost.await(() -> !TakServerMonitor.isTakServerConnected());
            host.plugin.onStop();
        }
    }

    private static AlertDialog shown() {
        // Null before any dialog has shown, which is why serverConnectionChangesReachTheHandler
        // waits for it to be non-null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static String text(int id) {
        // Reads the string from the plugin's context, so expected titles match the text the plugin
        // shows.
        return WaspMapComponent.getPluginContext().getString(id);
    }

    private static void press(int which) {
        shown().getButton(which).performClick();
        // Idling the main looper runs work posted by the click, so the next shown() sees any
        // dialog it opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void passMinutes(int minutes) {
        // Advances the main looper's clock by the given minutes and runs tasks due within that
        // time; e.g. passMinutes(5) lets a five-minute snooze run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** A hazard saved as the quick edit saves a placed one: numbered (ITEM_PLACED), then a local save. */
    private static Hazard place(String uid) throws Exception {
        Hazard hazard = new Hazard();
        hazard.setUid(uid);
        hazard.setLat(10.0);
        hazard.setLon(20.0);
        NetworkIdManager.getLocalIdImmediately(hazard);
        DatabaseWrapper.getInstance().saveAbstractModel(hazard, UpdateType.LOCAL);
        // Prompts are checked right after place, so it waits until the hazard is found on the map.
        assertTrue(TestHost.await(() -> WaspMapComponent.getPermaGroup().deepFindItem(uid) != null));
        return hazard;
    }

    private static void nameThePackage(String name) {
        EditText field = shown().findViewById(R.id.datapackage_name);
        field.setText(name);
        // The name is typed before the positive button, which reads it.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    private static String readPackage(String name) throws Exception {
        File zip = new File(WaspConstants2.dataPackageRootDirectory, name + ".zip");
        // The zip must be among those mv.getSent() returns before it is read.
        assertTrue(mv.getSent().contains(zip));
        StringBuilder all = new StringBuilder();
        try (ZipFile file = new ZipFile(zip)) {
            file.stream().forEach(entry -> {
                try {
                    // Each entry adds its name, a newline, then its content as UTF-8 text, so
                    // "hazard-1/hazard-1.cot\n<?xml" matches an entry name followed by content
                    // that starts with an XML declaration.
                    all.append(entry.getName()).append('\n')
                            .append(new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // The lambda cannot throw the checked exception from reading, so it is
                    // rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            });
        }
        return all.toString();
    }

    /** The button starts a named collection; each local save is added; the button stops it, writes and sends the package. */
    @Test
    public void collectedPackageHoldsSavedItems() throws Exception {
        // Turns off the placement prompt, so placing hazards opens no dialog that would replace
        // the one shown() returns.
        FeatureFlags.disableDataPackagePrompt();
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DataPackageHandler.DATAPACKAGE_BUTTON_CLICK));
        // The button opens a confirmation first; the naming dialog follows it.
        press(DialogInterface.BUTTON_POSITIVE);
        nameThePackage("DP-manual");
        place("hazard-1");
        place("hazard-2");
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DataPackageHandler.DATAPACKAGE_BUTTON_CLICK));
        // A second click with confirmation stops collecting, then writes and sends the package
        // read below.
        press(DialogInterface.BUTTON_POSITIVE);

        String contents = readPackage("DP-manual");
        assertTrue(contents.contains("MANIFEST/manifest.xml"));
        assertTrue(contents.contains("hazard-1/hazard-1.cot\n<?xml"));
        assertTrue(contents.contains("hazard-2/hazard-2.cot\n<?xml"));
        assertFalse(DataPackageHandler.getInstance().isCollecting());
    }

    /** A placement prompts while opted in; "never" opts out, and the next placement does not prompt. */
    @Test
    public void placementPromptsOnlyWhenOptedIn() throws Exception {
        place("hazard-1");
        assertEquals(text(R.string.data_package_handler_item_placed_title), title(shown()));
        // Negative on the prompt opens a second dialog, and negative on that one opts out.
        press(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog snooze = shown();
        press(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(FeatureFlags.isDataPackageOptIn());
        place("hazard-2");
        // No new dialog opens after the opt-out, so the latest is still the one kept before.
        assertSame(snooze, shown());
    }

    /** A snooze holds the prompt back until it runs out. */
    @Test
    public void snoozeHoldsPromptForItsMinutes() throws Exception {
        place("hazard-1");
        press(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog snooze = shown();
        // Positive on the second dialog snoozes instead of opting out.
        press(DialogInterface.BUTTON_POSITIVE);

        place("hazard-2");
        // During the snooze the placement opens nothing new.
        assertSame(snooze, shown());
        passMinutes(5);
        // Five minutes later a placement prompts again.
        place("hazard-3");
        assertEquals(text(R.string.data_package_handler_item_placed_title), title(shown()));
    }

    /** A collection started during a snooze ends it: once that collection stops, a placement prompts again. */
    @Test
    public void collectingEndsTheSnooze() throws Exception {
        place("hazard-1");
        press(DialogInterface.BUTTON_NEGATIVE);
        // Snoozes as in snoozeHoldsPromptForItsMinutes.
        press(DialogInterface.BUTTON_POSITIVE);
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DataPackageHandler.DATAPACKAGE_BUTTON_CLICK));
        press(DialogInterface.BUTTON_POSITIVE);
        nameThePackage("DP-snoozed");
        AtakBroadcast.getInstance().sendBroadcast(new Intent(DataPackageHandler.DATAPACKAGE_BUTTON_CLICK));
        press(DialogInterface.BUTTON_POSITIVE);

        place("hazard-2");
        // No time has passed, so the prompt here shows that the snooze ended with the collection.
        assertEquals(text(R.string.data_package_handler_item_placed_title), title(shown()));
    }

    /** Started from the prompt, the placed item is collected; the wait after the last placement brings the stop prompt. */
    @Test
    public void promptedCollectionStopsAfterTheWait() throws Exception {
        place("hazard-1");
        // Positive on the placement prompt starts collecting, and the naming dialog follows.
        press(DialogInterface.BUTTON_POSITIVE);
        nameThePackage("DP-prompted");
        assertTrue(DataPackageHandler.getInstance().isCollecting());

        // With no further placement during the item-placed wait, the stop prompt shows.
        passMinutes(FeatureFlags.getItemPlacedWaitMinutes());
        assertEquals(text(R.string.data_package_handler_stop_collection_title), title(shown()));
        press(DialogInterface.BUTTON_POSITIVE);
        // The item placed before the collection started is in the package.
        assertTrue(readPackage("DP-prompted").contains("hazard-1/hazard-1.cot"));
    }

    /** Losing the server offers to collect (opted in); back on it while collecting, the stop prompt follows the wait. */
    @Test
    public void serverConnectionChangesReachTheHandler() throws Exception {
        rk.b().p().setConnected(true);
        // Connects first and waits for TakServerMonitor, so the disconnect below is a real change.
        assertTrue(TestHost.await(TakServerMonitor::isTakServerConnected));
        rk.b().p().setConnected(false);
        // The offer arrives asynchronously, so the test waits for a dialog.
        assertTrue(TestHost.await(() -> shown() != null));
        assertEquals(text(R.string.data_package_handler_network_start_title), title(shown()));
        press(DialogInterface.BUTTON_POSITIVE);
        nameThePackage("DP-offline");

        // The latest dialog after naming; any newer one must be the stop prompt.
        AlertDialog named = shown();
        rk.b().p().setConnected(true);
        assertTrue(TestHost.await(() -> {
            // Each poll advances the clock by the network wait, until a new dialog appears.
            passMinutes(FeatureFlags.getNetworkWaitMinutes());
            return shown() != named;
        }));
        // The stop message has the package name filled in.
        assertEquals(String.format(text(R.string.datapackageStopNetworkMessage), "DP-offline"),
                shadowOf(shown()).getMessage().toString());
    }
}
