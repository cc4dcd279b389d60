/*
 * Mutable holder for one pending reply: the item being replied to, its position in the comment
 * list, a reply type, and whether keyboard changes should scroll to it.
 */
package com.caldebex.fotor.comment;

import com.caldebex.fotorsdk.comment.ShowTypedComment;

public class CommentConfig {

    public int replyType;
    /**
     * 评论操作项的数据
     */
    public ShowTypedComment commentData;
    /**
     * 评论操作项的position
     */
    public int commentItemPosition;

    public boolean autoScroll = true;

    @Override
    public String toString() {
        return "CommentConfig{" +
                "replyType=" + replyType +
                ", commtentData=" + commentData +
                ", commentItemPosition=" + commentItemPosition +
                '}';
    }
}
