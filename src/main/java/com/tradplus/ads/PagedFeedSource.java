package com.tradplus.ads;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.loader.feed.PagedFeedLoader;

/**
 * Feed data source 1: next cached page, else the network page named by the flag (PagedFeedLoader).
 */
public class PagedFeedSource implements FeedSource {
    private final PagedFeedLoader loader;

    public PagedFeedSource(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        loader = new PagedFeedLoader(context, feedType, pageFlag, attribute);
    }

    @Override
    public FeedPageData load() {
        return new LoadedFeedPage(loader.load());
    }
}
