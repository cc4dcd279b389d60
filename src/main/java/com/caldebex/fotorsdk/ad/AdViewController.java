/*
 * Shows one native ad placement inside a container. Construction adds a looping Lottie loading
 * animation. startLoading either binds an ad already cached by FotorAdManager, or registers as an
 * observer, asks for the placement to be loaded and starts a 15-second timeout. Whichever arrives
 * first, onAdCached for this placement or the timeout's DefaultNativeAd, goes through bindAd, and
 * the bound flag lets that run only once. bindAd inflates the admob or fotor layout by ad type,
 * fills the shared view fields, swaps the loading animation for the ad view and logs a view event;
 * destroy cancels the timeout, releases the ad and view, clears the container and unregisters the
 * observer.
 */
package com.caldebex.fotorsdk.ad;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.admob.AdManager;
import com.caldebex.fotorsdk.ad.admob.AdItem;
import com.caldebex.fotorsdk.ad.admob.AdmobNativeAd;
import com.caldebex.fotorsdk.ad.admob.DefaultNativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * 显示和管理广告View
 */
public class AdViewController implements AdManager.AdCacheListener {

    private String adPlacement;
    private ViewGroup container;
    private AdItem adData;
    private UnifiedNativeAdView nativeAdView;
    private TextView headlineView;
    private TextView bodyView;
    private Button ctaButton;
    private ImageView iconView;

    private Handler timeoutHandler;

    /**
     * Set by the first bindAd call and never cleared, so a cache callback arriving after the
     * timeout fallback, or the other way round, is ignored.
     */
    private boolean bound = false;

    private final LottieAnimationView loadingAnimation;

