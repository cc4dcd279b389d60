/*
 * Counts down with a Runnable that reposts itself. tick shows remaining, lowers it by one and
 * posts itself again through the view a second later, until remaining reaches zero.
 */
package com.caldebex.fotor.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The self-timer countdown over the preview: start() shows 3, 2, 1 a second apart, then hides.
 */
public class CameraTimer extends AppCompatTextView {
    private static final int SECONDS = 3;
    private int remaining;

    public CameraTimer(Context context) {
        super(context);
    }

    public CameraTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With SECONDS at 3, the view shows 3 at once, 2 at 1 s and 1 at 2 s, then this branch
            // hides it at 3 s.
            if (remaining <= 0) {
                setVisibility(View.GONE);
                return;
            }
            setText(String.valueOf(remaining));
            remaining--;
            postDelayed(this, 1000);
        }
    };

    public void start() {
        // Removing any queued tick first keeps a restart from running two countdowns on the same
        // counter.
        removeCallbacks(tick);
        remaining = SECONDS;
        setVisibility(View.VISIBLE);
        tick.run();
    }
}
