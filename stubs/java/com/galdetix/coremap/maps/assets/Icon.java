// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.coremap.maps.assets;

import java.util.HashMap;
import java.util.Map;

/** A map icon: an image URI per state, and an optional size. */
public class Icon {
    private final Map<Integer, String> uris;
    private final int width;
    private final int height;

    public Icon(String uri) {
        this(Map.of(0, uri), -1, -1);
    }

    private Icon(Map<Integer, String> uris, int width, int height) {
        this.uris = uris;
        this.width = width;
        this.height = height;
    }

    public String getImageUri(int state) {
        return uris.get(state);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private final Map<Integer, String> uris = new HashMap<>();
        private int width = -1;
        private int height = -1;

        public Builder setImageUri(int state, String uri) {
            uris.put(state, uri);
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Icon build() {
            return new Icon(new HashMap<>(uris), width, height);
        }
    }
}
