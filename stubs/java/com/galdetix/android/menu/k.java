// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.menu;

import android.content.Context;

/** Plug-in menu helper. */
public class k {
    /** Qualifies a plug-in asset path with the plug-in's package, so the host can load it from there. */
    public static String b(Context pluginContext, String assetPath) {
        return pluginContext.getPackageName() + "/" + assetPath;
    }
}
