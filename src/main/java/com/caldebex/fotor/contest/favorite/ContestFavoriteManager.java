/*
 * Keeps an in-memory, per-user view of favorited contest photos on top of the FavoriteHelper
 * database. Entries are split into locally created ones and server-backed ones, and the two lists
 * are joined into one merged list with the local entries first. A background merge task reloads
 * all of this from the database under a shared lock. User actions update the in-memory lists and
 * per-photo pending counts, write through to FavoriteHelper and broadcast a data-changed event.
 * Server favorites replace the stored server set, and a sync task pushes database rows to the
 * server, folds the per-photo results back in and merges again.
 */
package com.caldebex.fotor.contest.favorite;

import android.content.Context;
import android.util.SparseIntArray;

import com.caldebex.fotor.App;
import com.caldebex.fotor.cachedb.FavoriteHelper;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.ContestJsonObjects.ImageModel;
import com.caldebex.fotor.db.PhotoFavStatusColumns.PhotoFavoriteData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ContestFavoriteManager {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(ContestFavoriteManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    private static ContestFavoriteManager instance;
    private Context context;
    /**
     * Set to true only after a successful fetch for the still-active session, and it blocks
     * further fetches until onLoadFinished or a failed request clears it.
     */
    private boolean serverLoaded = false;
    /**
     * Guards favorites, localFavorites, serverFavorites and pendingCounts, which are touched both
     * by callers and by the merge task's background thread.
     */
    private final Object lock = new Object();
    private FavoriteMergeTask mergeTask;

    private List<PhotoFavoriteData> favorites = new ArrayList<PhotoFavoriteData>();
    private LinkedList<PhotoFavoriteData> localFavorites = new LinkedList<PhotoFavoriteData>();
    private LinkedList<PhotoFavoriteData> serverFavorites = new LinkedList<PhotoFavoriteData>();
    /**
     * Per-photo counter keyed by photo id, which isPending treats as pending when it is above
     * zero; a merge resets it to 1 for each row that is a favorite.
     */
    private SparseIntArray pendingCounts = new SparseIntArray();
    /**
     * Stays true while a server fetch is in flight, so overlapping calls to refreshServerFavorites
     * return early.
     */
    private boolean serverRequesting;
    /**
     * Set by syncFavorites and cleared only by the sync task: on an empty result, on either
     * response callback, or on cancel.
     */
    private boolean syncing;

    private SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session session, int action) {
            // reload on these session changes; action 0 also refetches the server list
            if (action == 0 ||
                    action == 1 ||
                    action == 3 ||
                    action == 5) {
                // Every listed action re-merges from the database, but only action 0 also asks the
                // server for a fresh list.
                boolean needRefreshServer = action == 0;
                onLoadFinished(needRefreshServer);
            }
        }
    };

    /**
     * Uses the application context and starts the first merge at once, so until that task finishes
     * every list is empty.
     */
    private ContestFavoriteManager() {
        this.context = App.instance;
        sessionListener.register(context);
        mergeServerData();
    }

    /**
     * Created lazily on first use and then shared by all callers.
     */
    public static ContestFavoriteManager getInstance() {
        if (instance == null) {
            instance = new ContestFavoriteManager();
        }
        return instance;
    }

    /**
     * Both source lists are kept newest-first because new entries are inserted at index 0.
     */
    private void rebuildMergedList() {
        favorites.clear();
        favorites.addAll(localFavorites);
        favorites.addAll(serverFavorites);
    }

    private void addLocalFavorite(PhotoFavoriteData data) {
        localFavorites.add(0, data);
    }

    private void addServerFavorite(PhotoFavoriteData data) {
        serverFavorites.add(0, data);
    }

    private void notifyDataChanged() {
        FavoriteDataReceiver.sendDataChangedBroadcast(context);
    }

    /**
     * A merge that is still running is cancelled and replaced; a pending or finished task is
     * simply replaced by the new one.
     */
    private void mergeServerData() {
        if (mergeTask != null && mergeTask.getStatus() == FotorAsyncTask.Status.RUNNING) {
            mergeTask.cancel(true);
        }
        mergeTask = new FavoriteMergeTask();
        mergeTask.execute();
    }

    private void onLoadFinished(boolean refreshServerData) {
        // Clearing the flag lets refreshServerFavorites fetch again for the new session.
        serverLoaded = false;
        mergeServerData();
        if (refreshServerData) {
            refreshServerFavorites();
        }
    }

    /**
     * Reads straight from the database through FavoriteHelper, not from the in-memory lists.
     */
    public PhotoFavoriteData findFavorite(String uid, int photoId) {
        return FavoriteHelper.queryFavorite(context, photoId, uid);
    }

    public PhotoFavoriteData findFavoriteRecord(String uid, int photoId) {
        return FavoriteHelper.queryLocalFavorite(context, photoId, uid);
    }

    /**
     * Pages through the merged list by cursor: lastId is the id of the last item already returned,
     * and only entries that are favorites are counted; a limit of zero or less means no limit. For
     * example, with ids [5,9,3,7], 9 not a favorite, lastId 5 and limit 2, the scan starts at
     * index 1, skips 9 and returns [3,7]. An unknown lastId restarts from the beginning.
     */
    public List<PhotoFavoriteData> listFavorites(int lastId, int limit) {
        synchronized (lock) {
            List<PhotoFavoriteData> resultList = new ArrayList<PhotoFavoriteData>();
            PhotoFavoriteData last = findFavoriteById(lastId);
            int pos;
            if (last == null) {
                pos = 0;
            } else {
                pos = favorites.indexOf(last);
                pos++;
            }
            for (int i = pos; i < favorites.size(); i++) {
                PhotoFavoriteData data = favorites.get(i);
                if (data.isFavorite()) {
                    resultList.add(data);
                }
                if (limit > 0 && resultList.size() == limit) {
                    break;
                }
            }
            return resultList;
        }
    }

    /**
     * Linear scan of the merged list that returns the first entry whose id matches, or null.
     */
    private PhotoFavoriteData findFavoriteById(int photoId) {
        for (PhotoFavoriteData data : favorites) {
            if (data.id == photoId) {
                return data;
            }
        }
        return null;
    }

    /**
     * Each ImageModel keeps only its image id and time; a null or empty list still replaces the
     * stored server set with an empty list, and the merge afterwards rebuilds memory from the
     * database.
     */
    private void saveServerFavorites(List<ImageModel> serverDatas, String uid) {
        logger.debug("server favorite data:" + serverDatas);
        ArrayList<PhotoFavoriteData> favoriteDatas = new ArrayList<PhotoFavoriteData>();
        if (serverDatas != null && serverDatas.size() > 0) {
            for (ImageModel model : serverDatas) {
                PhotoFavoriteData data = new PhotoFavoriteData();
                data.id = model.getImgId();
                data.setFavoriteTimestamp(model.getTime());
                favoriteDatas.add(data);
            }
        }
        FavoriteHelper.replaceServerFavorites(context, favoriteDatas, uid);
        mergeServerData();
    }

    public void refreshServerFavorites() {
        final Session session = Session.getActiveSession();
        // Skips the request when the list is already loaded, when there is no session or its token
        // is expired or a tourist token, or when a request is already in flight.
        if (serverLoaded || session == null || session.getAccessToken().isExpired() || session.getAccessToken().isTouristToken() || serverRequesting) {
            return;
        }
        serverRequesting = true;
        final String accessToken = session.getAccessToken().access_token;
        final String uid = session.getUID();
        ApiRequests.fetchImageModelsV2(context, accessToken, new ApiClient.ResponseCallback<ContestJsonObjects.ImageModelsResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ImageModelsResponse response) {
                // A response that arrives after the session changed is dropped and serverLoaded
                // stays false, so a later refresh can try again.
                if (session != Session.getActiveSession() || Session.getActiveSession() == null) {
                    //当前session被修改，无需处理
                } else {
                    serverLoaded = true;
                    saveServerFavorites(response.data, uid);
                }
                // Cleared on both paths so the next refresh is not blocked.
                serverRequesting = false;
            }

            @Override
            public void onFailure(String message) {
                serverLoaded = false;
                serverRequesting = false;
            }
        });
    }

    /**
     * Records a status the server has confirmed. The pending count is set outright to 1 or 0
     * rather than adjusted, an existing entry's local status is reset to 0, and an unknown photo
     * is added to the server list only when it becomes a favorite. The database write and the
     * broadcast happen while the lock is held.
     */
    public void setFavoriteStatus(PhotoFavoriteData favoriteData, boolean favoriteStatus, String uid) {
        synchronized (lock) {
            PhotoFavoriteData existingData = findFavoriteById(favoriteData.id);
            pendingCounts.put(favoriteData.id, favoriteStatus ? 1 : 0);
            if (existingData != null) {
                existingData.setFavoriteLocalStatus(0);
                existingData.setFavoriteServerStatus(favoriteStatus ? 1 : 0);
                existingData.setFavoriteTimestamp(favoriteData.getFavoriteTimestamp());
            } else {
                if (favoriteStatus) {
                    addServerFavorite(favoriteData);
                    //刷新数据
                    rebuildMergedList();
                }
            }
            favoriteData.setFavoriteServerStatus(favoriteStatus ? 1 : 0);
            FavoriteHelper.saveFavorite(context, favoriteData, favoriteStatus, uid);
            notifyDataChanged();
        }
    }

    /**
     * update datas.
     *
     * @param photoData
     * @param favoriteStatus
     * @param uid
     */
    public void updateFavorite(final ContestPhotoData photoData, boolean favoriteStatus, String uid) {
        synchronized (lock) {
            // Each call moves the count by one. Starting from 0, a favorite makes it 1 and a later
            // unfavorite brings it back to 0, while two favorites in a row leave it at 2.
            int pendingCount = pendingCounts.get(photoData.id, 0) + (favoriteStatus ? 1 : -1);
            PhotoFavoriteData existingData = findFavoriteById(photoData.id);
            pendingCounts.put(photoData.id, pendingCount);
            if (existingData != null) {
                // The entry's local status takes the same +1 or -1 step as the pending count.
                existingData.setFavoriteLocalStatus(existingData.getFavoriteLocalStatus() + (favoriteStatus ? 1 : -1));
            } else {
                if (favoriteStatus) {
                    // A new entry starts as local only: server status 0, the current time, the
                    // collector uid and a local status of 1. It goes to the front of the local
                    // list.
                    PhotoFavoriteData favoriteData = new PhotoFavoriteData(photoData);
                    favoriteData.setFavoriteServerStatus(0);
                    favoriteData.setFavoriteTimestamp(System.currentTimeMillis());
                    favoriteData.setFavoriteCollectorUID(uid);
                    favoriteData.setFavoriteLocalStatus(1);
                    addLocalFavorite(favoriteData);
                    //刷新数据
                    rebuildMergedList();
                } else {
                    // An unfavorite for a photo with no in-memory entry changes no list, but it is
                    // still written through below.
                    logger.error("unfavorite no record datas.:" + photoData);
                }
            }
        }
        // The database write and the broadcast run outside the lock.
        FavoriteHelper.setFavorite(context, photoData, favoriteStatus, uid);
        notifyDataChanged();
    }

    /**
     * Applies the same one-step pending and local-status change as updateFavorite to each photo,
     * but a photo with no in-memory entry is not added to either list here. It is only written
     * through addFavorites or removeFavorites.
     */
    public void batchFavorite(List<ContestPhotoData> datas, boolean favoriteStatus, String uid) {
        synchronized (lock) {
            for (ContestPhotoData data : datas) {
                int pendingCount = pendingCounts.get(data.id, 0) + (favoriteStatus ? 1 : -1);
                pendingCounts.put(data.id, pendingCount);
                PhotoFavoriteData favoriteData = findFavoriteById(data.id);
                if (favoriteData != null) {
                    favoriteData.setFavoriteLocalStatus(favoriteData.getFavoriteLocalStatus() + (favoriteStatus ? 1 : -1));
                }
            }
        }
        if (favoriteStatus) {
            FavoriteHelper.addFavorites(context, datas, uid);
        } else {
            FavoriteHelper.removeFavorites(context, datas, uid);
        }
        notifyDataChanged();
    }

    public void deleteFavorites(List<PhotoFavoriteData> favoriteDaos, String uid) {
        synchronized (lock) {
            for (PhotoFavoriteData data : favoriteDaos) {
                // Setting the count to 0 makes isPending false for each deleted photo.
                pendingCounts.put(data.id, 0);
                // Each entry is removed from the list that matches where it came from, server or
                // local.
                LinkedList<PhotoFavoriteData> list = data.isServerData() ? serverFavorites : localFavorites;
                list.remove(data);
            }
            // data changed, rebuild.
            rebuildMergedList();
            int deleteCount = FavoriteHelper.deleteFavorites(context, favoriteDaos, uid);
            logger.debug("delete result row count:" + deleteCount + ",params count:" + favoriteDaos.size());
        }
    }

    /**
     * sync all pending favorites or unfavorite data.
     */
    public synchronized void syncFavorites() {
        syncFavorites(null);
    }

    public boolean isPending(int photoId) {
        synchronized (lock) {
            return pendingCounts.get(photoId, 0) > 0;
        }
    }

    public boolean isServerLoaded() {
        return serverLoaded;
    }

    /**
     * Synchronized on the manager itself rather than on lock. The uid and token are captured now,
     * so the results are applied for the user who started the sync.
     */
    public synchronized void syncFavorites(final ApiClient.ResponseCallback<ContestJsonObjects.FavoriteResult> callback) {
        Session session = Session.getActiveSession();
        if (session == null || session.getAccessToken().isExpired() || syncing) {
            return;
        }
        syncing = true;
        final String uid = session.getUID();
        String token = session.getAccessToken().access_token;
        FavoriteSyncTask syncTask = new FavoriteSyncTask(uid, token, callback);
        syncTask.execute();
    }

    private class FavoriteSyncTask extends FotorAsyncTask<Void, Void, List<PhotoFavoriteData>> {
        private String uid;
        private String accessToken;
        private ApiClient.ResponseCallback<ContestJsonObjects.FavoriteResult> callback;

        FavoriteSyncTask(String uid, String token, ApiClient.ResponseCallback<ContestJsonObjects.FavoriteResult> callback) {
            this.uid = uid;
            this.accessToken = token;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(final List<PhotoFavoriteData> list) {
            logger.debug("sync favorites datas:" + list);
            // An empty result ends the sync without calling the callback.
            if (list == null || list.size() <= 0) {
                syncing = false;
                // no data need sync.
                return;
            }

            ApiRequests.favoritePhotos(context, accessToken, list, new ApiClient.ResponseCallback<ContestJsonObjects.FavoriteResponse>() {
                @Override
                public void onSuccessed(ContestJsonObjects.FavoriteResponse response) {
                    ContestJsonObjects.FavoriteResult unsuccess = response.data;
                    logger.debug("sync favorite or unfavorite successfully : unsuccess:" + unsuccess);
                    // The result is applied before the callback runs, so callers are notified
                    // after the database has been updated.
                    applyFavoriteResult(list, unsuccess, uid);
                    if (callback != null) {
                        callback.onSuccessed(unsuccess);
                    }
                    syncing = false;
                }

                @Override
                public void onFailure(String message) {
                    logger.debug("sync favorite or unfavorite list error");
                    if (callback != null) {
                        callback.onFailure(message);
                    }
                    syncing = false;
                }
            });
        }

        @Override
        protected List<PhotoFavoriteData> doInBackground(Void... voids) {
            List<PhotoFavoriteData> datas = FavoriteHelper.queryFavoriteListOrdered(context, uid, false);
            logger.debug("load un synced photos from database:" + datas);
            return datas;
        }

        @Override
        protected void onCancelled() {
            syncing = false;
        }
    }

    /**
     * Drops the rows whose id appears in the failure list, stamps the remaining rows with the
     * server time from the success list, writes them back and re-merges. For example, with inputs
     * [1,2,3], failure [2] and success [1 at time 100], rows 1 (now timestamped 100) and 3 are
     * synced and row 2 is left out.
     */
    private void applyFavoriteResult(List<PhotoFavoriteData> inputDatas, ContestJsonObjects.FavoriteResult result, String uid) {
        List<PhotoFavoriteData> syncData = new ArrayList<PhotoFavoriteData>();
        if (result.getFailure() != null && result.getFailure().size() > 0) {
            // keep only the datas that did not fail
            for (PhotoFavoriteData data : inputDatas) {
                boolean failed = false;
                for (ImageModel model : result.getFailure()) {
                    if (model.getImgId() == data.id) {
                        failed = true;
                        break;
                    }
                }
                if (!failed) {
                    syncData.add(data);
                }
            }
            inputDatas = syncData;
        }
        if (result.getSuccess() != null && result.getSuccess().size() > 0) {
            //modiy server favorite status timestamp.
            for (ImageModel model : result.getSuccess()) {
                for (PhotoFavoriteData data : inputDatas) {
                    if (model.getImgId() == data.id) {
                        data.setFavoriteTimestamp(model.getTime());
                    }
                }
            }
        }

        FavoriteHelper.syncFavorites(context, inputDatas, uid);
        //重新创建合并的数据，而不是进行操作，开销较大.
        mergeServerData();
    }

    /**
     * Reloads all in-memory state from the database on a background thread under lock and
     * broadcasts a change once it finishes.
     */
    private class FavoriteMergeTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            notifyDataChanged();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            synchronized (lock) {
                pendingCounts.clear();
                localFavorites.clear();
                serverFavorites.clear();
                favorites.clear();
                // Without an open session every list and every count stays cleared, but
                // onPostExecute still broadcasts the change.
                if (Session.isSessionOpend()) {
                    List<PhotoFavoriteData> favoriteList = FavoriteHelper.queryFavoriteList(context, Session.getActiveSession().getUID());
                    if (favoriteList != null) {
                        for (PhotoFavoriteData data : favoriteList) {
                            if (data.isFavorite()) {
                                pendingCounts.put(data.id, 1);
                            }
                            // Rows stay in database order within each list; only a favorite row
                            // gets a pending count of 1, and every other row reads as 0.
                            LinkedList<PhotoFavoriteData> resultList = data.isServerData() ? serverFavorites : localFavorites;
                            resultList.add(data);
                        }
                        rebuildMergedList();
                    }
                    logger.debug("merge server data successfuly...");
                }
            }
            return null;
        }
    }
}
