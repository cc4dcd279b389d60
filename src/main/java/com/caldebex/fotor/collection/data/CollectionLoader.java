/*
 * Pages through the user's favorite photos, using the id of the last photo delivered as the cursor
 * for the next page. Each page is read from ContestFavoriteManager; a page with only local entries
 * is handed straight to the callback, while any page containing server entries has all its ids
 * sent in one detail request. When that request succeeds, favorites on the page that the server
 * did not return are deleted. The loading flag blocks overlapping requests, and refresh() cancels
 * the pending request so a fresh first page can start.
 */
package com.caldebex.fotor.collection.data;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotor.collection.model.PhotoDetailResponse;
import com.caldebex.fotor.contest.favorite.ContestFavoriteManager;
import com.caldebex.fotor.db.PhotoFavStatusColumns.PhotoFavoriteData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CollectionLoader {
    private int pageSize;
    /**
     * Cursor passed to listFavorites; moved to the last delivered id after each page, and reset to
     * 0 by refresh() regardless of startOffset.
     */
    private int lastId;
    private boolean loading = false;
    private boolean moreAvailable;
    /**
     * Kept only so refresh() can cancel a request still in flight.
     */
    private Request request;

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(CollectionLoader.class.getSimpleName(), LoggerFactory.LoggerType.LOCAL_FILE);

    public CollectionLoader(int startOffset, int pageSize) {
        lastId = startOffset;
        this.pageSize = pageSize;
    }

    private String joinIds(List<PhotoFavoriteData> photos) {
        List<Integer> ids = new ArrayList<>();
        for (PhotoFavoriteData photo : photos) {
            ids.add(photo.id);
        }
        return TextUtils.join(",", ids);
    }

    private List<PhotoFavoriteData> loadLocalPhotos(int lastid) {
        return ContestFavoriteManager.getInstance().listFavorites(lastid, pageSize);
    }

    /**
     * Clearing loading after cancel is needed, otherwise loadNextPage would return 1 until the
     * cancelled request's callback ran.
     */
    public int refresh(Context context, LoadCallback callback) {
        lastId = 0;
        if (request != null) {
            request.cancel();
            loading = false;
        }
        return loadNextPage(context, callback);
    }

    public boolean getMoreAvailable() {
        return moreAvailable;
    }

    public boolean getLoading() {
        return loading;
    }

    /**
     * Returns 1 if a request is pending, 4 when a local-only page was delivered, 3 when there were
     * no ids, and 2 once a detail request is issued; for 2 the result arrives later through the
     * callback.
     */
    public int loadNextPage(Context appContext, LoadCallback callback) {
        if (loading) {
            return 1;
        }
        if (callback != null) {
            callback.onLoadStart();
        }

        List<PhotoFavoriteData> photos = loadLocalPhotos(lastId);
        List<ContestPhotoData> localPhotos = new ArrayList<>();
        List<PhotoFavoriteData> serverPhotos = new ArrayList<>();
        // 获取间隔的服务器数据
        for (PhotoFavoriteData photo: photos) {
            if (!photo.isServerData()) {
                localPhotos.add(photo);
            } else {
                serverPhotos.add(photo);
            }
        }

        // Example with pageSize 10: ten local entries and no server ones are delivered at once
        // with loadMoreAvailable true; one server entry among them sends all ten ids to the server
        // instead.
        if (serverPhotos.size() == 0 && localPhotos.size() > 0) {
            if (callback != null) {
                callback.onLoadSuccess(localPhotos, localPhotos.size() == pageSize);
            }
            if (localPhotos.size() > 0) {
                lastId = localPhotos.get(localPhotos.size() - 1).id;
            }
            return 4;
        }

        String fetchStr = joinIds(photos);
        if (TextUtils.isEmpty(fetchStr)) {
            moreAvailable = false;
            if (callback != null) {
                callback.onLoadSuccess(new ArrayList<ContestPhotoData>(), false);
            }
            logger.error("before request:paramsIds is empty");
            return 3;
        }

        loading = true;
        String[] splitStr = fetchStr.split(",");
        // Decided before the response, so a page of exactly pageSize ids reports more available
        // even if the server returns fewer.
        moreAvailable = (splitStr.length == pageSize);

        final String accessToken = Session.getActiveSession().getAccessToken().access_token;

        request = ApiRequests.fetchPhotoDetailsByImgIds(appContext, fetchStr, accessToken, new ApiClient.ResponseCallback<PhotoDetailResponse>() {

            @Override
            public void onSuccessed(PhotoDetailResponse data) {
                logger.debug(" builder.append() successed :data" + data.data);

                List<ContestPhotoData> list = data.data;
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (list.size() > 0) {
                    // The cursor only advances when the server returns something, so an
                    // all-missing page is re-read unless those favorites are deleted below.
                    lastId = list.get(list.size() - 1).id;
                }
                if (callback != null) {
                    callback.onLoadSuccess(list, moreAvailable);
                }

                // delete local photos not in success list
                List<PhotoFavoriteData> removeList = new ArrayList<>();
                for (PhotoFavoriteData photo: photos) {
                    boolean contained = false;
                    for (ContestPhotoData d : list) {
                        if (photo.id == d.id) {
                            contained = true;
                            break;
                        }
                    }
                    if (!contained) {
                        logger.debug("not contain " + photo.id);
                        removeList.add(photo);
                    }
                }
                // Uses the whole page, local entries included, so any id absent from the response
                // is removed from the favorites.
                ContestFavoriteManager.getInstance().deleteFavorites(removeList, Session.getActiveSession().getUID());

                loading = false;
            }

            @Override
            public void onFailure(String s) {
                if (callback != null) {
                    // The token captured when the request was built is passed back with the error.
                    callback.onLoadError(s, accessToken);
                }
                loading = false;
            }
        });
        return 2;
    }

    public interface LoadCallback {
        void onLoadStart();
        void onLoadError(String error, String accessToken);
        void onLoadSuccess(List<? extends ContestPhotoData> data, boolean loadMoreAvailable);
    }
}
