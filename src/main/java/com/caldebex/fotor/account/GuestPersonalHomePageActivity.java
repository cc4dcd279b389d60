/*
 * Shows another user's home page: a profile header, a two-column photo grid loaded page by page, a
 * follow button, and menu entries for that user's collection and followed lists. onCreate reads
 * the viewed user's id, nickname and header URL from the intent before the base class sets up.
 * loadUserInfo fetches the profile, records whether a token was sent, and hands the result to
 * onUserInfoLoaded, which can also install the first photo page. loadPhotos pages further photos,
 * using the last shown item's id as a cursor. Follow changes, logins and returns from child
 * screens feed back into a fresh profile fetch or the activity result.
 */
package com.caldebex.fotor.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.adapter.GuestPersonalHomeAdapter;
import com.caldebex.fotor.account.adapter.PersonalHomeAdapterBase;
import com.caldebex.fotor.account.model.GuestUserInfo;
import com.caldebex.fotor.account.utils.AccountActions;
import com.caldebex.fotor.account.utils.AccountDialogUtils;
import com.caldebex.fotor.api.AccountApi;
import com.caldebex.fotor.api.pojo.GuestUserInfoResp;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.collection.GuestCollectionActivity;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.social.GuestFollowedActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiErrorChecker;
import com.caldebex.fotorsdk.api.ApiRequest;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人主页
 */
public class GuestPersonalHomePageActivity extends BasePersonalHomeActivity implements GuestPersonalHomeAdapter.FollowClickListener {
    private static final String TAG = GuestPersonalHomePageActivity.class.getSimpleName();
    private final static LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Id of the viewed user, taken from the "uid" extra; it is sent with every profile, photo and
     * follow request.
     */
    private String userId;
    private String nickname;
    private String headerUrl;

    /**
     * Blocks a second preview launch from quick repeated taps; onResume clears it.
     */
    private boolean isLaunchingPreview = false;
    /**
     * Set only after a follow or unfollow request succeeds; onBackPressed turns it into RESULT_OK.
     */
    private boolean hasFollowChanged = false;

    // 0: not loaded, 1: loaded without token, 2: loaded with token
    private int loginState = 0;

    @Override
    protected PersonalHomeAdapterBase createAdapter(BaseActivity activity, RecyclerView.LayoutManager mgr) {
        // Passes this activity as the FollowClickListener, so the adapter's follow button ends up
        // in onFollowClick.
        return new GuestPersonalHomeAdapter(activity, mgr, this);
    }

    /**
     * Shows a non-cancelable "user does not exist" dialog whose OK button closes the page; both
     * the profile and photo requests call it on a user-not-exist error. The fragment is first
     * looked up by tag, so when both requests fail the same way only one dialog appears.
     */
    private void loadMore() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            String TAG_USER_NOT_EXIST = GuestPersonalHomePageActivity.class.getSimpleName() + "_UserNotExist_Dlg";
            Fragment oldFragment = fm.findFragmentByTag(TAG_USER_NOT_EXIST);

