/*
 * Gets the touches of a scrollable view inside a VerticalViewPager and passes copies to the pager,
 * shifted by the view's left and top into the parent's coordinates. Down, up and cancel always go
 * to the pager. Moves go only after the view can no longer scroll in the move's direction, and
 * from then on every move of that gesture goes. lastY and forwarding hold the state of one gesture
 * and are reset on down.
 */
package com.caldebex.fotorsdk.widget.VerticalViewPager;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a scrolling list inside a {@link VerticalViewPager}: once the list can't
 * scroll further in the drag's direction, the drag goes on to the pager, which turns the page.
 */
public class PagerTouchListener implements View.OnTouchListener {

    private final VerticalViewPager viewPager;
    private float lastY;
    private boolean forwarding;

    public PagerTouchListener(VerticalViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The offset is applied to a copy so the view still gets its own unchanged event. The copy
        // is recycled in finally on every return path.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(v.getLeft(), v.getTop());
        try {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw Y is screen-relative, so the deltas are not changed when the view itself
                    // moves or scrolls.
                    lastY = event.getRawY();
                    forwarding = false;
                    viewPager.onTouchEvent(copy);
                    // Returns false so the view still handles the down itself.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - lastY;
                    lastY = event.getRawY();
                    if (!forwarding) {
                        // Example: dy greater than 0 means the finger moves down; if the list
                        // cannot scroll up because it is already at the top, the drag goes to the
                        // pager. Once true, this stays true until the gesture ends.
                        forwarding = (dy > 0 && !v.canScrollVertically(-1))
                                || (dy < 0 && !v.canScrollVertically(1));
                    }
                    if (forwarding) {
                        viewPager.onTouchEvent(copy);
                        // Consuming the move stops the list from scrolling together with the
                        // pager.
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    viewPager.onTouchEvent(copy);
                    boolean consumed = forwarding;
                    forwarding = false;
                    // Reports the up as consumed only for a handed-off gesture, so the view does
                    // not also act on it.
                    return consumed;
                default:
                    return false;
            }
        } finally {
            copy.recycle();
        }
    }
}
