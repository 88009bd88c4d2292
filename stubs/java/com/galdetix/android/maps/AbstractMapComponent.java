// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import android.content.Context;
import android.content.Intent;

/** Base of a plug-in's map component; the host calls onCreate when the plug-in starts, onDestroy when it stops. */
public abstract class AbstractMapComponent {
    public abstract void onCreate(Context context, Intent intent, MapView view);

    protected abstract void onDestroyImpl(Context context, MapView view);

    public void onDestroy(Context context, MapView view) {
        onDestroyImpl(context, view);
    }
}
