/*
 * Outcome of one billing call: success, response code, acknowledgement and order id.
 */
package com.caldebex.fotorsdk.paid;

public interface PaymentResult {

    boolean isSuccess();

    int getResponseCode();

    boolean isAcknowledged();

    String getOrderId();

}
