package com.caldebex.fotorsdk.ad.admob;

import android.content.Context;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the AdMob ads per placement. The AdMob SDK is not part of the build, so no request
 * fills: loads leave the cache empty and the listener is not called.
 */
public class AdManager {
    private FotorLoggerFactory.Logger logger;
    private final Map<String, AdItem> cache = new HashMap<>();
    private AdCacheListener listener;

    public AdManager() {
        // Logger tagged "FotorAdManager", created with the console logger type.
        logger = FotorLoggerFactory.createLogger("FotorAdManager", FotorLoggerFactory.LoggerType.CONSOLE);

    }

    public void init(Context context) {
        logger.d("init");
    }

    public void setListener(AdCacheListener listener) {
        this.listener = listener;
    }

    public synchronized AdItem getAd(String placementId) {
        return cache.get(placementId);
    }

    /** An ad is ready when one is cached for the placement, was loaded and is not shown yet. */
    public synchronized boolean isAdReady(String placementId) {
        AdItem item = cache.get(placementId);
        return item != null && item.getLoadTime() > 0 && !item.isShown();
    }

    /** Requests a native ad; with no ad SDK nothing fills. */
    public void loadNative(String placementId) {
        logger.d("loadNative no fill:" + placementId);
    }

    /** Requests an interstitial; with no ad SDK nothing fills. */
    public void loadInterstitial(String placementId) {
        logger.d("loadInterstitial no fill:" + placementId);
    }

    /** Shows the cached interstitial of the placement; false when none is ready. */
    public boolean showInterstitial(String placementId) {
        if (!isAdReady(placementId)) {
            return false;
        }
        getAd(placementId).setShown(true);
        return true;
    }

    public interface AdCacheListener {
        void onAdCached(String placementId, AdItem adItem);
    }
}
