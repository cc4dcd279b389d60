/*
 * Chooses the FeedSource class from the attribute's pending data source and passes the context,
 * feed type, page token and attribute through unchanged. Sources 0 to 3 map to the four source
 * classes, and any other value yields null.
 */
package com.caldebex.fotor.post.loader;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.tradplus.ads.FirstPageFeedSource;
import com.tradplus.ads.PagedFeedSource;
import com.tradplus.ads.NetPageFeedSource;
import com.tradplus.ads.RefreshFeedSource;
import com.tradplus.ads.FeedSource;

public class FeedLoaderFactory {

    /**
     * The attribute must be non-null, because its data source is read first.
     */
    static FeedSource createLoader(Context context, FeedType feedType, String token, FeedTaskAttribute attribute) {
        int dataSource = attribute.getPendingDataSource();
        switch (dataSource) {
            case 0:
                return new FirstPageFeedSource(context, feedType, token, attribute);
            case 1:
                return new PagedFeedSource(context, feedType, token, attribute);
            case 2:
                return new NetPageFeedSource(context, feedType, token, attribute);
            case 3:
                return new RefreshFeedSource(context, feedType, token, attribute);
            default:
                return null;
        }
    }
}
