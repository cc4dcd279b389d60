/*
 * Has the same shape as the top-level comments response, but the list is named replies. next_id
 * and replies start null and change only through the setters.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class LoadSubCommentsResp implements INonProguard {
    private String next_id;
    private List<SendCommentResp> replies;

    public final String getNext_id() {
        return this.next_id;
    }

    public final List<SendCommentResp> getReplies() {
        return this.replies;
    }

    public final void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public final void setReplies(List<SendCommentResp> replies) {
        this.replies = replies;
    }
}
