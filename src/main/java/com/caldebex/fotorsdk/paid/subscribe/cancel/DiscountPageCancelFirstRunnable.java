/*
 * Runnable bound to one dialog that, each time it runs, invokes that dialog's static first posted
 * action.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

public final class DiscountPageCancelFirstRunnable implements Runnable {
    public final DiscountPageCancelDialog dialog;

    public DiscountPageCancelFirstRunnable(DiscountPageCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The bound dialog is passed as the handler's argument.
        DiscountPageCancelDialog.runFirstPostedAction(dialog);
    }
}
