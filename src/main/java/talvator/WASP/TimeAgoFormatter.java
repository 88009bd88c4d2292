/*
 * Turns a millisecond timestamp into a localized age string by counting whole minutes against the
 * CoordinatedTime clock.
 */
package talvator.WASP;

import android.content.Context;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.plugin.ResourceIds;
import com.galdetix.coremap.maps.time.CoordinatedTime;

/**
 * Age of a timestamp as text, measured against the same clock the plugin stamps models with.
 */
public final class TimeAgoFormatter {
    private TimeAgoFormatter() {}

    /**
     * Whole units, truncated: under a minute (or in the future) the "0 minutes" text, then
     * minutes below an hour, hours below a day, else days. Each of the last three strings takes
     * the count as its one %d argument; 7200000 ms ago gives the hour text with 2.
     */
    public static String format(long epochMillis) {
        Context context = WaspMapComponent.getPluginContext();
        // Integer division truncates: a timestamp 119999 ms old gives 1 minute, and a future one
        // gives zero or less, which lands in the first branch.
        long minutes = (new CoordinatedTime().getMilliseconds() - epochMillis) / 60000;
        if (minutes < 1) {
            return context.getString(ResourceIds.StringRes.time_utils_0_minutes_ago);
        } else if (minutes < 60) {
            return String.format(context.getString(ResourceIds.StringRes.time_utils_minutes_ago), minutes);
        } else if (minutes < 24 * 60) {
            // Example: 90 minutes gives 1 hour, 1439 minutes gives 23 hours, and 1440 minutes
            // switches to 1 day.
            return String.format(context.getString(ResourceIds.StringRes.time_utils_hour), minutes / 60);
        }
        return String.format(context.getString(ResourceIds.StringRes.time_utils_days), minutes / (24 * 60));
    }
}
