package com.tradplus.ads;

import com.caldebex.fotorsdk.api.pojo.AIAvatarUploadFinish;

/**
 * EventBus event posted when the photos of an AI avatar order have been uploaded, so the avatar
 * lists mark the task as submitted.
 */
public final class gr5 {
    private final boolean success;
    private final AIAvatarUploadFinish info;

    public gr5(boolean success, AIAvatarUploadFinish info) {
        this.success = success;
        this.info = info;
    }

    /** The task as the server took it. */
    public AIAvatarUploadFinish a() {
        return info;
    }

    /** True when the upload went through. */
    public boolean b() {
        return success;
    }
}
