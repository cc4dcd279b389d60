/*
 * A feed item of show type 12 whose content is a FeedTypeDescContentEntity; getContent returns
 * null until setContent is called, and toString prints it.
 */
package com.caldebex.fotor.post.entities.feed;

/**
 * feed流，灵感实体类
 */
public class FeedInspireEntity extends FeedBase {
    private FeedTypeDescContentEntity content;

    public FeedTypeDescContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 12;
    }


    public void setContent(final FeedTypeDescContentEntity content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "FeedInspireEntity{" +
                "content=" + content +
                '}';
    }
}
