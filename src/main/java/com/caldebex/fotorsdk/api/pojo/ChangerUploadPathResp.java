/*
 * Read-only holder of a download URL, an upload URL and a key. With no setters or constructor
 * parameters, the fields start null and no Java code outside the class can assign them.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ChangerUploadPathResp implements INonProguard {
    private String downloadUrl;
    private String key;
    private String uploadUrl;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }
}
