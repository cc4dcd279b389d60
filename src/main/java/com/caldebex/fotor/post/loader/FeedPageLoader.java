/*
 * Pages a feed without a loader host. load2 builds the next attribute from the last good one and
 * starts a FetchTask. onResult merges the task's page into the running result and may queue
 * another fetch. pendingAttribute holds the attribute returned by the last good page, and
 * nextAttribute holds the one the next fetch uses. Only one task runs at a time, and reset or
 * cancel stops it.
 */
package com.caldebex.fotor.post.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.tradplus.ads.FeedSource;
import com.tradplus.ads.LoadedFeedPage;
import com.tradplus.ads.FeedPageDispatcher;

/**
 * Runs the same paging logic as FeedInfoLoader on a FetchTask. Each merged page goes to FeedPageDispatcher.getInstance().dispatch
 * together with the current attribute.
 */
public class FeedPageLoader {
    private FeedPageData result;
    private FeedTaskAttribute pendingAttribute;
    private String accessToken;
    /**
     * Starts at 1. Sources 0 and 3 reset it, and sources 1 and 2 increment it.
     */
    private int pageCount = 1;
    /**
     * Read on the pool thread by doInBackground, so it is volatile. It is null except while a
     * fetch is requested or queued.
     */
    private volatile FeedTaskAttribute nextAttribute;
    private final String TAG = FeedPageLoader.class.getSimpleName();
    private final LoggerFactory.Logger LOG = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    private FetchTask task;
    private Context context;
    private FeedType feedType;

    private void updatePageCount(LoadedFeedPage feedData) {
        int type = feedData.getDataSource();
        switch (type) {
            case 0:
                pageCount = 1;
                break;
            case 1:
            case 2:
                pageCount += 1;
                break;
            case 3:
                pageCount = 1;
                break;
        }
        if (type == 2 || type == 3) {
            onPageChanged(pageCount);
        }
    }

    private void onPageChanged(int pageCount) {
    }

    private class FetchTask extends FotorAsyncTask<String, Void, FeedPageData> {

        @Override
        protected FeedPageData doInBackground(String... params) {
            String token = params[0];
            // The token is the page flag of the last item in result at the moment startLoad ran.
            FeedSource feedLoader = FeedLoaderFactory.createLoader(context, feedType, token, nextAttribute);
            return feedLoader.load();
        }

        @Override
        protected void onPostExecute(FeedPageData feedPageData) {
            // task is cleared before onResult because startLoad refuses while task is set; this
            // lets a follow-up start.
            task = null;
            nextAttribute = null;
            onResult(feedPageData);
        }
    }

    /**
     * Code 1 gives source 3. Code 2 keeps a prior source of 1 or 2 and otherwise uses 1. Other
     * codes give 0. The cache cursor carries over, or is 0 when there is no prior attribute.
     */
    private FeedTaskAttribute createAttribute(int requestCode, FeedTaskAttribute attribute, String token) {
        int cacheCursor = attribute != null ? attribute.getCacheCursor() : 0;
        int pendingDataSource;
        switch (requestCode) {
            case 1:
                pendingDataSource = 3;
                break;
            case 2:
                int dataSource = attribute != null ? attribute.getPendingDataSource() : 1;
                if (dataSource != 1 && dataSource != 2) {
                    dataSource = 1;
                }
                pendingDataSource = dataSource;
                break;
            default:
                pendingDataSource = 0;
                break;
        }
        return new FeedTaskAttribute(pendingDataSource, cacheCursor, token);
    }

    private void startLoad() {
        // A call while a task is in flight only logs; it starts nothing.
        if (task == null) {
            if (task != null) {
                task.cancel(true);
            }
            String pageToken = result.getNextPageFlag();
            LOG.debug("pre load ---> ");
            task = new FetchTask();
            task.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR, pageToken);
        } else {
            LOG.debug("is loading...");
        }
    }

    private void onResult(FeedPageData data) {
        data.feedType = feedType;
        LOG.debug("onPost execute and feedType is : " + feedType.ordinal());
        LoadedFeedPage feedData = (LoadedFeedPage) data;
        // This count runs before the code check, so error pages also change pageCount.
        updatePageCount(feedData);
        FeedPageData dstData = new FeedPageData(feedData);
        dstData.token = accessToken;
        // On error the old items are still put in front and dispatched with the unchanged
        // pendingAttribute, but result is not replaced.
        if (!dstData.code.equals("000")) {
            LOG.error("deliver error result and code : " + data.code);
            dstData.items.addAll(0, result.items);
            FeedPageDispatcher.getInstance().dispatch(dstData, pendingAttribute);

        } else {
            pendingAttribute = feedData.nextAttribute;
            FeedPageData srcData = result;
            // Source 3 starts the list over; other sources keep the earlier items in front.
            if (feedData.getDataSource() != 3) {
                dstData.items.addAll(0, srcData.items);
            }
            result = dstData;
            // A refresh request queues a copy as nextAttribute. needNetwork is set after the copy,
            // which clears it.
            if (feedData.nextAttribute != null && feedData.requiresRefresh) {
                nextAttribute = new FeedTaskAttribute(pendingAttribute);
                dstData.needNetwork = true;
            }

            FeedPageDispatcher.getInstance().dispatch(dstData, pendingAttribute);

            // task is already null here, so this follow-up starts, after the dispatch.
            if (nextAttribute != null) {
                LOG.debug("need request network.");
                startLoad();
            }
        }
    }

    public FeedPageLoader(Context context, FeedType feedType) {
        this.context = context;
        this.feedType = feedType;
        result = new FeedPageData();
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Does nothing without an active session. Otherwise it refreshes the token and requests from
     * the last good attribute.
     */
    public void load2(int requestCode) {
        if (Session.getActiveSession() != null) {
            String token = Session.getActiveSession().getAccessToken().access_token;
            accessToken = token;
            nextAttribute = createAttribute(requestCode, pendingAttribute, token);
            startLoad();
        }
    }

    /**
     * A fresh empty result makes the next fetch start with an empty page flag.
     */
    public void reset() {
        result = new FeedPageData();
        nextAttribute = null;
        pendingAttribute = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Replaces the running state directly. It must be non-null, because startLoad reads its page
     * flag.
     */
    public void setResult(FeedPageData result) {
        this.result = result;
    }

    public void setPendingAttribute(FeedTaskAttribute pendingAttribute) {
        this.pendingAttribute = pendingAttribute;
    }
}
