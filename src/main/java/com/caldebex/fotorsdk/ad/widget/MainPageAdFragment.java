/*
 * Main-page native ad overlay with three views: a loading animation, the ad with a refresh button,
 * or the ad panel alone after a failure. It either takes over a holder the host already keeps or
 * creates its own and attaches it to the container. The holder's onAdLoaded and onAdFailed
 * callbacks drive setState, and refresh reloads the ad and logs an analytics event. The holder it
 * binds is released on destroy.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.holder.AdHolder;
import com.caldebex.fotorsdk.ad.holder.NativeAdHolder;
import com.caldebex.fotorsdk.ad.model.AdItem;

public class MainPageAdFragment extends BaseAdFragment implements View.OnClickListener {

    private View adPanel, closeButton;
    private View refreshButton;
    private LottieAnimationView animationView;
    private FrameLayout adContainer;
    private AdHolder adHolder;
    /**
     * Values used: 0 loading, 1 loaded, 2 failed. The start value -1 matches none of them, so the
     * first setState call always applies.
     */
    private int state = -1;
    /**
     * Set once this fragment has a holder, so loadAd creates a holder only the first time and
     * reuses it on refresh.
     */
    private boolean loaded = false;
    private AdItem adModel;

    /**
     * Repeated states are ignored. Each call starts with all three views invisible and turns on
     * only those for the new state: state 1 shows the panel and the refresh button, while state 2
     * shows the panel without the refresh button.
     */
    private void setState(int state) {
        if (this.state == state) {
            return;
        }
        int animationViewVisibility = View.INVISIBLE;
        int adPanelVisibility = View.INVISIBLE;
        int refreshVisibility = View.INVISIBLE;
        switch (state) {
            case 0:
                animationViewVisibility = View.VISIBLE;
                playAnimation();
                break;
            case 1:
                pauseAnimation();
                adPanelVisibility = View.VISIBLE;
                refreshVisibility = View.VISIBLE;
                break;
            case 2:
                pauseAnimation();
                adPanelVisibility = View.VISIBLE;
                break;
        }
        animationView.setVisibility(animationViewVisibility);
        adPanel.setVisibility(adPanelVisibility);
        refreshButton.setVisibility(refreshVisibility);
        this.state = state;
    }

    private void bindHolder(AdHolder holder) {
        // A null holder means a fresh NativeAdHolder is created for this fragment's ad location.
        if (holder == null) {
            holder = new NativeAdHolder(getActivity(), adLocation);
        }
        adHolder = holder;
        adHolder.setCallback(this);
    }

    private void loadAd() {
        if (!loaded) {
            bindHolder(null);
            loaded = true;
        }
        setState(0);
        // If the host still keeps a holder, its ad view is detached from any parent before this
        // fragment's holder is attached to the container.
        if (adListener.getAdHolder() != null) {
            View adView = adListener.getAdHolder().getAdView();
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        adHolder.attachTo(adContainer);
    }

    private void playAnimation() {
        if (animationView != null && !animationView.d()) {
            animationView.b();
        }
    }

    private void pauseAnimation() {
        if (animationView != null && animationView.d()) {
            animationView.e();
        }
    }

    @Override
    protected void bindViews(View contentView) {
        adPanel = contentView.findViewById(R.id.ad_panel);

        closeButton = contentView.findViewById(R.id.closeDialog);
        closeButton.setOnClickListener(this);

        refreshButton = contentView.findViewById(R.id.ad_refresh_btn);
        refreshButton.setOnClickListener(this);

        animationView = (LottieAnimationView) contentView.findViewById(R.id.anim_view);
        adContainer = (FrameLayout) contentView.findViewById(R.id.native_ad_container);
    }

    @Override
    public void onAdLoaded(AdItem itemModel) {
        // Callbacks can arrive after the fragment has lost its activity, and they are ignored
        // then.
        if (getActivity() == null) {
            return;
        }
        setState(1);
        adModel = itemModel;
    }

    @Override
    public void onAdFailed(String errorMsg) {
        if (getActivity() == null) {
            return;
        }
        setState(2);
        adModel = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fotor_native_main_page_ad_layout;
    }

    @Override
    public void onCloseRequest() {
        dismissAd();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Takes over the host's holder. It binds the holder as its own, shows it as loaded without
        // reloading, and moves its ad view into the container. It then clears the holder from the
        // host so the holder is not taken over twice.
        if (adListener != null && adListener.getAdHolder() != null) {
            bindHolder(adListener.getAdHolder());
            loaded = true;
            setState(1);
            AdHolder holder = adListener.getAdHolder();
            View adView = holder.getAdView();
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            adContainer.removeAllViews();
            adContainer.addView(adView);
            adListener.setAdHolder(null);
        } else {
            loadAd();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismissAd();
        } else if (v == refreshButton) {
            loadAd();
            // adModel is null after a failure or before any load. loadAd does not clear it, so the
            // event carries the ad id shown before the refresh.
            if (adHolder != null && adModel != null) {
                Analytics.logEvent("adv_multiple_change_click", adHolder.getAdSource(), adModel.getAdId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the holder and clears its callback, so the holder no longer points at this
        // destroyed fragment.
        if (adHolder != null) {
            adHolder.release();
            adHolder.setCallback(null);
            adHolder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHolder != null) {
            // The placeholder colour is set again each time the fragment resumes.
            adHolder.setPlaceholderColor(getResources().getColor(R.color.fotor_ad_image_default_bg_color));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adHolder != null) {
            // The holder is paused whenever the fragment stops, and it is not resumed here.
            adHolder.pause();
        }
    }
}
