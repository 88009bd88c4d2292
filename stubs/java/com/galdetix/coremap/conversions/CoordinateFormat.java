// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.conversions;

/** Coordinate display formats. */
public enum CoordinateFormat {
    DD, DM, DMS;

    /** The format with this name (case ignored), else DD. */
    public static CoordinateFormat find(String name) {
        for (CoordinateFormat f : values()) {
            if (f.name().equalsIgnoreCase(name)) {
                return f;
            }
        }
        return DD;
    }
}
