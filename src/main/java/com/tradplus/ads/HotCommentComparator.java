package com.tradplus.ads;

import com.caldebex.fotorsdk.comment.entity.CommentInfo;

import java.util.Comparator;

/** Orders the hot comments: most liked first, and newest first among equal likes. */
public class HotCommentComparator implements Comparator<CommentInfo> {
    @Override
    public int compare(CommentInfo a, CommentInfo b) {
        int byLikes = Integer.compare(b.getLikedCount(), a.getLikedCount());
        return byLikes != 0 ? byLikes : Long.compare(b.getCreateTime(), a.getCreateTime());
    }
}
