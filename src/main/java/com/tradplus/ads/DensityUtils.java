/*
 * Converts dp and sp to pixels using the display metrics of App.instance's resources; the int
 * results truncate, so 10dp at density 2.625 gives 26.
 */
package com.tradplus.ads;

import com.caldebex.fotor.App;

public class DensityUtils {
    public static int dpToPx(float dp) {
        return (int)(dp * App.instance.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** The exact pixel size, without truncation. */
    public static float dpToPxF(float dp) {
        return dp * App.instance.getResources().getDisplayMetrics().density;
    }

    /** Scale-independent pixels (text sizes) to pixels. */
    public static float spToPx(float sp) {
        return sp * App.instance.getResources().getDisplayMetrics().scaledDensity;
    }
}
