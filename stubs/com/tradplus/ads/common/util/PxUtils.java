// Stand-in for the TradPlus ad SDK (a service not on Maven Central): its dp-to-pixel helper.
package com.tradplus.ads.common.util;

import android.content.Context;

public class PxUtils {
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }
}
