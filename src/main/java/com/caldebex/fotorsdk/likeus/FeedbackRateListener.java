/*
 * Click listener that passes the clicked view to onRateClick on the FeedBackActivity it was built
 * with.
 */
package com.caldebex.fotorsdk.likeus;

import android.view.View;

public final class FeedbackRateListener implements View.OnClickListener   {

    private final FeedBackActivity activity;

    public FeedbackRateListener(FeedBackActivity param1) {
        activity = param1;
    }

    @Override
    public final void onClick(View param1) {
        activity.onRateClick(param1);
    }
}
