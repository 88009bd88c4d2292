// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.galdetix.android.maps.MapView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide broadcast bus. sendBroadcast delivers the same Intent object to every registered
 * receiver whose filter has the intent's action, on the main thread: at once when sent from it,
 * posted to it when sent from another thread (the plug-in's receivers build dialogs and views).
 */
public class AtakBroadcast {
    public static class DocumentedIntentFilter extends IntentFilter {
        public DocumentedIntentFilter() {
        }

        public DocumentedIntentFilter(String action, String description) {
            super(action);
        }

        public void addAction(String action, String description) {
            addAction(action);
        }
    }

    private static final AtakBroadcast instance = new AtakBroadcast();

    private final List<Pair<BroadcastReceiver, IntentFilter>> receivers = new CopyOnWriteArrayList<>();

    public static AtakBroadcast getInstance() {
        return instance;
    }

    public static AtakBroadcast a() {
        return getInstance();
    }

    public void registerReceiver(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        receivers.add(Pair.create(receiver, filter));
    }

    public void a(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.removeIf(p -> p.first == receiver);
    }

    public void a(BroadcastReceiver receiver) {
        unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> sendBroadcast(intent));
            return;
        }
        MapView mapView = MapView.getMapView();
        Context context = mapView != null ? mapView.getContext() : null;
        for (Pair<BroadcastReceiver, IntentFilter> p : receivers) {
            if (p.second.matchAction(intent.getAction())) {
                p.first.onReceive(context, intent);
            }
        }
    }

    public void a(Intent intent) {
        sendBroadcast(intent);
    }
}
