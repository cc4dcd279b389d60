/*
 * Adapts a Billing PurchaseHistoryRecord to PurchaseRecord so history results can reach state
 * listeners; each getter reads the wrapped record directly.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.caldebex.fotorsdk.paid.PurchaseRecord;

public class GooglePurchaseHistoryInfo implements PurchaseRecord {

    private PurchaseHistoryRecord purchase;

    public GooglePurchaseHistoryInfo(PurchaseHistoryRecord purchase) {
        this.purchase = purchase;
    }

    @Override
    public String getProductId() {
        return purchase.getProducts().get(0);
    }

    @Override
    public long getExpiryTime() {
        return purchase.getPurchaseTime();
    }

    @Override
    public String getOriginalJson() {
        return purchase.getOriginalJson();
    }

    @Override
    public String getToken() {
        return purchase.getPurchaseToken();
    }
}
