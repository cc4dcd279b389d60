/*
 * Stores the three listeners that a billing client reports to, so subclasses only do the billing
 * work. Each setter replaces the stored listener, and passing null clears it.
 */
package com.caldebex.fotorsdk.paid;

public abstract class BasePaidClient implements PaidClient {

    protected ProductPurchaseListener purchaseListener;
    protected PurchaseStateListener stateListener;
    protected ResultListener resultListener;

    @Override
    public void setPurchaseListener(ProductPurchaseListener listener) {
        this.purchaseListener = listener;
    }

    @Override
    public void setStateListener(PurchaseStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

}
