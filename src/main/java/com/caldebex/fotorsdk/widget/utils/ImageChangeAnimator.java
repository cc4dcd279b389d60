/*
 * Drives a cross-fade colour effect from a single master ValueAnimator running 0 to 1. On each
 * frame it reads the master's play time and seeks eight sub-animators to that time, each capped at
 * its own duration. Four of these animate the incoming image and four the outgoing one, and their
 * values become two ColorMatrixColorFilters passed to the FilterUpdateListener. The sub-animators
 * are never started; they only serve as interpolated value lookups. The master's start and end are
 * reported to the ImageChangeListener. setDuration must be called before start, which copies the
 * duration into the master and rescales every sub-animator.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class ImageChangeAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = ImageChangeAnimator.class.getSimpleName();
    private final Context context;

    private final ValueAnimator masterAnimator;

    private ValueAnimator inScaleAnimator;
    private ValueAnimator inBrightnessAnimator;
    private ValueAnimator inSaturationAnimator;
    private ValueAnimator inOffsetAnimator;

    private ValueAnimator outScaleAnimator;
    private ValueAnimator outBrightnessAnimator;
    private ValueAnimator outSaturationAnimator;
    private ValueAnimator outOffsetAnimator;

    /**
     * Default length in milliseconds of the whole effect.
     */
    private long duration = 2000;
    private final Interpolator interpolator;
    /**
     * colorMatrix and the four part matrices below are reset and reused for every filter built, so
     * each call overwrites the previous contents.
     */
    private final ColorMatrix colorMatrix;
    private final ColorMatrix scaleMatrix;
    private final ColorMatrix saturationMatrix;
    private final ColorMatrix brightnessMatrix;
    private final ColorMatrix offsetMatrix;

    private ImageChangeListener listener;
    private FilterUpdateListener updateListener;

    static {
        FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    }

    private enum ImageAnimMode {
        FADE_IN,
        FADE_OUT
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImageChangeAnimator(Context context) {
        this.context = context;
        masterAnimator = ValueAnimator.ofFloat(0, 1);
        interpolator = new FastOutLinearInInterpolator();
        colorMatrix = new ColorMatrix();
        scaleMatrix = new ColorMatrix();
        saturationMatrix = new ColorMatrix();
        brightnessMatrix = new ColorMatrix();
        offsetMatrix = new ColorMatrix();

        initInAnimators();
        initOutAnimators();
    }

    public interface ImageChangeListener {
        void onFadeStart(ImageChangeAnimator animator);

        void onFadeEnd(ImageChangeAnimator animator);
    }

    public interface FilterUpdateListener {
        void onFilterUpdate(ImageChangeAnimator animator, ColorMatrixColorFilter in, ColorMatrixColorFilter out);
    }

    /**
     * Builds one filter from the in or out set of sub-animators, chosen by mode, at the master's
     * current play time.
     */
    private ColorMatrixColorFilter createColorFilter(ValueAnimator animation, final ImageAnimMode mode) {
        ValueAnimator scaleA = inScaleAnimator;
        ValueAnimator brightA = inBrightnessAnimator;
        ValueAnimator offsetA = inOffsetAnimator;
        ValueAnimator satA = inSaturationAnimator;

        if (mode == ImageAnimMode.FADE_OUT) {
            scaleA = outScaleAnimator;
            brightA = outBrightnessAnimator;
            offsetA = outOffsetAnimator;
            satA = outSaturationAnimator;
        }

        final long playTime = animation.getCurrentPlayTime();

        colorMatrix.reset();
        scaleMatrix.reset();
        saturationMatrix.reset();
        brightnessMatrix.reset();
        offsetMatrix.reset();

        // Capping holds a shorter sub-animator at its end value. Example: master 2000 ms, in-scale
        // 1000 ms, play time 1500 gives seek time 1000 and scale 1.
        scaleA.setCurrentPlayTime(playTime > scaleA.getDuration() ? scaleA.getDuration() : playTime);
        float scale = (Float) scaleA.getAnimatedValue();
        satA.setCurrentPlayTime(playTime > satA.getDuration() ? satA.getDuration() : playTime);
        float sat = (Float) satA.getAnimatedValue();
        brightA.setCurrentPlayTime(playTime > brightA.getDuration() ? brightA.getDuration() : playTime);
        float brightness = (Float) brightA.getAnimatedValue();
        offsetA.setCurrentPlayTime(playTime > offsetA.getDuration() ? offsetA.getDuration() : playTime);
        float offset = (Float) offsetA.getAnimatedValue();

        // Scales only alpha, leaving red, green and blue unchanged.
        scaleMatrix.setScale(1f, 1f, 1f, scale);

        // A saturation of 0 gives greyscale and 1 leaves colours as they are.
        saturationMatrix.setSaturation(sat);

        // Multiplies red, green and blue by brightness, keeping alpha at 1.
        brightnessMatrix.setScale(brightness, brightness, brightness, 1f);

        // Adds offset to the red, green and blue channels through the translation column, in 0 to
        // 255 colour units; alpha gets no offset.
        offsetMatrix.set(new float[] {
                        1, 0, 0, 0, offset,
                        0, 1, 0, 0, offset,
                        0, 0, 1, 0, offset,
                        0, 0, 0, 1, 0
        });

        // postConcat makes the parts apply in this order: alpha scale, brightness, offset, then
        // saturation. Reordering changes the colours; for example, brightness scales a colour
        // before the offset is added, so the offset itself is not dimmed.
        colorMatrix.postConcat(scaleMatrix);

        colorMatrix.postConcat(brightnessMatrix);

        colorMatrix.postConcat(offsetMatrix);

        colorMatrix.postConcat(saturationMatrix);

        ColorMatrixColorFilter cmc = new ColorMatrixColorFilter(colorMatrix);

        return cmc;
    }

    /**
     * The incoming image goes from transparent, dim (0.5), grey and lifted by 130 towards plain;
     * these ranges must stay mirrored by the out set.
     */
    private void initInAnimators() {
        inScaleAnimator = ValueAnimator.ofFloat(0, 1);
        inBrightnessAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        inSaturationAnimator = ValueAnimator.ofFloat(0, 1);
        inOffsetAnimator = ValueAnimator.ofFloat(130, 0);

        inScaleAnimator.setInterpolator(interpolator);
        inBrightnessAnimator.setInterpolator(interpolator);
        inSaturationAnimator.setInterpolator(interpolator);
        inOffsetAnimator.setInterpolator(interpolator);
    }

    /**
     * Exact reverse of the in ranges, taking the outgoing image from plain to transparent, dim,
     * grey and lifted.
     */
    private void initOutAnimators() {
        outScaleAnimator = ValueAnimator.ofFloat(1, 0);
        outBrightnessAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        outSaturationAnimator = ValueAnimator.ofFloat(1, 0);
        outOffsetAnimator = ValueAnimator.ofFloat(0, 130);

        outScaleAnimator.setInterpolator(interpolator);
        outBrightnessAnimator.setInterpolator(interpolator);
        outSaturationAnimator.setInterpolator(interpolator);
        outOffsetAnimator.setInterpolator(interpolator);
    }

    /**
     * Example with duration 2000: in-scale 1000 ms, offset and brightness 1500 ms, saturation 2000
     * ms, so the image is fully opaque halfway through while its colour keeps settling.
     */
    private void applyInDurations() {
        final long _75p = (long) (duration * 0.75f);
        final long _50p = (long) (duration * 0.5f);
        final long _100p = (long) (duration * 1f);

        inScaleAnimator.setDuration(_50p);
        inOffsetAnimator.setDuration(_75p);
        inBrightnessAnimator.setDuration(_75p);
        inSaturationAnimator.setDuration(_100p);
    }

    /**
     * Mirror timing: out-scale (alpha) takes the full 2000 ms, while saturation reaches grey after
     * 1000 ms.
     */
    private void applyOutDurations() {
        final long _75p = (long) (duration * 0.75f);
        final long _50p = (long) (duration * 0.5f);
        final long _100p = (long) (duration * 1f);

        outScaleAnimator.setDuration(_100p);
        outOffsetAnimator.setDuration(_75p);
        outBrightnessAnimator.setDuration(_75p);
        outSaturationAnimator.setDuration(_50p);
    }

    public void start() {
        // Below Honeycomb nothing animates; the end callback fires at once so callers still finish
        // their work.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (listener != null) {
                listener.onFadeEnd(this);
            }
            return;
        }
        // A start while running is ignored, so a new duration only takes effect on the next start.
        if (masterAnimator.isStarted()) {
            return;
        }
        masterAnimator.setDuration(duration);

        applyInDurations();
        applyOutDurations();

        // Clears earlier registrations so repeated starts do not attach this listener twice.
        masterAnimator.removeAllListeners();
        masterAnimator.removeAllUpdateListeners();

        masterAnimator.addListener(this);
        masterAnimator.addUpdateListener(this);

        masterAnimator.start();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(ImageChangeListener listener) {
        this.listener = listener;
    }

    public void setUpdateListener(FilterUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * ValueAnimator.cancel also delivers onAnimationEnd when the animator was started, so
     * onFadeEnd is reported for cancelled runs too.
     */
    public void cancel() {
        masterAnimator.cancel();
    }

    /*
     * AnimatorListener
     */
    @Override
    public void onAnimationCancel(Animator animation) {}

    /**
     * Runs after a natural finish and after a cancel alike.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener != null) {
            listener.onFadeEnd(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}

    @Override
    public void onAnimationStart(Animator animation) {
        if (listener != null) {
            listener.onFadeStart(this);
        }
    }

    /*
     * AnimatorUpdateListener
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both filters are built on every frame even when no update listener is set.
        final ColorMatrixColorFilter in = createColorFilter(animation, ImageAnimMode.FADE_IN);
        final ColorMatrixColorFilter out = createColorFilter(animation, ImageAnimMode.FADE_OUT);

        if (updateListener != null) {
            updateListener.onFilterUpdate(this, in, out);
        }
    }
}
