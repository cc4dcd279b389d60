package com.caldebex.fotorsdk.tools;

import com.tradplus.ads.fr3;
import com.tradplus.ads.wi2;
import com.tradplus.ads.wu1;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Reports the permission result. Only onDenied updates the stored do-not-ask flag.
 */
public final class NotificationPermissionCallback implements fr3 {
    NotificationPermissionCallback() {
    }

    @Override
    public void onGranted(List<String> permissions, boolean doNotAsk) {
        wi2.h(permissions, "permissions");
        Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.TRUE));
        wu1.H("fotor_mobile$callback$index_message_push_result", pushInfo);
    }

    @Override
    public void onDenied(List<String> permissions, boolean doNotAsk) {
        wi2.h(permissions, "permissions");
        fr3.super.onDenied(permissions, doNotAsk);

        // 避免重复打点
        if (!NotificationPreferences.INSTANCE.isHomeNotificationDoNotAsk()) {
            Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.FALSE));
            wu1.H("fotor_mobile$callback$index_message_push_result", pushInfo);
        }
        NotificationPreferences.INSTANCE.setHomeDoNotAsk(doNotAsk);
    }
}
