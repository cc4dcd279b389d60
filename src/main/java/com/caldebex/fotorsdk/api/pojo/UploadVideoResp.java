/*
 * Response model describing a multipart upload target. It holds a key, a download URL, a bucket,
 * an upload id and a list of UploadUrls, each pairing a part number with its own URL. The strings
 * start empty, and the list starts as an empty ArrayList, so getUploadUrls is non-null unless
 * setUploadUrls(null) is called.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.ArrayList;

public final class UploadVideoResp implements INonProguard {
    private String key = "";
    private String downLoadUrl = "";
    private String bucket = "";
    private String uploadId = "";
    private ArrayList<UploadUrls> uploadUrls = new ArrayList<>();

    /**
     * A non-static inner class, so creating one in code needs an enclosing UploadVideoResp,
     * written as outer.new UploadUrls().
     */
    public final class UploadUrls implements INonProguard {
        private int partNum;
        private String uploadUrl = "";

        public final int getPartNum() {
            return this.partNum;
        }

        public final String getUploadUrl() {
            return this.uploadUrl;
        }

        public final void setPartNum(int partNum) {
            this.partNum = partNum;
        }

        public final void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }
    }

    public final String getBucket() {
        return this.bucket;
    }

    public final String getDownLoadUrl() {
        return this.downLoadUrl;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getUploadId() {
        return this.uploadId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * response.
     */
    public final ArrayList<UploadUrls> getUploadUrls() {
        return this.uploadUrls;
    }

    public final void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public final void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public final void setUploadUrls(ArrayList<UploadUrls> uploadUrls) {
        this.uploadUrls = uploadUrls;
    }
}
