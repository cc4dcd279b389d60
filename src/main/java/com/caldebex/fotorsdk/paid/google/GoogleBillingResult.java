/*
 * Adapts a Billing BillingResult to the SDK's PaymentResult: success means response code 0, and
 * the order-id slot carries the Billing debug message.
 */
package com.caldebex.fotorsdk.paid.google;

import com.android.billingclient.api.BillingResult;
import com.caldebex.fotorsdk.paid.PaymentResult;

public class GoogleBillingResult implements PaymentResult {

    private final BillingResult billingResult;

    public GoogleBillingResult(BillingResult billingResult) {
        this.billingResult = billingResult;
    }

    @Override
    public String getOrderId() {
        return billingResult.getDebugMessage();
    }

    @Override
    public boolean isAcknowledged() {
        // response code 7: item already owned
        return billingResult.getResponseCode() == 7;
    }

    @Override
    public int getResponseCode() {
        return billingResult.getResponseCode();
    }

    @Override
    public boolean isSuccess() {
        return billingResult.getResponseCode() == 0;
    }

    @Override
    public String toString() {
        return "{" +
                billingResult.getResponseCode() +
                ", " + billingResult.getDebugMessage() +
                '}';
    }
}
