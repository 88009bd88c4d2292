/*
 * With no shadow methods declared, these @Implements classes let calls on TabHost and
 * TabHost.TabSpec reach framework code, apart from what ShadowViewGroup handles.
 */
package com.galdetix.android.wasp.plugin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes TabHost (no tab widget, no tab content); these empty shadows, named in
 * robolectric.properties, let the framework's own TabHost run in the tests and the start.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
