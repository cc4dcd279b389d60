/*
 * Shows one native ad inside a frame, picking one of three inflated layouts from the ad's layout
 * type and filling it from an AdInfo delivered by an AdLoader. The host calls setAdLocation, which
 * fetches the loader for that location and attaches the load and dialog listeners, then loadAd,
 * which sets a flag that the next onLayout turns into one loader request. The loader's result
 * comes back through adListener: a loaded ad is rendered by the common, app install or content
 * path and logged as shown, while a failure swaps in a bundled default ad whose button reports a
 * fixed link to the click listener. For AppLovin ads the common layout also drives a muted inline
 * video through the loader's video callbacks.
 */
package com.caldebex.fotorsdk.ad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.caldebex.fotorsdk.Analytics;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.ad.AdManager;
import com.caldebex.fotorsdk.ad.applovin.AppLovinVideoListener;
import com.caldebex.fotorsdk.ad.applovin.model.AppLovinAdInfo;
import com.caldebex.fotorsdk.ad.loader.AdDialogListener;
import com.caldebex.fotorsdk.ad.loader.AdLoadListener;
import com.caldebex.fotorsdk.ad.loader.AdLoader;
import com.caldebex.fotorsdk.ad.loader.VideoAdLoader;
import com.caldebex.fotorsdk.ad.model.AdInfo;
import com.caldebex.fotorsdk.ad.model.AdType;
import com.caldebex.fotorsdk.ad.model.LayoutType;
import com.caldebex.fotorsdk.ad.utils.AdUtils;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad widget showing a Facebook, AppLovin, AdMob or common ad, or a default ad when loading fails.
 */
@Deprecated
public class AdMVNativeWidget extends FrameLayout implements View.OnClickListener {

    private static final String TAG = AdMVNativeWidget.class.getSimpleName();
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Host callback told of each load result after the widget has rendered it; destroy clears it.
     */
    private LoadAdListener loadAdListener;
    /**
     * Receives the default ad's link when its button is tapped; while null, the tap is dropped.
     */
    private DefaultAdClickListener defaultAdClickListener;


    /**
     * Mirrors the loader's result to the host; both calls arrive after the widget has already
     * shown the ad or the default ad.
     */
    public interface LoadAdListener {
        void onAdLoaded(AdInfo adInfo);

        void onAdLoadFailed(String error);
    }

    public interface DefaultAdClickListener {
        void onAdClick(String url);
    }

    public void setLoadAdListener(LoadAdListener l) {
        this.loadAdListener = l;
    }

    public void setDefaultAdClickListener(DefaultAdClickListener l) {
        this.defaultAdClickListener = l;
    }

    /** Asks for an ad: the next layout pass hands the request to the loader (see onLayout). */
    public void loadAd() {
        // Several calls before the next layout pass still lead to a single loader request, since
        // onLayout clears the flag after one call.
        pendingShow = true;
        requestLayout();
    }

    /** The host resumes: the media view gets its placeholder colour back. */
    public void resume(int placeholderColor) {
        // Touches only the media view from the last common layout binding; while an AdMob layout
        // is showing, that view is not attached.
        fbMediaView.setBackgroundColor(placeholderColor);
    }

