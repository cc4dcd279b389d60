/*
 * RecyclerView smooth scroller that lines the target item up with the start edge on both axes, at
 * a speed the caller can optionally set.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class LinearStartScroller extends LinearSmoothScroller {
    /**
     * Any value of 0 or less keeps the library's default speed.
     */
    private float millisPerInch = -1;

    public LinearStartScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    public void setMillisPerInch(float millisPerInch) {
        this.millisPerInch = millisPerInch;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics){
        // Milliseconds per pixel equals milliseconds per inch divided by dpi; for example, 50 at
        // 400 dpi gives 0.125.
        if (millisPerInch <= 0) {
            return super.calculateSpeedPerPixel(displayMetrics);
        } else {
            return millisPerInch / (float) displayMetrics.densityDpi;
        }
    }
}
