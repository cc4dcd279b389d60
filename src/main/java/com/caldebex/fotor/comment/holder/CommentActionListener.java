/*
 * Declares the callbacks through which comment items report user taps on a comment, its like,
 * reply, author, more-replies entry, favorite toggle and detail view.
 */
package com.caldebex.fotor.comment.holder;

import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;

public interface CommentActionListener {
    void onCommentClick(CommentInfo comment, int position);

    void onLikeClick(CommentInfo comment);

    void onReplyClick(CommentInfo comment, int position);

    void onUserClick(String uid, String name, String avatar);

    void onReplyMoreClick(ComReplyMoreData replyMoreData);

    /**
     * The only callback that returns a value to its caller.
     */
    boolean interceptFavoriteClick(CommentInfo comment);

    void onFavoriteToggled(CommentInfo comment, boolean isFavorite);

    void onViewDetailClick();
}
