/*
 * A FrameLayout that lets an outside delegate take touch events away from its children. When the
 * delegate returns true, the layout intercepts the gesture; otherwise the default FrameLayout
 * behavior applies.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {
    private InterceptTouchDelegate delegate;

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (delegate != null) {
            // The delegate receives only the layout, not the MotionEvent, so its decision cannot
            // depend on the event itself.
            if (delegate.onInterceptTouch(this)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchEventDelegate(InterceptTouchDelegate delegate) {
        this.delegate = delegate;
    }

    public interface InterceptTouchDelegate {
        boolean onInterceptTouch(ViewGroup viewGroup);
    }
}
