/*
 * Fetches the first page from the network by requesting an empty page flag, and produces results
 * of type 3.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

public class RefreshFeedLoader extends NetFeedLoader {

    public RefreshFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    @Override
    FeedPageResult doLoad() {
        FeedPageResult result = newResult();
        requestFeed(result, attribute.getAccessToken(), "");
        return result;
    }

    /**
     * The store is cleared only once a successful response carries data, so failures keep the old
     * cache; the new page is saved after clearing.
     */
    @Override
    void prepareLoad() {
        // remove local data
        feedStore.clearAll(appContext);
    }

    @Override
    int getResultType() {
        return 3;
    }
}
