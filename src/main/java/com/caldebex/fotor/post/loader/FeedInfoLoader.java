/*
 * Pages a feed for a loader host. A request arrives through the receiver registered in
 * onStartLoading, and startRequest stores the feed type and a pending attribute, then flags a
 * content change. loadInBackground builds a FeedSource from that attribute and the page flag of
 * the last item held. deliverResult merges each successful page into the running result, keeps the
 * returned next attribute and can queue a follow-up load. onReset, or a delivery after reset,
 * drops all state and unregisters the receiver.
 */
package com.caldebex.fotor.post.loader;

import android.content.Context;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotorsdk.account.Session;
import com.tradplus.ads.FeedSource;
import com.tradplus.ads.LoadedFeedPage;

@Deprecated
public class FeedInfoLoader extends AsyncTaskLoader<FeedPageData> {
    private static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(
            FeedInfoLoader.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Running result delivered so far. It is created in onStartLoading, replaced after each
     * successful delivery and cleared by release.
     */
    private FeedPageData result;
    /**
     * Attribute for the next background load. It is set by startRequest, or by deliverResult when
     * a follow-up is needed, and is cleared at the start of each delivery; it is volatile because
     * loadInBackground reads it on a worker thread.
     */
    private volatile FeedTaskAttribute pendingAttribute;
    /**
     * The nextAttribute of the last successful page. createAttribute takes its cache cursor from
     * it and, for request code 2, its data source.
     */
    private FeedTaskAttribute lastAttribute;
    /**
     * Lets the receiver ignore requests while a load runs. It is set on the worker thread and
     * cleared on delivery or cancel.
     */
    private volatile boolean loadingInBackground;
    private String accessToken;
    private int pageCount;

    private volatile FeedType feedType;

    private FeedBroadcastReceiver feedListener;

    /**
     * Counts pages in the current sequence: sources 0 and 3 restart it at 1, and sources 1 and 2
     * add one. Only sources 2 and 3 report the count. Example: a source-0 page gives 1 and two
     * source-1 pages give 3; a following source-2 page makes it 4 and calls onPageChanged(4).
     */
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

    protected FeedInfoLoader(Context context) {
        super(context);
    }

    /**
     * Maps a request code to the source for the next load and keeps the prior cache cursor, or 0
     * when there is no prior attribute. Code 1 selects source 3. Code 2 reuses a prior source of 1
     * or 2, so a prior 0 or 3 becomes 1. Any other code selects 0.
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

    private void startRequest(FeedType feedType, int requestCode) {
        this.feedType = feedType;
        FeedTaskAttribute pendingAttribute = createAttribute(requestCode, lastAttribute, accessToken);
        this.pendingAttribute = pendingAttribute;
        // If the loader is started, this reloads at once; if it is stopped, the flag waits until
        // onStartLoading takes it.
        onContentChanged();
    }

    @Override
    public FeedPageData loadInBackground() {
        loadingInBackground = true;
        if (isLoadInBackgroundCanceled()) {
            throw new OperationCanceledException();
        }
        // Empty when nothing is held or when the last item has no page flag.
        String flag = result.getNextPageFlag();
        FeedSource feedLoader = FeedLoaderFactory.createLoader(getContext(), feedType, flag, pendingAttribute);
        return feedLoader.load();
    }

    @Override
    public void deliverResult(FeedPageData data) {
        loadingInBackground = false;
        pendingAttribute = null;
        if (isReset()) {
            release();
            return;
        }
        data.feedType = feedType;
        LoadedFeedPage feedData = (LoadedFeedPage) data;
        FeedPageData dstData = new FeedPageData(feedData);
        dstData.token = accessToken;
        // Only code "000" is merged. Any other result is delivered alone, and result and
        // lastAttribute are kept, so the next request resumes from the last good page.
        if (!dstData.code.equals("000")) {
            LOG.error("deliver error result and code : " + data.code);
            super.deliverResult(dstData);
            return;
        }
        lastAttribute = feedData.nextAttribute;
        FeedPageData srcData = result;
        // Source 3 replaces the list. Every other source puts the earlier items in front, so the
        // delivered list holds all pages so far.
        if (feedData.getDataSource() != 3) {
            dstData.items.addAll(0, srcData.items);
        }
        result = dstData;
        updatePageCount(feedData);
        if (isStarted()) {
            // A page that has a next attribute and asks for a refresh queues a copy of that
            // attribute. needNetwork is set here because the copy constructor clears it.
            if (feedData.nextAttribute != null && feedData.requiresRefresh) {
                pendingAttribute = new FeedTaskAttribute(lastAttribute);
                dstData.needNetwork = true;
            }
            super.deliverResult(dstData);
            // onContentChanged runs after delivery, so the host sees this page before the
            // follow-up load starts.
            if (pendingAttribute != null) {
                LOG.debug("need request network.");
                onContentChanged();
            }
        }
    }

    @Override
    public void onCanceled(FeedPageData data) {
        super.onCanceled(data);
        loadingInBackground = false;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Cancels any running load before the state is dropped.
        onStopLoading();
        release();
    }

    private void release() {
        result = null;
        pendingAttribute = null;
        lastAttribute = null;
        if (feedListener != null) {
            feedListener.unregister(getContext());
            feedListener = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (result == null) {
            result = new FeedPageData();
        }
        // Registered once per start/reset cycle; release unregisters it and clears the field.
        if (feedListener == null) {
            feedListener = new FeedBroadcastReceiver() {
                @Override
                public void onFeedRequested(FeedType feedType, int requestCode) {
                    // Requests are ignored while a background load runs. Code 2 is also ignored
                    // while the current result reports more data. Codes 0 and 1 take a fresh
                    // access token from the active session when there is one.
                    if (!loadingInBackground) {
                        if (requestCode == 2 && result.hasMore) {
                            return;
                        }
                        if (requestCode == 0 || requestCode == 1) {
                            Session session = Session.getActiveSession();
                            if (session != null) {
                                accessToken = session.getAccessToken().access_token;
                            }
                        }
                        startRequest(feedType, requestCode);
                    }
                }
            };
            feedListener.register(getContext());
        }
        // Picks up a request that arrived while the loader was stopped.
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
