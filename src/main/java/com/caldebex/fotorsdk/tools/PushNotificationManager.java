/*
 * Home-scene notification prompting, done three ways. It shows the guide dialog with title and
 * description chosen by position, opens notification settings after trying two vendor security
 * apps, and starts a permission request answered by PushPermissionCallback. Each settings launch
 * and each handled permission result goes through recordHomePromptShown, which stamps the time and
 * bumps the count that shouldAskHomeAgain reads. The static requested flag is set when a request
 * starts and cleared by the callback.
 */
package com.caldebex.fotorsdk.tools;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.dialog.OpenNotificationDialog;
import com.caldebex.fotorsdk.event.NotifyMainEvent;
import com.hjq.permissions.XXPermissions;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

import org.simple.eventbus.EventBus;

public final class PushNotificationManager {
    public static final PushNotificationManager INSTANCE = new PushNotificationManager();

    /**
     * 是否正在请求通知权限
     */
    private static boolean requested;

    private final void postStorageRequest() {
        EventBus.getDefault().post(new NotifyMainEvent(NotifyMainEvent.HandleType.REQ_STORAGE));
    }

    /**
     * Passing true also posts the storage event first. Either way the home count rises by one, for
     * example from 2 to 3, after which shouldAskHomeAgain always returns false.
     */
    final void recordHomePromptShown(boolean z) {
        if (z) {
            postStorageRequest();
        }
        NotificationPreferences.INSTANCE.setNotificationOpenTime(System.currentTimeMillis());
        NotificationPreferences.INSTANCE.setHomeNotificationOpenCount(NotificationPreferences
                .INSTANCE.getHomeNotificationOpenCount() + 1);
    }

    private final void showOpenNotificationDialog(FragmentActivity activity, String str, String str2, String str3, String str4, OpenNotificationDialog.ClickListener clickListener, boolean z, String str5) {
        // If a fragment tagged credits_update_desc_dialog is present, nothing is shown or
        // reported.
        if (activity.getSupportFragmentManager().findFragmentByTag("credits_update_desc_dialog") != null) {
            return;
        }
        // The show event is sent before the dialog is built.
        AnalyticsHub.reportFirstPermission(!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk(),
                "show", "", str5);
        OpenNotificationDialog openNotificationDialog = OpenNotificationDialog.Companion.newInstance(str, str2, str3, str4, z);
        openNotificationDialog.setListener(clickListener);
        openNotificationDialog.show();
    }

    /**
     * Every path records a home prompt with false, so opening settings never posts the storage
     * event.
     */
    public final void openNotificationSettings(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Prefer the iQOO / Oppo security apps when installed
        Intent iqooIntent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (iqooIntent != null) {
            recordHomePromptShown(false);
            // Start the activity for result
            context.startActivityForResult(iqooIntent, 2362);
            return;
        }
        Intent oppoIntent = context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (oppoIntent != null) {
            recordHomePromptShown(false);
            // Start the activity for result
            context.startActivityForResult(oppoIntent, 2362);
            return;
        }
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // Settings for Android 8.0+
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            // Settings for older versions (pre-Android 8.0)
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        recordHomePromptShown(false);
        // Request code 2362 matches the one NotificationHelper uses.
        context.startActivityForResult(intent, 2362);
    }

    public final void showPushGuideDialog(FragmentActivity activity, OpenNotificationDialog.ClickListener
            onOkClickListener, boolean z, String position) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onOkClickListener, "onOkClickListener");
        Intrinsics.checkNotNullParameter(position, "position");
        // Only the position aigc_result gets the album strings; every other position, album
        // included, gets the home strings.
        boolean gotoCustomNotification = Intrinsics
                .areEqual(position, "aigc_result");
        String string2 = activity.getString(gotoCustomNotification ?
                R.string.alubum_PushGuideAlert_Title : R.string.FOHomePushGuideAlert_Title);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = activity.getString(gotoCustomNotification ?
                R.string.alubum_PushGuideAlert_Des : R.string.FOHomePushGuideAlert_Des);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // The button labels are the same for every position.
        String string4 = activity.getString(R.string.dialog_open_notification_ok);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = activity.getString(R.string.string_maybe_later);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        showOpenNotificationDialog(activity, string2, string3, string4, string5, onOkClickListener,
                z, position);
    }

    public final void setRequested(boolean z) {
        requested = z;
    }

    public final void requestNotificationPermission(FragmentActivity activity, boolean gotoCustomNotification) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Set before the request, so the flag is already true when the callback runs and clears
        // it.
        requested = true;
        XXPermissions.with(activity).permission("android.permission.NOTIFICATION_SERVICE").request(new PushPermissionCallback());
    }

    private PushNotificationManager() {
    }
}
