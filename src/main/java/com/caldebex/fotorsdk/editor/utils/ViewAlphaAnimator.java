/*
 * Singleton helper that fades a view with an AlphaAnimation over a given number of milliseconds,
 * after clearing any animation already running on it.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAlphaAnimator {
    public static final ViewAlphaAnimator INSTANCE = new ViewAlphaAnimator();

    private ViewAlphaAnimator() {
    }

    public final void fadeView(View view, float fromAlpha, float toAlpha, long duration) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.clearAnimation();

        // The view's own alpha property is not changed. Without setFillAfter, the view shows its
        // previous alpha again once the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        alphaAnimation.setDuration(duration);
        view.startAnimation(alphaAnimation);
    }

}
