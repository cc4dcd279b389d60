/*
 * Base CoordinatorLayout behavior that accepts only vertical nested scrolls and reduces each
 * scroll or fling to a direction of 1, -1 or 0 before calling the three abstract hooks. Unconsumed
 * scroll is summed in totalDy and consumed scroll in pendingDy. Each sum is cleared when an
 * incoming delta has the opposite sign.
 */
package com.caldebex.fotorsdk.widget.lib.bottomnav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child,
            View target, float velocityX, float velocityY, int direction);

    protected abstract void onVerticalScrolled(CoordinatorLayout coordinatorLayout, V child,
            int scrollDirection, int dy, int direction);


    protected abstract void onVerticalNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View target, int dxConsumed, int dyConsumed, int direction);

    /**
     * Sum of unconsumed vertical scroll since the last reversal.
     */
    private int totalDy = 0;
    /**
     * Sum of consumed vertical scroll since the last reversal; it separates a steady drag from the
     * first event after a change of direction.
     */
    private int pendingDy = 0;
    // Directions: 1 = down, -1 = up, 0 = none
    private int scrollDirection = 0;
    private int flingDirection = 0;

    public VerticalScrollingBehavior() {
        super();
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target,
            float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        flingDirection = 0;
        if (consumed) {
            // Only a fling consumed by the scrolling view gets a direction; a velocityY of exactly
            // 0 counts as -1.
            flingDirection = velocityY > 0 ? 1 : -1;

        }
        return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, flingDirection);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);
        scrollDirection = 0;

        // A delta against the running sum clears the sum and marks the new direction; otherwise
        // scrollDirection stays 0.
        if (dyUnconsumed > 0 && totalDy < 0) {
            totalDy = 0;
            scrollDirection = 1;
        } else if (dyUnconsumed < 0 && totalDy > 0) {
            totalDy = 0;
            scrollDirection = -1;
        }

        totalDy += dyUnconsumed;

        onVerticalScrolled(coordinatorLayout, child, scrollDirection, dyConsumed, totalDy);

        flingDirection = 0;
        // The first consumed event after a reversal only clears and reseeds pendingDy; a direction
        // is reported from the second event in the same direction onward. E.g. from 0, dyConsumed
        // 10 gives 0 and pendingDy 10, then 5 gives 1 and pendingDy 15, then -3 clears it and
        // gives 0 with pendingDy -3. A dyConsumed of 0 gives 0 and leaves pendingDy unchanged.
        if (dyConsumed > 0) {
            if (pendingDy < 0) pendingDy = 0;
            if (Math.abs(pendingDy) > 0) {
                flingDirection = 1;
            }
        } else if (dyConsumed < 0) {
            if (pendingDy > 0) pendingDy = 0;
            if (Math.abs(pendingDy) > 0) {
                flingDirection = -1;
            }
        }
        pendingDy += dyConsumed;

        onVerticalNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, flingDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
            View directTargetChild, View target, int nestedScrollAxes) {
        // Because only vertical nested scrolls are claimed, none of the other callbacks run for
        // horizontal scrolling.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
