/*
 * Adapts a FirstPageFeedLoader, built once in the constructor, to the FeedSource interface; each
 * load() runs the loader again and wraps its result.
 */
package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.loader.feed.FirstPageFeedLoader;

/**
 * Feed data source 0: first page, from the cache, else refreshed from the network (FirstPageFeedLoader).
 */
public class FirstPageFeedSource implements FeedSource {
    private final FirstPageFeedLoader loader;

    public FirstPageFeedSource(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        loader = new FirstPageFeedLoader(context, feedType, pageFlag, attribute);
    }

    @Override
    public FeedPageData load() {
        // The data source number that LoadedFeedPage reports is read from the loader's result, not
        // set here.
        return new LoadedFeedPage(loader.load());
    }
}
