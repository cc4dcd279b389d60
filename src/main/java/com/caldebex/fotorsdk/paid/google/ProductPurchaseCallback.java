/*
 * Remembers the old purchase token, replacement mode and Activity for one plan change. Once the
 * product query finishes, it forwards them to GoogleBillingProvider, which launches a billing flow
 * with subscription-update parameters.
 */
package com.caldebex.fotorsdk.paid.google;

import android.app.Activity;

import com.caldebex.fotorsdk.paid.PaidClient.SkuQueryListener;
import com.caldebex.fotorsdk.paid.PaymentResult;

import java.util.List;

public final class ProductPurchaseCallback implements SkuQueryListener {
    public final GoogleBillingProvider service;

    /**
     * Passed to Billing as the old purchase token rather than a product id.
     */
    public final String oldSku;

    public final int prorationMode;

    public final Activity activity;

    public ProductPurchaseCallback(GoogleBillingProvider googleBillingProvider, String oldSku, int prorationMode, Activity activity) {
        this.service = googleBillingProvider;
        this.oldSku = oldSku;
        this.prorationMode = prorationMode;
        this.activity = activity;
    }

    @Override
    public final void onQueryFinished(PaymentResult paymentResult, List list) {
        GoogleBillingProvider.onProductQueryFinished(service, oldSku, prorationMode, activity, paymentResult, list);
    }
}
