/*
 * Undo button view that tints its undo image white when enabled or gray when disabled, and can
 * overlay the image of the last placed marker. Both child images are looked up in onFinishInflate,
 * so the other methods need the view to be inflated from a layout holding both ids. The marker
 * image starts hidden, is shown by setLastMarkerIcon and is hidden again on disable.
 */
package com.galdetix.android.wasp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdetix.android.wasp.plugin.ResourceIds.ColorRes;
import com.galdetix.android.wasp.plugin.ResourceIds.ViewIdRes;

// View class for the undo icon, which can also show the icon of the last marker.
public class UndoMarkerIcon extends RelativeLayout {
    private ImageView undoIcon;
    private ImageView lastMarkerIcon;

    public UndoMarkerIcon(Context context) {
        super(context);
    }

    public UndoMarkerIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UndoMarkerIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        undoIcon = (ImageView) findViewById(ViewIdRes.undo);
        lastMarkerIcon = (ImageView) findViewById(ViewIdRes.undo_last_marker_icon);
        lastMarkerIcon.setVisibility(View.GONE);
    }

    /**
     * Enabling only changes the tint; a marker image hidden by an earlier disable stays hidden
     * until setLastMarkerIcon is called.
     */
    public void setIconEnabled(boolean enabled) {
        if (enabled) {
            this.undoIcon.setColorFilter(getContext().getResources().getColor(
                    ColorRes.white));
        } else {
            this.undoIcon.setColorFilter(getContext().getResources().getColor(
                    ColorRes.disabled_gray));
            lastMarkerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image whatever the enabled state, so calling this while disabled displays it over
     * the gray undo icon.
     */
    public void setLastMarkerIcon(int iconId) {
        this.lastMarkerIcon.setVisibility(View.VISIBLE);
        this.lastMarkerIcon.setImageResource(iconId);
    }
}
