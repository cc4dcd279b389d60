/*
 * Contract the host Application implements so the SDK can reach app-level services. These cover
 * initialization, login state, version and server details, Activity-bound share executors,
 * subscription callbacks, debug mode, channel and app key. RateUsActivityOld casts
 * getApplication() to this type.
 */
package com.caldebex.fotorsdk;

import android.app.Activity;
import android.content.Context;

import com.caldebex.fotorsdk.share.executor.ActivityShareExecutor;

public interface FotorSdkHost {

    void initSdk(Context context);


    boolean isLoggedIn();

    String getVersionName();

    int getVersionCode();

    ActivityShareExecutor getShareExecutor(Activity activity);

    ActivityShareExecutor getPlatformShareExecutor(Activity activity);

    String getServerUrl();

    Context getContext();

    SubscribeStateListener getSubscribeStateListener();

    /**
     * 刷新当前配置
     */
    void refreshConfig();

    /**
     * 设置Debug模式
     */
    void setDebugMode(boolean isDebugMode);

    /**
     * 初始化appKey
     */
    void initSdkWithAppKey(Context context, String appKey);

    /**
     * 获取debugMode
     */
    boolean isDebugMode();

    /**
     * 获取ChannelId
     */
    int getChannelId();

    /**
     * 获取AppKey
     */
    String getAppKey();

    void onContextAttached(Context context);
}