            if (oldFragment == null) {
                final FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                alertDialog.setCancelable(false);
                Bundle arg = new Bundle();
                arg.putString("MESSAGE", getString(R.string.accounts_guest_home_user_not_exist));
                arg.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
                alertDialog.setArguments(arg);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        alertDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {
                    }
                });
                // Any exception while building or showing the dialog is printed and ignored,
                // leaving the page open.
                alertDialog.show(fm, TAG_USER_NOT_EXIST, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void loadPhotos(int page) {
        // lastId stays null only when the adapter is empty and page is not 1.
        String lastId = null;
        String token = null;

        // 分页使用非第一页左后一个元素的id（contest_photo）
        if (!adapter.isDataEmpty()) {
            // The cursor is the id of the last shown item, e.g. an id of 123 is sent as "123".
            lastId = adapter.getDataItem(adapter.getDataCount() - 1).id + "";
        }

        // Page 1 always sends "0", overriding any cursor, so a refresh starts from the top even
        // when photos are already shown.
        if (page == 1) {
            lastId = "0";
        }

        // Without an open session the request goes out with a null token, as a guest.
        if (Session.isSessionOpend()) {
            token = Session.getActiveSession().getAccessToken().access_token;
        }

        // Final copy so the callback can report the exact token that was rejected.
        final String accessToken = token;
        AccountApi.fetchGuestPhotos(this, lastId, userId, page, token, new ApiRequest.ApiCallback<PhotoListResp>() {
            @Override
            public void onSuccessed(PhotoListResp resp) {
                hideLoading();
                pageData.setTotalPage(resp.getData().totalPage);
                boolean noImages = false;

                // A response for page 1 or lower replaces the grid and resets the scroll listener.
                // A later page is appended only if it is beyond the stored page, so a repeated
                // response for page 3 after page 3 is already stored is dropped.
                if (resp.getData().currentPage <= 1) {
                    pageData.setCurrentPage(resp.getData().currentPage);
                    endlessScrollListener.reset();
                    homeView.setPhotos(resp.getData().data);
                } else if (resp.getData().currentPage > pageData.getCurrentPage()) {
                    pageData.setCurrentPage(resp.getData().currentPage);
                    homeView.addPhotos(resp.getData().data);
                }

                // Emptiness is judged on the adapter after the update, not on the response alone.
                if (adapter.getDataCount() > 0) {
                    noImages = false;
                } else {
                    noImages = true;

                }

                homeView.showError(noImages ? ErrorType.NO_IMAGES : ErrorType.NO_ERROR, null);

                if (!noImages) {
                    // E.g. currentPage 3 with totalPage 3 shows the no-more footer; currentPage 2
                    // of 3 keeps the load-more footer.
                    if (pageData.getCurrentPage() == pageData.getTotalPage()) {
                        adapter.showNoMoreFooter();
                    } else {
                        adapter.showLoadMoreFooter();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode) {
                hideLoading();
                if (ApiErrorChecker.isNetworkError(errorCode)) {
                    //没有数据情况下显示错误视图，否则显示指定的footer view
                    if (adapter != null && adapter.isDataEmpty()) {
                        homeView.showError(ErrorType.NET_WORK, null);
                    } else if (null != adapter) {
                        adapter.showErrorFooter();
                    }
                } else {
                    // Non-network failures mark the endless-scroll load as failed before the error
                    // is classified.
                    endlessScrollListener.setLoadFailed();
                    LOGGER.error("request failure  errorCode:" + errorCode);
                    if (ApiErrorChecker.isTokenInvalid(errorCode)) {
                        // The token sent with this request is passed along with the token-invalid
                        // state.
                        homeView.showError(ErrorType.TOKEN_INVALID, accessToken);
                    } else if (ApiErrorChecker.isUserNotExist(errorCode)) {
                        loadMore();
                    } else {
                        homeView.showError(ErrorType.NO_ERROR, null);
                        adapter.showErrorFooter();
                    }
                }
            }
        });
    }

    @Override
    protected void onUserInfoLoaded(UserInfo userInfo, boolean needCache, boolean updatePhotos) {
        LOGGER.info("loadUserInfo:userInfo = [" + userInfo + "], needCache = [" + needCache + "], bUpdateMyPhotos = [" + updatePhotos + "]");
        if (userInfo != null) {
            // Only a GuestUserInfo updates nickname and headerUrl; otherwise the intent values
            // stay in place.
            if (userInfo instanceof GuestUserInfo) {
                nickname = userInfo.getProfile().getNickname();
                headerUrl = userInfo.getProfile().getHeaderUrl();
            }
            homeView.setUserInfo(userInfo);
            // When updatePhotos is true, the first page of photos comes embedded in the profile
            // response instead of from loadPhotos.
            if (updatePhotos) {
                UserInfo.Photos userPhotos = userInfo.getPhotos();
                List<ContestPhotoData> photos = null;
                if (userPhotos != null) {
                    photos = userPhotos.getData();
                }

                // A null photo block, a null list and an empty list all clear the grid and show
                // the no-images state.
                boolean noPhotos = (photos == null || photos.size() == 0);

                if (noPhotos) {
                    homeView.setPhotos(new ArrayList<ContestPhotoData>());
                    homeView.showError(ErrorType.NO_IMAGES, null);
                } else {
                    // Page numbers arrive as strings and are parsed into pageData so later
                    // loadPhotos calls continue from them.
                    pageData.setTotalPage(Integer.parseInt(userPhotos.getTotalPage()));
                    pageData.setCurrentPage(Integer.parseInt(userPhotos.getCurrentPage()));
                    homeView.setPhotos(photos);
                    homeView.showError(ErrorType.NO_ERROR, null);
                    loadingDialog.dismiss();
                    // Compares the strings directly, e.g. "2" and "2" show the no-more footer.
                    if (TextUtils.equals(userPhotos.getCurrentPage(), userPhotos.getTotalPage())) {
                        adapter.showNoMoreFooter();
                    } else {
                        adapter.showLoadMoreFooter();
                    }
                }

            }
        } else {
            LOGGER.error("loadUserInfo error:userinfo is null");
        }
    }

    @Override
    protected void loadUserInfo(final boolean updatePhotos) {
        // The token may be null; loginState below records which case the profile was fetched
        // under.
        final String accessToken = Session.tryToGetAccessToken();
        AccountApi.fetchGuestUserInfo(this, userId, accessToken, new ApiRequest.ApiCallback<GuestUserInfoResp>() {
            @Override
            public void onSuccessed(GuestUserInfoResp resp) {
                hideLoading();

                LOGGER.error("fetch user info request success");
                // 1 means fetched without a token and 2 means with one; isUserLoggedIn compares
                // this against the current session.
                loginState = accessToken == null ? 1 : 2;
                if (adapter instanceof GuestPersonalHomeAdapter) {
                    ((GuestPersonalHomeAdapter) adapter).onUserInfoFetched();
                }

                onUserInfoLoaded(resp.getData(), true, updatePhotos);
            }

            @Override
            public void onFailure(String errorCode) {
                hideLoading();
                LOGGER.error("request user info  failure  errorCode:" + errorCode);
                // A user-not-exist error shows the closing dialog; a network error only changes
                // the view when no photos are shown; any other error clears the error view.
                if (ApiErrorChecker.isUserNotExist(errorCode)) {
                    loadMore();
                } else if (ApiErrorChecker.isNetworkError(errorCode)) {
                    if (adapter.isDataEmpty()) {
                        AccountDialogUtils.showErrorMessage(GuestPersonalHomePageActivity.this, errorCode);
                        homeView.showError(ErrorType.NET_WORK, null);
                    }
                } else {
                    homeView.showError(ErrorType.NO_ERROR, null);
                }
            }
        });
    }


    @Override
    public boolean onFollowClick(View v, final boolean isFollow, final GuestPersonalHomeAdapter.FollowCallback callback) {
        LOGGER.info("onFollowClick:v = [" + v + "], isFollow = [" + isFollow + "]");
        boolean isHandled = false;
        final String token = Session.tryToGetAccessToken();
        // The check is on the active session, not on the token read above.
        if (Session.getActiveSession() == null) {
            LOGGER.error("onFollowClick:token is null");
            AccountDialogUtils.showSignInDialog(this, getSupportFragmentManager(),
                    getString(R.string.accounts_follow_check_sign_in),
                    new FotorAlertDialog.AlertActionListener() {

                        @Override
                        public void onPositiveClick(FotorAlertDialog alertDialog) {

                            // The tracked event differs depending on whether an earlier login
                            // email is stored.
                            if (TextUtils.isEmpty(AccountActions.getLastLoginEmail())) {
                                trackEvent("Login_entrance_counts", "from_guest_home_follow", "guest_home_follow");
                            } else {
                                trackEvent("Login_email_again_counts", "from_guest_home_follow", "guest_home_follow");
                            }

                            AccountActions.startLogin(GuestPersonalHomePageActivity.this, false);
                        }

                        @Override
                        public void onNegativeClick(FotorAlertDialog alertDialog) {

                        }

                        @Override
                        public void onNeutralClick(FotorAlertDialog alertDialog) {

                        }
                    });
        } else {
            isHandled = true;
            // "1" asks to follow and "0" to unfollow.
            AccountApi.follow(this, userId, token, isFollow ? "1" : "0", new ApiRequest.ApiCallback<BaseModel>() {
                @Override
                public void onSuccessed(BaseModel resp) {
                    if (null != callback) {
                        callback.onFollowSucceeded(isFollow);
                    }
                    hasFollowChanged = true;
                }

                @Override
                public void onFailure(String errorCode) {
                    if (null != callback) {
                        callback.onFollowFailed();
                    }
                    if (ApiErrorChecker.isTokenInvalid(errorCode)) {
                        // A rejected token is handed over together with the session and the token
                        // that was used.
                        AccountActions.handleTokenInvalid(GuestPersonalHomePageActivity.this, Session.getActiveSession(), token);
                    } else {
                        AccountDialogUtils.showErrorMessage(GuestPersonalHomePageActivity.this, errorCode);
                    }

                }
            });
        }
        return isHandled;
    }

    @Override
    protected int getColumnCount() {
        // The grid is laid out in two columns.
        return 2;
    }

    @Override
    protected boolean isUserLoggedIn() {
        // True only when the profile was fetched under the current login state: session open and
        // loginState 2, or no session and loginState 1. E.g. a profile fetched with a token
        // followed by a logout gives false, and loginState 0 always gives false.
        return Session.isSessionOpend() ? loginState == 2 : loginState == 1;
    }

    @Override
    protected UserInfo getCurrentUserInfo() {
        // Returns null unless both nickname and headerUrl are non-empty.
        return (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(headerUrl)) ? null : new GuestUserInfo(nickname,
                headerUrl);
    }

    @Override
    protected void initListeners() {
        photoListener = new PersonalHomeAdapterBase.PersonalHomeListener() {
            @Override
            public void onPhotoClick(ContestPhotoData data, List<ContestPhotoData> list) {
                // Ignores taps while a preview launch is already pending.
                if (isLaunchingPreview) {
                    LOGGER.error("onPhotoClick isLaunching");
                    return;
                }
                if (list != null && list.size() > 0) {
                    isLaunchingPreview = true;
                    // The preview gets its own copy of the list plus pageData and userId; 257 is
                    // the request code that onActivityResult checks for.
                    ConPhotoDetailActivity.launch(GuestPersonalHomePageActivity.this, new ArrayList<ContestPhotoData>(list),
                            data.id,
                            257, 2, 0,
                            userId, pageData);
                    trackEvent("personal_tapped_account", "personal_tapped_account", "preview_guest_photo");
                }
            }

            @Override
            public void onEmptyViewClick() {

            }

            @Override
            public void onRetryClick() {

            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a login or registration, viewing one's own id opens the user's own home page and
        // closes this one. Otherwise the profile is fetched again without replacing photos, so the
        // header reflects the new login.
        AccountActions.handleActivityResult(this, false, requestCode, resultCode, data, new AccountActions
                .AccountResultListener() {
            @Override
            public void onLoginSuccess() {
                if (userId.equals(Session.tryToGetUsingUid())) {
                    AccountActions.openMyHomePage(GuestPersonalHomePageActivity.this);
                    finish();
                } else {
                    loadingDialog.show();
                    loadUserInfo(false);
                }
            }

            @Override
            public void onRegisterSuccess() {
                onLoginSuccess();
            }
        });
        // Request codes 257, 2 and 3 match the preview, collection and followed-list launches in
        // this activity; returning from any of them refetches the profile but keeps the photo
        // grid.
        if (requestCode == 257 || requestCode == 2 || requestCode == 3) {
            LOGGER.info("onActivityResult image preview return and fetch user");
            loadUserInfo(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Callers see RESULT_OK only if at least one follow request succeeded on this page.
        if (hasFollowChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A canceled dialog closes the page unless isUserLoggedIn is true.
        if (!isUserLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id and header values are already set when the base
        // class starts its setup.
        userId = getIntent().getStringExtra("uid");
        nickname = getIntent().getStringExtra("nickname");
        headerUrl = getIntent().getStringExtra("headerUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.personal_home_guest_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Request code 2 makes the return trigger a profile refetch in onActivityResult.
            case R.id.personal_home_his_collection:
                GuestCollectionActivity.launch(this, userId, nickname, 2);
                break;
            case R.id.personal_home_his_follow:
                // Request code 3 likewise triggers a profile refetch on return.
                GuestFollowedActivity.launch(this, userId, nickname, 3);
                break;
            default:
                // Other items, such as home or up, fall back to the base class.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the preview, or from any other screen, allows the next photo tap to open
        // a preview again.
        isLaunchingPreview = false;
    }

}
