/*
 * FrameLayout that takes every touch event away from its children while its lock count is above
 * zero. Locks nest: each lock() needs a matching unlock(), and unlockAll() clears them at once.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class XFrameLayout extends FrameLayout {

    private int lockCount;

    public XFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void unlock() {
        // Decrements, then clamps at zero, so extra unlocks never leave a negative count. Example:
        // two locks and one unlock still leave it locked.
        this.lockCount = Math.max(--this.lockCount, 0);
    }

    public void unlockAll() {
        this.lockCount = 0;
    }

    public void lock() {
        ++this.lockCount;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while locked sends the events to this layout's own onTouchEvent, so
        // children receive none.
        return this.lockCount > 0 || super.onInterceptTouchEvent(ev);
    }
}
