// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.atak.plugins.impl;

import android.content.Intent;

import com.galdetix.android.maps.AbstractMapComponent;
import com.galdetix.android.maps.MapView;

import gov.tak.api.plugin.IServiceController;

/**
 * A plug-in as the host loads it: its tool and its map component. The host calls onStart() once
 * its map view exists (the component's onCreate runs with the plug-in context) and onStop() when
 * it unloads the plug-in (the component's onDestroy).
 */
public class AbstractPlugin {
    private final IServiceController serviceController;
    private final AbstractPluginTool tool;
    private final AbstractMapComponent component;

    public AbstractPlugin(IServiceController serviceController, AbstractPluginTool tool,
            AbstractMapComponent component) {
        this.serviceController = serviceController;
        this.tool = tool;
        this.component = component;
    }

    public AbstractPluginTool getTool() {
        return tool;
    }

    public AbstractMapComponent getComponent() {
        return component;
    }

    public void onStart() {
        component.onCreate(serviceController.getService(PluginContextProvider.class).getPluginContext(),
                new Intent(), MapView.getMapView());
    }

    public void onStop() {
        component.onDestroy(serviceController.getService(PluginContextProvider.class).getPluginContext(),
                MapView.getMapView());
    }
}
