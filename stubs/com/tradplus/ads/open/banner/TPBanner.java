// Stand-in for the TradPlus ad SDK (a service not on Maven Central): an empty banner view that never holds an ad.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tradplus.ads.open.LoadAdEveryLayerListener;

public class TPBanner extends FrameLayout {
    private BannerAdListener adListener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private boolean autoShow = true;

    public TPBanner(Context context) {
        super(context);
    }

    public TPBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(BannerAdListener listener) {
        this.adListener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public void onDestroy() {
        adListener = null;
        allAdLoadListener = null;
        removeAllViews();
    }
}