    /** The host stops: a playing video ad pauses. */
    public void stop() {
        // videoView belongs to the common layout; pausing keeps the position, so a later start
        // resumes from it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /** The host is gone: a load that ends later reaches no listener. */
    public void destroy() {
        // The loader still holds adListener, so a late result is still rendered inside this
        // widget; only the host callbacks are dropped.
        loadAdListener = null;
        defaultAdClickListener = null;
    }

    /**
     * Display options for the icon and the main image, built once in initAttributes and passed to
     * every ImageLoader call.
     */
    private DisplayImageOptions iconOptions;
    private DisplayImageOptions imageOptions;

    /**
     * Common views
     */
    private LayoutType layoutType = null;
    /**
     * These views come from the common layout and bindViews reassigns them each time it inflates;
     * the AdMob layouts keep theirs in contentAdView and appInstallAdView. layoutType above is
     * null until the first render, names the layout currently inflated and decides whether a
     * render must inflate anew.
     */
    private TextView identifyView;
    private ImageView iconView;
    private TextView headlineView;
    private TextView bodyView;
    private ImageView imageView;
    private MediaView fbMediaView;
    private Button ctaButton;
    private FrameLayout adChoicesContainer;
    private VideoView videoView;
    private RelativeLayout operationPanel;
    private ImageButton soundButton;
    private ImageButton playButton;
    /**
     * Set by bindAd from the last loaded ad; renderCommon branches on it for the media, the click
     * targets and the AdChoices badge.
     */
    private AdType adType = null;
    /**
     * True until the first buffering update that finds the video playing; that update swaps the
     * still image for the video once per prepare.
     */
    private boolean firstPlayPending = true;
    /**
     * Tracks the volume state that the sound button toggles; set to true when playback starts at
     * zero volume.
     */
    private boolean videoMuted;
    /**
     * Set by loadAd and cleared by onLayout after it hands the request to the loader.
     */
    private boolean pendingShow = false;
    private NativeContentAdView contentAdView;
    private NativeAppInstallAdView appInstallAdView;
    /**
     * Link passed to DefaultAdClickListener; only showDefaultAd sets it, so it is null until a
     * load has failed.
     */
    private String defaultAdUrl;

    /**
     * Null until setAdLocation; onLayout throws while it is null.
     */
    private AdLoader adLoader;
    /**
     * Location code given to setAdLocation; it selects the analytics sub key and, for 1005, leaves
     * the Facebook media view out of the clickable views.
     */
    private int adLocation;

    /**
     * Defaults that initAttributes overwrites with the XML attribute values, or with the same
     * resources when an attribute is absent.
     */
    private int commonLayoutRes = R.layout.fotor_share_ad_layout;
    private int contentLayoutRes = R.layout.fotor_share_ad_admob_content_layout;
    private int appInstallLayoutRes = R.layout.fotor_share_ad_admob_app_install_layout;

    public AdMVNativeWidget(Context context) {
        this(context, null);
    }

    public AdMVNativeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdMVNativeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers, including the dialog listener's progress dialog, run after super and
        // before initAttributes, so getContext is usable in both.
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // The default style resource is always 0 here, so only the XML attributes and the default
        // style attribute are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdMVNativeWidget, defStyle, defStyleRes);
        commonLayoutRes = a.getResourceId(R.styleable.AdMVNativeWidget_layout, R.layout.fotor_share_ad_layout);
        contentLayoutRes = a.getResourceId(R.styleable.AdMVNativeWidget_admob_content_layout, R.layout.fotor_share_ad_admob_content_layout);
        appInstallLayoutRes = a.getResourceId(R.styleable.AdMVNativeWidget_admob_app_install_layout, R.layout.fotor_share_ad_admob_app_install_layout);

        // The TypedArray must be recycled once read; nothing below reads it again.
        a.recycle();
        iconOptions = AdUtils.getIconOptions(context);
        imageOptions = AdUtils.getImageOptions();
        // Inflating here makes the common views non-null from construction, but layoutType stays
        // null, so the first common ad inflates the layout once more.
        bindViews();
    }

    public void setAdLocation(int location) {
        adLocation = location;
        // The loader comes from the AdManager singleton for this location; calling again swaps in
        // another loader and attaches the same listeners to it.
        adLoader = AdManager.getInstance(getContext()).getAdLoader(getContext(), location);
        // These listeners route results back to bindAd and showDefaultAd and drive the progress
        // dialog.
        adLoader.setAdListener(adListener);
        adLoader.setDialogListener(dialogListener);
    }

