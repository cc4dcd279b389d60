/*
 * Hosts the React Native screen registered as "Fotor" and keeps its JS side informed of the user's
 * login and subscription state. LaunchOptionsDelegate builds the first snapshot as launch options,
 * and updateInfoRN2 later emits the same kind of data as an EventReminder event after a session
 * change, sign-in result, VIP event or new intent. Public static fields carry a pending deep-link
 * scheme and a cancel-handling switch in from outside. onCreate registers the EventBus subscriber,
 * the subscription UI provider and the session receiver, and onDestroy removes all three.
 */
package com.caldebex.fotor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.ad.OpenAdManager;
import com.caldebex.fotorsdk.editor.databinding.strings.EditorStringConstants;
import com.caldebex.fotorsdk.event.EventBaseV;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeDialogUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.preference.EditorProjectStore;
import com.caldebex.fotorsdk.share.ShareTextHolder;
import com.caldebex.fotorsdk.utils.RecentUseUtils;
import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.caldebex.photoeffectstudio.R;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyRNActivity extends ReactActivity implements SubscriptionManager.UiProvider {

    /**
     * Deep-link scheme waiting to reach JS: set from a new intent, sent once by updateInfoRN2 and
     * cleared there or on a cancelled sign-in. It can be null after onNewIntent; the
     * TextUtils.isEmpty checks treat null like empty.
     */
    public static String pendingScheme = "";
    /**
     * When true, a cancelled sign-in with no pending scheme leaves the activity open and the
     * session untouched.
     */
    public static boolean skipFinishOnCancel = false;
    public static boolean rnReady = false;
    /** False from the start of a web session swap (LoginInstallViewModel) until it is redone. */
    public static boolean isSessionSynced = false;

    /**
     * Registered in onCreate and unregistered in onDestroy; event types 0 and 4 push fresh info to
     * JS, and any other type is ignored.
     */
    private final SessionChangedReceiver sessionChangedReceiver = new SessionChangedReceiver() {

        @Override
        public void onSessionChanged(Session session, int eventType) {
            if (eventType == 0 || eventType == 4) {
                refreshInfo(MyRNActivity.this);
            }
        }
    };

    static void refreshInfo(MyRNActivity activity) {
        activity.updateInfoRN2();
    }

    /**
     * Package-level entry to the private getVipLevel, used by the static LaunchOptionsDelegate.
     */
    static String getVipLevelForBundle(){
        return  getVipLevel();
    }

    @Subscriber // 注册到 EventBus
    private void sendJsShareEvent(final ShareTextHolder holder) {
        ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            WritableMap event = Arguments.createMap();
            event.putString("platform", holder.text);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EventShareWork", event);
        }
    }

    /**
     * Returns "0" for non-pro users, otherwise the subscription level as a string. The pro branch
     * dereferences the subscribe state info and its subscription, so callers check both for null
     * first.
     */
    private static String getVipLevel() {
        if (!SubscriptionManager.getInstance().isProUser()) {
            return "0";
        } else {
            String level = "" + SubscriptionManager.getInstance().getSubscribeStateInfo().getSubscribe().getLevel();
            Log.e("MyRNActivity", "getVipLevel: " + level);
            return level;
        }
    }

    private OnBackPressedCallback backCallback;

    /**
     * Runs on every onStart; removing the old callback first keeps one registered instead of
     * adding another per start.
     */
    private void registerBackCallback() {
        if (backCallback != null) backCallback.remove();
        backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Disabled for the call, so the default back path skips this callback.
                setEnabled(false);
                MyRNActivity.this.onBackPressed();
                // Re-enabled afterwards so the next back press goes through this callback again.
                setEnabled(true);
            }
        };
        getOnBackPressedDispatcher().addCallback(backCallback);
    }

    private void emitReminder(ReactContext reactContext, WritableMap info) {
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("EventReminder", info);
        }
    }

    /**
     * Builds the launch-option keys again from current state and emits them as EventReminder. vip,
     * scheme and isTouristToken are added only when their source is present, so JS has to treat
     * them as optional. Example: with pendingScheme holding a link, the first call sends it under
     * "scheme" and empties the field, so a second call sends no scheme.
     */
    private void updateInfoRN2() {
        WritableMap initialProperties = Arguments.createMap();
        initialProperties.putString("Authorization", "bearer " + Session.tryToGetAccessToken());
        /***添加业务token uid **/
        initialProperties.putString("uid", Session.getAllUid());
        initialProperties.putString("webSession", Session.getWebSession());

        // Guards the dereferences in getVipLevel's pro branch.
        if(null != SubscriptionManager.getInstance().getSubscribeStateInfo() && null != SubscriptionManager.getInstance().getSubscribeStateInfo().getSubscribe()){
            initialProperties.putString("vip",getVipLevel());
        }

        Log.d("MyRNActivity", "updateInfoRN() called pendingScheme=" + pendingScheme);
        if (!TextUtils.isEmpty(pendingScheme)) {
            initialProperties.putString("scheme", pendingScheme);
            // Cleared right after copying so a deep link is delivered once.
            pendingScheme = "";
        }

        if (Session.getActiveSession() != null) {
            initialProperties.putInt("isTouristToken", Session.getActiveSession().getAccessToken().isTouristToken() ? 1 : 0);
        }

        initialProperties.putInt("editorSynchronizeIsOpen", EditorProjectStore.isSyncPhotoEnabled(this) ? 1 : 0);
        // Emitted only when a React context exists; a call made before JS has loaded sends
        // nothing.
        emitReminder(getReactInstanceManager().getCurrentReactContext(), initialProperties);
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        Log.e("myRnActivity", "createReactActivityDelegate");
        // The component name has to match the one registered on the JS side; launch options come
        // from LaunchOptionsDelegate.
        return new LaunchOptionsDelegate(this, "Fotor");
    }

    @Override
    public void dismissLoading() {
        SubscribeDialogUtils.getInstance().dismissSubscribeLoading2();
    }

    /**
     * Pads the content root by the system bar insets at top and bottom, leaving left and right at
     * 0. Returning CONSUMED keeps the insets from reaching child views, so nothing below pads for
     * the bars a second time.
     */
    public void fitStatusBar() {
        View root = findViewById(android.R.id.content);

        ViewCompat.setOnApplyWindowInsetsListener(
                root,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        Insets systemBars = insets.
                                getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(0,
                                systemBars.top,
                                0,
                                systemBars.bottom);
                        return WindowInsetsCompat.CONSUMED;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // LoginHelper checks whether this result belongs to a sign-in flow and reports cancel or
        // success through the callback.
        LoginHelper.handleSignInOnActivityResult(this, requestCode, resultCode, data, new LoginHelper.HandleCallback() {

            @Override
            public void onResultCancel() {
                // A cancel while a deep link was pending only drops that link. Otherwise, unless
                // skipFinishOnCancel is set, the screen closes, session and VIP state are removed
                // and a type-5 session change is broadcast.
                if (!TextUtils.isEmpty(pendingScheme)) {
                    pendingScheme = "";
                } else{
                    if(!skipFinishOnCancel){
                        MyRNActivity.this.finish();
                        Session.removeSessionAndCleanVip(MyRNActivity.this.getApplicationContext());
                        SessionChangedReceiver.sendToTarget(MyRNActivity.this.getApplicationContext(), null, 5);
                    }
                }
            }

            @Override
            public void onResultOk() {
                // A completed sign-in pushes the new token and uid to JS.
                refreshInfo(MyRNActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    static class LaunchOptionsDelegate extends ReactActivityDelegate {
        public LaunchOptionsDelegate(ReactActivity activity, String mainComponentName) {
            super(activity, mainComponentName);
        }

        /**
         * Initial props for the first JS render: token, uid and web session are always set;
         * template id and scheme come from the launching intent when non-empty, vip when
         * subscription state exists, isTouristToken when a session is active, and the photo-sync
         * switch as 1 or 0.
         */
        @Override
        protected Bundle getLaunchOptions() {
            Log.e("myRnActivity", "getLaunchOptions");
            Bundle initialProperties = new Bundle();
            /***添加业务token uid **/
            initialProperties.putString("uid", Session.getAllUid());
            initialProperties.putString("webSession", Session.getWebSession());
            initialProperties.putString("Authorization", "bearer " + Session.tryToGetAccessToken());

            // Read from the launching intent, whereas updateInfoRN2 takes its scheme from
            // pendingScheme.
            String extraTemplateId = getPlainActivity().getIntent().getStringExtra("extraTemplateId");
            if(!TextUtils.isEmpty(extraTemplateId)){
                initialProperties.putString("initTemplateId",extraTemplateId);
            }
            String scheme = getPlainActivity().getIntent().getStringExtra("extra_scheme");
            if(!TextUtils.isEmpty(scheme)){
                initialProperties.putString("scheme",scheme);
            }

            if(null != SubscriptionManager.getInstance().getSubscribeStateInfo() && null != SubscriptionManager.getInstance().getSubscribeStateInfo().getSubscribe()){
                initialProperties.putString("vip",getVipLevelForBundle());
            }

            if (Session.getActiveSession() != null) {
                initialProperties.putInt("isTouristToken", Session.getActiveSession().getAccessToken().isTouristToken() ? 1 : 0);
            }

            initialProperties.putInt("editorSynchronizeIsOpen", EditorProjectStore.isSyncPhotoEnabled(getPlainActivity()) ? 1 : 0);
            return initialProperties;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MyRNActivity", EditorStringConstants.onResumeCalledMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar styling is applied before super.onCreate runs.
        setLightStatusBar(true);
        String stringExtra = getIntent().getStringExtra("extra_scheme");
        // Project-editing deep links get the dark status bar colour; any other or missing scheme
        // gets white.
        if(!TextUtils.isEmpty(stringExtra)&&stringExtra.contains("design/project")){
            applyStatusBarColor(this, getResources().getColor(R.color.colcor_141414));
        }else{
            applyStatusBarColor(this, Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        // Lets sendJsShareEvent and vipStatusChanged receive events until onDestroy unregisters
        // this activity.
        EventBus.getDefault().register(this);
        Log.e("myRnActivity", "onCreate");
        // Makes this activity the UI for subscription loading dialogs and toasts until onDestroy
        // removes it.
        SubscriptionManager.getInstance().addUiProvider2(this);
        RecentUseUtils.INSTANCE.addUsedFun(ToolsItemType.design);
        OpenAdManager.getInstance()
            .loadAd2(this.getApplicationContext());
        sessionChangedReceiver.register(this);
    }

    /**
     * Undoes each registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionChangedReceiver.unRegister(this);
        EventBus.getDefault().unregister(this);
        SubscriptionManager.getInstance().removeUiProvider2(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent时重置scheme为原生带来的信息
        pendingScheme = intent.getStringExtra("extra_scheme");
        // Pushed at once so JS sees the new scheme while the screen stays open.
        updateInfoRN2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Notifies the album callback of each DesignReactPackage. An exception from one
        // callback is printed and the loop continues.
        List<ReactPackage> reactPackageList = App.instance.getReactNativeHost().getReactInstanceManager().getPackages();
        if (reactPackageList != null) {
            for (int i = 0; i < reactPackageList.size(); i++) {
                ReactPackage rp = reactPackageList.get(i);
                if (rp instanceof DesignReactPackage) {
                    try {
                        ((DesignReactPackage) rp).albumNotifier.addAlbumStateNotification.invoke("Android 权限回调");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Log.d("MyRNActivity", "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both run on every start: the insets listener is replaced and the back callback
        // re-registered, so repeated starts do not pile up callbacks.
        fitStatusBar();
        registerBackCallback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets or clears only the light-status-bar bit and keeps every other flag. Example: flags 0
     * with isDarkFont true become SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and calling again with false
     * turns that back into 0.
     */
    public void setLightStatusBar(boolean isDarkFont) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (isDarkFont) {
                decorView.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //白色背景变色（黑字）
            } else {
                decorView.setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);  //黑色背景变色（白字）
            }
        }
    }

    @Override
    public void showSubscribeLoading(int type, boolean flag) {
        SubscribeDialogUtils.getInstance().showSubscribeLoadingWithFlags(this,type,false,flag);
    }

    @Override
    public void showToast(String toast) {
        SubscriptionManager.getInstance().showToastByCode2(this,toast);
    }

    @Subscriber // 注册到 EventBus
    public void vipStatusChanged(EventBaseV eventBase) {
        Log.d("MyRNActivity", "vipStatusChanged() called with: event = [" + eventBase + "]");
        if (Session.isAllSessionOpen()) {
            updateInfoRN2();
        }
    }

    /**
     * Clearing translucency and drawing the bar background are both needed for setStatusBarColor
     * to take effect.
     */
    public void applyStatusBarColor(Activity activity, int color) {
        // 获取 Window 对象
        Window window = activity.getWindow();

        // 清除 FLAG_TRANSLUCENT_STATUS 标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 添加 FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS 标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置状态栏颜色
        window.setStatusBarColor(color);

        // 清除所有系统 UI 标志（包括浅色状态栏标志）
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(0);

        // content view 也设置为同样的背景色
        ViewGroup contentView = window.findViewById(android.R.id.content);
        contentView.setBackgroundColor(color);

        // 确保根视图不使用系统窗口内边距
        View rootView = contentView.getChildAt(0);
        // Called from onCreate before super.onCreate, the content view may have no child yet, and
        // then the insets step is skipped.
        if (rootView != null) {
            ViewCompat.setFitsSystemWindows(rootView, false);
            ViewCompat.requestApplyInsets(rootView);
        }
    }
}
