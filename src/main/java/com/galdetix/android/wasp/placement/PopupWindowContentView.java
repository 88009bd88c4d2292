/*
 * Popup content view that repositions its owning PopupWindow every time its own size changes,
 * offsetting it horizontally from the anchor view and 20 pixels down. setViews must be called
 * before the first layout pass, because onSizeChanged dereferences both the window and the anchor.
 */
package com.galdetix.android.wasp.placement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

public class PopupWindowContentView extends LinearLayout {

    private PopupWindow window;
    private View anchorView;

    public PopupWindowContentView(Context context) {
        super(context);
    }

    public PopupWindowContentView(Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupWindowContentView(Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth,
            int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        int screenWidth = this.getWidth();
        int anchorWidth = anchorView.getWidth();
        // Example: a view 1000 wide and an anchor 200 wide give 500 - 100 = 400, so the popup
        // moves by an x offset of -400; width and height of -1 keep the popup's current size.
        int centerPopupStart = (screenWidth / 2) - (anchorWidth / 2);
        int yOffset = 20;
        window.update(anchorView, -1 * centerPopupStart, yOffset, -1, -1);
    }

    public void setViews(PopupWindow window, View anchorView) {
        this.window = window;
        this.anchorView = anchorView;
    }

}
