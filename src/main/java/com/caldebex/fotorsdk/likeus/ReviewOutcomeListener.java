/*
 * Holds the event map from handleReviewTask and, when the Play review flow completes, passes it
 * with the task to RateUsHelper.trackReviewOutcome for the outcome event.
 */
package com.caldebex.fotorsdk.likeus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class ReviewOutcomeListener implements OnCompleteListener {
    public final Map trackingParams;

    public ReviewOutcomeListener(Map trackingParams) {
        this.trackingParams = trackingParams;
    }

    @Override
    public final void onComplete(Task task) {
        RateUsHelper.onReviewFlowComplete(this.trackingParams, task);
    }
}
