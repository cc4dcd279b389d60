package com.tradplus.ads;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps a view's background resource so that a skin change (light or dark theme) can load it
 * again: loadFromAttributes reads it from the view's attributes, onSetBackgroundResource records one
 * set later, applySkin applies it anew.
 */
public class SkinBackgroundHelper {
    private static final int[] BACKGROUND_ATTR = {android.R.attr.background};

    private final View view;
    private int backgroundResId;

    public SkinBackgroundHelper(View view) {
        this.view = view;
    }

    /** Reads android:background from the view's attributes. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, BACKGROUND_ATTR, defStyleAttr, 0);
        try {
            backgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }

    /** Records a background resource set on the view. */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
    }

    /** Loads the recorded background again, from the current resources. */
    public void applySkin() {
        if (backgroundResId != 0) {
            view.setBackground(view.getContext().getDrawable(backgroundResId));
        }
    }
}
