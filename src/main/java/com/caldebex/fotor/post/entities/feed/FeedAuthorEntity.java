/*
 * A feed item of show type 13 wrapping one FeedAuthorContentEntity; toString prints that content,
 * which stays null until setContent is called.
 */
package com.caldebex.fotor.post.entities.feed;

/**
 * feed流，作者卡片类型
 */
public class FeedAuthorEntity extends FeedBase {

    private FeedAuthorContentEntity content;

    public FeedAuthorContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 13;
    }

    public void setContent(FeedAuthorContentEntity content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeedAuthorEntity{" +
                "content=" + content +
                '}';
    }
}
