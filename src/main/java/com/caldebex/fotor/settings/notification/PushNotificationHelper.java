package com.caldebex.fotor.settings.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.caldebex.fotor.preference.PreferenceUtils2;

public class PushNotificationHelper {

    public static void resetPromptCountIfEnabled(Context context) {
        // The count is set to 0 only when notifications are enabled; otherwise it is left as
        // it was.
        if(NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            PreferenceUtils2.setAppStartCount(context, 0);
        }

    }

    /**
     * Clears both counters so the prompt cycle starts again from zero.
     */
    public static void resetPromptState(Context context) {
        PreferenceUtils2.setAppStartCount(context, 0);
        PreferenceUtils2.setNotificationTipsShowCount(context, 0);
    }

    public static void updatePromptCount(Context context) {
        // Reset the count when notifications are enabled, otherwise increment it
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // With notifications off, a stored count of 3 becomes 4; with them on, any count becomes
        // 0.
        int count = enabled? 0 : PreferenceUtils2.getAppStartCount(context) + 1;

        PreferenceUtils2.setAppStartCount(context, count);
    }
}
