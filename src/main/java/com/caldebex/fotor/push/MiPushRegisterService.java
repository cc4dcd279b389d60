/*
 * Background job that uploads the stored push token. startRegistration enqueues an empty intent.
 * Each handled job then reads the token from SettingsManager and, only if it is non-empty, sends
 * it with the fixed platform id and forces a refresh of RegistrationIntentService.
 */
package com.caldebex.fotor.push;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.SettingsManager;
import com.caldebex.fotor.zendesk.RegistrationIntentService;

/**
 * Description： 这个类主要负责小米推送的注册，这里需要使用到了Service来进行注册<br>
 * PackageName：com.caldebex.fotor.push<br>
 */
public class MiPushRegisterService extends JobIntentService {
    private static final String TAG = MiPushRegisterService.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Sent unchanged alongside every token upload.
     */
    private final String platformId = "3";

    static void startRegistration(Context context) {
        // JobIntentService needs the same job id on each enqueue for one service class. The intent
        // is empty because the token comes from SettingsManager.
        enqueueWork(context, MiPushRegisterService.class, 1002, new Intent());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (intent != null) {
            registerDeviceToken();
        }
    }

    private void registerDeviceToken() {
        String deviceToken = SettingsManager.getInstance().getMiPushToken();

        logger.info("MiPush Device token is: " + deviceToken);

        // An empty or missing token means nothing is sent and no refresh is started.
        if (!TextUtils.isEmpty(deviceToken)) {
            PushNotificationHelper.sendPushToken(getApplicationContext(), deviceToken, platformId);
            // The refresh is started only after the token has been passed to sendPushToken.
            RegistrationIntentService.startForceRefresh(this, true);
        }

    }

}
