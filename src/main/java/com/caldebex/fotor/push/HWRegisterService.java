/*
 * Runs a background job that reads the saved Huawei push token and, when it is non-empty, passes
 * it to PushNotificationHelper.sendPushToken with the type code "6"; enqueue schedules the job and
 * onHandleWork performs it.
 */
package com.caldebex.fotor.push;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.settings.SettingsManager;

public class HWRegisterService extends JobIntentService {

    static void enqueue(Context context) {
        // Job id 1006 identifies this work; the Intent carries no extras because the token is read
        // from settings when the job runs.
        enqueueWork(context, HWRegisterService.class, 1006, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null) {
            sendRegistrationToServer2();
        }
    }

    /**
     * Sends the stored Huawei push token to the server, if one is present.
     */
    private void sendRegistrationToServer2() {
        String deviceToken = SettingsManager.getInstance().getHuaweiToken();
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        LogUtils.d("Push", "sendRegistrationToServer() called--deviceToken" + deviceToken);
        PushNotificationHelper.sendPushToken(getApplicationContext(), deviceToken, "6");
    }

}