    public AdViewController(ViewGroup container, String adPlacement) {
        this.container = container;
        this.adPlacement = adPlacement;
        // The only message posted is the what-10 timeout from startLoading; handling it binds a
        // DefaultNativeAd so the slot is filled when no real ad arrives in time.
        this.timeoutHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                bindAd(new DefaultNativeAd());
                return false;
            }
        });

        loadingAnimation = new LottieAnimationView(container.getContext());
        loadingAnimation.setAnimation("ad/home/lottie_ad_dlg_loading.json");
        // A repeat count of -1 loops the animation until bindAd cancels it.
        loadingAnimation.setRepeatCount(-1);
        FrameLayout.LayoutParams loadingLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingLp.gravity = Gravity.CENTER;
        container.addView(loadingAnimation, loadingLp);
    }

    private void inflateNativeAd(LayoutInflater inflater) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                .inflate(R.layout.fotor_native_ad_admob, container, false);

        bindNativeViews(adView);

        MediaView mediaView = adView.findViewById(R.id.fotor_native_ad_media);
        adView.setMediaView(mediaView);

        // The cast relies on bindAd calling this only for type-2 items, which it treats as
        // AdmobNativeAd.
        adView.setNativeAd(((AdmobNativeAd) adData).getNativeAd());

        nativeAdView = adView;
    }

    private void bindAd(final AdItem adItem) {
        if (bound) {
            // 防止重复绑定多次
            return;
        } else {
            bound = true;
        }
        this.adData = adItem;
        adItem.setShown(true);
        // Cancels the pending timeout once a real ad is bound; when the timeout itself led here
        // there is nothing left to remove.
        timeoutHandler.removeMessages(10);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Type 2 gets the admob layout with a MediaView; every other type, including 3 for fotor
        // ads, gets the fotor layout with a banner image.
        if (adItem.getAdType() == 2) {
            inflateNativeAd(inflater);
        } else {
            inflateFotorAd(inflater);
        }

        // These fields are assigned by bindNativeViews inside the inflate call just above, so
        // inflating must come before this.
        headlineView.setText(adItem.getHeader());
        bodyView.setText(adItem.getContent());
        ctaButton.setText(adData.getButtonText());

        if (adData.getIcon() != null) {
            iconView.setImageDrawable(adData.getIcon());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            iconView.setVisibility(View.INVISIBLE);
        }
        if(loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
        // Clears the loading animation out of the container before the ad view takes its place.
        container.removeAllViewsInLayout();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        container.addView(nativeAdView, lp);

        String adName = "";
        String adPlatform = "admob";
        int adType = adItem.getAdType();
        // Type 3 is logged as platform "fotor" with an empty name; any other type is logged as
        // "admob" with the mediation adapter class name when one is present.
        if(adType == 3) {
            adPlatform = "fotor";
        } else {
            String nativeAdName = adItem.getNativeAd().getMediationAdapterClassName();
            if(nativeAdName != null) {
                adName = nativeAdName;
            }
        }
        FotorAdManager.getInstance().logAppsflyerAdEvent("af_ad_view", adPlatform, adPlacement, "native");
        FotorAdManager.getInstance().logAdView("native", adItem.getAdType(), adName, adPlacement);
    }

    /**
     * Stores the looked-up views in the shared fields that bindAd then fills, and registers them
     * with the ad view; both inflate methods call this.
     */
    private void bindNativeViews(UnifiedNativeAdView adView) {

        headlineView = adView.findViewById(R.id.fotor_native_ad_headline);
        bodyView = adView.findViewById(R.id.fotor_native_ad_body);
        ctaButton = adView.findViewById(R.id.fotor_ad_call_to_action);
        iconView = adView.findViewById(R.id.fotor_native_ad_icon);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setIconView(iconView);
        adView.setCallToActionView(ctaButton);


    }

    private void inflateFotorAd(LayoutInflater inflater) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater
                .inflate(R.layout.fotor_native_ad_fotor, container, false);
        bindNativeViews(adView);
        ImageView imageView = adView.findViewById(R.id.fotor_native_ad_image);
        adView.setImageView(imageView);
        // Without a banner drawable, a bundled placeholder image is shown instead.
        if(adData.getBanner() == null) {
            imageView.setImageResource(R.drawable.fotor_ad_edit_add_banners_goart);
        } else {
            imageView.setImageDrawable(adData.getBanner());
        }
        nativeAdView = adView;
        // Fotor ads handle clicks here: the item's click action runs if it has one, then the click
        // is logged with type 3 and platform "fotor".
        ctaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable clickAction = adData.getClickAction();
                if(clickAction != null) {
                    clickAction.run();
                }
                FotorAdManager.getInstance().logAppsflyerAdEvent("af_ad_click", "fotor", adPlacement, "native");
                FotorAdManager.getInstance().logAdClick("native",
                        3, "fotor", adPlacement);
            }
        });
    }


    /**
     * Works before any ad is bound, since adData and nativeAdView are null-checked.
     */
    public void destroy() {
        timeoutHandler.removeMessages(10);
        if (adData != null) {
            adData.destroy();
        }

        if(nativeAdView != null) {
            nativeAdView.destroy();
        }
        container.removeAllViews();

        FotorAdManager.getInstance().removeObserver(this);
    }

    @Override
    public void onAdCached(String adId, AdItem adItem) {
        // Cache events may be for any placement; only the one matching this controller's placement
        // is bound.
        if (TextUtils.equals(adId, adPlacement)) {
            bindAd(adItem);
        }
    }

    public void startLoading() {
        if(loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
        // A cached ad is bound at once; the observer, cache load and timeout are set up only when
        // nothing is cached yet.
        if (FotorAdManager.getInstance().hasCachedAd(adPlacement)) {
            bindAd(FotorAdManager.getInstance().getAdmobAd(adPlacement));
        } else {

            FotorAdManager.getInstance().addObserver(this);
            FotorAdManager.getInstance().loadAdFromCache(adPlacement);
            // 15 * 1000 ms gives the cache 15 seconds before the default ad is bound.
            timeoutHandler.sendEmptyMessageDelayed(10, 15 * 1000);
        }
    }
}
