package com.caldebex.fotor.post.loader.feed;

import com.caldebex.fotor.post.loader.FeedPageResult;

/**
 * One feed page fetch: cache or network, as each implementation decides.
 */
public interface FeedLoader {
    FeedPageResult load();
}
