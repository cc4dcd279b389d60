/*
 * Shows a photographer guide panel as a dialog-style activity that zooms in on open, and records
 * the user's answer through PhotographerGuideHelper. Close stores no-thanks, while later and back
 * store later, and each of these plays the zoom-out. Right now also stores later, opens the
 * picture-market jump screen and finishes at once without the zoom-out.
 */
package com.caldebex.fotor.picturemarket;

import android.os.Bundle;
import android.view.View;

import com.caldebex.fotorsdk.BaseDialogActivity;
import com.caldebex.fotorsdk.widget.DynamicHeightCardImageView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.guide.PhotographerGuideHelper;

public class PhotographerGuideDialog extends BaseDialogActivity implements View.OnClickListener {
    private View panel;
    private View closeButton;
    private View laterButton;
    private View rightNowButton;
    private DynamicHeightCardImageView promptBg;
    /**
     * Fixed height ratio applied to the prompt background image in onCreate.
     */
    private final float ratio = 0.603125f;
    /**
     * Guards zoomOutOnce so that repeated taps during the exit animation start it only once.
     */
    private boolean dismissing = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photographer_guide_dialog_layout);
        panel = findViewById(R.id.photographer_guide_panel);
        closeButton = findViewById(R.id.close_guide_btn);
        closeButton.setOnClickListener(this);
        laterButton = findViewById(R.id.later_btn);
        laterButton.setOnClickListener(this);
        rightNowButton = findViewById(R.id.right_now_btn);
        rightNowButton.setOnClickListener(this);
        promptBg = (DynamicHeightCardImageView) findViewById(R.id.prompt_bg);
        promptBg.setHeightRatio(ratio);
        beginZoomIn(panel);
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    private void zoomOutOnce() {
        if (!dismissing) {
            beginZoomOut(panel);
            dismissing = true;
        }
    }

    @Override
    public void finishDialog() {
        // Hook for the base class; it finishes the activity and does no further work.
        finish();
    }

    @Override
    public void onBackInvoke() {
        PhotographerGuideHelper.setGuideLater(this);
        zoomOutOnce();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_guide_btn:
                PhotographerGuideHelper.setGuideNoThanks(this);
                zoomOutOnce();
                break;
            case R.id.later_btn:
                PhotographerGuideHelper.setGuideLater(this);
                zoomOutOnce();
                break;
            case R.id.right_now_btn:
                // Choosing right now is stored as later too, so the helper sees the same value as
                // for the later button.
                PhotographerGuideHelper.setGuideLater(this);
                startActivity(PicMarketJumpActivity.genIntent(this));
                finish();
                break;
            default:
                break;
        }
    }
}
