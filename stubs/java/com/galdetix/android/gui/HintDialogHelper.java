// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Shows a hint dialog until the user has acknowledged it once (remembered under prefKey). */
public class HintDialogHelper {
    public static void showHint(Context context, String title, String message, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(prefKey, false)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        (d, w) -> prefs.edit().putBoolean(prefKey, true).apply())
                .show();
    }
}
