/*
 * Decides once whether the AI face tool should redirect and keeps that answer in the MmkvStore
 * key-value store.
 */
package com.caldebex.fotorsdk.utils;

import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.tradplus.ads.MmkvStore;

public final class AiFaceABTest {

    public static final AiFaceABTest INSTANCE = new AiFaceABTest();

    private AiFaceABTest() {
    }

    public final boolean isAiFaceToolRedirect() {
        // The decision is stored once and reused afterwards
        if (MmkvStore.getInstance().containsKey("ai_face_redirect")) {
            return MmkvStore.getInstance().getBoolean("ai_face_redirect", false);
        }
        // The remote answer is stored only for a user already flagged under join_ai_face_redirect;
        // otherwise nothing is saved, false is returned and the next call checks again.
        if (MmkvStore.getInstance().getBoolean("join_ai_face_redirect", false)) {
            MmkvStore.getInstance().putBoolean("ai_face_redirect", RemoteConfigManager.getInstance().isAiFaceRedirect());
        }
        return MmkvStore.getInstance().getBoolean("ai_face_redirect", false);
    }
}
