package com.caldebex.fotor.post;

/**
 * The two feeds; the ordinal travels in the "feed_type" extra. Each gives the store that caches
 * and fetches its pages.
 */
public enum FeedType {
    FEED_TYPE_BASIC,
    FEED_TYPE_FOLLOW;

    public BaseFeedLoader newInstance() {
        BaseFeedLoader store = this == FEED_TYPE_FOLLOW ? new FeedFollowLoader() : new FeedInfoLoader();
        store.feedType = this;
        return store;
    }
}
