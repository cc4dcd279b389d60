/*
 * Adapts a Billing Purchase from a purchase flow to PurchaseRecord. Each getter reads the wrapped
 * purchase directly, and getProductId reports only its first product.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.Purchase;
import com.caldebex.fotorsdk.paid.PurchaseRecord;

public class GooglePurchaseInfo implements PurchaseRecord {

    private Purchase purchase;

    public GooglePurchaseInfo(Purchase purchase) {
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
