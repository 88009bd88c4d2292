// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class PluginSpinner extends Spinner {
    public PluginSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
