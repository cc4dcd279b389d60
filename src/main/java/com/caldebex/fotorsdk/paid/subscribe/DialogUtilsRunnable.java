package com.caldebex.fotorsdk.paid.subscribe;

/**
 * Posted after the loading dialog shows: dismisses it when it runs.
 */
public final class DialogUtilsRunnable implements Runnable
{
    public final SubscribeDialogUtils dialogUtils;

    public DialogUtilsRunnable(SubscribeDialogUtils dialogUtils)
    {
        this.dialogUtils = dialogUtils;
    }

    @Override
    public void run()
    {
        SubscribeDialogUtils.Companion.dismissInstance(this.dialogUtils);
    }
}
