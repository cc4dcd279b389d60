/*
 * Handles the result of the home permission request. It clears PushNotificationManager's requested
 * flag, records a home prompt with the storage event, and sends an is_success analytics event; on
 * denial it also stores the do-not-ask flag.
 */
package com.caldebex.fotorsdk.tools;

import com.hjq.permissions.OnPermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PushPermissionCallback implements OnPermissionCallback {
    PushPermissionCallback() {
    }

    @Override
    public void onGranted(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        PushNotificationManager.INSTANCE.setRequested(false);
        // A grant always counts as a shown home prompt and posts the storage event.
        PushNotificationManager.INSTANCE.recordHomePromptShown(true);
        Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.TRUE));
        AnalyticsHub.dispatchEvent("fotor_mobile$callback$index_message_push_result", pushInfo);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        OnPermissionCallback.super.onDenied(permissions, doNotAsk);
        PushNotificationManager.INSTANCE.setRequested(false);
        // 避免重复打点
        if (!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk()) {
            // A denial is recorded and reported only while no do-not-ask flag is stored, so after
            // a permanent denial the home count stops rising here.
            PushNotificationManager.INSTANCE.recordHomePromptShown(true);
            Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.FALSE));
            AnalyticsHub.dispatchEvent("fotor_mobile$callback$index_message_push_result", pushInfo);
        }
        // Written last so the check above sees the previous value.
        NotificationPreferences.INSTANCE.setHomeDoNotAsk(doNotAsk);
    }
}
