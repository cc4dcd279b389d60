/*
 * Intercept decisions are tracked per gesture. A drag judged horizontal stays with the children
 * until the gesture ends.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that reacts only to vertical drags: once a gesture moves further
 * sideways than down, it is left to the children (a pager or a horizontal list) until it ends.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // touchSlop is the system's minimum distance that counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Each new gesture starts undecided, measured from the touch-down point.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag is judged horizontal, it stays so for the rest of the gesture, even
                // if it later turns downward.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // The drag must pass the slop and lean sideways. With a slop of 24, dx 30 and dy
                // 10 is horizontal, while dx 30 and dy 40 is not.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // Vertical or undecided moves go to SwipeRefreshLayout's own pull handling.
        return super.onInterceptTouchEvent(ev);
    }
}
