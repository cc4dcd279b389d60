package com.tradplus.ads;

import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

/**
 * One loaded feed page with the data source that made it (getDataSource(): 0 first page, 1 cached page, 2 net page,
 * 3 refresh), the attribute of the next request (nextAttribute) and whether a network request must follow (requiresRefresh).
 * Built from the FeedPageResult of the loaders in post.loader.feed.
 */
public class LoadedFeedPage extends FeedPageData {
    public FeedTaskAttribute nextAttribute;
    public boolean requiresRefresh;
    private final int dataSource;

    public LoadedFeedPage(FeedPageResult result) {
        dataSource = result.getDataSource();
        items.addAll(result.items);
        // fromCache marks the last page, which is what FeedPageData calls hasMore.
        hasMore = result.fromCache;
        needNetwork = result.needsNetworkRequest;
        code = result.resultCode;
        token = result.accessToken;
        feedType = result.feedType;
        nextAttribute = result.attribute;
        requiresRefresh = result.requiresRefresh;
    }

    public int getDataSource() {
        return dataSource;
    }
}
