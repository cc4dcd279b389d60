/*
 * Runnable that carries a manager and a visibility flag and, when run, applies that flag through
 * SubscriptionManager.applyLoadingVisibility, so the change can be posted to run later.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class ManagerToggleRunnable implements Runnable
{
    public final SubscriptionManager manager;
    public final boolean visible;

    public ManagerToggleRunnable(SubscriptionManager manager, boolean visible)
    {
        this.manager = manager;
        this.visible = visible;
    }

    @Override
    public void run()
    {
        SubscriptionManager.applyLoadingVisibility(this.manager, this.visible);
    }
}
