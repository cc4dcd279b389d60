/*
 * Smooth scroller that, while still searching for its target, jumps to a position jumpThreshold
 * items short of the target when the first visible item is further away than that.
 * LinearSmoothScroller then animates the remaining distance. Subclasses supply the first visible
 * position, and create builds one that reads both that position and the scroll vector from a
 * LinearLayoutManager.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public abstract class JumpSmoothScroller extends LinearSmoothScroller {
    /**
     * Largest distance in items that is animated without a jump; 0 or less turns jumping off.
     */
    private int jumpThreshold = 10;

    public static JumpSmoothScroller create(Context context, LinearLayoutManager layoutManager) {
        return create(context, layoutManager, 10);
    }

    public static JumpSmoothScroller create(Context context, final LinearLayoutManager layoutManager, int threshold) {
        return new JumpSmoothScroller(context, threshold) {
            @Override
            protected int findFirstVisiblePosition() {
                return layoutManager.findFirstVisibleItemPosition();
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return layoutManager.computeScrollVectorForPosition(targetPosition);
            }
        };
    }

    public JumpSmoothScroller(Context context, int threshold) {
        super(context);
        jumpThreshold = threshold;
    }

    protected abstract int findFirstVisiblePosition();

    @Override
    protected void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
        int firstVisiblePos = findFirstVisiblePosition();
        int targetPos = getTargetPosition();
        // A negative position, such as -1 when nothing is visible or no target is set, or a
        // threshold of 0 falls back to the plain scroll.
        if (firstVisiblePos >= 0 && targetPos >= 0 && jumpThreshold > 0) {
            int diff = firstVisiblePos - targetPos;
            int delta = Math.abs(diff);
            if (delta > jumpThreshold) {
                if (diff > 0) {
                    // Example: first visible 100, target 20, threshold 10 gives diff 80, so the
                    // list jumps to 30 and animates the last 10 items upward.
                    action.jumpTo(targetPos + jumpThreshold);
                } else {
                    action.jumpTo(targetPos - jumpThreshold);
                }
            } else {
                super.updateActionForInterimTarget(action);
            }
        } else {
            super.updateActionForInterimTarget(action);
        }
    }
}
