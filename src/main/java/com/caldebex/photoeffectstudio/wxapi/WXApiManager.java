package com.caldebex.photoeffectstudio.wxapi;

import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * Contract for WeChat registration and intent forwarding; WXApiImpl ignores intents until register
 * runs.
 */
public interface WXApiManager {
    //根据微信APPID注册微信服务
    void register();

    //处理来自微信的Intent
    void handleIntent(Intent intent, IWXAPIEventHandler iwxapiEventHandler);
}
