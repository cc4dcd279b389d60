/*
 * A relative layout that always measures itself as a square. The side of the square is the smaller
 * of the two sizes offered by its parent.
 */
package com.caldebex.fotor.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CameraFrameLayout extends RelativeLayout {

    public CameraFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        // Square layout sized to the smaller dimension
        int size = w > h ? h : w;
        // Both specs are forced to EXACTLY, so the children are laid out inside the square
        // whatever modes the parent used. For example, an offer of 1080x1600 yields 1080x1080.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
    }

}
