/*
 * Decides whether and how to ask the user to turn on notifications for a scene type: 1 is
 * aigc_result, 2 album, 3 headshot_result and 4 message_center. showNotificationPrompt stops when
 * notifications are already on, or when NotificationPreferences' limits for types 1 and 2 say no.
 * Otherwise it runs the Android 13 permission request, opens system settings for types 3 and 4, or
 * shows the guide dialog through PushNotificationManager. Prompts for types 1 and 2 stamp a time
 * and bump a count that the next limit check reads.
 */
package com.caldebex.fotorsdk.tools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.XXPermissions;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

/**
 * 通知辅助类
 */
public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Opens the first available of three targets: the com.iqoo.secure launcher, the com.oppo.safe
     * launcher, or the system per-app notification settings. All three use request code 2362, so
     * the result cannot tell them apart by code.
     */
    private void launchNotificationSettings(Activity activity) {
        // Prefer the iQOO / Oppo security apps when installed
        Intent iqooIntent = activity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (iqooIntent != null) {
            activity.startActivityForResult(iqooIntent, 2362);
            return;
        }
        Intent oppoIntent = activity.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (oppoIntent != null) {
            activity.startActivityForResult(oppoIntent, 2362);
            return;
        }
        Intent intent = new Intent();
        // The action is the same on both branches and only the extras differ. API 26 and later
        // name the package under android.provider.extra.APP_PACKAGE, while older releases use
        // app_package plus the app uid.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // Settings for Android 8.0+
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            // Settings for older versions (pre-Android 8.0)
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // Start the activity for result
        activity.startActivityForResult(intent, 2362);
    }

    private void requestNotificationPermission(FragmentActivity activity) {
        XXPermissions.with(activity).permission("android.permission.NOTIFICATION_SERVICE").request(new NotificationPermissionCallback());
    }

    /**
     * An exception from building or sending the request is only logged, and showNotificationPrompt
     * still returns true.
     */
    private void requestPostNotificationPermission(FragmentActivity activity) {
        try {
            XXPermissions.with(activity).permission("android.permission.POST_NOTIFICATIONS").request(new PostNotificationPermissionCallback());
        } catch (Exception e) {
            Log.e(NotificationHelper.class.getSimpleName(), "requestNotificationPermissionNow: ", e);
        }
    }

    /**
     * shouldAskAlbumAgain reads the time and count written here; for example, a count going from 2
     * to 3 blocks all further album prompts.
     */
    private void recordAlbumNotificationOpen() {
        NotificationPreferences.INSTANCE
                .setAlbumNotificationOpenTime(System.currentTimeMillis());
        NotificationPreferences.INSTANCE
                .setAlbumNotificationOpenCount(NotificationPreferences.INSTANCE.getAlbumNotificationOpenCount() + 1);
    }

    private void recordAiNotificationOpen() {
        NotificationPreferences.INSTANCE
                .setAiNotificationOpenTime(System.currentTimeMillis());
        NotificationPreferences.INSTANCE
                .setAiNotificationOpenCount(NotificationPreferences.INSTANCE.getAiNotificationOpenCount() + 1);
    }

    /**
     * Static bridge taking the instance explicitly, which lets the dialog listener reach the
     * private launchers.
     */
    public static final void openNotificationSettings(NotificationHelper inst, Activity activity) {
        inst.launchNotificationSettings(activity);
    }

    public static final void openNotificationSettingsFragment(NotificationHelper inst, FragmentActivity activity) {
        inst.requestNotificationPermission(activity);
    }

    // 未传入 type 时默认为 1
    public static boolean showNotificationPromptDefault(NotificationHelper inst, FragmentActivity fragmentActivity, int type, int i, Object obj) {
        // Bit value 2 in i marks type as not supplied and forces it to 1. For example, i = 2 with
        // type 4 becomes type 1, while i = 0 keeps type 4.
        if ((i & 2) != 0) {
            type = 1;
        };
        return inst.showNotificationPrompt(fragmentActivity, type);
    }
    public final boolean showNotificationPrompt(FragmentActivity activity, int type) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // 通知开关没打开才弹出提示
        if (NotificationPreferences.INSTANCE.areNotificationsEnabled2(activity)) {
            return false;
        }
        // 判断是否还可以再次弹出提示
        switch (type) {
            // Only types 1 and 2 are rate-limited; any other type passes straight through this
            // switch.
            case 1:
                if (!NotificationPreferences.INSTANCE.shouldAskAiAgain()) {
                    return false;
                }
                break;

            case 2:
                if (!NotificationPreferences.INSTANCE.shouldAskAlbumAgain()) {
                    return false;
                }
                break;
        }
        // On Android 13 and later, with no stored do-not-ask flag, the runtime request replaces
        // any dialog. The method returns true without waiting for the user's answer.
        if (!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk() && NotificationPreferences.INSTANCE.isAndroid13OrAbove()) {
            requestPostNotificationPermission(activity);
            // 记录打开系统通知的弹框提示次数
            switch (type) {
                case 1:
                    recordAiNotificationOpen();
                    break;
                case 2:
                    recordAlbumNotificationOpen();
                    break;
            }
            return true;
        }
        String position;
        switch (type) {
            case 1:
                position = "aigc_result";
                break;
            case 2:
                position = "album";
                break;
            case 3:
                position = "headshot_result";
                break;
            case 4:
                position = "message_center";
                break;
            default:
                // Unknown types, such as 0 or 5, report under album.
                position = "album";
        }
        // 人像出图结果与消息中心直接跳转系统通知设置
        if (type == 3 || type == 4) {
            // Types 3 and 4 open settings directly and record no count or time, so they are never
            // rate-limited.
            launchNotificationSettings(activity);
            AnalyticsHub.reportFirstPermission(!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk(),
                    "click", "continue", position);
            return true;
        }
        // 上报引导弹框展示
        switch (type) {
            case 1:
                AnalyticsHub.reportNoticePermission("show", "");
                break;
        }
        PushNotificationManager.INSTANCE.showPushGuideDialog(activity, new OpenNotificationDialogListener(activity,
                        position, type), false, position);
        // 记录弹框提示次数
        switch (type) {
            // Recorded after the dialog is requested; types other than 1 and 2 leave the counters
            // unchanged.
            case 1:
                recordAiNotificationOpen();
                break;
            case 2:
                recordAlbumNotificationOpen();
                break;
        }
        return true;
    }

    private NotificationHelper() {
    }
}
