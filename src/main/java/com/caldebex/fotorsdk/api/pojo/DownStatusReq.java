/*
 * Carries one integer downloadStatus, given in the constructor and changeable through the setter.
 * The class does not limit it to any range.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class DownStatusReq implements INonProguard {
    private int downloadStatus;

    public DownStatusReq(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public final int getDownloadStatus() {
        return this.downloadStatus;
    }

    public final void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
