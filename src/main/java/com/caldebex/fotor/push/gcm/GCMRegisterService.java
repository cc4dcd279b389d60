/*
 * Runs push registration as queued background work. enqueueRegistration packs a user id and gfid
 * into an intent, and onHandleWork reads them back. It then registers the stored push token
 * through PushUtils, starts RegistrationIntentService and subscribes to the topics. The token is
 * read from Settings, not from the intent, so it must be saved there before the work runs. With no
 * token, only the topic subscription happens.
 */
package com.caldebex.fotor.push.gcm;

import android.content.Context;
import android.content.Intent;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.PushUtils;
import com.caldebex.fotor.settings.Settings;
import com.caldebex.fotor.zendesk.RegistrationIntentService;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * 注册请求的JobIntentService
 */
public class GCMRegisterService extends JobIntentService {

    private static final String TAG = GCMRegisterService.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Every handled work item subscribes to each topic listed here, whether or not a token was
     * registered.
     */
    private static final String[] TOPICS = {"global"};

    private void subscribeTopics() {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        for (String topic : TOPICS) {
            pubSub.subscribeToTopic(topic);
        }
    }

    /**
     * All registrations share job id 1000, and JobIntentService requires that every enqueue using
     * one id names the same service class.
     */
    static void enqueueRegistration(Context context, String uid, String gfid) {
        Intent intent = new Intent();
        intent.putExtra("extra_uid", uid);
        intent.putExtra("extra_gfid", gfid);

        enqueueWork(context, GCMRegisterService.class, 1000, intent);
    }

    private void registerDevice(Intent intent) {
        String token = Settings.getInstance().getPushToken();
        logger.info("GCMRegisterService : GCM Registration Device Token is: " + token);

        String uid = intent.getStringExtra("extra_uid");
        String gfid = intent.getStringExtra("extra_gfid");

        // A null or empty token skips both the token registration and the start of
        // RegistrationIntentService.
        if (!TextUtils.isEmpty(token)) {
            PushUtils.registerPushToken(getApplicationContext(), token, uid, gfid);
            RegistrationIntentService.start(this, true);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent == null) {
            return;
        }

        registerDevice(intent);
        subscribeTopics();
    }
}
