/*
 * Reacts to lifecycle callbacks of one Google Mobile Ads InterstitialAd at a named placement. Load
 * results are only logged, and closing starts loading the next ad. Opening or clicking reports
 * twice through FotorAdManager: once through logAppsflyerAdEvent, and once as a view or click
 * record that carries a name for the ad.
 */
package com.caldebex.fotorsdk.ad.admob;

import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class InterstitialListener extends com.google.android.gms.ads.AdListener {
    private com.google.android.gms.ads.InterstitialAd interstitial;
    private String location;
    private FotorLoggerFactory.Logger logger;

    InterstitialListener(com.google.android.gms.ads.InterstitialAd interstitial, String location, FotorLoggerFactory.Logger logger) {
        this.interstitial = interstitial;
        this.logger = logger;
        this.location = location;
    }

    @Override
    public void onAdClosed() {
        // Reloading here refills the same InterstitialAd object after every close, using a plain
        // request with no extra options.
        interstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The int is the SDK's error code, written into the log unchanged.
        logger.e(location + " InterstitialAd 加载失败 i = " + i);
    }

    @Override
    public void onAdLoaded() {
        logger.e(location + " InterstitialAd 加载成功");
    }

    @Override
    public void onAdOpened() {
        // The reporting is wrapped so that a failure in FotorAdManager or the logger cannot escape
        // into the SDK callback.
        try {
            FotorAdManager.getInstance().logAppsflyerAdEvent("af_ad_view", "admob", location, "interstitial");

            logger.d("插屏广告代开 location = " + location);
            // The name falls back from the mediation adapter name to the ad unit id, and then to an empty string, so a null is never
            // logged. Type 2 matches the code AdmobNativeAd reports.
            String adName = interstitial.getMediationAdapterClassName();
            if (adName == null) {
                adName = interstitial.getAdUnitId() == null ? "" : interstitial.getAdUnitId();
            }
            FotorAdManager.getInstance().logAdView("interstitial", 2, adName, location);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onAdClicked() {
        try {
            FotorAdManager.getInstance().logAppsflyerAdEvent("af_ad_click", "admob", location, "interstitial");

            logger.d("插屏广告点击 location = " + location);
            // Same name fallback as in onAdOpened.
            String adName = interstitial.getMediationAdapterClassName();
            if (adName == null) {
                adName = interstitial.getAdUnitId() == null ? "" : interstitial.getAdUnitId();
            }
            FotorAdManager.getInstance().logAdClick("interstitial", 2, adName, location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
