/*
 * A feed item of show type 11 wrapping a FeedPGCContentEntity, which stays null until setContent
 * runs.
 */
package com.caldebex.fotor.post.entities.feed;

/**
 * feed流，专栏实体类
 */
public class FeedPGCEntity extends FeedBase {
    private FeedPGCContentEntity content;

    public FeedPGCContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 11;
    }

    public void setContent(FeedPGCContentEntity content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // The label reads postFeedArticleContentEntity, but the value printed is the content
        // field.
        return "FeedPGCEntity{" +
                "postFeedArticleContentEntity=" + content +
                '}';
    }
}
