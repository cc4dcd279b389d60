package com.caldebex.fotorsdk.paid.subscribe;

/**
 * Defers loading the guide so that it can be posted to run later.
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
        SubscribeDialogUtils.runLoadGuide(this.dialogUtils);
    }
}
