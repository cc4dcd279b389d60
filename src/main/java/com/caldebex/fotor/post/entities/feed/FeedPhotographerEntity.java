/*
 * A feed item of show type 16 holding a PhotographerContentEntity; unlike the other feed items
 * here it has no toString override.
 */
package com.caldebex.fotor.post.entities.feed;

/**
 * feed流，摄影师卡片类型
 */

public class FeedPhotographerEntity extends FeedBase {
    private PhotographerContentEntity content;

    public PhotographerContentEntity getContent() {
        return content;
    }

    @Override
    public int getShowType() {
        return 16;
    }

    public void setContent(PhotographerContentEntity content) {
        this.content = content;
    }
}
