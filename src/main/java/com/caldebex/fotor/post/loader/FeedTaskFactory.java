package com.caldebex.fotor.post.loader;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.feed.FeedLoader;
import com.caldebex.fotor.post.loader.feed.FirstPageFeedLoader;
import com.caldebex.fotor.post.loader.feed.NetPagedFeedLoader;
import com.caldebex.fotor.post.loader.feed.PagedFeedLoader;
import com.caldebex.fotor.post.loader.feed.RefreshFeedLoader;

/**
 * The loader for an attribute's pending data source (0 first page, 1 cached page, 2 net page,
 * 3 refresh), as FeedLoaderFactory picks them; any other source gives null.
 */
class FeedTaskFactory {

    static FeedLoader create(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        switch (attribute.getPendingDataSource()) {
            case 0:
                return new FirstPageFeedLoader(context, feedType, pageFlag, attribute);
            case 1:
                return new PagedFeedLoader(context, feedType, pageFlag, attribute);
            case 2:
                return new NetPagedFeedLoader(context, feedType, pageFlag, attribute);
            case 3:
                return new RefreshFeedLoader(context, feedType, pageFlag, attribute);
            default:
                return null;
        }
    }
}
