package com.tradplus.ads;

import com.caldebex.fotorsdk.comment.entity.ComReplyMoreData;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;

/**
 * What the comment rows report to the screen that lists them.
 */
public interface CommentListener {
    /** The reply button of a comment, or the comment row itself. */
    void onReplyClick(CommentInfo comment, int position);

    /** A tap on a reply shown under a comment. */
    void onReplyItemClick(CommentInfo comment, int position);

    void onAuthorClick(String uid, String nickName, String avatar);

    void onLikesClick(CommentInfo comment);

    /** Return true to consume a favorite tap before the icon flips. */
    boolean interceptFavoriteClick(CommentInfo comment);

    /** favorite is the state after the toggle. */
    void setCommentFavorite(CommentInfo comment, boolean favorite);

    void onMoreRepliesClick(ComReplyMoreData data);

    void onViewDetailClick();
}
