// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.conversions;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.Locale;

public class CoordinateFormatUtilities {
    /** Decimal degrees ("38.89511, -77.03637"), or hemisphere + degrees/minutes(/seconds). */
    public static String formatToString(GeoPoint p, CoordinateFormat format) {
        if (format == CoordinateFormat.DD) {
            return String.format(Locale.US, "%.5f, %.5f", p.getLatitude(), p.getLongitude());
        }
        return part(p.getLatitude(), p.getLatitude() < 0 ? "S" : "N", format) + " "
                + part(p.getLongitude(), p.getLongitude() < 0 ? "W" : "E", format);
    }

    private static String part(double value, String hemisphere, CoordinateFormat format) {
        double v = Math.abs(value);
        int deg = (int) v;
        double min = (v - deg) * 60;
        if (format == CoordinateFormat.DM) {
            return String.format(Locale.US, "%s %d° %06.3f'", hemisphere, deg, min);
        }
        int m = (int) min;
        return String.format(Locale.US, "%s %d° %02d' %05.2f\"", hemisphere, deg, m, (min - m) * 60);
    }
}
