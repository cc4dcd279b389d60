/*
 * Splash-screen native ad that loads an ad, fades it in and counts down a remotely configured
 * number of seconds on the skip button. The holder is created in bindViews and attached in
 * onActivityCreated, which also builds the countdown handler. onAdLoaded starts the countdown and
 * onAdFailed closes at once. When the count ends, the holder is handed to the host, and a reveal
 * animation moves the panel toward the ad button before dismissal. Skipping stops the count,
 * clears the host's holder and has onDestroy release this one.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.holder.AdHolder;
import com.caldebex.fotorsdk.ad.holder.NativeAdHolder;
import com.caldebex.fotorsdk.ad.model.AdItem;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfig;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.utils.AnimationListenerAdapter;
import com.caldebex.fotorsdk.widget.utils.CircleRadiusCalculator;

public class SplashAdFragment extends BaseAdFragment implements View.OnClickListener {
    private static final String TAG = "SplashAdFragment";
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG,
            FotorLoggerFactory.LoggerType.CONSOLE);

    private RelativeLayout nativeAdPanel;
    private View adContainer, adButtonPlaceholder;
    private FotorTextView skipButton;
    private final int reserved = 0;
    /**
     * Seconds left; each message 0 on the handler lowers it by one.
     */
    private long countdown;
    private Handler handler;
    private FrameLayout nativeAdContainer;
    private AdHolder adHolder;
    /**
     * Close action kept for onResume when the count ends while the fragment is not resumed.
     */
    private Runnable pendingAction;
    /**
     * onDestroy releases the holder only when this is true; otherwise the holder may live on with
     * the host.
     */
    private boolean skipped = false;

    /**
     * State 0 hides the container without animation. State 1 fades it in and makes it visible when
     * the animation starts. Other values do nothing.
     */
    private void setContainerState(int state) {
        switch (state) {
            case 0:
                adContainer.setVisibility(View.INVISIBLE);
                break;
            case 1:
                Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_in);
                showAnimation.setDuration(getResources().getInteger(R.integer.fotor_anim_medium_duration));
                showAnimation.setAnimationListener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                });
                adContainer.startAnimation(showAnimation);
                break;
        }
    }

    /**
     * Shows the current count and schedules the next tick one second later as message 0. The
     * handler either calls this again or ends the countdown, so the ticks chain one after another.
     */
    private void updateCountdown() {
        logger.debug("ad count down : " + countdown);
        skipButton.setText(getString(R.string.fotor_skip) + " " + getString(R.string.splash_ad_skip_second_text, countdown));
        handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    protected void bindViews(View contentView) {
        nativeAdPanel = (RelativeLayout) contentView.findViewById(R.id.nativeAdPannel);
        adContainer = contentView.findViewById(R.id.adContainer);

        adButtonPlaceholder = contentView.findViewById(R.id.ad_btn_placeholder);

        skipButton = (FotorTextView) contentView.findViewById(R.id.skipBtn);
        skipButton.setOnClickListener(this);

        nativeAdContainer = (FrameLayout) contentView.findViewById(R.id.native_ad_container);

        // The holder is created as soon as the views are bound, before onActivityCreated attaches
        // it to the container.
        adHolder = new NativeAdHolder(getActivity(), adLocation);
        adHolder.setCallback(this);
    }

    @Override
    public void onAdLoaded(AdItem itemModel) {
        if (getActivity() == null) {
            return;
        }
        logger.debug("load splash ad success!");
        setContainerState(1);
        updateCountdown();
    }

    /**
     * A failed load closes the splash at once, with no countdown.
     */
    @Override
    public void onAdFailed(String errorMsg) {
        logger.debug("load splash ad failure!");
        dismissAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fotor_native_splash_ad_layout;
    }

    @Override
    public void onCloseRequest() {
        dismissAd();
    }

    /**
     * On Lollipop and later, the panel's center moves onto the ad button's center while a circular
     * reveal shrinks the panel to radius zero. This runs over 500 ms, and then the panel is hidden
     * and dismissed. Older versions dismiss at once. Example: a panel centered at x 500 and a
     * button centered at x 300 give translationX from 0 to -200.
     */
    protected void revealAndDismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int centerX = (adButtonPlaceholder.getRight() - adButtonPlaceholder.getLeft()) / 2 + adButtonPlaceholder.getLeft();
            int centerY = (adButtonPlaceholder.getBottom() - adButtonPlaceholder.getTop()) / 2 + adButtonPlaceholder.getTop();

            int actualCenterX = (nativeAdPanel.getRight() - nativeAdPanel.getLeft()) / 2 + nativeAdPanel.getLeft();
            int actualCenterY = (nativeAdPanel.getBottom() - nativeAdPanel.getTop()) / 2 + nativeAdPanel.getTop();

            PointF start = new PointF(nativeAdPanel.getLeft(), nativeAdPanel.getTop());
            PointF end = new PointF(actualCenterX, actualCenterY);
            // The starting radius is derived by CircleRadiusCalculator from the panel's top-left
            // corner and its center, both in parent coordinates.
            CircleRadiusCalculator calculator = new CircleRadiusCalculator(start, end);
            float radius = calculator.getRadius();

            ObjectAnimator translateX = ObjectAnimator.ofFloat(nativeAdPanel, "translationX", 0, centerX - actualCenterX);
            ObjectAnimator translateY = ObjectAnimator.ofFloat(nativeAdPanel, "translationY", 0, centerY - actualCenterY);

            // The reveal center uses the panel's own coordinates (half its width and height),
            // while the translations above use parent coordinates.
            Animator animator = ViewAnimationUtils.createCircularReveal(nativeAdPanel, nativeAdPanel.getWidth() / 2, nativeAdPanel.getHeight() / 2, radius, 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new FastOutLinearInInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    nativeAdPanel.setVisibility(View.INVISIBLE);
                    dismissAd();
                }
            });
            animatorSet.playTogether(animator, translateX, translateY);
            animatorSet.start();
        } else {
            dismissAd();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The countdown length is read from remote config each time the activity is created.
        countdown = RemoteConfig.getInstance().getSplashCountdown();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    countdown -= 1;
                    // Example: a countdown of 3 shows 3 when the ad loads, then ticks to 2 and 1.
                    // The tick that reaches 0 ends the countdown.
                    if (countdown <= 0L) {
                        logger.debug("Ad count down is end. close ad page!");
                        // Hands the holder to the host with its callback cleared so the ad can be
                        // reused. skipped stays false, so onDestroy does not release it.
                        if (adListener != null) {
                            adHolder.setCallback(null);
                            adListener.setAdHolder(adHolder);
                        }
                        skipButton.setText(getString(R.string.fotor_skip) + " " + getString(R.string.splash_ad_skip_second_text, countdown));

                        // run the close animation now, or once the fragment is resumed again
                        pendingAction = new Runnable() {
                            @Override
                            public void run() {
                                revealAndDismiss();
                            }
                        };
                        if (isResumed()) {
                            pendingAction.run();
                            pendingAction = null;
                        }
                    } else {
                        updateCountdown();
                    }
                }
            }
        };
        // The container stays hidden until onAdLoaded fades it in.
        setContainerState(0);
        adHolder.attachTo(nativeAdContainer);
    }

    @Override
    public void onClick(View v) {
        // Skipping cancels the pending tick and clears the host's holder, so this ad is not reused
        // and is released in onDestroy.
        if (v == skipButton) {
            logger.debug("Skip button is clicked!");
            skipped = true;
            handler.removeMessages(0);
            if (adListener != null) {
                adListener.setAdHolder(null);
            }
            dismissAd();
        }
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Unlike the base class, the splash has no enter animation; only the fade-out on exit is
        // kept.
        if (enter) {
            return null;
        } else {
            return AnimationUtils.loadAnimation(getContext(), R.anim.fotor_native_ad_fade_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.debug("SplashAdFragment onDestory.");
        // Stopping the ticks here keeps the handler from touching views after destruction.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
        View adView = adHolder != null ? adHolder.getAdView() : null;
        // Empties the ad view's parent container, then clears the holder's callback.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeAllViews();
        }
        if (adHolder != null) {
            adHolder.setCallback(null);
        }
        if (adHolder != null && skipped) {
            adHolder.release();
        }
        adHolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHolder != null) {
            adHolder.setPlaceholderColor(getResources().getColor(R.color.fotor_ad_image_default_bg_color));
        }
        // Runs the close action deferred because the countdown ended while the fragment was not
        // resumed.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (adHolder != null) {
            // The holder is paused whenever the fragment stops.
            adHolder.pause();
        }
    }
}
