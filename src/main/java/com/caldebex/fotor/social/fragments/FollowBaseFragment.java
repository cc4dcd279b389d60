/*
 * Shared paged list of followed or following users. loadUsers fetches 10 users at a time through
 * the subclass's fetchUsers and uses the adapter's last user time as the cursor. Pull-to-refresh
 * and the placeholder's retry restart from cursor 0. The scroll listener and the adapter's
 * load-more callback append pages until a short page sets noMoreData. Subclasses decide the login
 * requirement, the follow-button behaviour, the empty text, the fetch call and the tracking done
 * before a profile opens.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.caldebex.fotor.account.utils.AccountActions;
import com.caldebex.fotor.account.utils.AccountDialogUtils;
import com.caldebex.fotor.api.AccountApi;
import com.caldebex.fotor.main.discover.utils.FollowUser;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotor.contest.LoadingDialog;
import com.caldebex.fotor.social.adapter.FollowAdapter;
import com.caldebex.fotor.widget.ListDividerDecoration;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ApiErrorChecker;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

/**
 * 关注的人/或关注我的人
 */
public abstract class FollowBaseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, FollowAdapter.ItemActionListener, ListDividerDecoration.DividerCallback {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private Context appContext;
    private View placeHolderLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener scrollListener;
    private FollowAdapter adapter;
    /**
     * Set by a null or short page and cleared by each refresh; while true, loadMore issues
     * nothing.
     */
    private boolean noMoreData;

    private LoadingDialog loadingDialog;

