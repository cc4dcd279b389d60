/*
 * Holds the Activity for one plain purchase. Once the product query finishes, it forwards the
 * result to GoogleBillingProvider, which launches the billing flow for the first product found.
 */
package com.caldebex.fotorsdk.paid.google;

import android.app.Activity;

import com.caldebex.fotorsdk.paid.PaidClient.SkuQueryListener;
import com.caldebex.fotorsdk.paid.PaymentResult;

import java.util.List;

public final class SubscriptionPurchaseCallback implements SkuQueryListener {
    public final GoogleBillingProvider service;

    public final Activity activity;

    public SubscriptionPurchaseCallback(GoogleBillingProvider googleBillingProvider, Activity activity) {
        this.service = googleBillingProvider;
        this.activity = activity;
    }

    @Override
    public final void onQueryFinished(PaymentResult paymentResult, List list) {
        GoogleBillingProvider.onSubscriptionQueryFinished(service, activity, paymentResult, list);
    }
}
