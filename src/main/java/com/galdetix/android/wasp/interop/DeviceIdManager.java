/*
 * Derives a short device identifier from the map's device callsign, once, and hands it out through
 * a process-wide singleton. The first getInstance call runs initialize, which removes every match
 * of a regex taken from the plugin's string resources, then, if more than three characters remain,
 * removes vowels and cuts the result to three characters. Later calls return the cached value
 * without recomputing it.
 */
package com.galdetix.android.wasp.interop;

import talvator.WASP.Logger;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;

public class DeviceIdManager {

    private static final String TAG = "DeviceIdManager";
    private String deviceCallsignId;
    private static DeviceIdManager instance;

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {
        deviceCallsignId = MapView.getMapView().getDeviceCallsign();
        deviceCallsignId = deviceCallsignId
                .replaceAll(WaspMapComponent.getPluginContext().getString(
                        ResourceIds.StringRes.wasp_settings_dialog_regex),
                        "");
        // Example: after the regex step, "Alpha1" is longer than three, so vowels go to give
        // "lph1", which is then cut to "lph". A result of three or fewer characters keeps its
        // vowels.
        if (deviceCallsignId.length() > 3) {
            deviceCallsignId = deviceCallsignId.replaceAll("[AEIOUaeiou]",
                    "");
            if (deviceCallsignId.length() > 3)
                deviceCallsignId = deviceCallsignId.substring(0, 3);
        }
        Logger.info(TAG,
                "Initialized device callsign id to: " + deviceCallsignId);
    }

    public String getDeviceId() {
        return deviceCallsignId;
    }
}
