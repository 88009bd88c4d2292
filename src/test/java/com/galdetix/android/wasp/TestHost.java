/*
 * Stands in for the host app in tests. It builds a Robolectric activity holding a MapView and
 * creates WaspLifecycle with a service controller that hands out the plug-in context. The plug-in
 * is started and stopped the way the host would. All hosts share one temporary data folder for the
 * JVM, and startClean wipes the plug-in's folder so each test begins on an empty store. The onStop
 * override waits until no other thread is inside ObjectBox or plug-in code before stopping. await
 * polls a condition while pumping the main looper, which is how tests wait for work done on
 * background threads.
 */
package com.galdetix.android.wasp;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.atak.plugins.impl.PluginContextProvider;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.plugin.WaspLifecycle;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import gov.tak.api.plugin.IServiceController;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Plays the host for the tests: a map view on an activity, and the plug-in started as the host starts it. */
public final class TestHost {
    /**
     * Created once and never deleted, so every test in the JVM shares this folder.
     */
    private static File root;
    /**
     * The most recently built host; startClean stops it if its plug-in is still running.
     */
    private static TestHost current;

    /**
     * Set by the onStop override, so startClean does not stop the same plug-in twice.
     */
    private boolean stopped;

    public final FragmentActivity activity;
    public final MapView mapView;
    public final WaspLifecycle plugin;

    public TestHost() {
        // setup() takes the activity through create, start and resume, so the map view is attached
        // to a live activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        Context pluginContext = activity.getApplicationContext();
        // Every service request gets a PluginContextProvider returning the application context.
        // Any type that provider cannot be cast to fails with ClassCastException.
        IServiceController services = new IServiceController() {
            @Override
            public <T> T getService(Class<T> type) {
                return type.cast((PluginContextProvider) () -> pluginContext);
            }
        };
        plugin = new WaspLifecycle(services) {
            @Override
            public void onStop() {
                stopped = true;
                try {
                    // The result is ignored: after about 5 seconds the stop goes ahead even if a
                    // worker still looks busy.
                    await(() -> !workerBusy());
                    // A finished worker frees its store reader slot as its thread ends, which must
                    // not overlap the close either.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                super.onStop();
            }
        };
        // A host becomes current as soon as it is constructed, before its plug-in is started.
        current = this;
    }

    /** The host's data folder; fixed for the JVM, because the plug-in's paths are read once. */
    public static synchronized File root() throws Exception {
        if (root == null) {
            // This is created lazily, and the method is synchronized so that concurrent callers
            // see one folder and set the file system root only once.
            root = Files.createTempDirectory("wasp-host").toFile();
            FileSystemUtils.setRoot(root);
        }
        return root;
    }

    /** Starts the plug-in on an empty store. */
    public static TestHost startClean() throws Exception {
        if (current != null && !current.stopped) {
            current.plugin.onStop();
        }
        // Deleting the "tools" tree under the shared root gives the new plug-in an empty store.
        deleteTree(new File(root(), "tools"));
        TestHost host = new TestHost();
        host.plugin.onStart();
        return host;
    }

    public static void deleteTree(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there.
        // Failed deletes are silently ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /**
     * True while another thread is inside ObjectBox or running the plug-in's code; stopping then
     * would close the store under a worker's transaction (the JVM aborts).
     */
    private static boolean workerBusy() {
        // Checks every live thread's current stack except the one doing the stop.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            Thread.State state = thread.getKey().getState();
            // Any state other than WAITING and TIMED_WAITING counts as running, which includes
            // RUNNABLE and BLOCKED.
            boolean running = state != Thread.State.WAITING && state != Thread.State.TIMED_WAITING;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                // An ObjectBox frame counts as busy in any state. Plug-in frames count only on a
                // running thread, so idle parked workers of the plug-in do not block the stop.
                if (name.startsWith("io.objectbox.") || running && (name.startsWith("com.galdetix.android.wasp.")
                        || name.startsWith("talvator.WASP."))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds, while the plug-in's threads work. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The check runs at most 100 rounds with a 50 ms sleep between them, roughly 5 seconds
        // plus looper time. It returns false on timeout instead of throwing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
