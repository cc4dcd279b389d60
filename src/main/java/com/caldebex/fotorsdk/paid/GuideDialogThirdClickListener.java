package com.caldebex.fotorsdk.paid;

import android.view.View;

/**
 * Forwards clicks to the dialog's restore handler with the clicked view.
 */
public final class GuideDialogThirdClickListener implements View.OnClickListener {
    public final SubscribeGuideDialog dialog;

    public GuideDialogThirdClickListener(SubscribeGuideDialog subscribeGuideDialog) {
        this.dialog = subscribeGuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.restoreSubscription(it);
    }
}
