package com.caldebex.fotor.post.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A photo tile of a feed row. Its height follows the expected width/height ratio of its photo;
 * while a row (TileRowLinearLayout) measures it with a shared target size, it takes that height so
 * that all tiles of the row line up.
 */
public class TileImageView extends AppCompatImageView {

    /** Hands a tile the height its row wants. */
    public interface UniformTargetSizeDelegate {
        int getTargetSize();
    }

    private float expectRatio;
    private UniformTargetSizeDelegate uniformTargetSizeDelegate;

    public TileImageView(Context context) {
        this(context, null);
    }

    public TileImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Width divided by height of the photo shown; 0 or less keeps the measured height. */
    public void setExpectRatio(float ratio) {
        if (ratio != expectRatio) {
            expectRatio = ratio;
            requestLayout();
        }
    }

    public float getExpectRatio() {
        return expectRatio;
    }

    public void setUniformTargetSizeDelegate(@Nullable UniformTargetSizeDelegate delegate) {
        this.uniformTargetSizeDelegate = delegate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int target = uniformTargetSizeDelegate != null ? uniformTargetSizeDelegate.getTargetSize() : 0;
        if (target > 0) {
            setMeasuredDimension(width, target);
        } else if (expectRatio > 0 && width > 0) {
            setMeasuredDimension(width, Math.round(width / expectRatio));
        }
    }
}
