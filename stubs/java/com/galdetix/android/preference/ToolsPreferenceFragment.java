// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.preference;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's "Tool Preferences" list: plug-ins register their preference screens under a key. */
public class ToolsPreferenceFragment {
    private static final Map<String, AtakPreferenceFragment> screens = new ConcurrentHashMap<>();

    public static void register(String key, AtakPreferenceFragment screen) {
        screens.put(key, screen);
    }

    public static void unregister(String key) {
        screens.remove(key);
    }

    public static Map<String, AtakPreferenceFragment> getRegistered() {
        return screens;
    }
}
