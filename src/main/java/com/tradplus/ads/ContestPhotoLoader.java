/*
 * Loads pages of photos for several feeds chosen by an integer load type and passes each result or
 * error to registered listeners. One shared instance from getInstance holds the listener list and
 * the application context. loadPhotos picks a PhotoApi call or a PhotoPager by type and turns each
 * reply into a PageableData that describes the next page or cursor. It then hands the list to
 * dispatchPhotos, which forwards it to every listener. Failures and rejected input go through
 * notifyError with the server message or a fixed code string, so listeners must be added before
 * loadPhotos to see its outcome.
 */
package com.tradplus.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.collection.model.PhotoDetailResponse;
import com.caldebex.fotor.contest.topic.TopicData;
import com.caldebex.fotor.contest.topic.TopicResponse;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.post.entities.LastPictureResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class ContestPhotoLoader {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static ContestPhotoLoader instance;
    /**
     * Stays null until the first addListener; while null, both notify methods return without doing
     * anything.
     */
    private List<Listener> listeners;
    /**
     * Application context taken from the first caller, so the long-lived instance keeps no
     * reference to an activity.
     */
    private Context context;
    /**
     * Pager for load type 9, built on first use with that call's userId and a page size of 20,
     * then reused by every later type-9 load even if userId differs.
     */
    private PhotoPager feedLoader;

    /**
     * Receives each loaded page with its paging state, or an error string that is either a server
     * message or a fixed code such as "403" or "999".
     */
    public interface Listener {
        void onPhotosLoaded(List<? extends ContestPhotoData> datas, PageableData pageData);

        void onError(String msg);
    }

    private ContestPhotoLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ContestPhotoLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ContestPhotoLoader(context);
        }
        return instance;
    }

    /**
     * Calls listeners in registration order; a callback that adds or removes a listener during
     * this loop makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private void notifyPhotosLoaded(List<? extends ContestPhotoData> datas, PageableData pageData) {
        if (listeners == null) {
            return;
        }
        for (Listener l : listeners) {
            l.onPhotosLoaded(datas, pageData);
        }
    }

    /**
     * Duplicates are not checked, so a listener added twice gets every notification twice.
     */
    public void addListener(Listener l) {
        if (listeners == null) {
            listeners = new ArrayList<Listener>();
        }
        listeners.add(l);
    }

    /**
     * Page-numbered types request nextPage, while cursor-based types (3, 8, 11, 12, 14, 17) read
     * pageData's current cursor instead. intent is read only by type 10 and extra only by types 14
     * and 16. Any type without a case, such as 4, 13 or 15, reports "999".
     */
    public void loadPhotos(int loadType, final int contestId, int userId, final String userName, final PageableData pageData, Intent intent, Bundle extra) {
        // For example, current page 2 gives nextPage 3.
        final int nextPage = pageData.getCurrentPage() + 1;
        final int DEFAULT_PAGING_SIZE = 20;
        switch (loadType) {
            case 1:
                // Type 1 needs an active session whose token has not expired; otherwise it reports
                // "403" at once, without a request.
                if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isExpired()) {
                    String access_token = Session.getActiveSession().getAccessToken().access_token;
                    PhotoApi.fetchPhotoListDefault(context, nextPage, access_token, userId + "", new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp resp) {
                            // Total and current page come from the reply; the third argument, the
                            // tag, is fixed at 0.
                            PageableData pageable = new PageableData(resp.data.totalPage, resp.data.currentPage, 0);
                            dispatchPhotos(ContestPhotoLoader.this, resp.data.data, pageable);

                        }

                        @Override
                        public void onFailure(String error) {
                            notifyError(error);
                        }
                    });
                } else {
                    notifyError("403");
                }
                break;
            case 2:
                // Type 2 needs a user name, else "999". The token is optional and stays null when
                // no session is open, so the request is still sent.
                if (!TextUtils.isEmpty(userName)) {
                    String access_token = null;
                    if (Session.isSessionOpend()) {
                        access_token = Session.getActiveSession().getAccessToken().access_token;
                    }
                    PhotoApi.fetchPhotosPage20(this.context, userId + "", userName, nextPage, access_token, new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp resp) {
                            PageableData pageable = new PageableData(resp.data.totalPage, resp.data.currentPage, 0);
                            ContestPhotoLoader.dispatchPhotos(ContestPhotoLoader.this, resp.data.data, pageable);
                        }

                        @Override
                        public void onFailure(String error) {
                            notifyError(error);
                        }
                    });
                } else {
                    notifyError("999");
                }
                break;
            case 3:
                // Type 3 is cursor-based and needs a valid session. If the reply carries no data
                // object, neither photos nor an error reach the listeners.
                if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isExpired()) {
                    String access_token = Session.getActiveSession().getAccessToken().access_token;
                    int cursor = pageData.getCurrentCursor();
                    PhotoApi.fetchMyContestPhotosDefault(contestId, access_token, cursor, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestMyPhotosResponse>() {
                        @Override
                        public void onSuccessed(ContestJsonObjects.ContestMyPhotosResponse response) {
                            ContestJsonObjects.ContestMyPhotosData photos = response.data;
                            if (photos != null) {
                                // The reply's nextId becomes the new cursor, together with a flag
                                // for whether nextId is zero or below; nextId 0, for instance,
                                // sets the flag.
                                PageableData pageable = new PageableData(photos.nextId, photos.nextId <= 0);
                                ArrayList<ContestPhotoData> datas = photos.data;
                                dispatchPhotos(ContestPhotoLoader.this, datas, pageable);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            notifyError(error);
                        }
                    });
                } else {
                    notifyError("403");
                }
                break;
            case 5:
            case 6:
            case 7:
                // Types 5, 6 and 7 share this call, and the boolean is true only for 5. The tag
                // from pageData is sent, and the reply's tag is stored in the new PageableData for
                // the next request.
                PhotoApi.fetchContestNewHotDefaultTag(contestId, nextPage, pageData.getTag(),
                        loadType == 5, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
                            @Override
                            public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {

                                PageableData pageable = new PageableData(response.data.totalPage, response.data.currentPage, response.data.tag);
                                dispatchPhotos(ContestPhotoLoader.this, response.data.data, pageable);
                            }

                            @Override
                            public void onFailure(String error) {
                                notifyError(error);
                            }
                        });
                break;
            case 8:
                final int cursor = pageData.getCurrentCursor();
                // Type 8 is cursor-based. A non-empty reply takes its next cursor from the first
                // item's share.sectionId.
                PhotoApi.fetchContestInspire(cursor, false, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestInspireResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestInspireResponse response) {
                        if (response.data != null && response.data.size() > 0) {

                            PageableData pageable = new PageableData(response.data.get(0).share.sectionId, false);

                            dispatchPhotos(ContestPhotoLoader.this, response.data, pageable);
                        } else {
                            // An empty or missing list keeps the old cursor, sets the flag, and
                            // still dispatches an empty list so listeners hear the outcome.
                            PageableData pageable = new PageableData(cursor, true);
                            dispatchPhotos(ContestPhotoLoader.this, new ArrayList<ContestJsonObjects.InsipiationPhotoData>(), pageable);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        notifyError(errMsg);
                    }
                });
                break;
            case 9:
                // The pager is created before the session check, so it exists even when the call
                // ends with "403".
                if (feedLoader == null) {
                    feedLoader = new PhotoPager(userId, DEFAULT_PAGING_SIZE);
                }
                if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isExpired()) {
                    feedLoader.load(this.context, new PhotoPager.PagerCallback() {
                        @Override
                        public void onLoaded(List<? extends ContestPhotoData> photos, boolean hasMore) {
                            // hasMore is encoded in fixed page numbers: page 1 of 2 while more
                            // remain, page 2 of 2 when none do, so current equals total at the
                            // end.
                            PageableData pageable = new PageableData(2, hasMore ? 1 : 2, 0);
                            dispatchPhotos(ContestPhotoLoader.this, photos, pageable);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(String msg, String errCode) {
                            notifyError(msg);
                        }
                    });
                } else {
                    notifyError("403");
                }
                break;
            case 10:
                // Type 10 pages locally through a list of collection ids taken from the intent. It
                // uses the current page, not nextPage, with a page size of 20.
                final GuestCollectionQuery query = new GuestCollectionQueryImpl();
                query.setIds(intent.getStringArrayListExtra("extra_guest_coll_ids"));
                query.setPage(pageData.getCurrentPage());
                query.setPageSize(DEFAULT_PAGING_SIZE);

                final List<String> requestIds = query.getPageIds();
                // When the query yields no ids for this page, listeners get an empty list and the
                // query's paging at once, and no request is made.
                if (requestIds == null || requestIds.isEmpty()) {
                    notifyPhotosLoaded(new ArrayList<>(), new PageableData(query.getTotalPage(), query.getCurrentPage(), 0));
                    return;
                }
                // The ids for this page are sent as one comma-separated string, along with
                // userName.
                PhotoApi.fetchPhotoDetailsByUid(userName, TextUtils.join(",", requestIds), new ApiRequests.ResponseCallback<PhotoDetailResponse>() {
                    @Override
                    public void onSuccessed(PhotoDetailResponse response) {
                        // Paging comes from the local query, because the reply carries only photo
                        // details.
                        dispatchPhotos(ContestPhotoLoader.this, response.data, new PageableData(query.getTotalPage(), query.getCurrentPage(), 0));
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });
                break;
            case 11:
                // The cursor is captured so that an empty reply can keep it while setting the
                // flag.
                final int cursors = pageData.getCurrentCursor();
                PhotoApi.fetchLongTermPhotos(contestId, pageData.getCurrentCursor(), new ApiRequests.ResponseCallback<ContestJsonObjects.LongTermPhotosResp>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.LongTermPhotosResp resp) {
                        if (resp != null) {
                            if (resp.data != null) {
                                ContestJsonObjects.LongTermDataObj photos = resp.data;
                                ArrayList<ContestJsonObjects.LongTermPhotoData> list = new ArrayList<ContestJsonObjects.LongTermPhotoData>();
                                ArrayList<ContestJsonObjects.LongTermPhotoData> hot = photos.hot;
                                ArrayList<ContestJsonObjects.LongTermPhotoData> winner = photos.winner;
                                PageableData pageableData;
                                // Winners are added first, then at most the first 6 hot items.
                                // With 3 winners and 10 hot items the list holds 9, and the next
                                // cursor is the first winner's contestSection.
                                if ((hot == null || hot.isEmpty()) && (winner == null || winner.isEmpty())) {
                                    pageableData = new PageableData(cursors, true);
                                } else {
                                    if (winner != null) {
                                        list.addAll(winner);
                                    }
                                    if (hot != null) {
                                        if (hot.size() > 6) {
                                            list.addAll(hot.subList(0, 6));
                                        } else {
                                            list.addAll(hot);
                                        }
                                    }
                                    int sectionId = list.get(0).contestSection;
                                    pageableData = new PageableData(sectionId, false);

                                }
                                dispatchPhotos(ContestPhotoLoader.this, list, pageableData);
                            }
                        } else {
                            // A null reply and any failure both report "1000" instead of the
                            // server message. A reply without data dispatches nothing.
                            notifyError("1000");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError("1000");
                    }
                });
                break;
            case 12:
                final int cursor_et = pageData.getCurrentCursor();
                // Type 12 sends the cursor, the tag and nextPage together.
                PhotoApi.fetchContestNewHotDefault(contestId, cursor_et, pageData.getTag(), nextPage, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestNewHotResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.ContestNewHotResponse response) {
                        PageableData pageable = new PageableData(response.data.totalPage, response.data.currentPage, response.data.tag);
                        // The cursor that was sent is copied back unchanged, since the reply
                        // supplies only page numbers and a tag.
                        pageable.setCurrentCursor(cursor_et);
                        dispatchPhotos(ContestPhotoLoader.this, response.data.data, pageable);
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });
                break;
            case 14:
                final int nextCursor = pageData.getCurrentCursor();
                // Type 14 reads the topic id from extra. A missing or empty id reports "999" at
                // once, and a request asks for 15 items.
                String topicId = extra != null ? extra.getString("topic_id") : "";
                if (TextUtils.isEmpty(topicId)) {
                    notifyError("999");
                    return;
                }
                PhotoApi.fetchTopic(this.context, nextCursor, 15, topicId, new ApiRequests.ResponseCallback<TopicResponse>() {
                    @Override
                    public void onSuccessed(TopicResponse response) {
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            notifyError("999");
                            return;
                        }
                        TopicData topicData = response.getData();
                        List<ContestJsonObjects.InsipiationPhotoData> photoDataList = topicData.getList();
                        boolean hasMore = topicData.isHasMore();
                        // The cursor advances by one only when items arrived and more remain:
                        // cursor 3 becomes 4. Otherwise it stays at 3 and the flag is set.
                        PageableData pageable = ((photoDataList != null && photoDataList.size() > 0) && hasMore)
                                ? new PageableData(nextCursor + 1, false)
                                : new PageableData(nextCursor, true);
                        dispatchPhotos(ContestPhotoLoader.this, photoDataList, pageable);
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });
                break;
            case 16: {
                // The search keyword comes from extra's "key" entry and stays empty when extra is
                // null. The limit of 12 is sent as a string.
                String keyWord = "";
                if (extra != null) {
                    keyWord = extra.getString("key");
                }
                int limit = 12;
                PhotoApi.searchPhotos(this.context, keyWord, nextPage, String.valueOf(limit), new ApiRequests.ResponseCallback<PhotoListResp>() {
                    @Override
                    public void onSuccessed(PhotoListResp resp) {
                        if (resp != null && resp.data != null) {
                            PageableData pageData = new PageableData(resp.data.totalPage, resp.data.currentPage, resp.data.tag);
                            dispatchPhotos(ContestPhotoLoader.this, resp.data.data, pageData);
                        } else {
                            notifyError("999");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });
            }
            break;
            case 17: {
                int currentCursor = pageData.getCurrentCursor();
                // Type 17 is cursor-based with a page size of 20. The reply's nextId becomes the
                // next cursor, and nextId at or below 0 marks the last section.
                PhotoApi.fetchLastPictures(this.context, currentCursor, DEFAULT_PAGING_SIZE, new ApiRequests.ResponseCallback<LastPictureResp>() {

                    @Override
                    public void onSuccessed(LastPictureResp resp) {
                        if (resp != null && resp.getData()  != null && resp.getData().getData() != null) {
                            PageableData pageableData = new PageableData();
                            int nextId = resp.getData().getNextId();
                            pageableData.setCurrentCursor(nextId);
                            pageableData.setIsLastSection(nextId <= 0);
                            dispatchPhotos(ContestPhotoLoader.this, resp.getData().getData(), pageableData);
                        } else {
                            notifyError("999");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });
            }
            break;
            case 18: {

                // Type 18 asks for the page after the current one, the same value as nextPage. A
                // reply missing any level of data reports "999".
                PhotoApi.fetchHotspotPictures(pageData.getCurrentPage() + 1, DEFAULT_PAGING_SIZE, new ApiRequests.ResponseCallback<ContestJsonObjects.HotspotPictureResponse>() {
                    @Override
                    public void onSuccessed(ContestJsonObjects.HotspotPictureResponse response) {
                        if (response == null || response.data == null || response.data.data == null) {
                            notifyError("999");
                            return;
                        }
                        PageableData pageableData = new PageableData();
                        if(response.data.data != null) {
                            pageableData.setCurrentPage(response.data.currentPage);
                            pageableData.setTotalPage(response.data.totalPage);
                            dispatchPhotos(ContestPhotoLoader.this, response.data.data, pageableData);
                        } else {
                            pageableData.setCurrentPage(response.data.currentPage);
                            pageableData.setTotalPage(response.data.totalPage);
                            dispatchPhotos(ContestPhotoLoader.this, new ArrayList<>(), pageableData);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        notifyError(error);
                    }
                });

            }
            break;
            case 19: {
                // Types 19 and 20 need a user name, else "999". A reply without a photo list still
                // dispatches an empty list with the reply's paging, so listeners can update their
                // page state.
                if (!TextUtils.isEmpty(userName)) {
                    final int pageNumber = pageData.getCurrentPage() + 1;
                    PhotoApi.fetchPhotoList(this.context, userName, pageNumber, new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp resp) {
                            if (resp == null || resp.data == null) {
                                notifyError("999");
                                return;
                            }
                            PageableData pageableData = new PageableData();
                            pageableData.setCurrentPage(resp.data.currentPage);
                            pageableData.setTotalPage(resp.data.totalPage);

                            if(resp.data.data == null) {
                                dispatchPhotos(ContestPhotoLoader.this, new ArrayList<>(), pageableData);
                                return;
                            } else {
                                dispatchPhotos(ContestPhotoLoader.this, resp.data.data, pageableData);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            notifyError(error);
                        }
                    });
                } else {
                    notifyError("999");
                }
            }
            break;
            case 20: {
                if (!TextUtils.isEmpty(userName)) {
                    final int pageNumber = pageData.getCurrentPage() + 1;
                    PhotoApi.fetchUserPhotos(this.context, pageNumber, userName, new ApiRequests.ResponseCallback<PhotoListResp>() {
                        @Override
                        public void onSuccessed(PhotoListResp resp) {
                            if (resp == null || resp.data == null) {
                                notifyError("999");
                                return;
                            }

                            PageableData pageableData = new PageableData();
                            pageableData.setCurrentPage(resp.data.currentPage);
                            pageableData.setTotalPage(resp.data.totalPage);

                            if(resp.data.data == null) {
                                dispatchPhotos(ContestPhotoLoader.this, new ArrayList<>(), pageableData);
                                return;
                            } else {
                                dispatchPhotos(ContestPhotoLoader.this, resp.data.data, pageableData);
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            notifyError(error);
                        }
                    });
                } else {
                    notifyError("999");
                }
            }
            break;
            default:
                // Types with no case above end here.
                notifyError("999");
                break;
        }
    }

    /**
     * All request callbacks report through this static method. Its raw List parameter lets any
     * photo list type reach notifyPhotosLoaded.
     */
    static void dispatchPhotos(ContestPhotoLoader notifier, List photos, PageableData pageableData) {
        notifier.notifyPhotosLoaded(photos, pageableData);
    }

    /**
     * Public, so code outside loadPhotos can report errors to the same listeners, in registration
     * order.
     */
    public void notifyError(String error) {
        if (listeners == null) {
            return;
        }
        for (Listener l : listeners) {
            l.onError(error);
        }
    }

    /**
     * ArrayList.remove drops only the first match, so a listener added twice remains registered
     * once.
     */
    public void removeListener(Listener l) {
        if (listeners == null) {
            return;
        }
        listeners.remove(l);
    }
}
