/*
 * A horizontal image pager that reports attempts to drag past its first or last page to a
 * SwipeOutListener, and that hands window insets to each of its pages. Touch interception records
 * the down x position and, on each move, compares it with the current page index. The superclass
 * decision on interception is returned unchanged.
 */
package com.caldebex.fotorsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SwipeOutViewPager extends FotorHorImagePager {

    public interface SwipeOutListener {
        void onSwipeOutStart(SwipeOutViewPager pager);

        void onSwipeOutEnd(SwipeOutViewPager pager);
    }

    private SwipeOutListener swipeListener;

    private float downX;

    public SwipeOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWindowInsets();
    }

    @SuppressLint("RestrictedApi")
    void initWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // The pager applies the insets to itself first; if that consumes them, the
                // children receive nothing.
                final WindowInsetsCompat updateInsets = ViewCompat.onApplyWindowInsets(v, insets);
                if (updateInsets.isConsumed()) {
                    // If the insets have been consumed, return immediately
                    return updateInsets;
                }
                final int count = getChildCount();
                boolean hasChildInsets = false;
                // Every child receives the same insets rather than what the previous child left
                // over, so each page can pad itself independently.
                for (int childIndex = 0; childIndex < count; childIndex++) {
                    final WindowInsetsCompat childInsets =
                            ViewCompat.dispatchApplyWindowInsets(getChildAt(childIndex), updateInsets);
                    if (childInsets.isConsumed()) {
                        hasChildInsets = true;
                    }
                }

                // If any child consumed the insets, the system window part is reported as consumed
                // to the parent; otherwise the insets pass on unchanged.
                return hasChildInsets ? updateInsets.consumeSystemWindowInsets() : updateInsets;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x = ev.getX();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move to the right of the down point on page 0 means a pull before the first
                // page. The callback fires on every such move event, so it can run many times per
                // gesture, and only until the superclass intercepts, since later events bypass
                // this method.
                if (downX < x) {

                    if (getCurrentItem() == 0) {
                        if (null == swipeListener) {
                            Log.e("SwipeOutViewPager", "you have not set swipe listener");
                        } else {
                            swipeListener.onSwipeOutStart(this);
                        }
                    }
                } else if (downX > x) {
                    // An adapter must be set by this point. A leftward move on the last page, for
                    // example index 4 of 5, reports a pull past the end.
                    if (getCurrentItem() == (getAdapter().getCount() - 1)) {
                        if (null == swipeListener) {
                            Log.e("SwipeOutViewPager", "you have not set swipe listener");
                        } else {
                            swipeListener.onSwipeOutEnd(this);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnSwipeOutListener(SwipeOutListener swipeListener) {
        this.swipeListener = swipeListener;
    }
}
