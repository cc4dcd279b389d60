/*
 * Starts push registration only when a device token is already stored: startRegistration reads it
 * from AppSettings and, if it is non-empty, queues GCMRegisterService to send it and subscribe to
 * topics.
 */
package com.caldebex.fotor.push;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.AppSettings;

public class PushTokenHelper {
    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(PushTokenHelper.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    public static void startRegistration(Context context) {
        // No token. Abort!!
        String deviceToken = AppSettings.getInstance().getDevicePushToken();
        LOGGER.debug("deviceToken is : " + deviceToken);
        // With no stored token nothing is queued. onNewToken stores the token before calling this.
        if (!TextUtils.isEmpty(deviceToken)) {
            GCMRegisterService.enqueue(context);
        }
    }

    public static void unregister(Context context) {
    }
}
