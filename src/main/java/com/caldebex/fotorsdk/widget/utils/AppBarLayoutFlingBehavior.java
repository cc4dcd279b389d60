/*
 * Changes how AppBarLayout handles a nested fling by correcting its direction and deciding whether
 * it counts as consumed. The pre-scroll hook records whether the last nested scroll moved down
 * (positive dy). The fling hook flips the vertical velocity's sign when it disagrees with that
 * record, then passes it to the base behavior. For upward flings of a RecyclerView, it first sets
 * the consumed flag from the first visible adapter position. The flag is only current if a
 * pre-scroll arrived before the fling.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutFlingBehavior extends AppBarLayout.Behavior {

    /**
     * Rewritten on every pre-scroll and false until the first one arrives.
     */
    private boolean scrollingDown;

    public AppBarLayoutFlingBehavior() {}

    public AppBarLayoutFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx,
                    int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                    float velocityX, float velocityY, boolean consumed) {
        float actualVelocityY = velocityY;
        // Example: velocityY 800 after a last pre-scroll with dy -5 (not scrolling down) becomes
        // -800, so the fling follows the last drag direction.
        if ((actualVelocityY > 0 && !scrollingDown) ||
                        (actualVelocityY < 0) && scrollingDown) {
            actualVelocityY = actualVelocityY * -1;
        }

        // When flinging towards the top, the fling counts as consumed only if the list is past its first items.
        if ((target instanceof RecyclerView) && actualVelocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > 3;
        }

        // Only the vertical velocity is replaced; velocityX is forwarded unchanged.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, actualVelocityY, consumed);
    }
}
