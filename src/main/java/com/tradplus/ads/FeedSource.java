package com.tradplus.ads;

import com.caldebex.fotor.post.loader.FeedPageData;

/**
 * A feed page source as FeedPageLoader runs it: load() gives the page (a LoadedFeedPage) on the worker thread.
 */
public interface FeedSource {
    FeedPageData load();
}
