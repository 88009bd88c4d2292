// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

public class MapEventDispatcher extends aj {
}
