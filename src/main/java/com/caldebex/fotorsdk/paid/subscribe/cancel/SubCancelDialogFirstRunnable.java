package com.caldebex.fotorsdk.paid.subscribe.cancel;

import com.tradplus.ads.mx1;

/**
 * When run, tells the manager that the given target confirmed.
 */
public final class SubCancelDialogFirstRunnable implements Runnable {
    public final mx1 target;

    public SubCancelDialogFirstRunnable(mx1 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        SubCancelDialogManager.notifyConfirmed(target);
    }
}
