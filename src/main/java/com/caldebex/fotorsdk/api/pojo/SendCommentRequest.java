/*
 * Holds the fields of a comment request and is built through one of two constructors. The
 * (content, workId) form sets commentId and repliesId to empty strings. The (commentId, content,
 * repliesId) form leaves workId null. Every field can be changed afterwards through a plain
 * setter.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class SendCommentRequest implements INonProguard {
    private String commentId;
    private String content;
    private String repliesId;
    private String workId;

    public SendCommentRequest(String content, String workId) {
        // commentId and repliesId default to empty strings, so neither is null after this
        // constructor.
        this.commentId = "";
        this.repliesId = "";
        this.content = content;
        this.workId = workId;
    }

    public SendCommentRequest(String commentId, String content, String repliesId) {
        // workId is not assigned here and stays null until setWorkId is called.
        this.commentId = commentId;
        this.content = content;
        this.repliesId = repliesId;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getRepliesId() {
        return this.repliesId;
    }

    public final String getWorkId() {
        return this.workId;
    }

    public final void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setRepliesId(String repliesId) {
        this.repliesId = repliesId;
    }

    public final void setWorkId(String workId) {
        this.workId = workId;
    }
}
