package com.caldebex.fotorsdk.comment.entity;

import com.caldebex.fotorsdk.comment.ShowTypedComment;

/**
 * The "view the whole discussion" row of a reply list; its show type (4) is none of the comment rows'
 * (1 top-level, 2 reply, 3 more replies), so the reply adapter builds the view-detail row for it.
 */
public class ComViewDetailData implements ShowTypedComment {
    @Override
    public int commentShowType() {
        return 4;
    }
}
