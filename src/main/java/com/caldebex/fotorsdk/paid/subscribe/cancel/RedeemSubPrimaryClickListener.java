/*
 * Click listener that routes each click on its dialog, with the clicked view, to the dialog's
 * cancel handler.
 */
package com.caldebex.fotorsdk.paid.subscribe.cancel;

import android.view.View;

public final class RedeemSubPrimaryClickListener implements View.OnClickListener {
    public final RedeemSubDialog dialog;

    public RedeemSubPrimaryClickListener(RedeemSubDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Despite the primary name, this calls onCancelClick.
        RedeemSubDialog.onCancelClick(dialog, view);
    }
}
