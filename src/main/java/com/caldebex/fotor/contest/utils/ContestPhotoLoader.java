/*
 * Loads one page of photos from a source chosen by an integer type and pushes the result to every
 * registered listener. One shared instance is created lazily from the application context. It
 * holds the listener list and, for type 9, a collection loader that stays in place between calls.
 * Each loadPhotos call reads the caller's PageableData to work out the next page number or cursor
 * and starts one request. Its callback builds a fresh PageableData, which dispatchPhotos hands to
 * the listeners along with the photos. Failures and unmet preconditions go through dispatchError
 * as string codes, and listeners must be added before loading because results are never stored.
 */
package com.caldebex.fotor.contest.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.collection.data.CollectionLoader;
import com.caldebex.fotor.collection.data.PageIdProvider;
import com.caldebex.fotor.collection.data.PagedIdList;
import com.caldebex.fotor.collection.model.PhotoDetailResponse;
import com.caldebex.fotor.contest.topic.TopicData;
import com.caldebex.fotor.contest.topic.TopicResponse;
import com.caldebex.fotor.post.entities.LastPictureResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging position lives in the PageableData objects passed in and handed back; the loader keeps no
 * page counters of its own except inside collectionLoader.
 */
public class ContestPhotoLoader {

    /**
     * Set by the first getInstance call and kept from then on; later calls ignore their Context
     * argument.
     */
    private static ContestPhotoLoader instance;

    /**
     * The application context, so the shared instance does not keep alive the Activity that first
     * asked for it.
     */
    private Context context;

    /**
     * Created by the first addListener call and null until then, which dispatchPhotos and
     * dispatchError treat as having no listeners.
     */
    private List<ContestPhotoListener> listeners;

    /**
     * Used only by type 9; kept across calls so that a page request still in flight is not
     * replaced by a new loader.
     */
    private CollectionLoader collectionLoader;

    private ContestPhotoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the shared loader; the context matters only on the first call, when it is reduced to
     * its application context.
     */
    public static ContestPhotoLoader getInstance(Context context) {
        if(instance == null) {
            instance = new ContestPhotoLoader(context);
        }
        return instance;
    }

