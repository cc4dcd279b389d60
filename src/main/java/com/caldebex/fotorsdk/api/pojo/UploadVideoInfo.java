/*
 * Tracks the state of one uploaded file or part: the file, its part number, its status, two
 * byte-style counters, the target URL and an eTag. Status is a plain int read through three
 * predicates, where -1 means failure, 1 means success and 0 means uploading. Because status
 * defaults to 0, a new instance reports isUploading() as true. Any other value makes all three
 * predicates false.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.io.File;

public final class UploadVideoInfo implements INonProguard {
    private long current;

    /**
     * Starts empty rather than null, like uploadUrl, so the string getters never return null
     * unless a setter stores null.
     */
    private String eTag = "";
    private File file;
    private int partNum;
    private int status;
    /**
     * Both counters are plain longs with no checks, so nothing keeps current at or below total.
     */
    private long total;
    private String uploadUrl = "";

    public final long getCurrent() {
        return this.current;
    }

    public final String getETag() {
        return this.eTag;
    }

    public final File getFile() {
        return this.file;
    }

    public final int getPartNum() {
        return this.partNum;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getTotal() {
        return this.total;
    }

    public final String getUploadUrl() {
        return this.uploadUrl;
    }

    public final boolean isFailure() {
        return this.status == -1;
    }

    public final boolean isSuccessful() {
        return this.status == 1;
    }

    public final boolean isUploading() {
        return this.status == 0;
    }

    public final void setCurrent(long current) {
        this.current = current;
    }

    public final void setETag(String eTag) {
        this.eTag = eTag;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    public final void setPartNum(int partNum) {
        this.partNum = partNum;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * The printed form leaves out partNum, so two parts of the same file can print identically.
     */
    @Override
    public String toString() {
        File file = this.file;
        int status = this.status;
        String uploadUrl = this.uploadUrl;
        long total = this.total;
        long current = this.current;
        String eTag = this.eTag;
        return "UploadVideoInfo(file=" + file + ", status=" + status + ", uploadUrl=" + uploadUrl + ", total=" + total + ", current=" + current + ", eTag=" + eTag + ")";
    }
}
