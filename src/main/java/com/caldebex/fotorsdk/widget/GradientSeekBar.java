/*
 * Seek bar that can paint a two- or three-color gradient track under its thumb. setGradientModel
 * stores the colors and builds the gradient once the view has a size: directly, or from a posted
 * runnable while the width is still zero. onSizeChanged rebuilds it for every new size. While a
 * gradient is set, the normal progress drawable is swapped for a transparent one, and
 * clearGradient puts back the drawable captured at construction.
 */
package com.caldebex.fotorsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;

public class GradientSeekBar extends ThumbCenterVerticalSeekBar
{

    private ToneParams.IntTriple gradientModel;
    private Paint gradientPaint;
    private Rect gradientRect;
    private int seekHeight;
    /**
     * Field initializers run after the superclass constructor, so this holds the progress drawable
     * that constructor installed.
     */
    private final Drawable defaultProgressDrawable = getProgressDrawable();

    public GradientSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (gradientModel != null && gradientRect != null) {
            setBackgroundColor(Color.TRANSPARENT);
            setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setIndeterminate(false);
        gradientPaint = new Paint();
        seekHeight = getResources().getDimensionPixelSize(R.dimen.fotor_gradient_seek_height);
    }

    private void applyGradient() {
        // With no model there is nothing to build, so a size change before setGradientModel leaves
        // the bar unchanged.
        if (gradientModel == null) {
            return;
        }
        // The track is centered vertically: a height of 48 with a seekHeight of 8 gives top 20 and
        // bottom 28.
        final int seekTop = (getMeasuredHeight() - seekHeight) / 2;
        gradientRect = new Rect(getPaddingLeft(), seekTop, getMeasuredWidth() - getPaddingRight(), seekTop + seekHeight);
        int[] colors;
        // A middle value of 0 is taken as no middle stop, which gives a two-stop gradient from x
        // to z.
        if (gradientModel.y == 0) {
            colors = new int[]{gradientModel.x, gradientModel.z};
        } else {
            colors = new int[]{gradientModel.x, gradientModel.y, gradientModel.z};
        }
        //横向渐变
        gradientPaint.setShader(new LinearGradient(gradientRect.left, gradientRect.top, gradientRect.right, gradientRect.bottom, colors, null, Shader.TileMode.CLAMP));
        setBackgroundColor(Color.TRANSPARENT);
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        invalidate();
    }

    public void clearGradient() {
        gradientModel = null;
        gradientRect = null;
        setProgressDrawable(defaultProgressDrawable);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        // The rect only exists after applyGradient has run with a model. The gradient is painted
        // before super, so the superclass draws the thumb over it.
        if (gradientModel != null && gradientRect != null) {
            canvas.drawRect(gradientRect, gradientPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    public void setGradientModel(ToneParams.IntTriple model) {
        gradientModel = model;
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    applyGradient();
                }
            });
        } else {
            applyGradient();
        }
    }
}
