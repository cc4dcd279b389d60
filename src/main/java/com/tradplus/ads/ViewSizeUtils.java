package com.tradplus.ads;

import android.view.View;
import android.view.ViewGroup;

/** Sizes a view through its layout params (SketchColorListAdapter's colour cells). */
public final class ViewSizeUtils {

    private ViewSizeUtils() {
    }

    /** Sets width and height, in dp when {@code inDp}, else in pixels; a view without params gets new ones. */
    public static void setSize(View view, int width, int height, boolean inDp) {
        if (view == null) {
            return;
        }
        int w = inDp ? DensityUtils.dpToPx(width) : width;
        int h = inDp ? DensityUtils.dpToPx(height) : height;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        view.setLayoutParams(params);
    }
}
