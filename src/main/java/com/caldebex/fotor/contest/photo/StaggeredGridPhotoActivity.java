/*
 * Provides a pull-to-refresh staggered grid of photos and leaves data loading to subclasses.
 * onCreate builds the views: the swipe layout, the grid with its spacing, an endless-scroll
 * listener and an empty-state view. Pull-to-refresh and the state view's retry ask requestData for
 * a fresh load, and the scroll listener asks for the next page. Any request still stored in the
 * request field is cancelled on destroy. Scrolling back near the top posts a full redraw through
 * the handler.
 */
package com.caldebex.fotor.contest.photo;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.adapter.StaggeredGridPhotoAdapter;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.picturemarket.PicMarketItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.official.EmptyStateView;

public abstract class StaggeredGridPhotoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, StaggeredGridPhotoAdapter.OnPhotoClickListener {
    protected SwipeRefreshLayout swipeRefresh;
    protected LoadMoreRecyclerView recyclerView;
    /**
     * Read once during onCreate and set on the grid. A subclass must therefore assign it before
     * this onCreate runs, for example in a field initializer.
     */
    protected StaggeredGridPhotoAdapter adapter;

    private StaggeredGridLayoutManager layoutManager;
    protected RecyclerViewEndlessScrollListener scrollListener;

    protected PageableData pageableData;
    protected EmptyStateView stateView;
    protected Request request;

    /**
     * Bound to the looper of the thread that constructs the activity, so posted redraws run on
     * that thread.
     */
    protected Handler handler = new Handler();
    /**
     * Each time this is posted, removeCallbacks runs first, so at most one redraw is pending
     * however many scroll events arrive.
     */
    protected Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    protected boolean loading = false;

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageableData = new PageableData();
        setContentView(R.layout.activity_staggered_grid_photo);
        setupView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            // Volley does not deliver the response of a cancelled request, so no callback reaches
            // the destroyed activity.
            request.cancel();
            request = null;
        }
    }

    protected abstract int getSpanCount3();

    @Override
    public void onRefresh() {
        requestData(true);
    }

    protected abstract void requestData(boolean refresh);

    private void setupView() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        initRecyclerView();
        FrameLayout rootLayout = (FrameLayout) findViewById(R.id.root_layout);
        addStateView(rootLayout);
    }

    private void initRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(getSpanCount3(), StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling, the layout manager does not move items between columns to fill
        // gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Subclass hook that runs before the manager is attached to the recycler view.
        configureLayoutManager(layoutManager);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // No item animator, so the full redraws posted while scrolling happen without animation.
        recyclerView.setItemAnimator(null);

        int space = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
        recyclerView.addItemDecoration(new PicMarketItemDecoration(space, space));

        // The same margin becomes the tolerance the listener uses to decide that the grid is at
        // the top.
        bindScrollListener(space);
    }

    protected abstract void configureLayoutManager(RecyclerView.LayoutManager layoutManager);

    private void addStateView(FrameLayout rootLayout) {
        stateView = new EmptyStateView(this, swipeRefresh) {

            @Override
            public void onRetry() {
                // Reset the state view before refetching from the first page.
                stateView.setState(0);
                requestData(true);
            }
        };
        rootLayout.addView(stateView.getView());
        stateView.setState(0);
    }

    private void bindScrollListener(final int spaceize) {
        // Removing the previous listener keeps only one attached if this method runs again.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {

            @Override
            public void onLoadMore(int currentPage) {
                // Always a next-page request. currentPage is not passed on, so the subclass has to
                // track paging itself.
                requestData(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Redraw the grid once any column comes to rest on its first row
                    int spanCount = StaggeredGridPhotoActivity.this.layoutManager.getSpanCount();
                    int[] firstVisibleItemPositions = new int[spanCount];
                    StaggeredGridPhotoActivity.this.layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
                    for (int i = 0; i < spanCount; i++) {
                        // A position below spanCount lies in the first row. For example, with 3
                        // columns and first visible positions {0, 4, 5}, column 0 passes. A column
                        // with no visible item reports -1, which also passes.
                        if (firstVisibleItemPositions[i] < spanCount) {
                            handler.removeCallbacks(refreshRunnable);
                            handler.post(refreshRunnable);
                            return;
                        }
                    }
                }
            }

            // The grid counts as being at the top when its offset is within one item margin. For
            // example, with an 8 px margin, an offset of 5 gives -3 and posts a redraw, while an
            // offset of 9 gives 1 and does not.
            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener l, RecyclerView view, int dx, int dy) {
                // Redraw the grid when scrolled back to the top
                if (StaggeredGridPhotoActivity.this.recyclerView.computeVerticalScrollOffset() - spaceize <= 0) {
                    if (adapter != null) {
                        handler.removeCallbacks(refreshRunnable);
                        handler.post(refreshRunnable);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
