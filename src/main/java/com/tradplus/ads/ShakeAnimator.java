/*
 * Builds a 500 ms horizontal shake for a view. translationX starts and ends at 0 and alternates
 * between minus and plus a 4 dp offset at keyframes spaced 0.16 apart, from 0.10 to 0.90.
 */
package com.tradplus.ads;


import kotlin.jvm.internal.Intrinsics;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.caldebex.fotorsdk.utils.UtilsKt;

public final class ShakeAnimator {
    /**
     * Shared instance; the private constructor stops other instances from being made.
     */
    public static final ShakeAnimator instance = new ShakeAnimator();

    private ShakeAnimator() {
    }

    public final ObjectAnimator createShake(View view) {
        // Throws if view is null, before any animator is built.
        Intrinsics.checkNotNullParameter(view, "view");
        // Initialize the animator for shaking the view.
        float offset = UtilsKt.dp(4.0f);
        PropertyValuesHolder shakeHolder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0.00f, 0),
                Keyframe.ofFloat(0.10f, -offset),
                Keyframe.ofFloat(0.26f, offset),
                Keyframe.ofFloat(0.42f, -offset),
                Keyframe.ofFloat(0.58f, offset),
                Keyframe.ofFloat(0.74f, -offset),
                Keyframe.ofFloat(0.90f, offset),
                Keyframe.ofFloat(1.00f, 0));
        Intrinsics.checkNotNullExpressionValue(shakeHolder, "ofKeyframe(...)");
        // The animator is only configured, not started, so the caller must start it.
        return ObjectAnimator.ofPropertyValuesHolder(view, shakeHolder).setDuration(500);
    }

}
