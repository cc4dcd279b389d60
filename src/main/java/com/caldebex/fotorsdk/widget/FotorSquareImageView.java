/*
 * Measures as an image view would, then replaces the height with the width times heightRatio, so a
 * ratio of 0.5 gives a view half as tall as it is wide.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height is its width times a ratio (1.0, a square, unless set).
 */
public class FotorSquareImageView extends AppCompatImageView {

    private double heightRatio = 1.0;

    public FotorSquareImageView(Context context) {
        super(context);
    }

    public FotorSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Only a different value asks for a new layout.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A ratio or width of zero or less keeps the usual height. Example: width 301 and ratio
        // 0.75 give 225.75, which the cast truncates to 225. The height spec is not consulted
        // here.
        if (heightRatio > 0 && width > 0) {
            setMeasuredDimension(width, (int) (width * heightRatio));
        }
    }
}
