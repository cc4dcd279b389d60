/*
 * Sets up the application process and then acts as the host object that SDK and UI code call back
 * into for version data, save paths, analytics, sharing and navigation. onCreate prepares
 * Firebase, ML Kit, the image loader and React Native's SoLoader in every process. initSdks
 * configures analytics, crash reporting, version-upgrade migrations, the album folder, login,
 * subscriptions, ads and Glide loaders, and it runs only in the main process. Slower work moves
 * off the main thread: AppInitThread does remote-config setup followed by account setup, and
 * AdsInitThread starts the ads SDK. The activity lifecycle callback triggers the same steps again
 * on the first non-splash activity, and the initialized, accountInitDone and backgroundInitStarted
 * flags keep each body to one run. checkVersionUpgrade must run before anything that reads
 * versionCode or lastVersionCode, because isDebugMode, isFreshInstall and getChannelId all use the
 * pre-upgrade value it loads.
 */
package com.caldebex.fotor;

import com.blankj.utilcode.util.LogUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tradplus.ads.SdkApp;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerTrackingRequestListener;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.caldebex.fotor.ad.FotorAdManager;
import com.caldebex.fotor.api.pojo.HomeBannerResp;
import com.caldebex.fotor.cache.CacheHelper;
import com.caldebex.fotor.cache.TimeChecker;
import com.caldebex.fotor.cachedb.ActivityTracker;
import com.caldebex.fotor.contest.photo.ContestPhotoCache;
import com.caldebex.fotor.jump.FotorJumpFactory;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.redpoint.RedPointManager;
import com.caldebex.fotor.preference.PreferenceUtils2;
import com.caldebex.fotor.push.PushTokenHelper;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotor.services.FotorAppService;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotor.settings.notification.PushNotificationHelper;
import com.caldebex.fotor.share.Weibo4gShareItem;
import com.caldebex.fotor.share.WeiboShareItem;
import com.caldebex.fotor.trail.TrialHelper;
import com.caldebex.fotor.utils.AppUtils;
import com.caldebex.fotor.utils.GooglePlayChecker;
import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.FotorSdkHost;
import com.caldebex.fotorsdk.SdkBridge;
import com.caldebex.fotorsdk.SubscribeStateListener;
import com.caldebex.fotorsdk.account.PushRegistrationStore;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.SessionOfflineReceiver;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeAdManager;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.connectivity.NetworkManager;
import com.caldebex.fotorsdk.editor.EffectListReceiver;
import com.caldebex.fotorsdk.editor.feature.background.TextValue;
import com.caldebex.fotorsdk.editor.feature.fxeffect.EffectCategoryLoader;
import com.caldebex.fotorsdk.editor.feature.fxeffect.utils.FxEffectPurchaseListener;
import com.caldebex.fotorsdk.editor.feature.recipe.RecipeCache;
import com.caldebex.fotorsdk.editor.utils.ColorModelLoader;
import com.caldebex.fotorsdk.entity.ColorWrapper;
import com.caldebex.fotorsdk.engine.EngineTracker;
import com.caldebex.fotorsdk.imagepicker.utils.ImageFileUtils;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.jump.JumpUtils;
import com.caldebex.fotorsdk.lifecycle.AppForegroundTracker;
import com.caldebex.fotorsdk.lifecycle.ForegroundReceiver;
import com.caldebex.fotorsdk.paid.SubscribeShowHideManager;
import com.caldebex.fotorsdk.paid.ToastUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.plugins.PluginType;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigDefaults;
import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.caldebex.fotorsdk.remoteconfig.SavePlaceConfigManager;
import com.caldebex.fotorsdk.share.executor.ActivityShareExecutor;
import com.caldebex.fotorsdk.store.StoreManager;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.caldebex.fotorsdk.utils.AppsflyerUtil;
import com.caldebex.fotorsdk.utils.PackageManagerUtils;
import com.caldebex.fotorsdk.utils.StorageManager;
import com.caldebex.fotorsdk.utils.SystemUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.wxapi.WXApiImpl;
import com.caldebex.photoeffectstudio.wxapi.WXApiService;
import com.facebook.FacebookSdk;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.tradplus.ads.ob2;
import com.tradplus.ads.rb2;
import com.tradplus.ads.xa2;
import com.caldebex.fotor.utils.SAHelper;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.preference.EditorProjectStore;
import com.caldebex.fotorsdk.utils.ISyncToServerListener;
import com.blankj.utilcode.util.NetworkUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import java.util.HashSet;
import java.util.Set;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openudid.OpenUDID_manager;

/**
 * The single Application object. Its static instance field points at it only after onCreate has
 * assigned it, so static helpers such as isAppForeground answer false before then.
 */
