/*
 * Runnable that, when run, hands its stored callback and message to
 * SubscriptionManager.ManagerCallback.runNotifyFailure, so a failure notice can be posted and
 * delivered later.
 */
package com.caldebex.fotorsdk.paid.subscribe;

public final class CallbackRunnable implements Runnable
{
    public final SubscriptionManager.ManagerCallback callback;
    public final String message;

    public CallbackRunnable(SubscriptionManager.ManagerCallback callback, String message)
    {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run()
    {
        SubscriptionManager.ManagerCallback.runNotifyFailure(this.callback, this.message);
    }
}
