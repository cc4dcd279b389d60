/*
 * Runs push registration as queued background work. Each job reads the saved token and, when it is
 * non-empty, sends it to the server with action "2" through PushNotificationHelper.sendPushToken.
 * The device is then subscribed to each topic in TOPICS. Work is queued through enqueue, which
 * PushTokenHelper.startRegistration calls.
 */
package com.caldebex.fotor.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;
import com.google.firebase.messaging.FirebaseMessaging;

public class GCMRegisterService extends JobIntentService {

    private static final String TAG = GCMRegisterService.class.getSimpleName();

    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    private static final String[] TOPICS = {"global"};

    private void sendTokenToServer() {
        String token = AppSettings.getInstance().getDevicePushToken();
        LOGGER.debug("GCMRegisterService : GCM Registration Device Token is: " + token);
        // An empty token skips only the upload; onHandleWork still subscribes to the topics
        // afterwards.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushNotificationHelper.sendPushToken(getApplicationContext(), token, "2");
    }

    static void enqueue(Context context) {
        // JobIntentService requires every enqueue for a class to use the same job id, so 1000 must
        // not differ between callers.
        JobIntentService.enqueueWork(context, GCMRegisterService.class, 1000, new Intent());
    }

    private void subscribeTopics() {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        for (String topic : TOPICS) {
            pubSub.subscribeToTopic(topic);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // enqueue always passes a new Intent, so this branch runs for queued work.
        if (intent != null) {
            // Send token to server.
            sendTokenToServer();

            // Subscribe to topic channel.
            subscribeTopics();
        }
    }
}
