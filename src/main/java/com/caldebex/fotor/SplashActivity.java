/*
 * Launch screen that decides which screen follows app start. onCreate first tries an app-open ad
 * through checkShowOpenAd. If no ad shows, startMainFlow runs handleLaunchIntent once the App
 * reports itself initialized, either directly or when lifecycleHelper's onInitFinish fires.
 * handleLaunchIntent sends push-click analytics, then starts the messenger pick flow or resolves a
 * jump URL into a runnable, falling back to goToMainOrFinish and the splash views. The
 * closeCallback and adDismissed fields carry the after-ad continuation between the ad listener and
 * onResume. Its exits start home, guide, welcome or camera screens and finish this activity.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.ad.SplashAdAdapter;
import com.caldebex.fotor.api.pojo.SplashAdInfo;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.guide.FeedGuideTestaActivity;
import com.caldebex.fotor.guide.GuideLabelsActivity;
import com.caldebex.fotor.guide.InteractGuideActivity;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.entity.PushMessage;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotor.utils.helper.DeepLinkHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.ad.OpenAdManager;
import com.caldebex.fotorsdk.collage.svgutils.BitmapUtils2;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.GsonProvider;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.social.MessengerShareHelper;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.ClipBoardUtils;
import com.caldebex.fotorsdk.utils.TradPlusUtils;
import com.caldebex.fotorsdk.widget.FixedTextureVideoView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.UsageCounters;
import com.tradplus.ads.ThemeManager;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.SplashAdManager;
import com.tradplus.ads.AnalyticsHelper;
import com.tradplus.ads.AppPrefs;
import com.tradplus.ads.HomeBannerGuide;
import com.tradplus.ads.MmkvStore;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.RecipeLinkOpener;
import com.tradplus.ads.FeatureEventTracker;
import com.caldebex.fotor.settings.AppSettings;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.ServerProtocolConsent;
import com.tradplus.ads.EmulatorDetector;
import com.caldebex.fotor.guide.GuideActionListener;
import com.tradplus.ads.PushJumpUriReader;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Each GuideActionListener method here either starts MainActivity with CLEAR_TOP and finishes, or
 * delegates to startHomeActivity.
 */