public class App extends Application implements SdkBridge.Callback, FotorSdkHost, EngineTracker.Client.Listener,
        AppsflyerUtil.AppsFlyerEventProxy, ReactApplication, xa2, SdkApp {

    private static final String tag = App.class.getSimpleName();
    private static final LoggerFactory.Logger log = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Assigned in onCreate and never cleared. Code running before that assignment, including calls
     * made earlier in onCreate, sees null.
     */
    public static App instance;
    private String versionName;
    /**
     * 版本前缀
     */
    private String versionPrefix;

    /**
     * Created and registered only in initSdks, so getWxApi returns null in any process other than
     * the main one.
     */
    private WXApiService wxApi;
    private Activity currentActivity;
    /**
     * Static save location. setSavePath always updates both fields together, and getSavePath stays
     * null until initAlbumDirs has run in the main process.
     */
    private static String savePath, saveFileName;
    /**
     * Supplies both the store URL and the web fallback URL that rateUs opens.
     */
    public static final MarketType marketType = MarketType.NORMAL;
    /**
     * Read from the package in initSdks; getServerUrl and D both return it, so both give null
     * outside the main process.
     */
    private String appScheme;
    public static String albumDirPath;
    /**
     * Installed version code, filled by checkVersionUpgrade; stays 0 when the package info can't
     * be read.
     */
    private int versionCode;
    /**
     * Code stored by the previous launch. It keeps that old value for the whole process even after
     * checkVersionUpgrade writes the new code to preferences, which is how isDebugMode,
     * isFreshInstall and getChannelId can still see the upgrade.
     */
    private int lastVersionCode;
    private EngineTracker.Client platformLoginHelper;
    private String lastVersionName;
    private SessionOfflineReceiver offlineListener;

    /**
     * Language code captured in onCreate; onConfigurationChanged compares against it and replaces
     * it on a switch.
     */
    String language;

    /**
     * Written only through setDebugMode and read back by isPaidUser.
     */
    private boolean paidFlag = false;
    private boolean foregroundFlag = false;
    /**
     * volatile because initIfNeeded and startInitThread read it without the lock that
     * initRemoteConfigOnce holds while setting it.
     */
    private volatile boolean initialized = false;
    /**
     * Checked and then set by startAdsThread without any lock.
     */
    private boolean backgroundInitStarted = false;
    /**
     * volatile and set only inside the synchronized initAnalyticsAndAccount, once its body has
     * finished.
     */
    private volatile boolean accountInitDone = false;
    public boolean debugFlag = false;
    public boolean testMode = false;
    /**
     * Set through setMainActivity; isHomeReady and isInHomePage both derive their answers from
     * whether it is null.
     */
    private MainActivity mainActivity;
    private boolean openAdShowing = false;

    /**
     * Static and filled lazily by getAppCacheDir, so the first answer is shared by every later
     * call.
     */
    private static File cacheDir;
    public boolean rateUsFlag = false;
    /** True while the server protocol dialog is up in this run; its deny and accept paths clear it. */
    public boolean configReady = false;
    /** True while a WebSchemeDialog shows; both of its buttons clear it. */
    public boolean showingSchemeDialog = false;
    /** While true, MainPopDialogChainHelper shows no home popup. */
    public boolean popupBlocked = false;
    /**
     * Created when the App class loads and bound to that thread's looper. initTask is posted
     * through it.
     */
    public static Handler mainHandler = new Handler();

    /**
     * Drives deferred setup from the first non-splash activity and reports resume and pause of
     * every activity to Analytics. Registered only in initSdks, so only the main process installs
     * it.
     */
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {

        // A single shared Runnable, so repeated posts all run the same guarded account setup.
        private final Runnable initTask = new Runnable() {
            @Override
            public void run() {
                initAnalyticsAndAccount();
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Splash screens are skipped, so the ads thread, remote config and account setup begin
            // with the first later activity. For every later creation the guards turn these calls
            // into no-ops, though initTask is still posted and returns at once.
            if (!(activity instanceof SplashActivity)) {
                startAdsThread();
                // Runs remote-config setup on the main thread if AppInitThread hasn't finished it.
                // Because initRemoteConfigOnce is synchronized on the App, this call waits for a
                // run already in progress instead of repeating it.
                initIfNeeded();

                // Posted rather than called directly, so account setup runs on a later main-loop
                // turn after onActivityCreated has returned.
                mainHandler.post(initTask);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every activity, splash included, is reported on resume and on pause.
            Analytics.trackResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Analytics.trackPause(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Keeps FotorAppService running only while the app is in the foreground: started on
     * foreground, stopped on background. Registered in initSdks, so only the main process watches.
     */
    private final ForegroundReceiver appLifecycleWatcher = new ForegroundReceiver(new ForegroundReceiver.Listener() {

        @Override
        public void onBecameForeground(ForegroundReceiver receiver) {
            // A service that is already running is left alone and only logged, so a foreground
            // transition never starts a second copy.
            boolean running = AppUtils.isServiceRunning(getApplicationContext(), FotorAppService.class);
            if (!running) {
                // Checked again with AppForegroundTracker, because starting a service from the
                // background can throw IllegalStateException on newer Android versions. That
                // exception is still caught below.
                if (AppForegroundTracker.isInForeground()) {
                    Intent intent = new Intent(getApplicationContext(), FotorAppService.class);
                    // The service receives the active session as extra_session;
                    // Session.getActiveSession can return null, as onSessionOffline's check shows.
                    intent.putExtra("extra_session", Session.getActiveSession());
                    try {
                        startService(intent);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                log.error("FotorApp service is running ...");
            }
        }

        @Override
        public void onBecameBackground(ForegroundReceiver receiver) {
            // Stopping is unconditional; stopService on a service that isn't running just returns
            // false.
            Intent intent = new Intent(getApplicationContext(), FotorAppService.class);
            App.this.stopService(intent);
        }
    });

    /**
     * Saves each new effect-id list as unsynced before sending it. A failed upload leaves the list
     * in preferences for refreshPushToken to resend later, and a successful one clears it.
     */
    private final EffectListReceiver editorCallback = new EffectListReceiver() {
        @Override
        protected void onEffectIdsChanged(String s) {
            super.onEffectIdsChanged(s);
            PreferenceUtils2.setUnsyncUserEffectList(App.this, s);
            sendDeviceId(s);
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex has to be installed here, before onCreate, so that classes in secondary dex
        // files can load. A failure is only logged, and startup continues.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (Throwable e) {
            Log.e(tag, "cann't support multi dex install:");
        }
    }

    @Override
    public void onCreate() {
        // On a device FirebaseInitProvider has already done this before the app starts.
        FirebaseApp.initializeApp(this);
        // and MlKitInitProvider this (the face detection's images need it)
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(this);
        // Red-point groups and the image loader are set up in every process, ahead of the
        // main-process check below.
        initMessaging();
        // SoLoader is initialized before the next line asks reactHost for its instance manager.
        // reactHost is built during field initialization, so it already exists here.
        SoLoader.init(this, /* native exopackage */ false);
        // initReact has an empty body, so the only work this line does is obtaining the instance
        // manager from reactHost.
        initReact(this, getReactNativeHost().getReactInstanceManager());
        // instance is published only now, so anything run by the calls above sees App.instance as
        // null.
        instance = this;
        // This call goes through the getResources override below, which resets the font scale on
        // first use.
        language = getResources().getConfiguration().locale.getLanguage();
        log.debug("*************Application onCreate*************");
        super.onCreate();
        NetworkManager.getInstance().init(instance);
        // The process name decides below whether this is the main process; an empty or unreadable
        // name counts as not main.
        String appProccessName = SystemUtils.getAppProccessName(this, Process.myPid());
        log.debug("application proccess name:" + appProccessName);
        // The SDKs are only set up in the main process
        if (!TextUtils.isEmpty(appProccessName)) {
            // Only the process named exactly after the package runs initSdks. Helper processes,
            // such as those named with a colon suffix, get no analytics, login, ads, version
            // checks or lifecycle watchers.
            if ("com.caldebex.photoeffectstudio".equals(appProccessName)) {
                initSdks();
            }
        }
        // Runs in every process, after the main-process setup where there is one.
        PixbeAdManager.getInstance().loadAd(this);

        log.debug("*********** Application completion **************");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        log.debug("*************Application onTerminate*************");
    }

    private void initMessaging() {
        RedPointManager.enableDefaultGroups();
        initImageLoader();
    }

    private static void initReact(Context context, ReactInstanceManager reactInstanceManager) {
    }

    private void initPreloadHook() {
    }


    /**
     * Initializes the SDK, points JumpUtils and JumpHelper at one shared FotorJumpFactory, and
     * subscribes FxEffectPurchaseListener to store purchases. It is reached only through
     * initRemoteConfigOnce, so this sequence runs once per process.
     */
    private void initFotorSdk() {
        FotorSDKInitiator.init(this);
        FotorJumpFactory jumpFactory = new FotorJumpFactory();
        JumpUtils.setFactory(jumpFactory);
        JumpHelper.setJumpFactory(jumpFactory);
        FxEffectPurchaseListener purchaseListener = FxEffectPurchaseListener.getInstance(this);
        StoreManager.getInstance().addPurchaseListener(purchaseListener);

    }

    /**
     * Called only from AdsInitThread, at background thread priority.
     */
    private void initAdsSdk() {
        MobileAds.initialize(this, "");
    }

    /**
     * Configures Universal Image Loader with five loader threads and a memory cache of 20% of the
     * app's available memory. The disk cache is 200L × 1024 × 1024 = 209,715,200 bytes with
     * MD5-named files.
     */
    private void initImageLoader() {
        DiskCache fileCache = DefaultConfigurationFactory.createDiskCache(this, new Md5FileNameGenerator(), 200L * 1024 * 1024,
                0);
        // JPEG at quality 90 applies only when the factory returns an LruDiskCache; any other
        // cache keeps its own format.
        if (fileCache instanceof LruDiskCache) {
            LruDiskCache extFileCache = (LruDiskCache) fileCache;
            extFileCache.setCompressFormat(Bitmap.CompressFormat.JPEG);
            extFileCache.setCompressQuality(90);
        }
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
        builder.threadPoolSize(5);
        builder.diskCache(fileCache);
        builder.memoryCacheSizePercentage(20);
        ImageLoaderConfiguration config = builder.build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }


    /**
     * Synchronized on the App, so the AppInitThread run and a main-thread initIfNeeded run can't
     * overlap; the second caller blocks, then finds initialized set and returns. Defaults are
     * registered before RemoteConfigManager.init2 runs. initialized is set last, so an exception
     * part-way leaves it false and a later call starts over.
     */
    private synchronized void initRemoteConfigOnce() {
        if (!initialized) {
            initPreloadHook();
            initRemoteConfigDefaults();
            RemoteConfigManager.init2(this);
            SavePlaceConfigManager.getInstance(this).fetchConfig();
            initFotorSdk();
            initialized = true;
        }
    }


    /**
     * The unlocked check only avoids starting a thread for nothing; AppInitThread still goes
     * through the synchronized guard.
     */
    private void startInitThread() {
        if (!initialized) {
            new AppInitThread().start();
        }
    }

    /**
     * Reached from AppInitThread and from the main-thread initTask, usually both. synchronized
     * plus accountInitDone make the body run once. The advertising-id lookup starts only when
     * Google Play services are available.
     */
    private synchronized void initAnalyticsAndAccount() {
        if (!accountInitDone) {
            boolean validGms = GooglePlayChecker.isGooglePlayAvailable(this);
            log.debug("gcm is avaliable:" + validGms);
            log.debug("open udid :" + OpenUDID_manager.getOpenUDID());

            if (validGms) {
                new AdvertisingIdTask().execute();
            }

            FirebaseAnalytics firebaseInstance = FirebaseAnalytics.getInstance(this);
            // The app instance id arrives asynchronously. Whether or not the lookup succeeds, the
            // callback then resends any unsynced effect list and starts push registration, so
            // registration always follows the id lookup.
            firebaseInstance.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        log.debug("app instance id : " + task.getResult());
                        String appInstanceId = task.getResult();
                        PreferenceUtils.setAppInstanceId(App.this.getApplicationContext(), appInstanceId);
                    } else {
                        log.error("obtain app instance id error : " + task.getException());
                    }

                    refreshPushToken();
                    log.debug("auto refresh the token in our server after fetching App instance id task complete");
                    PushTokenHelper.startRegistration(App.this);
                }
            });

            // Only a non-empty uid is logged; an empty result, for example with nobody signed in,
            // skips the call.
            if (!TextUtils.isEmpty(Session.tryToGetUsingUid())) {
                ApiRequests.logUrl(Session.tryToGetUsingUid());
            }
            // Lies inside the accountInitDone guard, so the offline receiver is registered only
            // once.
            initSessionListener();
            accountInitDone = true;
        }
    }

    /**
     * When another device signs in, the current session is flagged as logged on elsewhere, saved,
     * and broadcast as session change type 3. The subscription state is then resynced with no
     * host, whether or not a session existed.
     */
    private void initSessionListener() {
        offlineListener = new SessionOfflineReceiver() {
            @Override
            public void onSessionOffline() {
                log.error("main process receive offline message..");
                Session session = Session.getActiveSession();
                if (session != null) {
                    session.setLogOnOtherDevice(true);
                    Session.setActiveSession(getApplicationContext(), session);
                    SessionChangeReceiver.broadcastSessionChange(instance, session, 3);
                }
                SubscribeManager.getInstance().syncStateOnLaunch(getApplicationContext(), (FotorSdkHost) null);
            }
        };
        offlineListener.register(this);
    }


    /**
     * Starts AdsInitThread on the first call only; reached from activity creation and from u.
     */
    private void startAdsThread() {
        if (!backgroundInitStarted) {
            backgroundInitStarted = true;
            new AdsInitThread().start();
        }
    }

    /**
     * Runs at default priority, unlike the background-priority ads thread. The init-finish
     * broadcast goes out after remote config and SDK setup are done and before account setup
     * starts.
     */
    private class AppInitThread extends Thread {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            initRemoteConfigOnce();
            InitFinishReceiver.sendInitFinishBroadcast(App.this);

            initAnalyticsAndAccount();
        }
    }

    /**
     * Background-priority work: the ads SDK first, then the contest photo cache.
     */
    private class AdsInitThread extends Thread {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            initAdsSdk();
            ContestPhotoCache.initialize(App.this);
        }
    }

    /**
     * The unlocked volatile read skips the lock entirely once setup has finished.
     */
    void initIfNeeded() {
        if (!initialized) {
            initRemoteConfigOnce();
        }
    }

    /**
     * volatile read, so any thread sees the flag as soon as initRemoteConfigOnce has set it.
     */
    boolean isInitialized() {
        return initialized;
    }

    /**
     * MainActivity passes itself in; passing null marks the home screen as gone for isHomeReady
     * and isInHomePage.
     */
    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /** Whether the home screen is alive (MainActivity registers itself while it exists). */
    public boolean isHomeReady() {
        return mainActivity != null;
    }

    /** Whether the home page shows: MainActivity is the top screen with its home tab selected. */
    @Override
    public boolean isInHomePage() {
        // Copied to a local, so the null check and the later uses see the same reference even if
        // the field changes in between.
        MainActivity main = mainActivity;
        return main != null && ActivityUtils.getTopActivity() == main && main.isHomeTab();
    }

    public boolean isOpenAdShowing() {
        return openAdShowing;
    }

    public void setOpenAdShowing(boolean showing) {
        openAdShowing = showing;
    }

    /**
     * True on the first launch after install: no version code was stored before this process.
     * Like isDebugMode, it reads the code that checkVersionUpgrade kept from before the upgrade.
     */
    public boolean isFreshInstall() {
        return lastVersionCode == 0;
    }


    /**
     * Registers home_ad_icon with the default ad_icon_default, tied to experiment group
     * fotor_experiment_group_2, on a defaults object switched off. Called only from inside
     * initRemoteConfigOnce.
     */
    private void initRemoteConfigDefaults() {
        RemoteConfigDefaults defaults = RemoteConfigDefaults.getInstance();
        defaults.setEnabled(false);
        defaults.setDefault("home_ad_icon", "ad_icon_default");
        defaults.setExperimentGroup("fotor_experiment_group_2", "home_ad_icon");
    }

    /**
     * Order matters here: checkVersionUpgrade must come before initAlbumDirs, isDebugMode and
     * isBigUpdate, which read the version fields it fills. The activity and foreground watchers
     * are both registered before startInitThread.
     */
    private void initSdks() {
        TimeChecker.isLessThanSpecifiedTime(this);

        appScheme = PackageManagerUtils.getAppScheme(this);
        // Stored name before any update. checkVersionUpgrade later re-reads the same stored value
        // before overwriting preferences, so this field keeps the pre-upgrade name for the Flurry
        // listener.
        lastVersionName = PreferenceUtils2.getAppVersionName(this);
        PackageInfo info = PackageManagerUtils.getPackageInfo(this);
        if (info != null) {
            versionName = info.versionName;
        }

        com.flurry.android.FlurryAgent.Builder flurryAgentBuilder = new com.flurry.android.FlurryAgent.Builder()
                .withLogEnabled(false)
                .withCaptureUncaughtExceptions(true);
        // Runs when a Flurry session starts and reports the current versionName as item. It logs
        // launch_app when no version name was ever stored, as on a first install, and re_engage
        // otherwise.
        flurryAgentBuilder.withListener(() -> {
            String eventName = TextUtils.isEmpty(lastVersionName) ? "launch_app" : "re_engage";
            Analytics.logEventParam(eventName, "item", versionName);
            log.debug("flurry session started");
        });
        flurryAgentBuilder.build(getContext(), "YOUR_FLURRY_API_KEY");
        com.flurry.android.FlurryAgent.setReportLocation(true);


        // Umeng gets a phone device type and a null push secret. Page tracking is switched to
        // manual mode and the library's logging is disabled.
        UMConfigure.init(this,
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        com.umeng.analytics.MobclickAgent.setPageCollectionMode(com.umeng.analytics.MobclickAgent.PageMode.MANUAL);
        UMConfigure.setLogEnabled(false);
        initUmeng();

        //initial bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Syncs an OpenUDID only when the manager hasn't already been initialized in this process.
        if (!OpenUDID_manager.isInitialized()) {
            OpenUDID_manager.sync(getContext());
        }
        PushNotificationHelper.updatePromptCount(getContext());
        AppsflyerUtil.init(this, this);

        // Must precede initAlbumDirs and the isDebugMode block, both of which depend on the
        // version fields it sets.
        checkVersionUpgrade();
        initAlbumDirs();
        // Upgrade-only resets; on a fresh install or a relaunch of the same version isDebugMode is
        // false and the block is skipped. When the second part of the version name changed, the
        // big-update flag is set and its counter restarted at 0.
        if (isDebugMode()) {
            PreferenceUtils.resetOnUpgrade(getContext());
            PreferenceUtils2.clearUpdateSettings(getContext());
            PushRegistrationStore.clearRegisteredFlag(getContext());

            if (isBigUpdate()) {
                PreferenceUtils.setBigUpdatePending(getContext(), true);
                PreferenceUtils.setBigUpdateCounter(getContext(), 0);
            }
        }
        // The App listens to its own EngineTracker.Client through the
        // EngineTracker.Client.Listener interface it implements.
        platformLoginHelper = new EngineTracker.Client(this);
        platformLoginHelper.setListener(this);
        FacebookSdk.sdkInitialize(this);
        SdkBridge.register(this);

        wxApi = new WXApiImpl(this);
        wxApi.register();

        // Both watchers are registered only here, so neither exists outside the main process.
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        appLifecycleWatcher.register(this);

        // Comes before startInitThread, whose account setup reads Session.tryToGetUsingUid.
        Session.restoreFromCachingStrategy(this);
        // Push registration is dropped at startup; the Firebase instance-id callback in
        // initAnalyticsAndAccount starts it again.
        PushTokenHelper.unregister(this);
        startInitThread();
        // Registered after the init thread starts; from then on every effect-id change goes
        // through editorCallback.
        editorCallback.register(this);

        ToastUtils.context = getApplicationContext();
        // On a device EditorContentProvider.onCreate has already done this before the app starts;
        // the requests below read the SDK's context (ToastUtils2) on this thread.
        FotorSDKInitiator.init(this);
        RecipeCache.load();

        // Both subscription managers receive the App as their initializer argument.
        SubscribeManager.getInstance().init(this);
        SubscribeShowHideManager.getInstance().init(this);

        // Two different FotorAdManager classes are involved. The app's own class fetches the home
        // banner, and the fully qualified SDK class is initialized before it loads the popup ad
        // and reports push status.
        FotorAdManager.getInstance().fetchHomeBanner(getContext());
        com.caldebex.fotorsdk.ad.FotorAdManager.getInstance().initAdManager(getApplicationContext());
        com.caldebex.fotorsdk.ad.FotorAdManager.getInstance().loadPopupAd(getContext());
        com.caldebex.fotorsdk.ad.FotorAdManager.getInstance().reportPushStatus(getContext());

        EffectCategoryLoader.getInstance().initialize(getApplicationContext());

        // A stored advertising id starts the subscription sync now. Without one, AdvertisingIdTask
        // starts it once it obtains an id.
        if (!TextUtils.isEmpty(PreferenceUtils.getAdvertisingId(this))) {
            initPaidSubscription();
        }

        // Lets Glide load drawables for background TextValue models (a colour string, drawn as
        // ColorModelLoader draws a ColorWrapper) and for ColorWrapper models
        Glide.get(this).getRegistry().append(TextValue.class, Drawable.class, new ModelLoaderFactory<TextValue, Drawable>() {
            @NonNull
            @Override
            public ModelLoader<TextValue, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
                final ColorModelLoader colorLoader = new ColorModelLoader();
                return new ModelLoader<TextValue, Drawable>() {
                    @Override
                    public LoadData<Drawable> buildLoadData(@NonNull TextValue value, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
                        // The TextValue's text is wrapped in a ColorWrapper and handed to the one
                        // ColorModelLoader created per build, so a colour string renders the same
                        // way a ColorWrapper does.
                        return colorLoader.buildLoadData(new ColorWrapper(value.text), width, height, options);
                    }

                    @Override
                    public boolean handles(@NonNull TextValue value) {
                        // Accepts every TextValue, so no TextValue model is passed on to loaders
                        // registered after this one.
                        return true;
                    }
                };
            }

            // Nothing to release, since each built loader holds only its ColorModelLoader.
            @Override
            public void teardown() {
            }
        });
        // Registered with append, so any loader registered earlier for ColorWrapper to Drawable is
        // tried first.
        Glide.get(this).getRegistry().append(ColorWrapper.class, Drawable.class, new ModelLoaderFactory<ColorWrapper, Drawable>() {
            @NonNull
            @Override
            public ModelLoader<ColorWrapper, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
                return new ColorModelLoader();
            }

            @Override
            public void teardown() {
            }
        });

    }



    /**
     * Looks up the Google advertising id. It is started from initAnalyticsAndAccount only when
     * Play services are available.
     */
    public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {


        /**
         * Captured when the task is constructed; onPostExecute stores the id through it.
         */
        Context context = getApplicationContext();

        AdvertisingIdTask() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Runs off the main thread, where getAdvertisingIdInfo may block. Any failure,
            // including Play services being missing or needing repair, ends with a null id.
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String gaId = null;
            if (adInfo != null) {
                gaId = adInfo.getId();
            }
            return gaId;
        }

        @Override
        protected void onPostExecute(String gaId) {
            super.onPostExecute(gaId);
            if (!TextUtils.isEmpty(gaId)) {
                log.debug("android gaid is : " + gaId);
                PreferenceUtils.setAdvertisingId(context, gaId);
                initPaidSubscription();
            }

        }

    }

    private void initUmeng() {
    }


    /**
     * Loads the installed and previously stored version data, runs first-install or migration
     * settings, and then records the new version once per change. Example: stored code 660 and
     * installed 680 run the ≤664 and <673 migrations, the update branch and the ≤647 session
     * reset.
     */
    private void checkVersionUpgrade() {

        PackageInfo info = PackageManagerUtils.getPackageInfo(this);
        if (info != null) {

            versionCode = info.versionCode;
            versionName = info.versionName;
            lastVersionCode = PreferenceUtils2.getAppVersionCode(this);
            lastVersionName = PreferenceUtils2.getAppVersionName(this);

            // An empty stored version name means no launch was ever recorded, so first-install
            // defaults are written. Otherwise migrations gated on the stored code run: stored 660
            // triggers both blocks, stored 670 only the scenes_guide flag.
            if (TextUtils.isEmpty(lastVersionName)) {
                PreferenceUtils.setShowUpgradeTips(this, false);
                PreferenceUtils.setShowWhatsNew(this, false);
                PreferenceUtils2.setNewRecipeLeftDrawer(this, false);
                PreferenceUtils.setFirstInstall(this, true);
                PreferenceUtils2.setUpdateSubsGuide(this, true);
            } else {
                if (lastVersionCode <= 664) {
                    PreferenceUtils2.setDesignNew(this, true);
                    PreferenceUtils2.setUpdateSubsGuide(this, true);
                    PreferenceUtils2.setGuideUpdate(this, true);
                    FotorAdManager.getInstance().saveLocal((HomeBannerResp) null);
                }

                if (lastVersionCode < 673) {
                    SPUtils.getInstance().put("scenes_guide", true);
                }
            }

            // Everything below runs once per version change, because the new code is stored first
            // and the next launch then sees matching codes. A stored 0 means a new user; any other
            // differing value, higher or lower, takes the update branch.
            if (lastVersionCode != versionCode) {
                PreferenceUtils2.setAppVersionCode(this, versionCode);
                PreferenceUtils2.setAppVersionName(App.this, versionName);
                PreferenceUtils2.savePhotographerGuideActions(this, null);
                if (lastVersionCode == 0) {
                    PreferenceUtils2.setNewUser(this, true);
                    AppSettings.getInstance().resetPictureSettings();
                    ImageFileUtils.scanFile(this, Utils.getSDPath());
                    PreferenceUtils.recordInstall(this);
                } else {
                    PreferenceUtils2.setNewUser(this, false);
                    PushNotificationHelper.resetPromptState(this);
                    CacheHelper.clearRemoteImageCache(this);
                    // Each threshold is tested separately, so an old enough code triggers several.
                    // Example: an update from 440 to 650 fires every block from ≤449 through ≤647,
                    // and because 650 ≥ 643 it also sets both plugin badges.
                    if (lastVersionCode <= 449) {
                        PreferenceUtils.setLegacyUpgrade(this, true);
                    }

                    if (lastVersionCode <= 567) {
                        PreferenceUtils.setShowGuide(this, false);
                    }

                    if (lastVersionCode <= 600) {
                        PreferenceUtils2.setMyHomePageGuideShown(this, true);
                    }
                    if (lastVersionCode < 642 && versionCode >= 643) {
                        PreferenceUtils.setPluginNewBadge(this, PluginType.MOSAIC.getTypeIntValue(), true);
                        PreferenceUtils.setPluginNewBadge(this, PluginType.BACKGROUND.getTypeIntValue(), true);
                    }
                    if (lastVersionCode <= 647) {
                        Session.removeSessionAndCleanCache(this);
                    }
                }
            }
        }
    }

    /**
     * Resends the effect-id list stored as unsynced, if there is one. Nothing is sent for an empty
     * list, and the list stays stored until an upload succeeds.
     */
    private void refreshPushToken() {
        String effectListId = PreferenceUtils2.getUnsyncUserEffectList(getContext());
        if (!TextUtils.isEmpty(effectListId)) {
            sendDeviceId(effectListId);
        }
    }

    /**
     * Uploads with the current uid, which can be empty when nobody is signed in. Success clears
     * the unsynced copy; failure leaves it for the next refreshPushToken.
     */
    private void sendDeviceId(String effectListId) {
        ApiRequests.submitEffects(App.this, Session.tryToGetUsingUid(),
                effectListId, new ApiClient.ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccessed(BaseModel data) {
                        PreferenceUtils2.setUnsyncUserEffectList(App.this, null);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * Both SDK init callbacks end in rateUs, which opens the rating page; initSdkWithAppKey
     * ignores its key.
     */
    @Override
    public void initSdk(Context context) {
        rateUs(context);
    }

    @Override
    public void initSdkWithAppKey(Context context, String appKey) {
        initSdk(context);
    }

    public static String getAppName() {
        return "Fotor_PES";
    }


    /**
     * The context isn't consulted; the answer comes from AppForegroundTracker alone.
     */
    public static boolean isSessionActive(Context context) {
        return AppForegroundTracker.isInForeground();
    }

    /**
     * Derives the file name from the path's last segment, e.g. a path ending in /Pictures/Album
     * gives Album. A null path makes the File constructor throw NullPointerException, which is
     * caught, and an empty name falls back to getAppName.
     */
    public static void setSavePath(String path) {
        savePath = path;
        try {
            saveFileName = new File(path).getName();
        } catch (Exception e) {
            saveFileName = "";
        }
        if (TextUtils.isEmpty(saveFileName)) {
            saveFileName = getAppName();
        }
        AppSettings.getInstance().setSavePath(path);
    }

    public static String getSavePath() {
        return savePath;
    }

    /**
     * Tries the market URL first and opens the web URL only when no activity can handle the market
     * intent.
     */
    public static void rateUs(Context context) {
        log.debug("onRateUs");
        Uri uri = Uri.parse(App.marketType.getMarketRateURL());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            uri = Uri.parse(App.marketType.getWebRateURL());
            it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Each call builds a new executor bound to the given activity; getPlatformShareExecutor works
     * the same way with WeiboShareItem.
     */
    @Override
    public ActivityShareExecutor getShareExecutor(Activity activity) {
        return new Weibo4gShareItem(activity);
    }

    @Override
    public ActivityShareExecutor getPlatformShareExecutor(Activity activity) {
        return new WeiboShareItem(activity);
    }

    @Override
    public void onCountChanged(int count) {
    }

    /**
     * Events reported by the SDK are logged at debug level and then forwarded unchanged to
     * Analytics.
     */
    @Override
    public void logEvent(String eventName, Map<String, String> params) {
        log.debug("log event from fotorsdk:" + eventName + ",params:" + params);
        Analytics.logEvent(this, eventName, params);
    }

    /**
     * Wraps a single key and value into a map, e.g. key item with value 3 becomes {item=3}, and
     * sends it like the map overload. Both result callbacks only log, at error level.
     */
    @Override
    public void logAppsFlyerEvent(String eventName, String eventKey, Object eventValue) {
        Map<String, Object> eventValues = new HashMap<>();
        eventValues.put(eventKey, eventValue);
        AppsFlyerLib.getInstance().trackEvent(this, eventName, eventValues, new AppsFlyerTrackingRequestListener() {
            @Override
            public void onTrackingRequestSuccess() {
                log.error("onTrackingRequestSuccess");
            }

            @Override
            public void onTrackingRequestFailure(String s) {
                log.error("onTrackingRequestFailure ---> " + s);
            }
        });
    }

    @Override
    public void logAppsFlyerEvent(String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().trackEvent(this, eventName, eventValues, new AppsFlyerTrackingRequestListener() {
            @Override
            public void onTrackingRequestSuccess() {
                log.error("onTrackingRequestSuccess");
            }

            @Override
            public void onTrackingRequestFailure(String s) {
                log.error("onTrackingRequestFailure ---> " + s);
            }
        });
    }

    @Override
    public void trackActivity(Context context, String userId) {
        ActivityTracker.track(context, userId);
    }

    public WXApiService getWxApi() {
        return wxApi;
    }


    /**
     * Creates the album folder named by getAppName under the SD path; mkdirs returns false when it
     * already exists, and that is only logged. A saved save path is kept only if it still exists;
     * otherwise the album folder becomes the save path. On an upgrade, the thumbnail folders are
     * then cleared in the background.
     */
    public void initAlbumDirs() {
        File saveDir = new File(Utils.getSDPath() + File.separator + getAppName() + File.separator);
        boolean result = saveDir.mkdirs();
        log.debug("create album name dirs result:" + result);

        albumDirPath = saveDir.getAbsolutePath();
        String tempSavePath = AppSettings.getInstance().getSavePath();
        File tempFile = null;
        if (tempSavePath != null) {
            tempFile = new File(tempSavePath);
        }
        // A missing setting, or a saved folder that has since been removed, both fall back to
        // albumDirPath.
        if (tempSavePath == null || tempFile == null || !tempFile.exists()) {
            tempSavePath = albumDirPath;
            log.error("setting path was not found... will use default:" + tempSavePath);
        }
        setSavePath(tempSavePath);
        ImageFileUtils.scanFile(this, App.savePath);
        log.debug("save path:" + App.savePath);

        if (isDebugMode()) {
            new ThumbnailCleanTask(albumDirPath).execute();
        }
    }

    /**
     * Holds only the album path it was given, so the background task needs no reference to the
     * App.
     */
    private static class ThumbnailCleanTask extends AsyncTask<Void, Void, Void> {

        private final String path;

        public ThumbnailCleanTask(String path) {
            this.path = path;
        }

        /**
         * Deletes the direct children of .mthumbnail and then of .sthumbnail, followed by each
         * folder itself. Individual failures are ignored: a child that is a non-empty directory
         * stays, the parent folder's delete then returns false, and that result is only logged.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            File thumbnails = new File(path, ".mthumbnail");
            if (thumbnails.exists()) {
                if (thumbnails.isDirectory()) {
                    File[] files = thumbnails.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                boolean ret = thumbnails.delete();
                log.debug("delete thumbnail success:" + ret);
            }
            thumbnails = new File(path, ".sthumbnail");
            if (thumbnails.exists()) {
                if (thumbnails.isDirectory()) {
                    File[] files = thumbnails.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                boolean ret = thumbnails.delete();
                log.debug("delete small thumbnail success:" + ret);
            }
            return null;
        }
    }

    /**
     * Cached in a static field after the first call. When StorageManager reports no existing cache
     * directory, the save folder stands in for it.
     */
    public File getAppCacheDir() {
        if (cacheDir == null) {
            File dir = StorageManager.getCacheDirectory(this);
            if (dir == null || !dir.exists()) {
                cacheDir = new File(getSavePath());
            } else {
                cacheDir = dir;
            }
        }
        return cacheDir;
    }

    /**
     * Returns createSaveFilePath's result, the same value that s returns.
     */
    @Override
    public String getAppKey() {
        return createSaveFilePath();
    }

    /**
     * Separate from AppForegroundTracker: this flag changes only through setForeground, and
     * isAppForeground reads it.
     */
    public void setForeground(boolean isForeground) {
        this.foregroundFlag = isForeground;
    }

    public boolean isForeground() {
        return foregroundFlag;
    }

    public static boolean isAppForeground(Context context) {
        return instance != null && instance.isForeground();
    }

    /** Closes every screen and ends the process, so the next launch starts afresh (the uninstall page's ad-free offer). */
    public static void shutDown(Activity activity) {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void setCurrentActivity(Activity activityContext) {
        this.currentActivity = activityContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Full version name, e.g. 6.3.1, whereas getVersionName drops the last part.
     */
    public String getVersionName2() {
        return versionName;
    }

    /**
     * Computed from versionName on the first successful call and cached: 6.3.1 becomes 6.3, and
     * 6.3 becomes 6. A name with no dot, or only a leading dot, yields null without caching, and
     * so does a call made before initSdks has set versionName; both are retried on the next call.
     */
    @Override
    public String getVersionName() {
        if (versionPrefix == null) {
            if (!TextUtils.isEmpty(versionName)) {
                int dot = versionName.lastIndexOf(".");
                if (dot > 0) {
                    versionPrefix = versionName.substring(0, dot);
                }
            }
        }
        return versionPrefix;
    }

    /**
     * Starts MainActivity as the root of a new task and clears any activities already in that
     * task. NEW_TASK also lets this work from a non-Activity context.
     */
    @Override
    public void onContextAttached(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Guards initPaidSubscription. Both callers run on the main thread: initSdks from onCreate and
     * AdvertisingIdTask from onPostExecute.
     */
    private boolean paidCheckStarted = false;

    /**
     * Starts the launch-time subscription sync at most once per process, with the App as host.
     */
    private void initPaidSubscription() {
        if (paidCheckStarted) {
            return;
        }
        paidCheckStarted = true;
        SubscribeManager.getInstance().syncStateOnLaunch(this, this);
    }

    // True when an earlier installed version was upgraded to this one
    @Override
    public boolean isDebugMode() {
        // Example: stored 660 with installed 680 gives true. A stored 0 on a fresh install, a
        // relaunch of the same version, and a downgrade from 690 to 680 all give false.
        if (lastVersionCode != 0 && versionCode > lastVersionCode) {
            return true;
        }
        return false;
    }

    /**
     * The value passed in is stored in paidFlag, the field that isPaidUser returns.
     */
    @Override
    public void setDebugMode(boolean isDebugMode) {
        paidFlag = isDebugMode;
    }

    public boolean isPaidUser() {
        return paidFlag;
    }

    /**
     * Returns the public rateUsFlag field.
     */
    @Override
    public boolean isLoggedIn() {
        return rateUsFlag;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the language code is compared, so en-US to en-GB keeps activities open while en to
        // de finishes them. language is replaced first, so the next change is compared against the
        // new value.
        String newlanguage = newConfig.locale.getLanguage();
        LogUtils.d(new Object[]{"app onConfigurationChanged newlanguage=" + newlanguage + "language" + language});
        // A language change finishes every open activity
        if (!TextUtils.equals(newlanguage, language)) {
            language = newlanguage;
            for (Activity activity : ActivityUtils.getActivityList()) {
                activity.finish();
            }
        }
    }

    /**
     * Restarts push registration, the same call made after the app instance id lookup.
     */
    @Override
    public void refreshConfig() {
        PushTokenHelper.startRegistration(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactHost;
    }

    /**
     * Built during field initialization, before onCreate runs, so getReactNativeHost can be called
     * at the top of onCreate. Developer support is off.
     */
    ReactNativeHost reactHost = new ReactNativeHost(this) {

        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Autolinked packages from PackageList, plus the view pager and DesignReactPackage
            // added by hand.
            @SuppressWarnings("UnnecessaryLocalVariable")
            List<ReactPackage> packages = new PackageList(getApplication()).getPackages();
            packages.add(new RNCViewPagerPackage());
            packages.add(new DesignReactPackage());
            return packages;
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    // Keeps the font scale at 1 regardless of the system setting
    @Override
    public Resources getResources() {
        // updateConfiguration runs only when the scale differs. Example: a system font scale of
        // 1.3 is reset to 1 on the first call, and later calls return the resources untouched
        // until the system scale changes again.
        Resources res = super.getResources();
        Configuration configuration = res.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }


    /**
     * Reports the version code stored by the previous launch, which is 0 on a first install,
     * rather than the installed code.
     */
    @Override
    public int getChannelId() {
        return lastVersionCode;
    }


    /**
     * The scheme read in initSdks, the same value that D returns.
     */
    @Override
    public String getServerUrl() {
        return appScheme;
    }


    /**
     * Every caller receives the same TrialHelper singleton.
     */
    @Override
    public SubscribeStateListener getSubscribeStateListener() {
        return TrialHelper.getInstance();
    }


    /**
     * Compares only the second dot-separated part of the stored and the current version name.
     * Examples: 6.2.1 to 6.3.0 gives 2 against 3 and returns true; 6.3.0 to 6.3.5 and 5.3 to 6.3
     * both return false. Either name being empty, both being single-part, or a non-numeric part
     * all end in false.
     */
    public boolean isBigUpdate() {
        int newv = 0;
        int lastv = 0;

        if (!TextUtils.isEmpty(lastVersionName) && !TextUtils.isEmpty(versionName)) {
            try {
                // The dot is escaped because split takes a regular expression, and a bare dot
                // would match every character.
                String[] split1 = lastVersionName.split("\\.");
                if (split1.length > 1) {
                    lastv = Integer.parseInt(split1[1]);
                }
                String[] split0 = versionName.split("\\.");
                if (split0.length > 1) {
                    newv = Integer.parseInt(split0[1]);
                }

                Log.d(tag, "bigUpdate: " + newv + "lastv" + lastv);
                if (newv != lastv) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        return false;
    }

    /**
     * Joins the static save path with a generated name built from the album prefix string resource
     * and the jpg extension.
     */
    public String createSaveFilePath() {

        String formatName = "jpg";
        return App.getSavePath() + File.separator + ImageFileUtils.generateFileName(this.getString(R.string
                .fotor_image_picker_album_save_name_prefix), formatName);
    }

    // ---- xa2: what the SDK code asks of the application ----

    /** Whether an editor screen is open (set by the editors' onResume / last onDestroy). */
    private volatile boolean editorOpen = false;

    /** Installed store packs, kept in SPUtils under this key as decimal ids. */
    private static final String KEY_INSTALLED_PACKS = "installed_pack_ids";

    /**
     * Records installed store packs in SPUtils. Installing a pack never counts as a purchase, so c
     * stays false.
     */
    private final PackStore packStore = new PackStore() {
        @Override
        public synchronized void a(long packId) {
            // A copy is changed and written back, since Android forbids modifying the set
            // SharedPreferences returns. synchronized stops two concurrent adds from each writing
            // a set without the other's id. Example: stored {12}, a(34) gives {12, 34}, and a(12)
            // again leaves the set unchanged.
            Set<String> ids = new HashSet<>(SPUtils.getInstance().getStringSet(KEY_INSTALLED_PACKS));
            ids.add(String.valueOf(packId));
            SPUtils.getInstance().put(KEY_INSTALLED_PACKS, ids);
        }

        @Override
        public boolean b(long packId) {
            // Reads SPUtils on every call, so an id added through a is found immediately.
            return SPUtils.getInstance().getStringSet(KEY_INSTALLED_PACKS).contains(String.valueOf(packId));
        }

        /** A pack bought on its own: none is, billing answers unpaid (installing records no purchase). */
        @Override
        public boolean c(long poid) {
            return false;
        }
    };

    @Override
    public ob2 p() {
        return SAHelper.getInstance();
    }

    @Override
    public rb2 j() {
        return SplashLoader.getInstance();
    }

    @Override
    public PackStore w() {
        return packStore;
    }

    @Override
    public void h(boolean editing) {
        editorOpen = editing;
    }

    @Override
    public String D() {
        return appScheme;
    }

    /**
     * Returns the shortened version, e.g. 6.3 for 6.3.1, not the full name.
     */
    @Override
    public String x() {
        return getVersionName();
    }

    /**
     * Same value as getAppKey: a path under the current save folder.
     */
    @Override
    public String s() {
        return createSaveFilePath();
    }

    /**
     * True when NetworkUtils reports no connection, that is, when the device is offline.
     */
    @Override
    public boolean v() {
        return !NetworkUtils.isConnected();
    }

    /**
     * Starts the ads thread unless activity creation or an earlier call has already started it.
     */
    @Override
    public void u() {
        startAdsThread();
    }

    /**
     * Resends any stored unsynced effect list through refreshPushToken.
     */
    @Override
    public void z() {
        refreshPushToken();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of creating
     * another one. NEW_TASK is added only for a non-Activity context, where Android requires it.
     */
    @Override
    public void E(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Logs a share event with the target app's name as item; the application argument isn't used.
     */
    @Override
    public void b(Application application, String appName) {
        Analytics.logEventParam("share", "item", appName);
    }

    @Override
    public void C(FragmentActivity activity) {
        rateUs(activity);
    }

    /**
     * Turns syncing on, marks the sync agreement as shown, and logs where the user enabled it.
     */
    @Override
    public void d(FragmentActivity activity, String position) {
        EditorProjectStore.setSyncPhotoEnabled(activity, true);
        EditorProjectStore.setSyncPhotoAgreementShown(activity, true);
        Analytics.logEventParam("editor_sync_on", "position", position);
    }

    /**
     * Asks before turning syncing off. OK disables syncing, logs the position and calls
     * onCloseConfirm; the cancel button, or dismissing with back or an outside touch, calls
     * onCloseCancel. A button press dismisses without cancelling, so each showing ends in exactly
     * one listener call.
     */
    @Override
    public void o(FragmentActivity activity, ISyncToServerListener listener, String position) {
        new AlertDialog.Builder(activity)
                .setMessage("Turn off syncing your edits to the cloud?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    EditorProjectStore.setSyncPhotoEnabled(activity, false);
                    Analytics.logEventParam("editor_sync_off", "position", position);
                    listener.onCloseConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCloseCancel())
                .setOnCancelListener(dialog -> listener.onCloseCancel())
                .show();
    }

    /**
     * Information-only dialog; its OK button just dismisses it, and no sync setting changes.
     */
    @Override
    public void f(FragmentActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("When syncing is on, your edited projects are saved to the cloud and can be opened on your other devices.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Sends a caught throwable to Bugly's crash report and lets the app keep running.
     */
    @Override
    public void reportException(Throwable e) {
        CrashReport.postCatchedException(e);
    }
}