    /**
     * A precondition for every layout pass, not just for loadAd: a widget laid out before
     * setAdLocation throws.
     */
    private void checkAdLocation() {
        if (adLoader == null) {
            throw new IllegalStateException("You must call setAdLocation first!!!");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout, so setAdLocation must come before the view is first laid out.
        checkAdLocation();
        if (pendingShow) {
            adLoader.loadAd();
            // Cleared after the request so later layout passes, such as those caused by rendering
            // the ad, do not load again.
            pendingShow = false;
        }
    }

    private void bindViews() {
        View v;
        // Drops whichever layout was shown, an AdMob one included, before inflating the common
        // one.
        removeAllViews();
        // This frame is passed as parent only for the layout params; the root is then added
        // explicitly as the single child.
        v = LayoutInflater.from(getContext()).inflate(commonLayoutRes, this, false);
        addView(v);

        identifyView = (TextView) findViewById(R.id.fotor_ad_identify);
        iconView = (ImageView) findViewById(R.id.fotor_ad_icon);
        headlineView = (TextView) findViewById(R.id.fotor_ad_headline);
        bodyView = (TextView) findViewById(R.id.fotor_ad_body);
        imageView = (ImageView) findViewById(R.id.fotor_ad_image);
        fbMediaView = (MediaView) findViewById(R.id.fotor_ad_fb_media);
        // Placeholder background from resources until an ad fills the media view; resume sets it
        // again with a colour from the host.
        fbMediaView.setBackgroundColor(getResources().getColor(R.color.fotor_ad_image_default_bg_color));
        ctaButton = (Button) findViewById(R.id.fotor_ad_call_to_action);
        adChoicesContainer = (FrameLayout) findViewById(R.id.fotor_adchoice_container);

        videoView = (VideoView) findViewById(R.id.fotor_ad_video);
        playButton = (ImageButton) findViewById(R.id.fotor_ad_video_play);
        soundButton = (ImageButton) findViewById(R.id.fotor_ad_video_sound);
        operationPanel = (RelativeLayout) findViewById(R.id.fotor_ad_operater_pannel);
    }

    private void bindAd(AdInfo adInfo) {
        // The layout type chooses among the three layouts, while the ad type picks the branch
        // inside the common layout.
        LayoutType layoutType = adInfo.getLayoutType();
        adType = adInfo.getAdType();

        renderLayout(adInfo, layoutType);
    }

    private void renderLayout(AdInfo adInfo, LayoutType type) {

        // A null layout type renders nothing, leaves the previous ad on screen and logs no show.
        if (type != null) {
            switch (type) {
                case COMMON:
                    renderCommon(adInfo, type);
                    break;
                case ADMOB_APP_INSTALL:
                    renderAppInstall(adInfo, type);
                    break;
                case ADMOB_CONTENT:
                    renderContent(adInfo, type);
                    break;
            }
            // Recorded after rendering so the next ad of the same type refills the existing views
            // instead of inflating again.
            layoutType = type;
        }

    }

    private void renderCommon(AdInfo adInfo, LayoutType type) {
        // layoutType still holds the previously rendered type here, since renderLayout updates it
        // only afterwards.
        if (type != layoutType) {
            bindViews();
        }
        // Resets visibility that an earlier ad's branch may have hidden; each branch below then
        // hides what it does not use.
        identifyView.setVisibility(VISIBLE);
        ctaButton.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        videoView.setVisibility(VISIBLE);

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(adInfo.getIconUrl(), iconView, iconOptions);
        headlineView.setText(adInfo.getHeadline());
        bodyView.setText(adInfo.getBody());
        ctaButton.setText(adInfo.getCtaText());

        if (adType == AdType.FACEBOOK) {
            NativeAd fbAd = adInfo.getFacebookAd();
            NativeAd.Image cover = fbAd.getAdCoverImage();
            // Without a cover image the media view is neither sized nor shown nor registered with
            // the ad, and the visibilities set above stay.
            if (cover != null) {
                int w = cover.getWidth();
                int h = cover.getHeight();
                // The height follows the cover's aspect ratio at the widget's width; see
                // resizeToAspect.
                resizeToAspect(fbMediaView, w, h);
                imageView.setVisibility(GONE);

                // fb media should not show video icon.
                operationPanel.setVisibility(GONE);
                videoView.setVisibility(GONE);

                fbMediaView.setVisibility(VISIBLE);

                // Hands the whole widget and the media view to the Facebook ad for interaction.
                fbAd.registerViewForInteraction(this, fbMediaView);
            }
            List<View> clickableViews = new ArrayList<>();
            // For location 1005 only the call to action button is passed to the loader as
            // clickable.
            if(adLocation != 1005)
                clickableViews.add(fbMediaView);
            clickableViews.add(ctaButton);
            adLoader.registerViews(this, clickableViews);
        } else if (adType == AdType.APPLOVIN) {
            // The cast assumes the AppLovin info of an AppLovin ad is an AppLovinAdInfo.
            AppLovinAdInfo alAdInfo = (AppLovinAdInfo) adInfo.getAppLovinInfo();
            LOGGER.info("AppLovin is video ad : " + alAdInfo.getVideoUrl());
            imageView.setVisibility(VISIBLE);
            fbMediaView.setVisibility(GONE);

            // The still image shows first and stays if the video never plays or fails.
            imageLoader.displayImage(adInfo.getImageUrl(), imageView, imageOptions);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(ctaButton);
            clickableViews.add(imageView);
            clickableViews.add(videoView);
            // Video callbacks exist only on a VideoAdLoader; with any other loader the AppLovin ad
            // stays a still image.
            if (adLoader instanceof VideoAdLoader) {
                ((VideoAdLoader) adLoader).setVideoListener(new AppLovinVideoListener() {
                    @Override
                    public void onError(VideoView view) {
                        // On a video error the view falls back to the still image and hides the
                        // media view and the controls.
                        videoView.setVisibility(GONE);
                        fbMediaView.setVisibility(GONE);
                        operationPanel.setVisibility(GONE);
                        imageView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onPrepared(final VideoView videoView, final MediaPlayer mediaPlayer) {
                        // Reset on each prepare so the swap to video runs again for a new video.
                        firstPlayPending = true;
                        // Playback starts muted; videoMuted is set to match below, and the sound
                        // button starts in its off state.
                        mediaPlayer.setVolume(0f, 0f);
                        videoView.start();
                        // The swap waits for a buffering update with the player playing, so the
                        // still image covers the view until playback has started.
                        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                LOGGER.info("buffer update percent : " + percent);
                                if (mp.isPlaying() && firstPlayPending) {
                                    LOGGER.info("MediaPlayer is playing...");
                                    firstPlayPending = false;
                                    // videoView here is the onPrepared parameter, which shadows
                                    // the field; clearing its background lets the video show
                                    // through.
                                    videoView.setBackgroundColor(Color.TRANSPARENT);
                                    operationPanel.setVisibility(VISIBLE);
                                    soundButton.setImageResource(R.drawable.fotor_ad_btn_sound_off_background);
                                    soundButton.setVisibility(VISIBLE);
                                    playButton.setVisibility(GONE);
                                    imageView.setVisibility(GONE);
                                    fbMediaView.setVisibility(GONE);
                                }
                            }
                        });
                        // Tapping the panel toggles pause and play, showing the play button only
                        // while paused.
                        operationPanel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (videoView.isPlaying()) {
                                    playButton.setVisibility(VISIBLE);
                                    soundButton.setVisibility(GONE);
                                    videoView.pause();
                                } else {
                                    playButton.setVisibility(GONE);
                                    soundButton.setVisibility(VISIBLE);
                                    videoView.start();
                                }
                            }
                        });
                        videoMuted = true;
                        // Toggles the prepared player between zero and half volume and swaps the
                        // icon to match.
                        soundButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (videoMuted) {
                                    mediaPlayer.setVolume(0.5f, 0.5f);
                                    soundButton.setImageResource(R.drawable.fotor_ad_btn_sound_on_background);
                                    videoMuted = false;
                                } else {
                                    mediaPlayer.setVolume(0f, 0f);
                                    soundButton.setImageResource(R.drawable.fotor_ad_btn_sound_off_background);
                                    videoMuted = true;
                                }
                            }
                        });
                        // The play button resumes playback and brings back the sound button in its
                        // place.
                        playButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playButton.setVisibility(GONE);
                                soundButton.setVisibility(VISIBLE);
                                videoView.start();
                            }
                        });
                    }

                    @Override
                    public void onCompleted(VideoView videoView) {
                        // After completion the video waits at its start for the play button and
                        // does not loop.
                        videoView.seekTo(0); // rewind to start.
                        playButton.setVisibility(VISIBLE);
                        soundButton.setVisibility(GONE);
                    }
                });
            }
            // Registered for AppLovin ads whether or not the loader supports video.
            adLoader.registerViews(this, clickableViews);

        } else {
            // Any other ad type gets a fixed 1200 by 627 ratio for its image.
            resizeToAspect(imageView, 1200, 627);
            imageView.setVisibility(VISIBLE);

            fbMediaView.setVisibility(GONE);
            operationPanel.setVisibility(GONE);
            videoView.setVisibility(GONE);

            imageLoader.displayImage(adInfo.getImageUrl(), imageView, imageOptions);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(imageView);
            clickableViews.add(ctaButton);
            adLoader.registerViews(this, clickableViews);
        }

        // Cleared on each render so a badge from an earlier Facebook ad does not stay under
        // another network's ad.
        adChoicesContainer.removeAllViews();
        if (adType == AdType.FACEBOOK) {
            adChoicesContainer.addView(new AdChoicesView(getContext(), adInfo.getFacebookAd(), true));
        }

        trackShown(adInfo);
    }

    public String getAnalyticsSubKey() {
        // Maps the location code to an analytics key; any other code, including 0 before
        // setAdLocation, falls through to adwall_banner.
        if (adLocation == 1001) {
            return "inspire";
        } else if (adLocation == 1002) {
            return "contest";
        } else if (adLocation == 1003) {
            return "saveimage";
        } else if (adLocation == 1005) {
            return "splash";
        } else {
            return "adwall_banner";
        }
    }

    private void resizeToAspect(View view, int w, int h) {

        // Only the height changes; the width stays as the layout params define it.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Uses the widget's current width, so a widget with zero width gets a zero height.
        int realWidth = getWidth();
        // Example: widget width 1080 with a 1200 by 627 image gives 1080 / 1200 = 0.9, times 627 =
        // 564.3, truncated to 564.
        int realHeight = (int) ((double) realWidth / (double) w * h);

        // Height is capped to a fraction of the screen height.
        int maxHeight = (int) (DeviceUtils.getScreenHeight() * 0.3591549295774648);

        // Example: on a screen 1920 pixels tall the cap is 1920 times the factor above, 689, so
        // 564 is kept while 800 would become 689.
        lp.height = Math.min(realHeight, maxHeight);
        view.setLayoutParams(lp);
    }

    private void renderAppInstall(AdInfo adInfo, LayoutType type) {
        if (type != layoutType) {
            // Inflated only when switching from another layout type; the same type reuses
            // appInstallAdView.
            removeAllViews();
            NativeAppInstallAdView v = (NativeAppInstallAdView) LayoutInflater.from(getContext()).inflate(appInstallLayoutRes, this, false);
            addView(v);
            // Registering each child as an asset view lets setNativeAd below bind the AdMob ad to
            // these views.
            v.setHeadlineView(v.findViewById(R.id.fotor_ad_headline));
            v.setImageView(v.findViewById(R.id.fotor_ad_image));
            v.setBodyView(v.findViewById(R.id.fotor_ad_body));
            v.setCallToActionView(v.findViewById(R.id.fotor_ad_call_to_action));
            v.setIconView(v.findViewById(R.id.fotor_ad_icon));
            appInstallAdView = v;
        }

        // Text and images come from the AdInfo, and the AdMob ad object is bound to the view
        // afterwards.
        NativeAppInstallAd admobAppInstallAd = adInfo.getAdmobAppInstallAd();

        ((TextView) appInstallAdView.getHeadlineView()).setText(adInfo.getHeadline());
        ((TextView) appInstallAdView.getBodyView()).setText(adInfo.getBody());
        ((Button) appInstallAdView.getCallToActionView()).setText(adInfo.getCtaText());

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(adInfo.getIconUrl(), (ImageView) appInstallAdView.getIconView(), iconOptions);
        imageLoader.displayImage(adInfo.getImageUrl(), (ImageView) appInstallAdView.getImageView(), imageOptions);

        // Called after the assets are filled; it binds the AdMob ad to the registered views.
        appInstallAdView.setNativeAd(admobAppInstallAd);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(appInstallAdView.getImageView());
        clickViews.add(appInstallAdView.getCallToActionView());

        // The loader also gets the image and the button as click targets, on top of AdMob's own
        // binding.
        adLoader.registerViews(this, clickViews);

        trackShown(adInfo);
    }

    private void renderContent(AdInfo adInfo, LayoutType type) {
        if (type != layoutType) {
            // Same reuse rule as the app install layout, with contentAdView as the cached view.
            removeAllViews();
            NativeContentAdView v = (NativeContentAdView) LayoutInflater.from(getContext()).inflate(contentLayoutRes, this, false);
            addView(v);
            v.setHeadlineView(v.findViewById(R.id.fotor_ad_headline));
            v.setImageView(v.findViewById(R.id.fotor_ad_image));
            v.setBodyView(v.findViewById(R.id.fotor_ad_body));
            v.setCallToActionView(v.findViewById(R.id.fotor_ad_call_to_action));
            // Content ads use a logo view placed on the icon id, so the icon URL is loaded into
            // the logo below.
            v.setLogoView(v.findViewById(R.id.fotor_ad_icon));
            contentAdView = v;
        }

        NativeContentAd admobContentAd = adInfo.getAdmobContentAd();

        ((TextView) contentAdView.getHeadlineView()).setText(adInfo.getHeadline());
        ((TextView) contentAdView.getBodyView()).setText(adInfo.getBody());
        ((Button) contentAdView.getCallToActionView()).setText(adInfo.getCtaText());

        ImageLoader imageLoader = ImageLoader.getInstance();

        imageLoader.displayImage(adInfo.getIconUrl(), (ImageView) contentAdView.getLogoView(), iconOptions);
        imageLoader.displayImage(adInfo.getImageUrl(), (ImageView) contentAdView.getImageView(), imageOptions);

        contentAdView.setNativeAd(admobContentAd);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(contentAdView.getImageView());
        clickViews.add(contentAdView.getCallToActionView());

        adLoader.registerViews(this, clickViews);

        trackShown(adInfo);
    }

    private void trackShown(AdInfo adInfo) {
        // Logs one show event per render with the location's sub key and the ad id.
        Analytics.logEvent("adv_multiple_show", getAnalyticsSubKey(), adInfo.getAdId());
    }

    private void showDefaultAd() {
        // Always inflates a fresh common layout, dropping any AdMob layout and the earlier ad's
        // content.
        bindViews();
        // Recorded so a later common ad reuses this layout rather than inflating again.
        layoutType = LayoutType.COMMON;
        identifyView.setVisibility(VISIBLE);
        ctaButton.setVisibility(VISIBLE);
        imageView.setVisibility(VISIBLE);
        // Bundled image, icon and texts replace any remote content.
        imageView.setImageResource(R.drawable.fotor_ad_edit_add_banners_goart);
        iconView.setImageResource(R.drawable.fotor_ad_edit_add_icons_goart);
        headlineView.setText(R.string.fotor_ad_widget_default_header_text);
        bodyView.setText(R.string.fotor_ad_widget_default_content);
        ctaButton.setText(R.string.fotor_ad_widget_default_button);

        defaultAdUrl = "https://ad.apps.fm/sB8wX_RysSN55mJ3f-O0_q5px440Px0vtrw1ww5B54yAgBmQmqX1OH3GzMqZnRSdtehigR60KRbMmwVt37WOBELpxuXJ2Ma-OLfaTcIzJTg";

        // The link is a non-empty constant, so the active button text and this widget's click
        // handler are always applied.
        if (!TextUtils.isEmpty(defaultAdUrl)) {
            ctaButton.setText(R.string.fotor_ad_widget_default_button_active);
            // Only the button is wired; other parts of the default ad take no taps.
            ctaButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // After destroy the tap is dropped; the link is null if no default ad has been shown.
        if (defaultAdClickListener != null) {
            defaultAdClickListener.onAdClick(defaultAdUrl);
        }
    }

    /**
     * The loader reports here; rendering happens before the host is told, so the host sees the ad
     * already on screen.
     */
    private AdLoadListener adListener = new AdLoadListener() {

        @Override
        public void onAdLoaded(AdInfo adInfo) {
            bindAd(adInfo);
            if (loadAdListener != null) loadAdListener.onAdLoaded(adInfo);
        }

        @Override
        public void onAdLoadFailed(String error) {
            // Any failure message leads to the same bundled default ad.
            showDefaultAd();
            if (loadAdListener != null) loadAdListener.onAdLoadFailed(error);
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            // Clicks are logged with the same sub key as shows, under a separate event name.
            Analytics.logEvent("adv_multiple_install_click", getAnalyticsSubKey(), adInfo.getAdId());
        }
    };

    /**
     * Shows a blocking progress dialog while the loader has one open.
     */
    private AdDialogListener dialogListener = new AdDialogListener() {

        // One dialog per widget, created during construction with the widget's context and reused
        // for every show.
        final FotorProgressDialog loadingDialog = new FotorProgressDialog(getContext());

        @Override
        public void onDialogShow(AdInfo adInfo) {
            // Made non-cancelable so the user cannot back out; only the loader's dismiss or cancel
            // closes it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        public void onDialogDismiss(AdInfo adInfo) {
            loadingDialog.dismiss();
        }

        @Override
        public void onDialogCancel(AdInfo adInfo) {
            // Cancel and dismiss both just close the dialog; no state of the widget changes.
            loadingDialog.dismiss();
        }
    };

}
