/*
 * Attaches the "waspPreferences" fragment to a clean host, waits for the asset copier and drains
 * the main looper, then checks the single "WASP Guide" entry and the ACTION_VIEW intent its click
 * listener starts.
 */
package talvator.WASP;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.galdetix.android.preference.AtakPreferenceFragment;
import com.galdetix.android.preference.ToolsPreferenceFragment;
import com.galdetix.android.wasp.TestHost;
import com.galdetix.android.wasp.plugin.WaspTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(WaspTestRunner.class)
public class DocsPreferenceTest {

    /** The screen the start registers lists the shipped document once copied; a tap opens it. */
    @Test
    public void documentationScreenListsShippedDocument() throws Exception {
        WaspTestRunner.assumeObjectBoxNative();
        TestHost host = TestHost.startClean();
        AtakPreferenceFragment docs = ToolsPreferenceFragment.getRegistered().get("waspPreferences");
        // commitNow runs the transaction at once, so the fragment is attached before the wait
        // begins.
        host.activity.getFragmentManager().beginTransaction().add(android.R.id.content, docs).commitNow();
        assertTrue(TestHost.await(() -> AssetCopier.getInstance().isReady()));
        // Runs the main-looper tasks that fall due within one second of Robolectric's clock, so
        // the screen is read only after them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PreferenceScreen screen = docs.getPreferenceScreen();
        assertEquals(1, screen.getPreferenceCount());
        Preference guide = screen.getPreference(0);
        assertEquals("WASP Guide", guide.getTitle());
        // Calls the listener directly. With no listener set, the getter returns null and the test
        // fails here.
        guide.getOnPreferenceClickListener().onPreferenceClick(guide);
        Intent view = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/docs/WASP Guide.pdf"));
        host.plugin.onStop();
    }
}
