/*
 * Adapts a Play Billing Purchase to PurchaseInfo, passing purchase time and token straight
 * through.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.Purchase;
import com.caldebex.fotorsdk.paid.PurchaseInfo;

public class GooglePurchase implements PurchaseInfo {
    private Purchase purchase;

    GooglePurchase(Purchase purchase) {
        this.purchase = purchase;
    }
    @Override
    public String getProductId() {
        // Only the first product is reported; an empty product list makes get(0) throw.
        return purchase.getProducts().get(0);
    }

    @Override
    public long getPurchaseTime() {
        return purchase.getPurchaseTime();
    }

    @Override
    public String getToken() {
        return purchase.getPurchaseToken();
    }
}
