// Stand-in for the TradPlus ad SDK (a service not on Maven Central): an empty native-banner view that never holds an ad.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.open.banner.BannerAdListener;

public class TPNativeBanner extends FrameLayout {
    private BannerAdListener adListener;
    private boolean autoShow = true;

    public TPNativeBanner(Context context) {
        super(context);
    }

    public TPNativeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(BannerAdListener listener) {
        this.adListener = listener;
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public void onDestroy() {
        adListener = null;
        removeAllViews();
    }
}
