package com.caldebex.fotorsdk.paid;

import android.view.View;

/**
 * Forwards clicks to the dialog's close handler with the clicked view.
 */
public final class GuideDialogSecondClickListener implements View.OnClickListener {
    public final SubscribeGuideDialog dialog;

    public GuideDialogSecondClickListener(SubscribeGuideDialog subscribeGuideDialog) {
        this.dialog = subscribeGuideDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.dialog.onCloseClick(it);
    }
}
