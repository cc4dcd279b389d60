/*
 * Scroll view whose height is capped at maxHeight pixels, 240dp by default, while its content
 * still scrolls within that limit.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.blankj.utilcode.util.SizeUtils;

public class MaxHeightScrollview extends ScrollView {

        public MaxHeightScrollview(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

    int maxHeight = SizeUtils.dp2px(240.0f);
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measuring with an AT_MOST maxHeight spec caps the result, so 600px of content under a
        // 480px cap measures 480px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }

    /**
     * Takes effect at the next measure pass, because no relayout is requested here.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
