// Stand-in for the TradPlus ad SDK (a service not on Maven Central): a native ad unit that never holds an ad.
package com.tradplus.ads.open.nativead;

import android.content.Context;

public class TPNative {
    private final String adUnitId;
    private NativeAdListener adListener;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    public void onDestroy() {
        adListener = null;
    }
}
