package com.caldebex.base.fomediation.base;

import android.content.Context;

import com.caldebex.base.fomediation.utils.FOAdLog;

import java.util.Arrays;

/** Reports an ad's impression and click; the ad report service is not part of the build, so they are logged. */
public class AdReporter {
    private AdReporter() {
    }

    public static void reportClick(Context context, int unitId, String adId, int[] priorities) {
        FOAdLog.info("click unit=" + unitId + " ad=" + adId + " priorities=" + Arrays.toString(priorities));
    }

    public static void reportImpression(Context context, int unitId, String adId, int[] priorities) {
        FOAdLog.info("impression unit=" + unitId + " ad=" + adId + " priorities=" + Arrays.toString(priorities));
    }
}
