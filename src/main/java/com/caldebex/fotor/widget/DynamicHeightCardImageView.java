/*
 * Measures an image view whose height is its width times heightRatio, clamped to minHeight and
 * maxHeight, and falls back to normal measuring when the ratio is not positive.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.widget.FotorRoundCornerImageView;

public class DynamicHeightCardImageView extends FotorRoundCornerImageView {
    private double heightRatio = 1.0;
    private int maxHeight = -1;
    private int minHeight = -1;

    public DynamicHeightCardImageView(Context context) {
        super(context);
    }

    public DynamicHeightCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightCardImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0.0) {
            // Set the image views size to preserve the images aspect ratio

            final int width = MeasureSpec.getSize(widthMeasureSpec);

            int height = (int) (width * heightRatio);
            // An unset floor (-1) becomes half this pass's width and is then kept, so a width of
            // 400 gives a floor of 200.
            if (minHeight == -1) {
                minHeight = (int) (width * 0.5f);
            }
            // An unset cap takes this pass's height and keeps it: width 400 at ratio 1.0 fixes the
            // cap at 400, so a later ratio of 1.5 computes 600 but still measures 400.
            if (maxHeight <= 0) {
                maxHeight = height;
            }
            setMeasuredDimension(width, Math.min(Math.max(height, minHeight), maxHeight));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double ratio) {
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    /**
     * Sets only this class's cap, without calling super or requesting layout.
     */
    @Override
    public void setMaxHeight(int pMaxHeight) {
        maxHeight = pMaxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }
}
