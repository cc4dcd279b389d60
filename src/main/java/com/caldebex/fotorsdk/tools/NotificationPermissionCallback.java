/*
 * Reports the outcome of a permission request as an is_success analytics event. On denial it also
 * stores the do-not-ask flag in NotificationPreferences.
 */
package com.caldebex.fotorsdk.tools;

import com.hjq.permissions.OnPermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NotificationPermissionCallback implements OnPermissionCallback {
    NotificationPermissionCallback() {
    }

    @Override
    public void onGranted(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.TRUE));
        AnalyticsHub.dispatchEvent("fotor_mobile$callback$index_message_push_result", pushInfo);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The interface's default onDenied runs before any reporting here.
        OnPermissionCallback.super.onDenied(permissions, doNotAsk);

        // 避免重复打点
        if (!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk()) {
            // The stored flag is read before it is overwritten below. So once a denial with
            // doNotAsk true is stored, later denials send no failure event.
            Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.FALSE));
            AnalyticsHub.dispatchEvent("fotor_mobile$callback$index_message_push_result", pushInfo);
        }
        NotificationPreferences.INSTANCE.setHomeDoNotAsk(doNotAsk);
    }
}
