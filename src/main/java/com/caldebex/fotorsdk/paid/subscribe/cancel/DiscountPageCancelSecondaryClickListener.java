/*
 * Click listener bound to one dialog that forwards each click, with the clicked view, to that
 * dialog's static secondary-button handler.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import android.view.View;

public final class DiscountPageCancelSecondaryClickListener implements View.OnClickListener {
    public final DiscountPageCancelDialog dialog;

    public DiscountPageCancelSecondaryClickListener(DiscountPageCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The handler is static, so the dialog is passed explicitly.
        DiscountPageCancelDialog.onSecondaryButtonClick(dialog, view);
    }
}
