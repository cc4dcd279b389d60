/*
 * Keeps an in-memory map of the users the signed-in account follows, backed by FollowsDao rows,
 * and calls registered listeners whenever that map may have changed. One lazily created instance
 * registers for session changes. Each change resets the fetch state and reloads the map from the
 * database on a background task, and state 0 also starts a network fetch. A successful fetch
 * replaces the stored rows with the server list and reloads again. addFollow and removeFollow
 * update the map and the database together under the lock that the background reload holds while
 * rebuilding the map.
 */
package com.caldebex.fotor.contest.follows;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.App;
import com.caldebex.fotor.contest.database.FollowsDao;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowsManager {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FollowsManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    private static FollowsManager instance;

    /**
     * Keyed by the followed user's uid, so isFollowing is a single key lookup.
     */
    private Map<String, FollowsInfo> followsByUid;
    private List<FollowsChangeListener> listeners;
    private Context context;
    /**
     * Held by the loader while it clears and refills the map, so readers and writers do not see it
     * halfway through a rebuild.
     */
    private Object lock = new Object();
    private FollowsLoadTask fetchTask;
    /**
     * Set only by a successful fetch in the current generation and cleared on each session change,
     * so the server is asked at most once per session unless a failure resets it.
     */
    private boolean loaded = false;
    private boolean fetching = false;
    /**
     * Bumped on every session change; a callback compares its captured value against this, so a
     * request left from the previous session does not reset the new session's flags.
     */
    private int fetchGeneration = 0;

    private FollowsManager() {
        context = App.instance;
        // The receiver field is already set here because field initializers run before the
        // constructor body.
        sessionListener.register(context);
        followsByUid = new HashMap<>();
        listeners = new ArrayList<>();
        reloadFollows();
    }

    private SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session session, int changedState) {
            FollowsManager.this.onSessionChanged(changedState);
        }
    };

    /**
     * Clearing fetching together with the generation bump lets a new fetch start even while an
     * older request is still pending.
     */
    private void onSessionChanged(int state) {
        loaded = false;
        fetching = false;
        fetchGeneration++;
        reloadFollows();
        if (state == 0) {
            fetchMyFollows();
        }
    }

    private void saveFetchedFollows(final String uid, List<String> resp){
        // Replace the stored follows of this user, then reload the in-memory cache
        FollowsDao.deleteByUid(context, uid);
        // A null or empty response leaves the user with no stored follows, because the delete
        // above has already run.
        if (resp != null && resp.size() > 0){
            logger.debug("fetchMyAllFollows success " + resp.toString());
            FollowsDao.insertFollows(context, uid, resp);
        }
        reloadFollows();
    }

    public static FollowsManager getInstance() {
        // Locking on the class means concurrent first calls create a single instance.
        synchronized (FollowsManager.class) {
            if (instance == null) {
                instance = new FollowsManager();
            }
            return instance;
        }
    }

    private void reloadFollows() {
        // Cancelling a running loader keeps two tasks from clearing and refilling the map at the
        // same time; a finished task is simply replaced.
        if (fetchTask != null && fetchTask.getStatus() == FotorAsyncTask.Status.RUNNING) {
            fetchTask.cancel(true);
        }
        fetchTask = new FollowsLoadTask();
        fetchTask.execute();
    }

    public void fetchMyFollows() {

        Session session = Session.getActiveSession();

        if (loaded || fetching || session == null || session.getAccessToken().isExpired() || session.getAccessToken().isTouristToken()){
            return;
        }

        fetching = true;

        final String access_token = session.getAccessToken().access_token;
        final String uid = session.getUID();
        // Captured before the request so the callbacks can tell whether the session changed while
        // it was pending.
        final int generation = fetchGeneration;

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(access_token)){
            loaded = false;
            fetching = false;
            return;
        }

        logger.debug("fetching my all follows info...");

        ApiClient.ResponseCallback<FollowsResp> callback = new ApiClient.ResponseCallback<FollowsResp>() {
            @Override
            public void onSuccessed(FollowsResp data) {
                // Only the current generation touches the flags, but the data is still saved under
                // the uid captured when the request started.
                if (generation == fetchGeneration) {
                    loaded = true;
                    fetching = false;
                }
                if (data != null){
                    saveFetchedFollows(uid, data.getData());
                }
            }

            @Override
            public void onFailure(String error) {
                if (generation == fetchGeneration) {
                    loaded = false;
                    fetching = false;
                }
                logger.error("fetchMyAllFollows error and error code : "+error);
            }
        };

        ApiRequests.fetchFollows(context, uid, access_token, callback);

    }

    public void addListener(FollowsChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<FollowsChangeListener>();
        }
        listeners.add(listener);
    }

    public void addFollow(String myUid, String followUid) {
        synchronized (lock) {
            if (TextUtils.isEmpty(myUid) || TextUtils.isEmpty(followUid)) {
                return;
            }
            // The map entry and the DAO row are written under the lock, and listeners are called
            // while it is still held.
            followsByUid.put(followUid, new FollowsInfo(myUid, followUid));
            FollowsDao.insertFollow(context, myUid, followUid);
            notifyListeners();
        }
    }

    public boolean isFollowing(String uid) {
        synchronized (lock) {
            return !TextUtils.isEmpty(uid) && followsByUid.containsKey(uid);
        }
    }

    public void notifyListeners() {
        // Listeners run on the calling thread: from add/remove while holding the lock, and from
        // the loader in onPostExecute.
        for (FollowsChangeListener listener : listeners) {
            listener.onFollowsChanged();
        }
    }

    public void removeListener(FollowsChangeListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void removeFollow(String myUid, String followUid) {
        synchronized (lock) {
            if (TextUtils.isEmpty(myUid) || TextUtils.isEmpty(followUid)) {
                return;
            }
            followsByUid.remove(followUid);
            FollowsDao.deleteFollow(context, myUid, followUid);
            notifyListeners();
        }
    }

    /**
     * Rebuilds the map from the database, then notifies listeners once the rebuild has finished.
     */
    private class FollowsLoadTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            notifyListeners();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            synchronized (lock) {
                followsByUid.clear();
                // With no open session the map stays empty, so isFollowing returns false for every
                // uid.
                if (Session.isSessionOpend()){
                    String myUid = Session.getActiveSession().getUID();
                    List<FollowsInfo> list = FollowsDao.queryByUid(context, myUid);
                    if (list != null && list.size() > 0) {
                        for (FollowsInfo info : list) {
                            // If two rows share a follow uid, the later row overwrites the earlier
                            // one.
                            followsByUid.put(info.getFollowUid(), info);
                        }
                        logger.debug("reset data success : " + list.toString());
                    }
                }
            }
            return null;
        }
    }
}
