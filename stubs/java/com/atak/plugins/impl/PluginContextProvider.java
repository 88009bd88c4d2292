// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.atak.plugins.impl;

import android.content.Context;

public interface PluginContextProvider {
    Context getPluginContext();
}
