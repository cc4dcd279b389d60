/*
 * Shows a Facebook native ad in a frame: init wires a NativeAdLoader to adListener, and each
 * loaded ad goes to bindAd, which fills an inflated layout with the icon, title, body, cover
 * media, call-to-action text and AdChoices badge. The layout and the badge are created once and
 * reused on later loads, while load errors and clicks are ignored.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.NativeAdLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FadeInRoundBmDisplayer;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

@Deprecated
public class AdFBNativeWidget extends FrameLayout {

    private NativeAdLoader adLoader;
    private DisplayImageOptions displayOptions;
    private AdChoicesView adChoicesView;

    public AdFBNativeWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from the constructor; adListener is already set here because field initializers run
     * before the constructor body that follows super.
     */
    private void init() {
        Context context = getContext();
        final int duration = context.getResources().getInteger(R.integer.fotor_anim_short_duration);
        final int radius = getResources().getDimensionPixelSize(R.dimen.fotor_ad_radius);
        displayOptions = new DisplayImageOptions.Builder()
                .a(true).c(true)
                .displayer(new FadeInRoundBmDisplayer(radius, duration, 0, true, true, false))
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        adLoader = new NativeAdLoader(getContext());
        adLoader.setAdListener(adListener);
    }

    private AdListener adListener = new AdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            NativeAd nativeAd = adLoader.getNativeAd();
            bindAd(nativeAd);
        }

        @Override
        public void onAdClicked(Ad ad) {

        }
    };


    private void bindAd(NativeAd nativeAd) {
        // Clears any views this ad was registered with before the widget registers again below.
        nativeAd.unregisterView();
        // Inflated once with attachToRoot false so this frame adds it itself, and later binds
        // reuse the same child views.
        if(getChildCount() == 0) {
            View adContentView = LayoutInflater.from(getContext()).inflate(R.layout.fotor_ad_common_layout, this, false);
            this.addView(adContentView);
        }
        ImageLoader loader = ImageLoader.getInstance();

        ImageView adIconImage = (ImageView) findViewById(R.id.fotor_ad_icon);
        NativeAd.Image facebookAdIcon = nativeAd.getAdIcon();
        // Without an icon, the image view keeps whatever it showed before.
        if(facebookAdIcon != null) {
            String adIconUrl = facebookAdIcon.getUrl();
            loader.displayImage(adIconUrl, adIconImage, displayOptions);
        }

        TextView adTitle = (TextView) findViewById(R.id.fotor_ad_headline);
        adTitle.setText(nativeAd.getAdTitle());
        TextView adBody = (TextView)findViewById(R.id.fotor_ad_body);
        adBody.setText(nativeAd.getAdBody());

        ImageView adImageView = (ImageView) findViewById(R.id.fotor_ad_image);
        // Only the media view shows the cover, so the plain image slot stays hidden.
        adImageView.setVisibility(GONE);

        MediaView facebookMediaView = (MediaView) findViewById(R.id.fotor_ad_fb_media);
        NativeAd.Image facebookAdImage = nativeAd.getAdCoverImage();
        if(facebookAdImage != null) {
            int adImageWidth = facebookAdImage.getWidth();
            int adImageHeight = facebookAdImage.getHeight();
            ViewGroup.LayoutParams layoutParams = facebookMediaView.getLayoutParams();
            int maxHeight = (int)(DeviceUtils.getScreenHeight() * 0.3591549295774648);
            // Scales the cover to the widget width and caps it: width 1080 and a 1200x628 cover
            // give 565, below the cap of 689 on a 1920-pixel-high screen. Before layout, getWidth
            // is 0, which gives a height of 0.
            layoutParams.height = Math.min((int)(getWidth() / (double)adImageWidth * adImageHeight), maxHeight);
            facebookMediaView.setLayoutParams(layoutParams);
            facebookMediaView.setVisibility(VISIBLE);
            facebookMediaView.setNativeAd(nativeAd);
        }

        FotorTextButton actionButton = (FotorTextButton)findViewById(R.id.fotor_ad_call_to_action);
        actionButton.setText(nativeAd.getAdCallToAction());

        // Registers the whole frame, so the ad's click handling covers it and its children.
        nativeAd.registerViewForInteraction(this);

        FrameLayout adChoicesContainer = (FrameLayout) findViewById(R.id.fotor_adchoice_container);
        // Built once with the first ad and reused for later ones.
        if(adChoicesView == null) {
            adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        }
        // Emptying the container first detaches the reused badge, since addView rejects a child
        // that still has a parent.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView);
    }
}
