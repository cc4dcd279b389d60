package com.caldebex.fotorsdk.utils;

import com.caldebex.fotorsdk.remoteconfig.RemoteConfigManager;
import com.tradplus.ads.kn2;

/**
 * Once ai_face_redirect is stored, later calls return it unchanged regardless of remote config.
 */
public final class AiFaceABTest {

    public static final AiFaceABTest INSTANCE = new AiFaceABTest();

    private AiFaceABTest() {
    }

    public final boolean isAiFaceToolRedirect() {
        // The decision is stored once and reused afterwards
        if (kn2.b().a("ai_face_redirect")) {
            return kn2.b().d("ai_face_redirect", false);
        }
        // Only users flagged join_ai_face_redirect get the remote value stored; others get false
        // and nothing is stored.
        if (kn2.b().d("join_ai_face_redirect", false)) {
            kn2.b().n("ai_face_redirect", RemoteConfigManager.getInstance().isAiFaceRedirect());
        }
        return kn2.b().d("ai_face_redirect", false);
    }
}
