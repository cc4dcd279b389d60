/*
 * Runnable holding a Kotlin two-argument function and passing it to
 * SubCancelDialogManager.notifyConfirmed each time it runs.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import kotlin.jvm.functions.Function2;

public final class SubCancelDialogFirstRunnable implements Runnable {
    public final Function2 target;

    public SubCancelDialogFirstRunnable(Function2 target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // The callback is passed as is.
        SubCancelDialogManager.notifyConfirmed(target);
    }
}