    private PlaceHolderHelper placeHolderHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so a null container throws here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.follow_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Application context used for API calls, error dialogs and loading the follow animation
        // drawable.
        appContext = getActivity().getApplicationContext();
        loadingDialog = new LoadingDialog(getActivity());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.follow_list_refresh);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.rvUsers);
        recyclerView.setItemAnimator(null);

        placeHolderLayout = view.findViewById(R.id.place_holder_layout);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Endless-scroll trigger. The page number it passes is ignored because paging runs on the
        // adapter's last user time.
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 0) {
            @Override
            public void onLoadMore(int page) {
                loadMore();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new FollowAdapter(getActivity(), layoutManager, null);
        adapter.setItemActionListener(this);
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                FollowBaseFragment.this.loadMore();
            }
        });
        // The footer starts idle before any data has arrived.
        adapter.setIdle();
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()
                , 1
                , this
                , R.drawable.msgbox_divider_drawable));

        // The placeholder's retry reloads from cursor 0 and shows the loading placeholder again.
        placeHolderHelper = new PlaceHolderHelper(placeHolderLayout, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUsers(true, true);
            }
        }, getEmptyText(), com.caldebex.fotorsdk.collage.R.drawable.fotor_transparent);
        // 0: content shown
        placeHolderHelper.changePlaceHolderType(0);

        // First load: a refresh from cursor 0 with the full-screen loading placeholder.
        loadUsers(true, true);
    }

    @Override
    public boolean shouldDrawDivider(int position) {
        // A divider is drawn only below itemCount − 2. With 12 items, positions 0 to 9 get one and
        // positions 10 and 11 do not. Before the adapter exists, every position gets one.
        return adapter == null || position < adapter.getItemCount() - 2;
    }

    protected abstract String getEmptyText();

    @Override
    public void onRefresh() {
        // A swipe refresh restarts from cursor 0 but keeps the content visible, because the swipe
        // spinner already shows progress.
        loadUsers(false, true);
    }

    protected void loadMore() {
        // Once a short page has arrived, appends are skipped. Otherwise the request is issued and
        // the footer then switches to loading.
        if (!noMoreData) {
            loadUsers(false, false);
            adapter.setLoading();
        }
    }

    public void loadUsers(boolean showPlaceholder, final boolean isRefresh) {
        // A refresh always uses cursor 0. An append passes the adapter's last user time, for
        // example 1700 when that is the time of the last loaded user.
        long lastId = isRefresh || adapter == null ? 0 : adapter.getLastUserTime();
        // An append whose cursor is 0 has nothing to continue from and is rejected just below.
        boolean needIgnore = !isRefresh && lastId == 0;
        if ((!Session.isSessionOpend() && requiresLogin()) || needIgnore) {
            // The error passed on is null when no session object exists, otherwise "403". This
            // path is taken both when a required login is missing and when an append is rejected.
            handleError(null, Session.getActiveSession() == null ? null : "403");
            return;
        }
        if (isRefresh) {
            // A refresh re-enables paging.
            noMoreData = false;
            if (showPlaceholder) {
                // -3: loading
                placeHolderHelper.changePlaceHolderType(-3);
            }
        }
        // Without an open session an empty token is sent, which can only happen here when
        // requiresLogin is false.
        final String token = Session.isSessionOpend() ? Session.getActiveSession().getAccessToken().access_token : "";

        // The page size is 10, and the same 10 is used below to decide whether more pages exist.
        fetchUsers(appContext, token, 10, lastId, new ApiClient.ApiCallback<FollowUsersResp>() {
            @Override
            public void onSuccessed(FollowUsersResp result) {
                // A refresh replaces the list and stops the swipe spinner. An append adds the page
                // to the end.
                if (isRefresh) {
                    adapter.setUsers(result.getData());
                    refreshLayout.setRefreshing(false);
                } else {
                    adapter.appendUsers(result.getData());
                }
                // A null list or a page shorter than 10, for example 7 users, marks the end and
                // shows the no-more footer.
                if (result.getData() == null || result.getData().size() < 10) {
                    noMoreData = true;
                    adapter.setNoMoreData();
                }
                // The count after the update chooses between the empty placeholder and the
                // content.
                if (adapter.getDataCount() == 0) {
                    showEmptyState();
                } else {
                    placeHolderHelper.changePlaceHolderType(0);
                }
            }

            @Override
            public void onFailure(String error) {
                // The error is reported first. Then a failed append switches the footer to manual
                // load, and a failed refresh stops the spinner.
                handleError(token, error);
                if (!isRefresh) {
                    adapter.setManualLoad();
                } else {
                    refreshLayout.setRefreshing(false);
                }
                // The error placeholder appears only when the list is empty, so rows already
                // loaded stay visible after a failure.
                if (adapter.getDataCount() == 0) {
                    // -1: error
                    placeHolderHelper.changePlaceHolderType(-1);
                }
            }
        });
    }

    /**
     * Subclass hook that issues one page request. limit is 10, and lastId is 0 for the first page.
     */
    protected abstract Request fetchUsers(Context context, String accessToken, int limit, long lastId, ApiClient.ApiCallback<FollowUsersResp> callback);

    private void showEmptyState() {
        adapter.setIdle();
        // -2: empty
        placeHolderHelper.changePlaceHolderType(-2);
    }

    /**
     * Auth errors go to session handling together with the token the failed request used. Other
     * errors show a dialog only while a session object exists. Nothing is shown once the fragment
     * has no activity.
     */
    private void handleError(String token, String error) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            if (ApiErrorChecker.isAuthError(error)) {
                if (!AccountActions.handleSessionError(activity, Session.getActiveSession(), token)) {
                }
            } else {
                if (Session.getActiveSession() != null) {
                    AccountDialogUtils.showErrorDialog(appContext, error);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login or account change passed through AccountActions scrolls to the top and reloads
        // from cursor 0.
        AccountActions.handleActivityResult(getActivity(), requestCode, resultCode, data, new AccountActions.AccountResultListener() {

            @Override
            public void onAccountChanged() {
                // 刷新数据
                recyclerView.scrollToPosition(0);
                loadUsers(false, true);
            }

            @Override
            public void onAccountCancelled() {
                // Nothing to do
            }
        });

        // 如果用户未登录
        if (!Session.isSessionOpend()) {
            // 未登录退出
            getActivity().finish();
        }
    }

    /**
     * When true, loadUsers refuses to fetch without an open session.
     */
    protected abstract boolean requiresLogin();

    @Override
    public void onItemClick(View followView, FollowAdapter.FollowViewHolder holder, FollowUser user) {
        // Tapping your own entry opens your own profile. Any other user first triggers the
        // subclass's tracking hook and then opens that user's profile. The isEmpty check keeps a
        // null uid from being compared.
        if (Session.isSessionOpend() && !TextUtils.isEmpty(user.getUid()) && user.getUid().equals(Session.getActiveSession().getUID())) {
            AccountActions.openMyProfile(getActivity());
        } else {
            openGuestHome();
            AccountActions.openUserProfile(getActivity(), user.getUid(), user.getNickname(), user.getAvatar());
        }
    }

    protected abstract void openGuestHome();

    @Override
    public void onFollowClick(final View followView, final FollowAdapter.FollowViewHolder holder, final FollowUser user) {
        // A button that is already selected (already following) or a list with following disabled
        // behaves like a row tap.
        if (followView.isSelected() || !isFollowEnabled()) {
            onItemClick(followView, holder, user);
        } else {
            loadingDialog.show();
            // Reads the token from the active session, so this branch expects a session to exist.
            final String token = Session.getActiveSession().getAccessToken().access_token;
            AccountApi.followUser(appContext, user.getUid(), token, "1", new ApiClient.ApiCallback<BaseModel>() {
                @Override
                public void onSuccessed(BaseModel result) {
                    loadingDialog.dismiss();
                    // Marking the user model and the button as followed means the next tap on this
                    // button takes the profile branch above.
                    user.setFollow(true);
                    followView.setSelected(true);
                    ImageView imageView = (ImageView) followView;
                    // The follow drawable is cast to AnimationDrawable and started on the button,
                    // which is cast to ImageView.
                    AnimationDrawable anima = (AnimationDrawable) appContext.getResources().getDrawable(R.drawable.social_list_follow_anima);
                    imageView.setImageDrawable(anima);
                    anima.start();
                }

                @Override
                public void onFailure(String error) {
                    loadingDialog.dismiss();
                    // Auth failures go to session handling only while the fragment is attached to
                    // an activity. Other errors show a dialog.
                    if (ApiErrorChecker.isAuthError(error)) {
                        if (getActivity() != null) {
                            AccountActions.handleSessionError(getActivity(), Session.getActiveSession(), token);
                        }
                    } else {
                        AccountDialogUtils.showErrorDialog(appContext, error);
                    }
                }
            });
        }
    }

    /**
     * When false, the follow button opens the user's profile instead of following.
     */
    protected abstract boolean isFollowEnabled();
}
