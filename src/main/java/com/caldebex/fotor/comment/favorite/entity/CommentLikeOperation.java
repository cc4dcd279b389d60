package com.caldebex.fotor.comment.favorite.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * One like change sent to the server: the comment and the action, "favorite" or "unfavorite".
 * Gson writes it as {"commentId":..,"action":..}.
 */
public class CommentLikeOperation implements INonProguard {
    private final int commentId;
    private final String action;

    public CommentLikeOperation(int commentId, String action) {
        this.commentId = commentId;
        this.action = action;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getAction() {
        return action;
    }
}
