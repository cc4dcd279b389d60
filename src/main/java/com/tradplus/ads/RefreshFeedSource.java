/*
 * Adapts a RefreshFeedLoader to FeedSource. The constructor builds one loader from the feed type,
 * page flag and attribute, and each load() runs that loader.
 */
package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.loader.feed.RefreshFeedLoader;

/**
 * Feed data source 3: refresh from the network, clearing the cache (RefreshFeedLoader).
 */
public class RefreshFeedSource implements FeedSource {
    private final RefreshFeedLoader loader;

    public RefreshFeedSource(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        loader = new RefreshFeedLoader(context, feedType, pageFlag, attribute);
    }

    @Override
    public FeedPageData load() {
        // Each call wraps the loader's result in a new LoadedFeedPage.
        return new LoadedFeedPage(loader.load());
    }
}
