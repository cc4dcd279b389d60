/*
 * Report request naming a comment id, a reply id and an int reason; the ids start empty and reason
 * starts at 0.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ReportCommentReq implements INonProguard {
    /**
     * Any int is accepted; nothing here limits reason to a fixed set of values.
     */
    private int reason;

    private String commentId = "";

    private String repliesId = "";

    public final String getCommentId() {
        return this.commentId;
    }

    public final int getReason() {
        return this.reason;
    }

    public final String getRepliesId() {
        return this.repliesId;
    }

    public final void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public final void setReason(int reason) {
        this.reason = reason;
    }

    public final void setRepliesId(String repliesId) {
        this.repliesId = repliesId;
    }
}
