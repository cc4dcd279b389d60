/*
 * Shows another user's profile page. It loads that user's profile from GuestApi, then their
 * photos, which arrive either embedded in the profile or page by page. Each result is routed
 * through onPageLoaded, which switches between the photo list, an error layout and an empty
 * layout. Follow changes, login prompts, sharing, collections and the relationship lists are
 * started from here. The host activity is told through OnGuestExitListener when the page should
 * close: the user was not found, the loading dialog was cancelled, or the logged-in user turns out
 * to be this same user. The uid, nickname and header URL come from the fragment arguments in
 * onCreate; the nickname and header URL are replaced once a profile arrives.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.account.presenter.AccountHomeView;
import com.caldebex.fotor.account.presenter.GuestHomePagePresenter;
import com.caldebex.fotor.account.model.GuestUserInfo;
import com.caldebex.fotor.account.utils.AccountSessionHelper;
import com.caldebex.fotor.account.utils.LoginAlertHelper;
import com.caldebex.fotor.api.GuestApi;
import com.caldebex.fotor.api.pojo.GuestUserInfoResp;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.Analytics;
import com.caldebex.fotor.collection.GuestCollectionActivity;
import com.caldebex.fotor.contest.ProgressDialog;
import com.caldebex.fotor.contest.follows.FollowListener;
import com.caldebex.fotor.contest.follows.FollowManager;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.FollowHelper;
import com.caldebex.fotor.post.FollowButton;
import com.caldebex.fotor.social.RelationshipActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.api.ApiErrorHelper;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestHomePageFragment extends BaseHomePageFragment implements FollowListener {
    /**
     * Simple class name, used as the logger tag.
     */
    private final String tag = GuestHomePageFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    private ProgressDialog progressDialog;
    private OnGuestExitListener exitListener;

    /**
     * Id of the user being visited. It is read from the "uid" argument and sent with every
     * request, launch and follow change.
     */
    private String userId;          //访问用户的id
    private String nickname;        //访问用户的昵称
    private String headerUrl;       //头像

    /**
     * Set when the photo detail screen is launched and cleared in onResume. Taps in between are
     * ignored, so quick repeated taps cannot open several detail screens.
     */
    private boolean isLaunching = false;        //防止连续点击导致ConPhotoDetailActivity转化

    @Override
    AccountHomeView createHeaderPresenter(View view) {
        // Builds the header with the userId read from the arguments in onCreate.
        return new GuestHomePagePresenter(getActivity(), view, userId);
    }

    /**
     * 显示用户不存在提示的对话框
     */
    private void showUserNotExistDialog() {
        try {
            // This local tag shadows the logger tag field. It is used only to look up an existing
            // dialog, so repeated failures show at most one dialog.
            final String tag = GuestHomePageActivity.class.getSimpleName() + "_UserNotExist_Dlg";
            FragmentManager fragmentManager = getChildFragmentManager();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                final FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();

                // The dialog cannot be cancelled, so the only way out is OK. OK dismisses it and
                // asks the host to close the guest page.
                alertDialog.setCancelable(false);

                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", getString(R.string.accounts_guest_home_user_not_exist));
                bundle.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
                alertDialog.setArguments(bundle);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        alertDialog.dismiss();
                        if (exitListener != null) {
                            exitListener.onGuestExit();
                        }
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                    }
                });
                alertDialog.show(fragmentManager, tag, true);
            }
        } catch (Exception eg) {
            eg.printStackTrace();
        }
    }

    @Override
    void onPageLoaded(int page) {
        // The argument is a view-state code, not a page number: 0 shows the photo list, 1 the
        // error layout, 2 the empty layout. lastOffset holds the last applied code, so the same
        // state is never applied twice in a row.
        if (lastOffset != page) {
            switch (page) {
                case 0:
                    recyclerView.setVisibility(View.VISIBLE);
                    mainContainer.setVisibility(View.GONE);
                    noPhotoLayout.setVisibility(View.GONE);
                    exceptionLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    // The list is INVISIBLE rather than GONE, so it keeps its layout space while
                    // an overlay is shown.
                    recyclerView.setVisibility(View.INVISIBLE);
                    mainContainer.setVisibility(View.VISIBLE);
                    noPhotoLayout.setVisibility(View.GONE);
                    exceptionLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    recyclerView.setVisibility(View.INVISIBLE);
                    mainContainer.setVisibility(View.VISIBLE);
                    noPhotoLayout.setVisibility(View.VISIBLE);
                    exceptionLayout.setVisibility(View.GONE);
                    noPhotoLabel.setText(com.caldebex.fotorsdk.collage.R.string.fotor_collage_image_picker_no_photos);
                    break;
            }
            lastOffset = page;
        }
    }

    @Override
    void onStatisticsLoaded(UserStatistics stats) {

    }

    @Override
    void loadPage(final int page) {
        // For later pages, the id of the last loaded item is sent as the cursor. For example, if
        // the last item has id 812, then sinceId is "812".
        String sinceId = null;
        if (adapter.hasData()) {
            sinceId = "" + adapter.getLastItem().id;
        }

        // Page 1 is a full reload. It also refreshes the statistics and resets the cursor to "0",
        // overriding any id taken from the current data.
        if (page == 1) {
            loadStatistics(userId);
            sinceId = "0";
        }
        // Without an open session, the request goes out with a null token.
        final String accessToken = Session.isSessionOpend() ? Session.getActiveSession().getAccessToken().access_token : null;
        GuestApi.requestPhotos(getContext(), sinceId, userId, page,
                accessToken, new ApiCallbacks.ApiCallback() {

                    public void onPhotoListLoaded(PhotoListResp response) {
                        // Responses that arrive after the fragment is no longer active are
                        // dropped.
                        if (isActive) {
                            finishLoading();
                            pageableData.setTotalPage(response.getData().totalPage);
                            // A first-page response replaces the list and resets the scroll
                            // listener's paging.
                            if (response.getData().currentPage <= 1) {
                                pageableData.setCurrentPage(response.getData().currentPage);
                                scrollListener.reset();
                                adapter.setData(response.getData().data);
                            } else {
                                // A later page is appended only if it is newer than the stored
                                // current page. For example, with page 3 stored, a repeated page 3
                                // is ignored and page 4 is added. This keeps duplicate or late
                                // responses out of the list.
                                if (response.getData().currentPage > pageableData.getCurrentPage()) {
                                    pageableData.setCurrentPage(response.getData().currentPage);
                                    adapter.addData(response.getData().data);
                                }
                            }

                            // The empty state is decided by the adapter's total count after the
                            // merge, not by the size of this response.
                            boolean bNoPhoto = adapter.getDataCount() <= 0;
                            if (bNoPhoto) {
                                onPageLoaded(2);
                            } else {
                                onPageLoaded(0);
                            }
                            if (!bNoPhoto) {
                                // When the current page equals the total, the footer shows "no
                                // more"; otherwise it offers loading more.
                                if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
                                    adapter.showNoMore();
                                } else {
                                    adapter.showLoadMore();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errCode) {
                        if (isActive) {
                            finishLoading();
                            // With nothing on screen, only the error layout is shown. With photos
                            // already listed, they stay visible, the footer shows the failure, and
                            // paging is reset so scrolling can retry.
                            if (adapter != null && adapter.isEmpty()) {
                                onPageLoaded(1);
                            } else {
                                onPageLoaded(0);
                                scrollListener.reset();
                                adapter.showLoadFailed();

                                // An expired token or a missing user is acted on only in the
                                // non-empty branch above.
                                if (ApiErrorHelper.isTokenExpired(errCode)) {
                                    Session activeSession = Session.getActiveSession();
                                    AccountSessionHelper.handleTokenExpired(getActivity(), activeSession, accessToken);
                                } else if (ApiErrorHelper.isUserNotExist(errCode)) {
                                    showUserNotExistDialog();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccessed(Object obj) {
                        // The generic success callback casts the result to PhotoListResp and
                        // passes it to the handler above.
                        onPhotoListLoaded((PhotoListResp) obj);
                    }
                });
    }

    @Override
    void setLoadingVisible(final boolean needCache) {
        String accessToken = Session.tryToGetAccessToken();
        GuestApi.requestUserInfo(getContext(), userId, accessToken, new ApiCallbacks.ApiCallback() {

            public void onUserInfoResponse(GuestUserInfoResp response) {
                if (isActive) {
                    logger.info("fetch user info request success");
                    finishLoading();
                    onUserInfoLoaded(response.getData(), true, needCache);
                }
            }

            @Override
            public void onFailure(String errCode) {
                if (isActive) {
                    logger.error("request user info  failure  errorCode:" + errCode);
                    finishLoading();
                    // A missing user shows the exit dialog whether or not photos are listed.
                    if (ApiErrorHelper.isUserNotExist(errCode)) {
                        showUserNotExistDialog();
                    } else {
                        // The error message and error layout appear only when there is no data to
                        // keep showing.
                        if (adapter.isEmpty()) {
                            LoginAlertHelper.showError(getContext(), errCode);
                            onPageLoaded(1);
                        } else {
                            onPageLoaded(0);
                        }
                    }
                }
            }

            @Override
            public void onSuccessed(Object obj) {
                onUserInfoResponse((GuestUserInfoResp) obj);
            }
        });
        loadStatistics(userId);
    }

    @Override
    void onUserInfoLoaded(UserInfo userInfo, boolean isUpdateProfileInfo, boolean bUpdateMyPhotos) {
        logger.info("loadUserInfo:userInfo = [" + userInfo + "], needCache = [" + isUpdateProfileInfo + "], bUpdateMyPhotos = [" + bUpdateMyPhotos + "]");
        if (userInfo != null) {
            // The nickname and header URL are cached from the profile, replacing the values from
            // the arguments. getUserInfo2 and setHeaderVisible read these cached values later.
            nickname = userInfo.getProfile().getNickname();
            headerUrl = userInfo.getProfile().getHeaderUrl();
            headerPresenter.setUserInfo(userInfo, true);
            // The embedded photo list is used only when requested. A null Photos block or an empty
            // list both lead to an empty adapter and view state 2.
            if (bUpdateMyPhotos) {
                List<ContestPhotoData> photos = null;
                UserInfo.Photos photos2 = userInfo.getPhotos();
                if (photos2 != null) {
                    photos = photos2.getData();
                }
                boolean bNoPhotos = photos == null || photos.size() == 0;
                if (bNoPhotos) {
                    adapter.setData(new ArrayList<ContestPhotoData>());
                    onPageLoaded(2);
                } else {
                    // Page numbers arrive as strings and are parsed here. Non-numeric text throws
                    // NumberFormatException.
                    pageableData.setTotalPage(Integer.parseInt(photos2.getTotalPage()));
                    pageableData.setCurrentPage(Integer.parseInt(photos2.getCurrentPage()));
                    adapter.setData(photos);
                    onPageLoaded(0);
                    // The footer state compares the raw strings, so "2" and "2" means no more
                    // pages.
                    if (TextUtils.equals(photos2.getCurrentPage(), photos2.getTotalPage())) {
                        adapter.showNoMore();
                    } else {
                        adapter.showLoadMore();
                    }
                }
            }
        } else {
            logger.error("loadUserInfo error:userinfo is null");
        }
    }

    @Override
    public void onPhotoClick(ContestPhotoData data) {
        if (isLaunching) {
            logger.error("onPhotoClick isLaunching");
        } else {
            // Only photos whose data type is Server are passed to the detail screen. If none are
            // Server photos, the tap does nothing and isLaunching stays clear.
            final List<IDetailPhotosData> currentPhotos = adapter.getPhotos();
            ArrayList serverPhotos = new ArrayList();
            for (IDetailPhotosData currentPhoto : currentPhotos) {
                if (currentPhoto.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                    serverPhotos.add((ContestPhotoData) currentPhoto);
                }
            }
            if (serverPhotos != null && serverPhotos.size() > 0) {
                isLaunching = true;
                // 257 is the request code that onActivityResult checks, so coming back from the
                // detail screen reloads the profile.
                ConPhotoDetailActivity.launch(getActivity(), serverPhotos, data.id, 257, 2, 0, userId, pageableData);
                Map<String, String> chooseMap = new HashMap<>();
                chooseMap.put("personal_tapped_account", "preview_guest_photo");
                Analytics.logEvent(getContext(), "personal_tapped_account", chooseMap);
            }
        }
    }

    @Override
    void setHeaderVisible(boolean isFollowing) {
        Bundle extra = new Bundle();
        extra.putString("extra_uid", userId);
        extra.putString("extra_username", nickname);
        startActivity(RelationshipActivity.createIntent(getContext(), isFollowing ? 3 : 2, extra));
    }

    @Override
    UserInfo getUserInfo2() {
        // Returns a GuestUserInfo built from the cached nickname and header URL only when both are
        // non-empty; otherwise it returns null.
        UserInfo userInfo = null;
        if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(headerUrl)) {
            userInfo = new GuestUserInfo(nickname, headerUrl);
        }
        return userInfo;
    }

    @Override
    boolean isCurrentUser() {
        // Uses the same test as getUserInfo2: true only when both the cached nickname and the
        // header URL are non-empty.
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(headerUrl);
    }

    @Override
    void onRefreshing() {
        progressDialog.dismiss();
    }

    @Override
    public void setupRecyclerView() {
        if (headerPresenter != null) {
            headerPresenter.refresh();
        }
    }

    @Override
    public void onPostChanged(final boolean isAdd, final FollowButton button) {
        logger.info("onFollowClick: isFollow = [" + isAdd + "]");
        if (isAdd) {
            if (Session.getActiveSession() == null) {
                logger.error("onFollowClick:token is null");
                button.restoreState();
                LoginAlertHelper.showLoginAlert(getContext(), getChildFragmentManager(), getString(com.caldebex.fotorsdk.store.R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        AccountSessionHelper.login(getActivity(), false);
                        // Logs a different analytics event depending on whether an email was saved
                        // from an earlier login.
                        if (TextUtils.isEmpty(AccountSessionHelper.getSavedEmail())) {
                            Map<String, String> chooseMap = new HashMap<>();
                            chooseMap.put("from_guest_home_follow", "guest_home_follow");
                            Analytics.logEvent(getContext(), "Login_entrance_counts", chooseMap);
                        } else {
                            Map<String, String> chooseMap = new HashMap<>();
                            chooseMap.put("from_guest_home_follow", "guest_home_follow");
                            Analytics.logEvent(getContext(), "Login_email_again_counts", chooseMap);
                        }
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }
                });
            } else {
                FollowHelper.changeFollowState(getActivity(), isAdd, userId, button);
                button.toggleState();
            }
        } else {
            FollowHelper.confirmUnfollow(getActivity(), getChildFragmentManager(), getString(R.string.fotor_unfollow_confirm_text), userId, button);
        }

    }

    @Override
    public void openCollections() {
        //打开别人的收藏界面
        GuestCollectionActivity.launch(getActivity(), userId, nickname, 2);
    }

    public void share() {
        // Sharing needs the profile the header presenter holds. Before it loads, tapping share
        // does nothing.
        UserInfo userInfo = this.headerPresenter.getUserInfo();
        if (userInfo != null && userInfo.getProfile() != null) {
            ShareActivity.launch(getActivity(), userId, userInfo.getProfile().getHomePage(), 2);
            Map<String, String> shareMap = new HashMap<>();
            shareMap.put("fotor_share_event_click", "guestpage");
            Analytics.logEvent(getContext(), "fotor_share_event_click", shareMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login or sign-up started here, the visited userId is compared with the logged-in
        // uid. If they match, the user's own personal page opens and this guest page closes.
        // userId must be non-null here.
        AccountSessionHelper.handleLoginResult(getActivity(), false, requestCode, resultCode, data, new AccountSessionHelper.LoginResultCallback() {
            @Override
            public void onLoginSuccess() {
                if (GuestHomePageFragment.this.userId.equals(Session.tryToGetUsingUid())) {
                    AccountSessionHelper.openPersonalPage(getActivity());
                    if (exitListener != null) {
                        exitListener.onGuestExit();
                    }
                }
            }

            @Override
            public void onSignUpSuccess() {
                onLoginSuccess();
            }
        });

        // Coming back from photo detail (257) or request code 2 reloads only the profile. Passing
        // false keeps the current photo list instead of replacing it with the embedded one.
        if (requestCode == 257 || requestCode == 2) {
            logger.info("onActivityResult " + "image preview return and fetch user");
            setLoadingVisible(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as the exit listener only if it implements OnGuestExitListener;
        // otherwise exit requests are ignored.
        if (context instanceof OnGuestExitListener) {
            exitListener = (OnGuestExitListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitListener != null) {
            exitListener.onGuestExit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The refresh button in the error layout retries the full load, including the progress
            // dialog.
            case com.caldebex.fotorsdk.store.R.id.exception_refresh_btn:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(getActivity());
        Bundle bundle = getArguments();
        // getArguments must be non-null and should carry "uid". The nickname and header URL may be
        // missing until the profile arrives.
        userId = bundle.getString("uid");
        nickname = bundle.getString("nickname");
        headerUrl = bundle.getString("headerUrl");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so follow updates reach this fragment
        // only while its views exist.
        FollowManager.getInstance().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The guest page has no upload button, no separate empty view and no loading view. Empty
        // and error states use the layouts switched in onPageLoaded.
        noPhotoView.setVisibility(View.GONE);
        uploadFloatButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        exitListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FollowManager.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull to refresh resets paging and asks the profile request to replace the photo list.
        pageableData.setCurrentPage(0);
        scrollListener.reset();
        setLoadingVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLaunching = false;
    }

    @Override
    void loadData() {
        //获取用户信息
        progressDialog.show().setOnCancelListener(this);
        setLoadingVisible(true);
    }


    /**
     * Implemented by the host to close the guest page. It is called on the user-not-found OK, on
     * cancelling the load dialog, and when the logged-in user is the visited user.
     */
    public interface OnGuestExitListener {
        void onGuestExit();
    }
}
