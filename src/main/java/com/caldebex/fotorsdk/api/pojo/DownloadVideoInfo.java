/*
 * Tracks one video download: the source URL, the target File, total and current counts as longs,
 * and a boolean status. All fields are mutable through getters and setters. downloadUrl starts
 * empty, while file starts null and the numbers start at 0.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.File;

public final class DownloadVideoInfo implements INonProguard {
    private long current;
    private File file;
    private String downloadUrl = "";
    private boolean status;
    private long total;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final File getFile() {
        return this.file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final long getTotal() {
        return this.total;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final long getCurrent() {
        return this.current;
    }

    public final void setCurrent(long current) {
        this.current = current;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints file, URL, total, current and status in that order, under the label shown rather
        // than the class name.
        return "UploadVideoInfo(file=" + this.file + ", downloadUrl=" + this.downloadUrl + ", total=" + this.total + ", current=" + this.current + ", status=" + this.status + ")";
    }
}
