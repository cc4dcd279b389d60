package com.caldebex.fotor.post.db;

/**
 * Cache table of the follow feed: the same columns as {@link FeedInfoColumns}, in a table of its own
 * so that the two feeds are cached and cleared apart.
 */
public class FeedFollowColumns extends BaseFeedColumns {

    public FeedFollowColumns() {
        super();
    }

    @Override
    public String getTableName() {
        return "post_follow_cache";
    }
}
