/*
 * Base for paged contest lists shown in a grid. Subclasses supply the span count, adapter, contest
 * type and tag handling, and may post-process each page. loadData is the single entry for the
 * first load, pull-to-refresh, badge-driven auto refresh and load-more. It requests the next page,
 * and its callback updates the adapter's page counters and switches between the list, loading,
 * error and swipe states. The loading flag and the last request are shared across these paths, so
 * a refresh supersedes a running load while load-more waits for it to finish.
 */
package com.caldebex.fotor.contest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.HomeListBaseFragment;
import com.caldebex.fotor.badge.BadgeManager;
import com.caldebex.fotor.contest.adapter.BaseContestListAdapter;
import com.caldebex.fotor.contest.detail.ContestDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.tradplus.ads.FotorApi;

public abstract class BaseContestListFragment extends HomeListBaseFragment implements BaseContestListAdapter.ContestClickListener {

    private static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(BaseContestListFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Created in initRecyclerView. loadData dereferences it, so loads start only after
     * onActivityCreated has set it up.
     */
    protected BaseContestListAdapter adapter;

    /**
     * The last request issued, kept so that a refresh can cancel it.
     */
    private Request request;
    /**
     * True from the moment a request is issued until its success or failure callback runs.
     */
    private boolean loading = false;

    /**
     * The span count is set before createAdapter because the subclass adapters receive the same
     * gridLayoutManager and span count.
     */
    private void initRecyclerView() {
        gridLayoutManager.setSpanCount(getSpanCount());
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        attachEndlessScroll(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setLoadMoreListener(loadMoreListener);
    }

    protected abstract BaseContestListAdapter createAdapter();

    /**
     * Pending badges trigger a refresh after a consumed back press, while unread badges trigger an
     * auto refresh when the fragment is shown.
     */
    protected boolean hasNewData() {
        return BadgeManager.getInstance().hasPendingBadges();
    }

    protected boolean isAutoRefreshEnabled() {
        return BadgeManager.getInstance().hasUnreadBadges();
    }

    /**
     * A refresh always proceeds and cancels any request in flight; a load-more is dropped while
     * any load is running.
     */
    private void loadData(final boolean byRefresh) {
        if (loading && !byRefresh) {
            return;
        }

        // Pages are 1-based and currentPage counts the pages already shown. For example, with
        // currentPage 3 and totalPage 3, requestPage is 4, which is past the total, so load-more
        // ends with the no-more-data footer. A totalPage of 0 means no response has arrived yet,
        // so the check is skipped.
        int requestPage = adapter.getPageData().getCurrentPage() + 1;
        // Captured before a refresh resets the counter so that a failed refresh can restore it.
        // For example, with currentPage 3 a refresh sets the counter to 0 and asks for page 1. On
        // failure the counter goes back to 3, so the next load-more asks for page 4.
        final int previousPage = requestPage - 1;

        if (!byRefresh && requestPage > adapter.getPageData().getTotalPage() && adapter.getPageData().getTotalPage() > 0) {
            //所有数据加载完毕
            swipeRefreshLayout.setRefreshing(false);
            loadingView.setVisibility(View.GONE);
            scrollListener.reset();
            if (adapter != null) {
                adapter.setNoMoreData();
            }
            return;
        }

        if (byRefresh) {
            requestPage = 1;
            adapter.getPageData().setCurrentPage(0);
            if (request != null) {
                request.cancel();
            }
        } else {
            if (adapter != null)
                adapter.setLoading();
        }

        loading = true;
        exceptionLayout.setVisibility(View.GONE);

        request = FotorApi.fetchContestListDefault(getContestType(), requestPage, new ApiRequests.ResponseCallback<ContestJsonObjects.ContestListResponse>() {
            @Override
            public void onSuccessed(final ContestJsonObjects.ContestListResponse response) {
                // Page data is updated before the visibility changes. A refresh also resets the
                // endless-scroll listener so it can fire again from the top.
                handleListResponse(response, byRefresh);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
                if (byRefresh) {
                    scrollListener.reset();
                }
                loading = false;
            }

            @Override
            public void onFailure(final String errMsg) {
                swipeRefreshLayout.setRefreshing(false);
                loadingView.setVisibility(View.GONE);
                scrollListener.reset();
                loading = false;
                if (byRefresh) {
                    adapter.getPageData().setCurrentPage(previousPage);
                }
                // With nothing to show, the error layout replaces the list and swipe is disabled,
                // so the user retries from there. With contests already listed, the footer
                // switches to a manual-load state instead.
                if (adapter == null || adapter.getContests().isEmpty()) {
                    exceptionLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(true);
                    adapter.setManualLoad();
                }
            }
        });
    }

    /**
     * Refreshes only when no loading view, error layout or swipe spinner is visible; a running
     * load-more does not block it. When the error layout is showing, it goes through reloadData so
     * the loading view appears.
     */
    private void refreshIfIdle() {
        if (loadingView.getVisibility() != View.VISIBLE && exceptionLayout.getVisibility() != View.VISIBLE && !swipeRefreshLayout.isRefreshing()) {
            // Posted to the swipe layout's queue so that the refresh and the spinner start on a
            // later main-thread pass, not inside the current call.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadData(true);
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            LOGGER.warn("data is loading and don't need refresh it again.");
            if (exceptionLayout.getVisibility() == View.VISIBLE) {
                reloadData();
            }
        }
    }

    /**
     * MissionsFragment calls this first and then prepends its rows, because a refresh replaces the
     * whole list here.
     */
    protected void handleListResponse(final ContestJsonObjects.ContestListResponse response, final boolean refresh) {
        // If any level of the response is missing, the adapter and page counters stay unchanged.
        if (response != null && response.data != null && response.data.data != null) {
            adapter.getPageData().setCurrentPage(response.data.currentPage);
            adapter.getPageData().setTotalPage(response.data.totalPage);
            if (refresh) {
                adapter.replaceContests(response.data.data);
                // After the replace, the footer goes back to its loading state, clearing a
                // no-more-data or manual-load footer left from the previous list.
                adapter.setLoading();
            } else {
                adapter.appendContests(response.data.data);
            }
            // The tag is passed on only with the first page, which is the page every refresh
            // requests.
            if (response.data.currentPage == 1) {
                onTagReceived(response.data.tag);
            }
            // Marks the end as soon as the last page arrives, so no extra request is made to
            // discover it.
            if (response.data.currentPage == response.data.totalPage) {
                adapter.setNoMoreData();
            }
        }
    }

    @Override
    public void onContestClick(final ContestJsonObjects.ContestData contest) {
        Intent intent = new Intent(context, ContestDetailActivity.class);
        intent.putExtra("extra_contest_details_data", contest);
        startActivity(intent);
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    /**
     * Unlike onRefresh, this shows the full-screen loading view first, and that view is what
     * refreshIfIdle's idle check looks at.
     */
    @Override
    protected void reloadData() {
        loadingView.setVisibility(View.VISIBLE);
        BaseContestListFragment.this.loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Auto refresh happens only when the list is scrolled no further than its top padding, so a
     * user further down keeps their place.
     */
    @Override
    public void onFragmentShown() {
        super.onFragmentShown();

        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            final int offset = recyclerView.computeVerticalScrollOffset();
            LOGGER.debug("scrollOffset :" + offset);
            if (isAutoRefreshEnabled() && offset <= recyclerPaddingTop) {
                LOGGER.debug("contest has new data and auto refresh it.");
                refreshIfIdle();
            }
        }
    }

    /** The list layout that HomeListBaseFragment inflates. */
    @Override
    public int getLayoutResId() {
        return com.caldebex.photoeffectstudio.R.layout.home_list_base_fragment;
    }

    @Override
    public boolean scrollToTop(boolean smooth) {
        // False until the list exists.
        if (recyclerView != null) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressed(boolean byUser) {
        boolean consumed = super.onBackPressed(byUser);
        if (consumed && hasNewData()) {
            LOGGER.debug("contest has new data will refresh it");
            refreshIfIdle();
        }
        return consumed;
    }

    /**
     * The list stays invisible until the first successful response shows it; a failure with
     * nothing loaded shows the error layout instead.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initRecyclerView();

        recyclerView.setVisibility(View.INVISIBLE);
        loadData(true);
    }

    protected abstract int getSpanCount();

    protected abstract int getContestType();

    protected abstract void onTagReceived(long tag);

    /**
     * Listener given to the adapter, which forwards to this fragment's onLoadMore.
     */
    private final LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            BaseContestListFragment.this.onLoadMore();
        }
    };

    /**
     * Posted to the main handler so that loadData runs after the adapter's load-more callback
     * returns, not inside it.
     */
    @Override
    public void onLoadMore() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }
}
