/*
 * Holds a boxed Boolean download status that starts as FALSE. The setter has no null check, so the
 * getter can return null afterwards.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class DownStatusResp implements INonProguard {
    private Boolean downloadStatus = Boolean.FALSE;

    public final Boolean getDownloadStatus() {
        return this.downloadStatus;
    }

    public final void setDownloadStatus(Boolean downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
