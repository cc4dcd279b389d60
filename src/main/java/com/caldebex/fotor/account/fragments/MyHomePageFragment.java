/*
 * Shows the signed-in user's own home page: a profile header with statistics and a list that puts
 * unfinished uploads ahead of the user's server photos. User info requests (setLoadingVisible into
 * onUserInfoLoaded) and paged photo requests (loadPage) both feed updatePhotoList. That method
 * rebuilds the adapter data from UploadManager's unfinished entities plus the fetched photos.
 * Upload listener callbacks are posted to handler before they touch view holders. Two broadcast
 * receivers, registered in onCreate and unregistered in onDestroy, react to contest upload events
 * and session changes. onPageLoaded switches the visible views between normal, error, empty and
 * loading states.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.account.presenter.AccountHomePresenter;
import com.caldebex.fotor.account.presenter.AccountHomeView;
import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.account.utils.AccountSessionHelper;
import com.caldebex.fotor.account.utils.NetworkUtils;
import com.caldebex.fotor.api.GuestApi;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.collection.CollectionActivity;
import com.caldebex.fotor.contest.ContestPhotoReceiver;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.upload.BatchEditUploadActivity;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.entity.UploadMarketPicEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.picturemarket.PicMarketJumpActivity;
import com.caldebex.fotor.picturemarket.UploadImagePickerActivity;
import com.caldebex.fotor.preference.StatisticsPreference;
import com.caldebex.fotor.settings.SettingActivity;
import com.caldebex.fotor.social.RelationshipActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.UserInfoApi;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.store.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyHomePageFragment extends BaseHomePageFragment
        implements UploadManager.UploadListener {


    private final String tag = MyHomePageFragment.class.getSimpleName();
    /**
     * Console logger tagged with the simple class name; used for the repeated-tap guard in
     * onPhotoClick and for tracing activity results.
     */
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Request code for the settings screen; when it comes back, onActivityResult reloads user info
     * without replacing the photo list.
     */
    private final int requestCodeSettings = 13;

    private ContestPhotoReceiver contestReceiver;
    /**
     * Set when the photo detail screen is started and cleared in onResume, so extra taps before
     * the fragment resumes do not start a second screen.
     */
    private boolean launching = false;
    /**
     * Stays true until a load from the session or a first page succeeds; while true, onPhotoClick
     * passes no pageable data to the detail screen.
     */
    private boolean firstLoad = true;
    private SessionChangedReceiver sessionReceiver;

    public MyHomePageFragment() {
        // Reacts to contest upload broadcasts by updating the header and the adapter; each
        // callback does nothing to the list while adapter is null.
        contestReceiver = new ContestPhotoReceiver() {
            @Override
            public void onProgressChanged(int index, int progress, long accountId) {
                // Tells the header an upload is still running; if the list is empty after the
                // progress update, the page switches to the no-photos state.
                if (headerPresenter != null) {
                    headerPresenter.onUploadStateChanged(false);
                }
                if (adapter != null) {
                    adapter.updateProgress(progress);
                    if (adapter.isEmpty()) {
                        onPageLoaded(2);
                    }
                }
            }

            @Override
            public void onPhotoUploaded(ContestPhotoData uploadedRespData) {
                if (adapter != null) {
                    adapter.addUploadedPhoto(uploadedRespData);
                }
            }

            @Override
            public void onBatchEditFinished(boolean scrollToTop) {
                if (adapter != null) {
                    if (scrollToTop) {
                        // With scrollToTop the list jumps to the first item and the app bar
                        // expands without animation, so newly queued uploads at the top are
                        // visible.
                        layoutManager.scrollToPosition(0);
                        appBarLayout.setExpanded(true, false);
                    }
                    List<IDetailPhotosData> list = adapter.getData();
                    // Local items are removed through the iterator, because removing from the list
                    // inside a for-each loop would throw ConcurrentModificationException; this
                    // edits the list that getData returned.
                    Iterator<IDetailPhotosData> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        IDetailPhotosData data = iterator.next();
                        if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Local.ordinal()) {
                            iterator.remove();
                        }
                    }

                    // Rebuilds the list with unfinished uploads first and the remaining server
                    // photos after them. For example, two pending uploads and three server photos
                    // give five items, with the uploads at positions 0 and 1.
                    List uploadingEntities = getUploadingEntities();
                    List unitedList = new ArrayList<>();
                    unitedList.addAll(uploadingEntities);
                    unitedList.addAll(list);

                    adapter.setData(unitedList);

                    if (unitedList.size() <= 0) {
                        onPageLoaded(2);
                    } else {
                        onPageLoaded(0);
                    }
                }
            }
        };
        // Session change state 0 shows the loading view and reloads user info with photos; state 4
        // reloads with photos without changing the page state.
        sessionReceiver = new SessionChangedReceiver() {

            @Override
            public void onSessionChanged(Session session, int changingState) {
                if (changingState == 0) {
                    onPageLoaded(3);
                    setLoadingVisible(true);
                } else if (changingState == 4) {
                    setLoadingVisible(true);
                }
            }
        };
    }

    /**
     * Marks each entity with source 2 and queues it, then broadcasts batch-edit-finished with
     * scroll-to-top so the contest receiver rebuilds the list with the new uploads first.
     */
    private void uploadAll(List<UploadEntity> uploadEntities) {
        for (UploadEntity item : uploadEntities) {
            item.setSource(2);
            UploadManager.getInstance().upload(getContext(), item);
        }
        ContestPhotoReceiver.notifyBatchEditFinished(getContext(), true);
    }

    /**
     * @param replace replace data to adapter if true. otherwise add it to adapter.
     */
    private void updatePhotoList(List<ContestPhotoData> photoList, boolean replace) {
        // Raw list because it mixes UploadEntity and ContestPhotoData items. Replace mode puts
        // current unfinished uploads before photoList; append mode adds photoList after whatever
        // the adapter already holds, uploads included.
        List uploadingPhotos = new ArrayList<>();
        if (replace) {
            uploadingPhotos.addAll(getUploadingEntities());
            uploadingPhotos.addAll(photoList);

            adapter.setData(uploadingPhotos);
        } else {
            uploadingPhotos.addAll(adapter.getData());
                uploadingPhotos.addAll(photoList);

            adapter.setData(uploadingPhotos);
        }

    }

    /**
     * Collects the entity of every uploader whose status is not COMPLETION; returns an empty list
     * when the manager has no uploaders or returns null.
     */
    private List<UploadEntity> getUploadingEntities() {
        List<UploadEntity> uploadingList = new ArrayList<>();
        List<IUploader> uploaderList = UploadManager.getInstance().getUploaders();
        if (uploaderList != null && uploaderList.size() > 0) {
            for (IUploader uploader : uploaderList) {
                UploadEntity entity = uploader.getUploadEntity();
                if (entity.getStatus() != UploadEntity.Status.COMPLETION) {
                    uploadingList.add(entity);
                }
            }
        }
        return uploadingList;
    }

    @Override
    AccountHomeView createHeaderPresenter(View rootView) {
        return new AccountHomePresenter(getActivity(), rootView);
    }

    // offset: 0 normal, 1 error, 2 no photos, 3 loading
    @Override
    void onPageLoaded(int offset) {
        // Returns early when the requested state is already shown; lastOffset records the last
        // state applied.
        if (lastOffset == offset) return;

        switch (offset) {
            case 0:
                uploadFloatButton.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                noPhotoView.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                uploadFloatButton.setVisibility(View.GONE);
                recyclerView.setVisibility(View.INVISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                noPhotoView.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                uploadFloatButton.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                mainContainer.setVisibility(View.VISIBLE);
                noPhotoView.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            // The loading state only shows the loading view and hides the refresh layout; every
            // other view keeps the visibility set by the previous state.
            case 3:
                loadingView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.INVISIBLE);
                break;
        }

        lastOffset = offset;
    }

    @Override
    void onStatisticsLoaded(UserStatistics statistics) {
        // Caches statistics per user id so onCreateView can fill the header before any request
        // finishes.
        StatisticsPreference.saveStatistics(getContext(), Session.tryToGetUsingUid(), statistics);
    }

    @Override
    public void onUploadCompleted(UploadEntity entity) {
        // For an entity that did not complete, its uploader is removed and a batch-edit-finished
        // broadcast without scrolling rebuilds the list, so the entry drops out of the pending
        // uploads.
        if (entity.getStatus() != UploadEntity.Status.COMPLETION) {
            UploadManager.getInstance().remove(entity.getUploadId());
            ContestPhotoReceiver.notifyBatchEditFinished(getContext(), false);
        }
    }

    @Override
    public void onUploadProgress(UploadItemHolder holder, UploadEntity entity) {
        // Acts as a retry for one upload. With no session it asks for login. With an expired
        // token, or an error code meaning login expired, it hands over to token-invalid handling.
        // Otherwise it gives the entity the current token and user id, clears the error, retries
        // and resets the holder bar to 0.
        if (Session.getActiveSession() == null) {
            AccountSessionHelper.requestLogin(getActivity(), false);
        } else {
            boolean flag = Session.getActiveSession().getAccessToken().isExpired();
            if (ResponseCodes.isLoginExpired(entity.getErrorCode()) || flag) {
                AccountSessionHelper.handleTokenInvalid(getActivity(), Session.getActiveSession(), entity.getAccessToken());
            } else {
                entity.setAccessToken(Session.getActiveSession().getAccessToken().access_token);
                entity.setUserId(Session.tryToGetUsingUid());
                entity.setErrorCode(null);
                UploadManager.getInstance().retry(entity.getUploadId(), getContext());
                holder.setProgress(0);
            }
        }
    }

    @Override
    public void onUploadProgressChanged(final IUploader uploader, final int progress) {
        // Progress is applied inside a runnable posted to handler. The holder lookup by transfer
        // id returns null when no holder is bound, and then the update is skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadItemHolder holder = adapter.findUploadHolder(uploader.getTransferId());
                if (holder != null) {
                    holder.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void onUploadFinished(final IUploader uploader, final UploadResult response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Passing true tells the header that an upload has finished.
                if (headerPresenter != null) {
                    headerPresenter.onUploadStateChanged(true);
                }
                UploadItemHolder holder = adapter.findUploadHolder(uploader.getTransferId());
                if (holder != null) {
                    holder.showCompleted();
                }

                // The adapter gets the result even when no holder is bound, so the item's data is
                // updated whether or not its row is on screen.
                adapter.updateUploadResult(uploader, response);
            }
        });
    }

    @Override
    public void onUploadFailed(final IUploader uploader, final String errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UploadItemHolder holder = adapter.findUploadHolder(uploader.getTransferId());
                if (holder != null) {
                    holder.showFailed(uploader.getUploadEntity().getStatus(), errorCode);
                }
            }
        });
    }

    @Override
    public void onPhotoClick(ContestPhotoData data) {
        // Ignores taps while a detail screen launch is pending; see launching.
        if (launching) {
            logger.error("onPhotoClick isLaunching");
            return;
        }
        // Only server photos are passed to the detail screen, so pending uploads are never paged
        // through. If there are none, the tap does nothing.
        List<IDetailPhotosData> photoList = adapter.getData();
        ArrayList<ContestPhotoData> list = new ArrayList<>();
        for (IDetailPhotosData _data: photoList) {
            if (_data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                list.add((ContestPhotoData) _data);
            }
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        launching = true;

        // Before the first successful load, no pageable data is passed, so the detail screen gets
        // only the list built here.
        if (firstLoad) {
            ConPhotoDetailActivity.start(getActivity(), list, data.id,
                    257, 1, 0,
                    null, null);
        } else {
            ConPhotoDetailActivity.start(getActivity(), list, data.id,
                    257, 1, 0,
                    null, pageableData);
        }
        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("personal_tapped_account", "preview_my_photo");
        Analytics.logEvent(getContext(), "personal_tapped_account", eventParams);
    }

    @Override
    void onUserInfoLoaded(UserInfo data, boolean fromSession, boolean loadingPhotos) {
        // A null response body leaves the page unchanged.
        if (data == null) return;

        onPageLoaded(0);

        // Fresh info from the network is stored in the active session and persisted, so loadData
        // can show it from the session next time.
        if (fromSession && Session.getActiveSession() != null) {
            Session activeSession = Session.getActiveSession();
            activeSession.setUserInfo(getContext(), data);
            Session.setActiveSession(getContext(), activeSession);
        }

        // Page numbers arrive as strings. A value that does not parse, such as an empty string,
        // throws NumberFormatException, which is caught; pageableData then keeps whatever was set
        // before the failing call.
        if (pageableData != null && data.getPhotos() != null) {
            try {
                pageableData.setCurrentPage(Integer.parseInt(data.getPhotos().getCurrentPage()));
                pageableData.setTotalPage(Integer.parseInt(data.getPhotos().getTotalPage()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        headerPresenter.setUserInfo(data, fromSession);
        if (loadingPhotos) {
            @SuppressWarnings("ConstantConditions")
            UserInfo.Photos photosData = data.getPhotos();
            List<ContestPhotoData> photoList = null;
            if (photosData != null) {
                photoList = photosData.getData();
            }
            // With no photos the list is still replaced, which keeps pending uploads. The page
            // therefore shows the empty state only when there are no uploads either.
            boolean noData = photoList == null || photoList.size() == 0;
            if (noData) {
                updatePhotoList(new ArrayList<ContestPhotoData>(), true);
                if (adapter.isEmpty()) {
                    onPageLoaded(2);
                } else {
                    onPageLoaded(0);
                }
            } else {
                updatePhotoList(photoList, true);
                onPageLoaded(0);
                if (fromSession) {
                    firstLoad = false;
                }
                // String comparison of the page counters: "3" and "3" mark the end of loading
                // more, while "1" and "3" let the list request the next page.
                if (TextUtils.equals(photosData.getTotalPage(), photosData.getCurrentPage())) {
                    adapter.setLoadMoreEnd();
                } else {
                    adapter.setLoadMoreComplete();
                }
            }
        }
    }

    @Override
    void setHeaderVisible(boolean show) {
        // Opens the relationship screen with mode 0 when show is true and 1 otherwise; nothing in
        // the header itself changes.
        Intent intent = RelationshipActivity.createIntent(getContext(),
                show ? 0 : 1,
                null);
        startActivity(intent);
    }

    @Override
    public void onDataChanged() {
        // Opens the picture market entry screen and logs whether audit info was submitted, as "1"
        // or "0".
        startActivity(PicMarketJumpActivity.createIntent(
                getContext(), true, false));
        boolean hasContact = Session.tryToGetAuditInfoIsSubmit();

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("has_contact",
                hasContact ? "1": "0");
        Analytics.logEvent(getContext(), "user_home_market_button_click",
                eventParams);
    }

    @Override
    void loadPage(final int page) {
        // The request cursor is the id of the last photo in the adapter, or "0" when there is
        // none. Page 1 always uses "0" so the server starts from the beginning.
        ContestPhotoData lastData = null;
        if (adapter.hasData()) {
            lastData = adapter.getLastPhoto();
        }
        String photoId = lastData != null ? String.valueOf(lastData.id) : String.valueOf(0);
        if (page == 1) {
            photoId = String.valueOf(0);
        }
        // When offline, no request is sent and no callback runs.
        if (NetworkUtils.isNetworkUnavailable(getActivity())) {
            return;
        }
        final String accessToken = Session.getActiveSession().getAccessToken().access_token;
        GuestApi.getMyPhotos(getContext(), page, accessToken, photoId, new ApiCallbacks.ApiCallback<PhotoListResp>() {
            @Override
            public void onSuccessed(PhotoListResp resp) {
                // Responses that arrive after the fragment is no longer active are dropped before
                // they touch views.
                if (!isActive) {
                    return;
                }
                onRefreshing();

                pageableData.setTotalPage(resp.data.totalPage);
                // Page 1 (or 0) replaces the list and resets the scroll listener. It also writes
                // the page and its photos into the session user info, which loadData shows at once
                // on the next start.
                if (resp.data.currentPage <= 1) {
                    pageableData.setCurrentPage(resp.data.currentPage);
                    scrollListener.reset();
                    updatePhotoList(resp.data.data, true);

                    firstLoad = false;
                    AccountJsonObjects.UserMyPhotosData photosData = resp.data;
                    Session activeSession = Session.getActiveSession();
                    if (activeSession != null) {
                        activeSession.getUserInfo().getPhotos().setCurrentPage(String.valueOf(photosData.currentPage));
                        activeSession.getUserInfo().getPhotos().setTotalPage(String.valueOf(photosData.totalPage));
                        activeSession.getUserInfo().getPhotos().setData(photosData.data);
                        Session.setActiveSession(getContext(), activeSession);
                    }
                } else if (resp.data.currentPage > pageableData.getCurrentPage()) {
                    pageableData.setCurrentPage(resp.data.currentPage);
                    updatePhotoList(resp.data.data, false);
                }
                boolean noData = adapter.getDataSize() <= 0;
                if (noData) {
                    onPageLoaded(2);
                } else {
                    onPageLoaded(0);
                }

                // The load-more footer ends when the current page equals the total page count and
                // otherwise stays ready for the next request.
                if (!noData) {
                    if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
                        adapter.setLoadMoreEnd();
                    } else {
                        adapter.setLoadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                if (!isActive) {
                    return;
                }
                onRefreshing();
                // If nothing is shown yet, the error page appears. Otherwise the list stays, the
                // footer shows a load-more failure and an expired login is handed to token-invalid
                // handling.
                if (adapter != null && adapter.isEmpty()) {
                    onPageLoaded(1);
                } else {
                    onPageLoaded(0);
                    adapter.setLoadMoreFailed();
                    if (ResponseCodes.isLoginExpired(message)) {
                        Session session = Session.getActiveSession();
                        AccountSessionHelper.handleTokenInvalid(getActivity(), session, accessToken);
                    }
                }
            }
        });

        // 第一次加载需要获取统计数据
        if (page == 1) {
            loadStatistics(Session.getActiveSession().getUID());
        }
    }

    @Override
    void setLoadingVisible(boolean loadPhotos) {
        // Fetches the user's info, and loadPhotos decides whether the photos in the response
        // replace the list. When offline it returns before the statistics request too.
        if (NetworkUtils.isNetworkUnavailable(getActivity())) {
            return;
        }
        final String accessToken = Session.tryToGetAccessToken();
        UserInfoApi.getUserInfo(getContext(), accessToken, new UserInfoApi.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoResp resp) {
                if (isActive) {
                    onRefreshing();
                    onUserInfoLoaded(resp.data, true, loadPhotos);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isActive) {
                    onRefreshing();
                    if (ResponseCodes.isLoginExpired(message)) {
                        Session session = Session.getActiveSession();
                        AccountSessionHelper.handleTokenInvalid(getActivity(), session, accessToken);
                    } else {
                        // On a non-login failure, the error page appears only if the list is
                        // empty, so cached content stays visible.
                        if (adapter.isEmpty()) {
                            onPageLoaded(1);
                        }
                    }
                }
            }
        });

        // Statistics are requested at the same time as the user info request, not after it.
        loadStatistics(Session.getActiveSession().getUID());

    }


    @Override
    public void onEmptyState() {
        // Opens settings for a result so that returning reloads the profile; see
        // requestCodeSettings.
        startActivityForResult(new Intent(getContext(), SettingActivity.class),
                requestCodeSettings);

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("Setting_count", "avatar");
        Analytics.logEvent(getContext(), "personal_tapped_account", eventParams);
    }

    /**
     * Returns false while the list view does not exist, and true after jumping to the top and
     * expanding the app bar.
     */
    public boolean scrollToTop(boolean shouldClearAllCoalescer) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            appBarLayout.setExpanded(true, false);
            return true;
        }
        return false;
    }

    @Override
    void loadData() {
        // With user info in the session, the cached info and photos appear at once with one total
        // page and are then refreshed from the network. Without it, the loading state is shown
        // until the request returns.
        if (isCurrentUser()) {
            pageableData.setTotalPage(1);
            onUserInfoLoaded(getUserInfo2(), false, true);
            setLoadingVisible(true);
        } else {
            onPageLoaded(3);
            setLoadingVisible(true);
        }
    }

    @Override
    UserInfo getUserInfo2() {
        // The session's cached user info, or null when it has none.
        return Session.hasUserInfo() ? Session.getActiveSession().getUserInfo() : null;
    }

    @Override
    boolean isCurrentUser() {
        return Session.hasUserInfo();
    }

    public void shareProfile() {
        // Shares only when profile data is present, passing the profile id, home page and share
        // type 2.
        UserInfo userInfo = headerPresenter.getUserInfo();
        if (userInfo != null && userInfo.getProfile() != null) {
            ShareActivity.start(getActivity(),
                    userInfo.getProfile().getId(),
                    userInfo.getProfile().getHomePage(),
                    2);

            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("fotor_share_event_click", "personalpage");
            Analytics.logEvent(getContext(), "fotor_share_event_click", eventParams);
        }
    }

    @Override
    public void openCollection() {
        startActivity(new Intent(getContext(), CollectionActivity.class));
    }

    public void openUploadPicker() {
        // Opens the image picker for uploading and logs that it was started from the user home.
        UploadImagePickerActivity.start(
                getActivity(),
                true, false, false, null,
                1,
                0);

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("from", "user_home");
        Analytics.logEvent(getContext(), "upload_photo_button_click", eventParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1200 with Activity.RESULT_OK (-1), each picked entity is wrapped as a
        // market picture entity. The wrapped entities are queued for upload and the batch edit
        // screen is opened with them.
        if(requestCode == 1200 && resultCode == -1) {
            List<UploadEntity> uploadEntities = data.getParcelableArrayListExtra("upload_result_data");
            if(uploadEntities!=null && uploadEntities.size()>0) {
                ArrayList<UploadEntity> uploadEntities1 = new ArrayList<>();
                for (UploadEntity ee : uploadEntities) {
                    UploadEntity e1 = new UploadMarketPicEntity(ee);
                    uploadEntities1.add(e1);
                }
                uploadAll(uploadEntities1);
                BatchEditUploadActivity.start(getActivity(), uploadEntities1, 1, 0);
            }
        }

        // Back from settings, the profile is reloaded without replacing the photo list.
        if (requestCodeSettings == requestCode) {
            setLoadingVisible(false);
        }

        logger.info("onActivityResult:" + requestCode + ",resultCode:" + resultCode);
    }

    @Override
    public void onClick(View v) {
        // Both upload buttons open the picker; the exception refresh button shows loading and
        // reloads user info with photos.
        switch (v.getId()) {
            case com.caldebex.photoeffectstudio.R.id.no_photo_upload:
            case com.caldebex.photoeffectstudio.R.id.upload_float_btn:
                openUploadPicker();
                break;
            case R.id.exception_refresh_btn:
                onPageLoaded(3);
                setLoadingVisible(true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listener and receivers are registered here and released in onDestroy, so callbacks can
        // arrive whenever the fragment exists, even while its views are gone.
        UploadManager.getInstance().addUploadListener(this);

        contestReceiver.register(getContext());
        sessionReceiver.register(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Cached statistics for the current user fill the header before the network request
        // finishes.
        UserStatistics statistics = StatisticsPreference.getStatistics(getContext(), Session.tryToGetUsingUid());
        headerPresenter.setStatistics(statistics);
        noPhotoLayout.setVisibility(View.GONE);
        uploadFloatButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().removeUploadListener(this);
        contestReceiver.unregister(getContext());
        sessionReceiver.unregister(getContext());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the page counters to 0 and the scroll listener. It then reloads
        // through the user info request, whose photos replace the list.
        pageableData.setCurrentPage(0);
        pageableData.setTotalPage(0);
        scrollListener.reset();
        setLoadingVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is visible again, so photo taps may start the detail screen once more.
        launching = false;
    }
}
