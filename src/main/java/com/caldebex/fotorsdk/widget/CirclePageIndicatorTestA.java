package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The page indicator of the guide's test A layout.
 */
public class CirclePageIndicatorTestA extends CirclePageIndicator {

    public CirclePageIndicatorTestA(Context context) {
        super(context);
    }

    public CirclePageIndicatorTestA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
