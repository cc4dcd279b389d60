/*
 * Runnable that, when run, calls SubscriptionManager.runRefresh on the manager it was built with.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class ManagerRefreshRunnable implements Runnable
{
    public final SubscriptionManager manager;

    public ManagerRefreshRunnable(SubscriptionManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void run()
    {
        SubscriptionManager.runRefresh(this.manager);
    }
}