public class SplashActivity
        extends BaseActivity
        implements GuideActionListener
{
    private static final String TAG = "SplashActivity";
    private static final LoggerFactory.Logger LOGGER =
            LoggerFactory.createLogger(SplashActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    /**
     * Run once at the next onResume and then cleared.
     */
    private Runnable pendingResumeAction;
    private boolean resumed = false;
    /**
     * Read from the "from_gcm_push" extra in handleLaunchIntent; when true, the push id for
     * analytics comes from "push_jump_message_id" instead of the parsed "message" JSON.
     */
    private boolean fromGcmPush = false;

    /**
     * Registered in onCreate and unregistered in onDestroy. startMainFlow is also called directly
     * from onCreate, and its isInitialized check makes a call before initialization do nothing, so
     * the call from onInitFinish is the one that proceeds on a cold start.
     */
    private final InitFinishReceiver lifecycleHelper = new InitFinishReceiver()
    {
        @Override
        protected void onInitFinish()
        {
            startMainFlow();
        }
    };

    private LottieAnimationView splashLottie;

    /**
     * Null until initSplashViews runs; the lifecycle methods check for null and act on it only
     * while it is visible.
     */
    private FixedTextureVideoView videoView = null;

    private ImageView splashImage = null;
    /**
     * Continuation to run once the open ad is over. Every path that runs it also clears it, so it
     * runs at most once per ad.
     */
    Runnable closeCallback;
    /**
     * Set true when the ad is clicked, closed or fails to show. checkShowOpenAd will not show
     * another ad while it is true, and onResume uses it to run a pending closeCallback when the
     * user comes back from a clicked ad.
     */
    boolean adDismissed;

    /**
     * Logs a "push_click" event with item "push" and the given URL, which may be null.
     */
    private void reportPushClick(String schemaUrl)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "push");
        params.put("url", schemaUrl);
        AnalyticsHelper.logEventWithParams(this, "push_click", params);
    }

    private void startMainFlow()
    {
        // The cast only happens after the instanceof check; before initialization nothing here
        // runs.
        if (getApplication() instanceof App && ((App) getApplication()).isInitialized()) {
            handleLaunchIntent();
            // 记录模拟器上报
            boolean isEmulator = EmulatorDetector.isEmulator(this);
            if (isEmulator) {
                AnalyticsHub.reportEventWithParam("fotor_mobile$event$emulator", "reason", EmulatorDetector.findEmulatorSign(this));
            }
        }
    }

    /**
     * Returns true only when it started showing an open ad. All of these must hold: no earlier
     * dismissal, a valid cached ad, the launch intent carries isOpenAd=true or isStart is true,
     * the user is not pro, and TradPlus allows splash ads. Example: onCreate passes (false, null),
     * so a normal launch without isOpenAd returns false and runs nothing. showAfterDelay passes
     * (true, startHomeFromAd), so with no ad available home opens at once.
     */
    private boolean checkShowOpenAd(boolean isStart, Runnable closeCallback)
    {
        //开屏广告
        TPAdInfo appOpenAd = OpenAdManager.getInstance().getValidAppOpenAd();
        boolean isBackToForeground = getIntent().getBooleanExtra("isOpenAd", false);
        LogUtils.d(TAG,
                "checkShowAdmobAd() called with: isStart = [" + isStart + "], " + "closeCallBack = [" +
                        closeCallback + "] appOpenAd===" + appOpenAd,
                "from==" + Log.getStackTraceString(new Throwable()), "isBackToForeground==" + isBackToForeground);

        // The default continuation, used by onCreate and onNewIntent, decides between returning to
        // an existing MainActivity and starting a new one.
        if (closeCallback == null) {
            closeCallback = () -> checkHomeAndProceed(isStart);
        }
        if (!adDismissed && appOpenAd != null && ((isBackToForeground) || isStart) &&
                !SubscriptionManager.getInstance().isProUser() && TradPlusUtils.getInstance().canShowSplashAd()) {
            // Kept in a field, not the local, so the listener callbacks and onResume can run and
            // clear it.
            this.closeCallback = closeCallback;
            adDismissed = false;
            FrameLayout adView = findViewById(R.id.splashAdView);
            adView.setVisibility(View.VISIBLE);
            TradPlusUtils.getInstance().showSplashAd(_this, adView, new SplashAdListener() {
                // Runs 100 ms after an impression. If the top activity's class name contains
                // "AdActivity" and its decor view renders to a solid bitmap, the ad is treated as
                // blank and the continuation runs early. Any exception, such as a null top
                // activity, is only printed.
                private void onImpressionDelayed(TPAdInfo tpAdInfo) {
                    try{
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity.getComponentName().getClassName().contains("AdActivity")) {
                            Bitmap bitmap = BitmapUtils.view2Bitmap(topActivity.getWindow().getDecorView());
                            Log.d(TAG, "onAdImpression() called with: tpAdInfo = [" + tpAdInfo + "] topActivity=" + topActivity+"isSolidBitmap="+ BitmapUtils2.isSolidBitmap2(bitmap));
                            if(BitmapUtils2.isSolidBitmap2(bitmap)){
                                Runnable callback = SplashActivity.this.closeCallback;
                                if (callback != null) {
                                    callback.run();
                                    SplashActivity.this.closeCallback = null;
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    super.onAdClicked(tpAdInfo);
                    // Resets and preloads the next open ad. The continuation is not run here:
                    // adDismissed makes onResume run it when the user returns from the ad target.
                    OpenAdManager.getInstance().reset();
                    OpenAdManager.getInstance().loadAd2(getApplicationContext());
                    adDismissed = true;
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    // Runs the continuation directly and clears it, so the later onResume finds
                    // nothing left to run.
                    super.onAdClosed(tpAdInfo);
                    OpenAdManager.getInstance().reset();
                    OpenAdManager.getInstance().loadAd2(getApplicationContext());
                    adDismissed = true;
                    adView.setVisibility(View.GONE);
                    Runnable callback = SplashActivity.this.closeCallback;
                    if (callback != null) {
                        callback.run();
                        SplashActivity.this.closeCallback = null;
                    }
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    super.onAdImpression(tpAdInfo);
                    AnalyticsHub.reportAdvertiseShow("index_page");

                    // new Handler() uses the calling thread's Looper. The 100 ms delay gives the
                    // ad activity time to draw before its window is sampled.
                    new Handler().postDelayed(()->onImpressionDelayed(tpAdInfo), 100);
                }

                @Override
                public void onAdShowFailed(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    super.onAdShowFailed(tpAdInfo, tpAdError);
                    adDismissed = true;
                    adView.setVisibility(View.GONE);
                    Runnable callback = SplashActivity.this.closeCallback;
                    if (callback != null) {
                        callback.run();
                        SplashActivity.this.closeCallback = null;
                    }
                }
            });
            // Hides the boot animation so it does not play under the ad.
            if(splashLottie != null) {
                splashLottie.setVisibility(View.GONE);
            }
            return true;
        }

        // With no ad shown, a start-time caller still needs to proceed, so the continuation runs
        // immediately. For isStart == false the caller carries on by itself.
        if (isStart) {
            closeCallback.run();
        }
        return false;
    }

    /**
     * CLEAR_TOP reuses an existing MainActivity and removes the activities above it. This is used
     * by startHomeActivity(false).
     */
    private void openMainActivity()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Priority, lowest to highest: the data URI, extra_push_jump_action, the value PushJumpUriReader.readJumpUri reads
     * from the extras, and the schema parameter when both link parameters are present. A data URI
     * is reported as a push click only when _hw_from is present.
     */
    private String resolveJumpUrl()
    {
        Intent intent = getIntent();
        Uri pushData = intent.getData();
        String hwUri = null;
        String thirdPartyUri = null;
        String bltUri = null;
        if (pushData != null) {
            hwUri = pushData.toString();
            if (intent.hasExtra("_hw_from")) {
                reportPushClick(hwUri);
            }
        }

        if (intent.hasExtra("extra_push_jump_action")) {
            thirdPartyUri = intent.getStringExtra("extra_push_jump_action");
            reportPushClick(thirdPartyUri);
        }

        Bundle bundle = intent.getExtras();
        String bltJumpUri = PushJumpUriReader.readJumpUri(bundle);
        if (!TextUtils.isEmpty(bltJumpUri)) {
            bltUri = bltJumpUri;
        }


        // The presence of the extra decides here, so a present but null extra still replaces the
        // data URI. Example: data A with extra B gives B, and a non-empty reader value C then
        // gives C.
        String jumpUrl = intent.hasExtra("extra_push_jump_action") ? thirdPartyUri : hwUri;
        jumpUrl = !TextUtils.isEmpty(bltUri) ? bltUri : jumpUrl;

        if (hasLinkParams()) // link id and sdk parameters present: use the schema parameter
        {
            // hasLinkParams has already confirmed the data string is non-null, so this yields the
            // "schema" query parameter, or null when it is absent.
            return parseSchemaParam();
        }
        return jumpUrl;
    }

    /**
     * Returns "" when the intent has no data. Otherwise it caches the whole data string in
     * DeepLinkHelper and returns the "schema" query parameter, which may be null.
     */
    private String parseSchemaParam()
    {
        if (getIntent().getDataString() == null) {
            return "";

        }
        Uri uri = Uri.parse(getIntent().getDataString());
        String jumpUri = uri.getQueryParameter("schema");
        String autoLog = uri.getQueryParameter("_sdk_");
        DeepLinkHelper.getInstance().setCachedDeeplinkUrl(getIntent().getDataString());
        return jumpUri;
    }


    /**
     * Three outcomes: a plain finish when the URL has no parsed JumpType or home is already ready,
     * a plain finish for a pic-market scheme while an open ad is showing, and otherwise a call to
     * jumpToUrl.
     */
    private Runnable buildJumpRunnable(final String jumpUrl)
    {

        final JumpType type = JumpType.parseFromAction(jumpUrl);

        if (type == null || App.instance.isHomeReady()) {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                }
            };
        }

        if (type.isPicMarketScheme() && App.instance.isOpenAdShowing()) {
            return new Runnable()
            {
                @Override
                public void run()
                {
                    finish();
                }
            };
        }
        return () -> jumpToUrl(jumpUrl);
    }


    private void hideSystemUi()
    {
        // lay the content out behind the status bar and the navigation bar
        int flagSystemUIOffSetWidth = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        updateSystemUI(flagSystemUIOffSetWidth);
    }

    /**
     * Three paths. When AppPrefs.isNewUser is true, the Lottie animation plays and the guide/welcome check
     * follows 3 s later. When AppSettings's value is 1, the camera opens. Otherwise a promo ad shows, or
     * the Lottie animation plays and an open ad is tried 2 s later.
     */
    private void initSplashViews()
    {
        splashLottie = findViewById(R.id.splash_lottie);
        videoView = findViewById(R.id.videoView);

        splashImage = findViewById(R.id.splashImage);


        if (AppPrefs.isNewUser(this)) {
            splashLottie.setFailureListener(Throwable::printStackTrace);
            splashLottie.setAnimation("anims/boot_ad_anim.json");
            splashLottie.setVisibility(View.VISIBLE);
            splashLottie.playAnimation();

            // Returning here skips the camera and promo branches. checkGuideOrWelcome takes over 3
            // s later.
            scheduleSplashTimeout();
            return;
        }

        if (AppSettings.getInstance().getLaunchType() == 1) {
            startCameraActivity();
        } else {
            FrameLayout splashContainer = findViewById(R.id.splash_container);
            SplashAdInfo splashAdInfo = SplashAdManager.getInstance().getSplashAdInfo();
            View splashAdLayout = findViewById(R.id.splash_ad_layout);
            if (splashAdInfo != null && splashAdInfo.shouldShow()) {
                splashContainer.setFitsSystemWindows(true);
                splashAdLayout.setVisibility(View.VISIBLE);
                TextView splashAdSkip = findViewById(R.id.splash_ad_skip);
                FotorTextView splashBot = findViewById(R.id.splash_bot_text);
                String[] items = getResources().getStringArray(R.array.array_splash_bottom);
                // The string array must be non-empty, or nextInt throws IllegalArgumentException.
                splashBot.setText(items[new Random().nextInt(items.length)]);
                splashLottie.setVisibility(View.GONE);
                ImageView splashAdView = findViewById(R.id.splash_ad_display);
                // Added as a lifecycle observer, so it receives this activity's lifecycle events
                // while the promo ad is displayed.
                SplashAdAdapter adAdapter = new SplashAdAdapter(splashAdView, splashAdSkip, splashAdInfo, this);
                getLifecycle().addObserver(adAdapter);
                // 广告展示上报
                AnalyticsHelper.logSingleParam("promotional_show", "item", "launch_" + splashAdInfo.id);
                SAHelper.getInstance().trackPromotionalResource("show", "launch", String.valueOf(splashAdInfo.id), "");
            } else {
                splashContainer.setFitsSystemWindows(false);
                splashAdLayout.setVisibility(View.GONE);
                splashLottie.setAnimation("anims/boot_ad_anim.json");
                splashLottie.setVisibility(View.VISIBLE);
                splashLottie.playAnimation();
                splashLottie.setFailureListener(Throwable::printStackTrace);
                // View.postDelayed runs on the main thread after 2000 ms. The open ad is offered
                // only after the animation has had time to play.
                splashAdLayout.postDelayed(SplashActivity.this::showAfterDelay, 2000);
            }
        }
    }


    private boolean isAdjustReferral(String deepLink)
    {
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        }
        String adjustUrl = Uri.parse(deepLink).getQueryParameter("adjust_reftag");
        return !TextUtils.isEmpty(adjustUrl);

    }

    /**
     * Reads the launch intent's data, not a passed URL. The result is true only when both
     * "_linkid_" and "_sdk_" are non-empty, so a link carrying just one of them counts as false.
     */
    private boolean hasLinkParams()
    {
        if (getIntent().getDataString() == null) {
            return false;


        }
        Uri uri = Uri.parse(getIntent().getDataString());
        String adjustLinkId = uri.getQueryParameter("_linkid_");
        String autoLog = uri.getQueryParameter("_sdk_");


        return !(TextUtils.isEmpty(adjustLinkId) || TextUtils.isEmpty(autoLog));
    }


    /**
     * A null URI or a URI without a scheme is never a wallpaper link. Side effect: a wallpaper
     * link also calls AppPrefs.setNewUser(this, false).
     */
    private boolean isWallpaperUri(Uri uri)
    {
        if ((uri == null) || (uri.getScheme() == null)) {
            return false;
        }

        // This is a substring test on the authority, so any host containing "wallpaper" anywhere
        // matches.
        String host = uri.getAuthority();

        boolean isWallpaper = host != null && host.contains("wallpaper");

        if (isWallpaper) {
            AppPrefs.setNewUser(this, false);
        }
        return isWallpaper;
    }

    /**
     * Scans all live activities for a MainActivity. If one exists, every SplashActivity is
     * finished so the user lands back on it; otherwise home starts with the fade transition. An
     * exception during the scan leaves the flag false, so home is started. isStart is only logged.
     */
    private void checkHomeAndProceed(boolean isStart)
    {

        List<Activity> activityList = ActivityUtils.getActivityList();

        boolean hasHomeActivity = false;
        if(activityList != null) {
            try {
                if(activityList.size()>0) {
                    for(Activity activity:activityList) {
                        if (activity instanceof MainActivity) {
                            hasHomeActivity = true;
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();

            }
        }


        LogUtils.d(TAG,
                "checkShowAdmobAd() called with: isStart = [" + isStart + "], hasHomeActivity = [" + hasHomeActivity +
                        "] activityList=" + activityList);

        if (hasHomeActivity) {
            ActivityUtils.finishActivity(SplashActivity.class);
        } else {
            startHomeActivity(true);
        }
    }

    /**
     * Runs the jump from the activity under this splash when the first entry of ActivityUtils'
     * list is a SplashActivity and the second is a FragmentActivity. Otherwise it runs from this
     * activity. finish() follows right away, so this screen closes even if FinishCallback is never
     * called.
     */
    private void jumpToUrl(final String jumpUrl)
    {
        FragmentActivity targetActivity = null;
        List<Activity> activityList = ActivityUtils.getActivityList();
        if (activityList != null) {
            if (activityList.size() > 0) {
                Activity act = activityList.get(0);
                if (act instanceof SplashActivity) {
                    // check for currentSplash
                    if (activityList.size() > 1) {
                        Activity nextAct = activityList.get(1);
                        if (nextAct instanceof FragmentActivity) {
                            targetActivity = (FragmentActivity) nextAct;
                        }
                    }
                }

            }
        }

        JumpHelper
                .jumpWithListener(targetActivity == null ? this : targetActivity, jumpUrl, new FinishCallback(this));
        finish();
    }

    /**
     * Continuation passed by showAfterDelay, used when the delayed open ad closes or is not shown.
     */
    private void startHomeFromAd()
    {
        startHomeActivity(true);
    }

    private void showAfterDelay()
    {
        checkShowOpenAd(true, this::startHomeFromAd);
    }

    /**
     * schemaUrl must be non-null for startsWith; the only caller passes a non-empty URL. Recipe
     * links go to RecipeLinkOpener.open only when more than one activity exists.
     */
    private void handleDeepLink(String schemaUrl, List<Activity> actList)
    {
        // While the protocol consent is still pending, the link is not opened and the normal
        // splash or finish path runs instead.
        if (ServerProtocolConsent.shouldShowChinaProtocol()) {
            goToMainOrFinish();
            return;
        }

        LogUtils.d(TAG, "run() called");

        if (schemaUrl.startsWith("fotor://recipe") && actList.size() > 1) {
            RecipeLinkOpener.open(this, schemaUrl);
        } else if (AppPrefs.isNewUser(_this) && !isWallpaperUri(Uri.parse(schemaUrl))) {
            DeepLinkHelper.getInstance().setPendingScheme(Uri.parse(schemaUrl));
            goToMainOrFinish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // Deep links are marked with an extra, and their URL is rewritten by
            // appendFromDeepLinkParam before being passed as the jump action.
            if (isDeepLink(schemaUrl)) {
                intent.putExtra("extra_is_deeplink", true);
                schemaUrl = DeepLinkHelper.getInstance().appendFromDeepLinkParam(schemaUrl);
            }
            intent.putExtra("extra_push_jump_action", schemaUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
            ActivityUtils.finishActivity(FeedGuideTestaActivity.class);
        }
    }


    /**
     * Negative-button handler for dialog 2; it only finishes.
     */
    private void onCancelClicked(DialogInterface dialog, int which)
    {
        finish();
    }

    /**
     * Positive-button handler for dialog 1; it only finishes.
     */
    private void onOkClicked(DialogInterface dialog, int which)
    {
        finish();
    }


    /**
     * Positive-button handler for dialog 2. It opens the fixed download address with ACTION_VIEW
     * and finishes.
     */
    private void openDownloadPage(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://downloads.example/android/apk/app-release.apk"));
        startActivity(intent);
        finish();
    }


    /**
     * Runs 3 s after the new-user animation starts, by which time the activity may already be
     * finishing, hence the guard. When MainActivity is already on the stack nothing happens.
     * Otherwise the order is: WelcomeActivity when the stored flag is true, else
     * GuideLabelsActivity when the saved label index (default -1) is valid, else the interactive
     * guide.
     */
    private void checkGuideOrWelcome()
    {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        boolean isMain = false;
        try {
            // A failure here is treated as no MainActivity on the stack.
            isMain = ActivityUtils.isActivityExistsInStack(MainActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isMain) {
            if (AppPrefs.getWelcomeGuideShown(this)) {
                Intent intent = new Intent(this, WelcomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                int index = MmkvStore.getInstance().getInt("guide_label_selected", -1);
                if (HomeBannerGuide.isValidBannerIndex(index)) {
                   GuideLabelsActivity.Companion.start(this);
                   finish();
                } else {
                    startGuideFeedB2();
                }
            }
        }
    }

    /**
     * Applies only with a session that has a non-empty UID. The stored time is replaced only once
     * 86,400,000 ms (24 h) have passed. Example: last = 1,000 and current = 86,401,000 gives
     * exactly 86,400,000, so the time is updated. Exceptions are only printed.
     */
    private void recordDailyActive()
    {
        try {
            if (!Session.hasUserInfo() || TextUtils.isEmpty(Session.getActiveSession().getUID())) {
                return;
            }
            long interval;
            long last = AppPrefs.getUserActionTime(this);
            long current = System.currentTimeMillis();

            interval = current - last;
            if (interval >= 86400000L) {
                AppPrefs.setUserActionTime(this, current);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls initSplashViews when App.getCurrentActivity() returns null and finishes otherwise.
     * This assumes the Application is an App; any other type would throw ClassCastException.
     */
    private void goToMainOrFinish()
    {
        if (((App) getApplication()).getCurrentActivity() == null) {
            initSplashViews();
        } else {
            finish();
        }
    }

    /**
     * Returns null when no jump URL resolves. foregroundCount is 1 when MainActivity is the first
     * or second entry of the activity list. Case by case: with a current activity and the link
     * either not a deep link or lacking a MainActivity near the top, a deep non-wallpaper link
     * returns null after clearing the clipboard, and anything else goes to buildJumpRunnable. With
     * no current activity, or with a deep link while MainActivity is near the top, handleDeepLink
     * handles it.
     */
    private Runnable obtainJumpRunnable2()
    {
        Intent intent = getIntent();

        Runnable targetAction = null;

        if (intent != null) {
            String jumpUrl = resolveJumpUrl();

            if (!TextUtils.isEmpty(jumpUrl)) {
                // This overwrites the data string cached by parseSchemaParam. The
                // getCachedDeeplinkUrl call below therefore returns this jumpUrl.
                DeepLinkHelper.getInstance().setCachedDeeplinkUrl(jumpUrl);
            }


            if (!TextUtils.isEmpty(jumpUrl)) {
                boolean isDeepLink = isDeepLink(jumpUrl);


                List<Activity> actList = ActivityUtils.getActivityList();

                int foregroundCount = 0;

                if (actList != null) {
                    try {
                        if (actList.size() > 0) {
                            Activity nextAct = actList.get(0);
                            if (nextAct instanceof MainActivity) {
                                foregroundCount = 1;
                            } else {
                                if (actList.size() > 1) {
                                    nextAct = actList.get(1);
                                    if (nextAct instanceof MainActivity) {
                                        foregroundCount = 1;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                if (isDeepLink(jumpUrl)) {
                    if (isAdjustReferral(jumpUrl)) {
                        FeatureEventTracker.adjustReferralLaunch = true;

                        DeepLinkHelper.getInstance().setWebDeeplinkCached2(true);
                    }



                    DeepLinkHelper.getInstance().setPendingScheme(Uri.parse(jumpUrl));

                    // The second argument is "" for a referral link and otherwise the cached URL,
                    // which is jumpUrl itself, or "" if the cache holds null.
                    SAHelper.getInstance().openDeeplink(jumpUrl,
                            isAdjustReferral(jumpUrl) ?
                                    "" :
                                    java.util.Objects.toString(DeepLinkHelper.getInstance().getCachedDeeplinkUrl(), ""),
                            App.instance.isFreshInstall());

                }


                if (((App) getApplication()).getCurrentActivity() != null &&
                        (foregroundCount == 0 || !isDeepLink))
                {
                    if (isDeepLink && foregroundCount == 0 && !isWallpaperUri(
                            Uri.parse(jumpUrl)))
                    {
                        ClipBoardUtils.INSTANCE.clearClipBordText(this);
                        // A null return makes runJumpOrContinue call goToMainOrFinish. Because a
                        // current activity exists, that call just finishes.
                        return null;

                    }

                    LogUtils.d(TAG, "obtainJumpRunnable() called");


                    return buildJumpRunnable(jumpUrl);
                } else {
                    List<Activity> finalActList = actList;
                    targetAction = () -> {
                        handleDeepLink(jumpUrl, finalActList);
                    };
                }
            }

        }

        return targetAction;
    }


    /**
     * Order: daily-active record, ThemeManager setup, push-click reports, then the messenger pick flow or
     * the jump/splash flow.
     */
    private void handleLaunchIntent()
    {
        recordDailyActive();

        // Switches to the "light" skin whenever another theme is active.
        if (!ThemeManager.getInstance().isLightTheme()) {
            ThemeManager.getInstance().loadSkin("light", null, 1);
        }

        final Intent intent = getIntent();
        final String action = intent.getAction();
        LogUtils.d("deeplink->" + "() called " + intent.getDataString(), "categroy : " + intent.getCategories());
        fromGcmPush = intent.getBooleanExtra("from_gcm_push", false);

        // A local push gets its own click report and skips the server-push reporting below. The id
        // defaults to 0 when the extra is absent.
        if (!TextUtils.isEmpty(intent.getStringExtra("loacal_push"))) {
            // 点击本地push上报
            AnalyticsHelper.trackSingleEvent("fotor_mobile$click_up$push_pro_promotional_click", "push_message_id",
                    String.valueOf(intent.getIntExtra("local_push_id", 0)));
        } else {
            // Uses the same precedence as resolveJumpUrl, here only to pick up "message_batch_id"
            // for the push report.
            String schemaUrl = null;
            if (intent.getData() != null) {
                schemaUrl = intent.getDataString();
            }
            if (intent.hasExtra("extra_push_jump_action")) {
                schemaUrl = intent.getStringExtra("extra_push_jump_action");
            }
            String bltSchemaUrl = PushJumpUriReader.readJumpUri(intent.getExtras());
            if (!TextUtils.isEmpty(bltSchemaUrl)) {
                schemaUrl = bltSchemaUrl;
            }
            if (hasLinkParams()) // link id and sdk parameters present: use the schema parameter
            {
                schemaUrl = parseSchemaParam();
            }
            String messageBatchId = "";
            try {
                if (!TextUtils.isEmpty(schemaUrl)) {
                    // getQueryParameter returns null when the parameter is absent, so the group id
                    // sent can be null. A parse exception leaves it "".
                    messageBatchId = Uri.parse(schemaUrl).getQueryParameter("message_batch_id");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 上报前台push统计
            if (fromGcmPush) {
                Map<String, Object> params = new HashMap<>();
                params.put("push_message_id", intent.getStringExtra("push_jump_message_id"));
                params.put("push_message_group_id", messageBatchId);

                AnalyticsHub.dispatchEvent("fotor_mobile$click_up$fotor_push", params);
                LogUtils.d("前台收到推送--->", intent.getExtras());
            } else if (intent.hasExtra("message")) {
                final String messageJson = intent.getStringExtra("message");
                // The "message" extra must hold PushMessage JSON; the task id from it is reported
                // as the push id.
                PushMessage message = GsonProvider.getGson().fromJson(messageJson, PushMessage.class);
                // 上报后台push统计
                Map<String, Object> params = new HashMap<>();
                params.put("push_message_id", message.getTaskId());
                params.put("push_message_group_id", messageBatchId);

                AnalyticsHub.dispatchEvent("fotor_mobile$click_up$fotor_push", params);
                LogUtils.d("后台收到推送--->", intent.getExtras());
            }
        }

        // For ACTION_PICK the jump flow is skipped. If the messenger intent fails to parse,
        // nothing else is started here.
        if (Intent.ACTION_PICK.equals(action)) {

            if (Intent.ACTION_PICK.equals(action)) {
                if (MessengerShareHelper.getInstance().parseIntent(intent)) {
                    // handle messenger share
                    startMessengerFlow();
                }
            }

        } else {
            // Every non-pick launch goes through the jump resolution and launch counting.
            runJumpOrContinue();
        }
    }

    private void startCameraActivity()
    {
        // EXTRA_START_CAMERA tells CameraActivity to open the camera. With CLEAR_TOP an existing
        // instance is reused and this splash finishes.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.EXTRA_START_CAMERA, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startMessengerFlow()
    {
        LOGGER.debug("start facebook messenger flow");
        final Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra(CameraActivity.EXTRA_MESSENGER_FLOW, true);
        // The result comes back in onActivityResult under request code 10000. This activity stays
        // alive until then.
        startActivityForResult(intent, 10000);
    }

    private void scheduleSplashTimeout()
    {
        // Posted on a Handler bound to the calling thread's Looper.
        new Handler().postDelayed(this::checkGuideOrWelcome, 3 * 1000);
    }


    private void startGuideFeedB2()
    {
        LogUtils.d(TAG, "startGuideFeedB() called "+ DeepLinkHelper.getInstance().getPendingScheme());

        Uri uri = DeepLinkHelper.getInstance().getPendingScheme();
        // Passes the pending scheme stored for new users as a string, or null when there is none,
        // so the guide can continue to the link.
        String scheme = uri != null ? uri.toString() : null;

        InteractGuideActivity.Companion.start(this, scheme);
        finish();
    }

    /**
     * animate true starts MainActivity with the fade transition; false goes through
     * openMainActivity. Both paths finish this activity and close FeedGuideTestaActivity, ignoring
     * a NullPointerException from that close.
     */
    private void startHomeActivity(boolean animate)
    {
        LOGGER.error("startHomeActivity start = " + System.currentTimeMillis());
        if (animate) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.home_fade_in, R.anim.home_fade_out);
            finish();
        } else {
            openMainActivity();
        }
        try {
            ActivityUtils.finishActivity(FeedGuideTestaActivity.class);
        } catch (NullPointerException e) {

        }
    }

    /**
     * UsageCounters.countLaunch runs after either branch.
     */
    private void runJumpOrContinue()
    {
        Runnable r = obtainJumpRunnable2();
        if (r != null) {
            r.run();
        } else {
            goToMainOrFinish();
        }

        UsageCounters.countLaunch(this);
    }


    /**
     * The second operand ignores url and checks the launch intent's data. Any URL is therefore a
     * deep link whenever the intent carries both link parameters.
     */
    public boolean isDeepLink(String url)
    {
        return isAdjustReferral(url) || hasLinkParams();
    }



    /**
     * Opens home with the chosen schema as the jump action.
     */
    @Override
    public void onFeedItemSelected(String schema)
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_push_jump_action", schema);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    @Override
    public void onGuideSkipped(boolean animate)
    {
        startHomeActivity(animate);
    }

    @Override
    public void onSubscribeClicked()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_push_jump_action", "fotor://subscribe");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    protected int getDefaultSystemUIOptions()
    {
        // Adds the hide-navigation layout flag to the base options, so content is laid out behind
        // the navigation bar.
        return super.getDefaultSystemUIOptions() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
    }

    @Override
    public boolean needFitStatusBar()
    {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.debug("onActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode + ",data:" + data);
        // Any result other than RESULT_OK finishes, whatever the request code. Only request 10000
        // is handled on success.
        if (resultCode == RESULT_OK) {
            if (10000 == requestCode) {
                if (data != null && data.getData() != null) {

                    Uri shareUri = data.getData();

                    if (TextUtils.isEmpty(shareUri.getScheme())) {
                        // A result URI without a scheme is treated as a plain file path.
                        shareUri = Uri.fromFile(new File(shareUri.getPath()));
                    }

                    // The file must lie under a root configured for the package's ".fileprovider"
                    // authority, or FileProvider throws IllegalArgumentException. The activity
                    // stays open only when finishPendingShare reports success.
                    Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                            new File(shareUri.getPath())
                    );
                    boolean success = MessengerShareHelper.getInstance().finishPendingShare(this, contentUri);
                    if (!success) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.BLACK);
        // The receiver is registered before startMainFlow, so an initialization that completes
        // after onCreate still reaches the launch flow.
        lifecycleHelper.register(this);

        // Restores the cached deep link before the intent is handled, since obtainJumpRunnable2
        // reads and overwrites that cache.
        DeepLinkHelper.getInstance().restoreCachedDeeplink();


        LOGGER.debug("====== SplashActivity onCreate ===== pid:" + android.os.Process.myPid());

        LogUtils.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");

        // The layout must be set before checkShowOpenAd, which looks up the ad container view.
        setContentView(R.layout.splash);

        hideSystemUi();

        // When an ad starts, banner fetching and the launch flow are skipped. The continuation,
        // checkHomeAndProceed, takes over when the ad ends.
        if (checkShowOpenAd(false, null)) {
            return;
        }

        SplashAdManager.getInstance().fetchSplashBanner(this);

        startMainFlow();

        LogUtils.d(TAG,
                "getConfiguration() screenHeightDp=" + getResources().getConfiguration().screenHeightDp +
                        "screenWidthDp" + getResources().getConfiguration().screenWidthDp);


        SplashLoader.getInstance().refreshAll(true);
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Id 1 is a non-cancelable storage message with OK; id 2 offers a download or "no thanks".
        // Every button finishes the activity.
        switch (id) {
            case 1:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.sdcard_not_avaliable);
                dialog.setCancelable(false);
                dialog.setPositiveButton(android.R.string.ok, this::onOkClicked);
                return dialog.create();
            case 2:
                return new AlertDialog.Builder(this).setMessage(R.string.app_compat_error).setCancelable(false)
                        .setPositiveButton(R.string.app_compat_get_apk, this::openDownloadPage)
                        .setNegativeButton(R.string.app_compat_no_thanks, this::onCancelClicked).create();
            default:
                return super.onCreateDialog(id);
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Playback is stopped only while the video view is visible.
        if (videoView != null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.stopPlayback();
            }
        }

        lifecycleHelper.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        LogUtils.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
        // setIntent makes later getIntent calls read the new intent. Here that only feeds
        // checkShowOpenAd's isOpenAd check, and handleLaunchIntent is not run again.
        setIntent(intent);
        checkShowOpenAd(false, null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        if (splashLottie != null) {
            splashLottie.pauseAnimation();
        }

        if (videoView != null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.pause();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
        // Run once and cleared, so it is not repeated on later resumes.
        if (pendingResumeAction != null) {
            pendingResumeAction.run();
            pendingResumeAction = null;
        }

        if (splashLottie != null) {
            splashLottie.resumeAnimation();
        }


        // resume video;
        if (videoView != null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                videoView.resume();
            }
        }
        // Covers the return from a clicked ad. The field is cleared before running, so a resume
        // triggered during the callback cannot run it twice.
        if (adDismissed && closeCallback != null) {
            Runnable callback = closeCallback;
            closeCallback = null;
            callback.run();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Cleared before super.onStop, so the flag already reads false while the stop is
        // processed.
        resumed = false;
        super.onStop();
    }

}
