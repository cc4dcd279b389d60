/*
 * Exposes a Play Billing SkuDetails through the ProductInfo interface, passing title, description,
 * currency, key and period straight through and converting both prices.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.SkuDetails;
import com.caldebex.fotorsdk.paid.ProductInfo;

/**
 * Wraps Google Play SkuDetails as a ProductInfo; prices are converted from micros.
 */
public class GoogleSkuDetails implements ProductInfo {
    private final SkuDetails skuDetails;

    /**
     * Package-private, so instances are created only within this package.
     */
    GoogleSkuDetails (SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }
    @Override
    public double getPrice() {
        // Dividing by 1000000.0 gives a double, for example 1990000 micros becomes 1.99.
        return getSkuDetails().getPriceAmountMicros() / 1000000.0d;
    }

    @Override
    public String getCurrency() {
        return getSkuDetails().getPriceCurrencyCode();
    }

    @Override
    public double getOriginalPrice() {
        // Uses the same conversion as getPrice, applied to the pre-discount amount.
        return getSkuDetails().getOriginalPriceAmountMicros() / 1000000.0d;
    }

    @Override
    public String getTitle() {
        return getSkuDetails().getTitle();
    }

    @Override
    public String getDescription() {
        return getSkuDetails().getDescription();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    @Override
    public String getKey() {
        // The key is the SKU string that identifies this product in the store.
        return skuDetails.getSku();
    }

    @Override
    public String getPeriod() {
        return skuDetails.getSubscriptionPeriod();
    }

    @Override
    public String toString() {
        return "GoogleSku{" +
                "details=" + skuDetails +
                '}';
    }
}
