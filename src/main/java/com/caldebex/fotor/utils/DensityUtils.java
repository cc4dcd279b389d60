/*
 * Converts dp to whole pixels using the app's screen density, truncating the fraction: 10.5 dp at
 * density 2.75 gives 28.
 */
package com.caldebex.fotor.utils;

import com.caldebex.fotor.App;

public class DensityUtils {

    public static int dpToPx(float dp) {
        float density = App.instance.getResources().getDisplayMetrics().density;
        int pix = (int) (dp * density);
        return pix;
    }
}
