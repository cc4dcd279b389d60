package com.caldebex.fotorsdk.tools;

import com.bytedance.sdk.openadsdk.constants.PhDbuA;
import com.tradplus.ads.fr3;
import com.tradplus.ads.wi2;
import com.tradplus.ads.wu1;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PostNotificationPermissionCallback implements fr3 {
    PostNotificationPermissionCallback() {
    }

    @Override
    public void onGranted(List<String> permissions, boolean doNotAsk) {
        wi2.h(permissions, "permissions");
        Map<String, Object> pushInfo = MapsKt.mapOf(new Pair<>("is_success", Boolean.TRUE));
        // Success is reported under PhDbuA.PkDUcIF, while the failure below uses the literal key
        // string.
        wu1.H(PhDbuA.PkDUcIF, pushInfo);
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
