/*
 * Keeps an in-memory copy of the current user's comment likes, kept in step with a local store and
 * the server. A load task refills likeInfoMap and serverLikeMap from the store for the active
 * session's uid, then notifies listeners; setLike writes a pending like (source 0) to both the map
 * and the store. uploadUserLikes sends the store's local entries and handleUploadResult writes the
 * reply back, while fetchServerLikes hands the server's list to the store; both end by reloading.
 * Map reads and writes go through lock, and the session receiver reloads on certain events and
 * clears likesSynced so the next fetch runs again.
 */
package com.tradplus.ads;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotor.comment.favorite.db.CommentLikeDao;
import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;
import com.caldebex.fotor.comment.favorite.entity.CommentLikesResp;
import com.caldebex.fotor.comment.favorite.entity.UserComLikeData;
import com.caldebex.fotor.comment.favorite.entity.UserComLikeResp;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.comment.entity.CommentInfo;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理用户评论的点赞信息
 *
 */

public class CommentLikeManager {
    /**
     * Created once by getInstance; the constructor registers the session receiver and starts the
     * first load before it is returned.
     */
    private static CommentLikeManager instance;

    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(CommentLikeManager.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);
    private List<LikeChangeListener> listeners;
    /**
     * Every like loaded for the current uid plus any set since, keyed by comment id; guarded by
     * lock.
     */
    private Map<Integer, CommentLikeInfo> likeInfoMap;
    /**
     * Loaded likes whose isServer() is true, keyed by comment id; rebuilt only by the load task
     * and guarded by lock.
     */
    private Map<Integer, CommentLikeInfo> serverLikeMap;
    private Context appContext;
    private LoadLocalLikesTask loadTask;
    /**
     * Set after a fetch succeeds and blocks further fetches until a session change clears it.
     */
    private boolean likesSynced = false;
    /**
     * True while a fetch request is in flight, so repeated calls don't start a second one.
     */
    private boolean fetching = false;
    /**
     * True from uploadUserLikes until the upload ends, whether by success, failure or an empty
     * local list.
     */
    private boolean uploading = false;
    /**
     * Guards both maps; the load task, handleUploadResult, the public readers and setLike all take
     * it.
     */
    private Object lock = new Object();

