/*
 * Adapts a NetPagedFeedLoader, built once from the page flag and attribute, to FeedSource; each
 * load() call runs the loader and wraps its FeedPageResult.
 */
package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.loader.feed.NetPagedFeedLoader;

/**
 * Feed data source 2: the network page named by the flag (NetPagedFeedLoader).
 */
public class NetPageFeedSource implements FeedSource {
    private final NetPagedFeedLoader loader;

    public NetPageFeedSource(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        loader = new NetPagedFeedLoader(context, feedType, pageFlag, attribute);
    }

    @Override
    public FeedPageData load() {
        // The wrapper keeps the result's next-request attribute as nextAttribute, along with its
        // requiresRefresh flag.
        return new LoadedFeedPage(loader.load());
    }
}
