/*
 * Gives dialog-styled activities a scale-based pop-in and pop-out for one view, with finishing
 * left to the subclass. beginZoomIn grows the view from nothing to a slight overshoot and then
 * settles it at normal size after a short delay. beginZoomOut plays the reverse while fading the
 * view out. When that animation ends or is cancelled, it calls finishDialog once. If the view is
 * already at scale 0, it skips the animation and calls finishDialog at once.
 */
package com.caldebex.fotorsdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.ViewCompat;

public abstract class BaseDialogActivity extends FotorBaseActivity {

    /**
     * Scale keyframes for zoom in, used at fractions 0, 0.5, 0.7 and 1: the view is full size
     * halfway through, peaks at 105% at 70%, then settles back to 1.
     */
    private final static float[] zoomInScales = {0F, 1F, 1.05F, 1F};
    /**
     * Scale keyframes for zoom out, used at fractions 0, 0.2, 0.5 and 1: the view bumps to 105% at
     * 20%, is back to 1 at 50%, then shrinks to 0.
     */
    private final static float[] zoomOutScales = {1F, 1.05F, 1F, 0F};

    @Override
    protected boolean isSessionRequired() {
        return false;
    }


    /**
     * Subclasses close themselves here. beginZoomOut calls it after its animation ends or is
     * cancelled, or straight away when the view is not scaled up.
     */
    public abstract void finishDialog();

    public void beginZoomIn(View view) {

        // The view is set to scale 0 before the delayed start, so it does not show at full size
        // during the 150 ms start delay.
        ViewCompat.setScaleX(view, zoomInScales[0]);
        ViewCompat.setScaleY(view, zoomInScales[0]);

        Keyframe kf0 = Keyframe.ofFloat(0f, zoomInScales[0]);
        Keyframe kf1 = Keyframe.ofFloat(.5f, zoomInScales[1]);
        Keyframe kf2 = Keyframe.ofFloat(0.7f, zoomInScales[2]);
        Keyframe kf3 = Keyframe.ofFloat(1, zoomInScales[3]);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3);

        ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(view, pvhX);
        ObjectAnimator animatorY = ObjectAnimator.ofPropertyValuesHolder(view, pvhY);


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setStartDelay(150);
        animatorSet.setDuration(500);
        // The interpolator is applied to both child animators, so the keyframe fractions are
        // matched against the interpolated fraction and do not map linearly onto the 500 ms.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public void beginZoomOut(View view) {
        // A view at scale 0 or less is not visible, for example when dismissed during the zoom-in
        // start delay, so it finishes without animating.
        if (view.getScaleX() > 0) {
            Keyframe kf0 = Keyframe.ofFloat(0f, zoomOutScales[0]);
            Keyframe kf1 = Keyframe.ofFloat(.2f, zoomOutScales[1]);
            Keyframe kf2 = Keyframe.ofFloat(0.5f, zoomOutScales[2]);
            Keyframe kf3 = Keyframe.ofFloat(1, zoomOutScales[3]);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2, kf3);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2, kf3);

            ObjectAnimator animatorX = ObjectAnimator.ofPropertyValuesHolder(view, pvhX);
            ObjectAnimator animatorY = ObjectAnimator.ofPropertyValuesHolder(view, pvhY);
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);


            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                // Cancelling an AnimatorSet reports cancel and then end, and this flag keeps
                // finishDialog to a single call.
                private boolean closed;

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!closed) {
                        closed = true;
                        finishDialog();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (!closed) {
                        closed = true;
                        finishDialog();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        } else {
            finishDialog();
        }
    }
}
