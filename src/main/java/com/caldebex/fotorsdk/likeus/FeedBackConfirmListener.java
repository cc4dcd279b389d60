/*
 * Forwards a click on the feedback dialog's confirm button to
 * FeedBackDialogActivity.handleRateClick, which records the rate action and starts email feedback.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class FeedBackConfirmListener implements View.OnClickListener {
    public final FeedBackDialogActivity activity;

    public FeedBackConfirmListener(FeedBackDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackDialogActivity.handleRateClick(this.activity, view);
    }
}
