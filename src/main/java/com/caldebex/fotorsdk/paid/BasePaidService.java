/*
 * Stores the query, purchase and subscription callbacks so that subclasses can call them. Each
 * setter replaces the earlier callback.
 */
package com.caldebex.fotorsdk.paid;

public abstract class BasePaidService implements PaidService {

    protected QueryCallback queryCallback;
    protected PurchaseCallback purchaseCallback;
    protected SubscriptionCallback subscriptionCallback;

    @Override
    public void setQueryCallback(QueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void setPurchaseCallback(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }

    @Override
    public void setSubscriptionCallback(SubscriptionCallback callback) {
        this.subscriptionCallback = callback;
    }
}
