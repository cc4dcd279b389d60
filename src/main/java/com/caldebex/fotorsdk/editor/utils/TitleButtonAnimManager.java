package com.caldebex.fotorsdk.editor.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.c.a.c;
import com.c.a.j;

import java.util.ArrayList;
import java.util.List;

public class TitleButtonAnimManager {

    public enum AnimalType {
        Show, Hide, HideAndShow
    }

    public List<c> animators;

    public TitleButtonAnimManager() {
        animators = new ArrayList<c>();
    }

    /**
     * start() adds an entry on every call and only this method removes them, so the list grows
     * until cancelAll runs.
     */
    public void cancelAll() {
        for (int i = 0; i < animators.size(); i++) {
            c anim = animators.get(i);
            anim.b();
        }
        animators.clear();
    }

    /**
     * Each call builds a new ButtonAnim. Earlier animations on the same button keep running unless
     * cancelAll is called.
     */
    public void animate(final ImageButton button, final AnimalType type, int startDelay, final int imageResId) {
        ButtonAnim manager = new ButtonAnim(button, type, startDelay, imageResId);
        manager.start();
    }

    private class ButtonAnim {

        c animatorSet;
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
            animatorSet = new c();
            animators.add(animatorSet);

            float begin = 1;
            float end = 1;
            // Show keeps both stages at 1, Hide keeps both at 0, and HideAndShow goes from 0 in
            // the first stage to 1 in the second. Any other type keeps the defaults of 1.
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

            // alphaIn and alphaOut are compared by identity in the listener below, so they must
            // stay final and be the objects passed to animatorSet.
            final j alphaIn = j.a(button, "alpha", new float[] { begin });
            final j alphaOut = j.a(button, "alpha", new float[] { end });

            j scaleXin = j.a(button, "scaleX", new float[] { begin });
            j scaleYin = j.a(button, "scaleY", new float[] { begin });

            j scaleXout = j.a(button, "scaleX", new float[] { end });
            j scaleYout = j.a(button, "scaleY", new float[] { end });

            alphaIn.b(100).e(startDelay);
            alphaIn.a(new AccelerateInterpolator(2.0f));
            scaleXin.b(100);
            scaleYin.b(100);

            alphaOut.b(200).a(new DecelerateInterpolator(2.0f));
            scaleXout.b(200);
            scaleYout.b(200);

            // The scale animators are chained to the alpha animator of the same stage, so both
            // stages share the same begin or end value.
            animatorSet.a(alphaIn).b(alphaOut);
            animatorSet.a(alphaIn).a(scaleXin);
            animatorSet.a(alphaIn).a(scaleYin);

            animatorSet.a(alphaOut).a(scaleXout);
            animatorSet.a(alphaOut).a(scaleYout);

            com.c.a.a_2.a_3 animatorListener = new com.c.a.a_2.a_3() {
                @Override
                public void a(com.c.a.a_2 animation) {
                    if (animation == alphaIn && type == AnimalType.Show) {
                        button.setVisibility(View.VISIBLE);
                    }

                    if (animation == alphaOut && type == AnimalType.HideAndShow) {
                        button.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void b(com.c.a.a_2 animation) {

                }

                // The image swap only happens when imageResId is non-zero and is tied to alphaIn,
                // so it happens between the two stages.
                @Override
                public void c(com.c.a.a_2 animation) {
                    if (animation == alphaIn && imageResId != 0) {
                        button.setImageResource(imageResId);
                    }

                    // Hide sets INVISIBLE rather than GONE, so the button keeps its layout space.
                    if (animation == alphaIn && type == AnimalType.Hide) {
                        button.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void d(com.c.a.a_2 animation) {

                }
            };

            alphaIn.a(animatorListener);
            alphaOut.a(animatorListener);

            alphaIn.a(new com.c.a.a_2.a_3() {

                @Override
                public void a(com.c.a.a_2 animation) {

                }

                @Override
                public void b(com.c.a.a_2 animation) {

                }

                @Override
                public void c(com.c.a.a_2 animation) {

                }

                @Override
                public void d(com.c.a.a_2 animation) {

                }

            });

            animatorSet.a();
        }
    }
}
