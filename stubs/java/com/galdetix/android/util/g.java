// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.util;

import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Attachments of map items: the files in <root>/attachments/<uid>/. */
public class g {
    public static List<File> b(String uid) {
        File[] files = new File(FileSystemUtils.getRoot(), "attachments/" + uid).listFiles(File::isFile);
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
