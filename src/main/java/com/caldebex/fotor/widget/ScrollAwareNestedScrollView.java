/*
 * Each scroll change restarts a STOP_DELAY_MS timer. The stop callback fires only when that timer
 * runs out with getScrollY still equal to the last recorded position.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells a listener when scrolling has come to rest: when the scroll
 * position has not changed for STOP_DELAY_MS after the last move.
 */
public class ScrollAwareNestedScrollView extends NestedScrollView {

    private static final long STOP_DELAY_MS = 100;

    public interface OnScrollStopListener {
        void onScrollStop();
    }

    private OnScrollStopListener onScrollStopListener;
    private int lastScrollY;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // If the position moved since the last check, it records the new value and waits again
            // instead of reporting a stop.
            if (getScrollY() == lastScrollY) {
                if (onScrollStopListener != null) {
                    onScrollStopListener.onScrollStop();
                }
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, STOP_DELAY_MS);
            }
        }
    };

    public ScrollAwareNestedScrollView(Context context) {
        super(context);
    }

    public ScrollAwareNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollAwareNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStopListener(OnScrollStopListener listener) {
        this.onScrollStopListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        lastScrollY = t;
        removeCallbacks(stopCheck);
        // Removing the pending check first leaves at most one queued, so the listener fires 100 ms
        // after the last change, not once per change.
        postDelayed(stopCheck, STOP_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This drops a pending check, so no stop is reported after detach.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
