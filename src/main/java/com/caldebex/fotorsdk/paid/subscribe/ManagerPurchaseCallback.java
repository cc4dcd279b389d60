/*
 * PaidClient purchase listener that carries a SubscriptionManager and a Context, and on each
 * completed purchase passes both, with the payment result and purchase record, to
 * SubscriptionManager.handleProductPurchased.
 */
package com.caldebex.fotorsdk.paid.subscribe;

import android.content.Context;

import com.caldebex.fotorsdk.paid.PaidClient;
import com.caldebex.fotorsdk.paid.PaymentResult;
import com.caldebex.fotorsdk.paid.PurchaseRecord;

public final class ManagerPurchaseCallback implements PaidClient.ProductPurchaseListener
{
    public final SubscriptionManager manager;
    public final Context context;

    public ManagerPurchaseCallback(SubscriptionManager manager, Context context)
    {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onProductPurchased(PaymentResult paymentResult, PurchaseRecord purchaseRecord)
    {
        // The static handler takes the manager explicitly, so this instance only supplies the
        // captured values.
        SubscriptionManager.handleProductPurchased(this.manager, this.context, paymentResult, purchaseRecord);
    }
}
