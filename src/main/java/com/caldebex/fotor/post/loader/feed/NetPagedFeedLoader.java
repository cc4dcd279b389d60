/*
 * Loads the page named by its page flag straight from the network, using the caller's access
 * token. An empty or null flag gives an empty result marked fromCache without a request, and
 * prepareLoad() leaves the store untouched.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;

public class NetPagedFeedLoader extends NetFeedLoader {

    public NetPagedFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    @Override
    int getResultType() {
        return 2;
    }

    @Override
    void prepareLoad() {

    }

    @Override
    FeedPageResult doLoad() {
        FeedPageResult result = newResult();
        if (TextUtils.isEmpty(pageFlag)) {
            result.fromCache = true;
        } else {
            requestFeed(result, attribute.getAccessToken(), pageFlag);
        }
        return result;
    }
}
