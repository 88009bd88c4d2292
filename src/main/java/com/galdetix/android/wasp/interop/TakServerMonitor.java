/*
 * Polls a connection state about once a second on a background thread and caches it in a static
 * flag that other classes read through isTakServerConnected. Only transitions are broadcast, as
 * connected or disconnected intents, so listeners get one event per change rather than one per
 * poll. The flag starts false, so a connection that is already up when monitoring starts produces
 * a connected broadcast on the first poll.
 */
package com.galdetix.android.wasp.interop;

import android.content.Intent;

import atak.core.rk;

import talvator.WASP.Logger;

import com.galdetix.android.ipc.AtakBroadcast;

public class TakServerMonitor {

    private static final String TAG = "TakServerMonitor";

    public static final String TAK_SERVER_CONNECTED = "com.galdetix.android.wasp.interop.TAK_SERVER_CONNECTED";
    public static final String TAK_SERVER_DISCONNECTED = "com.galdetix.android.wasp.interop.TAK_SERVER_DISCONNECTED";

    private boolean running = false;
    private Thread thread;

    /**
     * Static and shared by all readers; only the monitor thread writes it.
     */
    private static boolean takServerConnected = false;

    private Runnable takServerMonitorRunnable = new Runnable() {
        @Override
        public void run() {
            while (running) {
                try {
                    boolean isConnected = rk.b().p()
                            .o();
                    if (isConnected != takServerConnected) {
                        takServerConnected = isConnected;
                        if (takServerConnected) {
                            Logger.info(TAG,
                                    "Tak Server Connection Detected");
                            AtakBroadcast.getInstance().a(
                                    new Intent(TAK_SERVER_CONNECTED));
                        } else {
                            Logger.info(TAG,
                                    "Tak Server Disconnected");
                            AtakBroadcast.getInstance().a(
                                    new Intent(TAK_SERVER_DISCONNECTED));
                        }
                    }
                } catch (Exception ignored) {
                }

                try {
                    // An interrupt from stopMonitoring cuts the sleep short so the loop re-checks
                    // running.
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            }
            Logger.info(TAG, "Tak Server Monitor Thread stopped");
        }
    };

    public void startMonitoring() {
        if (!running) {
            running = true;
            thread = new Thread(takServerMonitorRunnable,
                    "TAK Server Monitor");
            thread.start();
        }
    }

    /**
     * Stopping leaves takServerConnected at its last polled value.
     */
    public void stopMonitoring() {
        if (running) {
            running = false;
            thread.interrupt();
        }
    }

    public static boolean isTakServerConnected() {
        return takServerConnected;
    }
}
