/*
 * Shows one bitmap centred in the view's area above a bottom strip, and animates its zoom when the
 * background feature is entered and left. setBitmap must be called first: it stores the bitmap,
 * the zoom target and the strip height, then fits the bitmap into the area. animateScale zooms
 * from 1 to targetScale, and animateIn zooms back. animateIn can also ease the fit back to the
 * bitmap's own aspect ratio if setTextureProportion changed it. onDraw multiplies the two factors,
 * currentScale and fitScale.
 */
package com.caldebex.fotorsdk.editor.feature.background;

import android.animation.Animator;
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the source bitmap and animates its scale when the background feature
 * is entered and left.
 *
 * @see BackgroundCanvasView
 */
public class BackgroundInAnimationView extends View {
    /**
     * Height in pixels of the bottom strip, subtracted from the view height to get the drawing
     * area.
     */
    private int bottomOffset;
    private float targetScale;
    /**
     * Animated zoom factor applied on top of fitScale; 1 means the plain fitted size.
     */
    private float currentScale;
    /**
     * Factor that fits the bitmap inside a box of the current proportion within the drawing area.
     */
    private float fitScale;

    private Bitmap bitmap;
    /**
     * Width-to-height ratio currently used to fit the bitmap; defaultProportion keeps the bitmap's
     * own ratio.
     */
    private float proportion;
    private float defaultProportion;
    private final Paint paint = new Paint();


    public BackgroundInAnimationView(Context context) {
        super(context);
    }

    public BackgroundInAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finds the largest box of the given ratio inside the drawing area, then the bitmap scale that
     * fits that box. For example, with an area of 1000x800 and a ratio of 2, the area ratio 1.25
     * is below 2, so the box is 1000x500. A 2000x1000 bitmap then gets min(0.5, 0.5) = 0.5. Needs
     * a non-null bitmap.
     */
    private void computeFitScale(float proportion) {
        int canvasHeight = getCanvasHeight();
        int canvasWidth = getCanvasWidth();
        float viewProportion = canvasWidth * 1F / canvasHeight;
        // A ratio of 1 means a square whose side is the shorter side of the area.
        if (proportion == 1) {
            canvasHeight = Math.min(canvasWidth, canvasHeight);
            canvasWidth = canvasHeight;
        } else if (viewProportion < proportion) {
            canvasHeight = (int) (canvasWidth / proportion);
        } else {
            canvasWidth = (int) (canvasHeight * proportion);
        }
        fitScale = Math.min(canvasWidth * 1F / bitmap.getWidth(), canvasHeight * 1F / bitmap.getHeight());
    }

    /**
     * Zooms from 1 to targetScale in 200 ms, redrawing on each frame.
     */
    public void animateScale(Animator.AnimatorListener animatorListener) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1F, targetScale);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    /**
     * Runs the exit zoom from targetScale back to 1 and reports its end to endAnimatorListener.
     * The whole set reports to startAnimatorListener.
     */
    public void animateIn(final Animator.AnimatorListener endAnimatorListener,
                          final Animator.AnimatorListener startAnimatorListener) {
        if (bitmap == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator anim = ValueAnimator.ofFloat(targetScale, 1F);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.addListener(endAnimatorListener);
        animatorList.add(anim);
        if (proportion != defaultProportion) {
            float startScale = fitScale;
            // This call overwrites fitScale with the default-ratio fit, which becomes the
            // animation's end value. The old value is kept in startScale as the start value.
            computeFitScale(defaultProportion);
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(startScale, fitScale);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fitScale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animatorList.add(scaleAnim);
        }
        // Gives 150 ms with only the zoom, or 300 ms when the fit also animates.
        animatorSet.setDuration(animatorList.size() * 150);
        animatorSet.addListener(startAnimatorListener);
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    /**
     * Resets currentScale to 1, so any running zoom value is discarded.
     */
    public void setBitmap(Bitmap bitmap, float targetScale, int bottomOffset) {
        this.bitmap = bitmap;
        this.targetScale = targetScale;
        this.currentScale = 1F;
        this.bottomOffset = bottomOffset;
        this.defaultProportion = proportion = this.bitmap.getWidth() * 1F / this.bitmap.getHeight();
        computeFitScale(proportion);
    }

    public int getCanvasHeight() {
        return getHeight() - bottomOffset;
    }

    public int getCanvasWidth() {
        return getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            LogUtils.e("mBitmap is null");
            return;
        }
        // The bitmap is drawn at its natural size centred in the area, so scaling about the area
        // centre keeps it centred.
        float scale = fitScale * currentScale;
        canvas.scale(scale, scale, getCanvasWidth() / 2F, getCanvasHeight() / 2F);
        canvas.drawBitmap(bitmap, (getCanvasWidth() - bitmap.getWidth()) / 2F,
                (getCanvasHeight() - bitmap.getHeight()) / 2F, paint);
    }

    public void setTargetScale(float targetScale) {
        this.targetScale = targetScale;
        invalidate();
    }

    /**
     * Changes only fitScale and does not call invalidate, so the new fit shows on the next redraw.
     * CROP_ORIGINAL falls back to the bitmap's own ratio.
     */
    public void setTextureProportion(CommonRatioInfo.Ratio cropRatio) {
        if (bitmap == null) { return; }

        proportion = cropRatio == CommonRatioInfo.Ratio.CROP_ORIGINAL ? (bitmap.getWidth() * 1F / bitmap.getHeight()) : cropRatio.getRatio();
        computeFitScale(proportion);
    }
}
