package com.caldebex.fotorsdk.paid;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买缓存
 */
public class PurchaseCache {

    private Map<String, SkuDetails> skuDetailsMap;
    private Map<String, PurchaseHistoryRecord> purchaseMap;
    private Map<String, Object> extraMap;

    public PurchaseCache() {
        skuDetailsMap = new HashMap<>();
        purchaseMap = new HashMap<>();
        extraMap = new HashMap<>();
    }

    public void cachePurchase(PurchaseHistoryRecord purchase) {
        // The key is the first element of getProducts(). An empty result throws, and a later
        // purchase with the same key replaces the earlier one.
        String orderId = purchase.getProducts().get(0);
        purchaseMap.put(orderId, purchase);
    }

    /**
     * True when the id is a key in purchaseMap or extraMap. skuDetailsMap is not consulted.
     */
    public boolean isOwned(String productId) {
        return purchaseMap.containsKey(productId) || extraMap.containsKey(productId);
    }

}
