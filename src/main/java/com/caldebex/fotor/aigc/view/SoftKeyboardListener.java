package com.caldebex.fotor.aigc.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the visible height of the decor view
 * shrinks or grows by more than a threshold, the keyboard is taken to have opened or closed, and
 * the callback gets the height difference.
 */
public class SoftKeyboardListener {
    /** A smaller change (e.g. a suggestion strip) is not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private SoftKeyboardCallback callback;

    public interface SoftKeyboardCallback {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (callback != null) {
                        callback.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (callback != null) {
                        callback.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public void setCallback(SoftKeyboardCallback callback) {
        this.callback = callback;
    }
}
