/*
 * Mutable container for one feed load: the items gathered so far, whether they came from cache,
 * the result code, the access token and the feed type. A new result means success ("000") with no
 * items. Copying makes a new list of the same items and always clears needsNetworkRequest.
 */
package com.caldebex.fotor.post.loader;

import android.text.TextUtils;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.entities.IFeedBase;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadResult {
    public List<IFeedBase> items;
    public boolean fromCache;
    public boolean needsNetworkRequest;
    public String resultCode;
    public String accessToken;
    public FeedType feedType;

    public FeedLoadResult() {
        this.items = new ArrayList<>();
        this.fromCache = false;
        this.needsNetworkRequest = false;
        this.resultCode = "000";
        this.accessToken = "";
        this.feedType = FeedType.FEED_TYPE_BASIC;
    }

    public FeedLoadResult(FeedLoadResult result) {
        copyFrom(result);
    }

    /**
     * Uses the page flag of the last item as the cursor for the next page. An empty list or an
     * empty flag gives an empty string.
     */
    String getNextPageFlag() {
        String nextPageFlag = "";
        if (items.size() > 0) {
            String flag = items.get(items.size() - 1).getPageFlag();
            if (!TextUtils.isEmpty(flag)) {
                nextPageFlag = flag;
            }
        }
        return nextPageFlag;
    }

    public final void copyFrom(FeedLoadResult result) {
        this.items = new ArrayList<>(result.items);
        this.resultCode = result.resultCode;
        this.fromCache = result.fromCache;
        this.needsNetworkRequest = false;
        this.accessToken = result.accessToken;
        this.feedType = result.feedType;
    }
}
