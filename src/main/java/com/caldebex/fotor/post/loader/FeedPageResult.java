/*
 * One page returned by a feed task, tagged with the data source it was read from and the attribute
 * for the next request.
 */
package com.caldebex.fotor.post.loader;

public class FeedPageResult extends FeedLoadResult {

    public FeedTaskAttribute attribute;
    public boolean requiresRefresh = false;
    private final int dataSource;

    public FeedPageResult(int dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Unlike copyFrom, this adds the other result's items to the end of this list instead of
     * replacing it, and clears needsNetworkRequest.
     */
    public void copyAll(FeedPageResult result) {
        items.addAll(result.items);
        resultCode = result.resultCode;
        fromCache = result.fromCache;
        needsNetworkRequest = false;
        accessToken = result.accessToken;
        feedType = result.feedType;
        attribute = result.attribute;
        requiresRefresh = result.requiresRefresh;
    }

    public int getDataSource() {
        return dataSource;
    }
}
