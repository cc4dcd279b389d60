/*
 * Receives Huawei push callbacks: incoming messages are only logged and handed to the base class,
 * while each new token is saved in settings before a job is queued to upload it.
 */
package com.caldebex.fotor.push;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.settings.SettingsManager;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HuaWeiService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.d("Push", "onMessageReceived: " + remoteMessage);
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtils.d("Push", "HuaWeiService---onNewToken: deviceToken " + token);
        // 存储 Token
        SettingsManager.getInstance().setHuaweiToken(token);
        // 发送服务器
        HWRegisterService.enqueue(getApplicationContext());
    }
}
