/*
 * Shows the second-stage feedback dialog with a zoom-in. The confirm button records a rate-us
 * action, starts email feedback and closes once a mail app exists; the later button closes
 * straight away. close runs its body once, clears RateUsHelper's feedback flag so
 * launchFeedbackDialog can open this screen again, and starts the zoom-out whose end calls
 * finishDialog.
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
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.tradplus.ads.AnalyticsHub;

import java.util.Date;

public class FeedBackDialogActivity  extends BaseDialogActivity {

    TextView laterText;
    Button confirmButton;
    View rootView;
    /**
     * Set on the first close, so repeated taps don't reset the flag again or start a second
     * zoom-out.
     */
    boolean closed;

    private void close(){
        if(!closed){
            closed  = true;
            RateUsHelper.resetFeedbackFlag();
            // finish() runs only from finishDialog, after the animation ends.
            beginZoomOut(rootView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with RESULT_OK opens the local feedback screen in edit mode and
        // finishes at once, without the zoom-out.
        if (1000 == requestCode) {
            if (RESULT_OK == resultCode) {
                JumpHelper.openLocalFeedBack(this, "edit");
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_dialog);
        initView();
        beginZoomIn(rootView);
    }

    private void initView() {
        laterText = (TextView)findViewById(R.id.after);
        confirmButton = (Button)findViewById(R.id.confirmBtn);
        rootView = findViewById(R.id.ll_rateUsDialog);
        confirmButton.setOnClickListener(new FeedBackConfirmListener(this));
        laterText.setOnClickListener(new FeedBackLaterListener(this));
    }

    /**
     * These static entry points let the listener classes reach the private handlers.
     */
    public static void  handleLaterClick(FeedBackDialogActivity activity, View view) {
        activity.onDislikeLater(view);
    }

    public static void handleRateClick(FeedBackDialogActivity activity, View view) {
        activity.onRateClick(view);
    }

    private void rateAndFeedback(){
        PreferenceUtils.setRateUsAction(this,new PreferenceUtils.RateUsAction(PreferenceUtils.RateUsAction.ActionType.RATE_US, new Date(System.currentTimeMillis())));
        Utils.feedbackByEmail(this,true);

        // 检查邮件应用是否存在
        Intent checkEmailIntent = new Intent(Intent.ACTION_SENDTO);
        checkEmailIntent.setData(Uri.parse("mailto:"));
        // resolveActivity returns null when no installed app handles a mailto: SENDTO intent.
        boolean isEmailAppAvailable = checkEmailIntent.resolveActivity(getPackageManager()) != null;

        // Without a mail app the dialog stays open, so the user can still pick the later option.
        if (isEmailAppAvailable) {
            close();
        }
    }


    private void onRateClick(View view) {
        rateAndFeedback();
        AnalyticsHub.reportSingle("rate_guide_click", "second", "feedback");
    }

    private void onDislikeLater(View view) {
        close();
        AnalyticsHub.reportSingle("rate_guide_click","second", "dislike_later");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it can't dismiss the dialog; only the two buttons close it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishDialog() {
        finish();
    }
}
