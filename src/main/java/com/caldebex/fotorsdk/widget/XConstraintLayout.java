package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that reports each touch-down and touch-up it dispatches to a listener, and
 * keeps touches from its children while it is locked (lock / unlock are counted).
 */
public class XConstraintLayout extends ConstraintLayout {

    public interface OnDispatchTouchListener {
        void onDispatchDown(MotionEvent event);

        void onDispatchUp(MotionEvent event);
    }

    private OnDispatchTouchListener dispatchListener;
    private int lockCount;

    public XConstraintLayout(Context context) {
        super(context);
    }

    public XConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void lock() {
        ++lockCount;
    }

    /** Undoes one lock; extra unlocks do nothing. */
    public void unlock() {
        lockCount = Math.max(lockCount - 1, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked the layout takes every touch, so its children get none.
        return lockCount > 0 || super.onInterceptTouchEvent(ev);
    }

    public void setDispatchListener(OnDispatchTouchListener listener) {
        dispatchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                dispatchListener.onDispatchDown(ev);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dispatchListener.onDispatchUp(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
