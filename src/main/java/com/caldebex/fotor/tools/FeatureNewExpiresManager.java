/*
 * Records, per tool type, the first time that type was marked and says whether more than fourteen
 * days have passed since then. Timestamps live in the MMKV store named "feature_new_expires",
 * keyed by the enum constant's name. A type only ages once updateFeatureTimestamp has stored its
 * first time.
 */
package com.caldebex.fotor.tools;

import com.caldebex.fotorsdk.utils.ToolsItemType;
import com.tencent.mmkv.MMKV;
import com.tradplus.ads.MmkvStore;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureNewExpiresManager {
    public static final FeatureNewExpiresManager INSTANCE = new FeatureNewExpiresManager();
    /**
     * Fourteen days in milliseconds: 1000 × 3600 × 24 × 14 = 1,209,600,000.
     */
    private static final long EXPIRES_INTERVAL = 1000L * 3600 * 24 * 14;

    private FeatureNewExpiresManager() {
    }

    private final MMKV getKv() {
        MMKV mmkv = MmkvStore.getInstance().getNamedStore("feature_new_expires");
        Intrinsics.checkNotNullExpressionValue(mmkv, "getMMKV(...)");
        return mmkv;
    }

    public final boolean isFeatureExpires(ToolsItemType toolsItemType) {
        Intrinsics.checkNotNullParameter(toolsItemType, "toolsItemType");
        // A missing key defaults to now, so the difference is about zero and an unrecorded type is
        // never reported as expired.
        long l = getKv().getLong(toolsItemType.name(), System.currentTimeMillis());
        return System.currentTimeMillis() - l > EXPIRES_INTERVAL;
    }

    public final void updateFeatureTimestamp(ToolsItemType toolsItemType) {
        Intrinsics.checkNotNullParameter(toolsItemType, "toolsItemType");
        // Only the first call stores a time, so later calls do not restart the fourteen-day
        // window.
        if (!getKv().containsKey(toolsItemType.name())) {
            getKv().putLong(toolsItemType.name(), System.currentTimeMillis());
        }
    }
}
