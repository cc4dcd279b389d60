/*
 * Click listener bound to one dialog that forwards every click, together with the clicked view, to
 * that dialog's static primary-button handler.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import android.view.View;

public final class DiscountCancelReplace199PrimaryClickListener implements View.OnClickListener {
    public final DiscountCancelReplace199Dialog dialog;

    public DiscountCancelReplace199PrimaryClickListener(DiscountCancelReplace199Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the dialog is passed explicitly.
        DiscountCancelReplace199Dialog.onPrimaryButtonClick(dialog, view);
    }
}
