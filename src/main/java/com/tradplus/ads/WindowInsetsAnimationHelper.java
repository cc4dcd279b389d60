/*
 * Static factory that builds a WindowInsetsAnimation from a type mask, an interpolator and a
 * duration in milliseconds.
 */
package com.tradplus.ads;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationHelper {
    public static WindowInsetsAnimation createAnimation(
            int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
