/*
 * FrameLayout that gets BottomNavBehavior by default when placed in a CoordinatorLayout, and
 * forwards expand requests and its listener to that behavior. The listener is kept on the view and
 * handed to the behavior on every layout pass, so a listener set before layout takes effect only
 * after the next layout.
 */
package com.caldebex.fotorsdk.widget.lib.bottomnav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

@CoordinatorLayout.DefaultBehavior(BottomNavBehavior.class)
public class BottomNavLayout extends FrameLayout {

    private BottomNavBehavior.OnBehaviorExpandListener expandListener;


    public BottomNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getBehavior2 throws IllegalArgumentException when this view is not laid out by a
     * CoordinatorLayout; a null behavior is ignored.
     */
    public void setExpanded(boolean expanded, boolean immediately) {
        BottomNavBehavior behavior2 = BottomNavBehavior.getBehavior2(this);
        if (behavior2 != null) {
            behavior2.setExpanded(this, expanded, immediately);
        }
    }

    public void setExpand(boolean expand) {
        // Passes isLaidOut as the immediately flag. The behavior therefore animates only once the
        // view has been laid out, and before that sets the translation directly.
        setExpanded(expand, ViewCompat.isLaidOut(this));
    }

    public void setOnBehaviorExpandListener(BottomNavBehavior.OnBehaviorExpandListener listener) {
        this.expandListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout, so a listener replaced later reaches the behavior on the next
        // pass.
        BottomNavBehavior behavior = BottomNavBehavior.getBehavior2(this);
        if (behavior != null) {
            behavior.setExpandListener(expandListener);
        }
    }
}
