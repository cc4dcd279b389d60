package com.caldebex.fotor.aigc.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A preview image that keeps its picture's proportions. With a ratio set (setAspectRatio), the
 * side named by setAspect follows the other one: ASPECT_HEIGHT (0) keeps the laid-out height and
 * makes the width height * ratio, ASPECT_WIDTH (1) keeps the width and makes the height
 * width * ratio. Without a ratio the width comes from the layout and the height follows the
 * drawable's aspect ratio (a 1000x500 picture in a 360 px wide view is 180 px high); without a
 * drawable of known size it measures as a plain ImageView.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public static final int ASPECT_HEIGHT = 0;
    public static final int ASPECT_WIDTH = 1;

    private float aspectRatio;
    private int aspect = ASPECT_WIDTH;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The factor from the kept side to the other one (see setAspect); 0 or less: none. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** Which side the layout fixes: ASPECT_HEIGHT or ASPECT_WIDTH. */
    public void setAspect(int aspect) {
        this.aspect = aspect;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            if (aspect == ASPECT_HEIGHT) {
                int height = getMeasuredHeight();
                setMeasuredDimension(Math.round(height * aspectRatio), height);
            } else {
                int width = getMeasuredWidth();
                setMeasuredDimension(width, Math.round(width * aspectRatio));
            }
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = Math.round(width * 1f * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        setMeasuredDimension(width, height);
    }
}
