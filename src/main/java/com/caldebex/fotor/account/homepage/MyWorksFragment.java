/*
 * Shows the signed-in user's works, with unfinished uploads placed ahead of server photos.
 * onCreate registers with the upload manager, the photo-change receiver and the session receiver,
 * and onDestroy unregisters all three. The first page is requested through presenter.loadWorks and
 * arrives in onWorksLoaded. Later pages go through loadNextPage: official accounts use the base
 * loadMorePhotos by UID, and other accounts use loadPhotoPage with a cursor taken from the last
 * server photo. Upload results arrive off the main thread and are posted to a main-looper handler
 * before they touch item holders. Tapping a photo opens the detail screen with the server photos
 * only.
 */
package com.caldebex.fotor.account.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyWorksFragment extends BaseHomePageFragment2 implements UploadManager.UploadResultListener {

    /**
     * Cleared once a first page has been loaded through loadPhotoPage, and set again from onWorksLoaded;
     * while true, onPhotoSelected passes no paging data to the detail screen.
     */
    private boolean firstPageRequired = true;
    /**
     * Created in onCreate on the main looper; upload callbacks post their UI work through it.
     */
    private Handler mainHandler = null;

    /**
     * previousChanges of 0 or 4 both reload the list with isLoadMore false; any other value is
     * ignored.
     */
    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int previousChanges) {
            if (previousChanges == 0) {
                loadPhotoList(false);
            } else if (previousChanges == 4) {
                loadPhotoList(false);
            }
        }
    };

    /**
     * Keeps the list in step with photo deletions, edits and upload-state broadcasts.
     */
    private final ContestPhotoReceiver uploadListener = new ContestPhotoReceiver() {
        @Override
        public void onPhotoDeleted(int confType, int photoId, long deleted) {
            if (homePageAdapter != null) {
                // After removal the presenter is told whether the list is now empty; state 2 is
                // set only when empty, otherwise the panel is left as it was.
                homePageAdapter.removePhotoById(photoId);
                presenter.notifyWorksEmptyChanged(homePageAdapter.isEmpty());
                if (homePageAdapter.isEmpty()) {
                    loadingStatusPanel.setState(2);
                }
            }
        }

        @Override
        public void onPhotoModified(ContestPhotoData photoData) {
            if (homePageAdapter != null) {
                homePageAdapter.replacePhoto(photoData);
            }
        }

        @Override
        public void onUploadDataChanged(boolean resetScroll) {
            // Official accounts rebuild the list from the existing photos without merging uploads;
            // other accounts drop Local items and put the current unfinished uploads first.
            final boolean accountIsOfficial = Session.checkIsOfficialAccount();
            if (homePageAdapter != null) {
                if (accountIsOfficial) {
                    List<IDetailPhotosData> albums = new ArrayList<IDetailPhotosData>();
                    albums.addAll(homePageAdapter.getPhotos());
                    homePageAdapter.setPhotos(albums);

                    if (albums.size() <= 0) {
                        loadingStatusPanel.setState(2);
                    } else {
                        loadingStatusPanel.setState(1);
                    }
                } else {
                    if (resetScroll) {
                        layoutManager.scrollToPosition(0);
                    }
                    // Local entries are removed through the iterator from the list getPhotos
                    // returns before the new list is assembled.
                    final List<IDetailPhotosData> albums = homePageAdapter.getPhotos();
                    final Iterator<IDetailPhotosData> iterator = albums.iterator();
                    while (iterator.hasNext()) {
                        final IDetailPhotosData photosData = iterator.next();
                        if (photosData.getDataType().ordinal() == IDetailPhotosData.DataType.Local.ordinal()) {
                            iterator.remove();
                        }
                    }

                    // Uploads go first, then the remaining items; e.g. 2 unfinished uploads and 10
                    // server photos give 12 items, with the uploads at positions 0 and 1.
                    final List<UploadEntity> entities = getUploadingEntities();
                    final List<IDetailPhotosData> addAlbums = new ArrayList<IDetailPhotosData>();
                    if (entities.size() > 0) {
                        addAlbums.addAll(entities);
                    }
                    addAlbums.addAll(albums);

                    homePageAdapter.setPhotos(addAlbums);

                    presenter.notifyWorksEmptyChanged(homePageAdapter.isEmpty());
                    if (addAlbums.size() <= 0) {
                        loadingStatusPanel.setState(2);
                    } else {
                        loadingStatusPanel.setState(1);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created before the listeners are registered, so any callback can post
        // through it.
        mainHandler = new Handler(Looper.getMainLooper());
        UploadManager.getInstance().addListener(this);
        uploadListener.register(getContext());
        sessionReceiver.register(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the base class has set the presenter and active; the initial request passes
        // isLoadMore true, so onWorksLoaded does not reset the endless listener.
        loadPhotoList(true);
    }

    @Override
    String getEmptyHint() {
        return getString(R.string.personal_homepage_no_photo_des);
    }

    /**
     * Runs only once LoginGuard has a logged-in user; with no presenter nothing is requested. The
     * result comes back through onWorksLoaded.
     */
    private void loadPhotoList(final boolean isLoadMore) {
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                final String accessToken = Session.tryToGetAccessToken();
                final String uid = Session.getActiveSession().getUID();
                if (presenter != null) {
                    presenter.loadWorks(getContext(), isLoadMore, uid, accessToken);
                }
            }
        });
    }

    /**
     * The cursor is the id of the last server photo, or "0" when there is none; page 1 always uses
     * "0". E.g. last id 5821 and page 3 send "5821", page 1 sends "0".
     */
    private void loadPhotoPage(final int page) {
        final ContestPhotoData photoData = homePageAdapter.getLastServerPhoto();
        String photoId = null;
        if (photoData != null) {
            photoId = String.valueOf(photoData.id);
        }
        String cursor = TextUtils.isEmpty(photoId) ? String.valueOf(0) : photoId;

        if (page == 1) {
            // the first page is not requested by cursor, so the cursor is reset to its initial value 0
            cursor = String.valueOf(0);
        }

        final String lastId = cursor;
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // The token is read inside the task, after the login guard has run.
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                FotorApi.fetchReleasedPhotosDefault(getContext(), page, accessToken, lastId, new ApiRequests.ResponseCallback<PhotoListResp>() {
                    @Override
                    public void onSuccessed(PhotoListResp resp) {
                        if (!active) {
                            return;
                        }
                        // A page at or below 1 replaces the list (uploads plus this page) and
                        // resets the scroll listener. A page above the stored one is appended. Any
                        // other page leaves the list unchanged, but the panel and footer are still
                        // refreshed.
                        pageableData.setTotalPage(resp.data.totalPage);
                        int curPage = resp.data.currentPage;
                        if (curPage <= 1) {
                            pageableData.setCurrentPage(curPage);
                            endlessScrollListener.reset();
                            mergeUploadedPhotos(resp.data.data, true);
                            firstPageRequired = false;

                            // Copies the first page and its counters into the active session's
                            // user info and stores the session again.
                            AccountJsonObjects.UserMyPhotosData photos = resp.data;
                            final Session goalSession = Session.getActiveSession();
                            if (goalSession != null) {
                                String curPageTxt = String.valueOf(photos.currentPage);
                                String totalPageTxt = String.valueOf(photos.totalPage);
                                goalSession.getUserInfo().getPhotos().setCurrentPage(curPageTxt);
                                goalSession.getUserInfo().getPhotos().setTotalPage(totalPageTxt);
                                goalSession.getUserInfo().getPhotos().setData(photos.data);
                                Session.setActiveSession(getContext(), goalSession);
                            }
                        } else if (curPage > pageableData.getCurrentPage()) {
                            pageableData.setCurrentPage(resp.data.currentPage);
                            mergeUploadedPhotos(resp.data.data, false);
                        }

                        if (homePageAdapter.getDataCount() <= 0) {
                            loadingStatusPanel.setState(2);
                        } else {
                            loadingStatusPanel.setState(1);
                        }

                        if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
                            homePageAdapter.setNoMoreData();
                        } else {
                            homePageAdapter.setLoading();
                        }

                        presenter.notifyWorksEmptyChanged(homePageAdapter.isEmpty());
                    }

                    @Override
                    public void onFailure(String err) {
                        if (!active) {
                            return;
                        }
                        if (homePageAdapter != null && homePageAdapter.isEmpty()) {
                            loadingStatusPanel.setState(2);
                        } else {
                            loadingStatusPanel.setState(1);
                            homePageAdapter.setManualLoad();
                            // The login-expired check is reached only when the list is not empty.
                            if (ResponseCodes.isLoginExpired(err)) {
                                final Session session = Session.getActiveSession();
                                AccountNavigator.loginWithSession(getActivity(), session, accessToken);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Collects the entity of every uploader whose status is not COMPLETION, skipping null
     * entities; returns an empty list when there are no uploaders.
     */
    private List<UploadEntity> getUploadingEntities() {
        final List<UploadEntity> entities = new ArrayList<UploadEntity>();
        {
            List<IUploader> uploaders = UploadManager.getInstance().getAllUploaders();
            if (uploaders != null && uploaders.size() > 0) {
                for (final IUploader uploader : uploaders) {
                    final UploadEntity entity = uploader.getUploadEntity();
                    if (entity != null && entity.getStatus() != UploadEntity.Status.COMPLETION) {
                        entities.add(entity);
                    }
                }
            }
        }
        return entities;
    }

    /**
     * Official accounts pass their own UID and 20; others pass null and 1. The remaining arguments
     * are the same in both branches.
     */
    private void openPhotoDetail(ArrayList<ContestPhotoData> photoSet, int position, PageableData data) {
        if (Session.checkIsOfficialAccount()) {
            final Session goalSession = Session.getActiveSession();
            String uid = goalSession.getUID();
            ConPhotoDetailActivity.launchForResult(getActivity(), photoSet, position,
                    257, 20,
                    0, uid, data);
        } else {
            ConPhotoDetailActivity.launchForResult(getActivity(), photoSet, position,
                    257, 1,
                    0, null, data);
        }
    }

    /**
     * With the flag true, the list is replaced by unfinished uploads followed by photos; with
     * false, photos are appended after the current list.
     */
    private void mergeUploadedPhotos(List<ContestPhotoData> photos, boolean isLoadMore) {
        List<IDetailPhotosData> albums = new ArrayList<IDetailPhotosData>();
        if (isLoadMore) {
            final List<UploadEntity> entities = getUploadingEntities();
            if (entities.size() > 0) {
                albums.addAll(entities);
            }
            albums.addAll(photos);
            homePageAdapter.setPhotos(albums);
        } else {
            albums.addAll(homePageAdapter.getPhotos());
            albums.addAll(photos);
            homePageAdapter.setPhotos(albums);
        }
    }

    @Override
    void loadNextPage() {
        // E.g. current 2 and total 3 request page 3 with the loading footer shown; current 3 and
        // total 3 set no-more-data without a request.
        int nextPage = pageableData.getCurrentPage() + 1;
        if (nextPage <= pageableData.getTotalPage()) {
            homePageAdapter.setLoading();
            final boolean accountIsOfficial = Session.checkIsOfficialAccount();
            if (accountIsOfficial) {
                LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
                    @Override
                    public void run() {
                        final String uid = Session.getActiveSession().getUID();
                        loadMorePhotos(nextPage, uid);
                    }
                });
            } else {
                loadPhotoPage(nextPage);
            }
        } else {
            homePageAdapter.setNoMoreData();
        }
    }

    @Override
    public void onWorksLoaded(UserInfo userInfo, boolean isLoadMore) {
        // Page numbers come as strings and go through Integer.parseInt, which throws on
        // non-numeric text. Without a Photos object the counters stay unchanged and the data
        // counts as empty.
        final UserInfo.Photos uploaded = userInfo.getPhotos();
        List<ContestPhotoData> data = null;
        if (uploaded != null) {
            data = uploaded.getData();
            pageableData.setCurrentPage(Integer.parseInt(uploaded.getCurrentPage()));
            pageableData.setTotalPage(Integer.parseInt(uploaded.getTotalPage()));
        }

        firstPageRequired = isLoadMore;
        // A reload with isLoadMore false resets the endless listener so scrolling can load pages
        // again from the start.
        if (!isLoadMore) {
            endlessScrollListener.reset();
        }

        boolean isEmpty = data == null || data.size() == 0;
        // Official accounts show only server data; other accounts merge in unfinished uploads and
        // notify the presenter of emptiness.
        if (Session.checkIsOfficialAccount()) {
            if (isEmpty) {
                homePageAdapter.setPhotos(new ArrayList<>());
            } else {
                homePageAdapter.setPhotos(data);
            }
        } else {
            if (isEmpty) {
                mergeUploadedPhotos(new ArrayList<>(), true);
            } else {
                mergeUploadedPhotos(data, true);
            }
            presenter.notifyWorksEmptyChanged(homePageAdapter.isEmpty());
        }

        if (homePageAdapter.isEmpty()) {
            loadingStatusPanel.setState(2);
        } else {
            loadingStatusPanel.setState(1);
        }

        if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
            homePageAdapter.setNoMoreData();
        } else {
            homePageAdapter.setLoading();
        }
    }

    @Override
    public void onPhotoSelected(ContestPhotoData selectedData) {
        // launching is set here when the detail screen opens and cleared in onResume, so repeated
        // taps before returning open nothing.
        if (launching) {
            LOGGER.error("onPhotoClick isLaunching");
        } else {
            final List<IDetailPhotosData> rawData = homePageAdapter.getPhotos();
            final ArrayList<ContestPhotoData> select = new ArrayList<ContestPhotoData>();
            // Only Server-type items are passed on; upload entries are left out.
            for (final IDetailPhotosData data : rawData) {
                if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                    select.add((ContestPhotoData) data);
                }
            }
            if (select.size() > 0) {
                launching = true;
                if (firstPageRequired) {
                    openPhotoDetail(select, selectedData.id, null);
                } else {
                    openPhotoDetail(select, selectedData.id, pageableData);
                }
            }
        }
    }

    @Override
    public void onUploadDelete(final UploadEntity uploadEntity) {
        // Only unfinished uploads are cancelled. The broadcast with resetScroll false leads to
        // onUploadDataChanged rebuilding the list.
        if (uploadEntity.getStatus() != UploadEntity.Status.COMPLETION) {
            UploadManager.getInstance().cancelUpload(uploadEntity.getUploadId());
            ContestPhotoReceiver.sendUploadDataChange(getContext(), false);
        }
    }

    @Override
    public void onUploadRetry(final UploadItemHolder holder, final UploadEntity uploadEntity) {
        // Without a session the account entrance opens instead of a retry.
        if (Session.getActiveSession() == null) {
            AccountNavigator.startAccountEntrance(getActivity(), false);
            return;
        }
        final boolean tokenIsInvalid = Session.getActiveSession().getAccessToken().isExpired();
        // An expired token, or an error code marking login expiry, leads to AccountNavigator.loginWithSession instead of a
        // retry, passing the entity's old token.
        if (ResponseCodes.isLoginExpired(uploadEntity.getErrorCode()) || tokenIsInvalid) {
            AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), uploadEntity.getAccessToken());
        } else {
            // The entity takes the current token and UID and its error is cleared before the
            // retry; the holder's progress restarts at 0.
            uploadEntity.setAccessToken(Session.getActiveSession().getAccessToken().access_token);
            uploadEntity.setUserId(Session.tryToGetUsingUid());
            uploadEntity.setErrorCode(null);
            UploadManager.getInstance().retryUpload(uploadEntity.getUploadId(), getContext());
            holder.showProgress(0);
        }
    }

    @Override
    public void onUploadError(final IUploader uploader, final String errorInfo) {
        // Posted to the main thread because it updates a view holder; when no holder matches the
        // transfer id, nothing is shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadItemHolder holder = homePageAdapter.findHolderByUploadId(uploader.getTransferId());
                if (holder != null) {
                    final UploadEntity uploadEntity = uploader.getUploadEntity();
                    holder.showStatus(uploadEntity.getStatus(), errorInfo);
                }
            }
        });

    }

    @Override
    public void onUploadSuccess(final IUploader uploader, final UploadResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The holder's status views are hidden when it is found, but the item is replaced
                // in the adapter either way.
                UploadItemHolder holder = homePageAdapter.findHolderByUploadId(uploader.getTransferId());
                if (holder != null) {
                    holder.hideStatusLayouts();
                }
                // add the uploaded photo data to the uploaded-photo list
                homePageAdapter.replaceUploadedItem(uploader, result);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the three registrations made in onCreate.
        UploadManager.getInstance().removeListener(this);
        uploadListener.unregister(getContext());
        sessionReceiver.unRegister(getContext());
    }
}
