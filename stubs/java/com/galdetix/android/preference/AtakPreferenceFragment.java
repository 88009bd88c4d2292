// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/** Base of the host's preference screens; loads its preference XML (if any) on create. */
public abstract class AtakPreferenceFragment extends PreferenceFragment {
    private final int preferencesResId;
    private final int summaryResId;

    public AtakPreferenceFragment(int preferencesResId, int summaryResId) {
        this.preferencesResId = preferencesResId;
        this.summaryResId = summaryResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (preferencesResId != 0) {
            addPreferencesFromResource(preferencesResId);
        }
    }

    /** Path of a sub-screen: "parent/child". */
    public String a(String parent, String child) {
        return parent + "/" + child;
    }
}
