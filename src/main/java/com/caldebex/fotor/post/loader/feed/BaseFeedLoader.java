/*
 * Shared base for the feed loaders. The constructor captures the application context, page flag,
 * feed type and task attribute, and creates the feed store from the feed type. load() runs the
 * subclass's doLoad() and fills in a missing attribute. Subclasses choose the result type through
 * getResultType(), which newResult() passes to each fresh FeedPageResult.
 */
package com.caldebex.fotor.post.loader.feed;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotor.post.loader.FeedPageResult;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

abstract class BaseFeedLoader implements FeedLoader {

    protected static final String TAG = "a";
    protected static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(BaseFeedLoader.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    protected Context appContext;
    protected String pageFlag;
    protected FeedType feedType;
    protected FeedTaskAttribute attribute;

    protected com.caldebex.fotor.post.BaseFeedLoader feedStore;
    protected Gson gson;

    public BaseFeedLoader(Context context, FeedType feedType, String pageFlag, FeedTaskAttribute attribute) {
        this.appContext = context.getApplicationContext();
        this.attribute = attribute;
        this.pageFlag = pageFlag;
        this.feedType = feedType;
        this.feedStore = feedType.newInstance();
        gson = new GsonBuilder().create();
    }

    abstract int getResultType();

    abstract FeedPageResult doLoad();

    @Override
    public FeedPageResult load() {
        FeedPageResult result = doLoad();
        if (result.attribute == null) {
            // Keeps the caller's attribute when doLoad() set none, so every result from load()
            // carries one. doLoad() must not return null, because its attribute is read here.
            result.attribute = attribute;
        }
        return result;
    }

    FeedPageResult newResult() {
        return new FeedPageResult(getResultType());
    }
}
