/*
 * Fetches recommended users for the signed-in session and shows them in a list; swipe-to-refresh
 * and a retry button both call loadRecommendUsers. Exactly one of four views is visible at a time,
 * and showState picks it from the loading, data, no-users and exception states, which the request
 * callbacks choose from the response. The activity is also the adapter's listener for follow
 * toggles and profile opens, and its impression listener, remembering each reported user id so
 * that user is skipped afterwards. It registers with FollowsManager in onCreate and unregisters in
 * onDestroy, refreshing the adapter's follow state when follows change. It also fetches again
 * after a successful login result.
 */
package com.caldebex.fotor.post;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.UserListBean;
import com.caldebex.fotor.post.entities.recommend.RecommendUsersResp;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.impression.ImpressionListener;
import com.tradplus.ads.UserActionListener;
import com.tradplus.ads.RecommendUserItem;
import com.caldebex.fotor.account.utils.AccountAlertUtils;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsChangeListener;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FotorApi;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendUsersActivity extends BaseActivity implements View.OnClickListener, UserActionListener,
        ImpressionListener<RecommendUserItem>, SectionSeparator.SectionCallback, FollowsChangeListener {

    private RecommendUserAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private View loadingView;
    private View exceptionLayout;
    private View noUserView;
    private FotorTextButton retryButton;
    /**
     * Starts at -1, which matches no state, so the first showState call cannot return early and
     * sets all four visibilities.
     */
    private int currentState = -1;
    private boolean loading;
    /**
     * Set in onDestroy. The request callbacks read it so that a response arriving afterwards does
     * not touch the views of a finished screen.
     */
    private boolean destroyed;

    /**
     * User ids already reported through onImpression, kept for this activity instance only;
     * shouldSkip reads the set so each user is reported at most once.
     */
    private final Set<String> selectedUserIds = new HashSet<>();
    private LinearLayoutManager layoutManager;

    /**
     * The loading flag drops overlapping requests. The two callbacks below clear it, each
     * returning early after destroy, and so does the branch that sends no request.
     */
    private void loadRecommendUsers() {
        if(loading) {
            return;
        }
        loading = true;
        if (Session.isSessionOpend()) {
            // Held as final so the failure callback can pass this same token to loginWithSession
            // when the login has expired.
            final String token = Session.getActiveSession().getAccessToken().access_token;

            FotorApi.fetchRecommendUsers(this, token, "", "", 20, new ApiRequests.ResponseCallback<RecommendUsersResp>() {
                @Override
                public void onSuccessed(RecommendUsersResp resp) {
                    if (destroyed) {
                        return;
                    }
                    loading = false;
                    refreshLayout.setRefreshing(false);

                    // A missing body or data and an empty list are handled alike: the adapter is
                    // emptied and the no-users view replaces any earlier list.
                    if (resp == null || resp.data == null) {
                        adapter.clearUsers();
                        showState(STATE_NO_USERS);
                        return;
                    }

                    RecommendUsersResp.RecommendUser data = resp.data;
                    List<UserListBean> users = data.list;
                    if (users == null || users.size() <= 0) {
                        adapter.clearUsers();
                        showState(STATE_NO_USERS);
                        return;
                    }

                    // The list is made visible before the new users are set; the empty paths above
                    // never reach setUsers.
                    showState(STATE_DATA);
                    adapter.setUsers(users, true);
                }

                @Override
                public void onFailure(String errMessage) {
                    if (destroyed) {
                        return;
                    }
                    loading = false;
                    refreshLayout.setRefreshing(false);

                    // On an expired login the view state is left as it was, for example still
                    // loading, and the login flow takes over.
                    if (ResponseCodes.isLoginExpired(errMessage)) {
                        Session currSession = Session.getActiveSession();
                        AccountNavigator.loginWithSession(RecommendUsersActivity.this, currSession, token);
                    } else {
                        // A failed refresh over an existing list keeps the list on screen; only an
                        // empty adapter falls back to the exception view and its retry button.
                        if (adapter.getDataCount() > 0) {
                            showState(STATE_DATA);
                        }else {
                            showState(STATE_EXCEPTION);
                        }
                    }
                }
            });
        }else {
            loading = false;
            // No open session: if a session object still exists, it and its token go to AccountNavigator.loginWithSession;
            // otherwise AccountNavigator.startAccountEntrance is called. No request is sent in either case.
            if(Session.getActiveSession() != null) {
                final String access_token = Session.getActiveSession().getAccessToken().access_token;
                AccountNavigator.loginWithSession(this, Session.getActiveSession(), access_token);
            }else {
                AccountNavigator.startAccountEntrance(this, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_users);
        updateActionBarTitle(getString(R.string.recommend_user_page_title));
        destroyed = false;

        FollowsManager.getInstance().addListener(this);
        initViews();
        // showState needs every view, including the recycler, so it comes after both init calls.
        // loadRecommendUsers comes last because its callbacks use refreshLayout and the adapter.
        initRecyclerView();
        showState(STATE_LODING);
        loadRecommendUsers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        FollowsManager.getInstance().removeListener(this);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recommend_users_swiperefresh);
        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a request is in flight is dropped by the loading flag, and that
                // request's callback stops the spinner.
                loadRecommendUsers();
            }
        });

        exceptionLayout = findViewById(R.id.exception_layout);
        loadingView = findViewById(R.id.recommend_loading);
        noUserView = findViewById(R.id.no_recommend_user);
        retryButton = (FotorTextButton) findViewById(R.id.exception_refresh_btn);
        retryButton.setOnClickListener(this);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new RecommendUserAdapter(this, layoutManager, this);
        adapter.setItemClickListener(this);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        Rect padding = new Rect(0, 0, 0, 0);
        // Zero padding on every side; the separator calls back into this activity through
        // isSection.
        recyclerView.addItemDecoration(new SectionSeparator(this, 1, this, R.drawable.feed_divider_drawable, padding));
    }

    /**
     * These values must differ from -1, the initial currentState.
     */
    private static final int STATE_DATA = 1;
    private static final int STATE_LODING = 0;
    private static final int STATE_NO_USERS = 2;
    private static final int STATE_EXCEPTION = 3;
    /**
     * Each state shows one view and hides the other three, and an unknown value shows the list.
     * Asking for the current state again does nothing.
     */
    private void showState(int state) {
        if(currentState == state) {
            return;
        }
        int recyclerVisibility = View.GONE;
        int exceptionVisibility = View.GONE;
        int loadingVisibility = View.GONE;
        int noUserVisibility = View.GONE;
        switch (state) {
            case STATE_LODING:
                loadingVisibility = View.VISIBLE;
                break;
            case STATE_DATA:
                recyclerVisibility = View.VISIBLE;
                break;
            case STATE_EXCEPTION:
                exceptionVisibility = View.VISIBLE;
                break;
            case STATE_NO_USERS:
                noUserVisibility = View.VISIBLE;
                break;
            default:
                recyclerVisibility = View.VISIBLE;
                break;
        }
        recyclerView.setVisibility(recyclerVisibility);
        exceptionLayout.setVisibility(exceptionVisibility);
        loadingView.setVisibility(loadingVisibility);
        noUserView.setVisibility(noUserVisibility);
        currentState = state;
    }

    @Override
    public boolean shouldSkip(RecommendUserItem resultItem) {
        // True once onImpression has recorded this user's uid.
        return selectedUserIds.contains(resultItem.user.getUid());
    }

    @Override
    public void onImpression(RecommendUserItem resultItem, int position) {
        // Adding the same uid twice is harmless, since the set keeps one copy.
        selectedUserIds.add(resultItem.user.getUid());
    }

    /**
     * Following needs an active session. Without one, a login alert is shown and callback.onFollowCancelled() is
     * called. Unfollowing goes through a confirmation with the given text whatever the session
     * state.
     */
    @Override
    public void toggleFollow(boolean isFollow, String userId, final FollowCallback callback) {
        handleFollowResult(isFollow, userId);
        if (isFollow) {
            Session currSession = Session.getActiveSession();
            if(currSession != null) {
                // logged in
                callback.onFollowStarted();
                // onFollowStarted runs before the request is sent, and requestFollow then receives
                // the same callback.
                FollowActions.requestFollow(this, isFollow, userId, callback);
            }else {
                // The alert's positive button opens the account entrance; the negative and neutral
                // buttons do nothing here.
                AccountAlertUtils.showAlertDialog(this, getSupportFragmentManager(), getString(R.string.accounts_login_alert), new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(final FotorAlertDialog dialog) {
                        AccountNavigator.startAccountEntrance(RecommendUsersActivity.this, false);
                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }
                });
                // Runs right after the alert is shown, before the user answers it.
                if (callback != null) {
                    callback.onFollowCancelled();
                }
            }
        }else {
            // The callback is passed on with the user id; this method itself reports nothing for
            // unfollows.
            FollowActions.showUnfollowConfirm(this, getSupportFragmentManager(), getString(R.string.fotor_unfollow_confirm_text), userId, callback);
        }

    }

    private void handleFollowResult(boolean isFollow, String userId) {

    }

    private void trackUserClick(UserBean userBean) {

    }

    @Override
    public void openUserProfile(final UserBean userBean) {
        trackUserClick(userBean);
        AccountNavigator.startGuestHomePage(this, userBean.getUid(), userBean.getNickname(), userBean.getHeaderUrl());
    }


    @Override
    protected void onActionBarBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded. Only a successful login shows the loading view and fetches
        // again; a cancel leaves the screen as it was.
        AccountNavigator.handleAuthResult(this, false, requestCode, resultCode, intent, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {

            }
            @Override
            public void onResultOk() {
                showState(STATE_LODING);
                loadRecommendUsers();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the retry button is handled here. The loading view is shown before fetching so the
        // exception view disappears at once.
        if (v == retryButton) {
            showState(STATE_LODING);
            loadRecommendUsers();
        }
    }

    @Override
    public boolean isSection(int itemCount) {
        // With 10 items in the adapter, this is true for arguments 0 to 7 and false for 8 and 9.
        return itemCount < (adapter.getItemCount() - 2);
    }


    @Override
    public void onFollowsChanged() {
        // Registration with FollowsManager happens before the adapter is created, so this can run while
        // adapter is still null.
        if (adapter != null) {
            adapter.refreshFollowState();
        }
    }
}
