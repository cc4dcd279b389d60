/*
 * Runnable that, when run, calls SubscriptionManager.runReloadPurchasedHistory on the manager it
 * was built with.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class ManagerReloadRunnable implements Runnable
{
    public final SubscriptionManager manager;

    public ManagerReloadRunnable(SubscriptionManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        SubscriptionManager.runReloadPurchasedHistory(this.manager);
    }
}
