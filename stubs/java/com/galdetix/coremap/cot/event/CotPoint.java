// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.cot.event;

import com.galdetix.coremap.maps.coords.GeoPoint;

/** CoT point; unknown height and errors are written as 9999999. */
public class CotPoint {
    public static final double UNKNOWN = 9999999.0;

    private final double lat;
    private final double lon;
    private final double hae;
    private final double ce;
    private final double le;

    public CotPoint(double lat, double lon, double hae, double ce, double le) {
        this.lat = lat;
        this.lon = lon;
        this.hae = hae;
        this.ce = ce;
        this.le = le;
    }

    public CotPoint(GeoPoint point) {
        this(point.getLatitude(), point.getLongitude(),
                Double.isNaN(point.getAltitude()) ? UNKNOWN : point.getAltitude(), UNKNOWN, UNKNOWN);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    void buildXml(StringBuilder b) {
        b.append("<point lat='").append(lat).append("' lon='").append(lon).append("' hae='")
                .append(hae).append("' ce='").append(ce).append("' le='").append(le).append("'/>");
    }
}
