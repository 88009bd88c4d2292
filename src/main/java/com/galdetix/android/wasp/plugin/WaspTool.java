/*
 * Builds the plug-in's toolbar entry from its app name and launcher icon and ties it to
 * PlacementReceiverNew's drop-down action.
 */
package com.galdetix.android.wasp.plugin;

import android.content.Context;

import com.atak.plugins.impl.AbstractPluginTool;
import com.galdetix.android.wasp.placement.PlacementReceiverNew;

/**
 * The toolbar button of the plug-in: a click opens the placement drop-down.
 */
public class WaspTool extends AbstractPluginTool {

    public WaspTool(Context context) {
        super(context.getString(ResourceIds.StringRes.app_name),
                context.getDrawable(ResourceIds.MipmapRes.ic_launcher),
                PlacementReceiverNew.SHOW_PLACEMENT_DROPDOWN);
    }
}
