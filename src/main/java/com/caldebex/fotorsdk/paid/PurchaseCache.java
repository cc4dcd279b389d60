package com.caldebex.fotorsdk.paid;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买缓存
 */
public class PurchaseCache {

    private Map<String, SkuDetails> skuDetailsMap;
    private Map<String, Purchase> purchaseMap;
    private Map<String, Object> extraMap;

    public PurchaseCache() {
        skuDetailsMap = new HashMap<>();
        purchaseMap = new HashMap<>();
        extraMap = new HashMap<>();
    }

    public void cachePurchase(Purchase purchase) {
        // The key is the first element of purchase.b(). An empty result throws, and a later
        // purchase with the same key replaces the earlier one.
        String orderId = purchase.b().get(0);
        purchaseMap.put(orderId, purchase);
    }

    /**
     * True when the id is a key in purchaseMap or extraMap. skuDetailsMap is not consulted.
     */
    public boolean isOwned(String productId) {
        return purchaseMap.containsKey(productId) || extraMap.containsKey(productId);
    }

}
