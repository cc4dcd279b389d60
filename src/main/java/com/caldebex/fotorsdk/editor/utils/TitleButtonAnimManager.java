/*
 * Runs a two-phase fade-and-scale on title ImageButtons, optionally swapping the icon between
 * phases. Each animate call builds a ButtonAnim whose AnimatorSet is appended to the shared
 * animators list, so cancelAll can stop every set started; sets stay in the list until cancelAll
 * clears it. The first phase takes alpha and scale to a begin value in 100 ms, and the second
 * takes them to an end value in 200 ms. Visibility and image changes are made from animator
 * callbacks.
 */
package com.caldebex.fotorsdk.editor.utils;

import com.nineoldandroids.animation.Animator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import java.util.ArrayList;
import java.util.List;

public class TitleButtonAnimManager {

    /**
     * Show animates toward full size and opacity, Hide toward zero, and HideAndShow shrinks to
     * zero and then grows back to one.
     */
    public enum AnimalType {
        Show, Hide, HideAndShow
    }

    public List<AnimatorSet> animators;

    public TitleButtonAnimManager() {
        animators = new ArrayList<AnimatorSet>();
    }

    /**
     * Cancels in list order, then empties the list so cancelled sets are not cancelled again on a
     * later call.
     */
    public void cancelAll() {
        for (int i = 0; i < animators.size(); i++) {
            AnimatorSet anim = animators.get(i);
            anim.cancel();
        }
        animators.clear();
    }

    public void animate(final ImageButton button, final AnimalType type, int startDelay, final int imageResId) {
        ButtonAnim manager = new ButtonAnim(button, type, startDelay, imageResId);
        manager.start();
    }

    private class ButtonAnim {

        AnimatorSet animatorSet;
        ImageButton button;
        AnimalType type;
        int startDelay;
        int imageResId;

        public ButtonAnim(ImageButton btn, AnimalType type, int startDelay, int imageResId) {
            animatorSet = null;
            this.startDelay = 0;
            this.button = btn;
            this.type = type;
            this.startDelay = startDelay;
            this.imageResId = imageResId;
        }

        public void start() {
            animatorSet = new AnimatorSet();
            animators.add(animatorSet);

            // begin is the target of the 100 ms phase and end the target of the 200 ms phase: Show
            // goes 1 then 1, Hide 0 then 0, HideAndShow 0 then 1. A full-size button running
            // HideAndShow therefore fades and shrinks out, then grows back.
            float begin = 1;
            float end = 1;
            if (type == AnimalType.Show) {
                begin = 1;
                end = 1;
            } else if (type == AnimalType.Hide) {
                begin = 0;
                end = 0;
            } else if (type == AnimalType.HideAndShow) {
                begin = 0;
                end = 1;
            }

            // With a single value, each animator runs from the property's current value to that
            // value, so Show on a button scaled to 0 grows it back to 1.
            final ObjectAnimator alphaIn = ObjectAnimator.ofFloat(button, "alpha", new float[] { begin });
            final ObjectAnimator alphaOut = ObjectAnimator.ofFloat(button, "alpha", new float[] { end });

            ObjectAnimator scaleXin = ObjectAnimator.ofFloat(button, "scaleX", new float[] { begin });
            ObjectAnimator scaleYin = ObjectAnimator.ofFloat(button, "scaleY", new float[] { begin });

            ObjectAnimator scaleXout = ObjectAnimator.ofFloat(button, "scaleX", new float[] { end });
            ObjectAnimator scaleYout = ObjectAnimator.ofFloat(button, "scaleY", new float[] { end });

            // Only alphaIn gets startDelay and the accelerate curve; the scale animators keep the
            // default interpolator.
            alphaIn.setDuration(100).setStartDelay(startDelay);
            alphaIn.setInterpolator(new AccelerateInterpolator(2.0f));
            scaleXin.setDuration(100);
            scaleYin.setDuration(100);

            alphaOut.setDuration(200).setInterpolator(new DecelerateInterpolator(2.0f));
            scaleXout.setDuration(200);
            scaleYout.setDuration(200);

            // before() makes alphaOut start once alphaIn ends; with() ties each scale animator to
            // the alpha animator of its phase.
            animatorSet.play(alphaIn).before(alphaOut);
            animatorSet.play(alphaIn).with(scaleXin);
            animatorSet.play(alphaIn).with(scaleYin);

            animatorSet.play(alphaOut).with(scaleXout);
            animatorSet.play(alphaOut).with(scaleYout);

            // One listener serves both alpha animators, so each check compares the animation to
            // tell which phase fired.
            Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Show makes the button visible as the first phase starts, so it is seen
                    // growing.
                    if (animation == alphaIn && type == AnimalType.Show) {
                        button.setVisibility(View.VISIBLE);
                    }

                    // HideAndShow sets VISIBLE only when the second phase starts, so a button that
                    // was invisible stays unseen at alpha 0 and appears as it grows.
                    if (animation == alphaOut && type == AnimalType.HideAndShow) {
                        button.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The image is swapped when the first phase ends; for Hide and HideAndShow the
                    // button is then at alpha and scale 0, so the change is not seen. An
                    // imageResId of 0 keeps the current image.
                    if (animation == alphaIn && imageResId != 0) {
                        button.setImageResource(imageResId);
                    }

                    // Hide ends with INVISIBLE after the fade, so the button keeps its layout
                    // space.
                    if (animation == alphaIn && type == AnimalType.Hide) {
                        button.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            };

            alphaIn.addListener(animatorListener);
            alphaOut.addListener(animatorListener);

            alphaIn.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

            });

            animatorSet.start();
        }
    }
}
