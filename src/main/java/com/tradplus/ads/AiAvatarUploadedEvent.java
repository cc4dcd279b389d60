package com.tradplus.ads;

import com.caldebex.fotorsdk.api.pojo.AIAvatarUploadFinish;

/** EventBus event: the photos of an AI avatar task were uploaded (isUploaded() true) and the task is this. */
public class AiAvatarUploadedEvent {
    private final boolean uploaded;
    private final AIAvatarUploadFinish info;

    public AiAvatarUploadedEvent(boolean uploaded, AIAvatarUploadFinish info) {
        this.uploaded = uploaded;
        this.info = info;
    }

    public AIAvatarUploadFinish getInfo() {
        return info;
    }

    public boolean isUploaded() {
        return uploaded;
    }
}
