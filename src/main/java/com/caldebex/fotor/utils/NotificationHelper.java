/*
 * Supplies the app's notification icon and the single default channel id, and registers that
 * channel on Android O and later. Callers such as NotificationWorker create the channel and then
 * build notifications with getDefaultChannelId, so both places use the same id string.
 */
package com.caldebex.fotor.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.caldebex.photoeffectstudio.R;

public class NotificationHelper {

    public static int getNotificationIcon() {
        return R.drawable.fotor_notifycation_icon;
    }

    /**
     * Below Android O channels do not exist, so nothing happens. On O and later the channel is
     * registered with default importance and the localized name.
     */
    public static void createDefaultChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getDefaultChannelId();
            CharSequence channelName = context.getResources().getString(R.string.fotor_notification_channel_default_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static String getDefaultChannelId() {
        return "com.caldebex.photoeffectstudio.default";
    }

}
