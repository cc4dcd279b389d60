/*
 * Base for the follower and following lists. It builds a swipe-refresh list with a load-more
 * adapter and a placeholder, and loads pages of 20 through the subclass's requestFollowList, keyed
 * by the time of the last loaded user. A first view, a placeholder retry and a pull-to-refresh
 * each run loadUsers with reload true; the first two also show the placeholder. A scroll near the
 * end or the adapter's footer goes through loadMore to loadUsers(false, false). The noMoreData
 * flag is shared by these paths: a short page stops further load-mores and a reload clears it. Row
 * taps open profiles, and follow taps send a follow request only when the subclass allows it.
 */
package com.caldebex.fotor.social.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.main.discover.utils.FollowUser;
import com.caldebex.fotor.api.pojo.FollowUsersResp;
import com.caldebex.fotor.social.adapter.FollowAdapter;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

public abstract class RelationshipBaseFragment extends Fragment implements FollowAdapter.ItemActionListener,
        SectionSeparator.SectionCallback, SwipeRefreshLayout.OnRefreshListener {
    private Context appContext;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener endlessScrollListener;
    private FollowAdapter adapter;
    private ProgressDialogHelper progressDialog;
    private PlaceHolderHelper placeHolderHelper;
    private View placeHolderLayout;

    /**
     * Set when a page comes back null or with fewer than 20 users; cleared only when a reload is
     * requested.
     */
    private boolean noMoreData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the container's context, so this expects a non-null container.
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        View rootView = layoutInflater.inflate(R.layout.follow_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The application context is what requests and error toasts use.
        appContext = getActivity().getApplicationContext();
        progressDialog = new ProgressDialogHelper(getActivity());
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.follow_list_refresh);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.rvUsers);
        recyclerView.setItemAnimator(null);
        placeHolderLayout = view.findViewById(R.id.place_holder_layout);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Both this scroll listener and the adapter's load-more listener call loadMore, whose
        // noMoreData check keeps them from paging past the end.
        endlessScrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int itemCount) {
                loadMore();
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
        // Starts empty; rows arrive through setUsers or appendUsers in the request callbacks.
        adapter = new FollowAdapter(getActivity(), layoutManager, null);
        adapter.setItemActionListener(this);
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter.setIdle();
        recyclerView.setAdapter(adapter);

        // The placeholder's retry action reloads from the start with the placeholder shown.
        placeHolderHelper = new PlaceHolderHelper(placeHolderLayout,
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadUsers(true, true);
                    }
                }, getEmptyText(), R.drawable.fotor_transparent);
        // Type 0 is the same state set after a load that returns rows.
        placeHolderHelper.changePlaceHolderType(0);

        loadUsers(true, true);
    }

    /**
     * True when no adapter exists; otherwise true for every position before the last two items.
     * With 10 items, positions 0 to 7 give true and 8 and 9 give false.
     */
    @Override
    public boolean isSection(int position) {
        if (adapter == null) {
            return true;
        } else {
            return position < adapter.getItemCount() - 2;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads without switching the placeholder.
        loadUsers(false, true);
    }

    public void loadUsers(final boolean showPlaceHolder, final boolean reload) {
        // A reload always starts from time 0; a load-more continues from the last row's time.
        long lastLoadUserTime = 0;
        if (reload) {
        } else {
            if (adapter != null) {
                lastLoadUserTime = adapter.getLastUserTime();
            }
        }
        // A load-more with no rows (time 0) has nothing to page from, so it takes the error path
        // instead of requesting.
        boolean invalidLogin = !reload && lastLoadUserTime == 0;
        // Parsed as (no open session and login required) or invalidLogin, so GuestFollowFragment
        // can load without a session.
        if (!Session.isSessionOpend() && requiresLogin() || invalidLogin) {
            // Passes "403" only when a session object exists, and null otherwise; showRequestError
            // then asks ResponseCodes.isLoginExpired whether to start a login.
            showRequestError(null, Session.getActiveSession() == null ? null : "403");
        } else {
            if (reload) {
                // Clearing the flag lets paging resume after a reload.
                noMoreData = false;
                if (showPlaceHolder) {
                    placeHolderHelper.changePlaceHolderType(-3);
                }
            }
            // An empty token is sent when no session is open, which only lists without a login
            // requirement reach.
            String accessToken = "";
            if (Session.isSessionOpend()) {
                accessToken = Session.getActiveSession().getAccessToken().access_token;
            }
            final String finalAccessToken = accessToken;

            // The page size 20 is the same value the short-page check below compares against.
            requestFollowList(appContext, accessToken, 20, lastLoadUserTime, new ApiRequests.ResponseCallback<FollowUsersResp>() {
                @Override
                public void onSuccessed(FollowUsersResp resp) {
                    // A reload replaces the rows and stops the pull spinner; a load-more appends
                    // to them.
                    if (reload) {
                        adapter.setUsers(resp.getData());
                        refreshLayout.setRefreshing(false);
                    } else {
                        adapter.appendUsers(resp.getData());
                    }

                    // For example, 20 users returned leaves paging open; 13 or a null list marks
                    // the end.
                    if (resp.getData() == null || resp.getData().size() < 20) {
                        noMoreData = true;
                        adapter.setNoMoreData();
                    }

                    // Checked after the rows are updated, so an empty reload shows the empty
                    // placeholder.
                    if (adapter.getDataCount() == 0) {
                        showEmptyPlaceholder();
                    } else {
                        placeHolderHelper.changePlaceHolderType(0);
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    // The token captured when the request was made is what a login prompt
                    // receives.
                    showRequestError(finalAccessToken, errorCode);

                    // A failed load-more switches the footer to manual loading; a failed reload
                    // only stops the spinner.
                    if (!reload) {
                        adapter.setManualLoad();
                    } else {
                        refreshLayout.setRefreshing(false);
                    }

                    // Existing rows stay visible on failure; the failure placeholder appears only
                    // when there are none.
                    if (adapter.getDataCount() == 0) {
                        placeHolderHelper.changePlaceHolderType(-1);
                    }
                }
            });
        }
    }

    /**
     * Does nothing once the fragment has no activity. The toast appears only when a session object
     * exists.
     */
    private void showRequestError(String accessToken, String errorCode) {
        if (getActivity() != null) {
            if (ResponseCodes.isLoginExpired(errorCode)) {
                AccountNavigator.loginWithSession(getActivity(),Session.getActiveSession(),accessToken);
            } else {
                if (Session.getActiveSession()!=null) {
                    AccountAlertUtils.showErrorToast(appContext, errorCode);
                }
            }
        }
    }

    /**
     * The footer is set to loading after the request is issued, and only while paging is still
     * open.
     */
    protected void loadMore() {
        if (!noMoreData) {
            loadUsers(false, false);
            adapter.setLoading();
        }

    }

    protected abstract Request requestFollowList(Context context, String accessToken,
                                                 int size, long lastLoadUserTime,
                                                 ApiRequests.ResponseCallback<FollowUsersResp> callback);


    protected abstract String getEmptyText();

    /**
     * A non-empty uid matching the open session's UID opens the user's own home page. Any other
     * user first runs the subclass hook and then opens that user's guest page.
     */
    @Override
    public void onItemClick(View view, FollowAdapter.FollowViewHolder holder, FollowUser user) {
        boolean isOwner = Session.isSessionOpend() && !TextUtils.isEmpty(user.getUid())
                && user.getUid().equals(Session.getActiveSession().getUID());
        if (isOwner) {
            AccountNavigator.startMyHomePage(getActivity());
        } else {
            onBeforeOpenProfile();
            AccountNavigator.startGuestHomePage(getActivity(), user.getUid(), user.getNickname(), user.getAvatar());
        }
    }

    protected abstract void onBeforeOpenProfile();

    /**
     * Sends a follow request only when the button is not selected and the subclass allows
     * following; otherwise it acts exactly like a row tap.
     */
    @Override
    public void onFollowClick(final View view, FollowAdapter.FollowViewHolder holder, final FollowUser user) {
        if (!view.isSelected() && canFollowFromList()) {
            progressDialog.showProgress();
            // Expects an active session here. FansFragment, which returns true from
            // canFollowFromList, also requires login.
            final String accessToken = Session.getActiveSession().getAccessToken().access_token;
            FotorApi.updateUserType(appContext, user.getUid(), accessToken, "1", new ApiRequests.ResponseCallback<BaseModel>() {
                @Override
                public void onSuccessed(BaseModel response) {
                    progressDialog.dismissProgress();
                    // Marking the model as followed keeps the button hidden if this row is
                    // rebound; the view is hidden directly so no rebind is needed now.
                    user.setFollow(true);
                    view.setVisibility(View.INVISIBLE);

                    // Falls back to an empty owner id if the session has closed before the
                    // response arrives.
                    String uid = Session.getActiveSession() != null ? Session.getActiveSession().getUID() : "";
                    FollowsManager.getInstance().addFollow(uid, user.getUid());
                }

                @Override
                public void onFailure(String errorCode) {
                    progressDialog.dismissProgress();
                    // An expired login starts a login with the token the request used; other
                    // errors show a toast.
                    if (ResponseCodes.isLoginExpired(errorCode)) {
                        if (getActivity() != null) {
                            AccountNavigator.loginWithSession(getActivity(),Session.getActiveSession(),accessToken);
                        }
                    } else {
                        AccountAlertUtils.showErrorToast(appContext, errorCode);
                    }
                }
            });
        } else {
            onItemClick(view, holder, user);
        }
    }

    public abstract boolean requiresLogin();

    protected abstract boolean canFollowFromList();

    public abstract int getTitleRes();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful login scrolls to the top and reloads without the placeholder.
        AccountNavigator.handleLoginResult(getActivity(), requestCode, resultCode, data,
                new AccountNavigator.LoginResultCallback() {
                    @Override
                    public void onResultOk() {
                        recyclerView.scrollToPosition(0);
                        loadUsers(false, true);
                    }

                    @Override
                    public void onResultCancel() {

                    }
                });

        // Runs for every activity result: with no open session afterwards, the hosting activity is
        // closed.
        if (!Session.isSessionOpend()){
            getActivity().finish();
        }
    }

    private void showEmptyPlaceholder() {
        // The footer is set idle so no loading indicator stays under an empty list before the
        // empty placeholder is shown.
        adapter.setIdle();
        placeHolderHelper.changePlaceHolderType(-2);
    }
}
