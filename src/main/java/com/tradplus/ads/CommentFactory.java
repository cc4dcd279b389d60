package com.tradplus.ads;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.comment.entity.CommentAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;

import java.util.UUID;

/**
 * Builds the comment that the signed-in user typed for a target (CommentTarget): a comment on a photo, or a
 * reply to a comment or to a reply.
 */
public final class CommentFactory {

    private CommentFactory() {
    }

    /**
     * Returns null when there is no target, the target is neither a photo nor a comment, or the
     * text is blank.
     */
    public static CommentInfo create(CommentTarget target, String text) {
        if (target == null || target.item == null || text == null || text.trim().isEmpty()) {
            return null;
        }
        CommentInfo info = new CommentInfo();
        if (target.item instanceof ContestPhotoData) {
            info.setPhotoId(((ContestPhotoData) target.item).id);
            info.setCommentType(0);
        } else if (target.item instanceof CommentInfo) {
            CommentInfo to = (CommentInfo) target.item;
            info.setPhotoId(to.getPhotoId());
            info.setCommentType(1);
            info.setReplyId(to.getId());
            info.setReplyType(target.type);
            info.setToUid(to.getFromUid());
            info.setToAuthor(to.getFromAuthor());
            // Replies are grouped under the top-level comment.
            info.setParentId(to.getCommentType() == 1 ? to.getParentId() : to.getId());
        } else {
            return null;
        }
        info.setContent(text.trim());
        info.setCommentUnique(UUID.randomUUID().toString());
        info.setCreateTime(System.currentTimeMillis());

        Session session = Session.getActiveSession();
        if (session != null) {
            CommentAuthorInfo author = new CommentAuthorInfo();
            author.setUid(session.getUID());
            UserInfo user = session.getUserInfo();
            if (user != null && user.getProfile() != null) {
                author.setNickName(user.getProfile().getNickname());
                author.setHeaderUrl(user.getProfile().getHeaderUrl());
            }
            info.setFromUid(session.getUID());
            info.setFromAuthor(author);
        }
        return info;
    }
}
