/*
 * An image view whose height is its width times heightRatio, optionally clamped between a minimum
 * and a maximum. The height measure spec is not consulted. setHeightRatio requests a new layout,
 * while the limit setters take effect only at the next measure pass.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 卡片样式ImageView
 *
 */

public class DynamicHeightCardImageView extends FotorRoundCornerImageView {

    private boolean limitHeight = true;
    private double heightRatio = 1.0;
    private int minHeight = -1;
    private int maxHeight = -1;

    public DynamicHeightCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public double getHeightRatio() {
        return heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less falls back to the parent's measuring.
        if(heightRatio > 0.0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            if(limitHeight) {
                // 最小高度
                if(minHeight == -1) {
                    // Set on the first measure and then kept, so later width changes do not update
                    // it; a width of 400 gives 200.
                    minHeight = (int) (width * 0.5f);
                }
                // 最大高度
                if(maxHeight <= 0) {
                    // A non-positive maximum becomes the first computed height and is kept. Width
                    // 400 with ratio 1.5 gives 600, and a later ratio of 2.0 computes 800, which
                    // is clamped to 600.
                    maxHeight = height;
                }
                // 以宽度为基础, 用长宽比算出高度, 上下限制的高度为 [minHeight, maxHeight]
                setMeasuredDimension(width, Math.min(Math.max(height, minHeight), maxHeight));
            } else {
                setMeasuredDimension(width, height);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightRatio(double heightRatio) {
        if (heightRatio != this.heightRatio) {
            this.heightRatio = heightRatio;
            requestLayout();
        }
    }

    public void setLimitHeight(boolean limitHeight) {
        this.limitHeight = limitHeight;
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }
}
