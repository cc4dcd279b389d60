/*
 * Runnable bound to one dialog that, each time it runs, invokes that dialog's static second posted
 * action.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

public final class DiscountPageCancelSecondRunnable implements Runnable {
    public final DiscountPageCancelDialog dialog;

    public DiscountPageCancelSecondRunnable(DiscountPageCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The bound dialog is passed as the handler's argument.
        DiscountPageCancelDialog.runSecondPostedAction(dialog);
    }
}
