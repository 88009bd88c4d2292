// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.filesystem;

import java.io.File;

/** The host's data root folder (settable; by default a folder under java.io.tmpdir). */
public class FileSystemUtils {
    private static volatile File root = new File(System.getProperty("java.io.tmpdir"), "host-root");

    public static File getRoot() {
        root.mkdirs();
        return root;
    }

    public static void setRoot(File dir) {
        root = dir;
    }
}
