/*
 * Holds a list of SendCommentResp comments and a next_id string. Both start null and the setters
 * accept any value, so readers must handle null before use.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class LoadCommentsResp implements INonProguard {
    private List<SendCommentResp> comments;
    private String next_id;

    public final List<SendCommentResp> getComments() {
        return this.comments;
    }

    public final String getNext_id() {
        return this.next_id;
    }

    public final void setComments(List<SendCommentResp> comments) {
        this.comments = comments;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }
}
