/*
 * Loads the first feed page, preferring cached rows from the start cursor and otherwise fetching a
 * fresh first page through RefreshFeedLoader. Cache hits get attribute type 3 and requiresRefresh
 * true.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

public class FirstPageFeedLoader extends CachedFeedLoader {

    public FirstPageFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    @Override
    FeedPageResult loadFromNet() {
        // Calls doLoad() directly, so the attribute default is applied by this loader's own load()
        // instead.
        return new RefreshFeedLoader(appContext, feedType, pageFlag, attribute).doLoad();
    }

    @Override
    int getResultType() {
        return 0;
    }

    @Override
    int getAttributeType() {
        return 3;
    }

    @Override
    boolean hasMore() {
        return true;
    }
}
