/*
 * Base for an ad entry that supplies display text, images, an optional click action and a type
 * code. The base class itself tracks when the ad was loaded and whether it has been shown.
 * Subclasses either wrap a network ad or return built-in content.
 */
package com.caldebex.fotorsdk.ad.admob;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class AdItem {
    /**
     * Stays zero until setLoadTime is called.
     */
    private long loadTime = 0L;
    private boolean shown;

    public abstract CharSequence getButtonText();

    public abstract com.google.android.gms.ads.formats.UnifiedNativeAd getNativeAd();

    public abstract Drawable getBanner();

    public abstract CharSequence getContent();

    public abstract Drawable getIcon();

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public abstract CharSequence getHeader();

    public abstract void destroy();

    public abstract @Nullable
    Runnable getClickAction();

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }

    public abstract int getAdType();
}
