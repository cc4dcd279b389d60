/*
 * Data holder for an avatar task's latest state, filled from JSON and read through getters and
 * setters. id and upload_package start as empty strings, and their setters reject null. The
 * numeric fields default to zero, and coverUrls starts as null. AIAvatarUploadFinish reuses this
 * shape unchanged.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class AIAvatarTaskLastInfo implements INonProguard {
    private String id = "";
    private String upload_package = "";
    private long createTime;
    private int status;
    /**
     * Stays null when the JSON has no coverUrls, so callers must check it before iterating.
     */
    private List<String> coverUrls;
    private long estimatedTime;
    private long submitTime;

    public final List<String> getCoverUrls() {
        return this.coverUrls;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final long getEstimatedTime() {
        return this.estimatedTime;
    }

    public final String getId() {
        return this.id;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getSubmitTime() {
        return this.submitTime;
    }

    public final String getUpload_package() {
        return this.upload_package;
    }

    public final void setCoverUrls(List<String> coverUrls) {
        this.coverUrls = coverUrls;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public final void setUpload_package(String upload_package) {
        Intrinsics.checkNotNullParameter(upload_package, "<set-?>");
        this.upload_package = upload_package;
    }
}
