/*
 * Shows a share sheet that slides up from the bottom and lists share platforms in a horizontal
 * row. onCreate reads the fragment arguments and builds the ShareHelper, and it must run before
 * onViewCreated, which takes that helper's share items for the list. onViewCreated may load a
 * native ad, shows either the quick-upload guide or the platform title, and then slides the action
 * container into view. A platform tap is debounced, receives the ShareParams and is reported to
 * the application. Closing slides the container back down and then finishes the host activity.
 */
package com.caldebex.fotorsdk.share;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.caldebex.fotorsdk.FotorAnalytics;
import com.caldebex.fotorsdk.FotorSdkApplication;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.RateUsHelper;
import com.caldebex.fotorsdk.ad.AdManager;
import com.caldebex.fotorsdk.ad.model.AdModel;
import com.caldebex.fotorsdk.ad.widget.AdMVNativeWidget;
import com.caldebex.fotorsdk.jump.IntentConfigurer;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.share.executor.ShareExecutor;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.fotorsdk.widget.utils.AnimatorAdapter;

import java.util.Locale;

public class ShareFragment extends Fragment implements View.OnClickListener,
        AdMVNativeWidget.AdLoadListener, ShareFragmentCallback, ShareItemAdapter.ShareItemAdapterListener {

    /**
     * Stays null until onViewCreated, so the ad callbacks and lifecycle hooks check it first.
     */
    private AdMVNativeWidget adWidget;

    private ShareParams shareParams;
    private ShareHelper shareHelper;

    private View actionContainer;
    private View closeButton;
    private View platformTitle;
    private RecyclerView platformRecyclerView;

    private ShareItemAdapter platformAdapter;
    private LinearLayoutManager layoutManager;

    private View quickUploadGuideLayout;
    private View quickUploadButton;

    /**
     * Set once by dismiss and never cleared, so repeated close taps start only one slide-out.
     */
    private boolean isDismissing = false;
    private boolean shouldRateUs = false;

    private boolean showAd = false;
    private boolean uploadToEvent = false;
    private Uri uploadSourceUri;
    private String languageCode;

    /**
     * Time of the last accepted item click, in elapsedRealtime milliseconds; it starts at 0, so
     * the first click always passes the 300 ms check.
     */
    private long lastClickTime = 0L;

    /**
     * Before the first layout pass the height is 0, so the slide distance is unknown. The code
     * waits for a pass with a positive height and removes the listener on that pass, so the
     * slide-in starts only once.
     */
    private void slideInWhenLaidOut(final View view) {
        int height = view.getHeight();
        if (height > 0) {
            slideIn(view, height);
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final int height = view.getHeight();
                    if (height > 0) {
                        // API 16 renamed the removal method; older versions need the deprecated
                        // name.
                        if (Build.VERSION.SDK_INT >= 16) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        slideIn(view, height);
                    }
                }
            });
        }
    }

    /**
     * Moves the view down by its own height and animates it back to 0 after a 150 ms delay, over
     * 200 ms. For example, a 400 px container starts 400 px below its place and rises fully into
     * view.
     */
    private void slideIn(View view, int distance) {
        ViewCompat.setTranslationY(view, distance);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", distance, 0);
        animator.setStartDelay(150L);
        animator.setDuration(200L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Ending or cancelling the slide-in both run onSlideOutEnd, so the rate-us prompt still
        // appears when the animation is cut short.
        animator.addListener(new AnimatorAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onSlideOutEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                onSlideOutEnd();
            }
        });
        animator.start();
    }

    /**
     * Reverses slideIn by animating from 0 down to the view's height, then finishes the activity
     * when the animation ends or is cancelled. If the view was never laid out (height 0), it
     * finishes at once.
     */
    private void slideOut(View view) {
        int height = view.getHeight();
        if (height > 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finishActivity();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    finishActivity();
                }
            });
            animator.start();
        } else {
            finishActivity();
        }
    }

    public void dismiss() {
        if (!isDismissing) {
            isDismissing = true;

            slideOut(actionContainer);
        }
    }

    /**
     * Passes the intent straight to the ShareHelper built in onCreate.
     */
    public void forwardIntent(Intent intent) {
        shareHelper.forwardIntent(intent);
    }


    @Override
    public void onAdLoaded(AdModel model) {
        // The widget was left INVISIBLE while loading, which kept its space in the layout; the
        // load result makes it visible.
        if (adWidget != null) {
            adWidget.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(ShareItem item, ShareExecutor executor) {
        // A click at 1000 ms followed by one at 1200 ms ignores the second (200 ≤ 300).
        // lastClickTime stays at 1000, so a click at 1350 is accepted.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime > 300) {
            lastClickTime = now;

            // The executor receives the params read from the arguments, so it shares this
            // fragment's content.
            if (shareParams != null) {
                executor.setShareParams(shareParams);
            }

            if (getActivity() != null) {
                Application application = getActivity().getApplication();
                if (application != null && application instanceof FotorSdkApplication) {
                    String platformName;
                    // The executor's type names the platform for the application's share-start
                    // hook; a fixed fallback label covers a missing executor or type.
                    if (executor != null && executor.getType() != null) {
                        platformName = executor.getType().toString();
                    } else {
                        platformName = "unknow";
                    }
                    ((FotorSdkApplication) application).onShareStart(application, platformName);
                }
            }
        }
    }
    /**
     * Shows the rate-us prompt only when the arguments asked for it and the fragment is still
     * attached.
     */
    public void onSlideOutEnd() {
        if (getActivity() != null) {
            if (shouldRateUs) {
                RateUsHelper.showRateUs(getActivity());
            }
        }
    }

    @Override
    public void onAdFailed(String reason) {
        // GONE removes the widget's reserved space, unlike the INVISIBLE state used during
        // loading.
        if (adWidget != null) {
            adWidget.setVisibility(View.GONE);
        }
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity with the fields set in onViewCreated.
        if (v == closeButton) {
            dismiss();
        } else if (v == quickUploadButton) {
            // Logs the submit event, then opens the quick-upload deep link with the source image
            // URI as the intent data. That URI is null if the argument was not supplied.
            FotorAnalytics.logEvent("image_saved_submitphoto", "edit");

            // 跳转
            JumpHelper.jump(getActivity(), "fotor://quickupload/", new IntentConfigurer() {
                @Override
                public void configure(Intent intent) {
                    intent.setData(uploadSourceUri);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must contain a ShareParams under extra_params, because its mime type is
        // read straight away.
        Bundle args = getArguments();

        shareParams = args.getParcelable("extra_params");
        String mimeType = shareParams.getMimeType();
        Locale locale = Locale.getDefault();
        // The device's default language and the mime type select which share items the helper
        // offers.
        languageCode = locale.getLanguage();

        shareHelper = new ShareHelper(mimeType, getActivity(), languageCode);

        shouldRateUs = args.getBoolean("extra_rate_us", false);
        showAd = args.getBoolean("extra_flag_show_ad", false);
        uploadToEvent = args.getBoolean("extra_flag_upload_to_event", false);
        uploadSourceUri = args.getParcelable("extra_flag_upload_src_img_uri");

        // Records one page impression, tagged with whether the ad mode flag was on.
        FotorAnalytics.logEvent("Fotor_Share_Page_Impressions", "Share_Page_Ad_Mode",
                showAd ? "Ad_ON" :
                        "Ad_OFF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fotor_share_fragment_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the ad widget and releases the helper when the fragment is destroyed.
        adWidget.destroy();
        if (shareHelper != null) {
            shareHelper.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adWidget != null) {
            // Reapplies the ad's default background colour on each resume.
            adWidget.setDefaultBackgroundColor(getResources().getColor(R.color.fotor_ad_image_default_bg_color));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adWidget != null) {
            // Pauses the ad whenever the fragment stops being visible.
            adWidget.pause();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ad
        adWidget = (AdMVNativeWidget) view.findViewById(R.id.fotor_share_ad_native_widget);
        boolean enableAd = PreferenceUtils.isAdEnabled(getContext());
        // An ad loads only when all three conditions hold: the argument flag is set, AdManager
        // reports an ad for location 1003, and the preference allows ads. Otherwise the widget
        // keeps its layout visibility and receives no listener.
        if (showAd && AdManager.getInstance(getContext()).hasAd(1003) && enableAd) {
            adWidget.setVisibility(View.INVISIBLE);
            adWidget.setLoadAdListener(this);
            adWidget.setAdLocation(1003);
            adWidget.loadAd();
        }
        quickUploadGuideLayout = view.findViewById(R.id.fotor_share_quick_upload_guide_layout);
        // The quick-upload guide and the platform title are never shown together; uploadToEvent
        // picks which one appears.
        quickUploadGuideLayout.setVisibility(uploadToEvent ? View.VISIBLE : View.GONE);
        quickUploadButton = view.findViewById(R.id.fotor_share_quick_upload_btn);
        quickUploadButton.setOnClickListener(this);
        // platform
        platformTitle = view.findViewById(R.id.fotor_share_platform_title);
        platformTitle.setVisibility(uploadToEvent ? View.GONE : View.VISIBLE);
        closeButton = view.findViewById(R.id.ivClose);
        closeButton.setOnClickListener(this);
        // Rotates the close icon by 45 degrees.
        ViewCompat.setRotation(closeButton, 45.0f);
        platformRecyclerView = (RecyclerView) view.findViewById(R.id.fotor_share_platform_recycler_view);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The adapter lists the items that the ShareHelper built in onCreate and reports taps back
        // through onItemClick.
        platformAdapter = new ShareItemAdapter(shareHelper.getShareItems());
        platformAdapter.setListener(this);
        platformRecyclerView.setLayoutManager(layoutManager);
        platformRecyclerView.setAdapter(platformAdapter);
        actionContainer = view.findViewById(R.id.fotor_share_action_container);

        // Runs last, after the views are bound, so the container slides in once its height is
        // known.
        slideInWhenLaidOut(actionContainer);
    }
}
