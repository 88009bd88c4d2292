/*
 * A button that sends a fixed-action intent through AtakBroadcast when clicked, plus an indicator
 * that stays hidden until setIndicator tints it green or red. Both views are found only in
 * onFinishInflate, so hideIndicator and setIndicator need the view to have been inflated from a
 * layout containing those ids.
 */
package com.galdetix.android.wasp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.wasp.plugin.ResourceIds;

/**
 * Data package button which broadcasts a click intent when pressed.
 * <p>
 * Displays a green or red indicator once one has been set.
 */
public class DataPackageIcon extends RelativeLayout {
    private ImageButton button;
    private ImageView indicator;

    public void hideIndicator() {
        indicator.setVisibility(View.GONE);
    }

    /**
     * Child views exist only once inflation has finished, so they are looked up and the indicator
     * is hidden here rather than in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        button = findViewById(ResourceIds.ViewIdRes.datapackage_button);
        indicator = findViewById(ResourceIds.ViewIdRes.datapackage_indicator);
        indicator.setVisibility(View.GONE);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.wasp.interop.DATAPACKAGE_BUTTON_CLICK"));
            }
        });
    }

    /**
     * MULTIPLY multiplies each indicator pixel by the chosen color, so the tint shows as that
     * color only over light parts of the drawable.
     */
    public void setIndicator(boolean green) {
        indicator.setVisibility(View.VISIBLE);
        if(green) {
            indicator.setColorFilter(getContext().getResources().getColor(ResourceIds.ColorRes.distance_green), PorterDuff.Mode.MULTIPLY);
        } else {
            indicator.setColorFilter(getContext().getResources().getColor(ResourceIds.ColorRes.distance_red), PorterDuff.Mode.MULTIPLY);
        }
    }

    public DataPackageIcon(Context context) {
        super(context);
    }

    public DataPackageIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataPackageIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
