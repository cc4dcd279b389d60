/*
 * Round-corner thumbnail image view that measures as a square, taking the side length from the
 * height spec so the width follows the height whatever the parent offers.
 */
package com.caldebex.fotorsdk.collage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public class CollageFxThumbImageView extends FotorRoundCornerImageView {

    public CollageFxThumbImageView(Context context,
                                   AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CollageFxThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //use square size as my size
        int size = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // height for UNSPECIFIED.
        setMeasuredDimension(size, size);
    }
}
