/*
 * Adds a creation timestamp to the feed base and ties the list item id to the hash of the entry's
 * string id.
 */
package com.caldebex.fotor.post.entities.feed;

import com.caldebex.fotor.post.entities.IFeedBase;

/**
 * Fotor feed流的数据，都可以从这里继承
 */
public abstract class FeedBase extends IFeedBase {

    private long createdTime;

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * getId must be non-null here or hashCode throws, and two entries with equal ids get the same
     * item id.
     */
    @Override
    public final int getItemId() {
        return getId().hashCode();
    }

    @Override
    public abstract int getShowType();

    @Override
    public String toString() {
        return "FeedBase{" +
                ", createdTime='" + createdTime + '\'' +
                '}';
    }
}
