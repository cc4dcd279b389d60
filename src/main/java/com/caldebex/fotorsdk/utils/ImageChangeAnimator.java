/*
 * Produces a pair of color filters per frame for a crossfade. One fades an image in from a
 * transparent, bright, grey, low-contrast state to unchanged, and the other does the reverse. A
 * single main 0-to-1 animator is the only one started. On every frame its elapsed play time is
 * used to seek eight helper animators, four per direction for opacity, contrast, saturation and
 * brightness, and their values are combined into a ColorMatrix. Callers set the duration and
 * listeners, then call start; helper durations are fixed from the duration at that moment, and
 * results go out through the update listener.
 */
package com.caldebex.fotorsdk.utils;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class ImageChangeAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = ImageChangeAnimator.class.getSimpleName();
    private final static FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    private static final long DEFAULT_DURATION = 2000L;

    private static final float MAX_BRIGHTNESS = 130;
    private static final float MIN_CONTRAST = 0.5f;

    private static final float PHASE1_DURATION_WEIGHT = 0.5f;
    private static final float PHASE2_DURATION_WEIGHT = 0.75f;
    private static final float PHASE3_DURATION_WEIGHT = 1.0f;

    /**
     * Read only by start(), so a change made during a run applies from the next start.
     */
    private long mDuration = 2000l;
    private Interpolator mInterpolator;

    private Context mContext;

    private ValueAnimator mMainAnimator;
    private ValueAnimator mOpacityAnimator;
    private ValueAnimator mContrastAnimator;
    private ValueAnimator mSaturationAnimator;
    private ValueAnimator mBrightnessAnimator;

    private ValueAnimator mOutOpacityAnimator;
    private ValueAnimator mOutContrastAnimator;
    private ValueAnimator mOutSaturationAnimator;
    private ValueAnimator mOutBrightnessAnimator;

    private ColorMatrix mResultMatrix;
    private ColorMatrix mOpacityMatrix;
    private ColorMatrix mSaturationMatrix;
    private ColorMatrix mContrastMatrix;
    private ColorMatrix mBrightnessMatrix;

    private AnimatorListener mAnimatorListenr;
    private AnimatorUpdateListener mAnimatorUpdateListener;

    @TargetApi(21)
    public ImageChangeAnimator(Context context) {
        this.mContext = context;
        this.mMainAnimator = ValueAnimator.ofFloat(0, 1.0f);

        // The interpolator is given only to the helper animators. The main animator keeps its
        // default, which does not matter because only its raw play time is read.
        if (Build.VERSION.SDK_INT >= 21) {
            this.mInterpolator = AnimationUtils.loadInterpolator(mContext, android.R.interpolator.fast_out_slow_in);
        } else {
            this.mInterpolator = new AccelerateDecelerateInterpolator();
        }

        // Allocated once and reset at each getCurrentColorFilter call, so both directions share
        // them and each filter is built from scratch.
        this.mResultMatrix = new ColorMatrix();
        this.mOpacityMatrix = new ColorMatrix();
        this.mSaturationMatrix = new ColorMatrix();
        this.mContrastMatrix = new ColorMatrix();
        this.mBrightnessMatrix = new ColorMatrix();

        // init fade in
        initFadeIn();
        // init fade out
        initFadeOut();
    }

    private enum ImageAnimMode {
        FADE_IN, FADE_OUT,
    }

    /**
     * Seeks the four helpers of the chosen direction to the main animator's play time, reads their
     * values and multiplies the four matrices into one filter.
     */
    private ColorMatrixColorFilter getCurrentColorFilter(ValueAnimator animator, ImageAnimMode mode) {
        float targetAlpha, targetContrast, targetSaturation, targetBrightness;

        ValueAnimator tmpOpacity = mOpacityAnimator;
        ValueAnimator tmpContrast = mContrastAnimator;
        ValueAnimator tmpBrightness = mBrightnessAnimator;
        ValueAnimator tmpSaturation = mSaturationAnimator;
        if (mode == ImageAnimMode.FADE_OUT) {
            tmpOpacity = mOutOpacityAnimator;
            tmpContrast = mOutContrastAnimator;
            tmpBrightness = mOutBrightnessAnimator;
            tmpSaturation = mOutSaturationAnimator;
        }
        long duration = (long) (animator.getCurrentPlayTime());

        mResultMatrix.reset();
        mOpacityMatrix.reset();
        mSaturationMatrix.reset();
        mContrastMatrix.reset();
        mBrightnessMatrix.reset();

        // Each channel gets the smaller of the main value and its own getDuration(), so no channel is pushed
        // past its own limit.
        tmpOpacity.setCurrentPlayTime(duration > tmpOpacity.getDuration() ? tmpOpacity.getDuration() : duration);
        // With a 2000 ms duration at 1200 ms, fade-in opacity (1000 ms) is clamped to its end and
        // reads 1, while brightness and contrast (1500 ms) are at fraction 0.8 before
        // interpolation.
        targetAlpha = (Float) tmpOpacity.getAnimatedValue();

        tmpSaturation.setCurrentPlayTime(duration > tmpSaturation.getDuration() ? tmpSaturation.getDuration() : duration);
        targetSaturation = (Float) tmpSaturation.getAnimatedValue();

        tmpContrast.setCurrentPlayTime(duration > tmpContrast.getDuration() ? tmpContrast.getDuration() : duration);
        targetContrast = (Float) tmpContrast.getAnimatedValue();

        tmpBrightness.setCurrentPlayTime(duration > tmpBrightness.getDuration() ? tmpBrightness.getDuration() : duration);
        targetBrightness = (Float) tmpBrightness.getAnimatedValue();

        // Only the alpha row is scaled, so this matrix changes transparency and leaves colors
        // alone.
        mOpacityMatrix.setScale(1, 1, 1, targetAlpha);
        // Saturation 0 maps colors to grey and 1 leaves them unchanged.
        mSaturationMatrix.setSaturation(targetSaturation);
        // Scaling RGB with no offset pulls colors toward black, so 0.5 halves every channel.
        mContrastMatrix.setScale(targetContrast, targetContrast, targetContrast, 1);
        // Adds the same offset to red, green and blue on the 0 to 255 scale; at 130 a black pixel
        // becomes mid grey.
        mBrightnessMatrix.set(new float[]{
                1, 0, 0, 0, targetBrightness,
                0, 1, 0, 0, targetBrightness,
                0, 0, 1, 0, targetBrightness,
                0, 0, 0, 1, 0,});

        // Each postConcat multiplies from the left, so the result is saturation times brightness
        // times contrast times opacity, and a color gets opacity first and saturation last.
        mResultMatrix.postConcat(mOpacityMatrix);
        mResultMatrix.postConcat(mContrastMatrix);
        mResultMatrix.postConcat(mBrightnessMatrix);
        mResultMatrix.postConcat(mSaturationMatrix);
        return new ColorMatrixColorFilter(mResultMatrix);
    }

    private void initFadeIn() {
        // mOpacity is 0% to 100%
        mOpacityAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

        // The value of mContrast is 0.5 to 1
        mContrastAnimator = ValueAnimator.ofFloat(MIN_CONTRAST, 1.0f);

        // mSaturation is 0 to 1
        mSaturationAnimator = ValueAnimator.ofFloat(0f, 1.0f);

        // The value of mBrightness is 130 to 0
        mBrightnessAnimator = ValueAnimator.ofFloat(MAX_BRIGHTNESS, 0);

        mOpacityAnimator.setInterpolator(mInterpolator);
        mContrastAnimator.setInterpolator(mInterpolator);
        mSaturationAnimator.setInterpolator(mInterpolator);
        mBrightnessAnimator.setInterpolator(mInterpolator);
    }

    private void initFadeOut() {
        // mOpacity is 1 to 0.0
        mOutOpacityAnimator = ValueAnimator.ofFloat(1.0f, 0f);

        // The value of mContrast is 1 to 0.5
        mOutContrastAnimator = ValueAnimator.ofFloat(1.0f, MIN_CONTRAST);

        // mSaturation is 1 to 0.0
        mOutSaturationAnimator = ValueAnimator.ofFloat(1.0f, 0f);

        // The value of mBrightness is 0 to 130
        mOutBrightnessAnimator = ValueAnimator.ofFloat(0, MAX_BRIGHTNESS);

        mOutOpacityAnimator.setInterpolator(mInterpolator);
        mOutContrastAnimator.setInterpolator(mInterpolator);
        mOutSaturationAnimator.setInterpolator(mInterpolator);
        mOutBrightnessAnimator.setInterpolator(mInterpolator);
    }

    /**
     * Fade in finishes opacity first and color last: at 2000 ms, opacity runs 1000 ms, brightness
     * and contrast 1500 ms, and saturation the full 2000 ms.
     */
    private void preStartFadeIn() {
        long time = (long) (0.5f * mDuration);

        long time2 = (long) (mDuration * PHASE2_DURATION_WEIGHT);

        long time3 = (long) (mDuration * PHASE3_DURATION_WEIGHT);

        mOpacityAnimator.setDuration(time);

        mBrightnessAnimator.setDuration(time2);
        mContrastAnimator.setDuration(time2);

        mSaturationAnimator.setDuration(time3);
    }

    private void preStartFadeOut() {
        // Fade out mirrors fade in: at 2000 ms, opacity fades over all 2000 ms, brightness and
        // contrast over 1500 ms, while saturation drains in the first 1000 ms.
        long time = (long) (PHASE3_DURATION_WEIGHT * mDuration);

        long time2 = (long) (mDuration * PHASE2_DURATION_WEIGHT);

        long time3 = (long) (0.5f * mDuration);

        mOutOpacityAnimator.setDuration(time);

        mOutBrightnessAnimator.setDuration(time2);
        mOutContrastAnimator.setDuration(time2);

        mOutSaturationAnimator.setDuration(time3);
    }

    /**
     * Get the animation duration
     */
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void onAnimationCancel(Animator arg0) {

    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        if (mAnimatorListenr != null) {
            mAnimatorListenr.onAnimatorStop(ImageChangeAnimator.this);
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {

    }

    @Override
    public void onAnimationStart(Animator arg0) {
        if (mAnimatorListenr != null) {
            mAnimatorListenr.onAnimatorStart(this);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both directions are computed from the same play time so the two filters stay in step.
        // Each filter object is created before the next call resets the shared matrices.
        ColorMatrixColorFilter fadeInColorMatrixColorFilter = getCurrentColorFilter(animation, ImageAnimMode.FADE_IN);
        ColorMatrixColorFilter fadeOutColorMatrixColorFilter = getCurrentColorFilter(animation, ImageAnimMode.FADE_OUT);
        if (mAnimatorUpdateListener != null) {
            mAnimatorUpdateListener.onAnimatorUpdate(this, fadeInColorMatrixColorFilter, fadeOutColorMatrixColorFilter);
        }
    }

    /**
     * AnimatorListener
     */
    public void setAnimatorListener(AnimatorListener listener) {
        this.mAnimatorListenr = listener;
    }

    /**
     * AnimatorUpdateListener
     */
    public void setAnimatorUpdateListener(AnimatorUpdateListener listener) {
        this.mAnimatorUpdateListener = listener;
    }

    /**
     * Set the animation duration
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * Start the animation
     */
    public void start() {
        // Before Honeycomb nothing is animated; the listener gets onAnimatorStop at once and never
        // onAnimatorStart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (mAnimatorListenr != null) {
                mAnimatorListenr.onAnimatorStop(this);
            }
            return;
        }

        // A second start during a run is ignored and does not restart the animation or resize the
        // phases.
        if (mMainAnimator.isRunning()) {
            // Animation is running
            return;
        }

        mMainAnimator.setDuration(mDuration);
        preStartFadeIn();
        preStartFadeOut();

        // Clearing listeners first keeps this object registered only once, so repeated start calls
        // do not deliver each callback twice.
        mMainAnimator.removeAllListeners();
        mMainAnimator.removeAllUpdateListeners();
        mMainAnimator.addListener((Animator.AnimatorListener) this);
        mMainAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
        mMainAnimator.start();
    }

    /**
     * Stop the animation
     */
    public void stop() {
        mMainAnimator.cancel();
    }

    /**
     * Animation listener
     */
    public interface AnimatorListener {
        /**
         * onAnimatorStart fires when the main animator starts. onAnimatorStop follows its end or
         * cancel, or comes straight from start() below Honeycomb.
         */
        void onAnimatorStart(ImageChangeAnimator animator);

        void onAnimatorStop(ImageChangeAnimator animator);
    }

    /**
     * Animation listener
     * Make each frame perform some action
     */
    public interface AnimatorUpdateListener {
        /**
         * Called every frame with the incoming and outgoing filters; at play time 0 the fade-in
         * filter is fully transparent and the fade-out filter is the identity.
         */
        void onAnimatorUpdate(ImageChangeAnimator animator, ColorMatrixColorFilter fadeInColorMatrixColorFilter, ColorMatrixColorFilter fadeOutColorMatrixColorFilter);
    }
}
