// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.comms;

public class CommsMapComponent {
    /** Result of handing a CoT event to an importer or detail handler. */
    public enum d {
        a, b, c, d
    }
}
