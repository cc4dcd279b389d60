package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.Purchase;
import com.caldebex.fotorsdk.paid.PurchaseRecord;

/**
 * Reads the same fields as GooglePurchaseInfo, but one is built for each entry of a subscription
 * history query and handed to the state listener.
 */
public class GooglePurchaseHistoryInfo implements PurchaseRecord {

    private Purchase purchase;

    public GooglePurchaseHistoryInfo(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public String getProductId() {
        return purchase.b().get(0);
    }

    @Override
    public long getExpiryTime() {
        return purchase.getPurchaseTime();
    }

    @Override
    public String getOriginalJson() {
        return purchase.a();
    }

    @Override
    public String getToken() {
        return purchase.d();
    }
}
