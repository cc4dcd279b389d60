package com.caldebex.fotorsdk.ad.admob;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Wraps the SDK native ad it is given and reports type 2, which the click logging passes along.
 */
public class AdmobNativeAd extends AdItem {
    private final com.google.android.gms.ads.formats.g nativeAd;

    public AdmobNativeAd(com.google.android.gms.ads.formats.g ad) {
        nativeAd = ad;
    }

    @Override
    public void destroy() {
        nativeAd.a();
    }

    @Override
    public CharSequence getButtonText() {
        return nativeAd.d();
    }

    @Override
    public com.google.android.gms.ads.formats.g getNativeAd() {
        return nativeAd;
    }

    /**
     * This ad has no banner and no click action, so callers must accept null for both.
     */
    @Override
    public Drawable getBanner() {
        return null;
    }

    @Nullable
    @Override
    public Runnable getClickAction() {
        return null;
    }

    @Override
    public CharSequence getContent() {
        return nativeAd.c();
    }

    @Override
    public Drawable getIcon() {
        com.google.android.gms.ads.formats.a.b icon = nativeAd.f();
        // Returns null when the ad carries no icon.
        if (icon != null) {
            return icon.a();
        }
        return null;
    }

    @Override
    public CharSequence getHeader() {
        return nativeAd.e();
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