    /**
     * Starts loading the page after the one described by pageable, for the source selected by
     * type. The result arrives asynchronously through the listeners, or at once through
     * dispatchError when a precondition fails. Page-numbered sources ask for getCurrentPage() + 1,
     * while cursor-based ones send getCurrentCursor() and return a new cursor. Unknown types, such
     * as 4, 13 or 15, dispatch error 999.
     */
    public void loadPhotos(int type, final int contestId, final int userId, final String loginAuth, final PageableData pageable, Intent intent, Bundle bundle) {
        // Shared by the page-numbered types; for example, currentPage 0 requests page 1 and
        // currentPage 3 requests page 4.
        final int nextPage = pageable.getCurrentPage() + 1;
        switch (type) {
            case 1:
                // Needs an active session whose access token has not expired; otherwise listeners
                // get error 403 and no request is made.
                if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isExpired()) {
                    String token = Session.getActiveSession().getAccessToken().access_token;

                    FotorApi.fetchReleasedPhotosDefault(context, nextPage, token, userId + "", new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp response) {
                            // Paging is rebuilt from the server's totalPage and currentPage, so
                            // the next call continues from what the server reports rather than
                            // from nextPage.
                            PageableData data = new PageableData(response.data.totalPage, response.data.currentPage, 0);
                            dispatchPhotos(response.data.data, data);
                        }

                        @Override
                        public void onFailure(String error) {
                            dispatchError(error);
                        }
                    });
                } else {
                    dispatchError("403");
                }
                break;
            case 2:
                // Requires loginAuth; the access token is optional here and is sent as null when
                // no session is open.
                if (!TextUtils.isEmpty(loginAuth)) {
                    String token;
                    if (Session.isSessionOpend()) {
                        token = Session.getActiveSession().getAccessToken().access_token;
                    } else {
                        token = null;
                    }
                    FotorApi.fetchPhotosPage20(context, userId + "", loginAuth, nextPage, token, new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp response) {
                            PageableData data = new PageableData(response.data.totalPage, response.data.currentPage, 0);

                            dispatchPhotos(response.data.data, data);
                        }

                        @Override
                        public void onFailure(String error) {
                            dispatchError(error);
                        }
                    });
                } else {
                    dispatchError("999");
                }
                break;
            case 3:
                if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isExpired()) {
                    String token = Session.getActiveSession().getAccessToken().access_token;
                    // The cursor is the nextId returned by the previous response and is sent back
                    // unchanged.
                    int cursor = pageable.getCurrentCursor();
                    FotorApi.fetchMyContestPhotosDefault(contestId, token, cursor, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse>() {
                        @Override
                        public void onSuccessed(ContestJsonObjects.ContestMyPhotosResponse response) {
                            ContestJsonObjects.ContestMyPhotosData data = response.data;
                            // A response without data dispatches nothing, so listeners get neither
                            // photos nor an error for that call.
                            if (data != null) {
                                // nextId becomes the next cursor, and a value of 0 or less marks
                                // the last section; for example, nextId 57 continues and nextId 0
                                // ends paging.
                                PageableData paging = new PageableData(data.nextId, data.nextId <= 0);
                                ArrayList<ContestPhotoData> photos = data.data;
                                dispatchPhotos(photos, paging);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            dispatchError(error);
                        }
                    });

                } else {
                    dispatchError("403");
                }
                break;
            case 5:
            case 6:
            case 7:
                // Types 5, 6 and 7 share one request; only type 5 sends true as the order flag,
                // while 6 and 7 both send false.
                boolean order = type == 5;
                // The tag from the previous page is sent back, and the tag in the response is kept
                // in the new paging.
                FotorApi.fetchContestNewHotDefaultTag(contestId, nextPage, pageable.getTag(), order, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {
                        PageableData paging = new PageableData(response.data.totalPage, response.data.currentPage, response.data.tag);

                        dispatchPhotos(response.data.data, paging);
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });
                break;
            case 8:
                final int currentCursor = pageable.getCurrentCursor();
                FotorApi.fetchContestInspire(currentCursor, false, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestInspireResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestInspireResponse response) {
                        PageableData paging;
                        // The next cursor is the section id held in the first item's share object,
                        // and the section is not marked as the last one.
                        if (response.data != null && response.data.size() > 0) {
                            paging = new PageableData(response.data.get(0).share.sectionId, false);
                            dispatchPhotos(response.data, paging);
                        } else {
                            // An empty or missing list keeps the old cursor and marks the last
                            // section; an empty list is still dispatched, so listeners get a
                            // result instead of no callback.
                            paging = new PageableData(currentCursor, true);
                            dispatchPhotos(new ArrayList<ContestJsonObjects.InsipiationPhotoData>(), paging);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });
                break;
            case 9:
                // Unless a page is still loading, a new collection loader starts after the last
                // photo the caller shows (passed as userId), so no earlier screen's position is
                // kept.
                if (collectionLoader == null || !collectionLoader.getLoading()) {
                    collectionLoader = new CollectionLoader(userId, 20);
                }
                // The session check runs after the loader is replaced, so a 403 here still leaves
                // the new loader in place.
                if (Session.getActiveSession() != null
                        && !Session.getActiveSession().getAccessToken().isExpired()) {
                    collectionLoader.loadNextPage(context, new CollectionLoader.LoadCallback() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadError(String code, String message) {
                            dispatchError(code);
                        }

                        @Override
                        public void onLoadSuccess(List<? extends ContestPhotoData> models, boolean last) {
                            // The last flag is encoded as page numbers with totalPage fixed at 2:
                            // currentPage becomes 1 when last is true and 2 when it is false.
                            PageableData data = new PageableData(2, last ? 1 : 2, 0);
                            dispatchPhotos(models, data);
                        }
                    });
                } else {
                    dispatchError("403");
                }
                break;
            case 10:
                // Pages through the photo ids handed over in the intent
                final PageIdProvider pager = new PagedIdList();
                // The pager is set to the caller's current page with a page size of 20 before
                // nextPage is asked for the ids to fetch.
                ArrayList<String> ids = intent.getStringArrayListExtra("extra_guest_coll_ids");
                pager.setIds(ids);
                pager.setCurrentPage(pageable.getCurrentPage());
                pager.setPageSize(20);
                List<String> idsPage = pager.nextPage();
                // When no ids come back, an empty list is dispatched at once with the pager's
                // counts, and return skips the request.
                if (idsPage == null || idsPage.isEmpty()) {
                    dispatchPhotos(new ArrayList<ContestPhotoData>(), new PageableData(pager.getPageCount(), pager.getCurrentPage(), 0));
                    return;
                }
                // The page's ids are joined with commas into one detail request; paging is read
                // from pager when the response arrives, after nextPage has run.
                FotorApi.fetchUserPhotoDetails(loginAuth, TextUtils.join(",", idsPage), new ApiRequests.ResponseCallback<PhotoDetailResponse>() {
                    @Override
                    public void onSuccessed(PhotoDetailResponse response) {
                        dispatchPhotos(response.data, new PageableData(pager.getPageCount(), pager.getCurrentPage(), 0));
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });

                break;
            case 11:
                // Keeps the cursor this call started with, so an answer with no photos can hand it
                // back unchanged.
                final int winnerCurrentCursor = pageable.getCurrentCursor();
                FotorApi.fetchLongTermPhotos(contestId, pageable.getCurrentCursor(), new ApiRequests.ResponseCallback<ContestJsonObjects.LongTermPhotosResp>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.LongTermPhotosResp response) {
                        // Here a null response and any failure both become error 1000; the
                        // server's error string is not passed on.
                        if (response == null) {
                            dispatchError("1000");
                            return;
                        }
                        ContestJsonObjects.LongTermDataObj dataObj = response.data;
                        // A response with no data object dispatches nothing.
                        if (dataObj != null) {
                            ArrayList<ContestJsonObjects.LongTermPhotoData> listResultData = new ArrayList<>();
                            PageableData data;
                            ArrayList<ContestJsonObjects.LongTermPhotoData> hot = dataObj.hot;
                            List<ContestJsonObjects.LongTermPhotoData> hotList = hot;
                            ArrayList<ContestJsonObjects.LongTermPhotoData> winner = dataObj.winner;
                            // hotList only aliases hot; the branch runs when at least one of the
                            // two lists has items.
                            if ((hotList != null && !hot.isEmpty()) || (winner != null && !winner.isEmpty())) {
                                // Winners first, then at most six hot photos
                                if (winner != null) {
                                    listResultData.addAll(winner);
                                }
                                if (hotList != null) {
                                    // For example, 3 winners and 9 hot photos give a list of 9:
                                    // all 3 winners followed by the first 6 hot ones.
                                    listResultData.addAll(hotList.size() > 6 ? hotList.subList(0, 6) : hotList);
                                }

                                // The list cannot be empty here, and its first item is a winner
                                // whenever there are any winners; that item's contestSection
                                // becomes the next cursor.
                                int currentSectionId = listResultData.get(0).contestSection;
                                data = new PageableData(currentSectionId, false);
                            } else {
                                data = new PageableData(winnerCurrentCursor, true);
                            }
                            dispatchPhotos(listResultData, data);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError("1000");
                    }
                });
                break;
            case 12:
                final int curCursor = pageable.getCurrentCursor();
                // Sends both the cursor and the next page number; only the page number and the tag
                // move forward between calls.
                FotorApi.fetchContestNewHotDefault(contestId, curCursor, pageable.getTag(), nextPage, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {
                        PageableData paging = new PageableData(response.data.totalPage, response.data.currentPage, response.data.tag);
                        // The cursor from the request is copied into the new paging unchanged.
                        paging.setCurrentCursor(curCursor);
                        dispatchPhotos(response.data.data, paging);
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });
                break;
            case 14:
                final int cursor = pageable.getCurrentCursor();
                String topicId = "";
                // A null bundle or an empty topic_id fails with 999 before any request is made.
                if (bundle != null) {
                    topicId = bundle.getString("topic_id");
                }
                if (TextUtils.isEmpty(topicId)) {
                    dispatchError("999");
                    return;
                }
                // Asks for 15 items at the given cursor.
                FotorApi.fetchTopic(context, cursor, 15, topicId, new ApiRequests.ResponseCallback<TopicResponse>() {
                    @Override
                    public void onSuccessed(TopicResponse response) {
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            dispatchError("999");
                            return;
                        }
                        TopicData topicData = response.getData();
                        List<ContestJsonObjects.InsipiationPhotoData> list = topicData.getList();
                        boolean hasMore = topicData.isHasMore();

                        // Here the cursor counts pages and grows by one per non-empty page while
                        // the server reports more. For example, cursor 2 with items and hasMore
                        // gives 3, while an empty list or hasMore false keeps 2 and marks the last
                        // section.
                        PageableData paging = list.size() > 0 && hasMore ? new PageableData(cursor + 1, false)
                                : new PageableData(cursor, true);
                        dispatchPhotos(list, paging);
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });
                break;
            case 16:
                // A null bundle gives an empty key, and a bundle without that key passes null,
                // since Bundle.getString returns null for a missing entry.
                String key = bundle != null ? bundle.getString("key") : "";
                // The page size goes to the request as the string 12.
                FotorApi.searchPhotos(context, key, nextPage, String.valueOf(12),
                        new ApiRequests.ResponseCallback<PhotoListResp>() {

                            @Override
                            public void onSuccessed(PhotoListResp response) {
                                if (response != null && response.data != null) {
                                    PageableData data = new PageableData(response.data.totalPage,
                                            response.data.currentPage,
                                            response.data.tag);
                                    dispatchPhotos(response.data.data, data);
                                } else {
                                    dispatchError("999");
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                dispatchError(error);
                            }
                        });
                break;
            case 17:
                int currCursor = pageable.getCurrentCursor();
                // Asks for 20 items starting at the cursor from the previous response.
                FotorApi.fetchLastPictures(context, currCursor, 20,
                        new ApiRequests.ResponseCallback<LastPictureResp>() {

                            @Override
                            public void onSuccessed(LastPictureResp response) {
                                if (response == null || response.getData() == null || response.getData().getData() == null) {
                                    dispatchError("999");
                                    return;
                                }
                                // Built with the no-argument constructor, so only the cursor and
                                // the last-section flag are set.
                                PageableData data = new PageableData();
                                int nextId = response.getData().getNextId();
                                data.setCurrentCursor(nextId);
                                // As in type 3, a nextId of 0 or less marks the last section.
                                data.setIsLastSection(nextId <= 0);
                                dispatchPhotos(response.getData().getData(), data);
                            }

                            @Override
                            public void onFailure(String error) {
                                dispatchError(error);
                            }
                        });
                break;
            case 18:
                // The same value as nextPage, computed again here.
                final int pageCurrent = pageable.getCurrentPage() + 1;
                FotorApi.fetchHotspotPictures(pageCurrent, 20,
                        new ApiRequests.ResponseCallback<ContestJsonObjects.HotspotPictureResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.HotspotPictureResponse response) {
                        if (response == null || response.data == null || response.data.data == null) {
                            dispatchError("999");
                            return;
                        }
                        PageableData pageData = new PageableData();
                        ArrayList<ContestJsonObjects.InsipiationPhotoData> datas = response.data.data;
                        // Page numbers come straight from the response, and the list is dispatched
                        // as returned.
                        pageData.setCurrentPage(response.data.currentPage);
                        if (datas != null) {
                            pageData.setTotalPage(response.data.totalPage);
                            dispatchPhotos(response.data.data, pageData);
                        } else {
                            pageData.setTotalPage(response.data.totalPage);
                            dispatchPhotos(new ArrayList<ContestJsonObjects.InsipiationPhotoData>(),pageData);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        dispatchError(error);
                    }
                });
                break;
            case 19:
                // Types 19 and 20 differ only in the request they make. Both need loginAuth and
                // ask for the next page number, and both turn a null list into an empty one.
                if (!TextUtils.isEmpty(loginAuth)) {
                    int nextPager = pageable.getCurrentPage() + 1;
                    FotorApi.fetchPhotoList(context, loginAuth, nextPager,
                            new ApiRequests.ResponseCallback<PhotoListResp>() {

                                @Override
                                public void onSuccessed(PhotoListResp response) {
                                    if (response == null || response.data == null) {
                                        dispatchError("999");
                                        return;
                                    }
                                    PageableData pageData = new PageableData();
                                    AccountJsonObjects.UserMyPhotosData photosData = response.data;
                                    pageData.setCurrentPage(photosData.currentPage);
                                    pageData.setTotalPage(photosData.totalPage);
                                    ArrayList<ContestPhotoData> datas = photosData.data;
                                    // An empty list is dispatched in place of null, so listeners
                                    // still get the page counts.
                                    if (datas == null) {
                                        dispatchPhotos(new ArrayList<ContestPhotoData>(), pageData);
                                        return;
                                    }
                                    dispatchPhotos(photosData.data, pageData);
                                }

                                @Override
                                public void onFailure(String error) {
                                    dispatchError(error);
                                }
                            });
                } else {
                    dispatchError("999");
                }
                break;
            case 20:
                if (!TextUtils.isEmpty(loginAuth)) {
                    int nextPager = pageable.getCurrentPage() + 1;
                    // Handled like type 19, with a different request whose page and loginAuth
                    // arguments come in the opposite order.
                    FotorApi.fetchUserPhotos(context, nextPager, loginAuth,
                            new ApiRequests.ResponseCallback<PhotoListResp>() {

                                @Override
                                public void onSuccessed(PhotoListResp response) {
                                    if (response == null || response.data == null) {
                                        dispatchError("999");
                                        return;
                                    }
                                    PageableData pageData = new PageableData();
                                    AccountJsonObjects.UserMyPhotosData photosData = response.data;
                                    pageData.setCurrentPage(photosData.currentPage);
                                    pageData.setTotalPage(photosData.totalPage);
                                    ArrayList<ContestPhotoData> datas = photosData.data;
                                    if (datas == null) {
                                        dispatchPhotos(new ArrayList<ContestPhotoData>(), pageData);
                                        return;
                                    }
                                    dispatchPhotos(photosData.data, pageData);
                                }

                                @Override
                                public void onFailure(String error) {
                                    dispatchError(error);
                                }
                            });
                } else {
                    dispatchError("999");
                }
                break;
            // Any type not listed above fails at once with error 999.
            default:
                dispatchError("999");
                break;
        }
    }

    /**
     * Calls every listener in the order they were added, each with the same list and paging
     * object; with no listeners the result is dropped.
     */
    private void dispatchPhotos(List<? extends ContestPhotoData> photos, PageableData paging) {
        if (listeners == null) return;
        for (ContestPhotoListener l : listeners) {
            l.onPhotosLoaded(photos, paging);
        }
    }

    /**
     * Public, so callers can also send an error to every listener; the codes are server error
     * strings or the fixed 403, 999 and 1000 that loadPhotos raises.
     */
    public void dispatchError(String error) {
        if(listeners == null) return;
        for(ContestPhotoListener l : listeners) {
            l.onLoadFailed(error);
        }
    }

    /**
     * Adding the same listener twice stores it twice, and it is then called twice for each
     * dispatch.
     */
    public void addListener(ContestPhotoListener listener) {
        if(listeners == null) {
            listeners = new ArrayList<ContestPhotoListener>();
        }
        listeners.add(listener);
    }

    /**
     * Removes one entry for the listener; a listener that was never added is ignored.
     */
    public void removeListener(ContestPhotoListener listener) {
        if(listeners == null) return;
        listeners.remove(listener);
    }

    /**
     * onPhotosLoaded carries the items and the paging object to pass into the next loadPhotos
     * call; onLoadFailed carries the error code.
     */
    public interface ContestPhotoListener {
        void onPhotosLoaded(List<? extends ContestPhotoData> photos, PageableData paging);

        void onLoadFailed(String error);

    }
}
