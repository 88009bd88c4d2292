// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.maps.time;

/** A point in time, in milliseconds since the epoch. */
public class CoordinatedTime {
    private final long milliseconds;

    public CoordinatedTime() {
        this(System.currentTimeMillis());
    }

    public CoordinatedTime(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    public CoordinatedTime addDays(int days) {
        return new CoordinatedTime(milliseconds + days * 86400000L);
    }
}
