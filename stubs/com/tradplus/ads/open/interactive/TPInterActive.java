// Stand-in for the TradPlus ad SDK (a service not on Maven Central): an interactive ad unit that never holds an ad.
package com.tradplus.ads.open.interactive;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class TPInterActive {
    private final String adUnitId;
    private InterActiveAdListener adListener;
    private final Map<String, Object> customParams = new HashMap<>();

    public TPInterActive(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterActiveAdListener listener) {
        this.adListener = listener;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.clear();
        if (params != null) {
            customParams.putAll(params);
        }
    }

    /** No ad was loaded, so there is no ad view. */
    public View getInterActiveAd() {
        return null;
    }

    public void onDestroy() {
        adListener = null;
    }
}
