/*
 * Click listener that routes each click on its dialog, with the clicked view, to the dialog's
 * confirm handler.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import android.view.View;

public final class RedeemSubSecondaryClickListener implements View.OnClickListener {
    public final RedeemSubDialog dialog;

    public RedeemSubSecondaryClickListener(RedeemSubDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Despite the secondary name, this calls onConfirmClick.
        RedeemSubDialog.onConfirmClick(dialog, view);
    }
}
