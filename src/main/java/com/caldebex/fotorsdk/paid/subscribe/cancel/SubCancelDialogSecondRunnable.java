/*
 * Runnable holding a Kotlin two-argument function and passing it to
 * SubCancelDialogManager.notifyCancelled each time it runs.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import kotlin.jvm.functions.Function2;

public final class SubCancelDialogSecondRunnable implements Runnable {
    public final Function2 target;

    public SubCancelDialogSecondRunnable(Function2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // The callback is passed as is.
        SubCancelDialogManager.notifyCancelled(target);
    }
}
