/*
 * Wraps the WeChat SDK behind WXApiService. register creates an IWXAPI for the stored context and
 * registers the app id with it. After that, handleIntent forwards intents to the SDK. Before
 * register it does nothing. Both auth callbacks ignore their arguments.
 */
package com.caldebex.photoeffectstudio.wxapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXApiImpl implements WXApiService{

    private Context context;
    private IWXAPI api;

    public WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void register() {
        // Each call replaces api with a fresh instance.
        this.api = WXAPIFactory.createWXAPI(this.context, "YOUR_WECHAT_APP_ID", true);
        this.api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void setAuthCode(String code) {
    }

    @Override
    public void setAuthResult(boolean result) {
    }

    @Override
    public void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        // Skips intents that arrive before register has created api.
        if (api != null) {
            api.handleIntent(intent, iwxapiEventHandler);
        }
    }
}
