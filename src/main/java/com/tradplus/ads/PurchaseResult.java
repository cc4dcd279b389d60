/*
 * Pairs a value of type d with a raw purchases list. Both fields are final, set once by the
 * constructor and returned unchanged by the getters.
 */
package com.tradplus.ads;

import com.android.billingclient.api.d;

import java.util.List;

public final class PurchaseResult {
    private final List purchases;
    private final d billingResult;

    public final List getPurchases() {
        return this.purchases;
    }

    public final d getBillingResult() {
        return this.billingResult;
    }

    public PurchaseResult(d billingResult, List purchases) {
        this.purchases = purchases;
        this.billingResult = billingResult;
    }
}
