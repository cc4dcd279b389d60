/*
 * PaidClient result listener that passes each payment result, together with the stored manager, to
 * SubscriptionManager.handleBillingSetupResult, since that static handler takes the manager as its
 * first argument.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;

public final class ManagerResultCallback implements PaidClient.ResultListener
{
    public final SubscriptionManager manager;

    public ManagerResultCallback(SubscriptionManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onPaymentResult(PaymentResult paymentResult)
    {
        SubscriptionManager.handleBillingSetupResult(this.manager, paymentResult);
    }
}
