/*
 * Handles native-ad clicks for one placement. It looks up the current ad item for the location and
 * logs the click with the item's type and adapter name. It then logs a click event tagged with the
 * location, even when no item is found.
 */
package com.caldebex.fotorsdk.ad.admob;

import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class NativeClickListener extends com.google.android.gms.ads.AdListener {

    protected String location;
    private FotorLoggerFactory.Logger logger;

    NativeClickListener(String location, FotorLoggerFactory.Logger logger) {
        this.logger = logger;
        this.location = location;
    }

    @Override
    public void onAdClicked() {
        AdItem adItem = FotorAdManager.getInstance().getAdmobAd(location);
        if (adItem != null) {
            logger.d("原生广告点击 location = " + location);
            com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = adItem.getNativeAd();
            // An item without a native ad, such as DefaultNativeAd, ends with an empty name, and
            // so does a null adapter name.
            String adName = nativeAd != null ? adItem.getNativeAd().getMediationAdapterClassName() : "";
            if (adName == null) {
                adName = "";
            }
            FotorAdManager.getInstance().logAdClick("native", adItem.getAdType(), adName, location);
        }

        FotorAdManager.getInstance().logAppsflyerAdEvent("af_ad_click", "fotor", location, "native");
    }
}
