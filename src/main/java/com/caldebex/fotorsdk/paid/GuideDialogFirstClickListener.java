package com.caldebex.fotorsdk.paid;

import android.view.View;

/**
 * Forwards clicks to the dialog's buy handler with the clicked view.
 */
public final class GuideDialogFirstClickListener implements View.OnClickListener {
    public final SubscribeGuideDialog dialog;

    public GuideDialogFirstClickListener(SubscribeGuideDialog subscribeGuideDialog) {
        this.dialog = subscribeGuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.onBuyClick(it);
    }
}
