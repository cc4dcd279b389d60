/*
 * Decides when to open the rate and feedback screens. It keeps one static flag per screen so that
 * repeated calls don't stack duplicate activities. Each show method returns early while its flag
 * is set, and the flag stays set until the matching reset method runs.
 * incrementLaunchCountAndCheck raises the stored launch count and may open the like screen.
 */
package com.caldebex.fotorsdk.likeus;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

public class RatePromptManager {

    public static boolean feedbackShowing;
    public static boolean rateLikeShowing;
    public static boolean rateUsShowing;

    public static void initWithContext(FotorSdkHost host, FragmentActivity context) {
        host.initSdk((Context) context);
    }

    private static void maybeShowLikeDialog(FragmentActivity activity) {
        int appLaunchCount = PreferenceUtils.getLaunchCount(activity);
        LogUtils.d(new Object[]{"check 是否需要弹出喜欢的弹窗" + appLaunchCount});
        // Fires on launches 3, 13, 23 and so on. The analytics item is the round: a count of 13
        // gives 13 / 10 + 1 = "2".
        if (PreferenceUtils.isRateGuideEnabled(activity) && appLaunchCount % 10 == 3){
            showRateLikeActivity(activity);
            Analytics.logEvent("rate_guide_show", "item", String.valueOf(appLaunchCount / 10 + 1));
        }
    }

    public static void incrementLaunchCountAndCheck(FragmentActivity activity) {
        // The incremented count is saved before the check, so a stored 2 becomes 3 and triggers
        // the prompt.
        PreferenceUtils.setLaunchCount(activity, PreferenceUtils.getLaunchCount(activity) +1);
        maybeShowLikeDialog(activity);
    }

    public static void resetFeedbackShowing() {
        feedbackShowing = false;
    }

    public static void resetRateLikeShowing() {
        rateLikeShowing = false;
    }

    public static void resetRateUsShowing() {
        rateUsShowing = false;
    }

    public static void showFeedbackActivity(FragmentActivity activity){
        if (feedbackShowing) {
            return;
        }
        feedbackShowing = true;
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    public static void showRateLikeActivity(FragmentActivity activity){
        if (rateLikeShowing) {
            return;
        }
        rateLikeShowing = true;
        activity.startActivity(new Intent(activity, RateLikeActivity.class));
    }

    public static void showRateUsActivity(FragmentActivity activity){
        if (rateUsShowing) {
            return;
        }
        rateUsShowing = true;
        // The show time is stored only when the flag let the call through, and before the activity
        // starts.
        PreferenceUtils.setRateUsShowDate(activity, System.currentTimeMillis());
        activity.startActivity(new Intent(activity, RateUsActivity.class));
    }
}
