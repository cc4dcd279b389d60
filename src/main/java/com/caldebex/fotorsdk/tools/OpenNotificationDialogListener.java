/*
 * Click handler for the notification guide dialog. It carries the scene type and position given by
 * NotificationHelper, so both buttons report the same position.
 */
package com.caldebex.fotorsdk.tools;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.dialog.OpenNotificationDialog;
import com.tradplus.ads.AnalyticsHub;

public final class OpenNotificationDialogListener implements OpenNotificationDialog.ClickListener {

    final int type;

    final FragmentActivity activity;

    final String position;

    OpenNotificationDialogListener(FragmentActivity activity, String position, int type) {
        this.activity = activity;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onOkClick() {
        // On Android 13 and later, OK goes to the permission request and reports a continue click;
        // older releases open settings and skip that report.
        if (NotificationPreferences.INSTANCE.isAndroid13OrAbove()) {
            NotificationHelper.openNotificationSettingsFragment(NotificationHelper.INSTANCE, activity);
            AnalyticsHub.reportFirstPermission(!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk(), "click", "continue", this.position);
        } else {
            NotificationHelper.openNotificationSettings(NotificationHelper.INSTANCE, activity);
        }

        // Only type 1 sends the extra notice-permission event.
        if (type == 1) {
            AnalyticsHub.reportNoticePermission("click", "continue");
        }
    }

    @Override
    public void onCancelClick() {
        // Cancel always reports "later" for the position, whatever the Android version.
        AnalyticsHub.reportFirstPermission(!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk(), "click", "later", this.position);

        if (type == 1) {
            AnalyticsHub.reportNoticePermission("click", "later");
        }
    }

}
