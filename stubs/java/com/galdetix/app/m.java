// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.app;

/** Host resource ids, second table: strings, looked up by name like {@link R}. */
public final class m {
    private m() {
    }

    public static final class o {
        public static int circle_center_prompt = R.id("string", "circle_center_prompt");
        public static int circle_radius_prompt = R.id("string", "circle_radius_prompt");
        public static int circle_warning_max_radius = R.id("string", "circle_warning_max_radius");
        public static int circle_warning_min_radius = R.id("string", "circle_warning_min_radius");
    }
}
