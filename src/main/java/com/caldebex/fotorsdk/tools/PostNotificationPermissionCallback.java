/*
 * Reports a POST_NOTIFICATIONS request result as an is_success analytics event. Success goes out
 * under the name held in PhDbuA.PkDUcIF, while failure uses a literal event name.
 */
package com.caldebex.fotorsdk.tools;

import com.bytedance.sdk.openadsdk.constants.PhDbuA;
import com.hjq.permissions.OnPermissionCallback;
import kotlin.jvm.internal.Intrinsics;
import com.tradplus.ads.AnalyticsHub;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PostNotificationPermissionCallback implements OnPermissionCallback {
    PostNotificationPermissionCallback() {
    }

    @Override
    public void onGranted(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.TRUE));
        AnalyticsHub.dispatchEvent(PhDbuA.PkDUcIF, pushInfo);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAsk) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The interface's default onDenied runs first.
        OnPermissionCallback.super.onDenied(permissions, doNotAsk);

        // 避免重复打点
        if (!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk()) {
            // Sent only while no do-not-ask flag is stored. The flag is replaced with this call's
            // doNotAsk just after, so a permanent denial silences later failure events.
            Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.FALSE));
            AnalyticsHub.dispatchEvent("fotor_mobile$callback$index_message_push_result", pushInfo);
        }
        NotificationPreferences.INSTANCE.setHomeDoNotAsk(doNotAsk);
    }
}
