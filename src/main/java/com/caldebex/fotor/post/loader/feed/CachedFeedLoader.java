/*
 * Serves a feed page from the local store when rows exist at the attribute's cache cursor, and
 * otherwise defers to the subclass's loadFromNet(). Cached rows are turned back into feed items.
 * The returned attribute moves the cursor past the rows read, and the subclass supplies its type
 * and the requiresRefresh flag.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.db.BaseFeedColumns;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.banner.BannerInfoEntity;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.parser.FeedEntityParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

abstract class CachedFeedLoader extends BaseFeedLoader {

    public CachedFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    abstract int getAttributeType();

    abstract FeedPageResult loadFromNet();

    abstract boolean hasMore();

    @Override
    FeedPageResult doLoad() {
        int cachedCursor = this.attribute.getCacheCursor();
        String accessToken = this.attribute.getAccessToken();
        FeedPageResult result;
        int pageSize = feedStore.getPageSize();
        // Read the cached page
        List<BaseFeedColumns> cols = feedStore.loadPage(appContext, cachedCursor, pageSize);
        if (cols != null && cols.size() > 0) {
            List<IFeedBase> feedItems = new ArrayList();
            JsonParser parser = new JsonParser();
            for (BaseFeedColumns col : cols) {
                // Banner rows hold a serialized BannerInfoEntity as written by the network loader.
                // All other rows hold the raw item JSON and go through FeedEntityParser, which may
                // drop a row.
                if ("banner".equals(col.getType())) {
                    BannerInfoEntity bannerInfo = gson.fromJson(col.getContent(), BannerInfoEntity.class);
                    feedItems.add(bannerInfo);
                } else {
                    JsonObject obj = parser.parse(col.getContent()).getAsJsonObject();
                    FeedEntityParser.parseFeed(feedItems, col.getPageFlag(), gson, obj);
                }
            }

            result = newResult();
            result.items.addAll(feedItems);
            // The cursor advances by rows read, not by items kept: cursor 20 with 10 rows, 2 of
            // them dropped by the parser, gives 30.
            result.attribute = new FeedTaskAttribute(getAttributeType(),
                    cachedCursor + cols.size(), accessToken);
            result.requiresRefresh = hasMore();
        } else {
            // A null or empty page falls back to the subclass's network path.
            result = loadFromNet();
        }
        return result;
    }
}
