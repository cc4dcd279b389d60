/*
 * Adapts a Google Mobile Ads UnifiedNativeAd to AdItem. It passes the headline, body,
 * call-to-action and icon straight through and reports type code 2.
 */
package com.caldebex.fotorsdk.ad.admob;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class AdmobNativeAd extends AdItem {
    private final com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd;

    /**
     * The ad is stored without a null check, and destroy and every getter except getBanner and
     * getClickAction dereference it, so callers must pass a non-null ad.
     */
    public AdmobNativeAd(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    @Override
    public CharSequence getButtonText() {
        return nativeAd.getCallToAction();
    }

    @Override
    public com.google.android.gms.ads.formats.UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public Drawable getBanner() {
        // No banner image is offered, and getClickAction also returns null, so callers must handle
        // null from both.
        return null;
    }

    @Nullable
    @Override
    public Runnable getClickAction() {
        return null;
    }

    @Override
    public CharSequence getContent() {
        return nativeAd.getBody();
    }

    @Override
    public Drawable getIcon() {
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();
        // An ad without an icon asset yields null, not an exception.
        if (icon != null) {
            return icon.getDrawable();
        }
        return null;
    }

    @Override
    public CharSequence getHeader() {
        return nativeAd.getHeadline();
    }

    @Override
    public int getAdType() {
        return 2;
    }
}
