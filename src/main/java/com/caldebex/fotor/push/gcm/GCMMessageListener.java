/*
 * Receives Firebase data messages, takes the "message" entry from the data map, URL-decodes it as
 * UTF-8 and passes the decoded text to PushUtils.showPushMessage with the application context. A
 * message with no such entry, or an empty one, is only logged and nothing is shown.
 */
package com.caldebex.fotor.push.gcm;

import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.push.PushUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;

/**
 * 接收推送消息
 */
public class GCMMessageListener extends FirebaseMessagingService {

    private static final String TAG = GCMMessageListener.class.getSimpleName();
    private static final LoggerFactory.Logger logger = LoggerFactory.getLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        String message = null;
        // The null check on getData keeps the lookup from failing; if the map is missing, message
        // stays null and the empty check below skips display.
        if (remoteMessage.getData() != null) {
            message = remoteMessage.getData().get("message");
        }

        logger.info("From: " + from);
        logger.info("Message: " + message);

        if (!TextUtils.isEmpty(message)) {
            try {
                // Decoding turns percent escapes and plus signs into characters, so
                // "Hi%20there+now" becomes "Hi there now". A malformed escape throws, and the
                // catch below then drops the message without showing it.
                String msg = URLDecoder.decode(message, "utf-8");
                PushUtils.showPushMessage(getApplicationContext(), msg, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
