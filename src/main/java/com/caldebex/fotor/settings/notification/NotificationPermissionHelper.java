package com.caldebex.fotor.settings.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission of the push prompt: tells whether the app's notifications are on and,
 * from an activity, opens the app's notification settings when they are off.
 */
public final class NotificationPermissionHelper {

    /** The request code PushNotificationActivity.onActivityResult waits for. */
    public static final int REQUEST_NOTIFICATION_SETTINGS = 22000;

    private NotificationPermissionHelper() {
    }

    /**
     * Returns whether notifications are enabled. When they are not and the context is an
     * activity, the system notification settings of this app are opened for a result; with any
     * other context only the state is read.
     */
    public static boolean requestPermission(Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (!enabled && context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            if (Build.VERSION.SDK_INT >= 26) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            } else {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
            activity.startActivityForResult(intent, REQUEST_NOTIFICATION_SETTINGS);
        }
        return enabled;
    }
}
