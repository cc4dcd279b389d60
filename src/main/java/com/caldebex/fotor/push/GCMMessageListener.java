/*
 * Turns Firebase push deliveries into shown notifications and keeps the push token current. For a
 * message, it takes the "message" entry of the data payload, URL-decodes it as UTF-8, parses the
 * JSON into a PushMessage and passes it to PushNotificationHelper.showNotification with icon 0, so
 * the default icon is used. For a refreshed token, it stores the token in AppSettings first, then
 * starts registration on the main thread. PushTokenHelper and GCMRegisterService read the token
 * back from AppSettings.
 */
package com.caldebex.fotor.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.entity.PushMessage;
import com.caldebex.fotor.settings.AppSettings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;

import java.net.URLDecoder;

public class GCMMessageListener extends FirebaseMessagingService {

    private static final String TAG = GCMMessageListener.class.getSimpleName();
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private void logParseError(String message) {
        LOGGER.error("message parse error");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = null;
        if (remoteMessage.getData() != null) {
            message = remoteMessage.getData().get("message");
        }
        LogUtils.d(new Object[]{"onMessageReceived---" + remoteMessage.toString()});

        LOGGER.debug("PushMessage: " + message);

        // A missing or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            try {
                // A malformed percent escape throws here and lands in the outer catch, so no
                // notification is shown.
                message = URLDecoder.decode(message, "utf-8");
                try {
                    // A parse or display failure is caught by the inner handler, and nothing is
                    // posted for this message.
                    PushMessage pm = new GsonBuilder().create().fromJson(message, PushMessage.class);
                    PushNotificationHelper.showNotification(getApplicationContext(), pm, 0);
                } catch (Exception e) {
                    logParseError(message);
                }
            } catch (Exception e) {
                logParseError(message);
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        String token = s;
        LOGGER.debug("TAG", "Refreshed token: " + token);

        // Must come before registration, because startRegistration and GCMRegisterService both
        // read the token from AppSettings rather than taking it as an argument.
        AppSettings.getInstance().setDevicePushToken(token);

        // Registration is started from the main looper. It is skipped when the application object
        // is not an App.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getApplication() instanceof App) {
                    PushTokenHelper.startRegistration(((App) getApplication()));
                }
            }
        });
    }
}
