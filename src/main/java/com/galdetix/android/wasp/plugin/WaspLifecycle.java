/*
 * Plugin entry point that hands the base class a tool built from the plugin context, which it
 * fetches from the service controller, and a new map component.
 */
package com.galdetix.android.wasp.plugin;

import com.atak.plugins.impl.AbstractPlugin;
import com.atak.plugins.impl.PluginContextProvider;
import com.galdetix.android.wasp.WaspMapComponent;

import gov.tak.api.plugin.IServiceController;

public class WaspLifecycle extends AbstractPlugin {
    private static final String LOG_TAG = "WaspLifecycle";
    public WaspLifecycle(IServiceController sc) {
        super(sc, new WaspTool(
                sc.getService(PluginContextProvider.class).getPluginContext()
        ), new WaspMapComponent());
    }


}
