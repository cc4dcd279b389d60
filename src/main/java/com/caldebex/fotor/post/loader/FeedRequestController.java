/*
 * Drives paged loading for one feed type. refresh builds a FeedTaskAttribute from the load type
 * and the last attribute. startFetch then runs one FetchTask at a time on the shared executor and
 * passes it the next-page flag of the accumulated result. When the task finishes on the main
 * thread, onFetchResult merges the page with earlier items, updates the page index and hands the
 * merged result to FeedResultDispatcher. If the page asks for a refresh, a follow-up fetch starts
 * with a copy of its attribute.
 */
package com.caldebex.fotor.post.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.FeedType;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

public class FeedRequestController {

    private final String logTag = FeedRequestController.class.getSimpleName();
    private final LoggerFactory.Logger logger =
            LoggerFactory.createLogger(logTag, LoggerFactory.LoggerType.CONSOLE);

    private Context context;
    private FeedLoadResult loadResult;
    private FeedType feedType;
    /**
     * Attribute for the next fetch. It is volatile because doInBackground reads it on a worker
     * thread.
     */
    private volatile FeedTaskAttribute pendingAttribute;
    /**
     * Attribute of the last successful page. Error results are sent with it too, and the next
     * refresh builds on it.
     */
    private FeedTaskAttribute lastAttribute;
    private String accessToken;

    private int pageIndex = 1;

    private FetchTask fetchTask;

    public FeedRequestController(Context context, FeedType feedType) {
        this.context = context;
        this.feedType = feedType;
        loadResult = new FeedLoadResult();
    }

    /**
     * 创建一个Attribute
     *
     * @see {@link FeedTaskAttribute}
     */
    private FeedTaskAttribute createAttribute(int loadType, FeedTaskAttribute preAttribute, String token) {
        int cacheCursor = 0;
        int source = 0;
        if (preAttribute != null) {
            cacheCursor = preAttribute.getCacheCursor();
        }
        // The cache cursor carries over from the previous attribute. Load type 0 maps to source 0
        // and load type 1 to source 3. Load type 2 reuses the previous pending source when it is 1
        // or 2, and otherwise uses 1; a previous source of 0 therefore gives 1. Any other load
        // type keeps source 0.
        switch (loadType) {
            case 0:
                source = 0;
                break;
            case 2:
                if (preAttribute != null) {
                    int pendingDataSource = preAttribute.getPendingDataSource();
                    switch (pendingDataSource) {
                        case 1:
                        case 2:
                            source = pendingDataSource;
                            break;
                        default:
                            source = 1;
                            break;
                    }
                } else {
                    source = 1;
                }
                break;
            case 1:
                source = 3;
                break;
        }

        return new FeedTaskAttribute(source, cacheCursor, token);
    }

    /**
     * Sources 1 and 2 advance the index, so 3 becomes 4. Sources 0 and 3 restart it at 1. Only
     * sources 2 and 3 report the change.
     */
    private void updatePageIndex(FeedPageResult result) {
        int dataSource = result.getDataSource();

        switch (dataSource) {
            case 1:
            case 2:
                pageIndex += 1;
                break;
            case 0:
            case 3:
                pageIndex = 1;
                break;
        }

        switch (dataSource) {
            case 2:
            case 3:
                onPageIndexChanged(pageIndex);
                break;
        }
    }

    private void onPageIndexChanged(int pageIndex) {
    }

    private void onFetchResult(FeedLoadResult result) {
        result.feedType = feedType;
        logger.debug("onPost execute and feedType is : " + feedType.ordinal());

        // The cast requires every task result to be a FeedPageResult.
        final FeedPageResult pageResult = (FeedPageResult) result;
        updatePageIndex(pageResult);

        final FeedLoadResult loadResult = new FeedLoadResult(pageResult);
        loadResult.accessToken = accessToken;
        final String code = loadResult.resultCode;
        // On failure the earlier items are put ahead of the new ones for listeners, but the stored
        // result and lastAttribute stay unchanged. The next fetch therefore resumes from the same
        // page flag.
        if (!code.equals("000")) {
            logger.error("deliver error result and code : " + result.resultCode);
            loadResult.items.addAll(0, this.loadResult.items);
            FeedResultDispatcher.getInstance().dispatch(loadResult, lastAttribute);
            return;
        }

        lastAttribute = pageResult.attribute;
        // Source 3 replaces the list. Every other source puts the earlier items first, so each new
        // page lands at the end.
        if (pageResult.getDataSource() != 3) {
            loadResult.items.addAll(0, this.loadResult.items);
        }
        this.loadResult = loadResult;
        // A page that asks for a refresh queues a copy of its attribute and marks the result, so
        // listeners know a network request follows.
        if (pageResult.attribute != null && pageResult.requiresRefresh) {
            pendingAttribute = new FeedTaskAttribute(lastAttribute);
            loadResult.needsNetworkRequest = true;
        }

        FeedResultDispatcher.getInstance().dispatch(loadResult, lastAttribute);

        // onPostExecute already cleared pendingAttribute, so this only runs when it was set again
        // afterwards, as in the branch above.
        if (pendingAttribute != null) {
            logger.debug("need request network.");
            startFetch();
        }
    }

    private void startFetch() {
        // Only one fetch runs at a time. A call made while a task is loading returns without
        // starting another.
        if (fetchTask != null) {
            logger.debug("is loading...");
            return;
        }

        if (fetchTask != null) {
            fetchTask.cancel(true);
        }
        logger.debug("pre load ---> ");
        fetchTask = new FetchTask();
        // The flag comes from the last accumulated item, or is empty when there are no items.
        fetchTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR, loadResult.getNextPageFlag());
    }

    public void cancelFetch() {
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
    }

    private class FetchTask extends FotorAsyncTask<String, Void, FeedLoadResult> {

        @Override
        protected FeedLoadResult doInBackground(String... strings) {
            final String nextFlag = strings[0];
            // pendingAttribute is read here, when the task runs, not when it was started.
            return FeedTaskFactory.create(context, feedType, nextFlag, pendingAttribute).load();
        }

        @Override
        protected void onPostExecute(FeedLoadResult result) {
            // Clearing the task first lets onFetchResult start a follow-up fetch.
            fetchTask = null;
            pendingAttribute = null;

            onFetchResult(result);
        }
    }

    public void refresh(int loadType) {
        Session session = Session.getActiveSession();
        // Nothing is fetched without an active session. The token is stored so each delivered
        // result carries it.
        if (session != null) {
            accessToken = session.getAccessToken().access_token;
            pendingAttribute = createAttribute(loadType, lastAttribute, accessToken);
            startFetch();
        }
    }

    public void setLastAttribute(FeedTaskAttribute attribute) {
        lastAttribute = attribute;
    }

    public void setLoadResult(FeedLoadResult loadResult) {
        this.loadResult = loadResult;
    }

    /**
     * Drops accumulated items and both attributes, so the next refresh starts like the first one.
     */
    public void reset() {
        loadResult = new FeedLoadResult();
        pendingAttribute = null;
        lastAttribute = null;
        if (fetchTask != null) {
            fetchTask.cancel(true);
            fetchTask = null;
        }
    }
}
