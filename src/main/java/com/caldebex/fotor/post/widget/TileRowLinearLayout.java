/*
 * Lays its children out in a horizontal row and makes every TileImageView inside it, at any depth,
 * measure against one shared target height. onMeasure measures once and picks that height. It
 * hands the height to each image view through a shared holder, measures again so the views can use
 * it, and then detaches the holder. The height comes from a fixed value, else from the width times
 * a ratio, else from the tallest image view of the first pass.
 */
package com.caldebex.fotor.post.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TileRowLinearLayout extends LinearLayout {
    private int uniformHeight = 0;
    private float uniformHWRatio = 0;

    private final UniformSizeHolder sizeDelegate = new UniformSizeHolder();

    public TileRowLinearLayout(Context context) {
        this(context, null);
    }

    public TileRowLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileRowLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontal();
    }

    private int getMaxChildHeight() {
        MaxHeightCollector collector = new MaxHeightCollector();
        forEachImageView(this, collector);
        return collector.getMaxHeight();
    }

    /**
     * Depth-first walk: a match is visited before its own children are searched, and groups that
     * are not TileImageView are still entered.
     */
    private static void forEachImageView(ViewGroup vg, ViewVisitor visitor) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof TileImageView) {
                TileImageView iv = (TileImageView) v;
                visitor.visit(iv);
            }
            if (v instanceof ViewGroup) {
                forEachImageView((ViewGroup) v, visitor);
            }
        }
    }

    private void setHorizontal() {
        setOrientation(HORIZONTAL);
    }

    private void setDelegateToAllImageView(@Nullable final UniformSizeHolder delegate) {
        forEachImageView(this, new ViewVisitor() {
            @Override
            public void visit(TileImageView view) {
                view.setUniformTargetSizeDelegate(delegate);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Read after the first pass, so these are the heights the image views chose without a
        // shared target.
        int maxChildHeight = getMaxChildHeight();
        // This is a local result, not the field of the same name; 0 means neither a fixed height
        // nor a ratio is set.
        int uniformHeight = resolveTargetHeight(widthMeasureSpec);
        int bestHeight = uniformHeight > 0 ? uniformHeight : maxChildHeight;
        sizeDelegate.setSize(bestHeight);
        setDelegateToAllImageView(sizeDelegate);

        // request me to run measure() again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Detached so the views do not keep the shared size outside this measure pass.
        setDelegateToAllImageView(null);
    }

    private int resolveTargetHeight(int widthMeasureSpec) {
        if (uniformHeight > 0) {
            return uniformHeight;
        }
        // Example: a width spec size of 1080 with ratio 0.5 gives 540; the spec's mode is not
        // consulted.
        if (uniformHWRatio > 0) {
            int spec = MeasureSpec.getSize(widthMeasureSpec);
            return (int) Math.round(spec * uniformHWRatio);
        }
        return 0;
    }

    /**
     * The two setters clear each other, so only the last one called decides, and either takes
     * effect at the next onMeasure; a value of 0 or less falls back to the tallest child.
     */
    public void setUniformHWRatio(float ratio) {
        uniformHWRatio = ratio;
        uniformHeight = 0;
    }

    public void setUniformHeight(int height) {
        uniformHeight = height;
        uniformHWRatio = 0;
    }

    private interface ViewVisitor {
        void visit(TileImageView v);
    }

    private class MaxHeightCollector implements ViewVisitor {
        private int maxHeight = 0;

        int getMaxHeight() {
            return maxHeight;
        }

        @Override
        public void visit(TileImageView v) {
            maxHeight = Math.max(maxHeight, v.getMeasuredHeight());
        }
    }

    private class UniformSizeHolder implements TileImageView.UniformTargetSizeDelegate {
        int measuredSize;

        @Override
        public int getTargetSize() {
            return measuredSize;
        }

        void setSize(int size) {
            this.measuredSize = size;
        }
    }
}
