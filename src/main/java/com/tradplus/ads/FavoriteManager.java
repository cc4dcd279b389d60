/*
 * Keeps an in-memory cache of the current user's favorited photos. The cache is split into
 * server-marked and local lists, which are merged into one ordered view. Each change is also
 * passed to ContestFavoriteDao and followed by a data-changed broadcast. MergeServerDataTask
 * rebuilds every cache from ContestFavoriteDao.getFavorites in the background; it runs at
 * construction, after server data is saved, after sync results are applied and on the session
 * changes the receiver handles. loadServerFavorites fetches the user's images through FotorApi and
 * stores them. SyncFavoritesTask sends unsynced local entries through FotorApi and applies the
 * per-image result. The lists and counters shared with the rebuild task are guarded by lock.
 */
package com.tradplus.ads;

import android.content.Context;
import android.util.SparseIntArray;

import com.caldebex.fotor.App;
import com.caldebex.fotor.contest.favorite.FavoriteDataReceiver;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.db.PhotoFavStatusColumns.PhotoFavoriteData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FavoriteManager {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(FavoriteManager.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FavoriteManager instance;

    /**
     * Guards favorites, localFavorites, serverFavorites and favoriteCounts; the rebuild task holds
     * it while clearing and refilling them, so the locked methods never see the lists half
     * rebuilt.
     */
    private final Object lock = new Object();
    private Context context;
    /**
     * True while a loadServerFavorites fetch is in flight, so a second call does not start
     * another.
     */
    private boolean serverLoading;
    /**
     * Latest rebuild task, kept so scheduleMerge can cancel it if it is still running.
     */
    private MergeServerDataTask mergeTask;
    /**
     * Set when a sync starts and cleared on success, failure, an empty list or cancellation; while
     * true, syncFavoritesWithCallback starts nothing.
     */
    private boolean syncing;

    /**
     * Set only after a fetch succeeds for the session that started it; session changes and
     * failures reset it, letting loadServerFavorites fetch again.
     */
    private boolean serverDataLoaded = false;

    /**
     * Merged view: all local entries first, then all server entries, each in its list's order;
     * getFavoritesPage pages through it.
     */
    private List<PhotoFavoriteData> favorites = new ArrayList<>();
    private LinkedList<PhotoFavoriteData> localFavorites = new LinkedList<>();
    private LinkedList<PhotoFavoriteData> serverFavorites = new LinkedList<>();

    /**
     * Per-image counter: the rebuild sets it to 1 for each favorite, setFavorite sets it to 1 or
     * 0, deleteFavorites zeroes it, and the update methods move it by one, so it can drop below
     * zero.
     */
    private SparseIntArray favoriteCounts = new SparseIntArray();

    /**
     * Registered once in the constructor; matching states go through onServerDataFetched, which
     * resets the loaded flag and schedules a rebuild.
     */
    private SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int state) {
            // These states reload the cached favorites; only state 0 also fetches server data
            if (state == 0 || state == 1 || state == 3 || state == 5) {
                onServerDataFetched(state == 0);
            }
        }
    };

    /**
     * The lists stay empty until the first rebuild task has run, so an early getFavoritesPage call
     * can return nothing.
     */
    private FavoriteManager() {
        context = App.instance;
        sessionReceiver.register(context);
        scheduleMerge();
    }

    /**
     * Every caller holds lock. Example: local [A,B] and server [C] give [A,B,C].
     */
    private void mergeFavorites() {
        favorites.clear();
        favorites.addAll(localFavorites);
        favorites.addAll(serverFavorites);
    }

    private void persistFavorites() {
        FavoriteDataReceiver.sendDataChangedBroadcast(context);
    }

    /**
     * Keeps only id and timestamp from each fetched model, replaces the stored server favorites
     * for userId with them and then rebuilds from storage; a null or empty response replaces them
     * with an empty list.
     */
    private void saveServerFavorites(List<ContestJsonObjects.ImageModel> data, String userId) {
        logger.debug("server favorite data:" + data);
        List<PhotoFavoriteData> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (ContestJsonObjects.ImageModel object : data) {
                PhotoFavoriteData temp = new PhotoFavoriteData();
                temp.id = object.getImgId();
                temp.setFavoriteTimestamp(object.getTime());
                list.add(temp);
            }
        }
        ContestFavoriteDao.replaceServerFavorites(context, list, userId);
        scheduleMerge();
    }

    /**
     * Drops every entry whose id is in the failure list, copies the server time onto entries whose
     * id is in the success list, stores what remains as one batch and rebuilds. Example: ids 1,2,3
     * with failure 2 and success 3 at time t store 1 and 3, with 3 stamped t.
     */
    private void applySyncResult(List<PhotoFavoriteData> list, ContestJsonObjects.FavoriteResult result, String userId) {
        List<PhotoFavoriteData> successList = new ArrayList<>();
        if (result.getFailure() != null && result.getFailure().size() > 0) {
            for (PhotoFavoriteData data : list) {
                boolean failed = false;
                for (ContestJsonObjects.ImageModel temp : result.getFailure()) {
                    if (temp.getImgId() == data.id) {
                        failed = true;
                        break;
                    }
                }
                if (!failed) successList.add(data);
            }
            // The list is only narrowed when failures exist; with none, every entry is stored.
            list = successList;
        }
        if (result.getSuccess() != null && result.getSuccess().size() > 0) {
            for (ContestJsonObjects.ImageModel temp : result.getSuccess()) {
                for (PhotoFavoriteData data : list) {
                    if (temp.getImgId() == data.id) data.setFavoriteTimestamp(temp.getTime());
                }
            }
        }
        ContestFavoriteDao.applyFavoriteBatch(context, list, userId);
        scheduleMerge();
    }

    /**
     * Clearing serverDataLoaded first lets the loadServerFavorites guard pass again for the new
     * session before the fetch is tried.
     */
    private void onServerDataFetched(boolean isLogon) {
        serverDataLoaded = false;
        scheduleMerge();
        if (isLogon) {
            loadServerFavorites();
        }
    }

    /**
     * Cancels a rebuild that is still running before starting a fresh one against the current
     * stored data.
     */
    private void scheduleMerge() {
        if (mergeTask != null && mergeTask.getStatus() == FotorAsyncTask.Status.RUNNING) {
            mergeTask.cancel(true);
        }
        mergeTask = new MergeServerDataTask();
        mergeTask.execute();
    }

    /**
     * Inserting at index 0 puts the newest local favorite at the front of the local part of the
     * merged view.
     */
    private void addLocalFavorite(PhotoFavoriteData data) {
        localFavorites.add(0, data);
    }

    private void addServerFavorite(PhotoFavoriteData data) {
        serverFavorites.add(0, data);
    }

    /**
     * Linear scan returning the first entry with this id, or null; every caller holds lock.
     */
    private PhotoFavoriteData findFavorite(int id) {
        PhotoFavoriteData result = null;
        for (PhotoFavoriteData data : favorites) {
            if (data.id == id) {
                result = data;
                break;
            }
        }
        return result;
    }

    public static FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    /**
     * True only when the counter is above zero; a counter moved to zero or below by unfavorites
     * reads false.
     */
    public boolean hasPendingChange(int imageId) {
        synchronized (lock) {
            return favoriteCounts.get(imageId, 0) > 0;
        }
    }

    public boolean isServerDataLoaded() {
        return serverDataLoaded;
    }

    /**
     * Records a confirmed state. A cached entry gets local status 0 plus server status and
     * timestamp from favoriteData. An uncached favorite is added as a server entry, and an
     * uncached unfavorite changes only the counter. favoriteData's server status is set in every
     * case before syncFavorite receives it.
     */
    public void setFavorite(PhotoFavoriteData favoriteData, boolean isFavorite, String userId) {
        synchronized (lock) {
            PhotoFavoriteData findResultData = findFavorite(favoriteData.id);
            favoriteCounts.put(favoriteData.id, isFavorite ? 1 : 0);
            if (findResultData != null) {
                findResultData.setFavoriteLocalStatus(0);
                findResultData.setFavoriteServerStatus(isFavorite ? 1 : 0);
                findResultData.setFavoriteTimestamp(favoriteData.getFavoriteTimestamp());
            } else if (isFavorite){
                addServerFavorite(favoriteData);
                mergeFavorites();
            }
            favoriteData.setFavoriteServerStatus(isFavorite ? 1 : 0);
            ContestFavoriteDao.syncFavorite(context, favoriteData, isFavorite, userId);
            persistFavorites();
        }
    }

    public synchronized void syncFavorites() {
        syncFavoritesWithCallback(null);
    }

    /**
     * Starts a sync only with an open session, an unexpired token and no sync running; otherwise
     * it returns without calling the callback.
     */
    public synchronized void syncFavoritesWithCallback(ApiRequests.ResponseCallback<ContestJsonObjects.FavoriteResult> callback) {
        Session session = Session.getActiveSession();
        if (session != null && !session.getAccessToken().isExpired() && !syncing) {
            syncing = true;
            new SyncFavoritesTask(session.getUID(), session.getAccessToken().access_token, callback).execute();
        }
    }

    /**
     * Removes each entry from the list its isServerData flag selects and zeroes its counter, then
     * merges and deletes through ContestFavoriteDao. The logged row count can be compared with the
     * number requested. LinkedList.remove matches by equals.
     */
    public void deleteFavorites(List<PhotoFavoriteData> favorites, String userId) {
        synchronized (lock) {
            for (PhotoFavoriteData data : favorites) {
                favoriteCounts.put(data.id, 0);
                if (data.isServerData()) {
                    serverFavorites.remove(data);
                } else {
                    localFavorites.remove(data);
                }
            }
            mergeFavorites();
            int count = ContestFavoriteDao.deleteFavorites(context, favorites, userId);
            logger.debug("delete result row count:" + count + ",params count:" + favorites.size());
        }
    }

    /**
     * Records a local toggle. The counter and a cached entry's local status move by one. An
     * uncached favorite becomes a new front local entry with local status 1, server status 0 and
     * the current time; an uncached unfavorite is only logged. Example: favoriting an uncached
     * image gives counter 1; favoriting again gives counter 2 and local status 2. Storage and the
     * broadcast run after lock is released.
     */
    public void updateFavorite(ContestPhotoData data, boolean isFavorite, String userId) {
        synchronized (lock) {
            int count = favoriteCounts.get(data.id, 0);
            count += isFavorite ? 1 : -1;
            PhotoFavoriteData photoData = findFavorite(data.id);
            favoriteCounts.put(data.id, count);
            if (photoData != null) {
                photoData.setFavoriteLocalStatus(photoData.getFavoriteLocalStatus() + (isFavorite ? 1 : -1));
            } else if (isFavorite){
                PhotoFavoriteData newData = new PhotoFavoriteData(data);
                newData.setFavoriteServerStatus(0);
                newData.setFavoriteTimestamp(System.currentTimeMillis());
                newData.setFavoriteCollectorUID(userId);
                newData.setFavoriteLocalStatus(1);
                addLocalFavorite(newData);
                mergeFavorites();
            } else {
                logger.error("unfavorite no record datas.:" + data);
            }
        }
        ContestFavoriteDao.setFavorite(context, data, isFavorite, userId);
        persistFavorites();
    }

    /**
     * An id that is not cached only changes its counter and the database.
     */
    public void batchUpdateFavorites(List<ContestPhotoData> datas, boolean isFavorite, String userId) {
        // Applies updateFavorite's one-step counter and local-status change to every item under
        // one lock hold, then stores the whole list in one call and broadcasts once.
        synchronized (lock) {
            for (ContestPhotoData data : datas) {
                int count = favoriteCounts.get(data.id, 0) + (isFavorite ? 1 : -1);
                favoriteCounts.put(data.id, count);
                PhotoFavoriteData photoData = findFavorite(data.id);
                if (photoData != null) {
                    photoData.setFavoriteLocalStatus(photoData.getFavoriteLocalStatus() + (isFavorite ? 1 : -1));
                }
            }
        }
        if (isFavorite) {
            ContestFavoriteDao.favoriteAll(context, datas, userId);
        } else {
            ContestFavoriteDao.unfavoriteAll(context, datas, userId);
        }
        persistFavorites();
    }

    /**
     * Fetches only when not yet loaded, with an open session holding an unexpired non-tourist
     * token, and with no fetch in flight. The token and user id are captured first, so the result
     * is stored for the user who asked.
     */
    public void loadServerFavorites() {
        Session session = Session.getActiveSession();
        if (!serverDataLoaded && session != null && !session.getAccessToken().isExpired() && !session.getAccessToken().isTouristToken() && !serverLoading) {
            serverLoading = true;
            final String accessToken = session.getAccessToken().access_token;
            final String userId = session.getUID();
            FotorApi.fetchMyImageModels(context, accessToken, new ApiRequests.ResponseCallback<ContestJsonObjects.ImageModelsResponse>() {
                @Override
                public void onSuccessed(ContestJsonObjects.ImageModelsResponse result) {
                    // The result is kept only if the starting session is still active; after a
                    // switch it is dropped, though serverLoading is still cleared.
                    if (session == Session.getActiveSession() && Session.getActiveSession() != null) {
                        serverDataLoaded = true;
                        saveServerFavorites(result.data, userId);
                    }
                    serverLoading = false;
                }

                @Override
                public void onFailure(String errorCode) {
                    serverDataLoaded = false;
                    serverLoading = false;
                }
            });
        }
    }

    /**
     * Returns up to count favorited entries after afterId in the merged view. An unknown afterId
     * starts at the beginning, and a count of zero or less means no limit. Example: A(fav),
     * B(not), C(fav), D(fav) with afterId A and count 2 gives C and D.
     */
    public List<PhotoFavoriteData> getFavoritesPage(int afterId, int count) {
        synchronized (lock) {
            List<PhotoFavoriteData> results = new ArrayList<>();
            PhotoFavoriteData data = findFavorite(afterId);
            int startIndex = (data == null) ? 0 : favorites.indexOf(data) + 1;
            for (int i = startIndex; i < favorites.size(); i++) {
                PhotoFavoriteData favData = favorites.get(i);
                if (favData.isFavorite()) results.add(favData);
                if (count > 0 && results.size() == count) break;
            }
            return results;
        }
    }

    /**
     * Reads directly from ContestFavoriteDao rather than from the in-memory cache.
     */
    public PhotoFavoriteData getServerFavorite(String userId, int imageId) {
        return ContestFavoriteDao.queryFavorite(context, imageId, userId);
    }

    public PhotoFavoriteData getLocalFavorite(String userId, int imageId) {
        return ContestFavoriteDao.queryLocalFavorite(context, imageId, userId);
    }

    /**
     * Reads unsynced local entries from ContestFavoriteDao in the background step, then sends them
     * through FotorApi and applies the per-image result through applySyncResult.
     */
    private class SyncFavoritesTask extends FotorAsyncTask<Void, Void, List<PhotoFavoriteData>> {

        private String userId;

        private String accessToken;

        private ApiRequests.ResponseCallback<ContestJsonObjects.FavoriteResult> callback;

        SyncFavoritesTask(String userId, String accessToken, ApiRequests.ResponseCallback<ContestJsonObjects.FavoriteResult> callback) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.callback = callback;
        }

        @Override
        protected List<PhotoFavoriteData> doInBackground(Void... params) {
            List<PhotoFavoriteData> results = ContestFavoriteDao.getLocalFavorites(context, userId, false);
            logger.debug("load un synced photos from database:" + results);
            return results;
        }

        @Override
        protected void onPostExecute(final List<PhotoFavoriteData> list) {
            logger.debug("sync favorites datas:" + list);
            // A null or empty list skips the request, and the callback is not called.
            if (list != null && list.size() > 0) {
                FotorApi.favoritePhotosFromList(context, accessToken, list, new ApiRequests.ResponseCallback<ContestJsonObjects.FavoriteResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.FavoriteResponse result) {
                        ContestJsonObjects.FavoriteResult data = result.data;
                        logger.debug("sync favorite or unfavorite successfully : unsuccess:" + data);
                        // Applied before the callback, so a rebuild is already scheduled when the
                        // caller reacts.
                        applySyncResult(list, data, userId);
                        if (callback != null) {
                            callback.onSuccessed(data);
                        }
                        syncing = false;
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        logger.debug("sync favorite or unfavorite list error");
                        if (callback != null) {
                            callback.onFailure(errorCode);
                        }
                        syncing = false;
                    }
                });
            } else {
                syncing = false;
            }
        }

        @Override
        protected void onCancelled() {
            syncing = false;
        }
    }

    /**
     * While holding lock, clears every cache, then reloads the active session's entries. Each
     * favorite's counter is set to 1, entries are split by isServerData and the view is merged.
     * With no open session, everything stays empty.
     */
    private class MergeServerDataTask extends FotorAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            synchronized (lock) {
                favoriteCounts.clear();
                localFavorites.clear();
                serverFavorites.clear();
                favorites.clear();
                if (Session.isSessionOpend()) {
                    List<PhotoFavoriteData> datas = ContestFavoriteDao.getFavorites(context, Session.getActiveSession().getUID());
                    if (datas != null) {
                        for (PhotoFavoriteData data : datas) {
                            // Non-favorites stay in the lists but get no counter, so
                            // hasPendingChange reads false for them.
                            if (data.isFavorite()) favoriteCounts.put(data.id, 1);
                            if (data.isServerData()) {
                                serverFavorites.add(data);
                            } else {
                                localFavorites.add(data);
                            }
                        }
                        mergeFavorites();
                    }
                    logger.debug("merge server data successfuly...");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Broadcasts after a completed rebuild so listeners can read the new view.
            persistFavorites();
        }
    }
}
