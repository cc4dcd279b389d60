/*
 * Hosts a native ad in a dialog-styled activity, showing a looping animation while the ad loads
 * and then either the ad panel with a refresh button or, on failure, the panel alone. onCreate
 * reads the ad location and then wires the views, which starts the first load. The ad widget
 * reports back through onAdLoaded and onAdLoadFailed, and both move the screen to a new display
 * state. Clicks are routed to an installed app or to a URI handler, and the widget's resume, stop
 * and destroy calls follow the activity lifecycle.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.model.AdInfo;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class AdNativeDialog extends FotorBaseActivity implements View.OnClickListener, AdMVNativeWidget.DefaultAdClickListener, AdMVNativeWidget.LoadAdListener {
    private static final String TAG = AdNativeDialog.class.getSimpleName();

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    private LinearLayout dialogLayout;

    private AdMVNativeWidget nativeAdWidget;
    private FrameLayout adWidgetContainer;
    private View adPanel;
    private View closeDialogView;
    private View refreshButton;

    private ImageView animImageView;
    private AnimationDrawable animDrawable;

    /**
     * Starts at -1, which matches none of the display states, so the first setState call always
     * applies.
     */
    private int currentState = -1;

    /**
     * Holds the last successfully loaded ad, or null after a failure; the refresh analytics event
     * is sent only while it is non-null.
     */
    private AdInfo adData;
    private int adLocation;

    private void initViews() {
        adPanel = findViewById(R.id.ad_panel);
        adWidgetContainer = (FrameLayout) findViewById(R.id.ad_widget_container);
        dialogLayout = (LinearLayout) findViewById(R.id.adNativeDialog);
        // Consumes every touch on the dialog root so touches do not pass on to views behind the
        // dialog.
        dialogLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        closeDialogView = findViewById(R.id.closeDialog);
        closeDialogView.setOnClickListener(this);
        refreshButton = findViewById(R.id.ad_refresh_btn);
        refreshButton.setOnClickListener(this);

        nativeAdWidget = (AdMVNativeWidget) findViewById(R.id.nativeWidget);
        nativeAdWidget.setLoadAdListener(this);
        nativeAdWidget.setDefaultAdClickListener(this);
        // The location must be read from the intent before this method runs, which onCreate
        // ensures.
        nativeAdWidget.setAdLocation(adLocation);

        animImageView = (ImageView) findViewById(R.id.anim_imageview);
        animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.fotor_ads_animation);
        animDrawable.setOneShot(false);
        animImageView.setImageDrawable(animDrawable);

        // Starts the first load only after the listeners are attached, so the widget's load
        // callbacks reach this activity.
        reloadAd();
    }

    /**
     * Detaches the ad widget from whatever parent holds it and re-adds it to the container before
     * loading. A view that still has a parent cannot be added again, so the removal has to come
     * before addView.
     */
    private void reloadAd() {
        setState(0);
        ViewGroup adContainer = (ViewGroup) nativeAdWidget.getParent();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        adWidgetContainer.removeAllViews();
        adWidgetContainer.addView(nativeAdWidget);
        nativeAdWidget.loadAd();
    }

    // 0: loading, 1: loaded, 2: failed
    private void setState(int state) {
        int animState = View.INVISIBLE, adPanelState = View.INVISIBLE, refreshBtnState = View.INVISIBLE;
        if (currentState != state) {
            switch (state) {
                case 0:
                    animState = View.VISIBLE;
                    startAnimation();
                    break;
                case 1:
                    adPanelState = View.VISIBLE;
                    refreshBtnState = View.VISIBLE;
                    stopAnimation();
                    break;
                case 2:
                    adPanelState = View.VISIBLE;
                    refreshBtnState = View.INVISIBLE;
                    stopAnimation();
                    break;
            }
            animImageView.setVisibility(animState);
            adPanel.setVisibility(adPanelState);
            refreshButton.setVisibility(refreshBtnState);
            currentState = state;
        }
    }

    private void startAnimation() {
        // Both animation helpers check the running flag so repeated state changes do not restart
        // or re-stop the drawable.
        if (animDrawable != null && !animDrawable.isRunning()) {
            animDrawable.start();
        }
    }

    private void stopAnimation() {
        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
        }
    }

    @Override
    public void onAdLoaded(AdInfo ad) {
        setState(1);
        adData = ad;
    }

    @Override
    public void onAdClick(String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            try {
                Uri clickUri = Uri.parse(clickUrl);
                if ("http|https".contains(clickUri.getScheme())) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.caldebex.goart");
                    if (launchIntent != null) {
                        // FLAG_ACTIVITY_NEW_TASK starts the other app in its own task instead of
                        // stacking it on this dialog.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    } else {
                        JumpHelper.jump(this, clickUrl);
                    }
                } else {
                    JumpHelper.jump(this, "fotor://market/com.caldebex.goart");
                }
            } catch (Exception e) {
                JumpHelper.jump(this, "fotor://market/com.caldebex.goart");
            }
        }
    }

    @Override
    public void onAdLoadFailed(String errorCode) {
        setState(2);
        adData = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeDialog) {
            finish();
        } else if (id == R.id.ad_refresh_btn) {
            // reloadAd does not clear adData, so the check below uses whatever ad was stored
            // before the reload.
            reloadAd();
            if (nativeAdWidget != null && adData != null) {
                Analytics.logEvent("adv_multiple_change_click", nativeAdWidget.getAnalyticsSubKey(), adData.getAdId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fotor_native_ad_dialog_layout);
        // 1001 is used when the caller sends no location extra.
        adLocation = getIntent().getIntExtra("ad_location", 1001);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAdWidget != null) {
            nativeAdWidget.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (nativeAdWidget != null) {
            // Passes the default image background colour to the widget each time the activity
            // comes back to the foreground.
            nativeAdWidget.resume(getResources().getColor(R.color.fotor_ad_image_default_bg_color));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (nativeAdWidget != null) {
            nativeAdWidget.stop();
        }
    }
}
