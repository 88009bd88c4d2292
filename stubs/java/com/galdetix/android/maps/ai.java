// Stand-in for the host SDK class, written from the plugin's calls (not from the host's code).
package com.galdetix.android.maps;

import android.graphics.PointF;
import android.os.Bundle;

/** Map event: type, item (may be null), screen point and extras. */
public class ai {
    private final String type;
    private final am item;
    private final PointF point;
    private final Bundle extras;

    public ai(String type, am item, PointF point, Bundle extras) {
        this.type = type;
        this.item = item;
        this.point = point;
        this.extras = extras != null ? extras : new Bundle();
    }

    public String a() {
        return type;
    }

    public am b() {
        return item;
    }

    public PointF d() {
        return point;
    }

    public Bundle g() {
        return extras;
    }
}
