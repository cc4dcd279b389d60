/*
 * Shows the users who liked one comment, loaded page by page into a swipe-to-refresh list.
 * onCreate builds the list and status view, sets an empty page state, then starts a refresh.
 * Swiping, the status view's retry, the adapter's load-more callback and the endless scroll
 * listener all lead into loadLikes. loadLikes owns the loading flag, the page numbers and the
 * single pending request. Each response is merged with the locally stored like for this comment,
 * then the adapter, footer and status view are updated from the new page bounds.
 */
package com.caldebex.fotor.comment.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.comment.favorite.entity.CommentLikeInfo;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.comment.entity.ComLikesAuthorInfo;
import com.caldebex.fotorsdk.comment.entity.ComLikesData;
import com.caldebex.fotorsdk.comment.entity.ComLikesDataResp;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CommentLikeManager;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 赞赏列表
 *
 */
public class CommentLikesActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private CommentLikesAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private RecyclerViewEndlessScrollListener scrollListener;

    private EmptyStateView statusHelper;
    private boolean loading = false;
    private PageableData pageData;
    private Request request;
    private int commentId;

    /**
     * The id travels as the comment_id extra; onCreate falls back to -1 when it is absent.
     */
    public static void launch(Context context, int commentId) {
        Intent intent = new Intent(context, CommentLikesActivity.class);
        intent.putExtra("comment_id", commentId);
        context.startActivity(intent);
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_likes_activity);
        commentId = getIntent().getIntExtra("comment_id", -1);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.likes_refresh_view);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(
            R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
            R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4,
            R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.likes_recycler_view);
        // This must run before the status view is built and before the first loadLikes, which uses
        // adapter and scrollListener.
        setupRecyclerView();

        FrameLayout statusContainer = (FrameLayout) findViewById(R.id.likes_status_container);
        statusHelper = new EmptyStateView(this, refreshLayout) {
            @Override
            public void onRetry() {
                // Retry from the status view always does a full refresh, never a next-page load.
                loadLikes(true);
            }
        };
        statusContainer.addView(statusHelper.getView());

        pageData = new PageableData();
        // Starting at page 0 of 0 means any load-more before the first response stops at the
        // last-page check in loadLikes, since 0 >= 0.
        pageData.setCurrentPage(0);
        pageData.setTotalPage(0);

        statusHelper.setState(0);

        loadLikes(true);

        updateActionBarTitle(getString(R.string.user_photo_be_likes));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels any pending fetch; the callbacks also return early when mIsActive is false.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onRefresh() {
        loadLikes(true);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new CommentLikesAdapter(CommentLikesActivity.this, layoutManager);
        // Both this callback and the scroll listener call loadLikes(false); the loading flag there
        // drops a second call while a page is in flight.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadLikes(false);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        setupScrollListener();
    }

    private void setupScrollListener() {
        // Removing the previous listener first keeps only one endless listener attached if this
        // runs again.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadLikes(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadLikes(final boolean refresh) {
        // A refresh is never blocked by an ongoing load, because it cancels the pending request
        // further down; a load-more while loading is dropped.
        if (loading && !refresh) {
            return;
        }

        // When the last fetched page already reaches the total, no request is sent. The list is
        // marked complete and the scroll listener is reset so it can fire again. Example: after a
        // response with currentPage 3 and totalPage 3, a load-more stops here.
        if (!refresh && (pageData.getCurrentPage() >= pageData.getTotalPage())) {
            statusHelper.setState(1);
            scrollListener.reset();
            adapter.setNoMoreData();
            return;
        }

        // A refresh restarts from page 0 and cancels the older request; a load-more shows the
        // loading footer instead.
        if (refresh) {
            pageData.setCurrentPage(0);
            if (request != null) {
                request.cancel();
            }
        } else {
            adapter.setLoading();
        }

        loading = true;
        // The request sends the page number from the last response and, for a load-more, a cursor
        // from the last loaded row. The returned request is kept so a refresh or onDestroy can
        // cancel it. Example: after a response with currentPage 1 and totalPage 3, a load-more
        // sends page 1 with the last row's favorite timestamp.
        request = FotorApi.fetchCommentLikesData(this, commentId, pageData.getCurrentPage(), getPageCursor(refresh),
            new ApiRequests.ResponseCallback<ComLikesDataResp>() {
                @Override
                public void onSuccessed(ComLikesDataResp response) {
                    // Responses that arrive when the activity is not active are ignored, leaving
                    // the loading flag and all other state untouched.
                    if (!mIsActive) {
                        return;
                    }
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    if (refresh) {
                        // Only a refresh resets the endless listener on success; onFailure resets
                        // it every time.
                        scrollListener.reset();
                    }

                    // Starts empty so a missing response or data block still goes through the
                    // merge and UI updates, with the page bounds left unchanged.
                    List<ComLikesAuthorInfo> items = new ArrayList<>();
                    if (response != null && response.getData() != null) {
                        ComLikesData data = response.getData();
                        int curPage = data.getCurrentPage();
                        int totalPage = data.getTotalPage();
                        pageData.setCurrentPage(curPage);
                        pageData.setTotalPage(totalPage);
                        items = data.getData();
                    }

                    // Every loaded page is matched against the locally stored like. The first
                    // server entry with the same uid is removed, and on a refresh, if the like is
                    // still on, the current user is put first in the list.
                    CommentLikeInfo likeInfo = CommentLikeManager.getInstance(_this).getLikeInfo(commentId);
                    if (likeInfo != null) {
                        Iterator<ComLikesAuthorInfo> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            ComLikesAuthorInfo tempInfo = iterator.next();
                            if (TextUtils.equals(tempInfo.getUid(), likeInfo.getUid())) {
                                iterator.remove();
                                break;
                            }
                        }
                        if (refresh && likeInfo.isLike()) {
                            ComLikesAuthorInfo selfInfo = createSelfAuthorInfo(likeInfo);
                            // createSelfAuthorInfo returns null when no user info is held, and
                            // then nothing is inserted.
                            if (selfInfo != null) {
                                items.add(0, selfInfo);
                            }
                        }
                    }

                    // replaceAuthors and appendAuthors both ignore an empty list. A refresh that
                    // yields no rows therefore keeps the earlier rows, and the check below still
                    // sees them.
                    if (refresh) {
                        adapter.replaceAuthors(items);
                    } else {
                        adapter.appendAuthors(items);
                    }
                    // State 2 is set when nothing is listed after a success, and 1 otherwise. The
                    // footer then shows no-more-data once the current page reaches the total.
                    if (adapter.hasNoAuthors()) {
                        statusHelper.setState(2);
                    } else {
                        statusHelper.setState(1);
                    }
                    if (pageData.getCurrentPage() >= pageData.getTotalPage()) {
                        adapter.setNoMoreData();
                    } else {
                        adapter.setLoading();
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (!mIsActive) {
                        return;
                    }
                    loading = false;
                    refreshLayout.setRefreshing(false);
                    // Reset on every failure so scrolling can trigger another attempt.
                    scrollListener.reset();

                    // With no rows the status view is given state 3. With rows already shown it
                    // gets state 1 and the footer switches to manual loading, so the list stays
                    // visible.
                    if (adapter.hasNoAuthors()) {
                        statusHelper.setState(3);
                    } else {
                        statusHelper.setState(1);
                        adapter.setManualLoad();
                    }
                }
            });
    }

    /**
     * Returns 0 for a refresh or an empty list, and otherwise the favorite timestamp of the last
     * row. If that last row is the self entry, for example after a refresh whose server page was
     * empty after the merge, the stored like time becomes the cursor.
     */
    private long getPageCursor(boolean refresh) {
        long pageCursor = 0;
        if (refresh) {
            return pageCursor;
        }
        List<ComLikesAuthorInfo> infos = adapter.getAuthors();
        if (infos != null && infos.size() > 0) {
            ComLikesAuthorInfo info = infos.get(infos.size() - 1);
            pageCursor = info.getFavoriteTimestamp();
        }
        return pageCursor;
    }

    /**
     * Builds a row for the signed-in user from the session profile. Its timestamp is the time of
     * the stored like, so it can also serve as a cursor. Returns null when the session holds no
     * user info.
     */
    private ComLikesAuthorInfo createSelfAuthorInfo(CommentLikeInfo likeInfo) {
        if (Session.hasUserInfo()) {
            Session session = Session.getActiveSession();
            UserInfo.Profile profile = session.getUserInfo().getProfile();
            ComLikesAuthorInfo info = new ComLikesAuthorInfo();
            info.setFavoriteTimestamp(likeInfo.getTime());
            info.setHeaderUrl(profile.getHeaderUrl());
            info.setNickname(profile.getNickname());
            info.setUid(profile.getId());
            info.setPhotographerFlag(profile.contactInfoIsPass());
            return info;
        }
        return null;
    }
}
