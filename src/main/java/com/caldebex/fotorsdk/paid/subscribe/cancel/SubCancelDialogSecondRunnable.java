package com.caldebex.fotorsdk.paid.subscribe.cancel;

import com.tradplus.ads.mx1;

/**
 * When run, tells the manager that the given target was cancelled.
 */
public final class SubCancelDialogSecondRunnable implements Runnable {
    public final mx1 target;

    public SubCancelDialogSecondRunnable(mx1 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        SubCancelDialogManager.notifyCancelled(target);
    }
}
