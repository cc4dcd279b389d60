/*
 * Slides the container's second child, an EditorHeaderView, up by its own height to hide it or
 * back down to show it. A parallel value animator reports progress to the caller. slideIn and
 * slideOut both go through animateTranslation, which cancels any running set before starting a new
 * one. The duration defaults to 400 ms, and setAnimDuration affects later slides only.
 */
package com.caldebex.fotorsdk.editor.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandTranslationContainer extends FrameLayout {

    private int animDuration;
    private AnimatorSet animatorSet;

    public ExpandTranslationContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults(context);
    }

    public ExpandTranslationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    private void animateTranslation(boolean out, final Animator.AnimatorListener animationListener,
                                    final ValueAnimator.AnimatorUpdateListener updateListener) {
        // Requires at least two children, and the one at index 1 must be an EditorHeaderView;
        // otherwise the cast or getHeight fails.
        EditorHeaderView targetView = (EditorHeaderView) this.getChildAt(1);
        // The height is read at call time, so before layout it is 0 and nothing moves. Example:
        // height 150 slides out from 0 to -150 and in from -150 to 0.
        int translationHeight = targetView.getHeight();
        // The header is disabled as soon as it starts sliding out and enabled as soon as it starts
        // sliding in.
        targetView.setEnabled(!out);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(targetView, "translationY",
                out ? 0 : -translationHeight,
                out ? -translationHeight : 0);
        // The factor runs 1 to 0 when sliding out and 0 to 1 when sliding in. It tracks how much
        // of the header is shown and goes only to updateListener.
        ValueAnimator factorAnimator = ValueAnimator.ofFloat(out ? 1.0f : 0f, out ? 0f : 1);
        factorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });

        // Cancelling notifies the previous caller's listener of cancel and end. The new animators
        // use fixed start values, so reversing mid-slide makes the header jump to the start
        // position.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, factorAnimator);
        // The set's duration overrides that of both child animators.
        animatorSet.setDuration(animDuration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationRepeat(animation);
                }
            }
        });

        animatorSet.start();
    }

    private void initDefaults(Context context) {
        animDuration = 400;
    }

    public void slideIn(Animator.AnimatorListener animationListener, final ValueAnimator.AnimatorUpdateListener updateListener) {
        animateTranslation(false, animationListener, updateListener);
    }

    public void slideOut(Animator.AnimatorListener animationListener, final ValueAnimator.AnimatorUpdateListener updateListener) {
        animateTranslation(true, animationListener, updateListener);
    }

    public void setAnimDuration(int duration) {
        animDuration = duration;
    }
}
