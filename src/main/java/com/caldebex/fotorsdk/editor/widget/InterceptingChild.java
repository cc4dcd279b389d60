package com.caldebex.fotorsdk.editor.widget;

import android.view.MotionEvent;

/**
 * A child of InterceptedFrameLayout that may take a gesture from its siblings: while
 * isInterceptEnabled(), it sees each event first (in its own coordinates) and takes the gesture
 * when handleInterceptedTouch returns true.
 */
public interface InterceptingChild {
    boolean isInterceptEnabled();

    boolean handleInterceptedTouch(MotionEvent event);
}
