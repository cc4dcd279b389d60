package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.SkuDetails;
import com.caldebex.fotorsdk.paid.ProductInfo;

/**
 * Wraps Google Play SkuDetails as a ProductInfo; prices are converted from micros.
 */
public class GoogleSkuDetails implements ProductInfo {
    private final SkuDetails skuDetails;

    GoogleSkuDetails (SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
    @Override
    public double getPrice() {
        // Example: 4990000 micros gives 4.99.
        return getSkuDetails().e() / 1000000.0d;
    }

    @Override
    public String getCurrencyCode() {
        return getSkuDetails().b();
    }

    @Override
    public double getOriginalPrice() {
        // Same micros conversion as getPrice, so both prices compare directly.
        return getSkuDetails().c() / 1000000.0d;
    }

    @Override
    public String getTitle() {
        return getSkuDetails().a();
    }

    @Override
    public String getDescription() {
        return getSkuDetails().d();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Override
    public String getKey() {
        return skuDetails.f();
    }

    @Override
    public String toString() {
        return "GoogleSku{" +
                "details=" + skuDetails +
                '}';
    }
}
