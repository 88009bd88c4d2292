// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.filesystem;

public class ResourceFile {
    /** MIME types; Z is the type string. */
    public enum a {
        L("application/pdf");

        public final String Z;

        a(String mimeType) {
            Z = mimeType;
        }
    }
}
