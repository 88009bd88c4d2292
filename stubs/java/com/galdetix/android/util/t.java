// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** File sharing helper. */
public class t {
    public static Uri a(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** Lets the receiving app read the intent's data. */
    public static void a(Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
