/*
 * Keeps one process-wide WeChat API object for the app. init creates it once and ignores later
 * calls. getInstance throws until init has run, so init must be called first, typically at app
 * start.
 */
package com.caldebex.fotor.aigc.share;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {

    private IWXAPI mApi;

    private static WXManager instance;

    private WXManager(Context context) {
        // The application context is used so the singleton does not hold on to an Activity.
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        mApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static WXManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("You must init WXManager before using!");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new WXManager(context);
        }
    }

    public IWXAPI getApi() {
        return mApi;
    }
}