    private SessionChangedReceiver sessionListener = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int event) {
            // only event 0 also fetches the likes from the server
            if (event == 0
                    || event == 1
                    || event == 3
                    || event == 5) {
                handleSessionChanged(event == 0);
            }
        }
    };

    private CommentLikeManager(Context appContext) {
        // Holding the application context rather than the caller's keeps a short-lived context
        // from staying reachable through the singleton.
        this.appContext = appContext.getApplicationContext();
        this.listeners = new ArrayList<>();

        likeInfoMap = new HashMap<>();
        serverLikeMap = new HashMap<>();
        sessionListener.register(this.appContext);
        // The first load uses whatever session is active; no fetch is made here, so callers call
        // fetchServerLikes themselves.
        loadLocalLikes();
    }

    public static CommentLikeManager getInstance(Context context) {
        // Locking the class makes concurrent first calls create a single instance.
        synchronized (CommentLikeManager.class) {
            if (instance == null) {
                instance = new CommentLikeManager(context);
            }
        }
        return instance;
    }

    /**
     * Linear search of likes for the first entry with the same comment id; returns a new LikeState
     * copying its status and source, or null when none matches. Example: likes with ids 5 and 7
     * and a target with id 7 give the state of the second entry.
     */
    private LikeState findMatchingLike(List<CommentLikeInfo> likes, CommentLikeInfo likeInfo) {
        LikeState state = null;
        final int targetId = likeInfo.getCommentId();
        for (CommentLikeInfo like : likes) {
            if (like.getCommentId() == targetId) {
                state = new LikeState();
                state.likeStatus = like.getLikeStatus();
                state.likeSource = like.getLikeFromSource();
                return state;
            }
        }
        return null;
    }

    /**
     * Marks every fetched like as liked (status 1) and source 1 under uid, passes them to
     * CommentLikeDao.replaceServerLikes, then reloads the maps. A null or empty list still calls
     * replaceServerLikes, with an empty list.
     */
    private void saveFetchedLikes(List<CommentLikeInfo> likes, String uid) {
        LOGGER.error("fetch user comment likes success : ");
        if (likes != null && likes.size() > 0) {
            for (CommentLikeInfo like : likes) {
                LOGGER.error(like.toString());
            }
        }

        List<CommentLikeInfo> updateLikes = new ArrayList<>();
        if (likes != null && likes.size() > 0) {
            for (CommentLikeInfo like : likes) {
                like.setUid(uid);
                like.setLikeStatus(1);
                like.setLikeFromSource(1);
                updateLikes.add(like);
            }
        }
        CommentLikeDao.replaceServerLikes(appContext, updateLikes, uid);
        loadLocalLikes();
    }

    /**
     * Called with lock held from setLike and without it after a load completes; listeners run in
     * the order they were added.
     */
    private void notifyListeners() {
        for (LikeChangeListener listener : listeners) {
            listener.onLikesChanged();
        }
    }

    /**
     * Matched successes become source 1 and matched failures stay source 0, so failures are
     * uploaded again next time. The status comes from the uploaded entry, unless the like was
     * changed locally since the upload began; such changes stay pending. Results with no
     * matching uploaded entry are dropped.
     */
    private void handleUploadResult(List<CommentLikeInfo> uploadLikes, UserComLikeData data, String uid) {
        List<CommentLikeInfo> successLikes = data.getSuccess();
        List<CommentLikeInfo> failureLikes = data.getFailure();
        List<CommentLikeInfo> updateLikes = new ArrayList<>();
        if (successLikes != null && successLikes.size() > 0) {
            for (CommentLikeInfo like : successLikes) {
                LikeState state = this.findMatchingLike(uploadLikes, like);
                if (state != null) {
                    like.setLikeFromSource(1);
                    like.setLikeStatus(state.likeStatus);
                    like.setUid(uid);
                    updateLikes.add(like);
                }
            }
        }
        if (failureLikes != null && failureLikes.size() > 0) {
            for (CommentLikeInfo like : failureLikes) {
                LikeState state = this.findMatchingLike(uploadLikes, like);
                if (state != null) {
                    like.setUid(uid);
                    like.setLikeFromSource(0);
                    like.setLikeStatus(state.likeStatus);
                    updateLikes.add(like);
                }
            }
        }
        // Local likes changed or added after the upload was sent are kept instead of the reply's
        // entry.
        synchronized (lock) {
            // Only pending entries (source 0) are checked, and one whose status still equals what
            // was sent is left to the reply.
            for (CommentLikeInfo current : likeInfoMap.values()) {
                if (current.getLikeFromSource() != 0) {
                    continue;
                }
                LikeState sent = findMatchingLike(uploadLikes, current);
                if (sent != null && sent.likeStatus == current.getLikeStatus()) {
                    continue;
                }
                // Drops every reply entry for this comment id and adds the in-memory entry, so the
                // newer local choice is stored. Example: status 1 was sent for id 9 and the user
                // has since unliked it (status 0): the reply's success for id 9 is removed and the
                // pending status-0 entry is written.
                for (int i = updateLikes.size() - 1; i >= 0; i--) {
                    if (updateLikes.get(i).getCommentId() == current.getCommentId()) {
                        updateLikes.remove(i);
                    }
                }
                updateLikes.add(current);
            }
            // Writing under lock means setLike can't change the map between this merge and the
            // store write.
            CommentLikeDao.replaceLocalLikes(appContext, updateLikes, uid);
        }
        // Reloading makes the maps reflect what was just stored, including the new sources.
        loadLocalLikes();
    }

    private void handleSessionChanged(boolean login) {
        // Clearing likesSynced lets the next fetchServerLikes run for the new session.
        this.likesSynced = false;
        loadLocalLikes();
        if (login) {
            fetchServerLikes();
        }
    }

    private void loadLocalLikes() {
        // A load still running is cancelled before a new one starts, so each call ends with a
        // fresh read for the current session.
        if (loadTask != null && loadTask.getStatus() == FotorAsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadLocalLikesTask();
        loadTask.execute();
    }

    public void removeListener(LikeChangeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void fetchServerLikes() {
        // Runs only with an open session, no fetch in flight and no successful fetch since the
        // last session change.
        if (Session.isSessionOpend() && !fetching && !likesSynced) {
            // Token and uid are read now, so the reply is stored under the user who made the
            // request even if the session changes meanwhile.
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;
            final String uid = Session.getActiveSession().getUID();
            fetching = true;
            FotorApi.fetchCommentLikes(appContext, accessToken, new ApiRequests.ResponseCallback<CommentLikesResp>() {
                @Override
                public void onSuccessed(CommentLikesResp result) {
                    fetching = false;
                    // A null result still counts as synced and passes an empty list, which goes to
                    // replaceServerLikes.
                    likesSynced = true;
                    if (result != null) {
                        List<CommentLikeInfo> likes = result.getData();
                        saveFetchedLikes(likes, uid);
                    } else {
                        saveFetchedLikes(null, uid);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    fetching = false;
                    // Leaving likesSynced false lets a later call retry.
                    likesSynced = false;
                }
            });
        }
    }

    public CommentLikeInfo getLikeInfo(int commentId) {
        synchronized (lock) {
            return likeInfoMap.get(commentId);
        }
    }

    public boolean isLiked(CommentInfo commentInfo) {
        synchronized (lock) {
            if (commentInfo != null) {
                CommentLikeInfo info = likeInfoMap.get(commentInfo.getId());
                // A comment with no entry counts as not liked.
                return info == null ? false : info.isLike();
            }
            return false;
        }
    }

    public boolean hasServerLike(CommentInfo commentInfo) {
        synchronized (lock) {
            if (commentInfo != null) {
                CommentLikeInfo like = serverLikeMap.get(commentInfo.getId());
                // Only the presence of an entry matters; its status is not checked.
                return like == null ? false : true;
            }
            return false;
        }
    }

    public void setLike(CommentInfo commentInfo, boolean like, String uid) {
        synchronized (lock) {
            if (commentInfo != null) {
                // An existing entry is updated in place and a missing one is created, both as
                // pending with the current time; the put and upsert then run in both cases.
                CommentLikeInfo info = likeInfoMap.get(commentInfo.getId());
                if (info != null) {
                    info.setUid(uid);
                    info.setCommentId(commentInfo.getId());
                    info.setLikeStatus(like ? 1 : 0);//设置来点赞的状态
                    info.setLikeFromSource(0);//设置为待上传的点赞
                    info.setTime(System.currentTimeMillis());
                } else {
                    info = new CommentLikeInfo();
                    info.setUid(uid);
                    info.setCommentId(commentInfo.getId());
                    info.setLikeStatus(like ? 1 : 0);
                    info.setLikeFromSource(0);
                    info.setTime(System.currentTimeMillis());
                }
                likeInfoMap.put(commentInfo.getId(), info);
                CommentLikeDao.upsert(appContext, info, uid);
                // Listeners hear of the change at once, without waiting for a reload.
                notifyListeners();
            }
        }
    }

    public void addListener(LikeChangeListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public void uploadUserLikes() {
        // Does nothing without an open session or while an upload is in progress.
        if (Session.isSessionOpend() && !uploading) {
            uploading = true;
            String uid = Session.getActiveSession().getUID();
            String accessToken = Session.getActiveSession().getAccessToken().access_token;
            UploadUserLikesTask task = new UploadUserLikesTask(uid, accessToken);
            task.execute();
        }
    }

    /**
     * Notified after each load completes and after each setLike.
     */
    public interface LikeChangeListener {
        void onLikesChanged();
    }

    private class LoadLocalLikesTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Clearing and refilling under lock means readers see either the old set or the new
            // full set, never a half-filled map.
            synchronized (lock) {
                likeInfoMap.clear();
                serverLikeMap.clear();
                // With no active session or an empty uid, the query uses an empty uid.
                String uid = Session.getActiveSession() == null ? "" : Session.getActiveSession().getUID();
                uid = TextUtils.isEmpty(uid) ? "" : uid;
                List<CommentLikeInfo> list = CommentLikeDao.queryByUid(appContext, uid);
                if (list != null && list.size() > 0) {
                    for (CommentLikeInfo info : list) {
                        likeInfoMap.put(info.getCommentId(), info);
                        if (info.isServer()) {
                            serverLikeMap.put(info.getCommentId(), info);
                        }
                    }
                }
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            notifyListeners();
        }
    }

    private class UploadUserLikesTask extends FotorAsyncTask<Void, Void, List<CommentLikeInfo>> {
        /**
         * The uid and token captured when the upload was requested, used both for the request and
         * for storing the result.
         */
        private String uid;
        private String accessToken;

        UploadUserLikesTask(String uid, String accessToken) {
            super();
            this.uid = uid;
            this.accessToken = accessToken;
        }

        @Override
        protected List<CommentLikeInfo> doInBackground(Void... params) {
            // The entries the store returns for uid from queryLocalByUid are what is sent.
            return CommentLikeDao.queryLocalByUid(appContext, uid);
        }

        @Override
        protected void onPostExecute(final List<CommentLikeInfo> likeInfo) {
            // With nothing to send, the upload ends at once by clearing uploading.
            if (likeInfo != null && likeInfo.size() > 0) {
                LOGGER.debug("likeInfo : ");
                for (CommentLikeInfo info : likeInfo) {
                    LOGGER.debug(info.toString());
                }
                FotorApi.likeComments(appContext, accessToken, likeInfo, new ApiRequests.ResponseCallback<UserComLikeResp>() {
                    @Override
                    public void onSuccessed(UserComLikeResp result) {
                        // A reply without data stores nothing; uploading is cleared either way.
                        if (result != null && result.getData() != null) {
                            UserComLikeData data = result.getData();
                            // likeInfo is the sent list that handleUploadResult matches the
                            // reply's entries against.
                            handleUploadResult(likeInfo, data, uid);
                        }
                        uploading = false;
                    }

                    @Override
                    public void onFailure(String msg) {
                        uploading = false;
                    }
                });

            } else {
                uploading = false;
            }
        }
    }

    /**
     * Copy of a matched entry's status and source, returned by findMatchingLike.
     */
    private static class LikeState {
        int likeStatus;
        int likeSource;
    }
}
