/*
 * Carries the SKU listener of one queryProducts call. When Billing's product-details reply
 * arrives, it passes the reply to GoogleBillingProvider's static bridge, which wraps the results
 * and calls the listener.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.BillingResult;
import com.caldebex.fotorsdk.paid.PaidClient.SkuQueryListener;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

public final class ProductDetailsListenerAdapter implements ProductDetailsResponseListener {
    public final GoogleBillingProvider service;

    /**
     * May be null; the provider then skips the callback.
     */
    public final SkuQueryListener callback;

    public ProductDetailsListenerAdapter(GoogleBillingProvider googleBillingProvider, SkuQueryListener skuQueryListener) {
        this.service = googleBillingProvider;
        this.callback = skuQueryListener;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List list) {
        GoogleBillingProvider.onProductDetailsResponse(service, callback, billingResult, list);
    }
}
