/*
 * RecyclerView whose height is capped by a maxHeight, read from the LimitRecyclerView styleable or
 * set in code; onMeasure swaps the height spec for an AT_MOST spec of that size.
 */
package com.caldebex.fotor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.photoeffectstudio.R;

public class LimitRecyclerView extends RecyclerView {
    private int maxHeight = -1;

    public LimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LimitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LimitRecyclerView);
        final int n = 0;
        // Reads index 0 of the styleable; if the attribute is absent, the default -1 stays, and
        // any value of 0 or below disables the cap.
        maxHeight = a.getLayoutDimension(n, maxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced outright, so even an exact height from the parent
        // yields at most maxHeight.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Value is in pixels; requestLayout makes the new cap take effect on the next measure.
     */
    public void setmMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
