/*
 * Watches touches on their way to child views and reports a horizontal or vertical swipe to an
 * optional listener, intercepting the gesture when it finds one. onInterceptTouchEvent saves the
 * press point on ACTION_DOWN and compares it with the release point on ACTION_UP. The axis with
 * the larger movement decides the direction.
 */
package com.galdetix.android.wasp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SwipeDetectRelativeLayout extends RelativeLayout {

    public enum SwipeDirection {
        RIGHT_TO_LEFT,
        LEFT_TO_RIGHT,
        TOP_TO_BOTTOM,
        BOTTOM_TO_TOP
    }

    /**
     * Smallest movement in pixels along the larger axis that counts as a swipe.
     */
    static final int SWIPE_THRESHOLD = 150;

    private SwipeListener listener;

    /**
     * Press point, kept from ACTION_DOWN until the matching ACTION_UP.
     */
    private float startX;
    private float startY;
    private float endX;
    private float endY;

    public SwipeDetectRelativeLayout(Context context) {
        super(context);
    }

    public SwipeDetectRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SwipeDetectRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setSwipeListener(SwipeListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // fall through
            case MotionEvent.ACTION_UP:
                // This code also runs for ACTION_DOWN, where end equals start. Both deltas are
                // then zero, no swipe fires, and the event passes to super.
                endX = ev.getX();
                endY = ev.getY();

                // Deltas are start minus end, so a negative deltaX means the finger moved right.
                // For example, a press at x=400 and release at x=200 gives deltaX=200, which is
                // over 150, so the swipe is RIGHT_TO_LEFT.
                float deltaX = startX - endX;
                float deltaY = startY - endY;
                // When both axes moved by the same amount, the vertical branch is taken.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (Math.abs(deltaX) > SWIPE_THRESHOLD) {
                        if (deltaX < 0) {
                            if (this.listener != null) {
                                this.listener.onSwipe(SwipeDirection.LEFT_TO_RIGHT);
                            }
                            // The method returns true even when no listener is set, so the layout
                            // still intercepts the gesture.
                            return true;
                        } else if (deltaX > 0) {
                            if (this.listener != null) {
                                this.listener.onSwipe(SwipeDirection.RIGHT_TO_LEFT);
                            }
                            return true;
                        }
                    }
                } else {
                    if (Math.abs(deltaY) > SWIPE_THRESHOLD) {
                        if (deltaY < 0) {
                            if (this.listener != null) {
                                this.listener.onSwipe(SwipeDirection.TOP_TO_BOTTOM);
                            }
                            return true;
                        } else if (deltaY > 0) {
                            if (this.listener != null) {
                                this.listener.onSwipe(SwipeDirection.BOTTOM_TO_TOP);
                            }
                            return true;
                        }
                    }

                }
                // Movement at or below the threshold falls through to super, as do other actions
                // such as ACTION_MOVE.
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Called once for each swipe that is detected.
     */
    public interface SwipeListener {
        void onSwipe(SwipeDirection direction);
    }
}
