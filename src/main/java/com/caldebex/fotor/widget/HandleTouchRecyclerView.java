/*
 * RecyclerView that claims the gesture on touch down and, on the first move, hands it back to the
 * parent if the drag runs across the list's scroll axis. Between events it keeps the previous
 * touch point and a flag that locks the decision for the rest of the gesture. Up or cancel always
 * releases the parent again.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Decides on the first move of a gesture whether the parent may intercept the touch events.
 */
public class HandleTouchRecyclerView extends RecyclerView {

    /**
     * Position of the previous event, updated on every event including down, so the first move's
     * delta is measured from the down point.
     */
    private int lastX = 0;
    private int lastY = 0;
    private boolean directionLocked = false;

    public HandleTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Until the direction is known the parent may not intercept, so it cannot take the
                // gesture on the first move.
                getParent().requestDisallowInterceptTouchEvent(true);
                directionLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x- lastX;
                int deltaY = y- lastY;
                // With any layout manager other than LinearLayoutManager the down setting stays
                // until up or cancel.
                LayoutManager layoutManager = getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && !directionLocked) {
                    // A vertical list reverses the rule: horizontal drags go to the parent and
                    // vertical ones stay here. Equal deltas leave the DOWN setting in place but
                    // still lock.
                    if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
                        if (Math.abs(deltaX)> Math.abs(deltaY)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(deltaX) < Math.abs(deltaY)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        directionLocked = true;
                    } else {
                        // Horizontal list: for dx = 3, dy = 12 the drag is mostly vertical and the
                        // parent may intercept; for dx = 12, dy = 3 the list keeps it.
                        if (Math.abs(deltaX)< Math.abs(deltaY)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        directionLocked = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing on up and on cancel means no block is left on the parent once the
                // gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        lastX = x;
        lastY = y;
        // The event always reaches RecyclerView after the parent flag has been set.
        return super.dispatchTouchEvent(ev);
    }
}
