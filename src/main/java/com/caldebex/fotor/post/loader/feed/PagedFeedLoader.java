/*
 * Loads a later feed page, first from cached rows at the attribute's cursor, with attribute type 1
 * and requiresRefresh false. Otherwise it loads the page from the network through
 * NetPagedFeedLoader.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

public class PagedFeedLoader extends CachedFeedLoader {

    public PagedFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    @Override
    FeedPageResult loadFromNet() {
        FeedPageResult result;
        // Without a page flag there is no next page to fetch, so an empty result marked fromCache
        // is returned.
        if (TextUtils.isEmpty(pageFlag)) {
            result = newResult();
            result.fromCache = true;
        } else {
            result = new NetPagedFeedLoader(appContext, feedType, pageFlag, attribute).load();
        }
        return result;
    }

    @Override
    int getResultType() {
        return 1;
    }

    @Override
    int getAttributeType() {
        return 1;
    }

    @Override
    boolean hasMore() {
        return false;
    }
}
