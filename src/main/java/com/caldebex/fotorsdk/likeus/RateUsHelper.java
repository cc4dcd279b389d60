/*
 * Decides when to ask for a rating and runs the flow. onLaunchAndShouldRate counts launches and,
 * once past the launch and interval limits, calls requestReview. requestReview shows the Play
 * in-app review when no show date is stored and the custom RateUsActivity otherwise. Launch count,
 * pending flag and show date live in PreferenceUtils. The static flags keep a dialog from opening
 * twice until its screen or the review callback resets them.
 */
package com.caldebex.fotorsdk.likeus;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.xa2;

import java.util.HashMap;
import java.util.Map;

public class RateUsHelper {
    public static boolean reviewInFlight;
    public static boolean feedbackInFlight;
    public static boolean likeInFlight;
    public static int minLaunchCount = 3;
    /**
     * These limits are not final, so they can be changed at runtime; 2_592_000_000 ms is 30 × 24 ×
     * 3600 × 1000, thirty days.
     */
    public static long minIntervalMillis = 2_592_000_000L;

    public static void onReviewFlowComplete(Map trackingParams, Task task) {
        trackReviewOutcome(trackingParams, task);
    }

    public static void onReviewTaskComplete(ReviewManager reviewManager, FragmentActivity activity, Task task) {
        handleReviewTask(reviewManager, activity, task);
    }

    private static boolean shouldShowRate(FragmentActivity activity) {
        //打开应用超过3次
        int launchCount = PreferenceUtils.getLaunchCount(activity);
        boolean openedManyTimes = PreferenceUtils.isRatePending(activity);
        // The pending flag skips the launch-count test. With count 2 and no pending flag this
        // returns false; with count 3 it goes on.
        if (!openedManyTimes && launchCount < minLaunchCount) {
            return false;
        }

        //距离上次弹出超过30天
        long now = System.currentTimeMillis();
        long lastShownTime = PreferenceUtils.getRateUsShowDate(activity);
        // A stored date of 0 skips the interval test. A date 10 days old gives 864_000_000 ms,
        // which is under the limit, so this returns false.
        if (lastShownTime > 0 && (now - lastShownTime) < minIntervalMillis) {
            return false;
        }

        // Callers get true even when requestReview returns early because a review is already in
        // flight.
        requestReview(activity);
        return true;
    }

    public static void resetFeedbackFlag() {
        feedbackInFlight = false;
    }

    public static void resetLikeFlag() {
        likeInFlight = false;
    }

    public static void resetReviewFlag() {
        reviewInFlight = false;
    }

    public static void resetRatePrompt(Context context,boolean pending) {
        // Clearing the date makes the next requestReview use the Play review flow instead of
        // RateUsActivity.
        PreferenceUtils.setRateUsShowDate(context,0L);
        PreferenceUtils.setRatePending( context,pending);
    }

    private static void trackReviewOutcome(Map trackingParams, Task task) {
        reviewInFlight = false;
        trackingParams.put("action_type", "click");
        if (task.isSuccessful()) {
            trackingParams.put("button_position", "success");
        } else if (task.isCanceled()) {
            trackingParams.put("button_position", "cancelled");
        } else if (task.getException() != null) {
            trackingParams.put("button_position", "error");
        }
        AnalyticsHub.dispatchEvent("fotor_mobile$event$rate_popup", trackingParams);
    }

    private static void handleReviewTask(ReviewManager  reviewManager, FragmentActivity activity, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo)task.getResult();
            if (reviewInfo != null) {
                Map<String, Object> param = new HashMap<>();
                param.put("type", "system");
                param.put("action_type", "show");
                AnalyticsHub.dispatchEvent("fotor_mobile$event$rate_popup", param);
                // ReviewOutcomeListener reuses this map, so the outcome event keeps type system
                // and action_type is overwritten to click.
                Task launchFlow = reviewManager.launchReviewFlow(activity, reviewInfo);
                launchFlow.addOnCompleteListener(new ReviewOutcomeListener(param));
            } else {
                // A failure or a null result falls back to the custom dialog, and reviewInFlight
                // stays set until RateUsActivity closes.
                launchRateUsActivity(activity);
            }
        } else {
            launchRateUsActivity(activity);
        }

    }


    public static void showRatePopup(xa2 application,FragmentActivity activity) {
        application.C(activity);
    }


    public static boolean onLaunchAndShouldRate(FragmentActivity fragmentActivity) {
        // The count is incremented before the check, so the third call reaches 3 and passes
        // minLaunchCount.
        PreferenceUtils.setLaunchCount(fragmentActivity,PreferenceUtils.getLaunchCount(fragmentActivity) + 1);
        return shouldShowRate(fragmentActivity);
    }

    public static void launchRateUsActivity(FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, RateUsActivity.class);
        fragmentActivity.startActivity(intent);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "custom");
        paramMap.put("action_type", "show");
        AnalyticsHub.dispatchEvent("fotor_mobile$event$rate_popup", paramMap);
    }

    public static void launchFeedbackDialog(FragmentActivity fragmentActivity) {
        if (feedbackInFlight) return;
        feedbackInFlight = true;
        Intent intent = new Intent(fragmentActivity, FeedBackDialogActivity.class);
        fragmentActivity.startActivity(intent);
    }

    public static void requestReview(FragmentActivity fragmentActivity) {
        if (reviewInFlight) return;
        reviewInFlight = true;
        PreferenceUtils.incrementRateUsShowTimes(fragmentActivity);
        // This is read before the date is updated below, so it reflects the previous show and
        // picks between the custom dialog and the Play flow.
        long lastShownTime = PreferenceUtils.getRateUsShowDate(fragmentActivity);
        if (lastShownTime > 0) {
            launchRateUsActivity(fragmentActivity);
        } else {
            ReviewManager reviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(fragmentActivity);
            Task requestFlow = reviewManager.requestReviewFlow();
            requestFlow.addOnCompleteListener(new ReviewTaskListener(reviewManager, fragmentActivity));
        }
        // Runs on both branches. The next prompt then needs minLaunchCount new launches, or a
        // pending flag, and minIntervalMillis from now.
        PreferenceUtils.setRateUsShowDate(fragmentActivity,System.currentTimeMillis());
        PreferenceUtils.setRatePending(fragmentActivity,false);
        PreferenceUtils.setLaunchCount(fragmentActivity,0);
    }
}
