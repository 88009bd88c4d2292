// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map event dispatcher: listeners per event type, plus a stack of saved listener sets so a tool
 * can take over the map clicks and give them back.
 */
public class aj {
    public interface a {
        void onMapEvent(ai event);
    }

    private static final List<String> MAP_EVENTS =
            Arrays.asList("map_click", "map_lngpress", "map_press", "map_dblclick");
    private static final List<String> ITEM_EVENTS =
            Arrays.asList("item_click", "item_lngpress", "item_press", "item_dblclick");

    private Map<String, List<a>> listeners = new HashMap<>();
    private final Deque<Map<String, List<a>>> saved = new ArrayDeque<>();

    private static Map<String, List<a>> copy(Map<String, List<a>> from) {
        Map<String, List<a>> to = new HashMap<>();
        for (Map.Entry<String, List<a>> e : from.entrySet()) {
            to.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return to;
    }

    /** Pushes (saves) the current listener set. */
    public synchronized void a() {
        saved.push(copy(listeners));
    }

    /** Pops (restores) the last saved listener set. */
    public synchronized void b() {
        if (!saved.isEmpty()) {
            listeners = saved.pop();
        }
    }

    /** Removes every listener. */
    public synchronized void c() {
        listeners.clear();
    }

    /** Removes the listeners of one event type. */
    public synchronized void a(String type) {
        listeners.remove(type);
    }

    /** Removes the listeners of the user-interaction map events, and of the item events too if asked. */
    public synchronized void a(boolean itemEventsToo) {
        for (String type : MAP_EVENTS) {
            listeners.remove(type);
        }
        if (itemEventsToo) {
            for (String type : ITEM_EVENTS) {
                listeners.remove(type);
            }
        }
    }

    /** Adds a listener for an event type. */
    public synchronized void c(String type, a listener) {
        listeners.computeIfAbsent(type, k -> new ArrayList<>()).add(listener);
    }

    /** Delivers the event to the listeners registered for its type. */
    public void dispatch(ai event) {
        List<a> targets;
        synchronized (this) {
            List<a> list = listeners.get(event.a());
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (a listener : targets) {
            listener.onMapEvent(event);
        }
    }
}
