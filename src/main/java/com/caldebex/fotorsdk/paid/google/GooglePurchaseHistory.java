/*
 * Adapts a Play Billing purchase history record to PurchaseInfo, so past purchases can be handled
 * through the same interface as current ones.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.caldebex.fotorsdk.paid.PurchaseInfo;

public class GooglePurchaseHistory implements PurchaseInfo {
    private PurchaseHistoryRecord purchaseHistoryRecord;
    public GooglePurchaseHistory(PurchaseHistoryRecord purchaseHistoryRecord) {
        this.purchaseHistoryRecord = purchaseHistoryRecord;
    }
    @Override
    public String getProductId() {
        // Only the first product of the record is reported; an empty product list makes get(0)
        // throw.
        return purchaseHistoryRecord.getProducts().get(0);
    }

    @Override
    public long getPurchaseTime() {
        return purchaseHistoryRecord.getPurchaseTime();
    }

    @Override
    public String getToken() {
        return purchaseHistoryRecord.getPurchaseToken();
    }
}
