/*
 * `AsyncTaskLoader` that drives the message loaders. `refreshState` turns a reason into a pending
 * state built with the session's credentials and marks the content as changed. `onStartLoading`
 * registers a receiver that forwards reasons and forces a load when content has changed.
 * `loadInBackground` picks a loader through the factory from the pending state. `deliverResult`
 * merges the page into the accumulated result, records the next state, and when a follow-up
 * network load is requested, queues a copy of that state and triggers another load. A reset
 * releases all state and unregisters the receiver.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotorsdk.account.Session;
import com.tradplus.ads.PersonalMsgResult;

public class PersonalMsgLoader extends AsyncTaskLoader<PersonalMsgResult> {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            PersonalMsgLoader.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Accumulated list shown to the caller; new pages are merged into it.
     */
    private PersonalMsgResult lastResult;
    /**
     * Set on the background thread and cleared on delivery or cancel; the receiver ignores
     * triggers while it is set.
     */
    private volatile boolean loading = false;
    private LoadState lastState;
    /**
     * Volatile because it is written when a load is requested and read by the background thread.
     */
    private volatile LoadState pendingState;
    private final MsgGroupType groupType;
    private PersonalMsgLoadReceiver receiver;

    public PersonalMsgLoader(Context context, int reason, MsgGroupType groupType) {
        super(context);
        this.groupType = groupType;
        // The loader is not started yet, so marking content changed here makes `onStartLoading`
        // force the first load.
        refreshState(reason);
    }

    private LoadState createState(int reason, LoadState last, String accessToken, String userId) {
        int type;
        int count;

        if (last != null) {
            // The count carries over for every reason, refresh included; a cached refresh page
            // later replaces it with the page size.
            count = last.getCount();
        } else {
            count = 0;
        }

        switch (reason) {
            // load more
            case 1:
                if (last != null) {
                    int lastType = last.getType();

                    // Load more keeps paging the same source. After a latest-messages state, for
                    // example the one set by the local paged loader, it switches to paging the
                    // cache from the kept count.
                    if (lastType == LoadState.LOCAL_FALLBACK_DATA_STATE || lastType == LoadState.OBTAIN_MORE_MSG_STATE) {
                        type = lastType;
                    } else {
                        type = LoadState.LOCAL_FALLBACK_DATA_STATE;
                    }
                } else {
                    type = LoadState.LOCAL_FALLBACK_DATA_STATE;
                }
                break;
            // refresh with the latest messages
            case 0:
                type = LoadState.OBTAIN_LATEST_MSG_STATE;
                break;
            default:
                type = LoadState.LOCAL_PAGED_DATA_STATE;
        }

        return new LoadState(type, count, accessToken, userId);
    }

    private void refreshState(int reason) {
        // With no session both values stay empty, and `loadInBackground` then returns the "403"
        // error result.
        String uid = "";
        String token = "";
        Session session = Session.getActiveSession();
        if (session != null) {
            uid = session.getUID();
            token = session.getAccessToken().access_token;
        }
        pendingState = createState(reason, lastState, token, uid);
        onContentChanged();
    }

    private void releaseResources() {
        logger.debug("releaseResources");

        lastState = null;
        pendingState = null;
        lastResult = null;

        if (receiver != null) {
            receiver.unregister(getContext());
            receiver = null;
        }
    }

    @Override
    public void deliverResult(PersonalMsgResult data) {
        logger.debug("deliverResult");

        // Cleared first so that a reset, error or success all end the current load.
        loading = false;
        pendingState = null;

        if (isReset()) {
            releaseResources();
            return;
        }

        MsgLoadResult result = (MsgLoadResult) data;

        PersonalMsgResult thisResult = new PersonalMsgResult(result);
        // Error results are delivered without touching `lastState` or `lastResult`, so the next
        // attempt reuses the old position and list.
        if (!TextUtils.equals(thisResult.code, "000")) {
            logger.error("deliver error result and code : " + data.code);
            super.deliverResult(thisResult);
            return;
        }

        lastState = result.state;

        if (result.getLoadType() != LoadState.OBTAIN_LATEST_MSG_STATE) {
            // Earlier messages go in front of the new page: 10 shown plus a page of 10 gives 20.
            thisResult.messages.addAll(0, lastResult.messages);
        } else {
            // A latest load that cached nothing gets a fallback state, so the list already shown
            // is kept; otherwise the fresh page replaces it.
            if (lastState != null && lastState.getType() == LoadState.LOCAL_FALLBACK_DATA_STATE) {
                thisResult.messages.clear();
                thisResult.messages.addAll(lastResult.messages);
            }
        }

        lastResult = thisResult;

        // Only a started loader delivers and queues follow-ups; otherwise the merged result is
        // only kept.
        if (isStarted()) {
            logger.debug("deliver successful result.");

            if (result.state != null) {
                if (result.needNetwork) {
                    // A copy of the next state, for example the latest-messages state from the
                    // local paged loader, is queued, and the delivered result is marked as having
                    // a follow-up.
                    pendingState = new LoadState(lastState);
                    thisResult.followUpPending = true;
                }
            }

            super.deliverResult(thisResult);

            if (pendingState != null) {
                logger.debug("need execute network.");
                // Because the loader is started, this begins the queued network load right after
                // the cached page is delivered.
                onContentChanged();
            }
        }
    }

    @Override
    public PersonalMsgResult loadInBackground() {
        loading = true;

        if (isLoadInBackgroundCanceled()) {
            throw new OperationCanceledException();
        }

        // Read once into a local, since the field can be reset elsewhere while the load runs.
        final LoadState state = pendingState;

        final String userId = state.getUserId();
        final String accessToken = state.getAccessToken();

        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(accessToken)) {
            PersonalMsgResult errorResult = new MsgLoadResult(-1);
            errorResult.code = "403";
            return errorResult;
        }

        if (isLoadInBackgroundCanceled()) {
            throw new OperationCanceledException();
        }

        // The value of lastResult.nextPage() is passed to the factory as msgType.
        final int reason = lastResult.nextPage();
        final MessageLoader loader = MsgLoaderFactory.createLoader(getContext(), reason, groupType, state);

        return loader.load();
    }

    @Override
    public void onCanceled(PersonalMsgResult data) {
        loading = false;
    }

    @Override
    protected void onReset() {
        logger.debug("onReset");

        // Cancels any running load before the state it reads is released.
        onStopLoading();

        releaseResources();
    }

    @Override
    protected void onStartLoading() {
        logger.debug("OnStartLoading");

        // Created lazily because `loadInBackground` and `deliverResult` read it.
        if (lastResult == null) {
            lastResult = new PersonalMsgResult();
        }

        // Registered once and kept until reset unregisters it.
        if (receiver == null) {
            receiver = new PersonalMsgLoadReceiver() {
                @Override
                protected void onLoadData(int reason) {
                    if (!loading) {
                        // Load-more triggers are dropped once lastResult.noMoreData is set, which the
                        // network loaders do on an empty page. Other reasons still refresh.
                        if (reason == 1 && lastResult.noMoreData) {
                            return;
                        }
                        refreshState(reason);
                    }
                }
            };
            receiver.register(getContext());
        }

        // Loads only if content changed since the last start, for example from the constructor or
        // a receiver trigger.
        if (takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
