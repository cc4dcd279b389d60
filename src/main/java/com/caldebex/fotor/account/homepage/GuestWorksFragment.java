/*
 * Shows one user's photos as a paged list on that user's homepage. newInstance stores the user id
 * in the arguments, onCreate reads it back into userId, and onActivityCreated asks the presenter
 * to load that user's info. onUserInfoLoaded fills page one from the photos embedded in the info,
 * along with its page counters. After that, loadNextPage fetches each further page, through
 * loadMorePhotos when the profile role is 1 and through loadPhotoPage otherwise. Tapping a photo
 * opens the detail screen with only the server-type items in the list.
 */
package com.caldebex.fotor.account.homepage;

import android.os.Bundle;
import android.text.TextUtils;

import com.caldebex.fotor.account.utils.AccountJsonObjects;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

public class GuestWorksFragment extends BaseHomePageFragment2 {
    /**
     * Set in onUserInfoLoaded. Until then it is null, so isCreator returns false and paging goes
     * through loadPhotoPage.
     */
    private UserInfo userInfo;
    private String userId;

    /**
     * The argument is stored under "user_id", the key onCreate reads, so a fragment built any
     * other way has no userId.
     */
    static GuestWorksFragment newInstance(String list_type) {
        Bundle args = new Bundle();
        args.putString("user_id", list_type);
        GuestWorksFragment fragment = new GuestWorksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests one page of userId's photos, using the current access token and the id of the last
     * server photo in the adapter as the start point. The response either replaces or extends the
     * adapter, and it updates the paging counters the next loadNextPage call relies on.
     */
    private void loadPhotoPage(int page) {
        ContestPhotoData photoData = homePageAdapter.getLastServerPhoto();
        // With no item from getLastServerPhoto() the request goes out with a null start id.
        final String startId = photoData != null ? String.valueOf(photoData.id) : null;

        final String accessToken = Session.tryToGetAccessToken();
        FotorApi.fetchPhotosPage20(getContext(), startId, userId, page, accessToken, new ApiRequests.ResponseCallback<PhotoListResp>() {
            @Override
            public void onSuccessed(PhotoListResp response) {
                // When active is false the response is dropped, so the adapter and panels are left
                // untouched.
                if (!active) return;
                AccountJsonObjects.UserMyPhotosData data = response.getData();

                pageableData.setTotalPage(data.totalPage);

                // Page 1 or lower goes through setPhotos and resets the scroll listener. A later page is
                // passed to addPhotos only if it is newer than the page held, so a repeated or late
                // response adds nothing.
                if (data.currentPage <= 1) {
                    homePageAdapter.setPhotos(data.data);
                    endlessScrollListener.resetState();
                } else if (data.currentPage > pageableData.getCurrentPage()) {
                    homePageAdapter.addPhotos(data.data);
                }
                pageableData.setTotalPage(data.totalPage);
                pageableData.setCurrentPage(data.currentPage);
                // An empty adapter after merging gives panel state 2, the same state the failure
                // path uses for an empty list.
                if (homePageAdapter.getDataCount() <= 0) {
                    loadingStatusPanel.setState(2);
                } else {
                    loadingStatusPanel.setState(1);
                }
                // For example, current 3 of total 3 sets no-more-data, while current 2 of 3 keeps
                // the loading footer so scrolling can request page 3.
                if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
                    homePageAdapter.setNoMoreData();
                } else {
                    homePageAdapter.setLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!active) return;
                // An expired login passes the token used for this request on to loginWithSession.
                // The panel state is left unchanged.
                if (ResponseCodes.isLoginExpired(msg)) {
                    AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), accessToken);
                } else {
                    // On any other failure, a non-empty list stays on screen. The footer switches
                    // to manual load and the scroll listener is reset so a later scroll can try
                    // again.
                    if (homePageAdapter.isEmpty()) {
                        loadingStatusPanel.setState(2);
                    } else {
                        loadingStatusPanel.setState(1);
                        homePageAdapter.setManualLoad();
                        endlessScrollListener.reset();
                    }
                }
            }
        });
    }

    /**
     * True only when the user info, its profile and role 1 are all present. A missing info or
     * profile counts as not a creator.
     */
    private boolean isCreator() {
        return userInfo != null && userInfo.getProfile() != null && userInfo.getProfile().getRole() == 1;
    }

    @Override
    public void onUserInfoLoaded(UserInfo data, boolean fromCache) {
        // Stored first so later isCreator checks, in loadNextPage and onPhotoSelected, see this
        // user.
        this.userInfo = data;
        endlessScrollListener.resetState();

        UserInfo.Photos userPhotos = data.getPhotos();
        List<ContestPhotoData> photos = userPhotos != null ? userPhotos.getData() : null;

        if (photos != null && photos.size() != 0) {  //显示图片信息
            loadingStatusPanel.setState(1);
            // The page counters arrive as strings. parseInt throws NumberFormatException if one is
            // not numeric, and the end check below compares the raw strings, so "3" against "3"
            // sets no-more-data.
            pageableData.setTotalPage(Integer.parseInt(userPhotos.getTotalPage()));
            pageableData.setCurrentPage(Integer.parseInt(userPhotos.getCurrentPage()));
            homePageAdapter.setPhotos(photos);

            if (TextUtils.equals(userPhotos.getCurrentPage(), userPhotos.getTotalPage())) {
                homePageAdapter.setNoMoreData();
            } else {
                homePageAdapter.setLoading();
            }
        } else {
            // With no embedded photos the adapter gets an empty list and panel state 2. The paging
            // counters are left unchanged.
            loadingStatusPanel.setState(2);
            homePageAdapter.setPhotos(new ArrayList<ContestPhotoData>());
        }
    }

    @Override
    public void onPhotoSelected(ContestPhotoData photoData) {
        if (launching) {
            LOGGER.error("onPhotoClick isLaunching");
            return;
        }

        // Item types are compared by ordinal, and only Server items are cast and handed to the
        // detail screen.
        List<IDetailPhotosData> data = homePageAdapter.getPhotos();

        ArrayList<ContestPhotoData> photos = new ArrayList<>();

        for (IDetailPhotosData entity : data) {
            if (entity.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                photos.add((ContestPhotoData) entity);
            }
        }

        // launching is set before the launch so repeated taps return early above. With no server
        // photos nothing opens and launching stays false.
        if (photos.size() > 0) {
            launching = true;
            // The two launches differ only in the fifth argument, 20 for a creator and 2
            // otherwise. Both use request code 257 and pass the shared pageableData.
            if (isCreator()) {
                ConPhotoDetailActivity.launchForResult(getActivity(), photos, photoData.id, 257, 20, 0, userId, pageableData);
            } else {
                ConPhotoDetailActivity.launchForResult(getActivity(), photos, photoData.id, 257, 2, 0, userId, pageableData);
            }
        }
    }

    @Override
    String getEmptyHint() {
        return getString(R.string.personal_homepage_no_photo);
    }

    @Override
    void loadNextPage() {
        // For example, current page 2 of total 5 requests page 3. Current 5 of 5 gives 6, which is
        // past the total, so the footer shows no more data and no request is made.
        int nextPage = pageableData.getCurrentPage() + 1;
        if (nextPage <= pageableData.getTotalPage()) {
            homePageAdapter.setLoading();
            if (isCreator()) {
                loadMorePhotos(nextPage, userId);
            } else {
                loadPhotoPage(nextPage);
            }
        } else {
            homePageAdapter.setNoMoreData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no presenter, no user info is requested and the list stays as it is.
        if (presenter != null) {
            presenter.loadGuestUserInfo(getContext(), userId, Session.tryToGetAccessToken());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. It is non-null when the fragment comes from
        // newInstance.
        userId = getArguments().getString("user_id");
    }
}
