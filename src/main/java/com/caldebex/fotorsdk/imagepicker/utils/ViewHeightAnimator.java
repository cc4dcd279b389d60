/*
 * Animates a view's layout height from its current laid-out height to a target over 300 ms with
 * linear timing, or applies the target at once. Call setHeights first: expanding targets
 * maxHeight, and collapsing targets currentHeight, which setHeights resets to 0. One listener
 * serves both paths, so the final height and callbacks are applied the same way either way.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class ViewHeightAnimator {
    View targetView;
    private ValueAnimator animator;
    int currentHeight, minHeight, maxHeight, initialHeight;

    private ExpandCallback callback;

    public interface ExpandCallback{
        void onAnimationStart2();
        void onAnimationEnd();
    }

    public ViewHeightAnimator(View targetView) {
        this.targetView = targetView;
    }

    /**
     * Drives a 0-to-1 fraction and sets height to initialHeight + heightDelta * fraction; from 200
     * with a delta of 400, the view is 400 high halfway through.
     */
    private void animateHeight(final int initialHeight, final int heightDelta, Animator.AnimatorListener animatorListener){
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float interpolatedTime = animation.getAnimatedFraction();
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = (int) (initialHeight + (heightDelta * interpolatedTime));
                targetView.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(animatorListener);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(300);
        animator.start();
    }

    public void setHeights(int min, int max)
    {
        this.maxHeight = max;
        this.minHeight = min;
        this.initialHeight = min;
        this.currentHeight = 0;
    }

    public void toggleExpand(boolean expand, boolean animate, ExpandCallback callback)
    {
        // Cancelling first stops two animators writing the same layout params. This happens before
        // the callback field is replaced, so any end event raised by the cancel reaches the
        // previous callback.
        if (animator != null)
        {
            animator.cancel();
        }
        this.callback = callback;
        final int height = targetView.getHeight();
        final int finalHeight = expand? this.maxHeight : this.currentHeight;
        int delta = finalHeight - height;
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (getCallback() != null)
                {
                    getCallback().onAnimationStart2();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target height on both paths and clears animator so that a later
                // toggle has nothing to cancel.
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                layoutParams.height = finalHeight;
                targetView.setLayoutParams(layoutParams);
                animator = null;
                if (getCallback() != null)
                {
                    getCallback().onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        if (animate) {
            animateHeight(height, delta, listener);
        } else {
            // Without animation, the listener is called directly with null, which it never reads,
            // so the jump and both callbacks happen synchronously.
            listener.onAnimationStart(null);
            listener.onAnimationEnd(null);
        }
    }

    ExpandCallback getCallback()
    {
        return this.callback;
    }
}
