/*
 * Exposes a key and an upload URL through getters only, and nothing in this class assigns either
 * field.
 */
package com.caldebex.goart.aigenerator.model.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class UploadPathResp implements INonProguard {
    private String key;
    private String uploadUrl;

    public final String getKey() {
        return this.key;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }
}
