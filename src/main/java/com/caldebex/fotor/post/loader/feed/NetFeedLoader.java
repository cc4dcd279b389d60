/*
 * Fetches a feed page from the network through the feed store, caches what comes back and turns it
 * into feed items. requestFeed() records failures as a result code. On success, handleData() runs
 * the prepareLoad() hook, stores the banner and item list, and, when a page yields nothing but
 * names a next page, loads that page through NetPagedFeedLoader.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.db.BaseFeedColumns;
import com.caldebex.fotor.post.entities.FeedResponse;
import com.caldebex.fotor.post.entities.FeedResponseData;
import com.caldebex.fotor.post.entities.IFeedBase;
import com.caldebex.fotor.post.entities.banner.BannerInfoEntity;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.post.parser.FeedEntityParser;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

abstract class NetFeedLoader extends BaseFeedLoader {

    public NetFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        super(context, feedType, pageFlag, attribute);
    }

    abstract void prepareLoad();

    private void onItemCount(int size) {
    }

    private void handleData(FeedPageResult result, FeedResponseData data) {
        // A successful response without data produces an empty result marked fromCache.
        // prepareLoad() is skipped, so nothing is cleared.
        if (data == null) {
            result.fromCache = true;
            return;
        }
        // Runs before any row is saved, so a subclass that clears the store here keeps this page's
        // banner and items.
        prepareLoad();
        BannerInfoEntity bannerInfo = data.getBannerInfos();
        if (bannerInfo != null) {
            this.cacheBanner(data.getPageFlag(), bannerInfo);
            result.items.add(bannerInfo);
        }
        // The response's page flag names the next page; empty or null means this was the last one.
        boolean hasNext = !TextUtils.isEmpty(data.getPageFlag());

        JsonElement jsonElement = data.getList();
        if (jsonElement != null && jsonElement.isJsonArray()) {
            JsonArray jsonArray = (JsonArray) jsonElement;
            if (result.getDataSource() == 3) {
                this.onItemCount(jsonArray.size());
            }
            if (jsonArray.size() > 0) {
                List<IFeedBase> items = parseItems(data.getPageFlag(), jsonArray);
                result.items.addAll(items);
                // Only a non-empty list replaces the attribute, with type 2 and the incoming
                // cursor and token. A banner-only page leaves the attribute for load() to fill.
                result.attribute = new FeedTaskAttribute(2,
                        this.attribute.getCacheCursor(), this.attribute.getAccessToken());
            }
        }

        if (result.items.isEmpty()) {
            // With no items, the next page is loaded and its result copied in. This repeats page
            // by page until one page has items or no next flag comes back.
            if (hasNext) {
                // nothing usable on this page, go on with the next one
                result.copyAll(new NetPagedFeedLoader(
                        this.appContext,
                        feedType,
                        data.getPageFlag(),
                        this.attribute).load());
            } else {
                result.fromCache = true;
            }
        } else {
            // fromCache ends up false only when items came back and another page exists.
            if (hasNext) {
                result.fromCache = false;
            } else {
                result.fromCache = true;
            }
        }
    }

    private void cacheBanner(String pageFlag, BannerInfoEntity bannerInfo) {
        BaseFeedColumns v = new BaseFeedColumns();
        // A random id gives each banner its own row; the type "banner" is what CachedFeedLoader
        // checks to read it back.
        v.setId(UUID.randomUUID().toString());
        v.setPageFlag(pageFlag);
        v.setType("banner");
        v.setContent(gson.toJson(bannerInfo));
        List<BaseFeedColumns> vs = new ArrayList<>();
        vs.add(v);
        feedStore.saveAll(appContext, vs);
    }

    private void cacheItem(List<BaseFeedColumns> cols, String currentPageFlag, JsonObject obj) {
        BaseFeedColumns v = new BaseFeedColumns();
        JsonElement idElem = obj.get("id");
        // Items without an id are stored under "0"; the type field must be present or this throws.
        v.setId(idElem == null ? "0" : idElem.getAsString());
        v.setType(obj.get("type").getAsString());
        v.setContent(obj.toString());
        v.setPageFlag(currentPageFlag);
        cols.add(v);
    }

    protected List<IFeedBase> parseItems(String pageId, JsonArray jsonArray) {
        List<BaseFeedColumns> cols = new ArrayList();
        List<IFeedBase> items = new ArrayList();
        for (int i = 0, len = jsonArray.size(); i < len; i++) {
            JsonObject obj = jsonArray.get(i).getAsJsonObject();
            // Every object is stored, even when parseFeed drops it, so the store can hold more
            // rows than the items returned.
            this.cacheItem(cols, pageId, obj);
            FeedEntityParser.parseFeed(items, pageId, gson, obj);
        }
        feedStore.saveAll(appContext, cols);
        return items;
    }

    void requestFeed(FeedPageResult result, String accessToken, String currentPageFlag) {
        try {
            FeedResponse response = feedStore.fetchPage(appContext, accessToken, currentPageFlag);
            if (ResponseCodes.isSuccessCode(response.getCode())) {
                handleData(result, response.getData());
            } else {
                LOG.error("fetch feed data failed form Net! error code = " + response.code);
                result.resultCode = response.code;
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "Network ERROR ! PostLoader load failed from Net" + e.getMessage());
            // Interrupted or failed fetches set result code "1000"; other exceptions are not
            // caught here.
            result.resultCode = "1000";
            e.printStackTrace();
        }
    }
}
