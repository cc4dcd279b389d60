/*
 * A feed item of show type 10 wrapping a FeedTopicContentEntity; the content is null until
 * setContent runs, and toString includes it.
 */
package com.caldebex.fotor.post.entities.feed;

/**
 * feed流，专场实体类
 */
public class FeedTopicEntity extends FeedBase {
    private FeedTopicContentEntity content;

    public FeedTopicContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 10;
    }

    public void setContent(final FeedTopicContentEntity content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeedTopicEntity{" +
                "content=" + content +
                '}';
    }
}
