/*
 * Shows the first-stage question of whether the user likes the app. The confirm button reports a
 * like and calls RateUsHelper.requestReview. The later text reports a dislike and opens the
 * feedback dialog. Both then close with a zoom-out that ends in finishDialog.
 */
package com.caldebex.fotorsdk.likeus;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.R;
import com.tradplus.ads.AnalyticsHub;

public class RateLikeActivity extends BaseDialogActivity {

    TextView laterText;
    Button confirmButton;
    View rootView;
    /**
     * Guards close so the like flag is reset and the zoom-out starts only once per screen.
     */
    boolean closed;


    private void close(){
        if(!closed){
            closed = true;
            RateUsHelper.resetLikeFlag();
            // finish() is deferred to finishDialog.
            beginZoomOut(rootView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_us_new);
        initView();
        beginZoomIn(rootView);
    }

    private void initView() {
        laterText = (TextView)findViewById(R.id.after);
        confirmButton = (Button)findViewById(R.id.confirmBtn);
        rootView = findViewById(R.id.ll_rateUsDialog);
        confirmButton.setOnClickListener(new RateLikeConfirmListener(this));
        laterText.setOnClickListener(new RateLikeLaterListener(this));
    }

    public static void handleLikeClick(RateLikeActivity activity,View view) {
        activity.onLikeSelected(view);
    }

    public static void handleDislikeClick(RateLikeActivity activity,View view) {
        activity.onDislikeSelected(view);
    }

    private void onLikeSelected(View view) {
        AnalyticsHub.reportSingle("rate_guide_click","first", "like");
        // The review step starts from this activity before close begins its exit animation;
        // requestReview does nothing while a review is already in flight.
        RateUsHelper.requestReview(this);
        close();
    }


    private void onDislikeSelected(View view) {
        AnalyticsHub.reportSingle("rate_guide_click","first", "dislike");
        // launchFeedbackDialog ignores the call while a feedback dialog is still open.
        RateUsHelper.launchFeedbackDialog(this);
        close();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the user has to answer with one of the buttons.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            int shifted = 4 >> 1;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishDialog() {
        finish();
    }
}
