/*
 * Shows the custom rate dialog that RateUsHelper.launchRateUsActivity opens when a show date is
 * already stored or the Play review can't start. Each button runs close once, which clears
 * reviewInFlight so requestReview can run again. Each then dispatches a rate_popup click event
 * whose button_position tells rate from later. Confirm first hands the activity to showRatePopup.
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
import com.tradplus.ads.xa2;

import java.util.HashMap;
import java.util.Map;

public class RateUsActivity  extends BaseDialogActivity {

    TextView laterText;
    Button confirmButton;
    View rootView;
    /**
     * Makes close run its body once, so a second tap neither clears the flag again nor restarts
     * the zoom-out.
     */
    boolean closed;

    private void close(){
        if(!closed){
            closed = true;
            RateUsHelper.resetReviewFlag();
            beginZoomOut(rootView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us_new);
        initView();
        beginZoomIn(rootView);
    }

    private void initView() {
        laterText = (TextView)findViewById(R.id.after);
        confirmButton = (Button)findViewById(R.id.confirmBtn);
        rootView = findViewById(R.id.ll_rateUsDialog);
        confirmButton.setOnClickListener(new RateUsConfirmListener(this));
        laterText.setOnClickListener(new RateUsLaterListener(this));
    }

    public static void handleLaterClick(RateUsActivity activity, View view) {
        activity.onRateLater(view);
    }

    public static void handleRateClick(RateUsActivity activity,  View view) {
        activity.onRateConfirmed(view);
    }

    private void onRateConfirmed(View view) {
        // The cast requires the application object to be an xa2 and throws ClassCastException
        // otherwise.
        RateUsHelper.showRatePopup((xa2)this.getApplication(),this);
        close();
        // These fields match the custom show event from launchRateUsActivity, except action_type
        // and button_position.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "custom");
        paramMap.put("action_type", "click");
        paramMap.put("button_position", "rate");
        AnalyticsHub.dispatchEvent("fotor_mobile$event$rate_popup", paramMap);
    }

    private void onRateLater(View view) {
        close();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "custom");
        paramMap.put("action_type", "click");
        paramMap.put("button_position", "later");
        AnalyticsHub.dispatchEvent("fotor_mobile$event$rate_popup", paramMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed rather than passed to the base handler, so it doesn't dismiss the
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishDialog() {
        finish();
    }
}
