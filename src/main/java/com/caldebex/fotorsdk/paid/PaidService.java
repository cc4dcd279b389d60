/*
 * Billing contract: init a service, register callbacks, then start queries or purchases. Query,
 * purchase and subscription results come back through the callbacks registered with the setters.
 * SKU details instead take their callback on each call. isBillingReady, hasActiveSubscription and
 * isProductPurchased return answers directly.
 */
package com.caldebex.fotorsdk.paid;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

public interface PaidService {

    interface QueryCallback {
        void onQueryResult(PaidProductStatus status);
    }

    interface PurchaseCallback {
        void onPurchaseResult(PaidProductStatus status, @Nullable PurchaseInfo info);
    }

    /**
     * onSubscriptionsLoaded delivers the loaded subscription purchases, while onSubscriptionResult
     * reports only a status.
     */
    interface SubscriptionCallback {
        void onSubscriptionsLoaded(PaidProductStatus status, List<PurchaseInfo> infos);

        void onSubscriptionResult(PaidProductStatus status);
    }

    interface SkuDetailsCallback {
        void onSkuDetailsLoaded(PaidProductStatus status, @Nullable List<ProductInfo> products);
    }

    void init(Context context);

    void setQueryCallback(QueryCallback callback);

    void setPurchaseCallback(PurchaseCallback callback);

    void setSubscriptionCallback(SubscriptionCallback callback);

    boolean isBillingReady();

    boolean hasActiveSubscription();

    void querySkuDetails(List<String> skuList, SkuDetailsCallback callback, String type);

    void purchaseProduct(Activity activity, String productId, String appId);

    void purchaseSubscription(Activity activity, String productId, String newProductId, String userId, String promoId, int prorationMode);

    void queryProduct(String productId);

    void queryPurchases();

    boolean isProductPurchased(Long packId);
}
