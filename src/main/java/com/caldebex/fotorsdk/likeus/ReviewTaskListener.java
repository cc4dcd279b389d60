package com.caldebex.fotorsdk.likeus;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;

/**
 * Completion callback for reviewManager.requestReviewFlow(); keeps the manager and activity so the next step can
 * use them.
 */
public final class ReviewTaskListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final FragmentActivity activity;

    public ReviewTaskListener(ReviewManager reviewManager, FragmentActivity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // Every completion, whether success or failure, goes to RateUsHelper, which decides
        // between the review flow and RateUsActivity.
        RateUsHelper.onReviewTaskComplete(this.reviewManager, this.activity, task);
    }
}
