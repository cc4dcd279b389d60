/*
 * Forwards a click on the feedback dialog's later text to FeedBackDialogActivity.handleLaterClick,
 * which closes the dialog and reports the dismissal.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class FeedBackLaterListener implements View.OnClickListener {
    public final FeedBackDialogActivity activity;

    public FeedBackLaterListener(FeedBackDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FeedBackDialogActivity.handleLaterClick(this.activity, view);
    }
}
