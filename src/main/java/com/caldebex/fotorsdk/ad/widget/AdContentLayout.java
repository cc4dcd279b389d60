/*
 * Relative layout that, when a positive aspect ratio comes from its XML attributes, forces its
 * size to that ratio. It takes one side from the parent's measure spec and derives the other. The
 * constructor reads the attributes once. onMeasure then swaps both specs for EXACTLY specs before
 * the normal RelativeLayout measurement, and with a ratio of zero it measures like a plain
 * RelativeLayout.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.R;

public class AdContentLayout extends RelativeLayout {
    /**
     * When true, the width is fixed and the height is derived from it; when false, the height is
     * fixed and the width is derived.
     */
    private boolean widthBased = true;
    private float aspectRatio = 0f;

    public AdContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdContentLayout, defAttr, defStyleRes);
        widthBased = array.getBoolean(R.styleable.AdContentLayout_baseWith, true);
        aspectRatio = array.getFloat(R.styleable.AdContentLayout_ratio, 0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or below keeps the incoming specs unchanged, and it also keeps the
        // division below from using a zero ratio.
        if (aspectRatio > 0) {
            int width;
            int height;
            if (widthBased) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a width of 1080 and a ratio of 1.5 give a height of 720. The int cast
                // truncates any fraction, so a width of 1000 gives a height of 666.
                height = (int) (width / aspectRatio);
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * aspectRatio);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
