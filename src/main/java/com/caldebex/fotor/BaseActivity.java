package com.caldebex.fotor;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.caldebex.fotorsdk.FotorBaseActivity;
import com.tradplus.ads.AnalyticsHelper;

import java.util.Collections;
import java.util.Map;

/**
 * Base of the app's own screens: the SDK base activity plus the app's event tracking, action bar
 * and system bar helpers that its screens and their fragments call.
 */
public class BaseActivity extends FotorBaseActivity {

    /** The orientation last seen, so a configuration change can tell a rotation. */
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != lastOrientation) {
            int oldOrientation = lastOrientation;
            lastOrientation = newConfig.orientation;
            onOrientationChanged(oldOrientation, newConfig.orientation);
        }
    }

    /**
     * Called when the screen turns (the activity handles orientation changes itself); does
     * nothing here.
     */
    protected void onOrientationChanged(int oldOrientation, int orientation) {
    }

    public void trackEvent(String event) {
        AnalyticsHelper.logEvent(this, event);
    }

    public void trackEvent(String event, String key, String value) {
        AnalyticsHelper.logEventWithParams(this, event, Collections.singletonMap(key, value));
    }

    public void trackEvent(String event, Map<String, String> params) {
        AnalyticsHelper.logEventWithParams(this, event, params);
    }

    public void trackEventWithParam(String event, String key, String value) {
        trackEvent(event, key, value);
    }

    public void trackEventWithParams(String event, Map<String, String> params) {
        trackEvent(event, params);
    }

    public void logEvent(String event) {
        trackEvent(event);
    }

    public void logEvent(String event, String value) {
        trackEvent(event, event, value);
    }

    public void logEvent(String event, String key, String value) {
        trackEvent(event, key, value);
    }

    public void logEventWithParams(String event, Map<String, String> params) {
        trackEvent(event, params);
    }

    public void setToolbarTitle(CharSequence title) {
        setTitle(title);
    }

    public void setActionBarTitle(CharSequence title) {
        setTitle(title);
    }

    /**
     * Shows the view at the right end of the action bar, if the screen has one.
     */
    public void addActionBarRightPanel(View view) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && actionBar.getCustomView() instanceof FrameLayout) {
            // the bar's back button and title (FotorBaseActivity's container) stay: the panel joins them at its end
            ((FrameLayout) actionBar.getCustomView()).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        } else if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public void addActionBarView(View view) {
        addActionBarRightPanel(view);
    }

    public void setActionBarCustomView(View view) {
        addActionBarRightPanel(view);
    }

    /**
     * Hides the status and navigation bars; a swipe shows them for a while.
     */
    public void goImmersiveMode() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public void restoreSysUI() {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).show(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Applies the given View.SYSTEM_UI_FLAG_* flags to the window's decor view.
     */
    public void updateSystemUI(int flags) {
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Pads the view's top by the status bar height, so it sits below the bar.
     */
    public void applyFitSystemWindow(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
