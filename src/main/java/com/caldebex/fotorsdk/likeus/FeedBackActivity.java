/*
 * Shows a rate-us feedback prompt that zooms in when created and zooms out on dismissal. The rate
 * button is handled by a listener built with this activity, and the later text dismisses the
 * prompt. Rating by email saves a RATE_US action stamped with the current time, starts email
 * feedback, and dismisses only when some app resolves a mailto intent. The closing flag makes
 * dismissal run once: it resets RatePromptManager's showing state and starts the zoom-out.
 * finishDialog, the base dialog hook, finishes the activity.
 */
package com.caldebex.fotorsdk.likeus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tradplus.ads.AnalyticsHub;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

public class FeedBackActivity extends BaseDialogActivity {
    View rateUsDialog;
    Button rateButton;
    TextView afterText;

    /**
     * Set on the first dismissal so later taps neither reset the prompt state again nor restart
     * the zoom-out.
     */
    boolean closing;

    private void rateByEmail() {
        //记录本次评论动作的时间
        PreferenceUtils.setRateUsAction(this, new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.RATE_US, new Date(System.currentTimeMillis())));
        Utils.feedbackByEmail(this, true);
        // close the dialog only when a mail app can handle the request
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI matches only email-capable apps; resolveActivity
        // returns null when none is installed.
        intent.setData(Uri.parse("mailto:"));
        //noinspection ConstantConditions
        if (intent.resolveActivity(getPackageManager()) != null) {
            dismissDialog();
        }
    }

    private void initViews() {
        afterText = findViewById(R.id.after);
        rateButton = findViewById(R.id.go_rate);
        rateUsDialog = findViewById(R.id.ll_rateUsDialog);

        rateButton.setOnClickListener(new FeedbackRateListener(this));
        afterText.setOnClickListener(this::onDismissLaterClick);
    }

    private void dismissDialog() {
        if (!closing) {
            closing = true;
            RatePromptManager.resetFeedbackShowing();
            beginZoomOut(rateUsDialog);
        }
    }

    @Override
    public void finishDialog() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK sends email feedback and finishes at once. This skips
        // the zoom-out and the RatePromptManager reset that dismissDialog performs.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Utils.feedbackByEmail(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_dialog);
        initViews();
        beginZoomIn(rateUsDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the prompt closes only through its own buttons or a result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SensorsDataInstrumented
    public void onRateClick(View view) {
        // Saves the action and launches email first, then reports the click with the "feedback"
        // label.
        rateByEmail();
        AnalyticsHub.reportSingle("rate_guide_click", "second", "feedback");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public void onDismissLaterClick(View view) {
        dismissDialog();
        AnalyticsHub.reportSingle("rate_guide_click", "second", "dislike_later");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
