package com.tradplus.ads;

import com.caldebex.fotorsdk.api.pojo.AIAvatarUploadFinish;

/** EventBus event: the photos of an AI avatar task were uploaded (b() true) and the task is this. */
public class gr5 {
    private final boolean uploaded;
    private final AIAvatarUploadFinish info;

    public gr5(boolean uploaded, AIAvatarUploadFinish info) {
        this.uploaded = uploaded;
        this.info = info;
    }

    public AIAvatarUploadFinish a() {
        return info;
    }

    public boolean b() {
        return uploaded;
    }
}
