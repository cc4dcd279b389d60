/*
 * Ties one purchase-history query to its mapped product type and the caller's raw type, then
 * forwards Billing's reply to GoogleBillingProvider for caching or listener callbacks.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

public final class PurchaseHistoryCallback implements PurchaseHistoryResponseListener {
    public final GoogleBillingProvider service;
    public final String productType;
    /**
     * The raw type given to consumePurchase; "subs_his" selects the restore callback.
     */
    public final String historyType;

    public PurchaseHistoryCallback(GoogleBillingProvider googleBillingProvider, String productType, String historyType) {
        this.service = googleBillingProvider;
        this.productType = productType;
        this.historyType = historyType;
    }

    @Override
    public final void onPurchaseHistoryResponse(BillingResult billingResult, List list) {
        GoogleBillingProvider.onPurchaseHistoryResponse(service, productType, historyType, billingResult, list);
    }
}
