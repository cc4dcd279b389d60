package com.tradplus.ads;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/** View animations started on the view and handed back so that callers can listen to them. */
public class ViewAnimations {

    /** Scales the view about its centre from one factor to another, keeping the end scale. */
    public static ScaleAnimation startScale(View view, float from, float to, long durationMs) {
        ScaleAnimation anim = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(durationMs);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }

    /** Slides the view vertically from fromY to toY (px), in 300 ms. */
    public static TranslateAnimation startSlideY(View view, float fromY, float toY) {
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, fromY, toY);
        anim.setDuration(300L);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        return anim;
    }
}
