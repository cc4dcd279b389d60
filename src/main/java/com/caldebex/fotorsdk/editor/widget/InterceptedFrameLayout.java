/*
 * Lets children that implement InterceptingChild claim a touch gesture from this layout before
 * normal dispatch, asking them from the top of the drawing order down.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class InterceptedFrameLayout extends FrameLayout {

    public InterceptedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Starts from the last-added child, which is drawn on top, so overlapping children get the
        // first say.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof InterceptingChild) {
                InterceptingChild interceptingChild = (InterceptingChild) child;
                if (interceptingChild.isInterceptEnabled()) {
                    // The copy is shifted into the child's coordinates by adding the scroll and
                    // subtracting the child's left and top. The original event stays untouched for
                    // normal dispatch, and the copy is recycled right after.
                    MotionEvent copyEvent = MotionEvent.obtain(ev);
                    copyEvent.offsetLocation(getScrollX() - child.getLeft(), getScrollY() - child.getTop());
                    boolean intercept = interceptingChild.handleInterceptedTouch(copyEvent);
                    copyEvent.recycle();
                    // The first child that claims the event wins; children below it are not asked.
                    if (intercept) {
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
