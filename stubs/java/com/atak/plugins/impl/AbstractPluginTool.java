// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.atak.plugins.impl;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.galdetix.android.ipc.AtakBroadcast;

/** A plug-in's toolbar button: name, icon and the action it broadcasts when clicked. */
public abstract class AbstractPluginTool {
    private final String name;
    private final Drawable icon;
    private final String action;

    protected AbstractPluginTool(String name, Drawable icon, String action) {
        this.name = name;
        this.icon = icon;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /** Called by the host when the button is clicked. */
    public void onClick() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent(action));
    }
}
