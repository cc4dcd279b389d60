/*
 * Provides a base screen that shows a pull-to-refresh tiled photo list with a load-more footer,
 * leaving subclasses to fetch data and to adjust the layout manager. onCreate creates the page
 * state, inflates the layout, then wires the swipe refresh, the recycler view and the footer in
 * that order. Pulling to refresh and tapping reload in the footer call requestData(true), while
 * scrolling to the end calls requestData(false). A request stored in the request field is
 * cancelled when the activity is destroyed.
 */
package com.caldebex.fotor.contest.photo;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.FrameLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.post.AdapterSpanSizeLookup;
import com.caldebex.fotor.post.PostListAdapter;
import com.caldebex.fotor.post.official.LoadMoreFooter;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.editor.feature.fxeffect.GridSpacingDecoration;
import com.caldebex.fotorsdk.manager.SpanSizeLookup;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

public abstract class CeramicTilePhotoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout swipeRefresh;
    protected LoadMoreRecyclerView recyclerView;

    protected PostListAdapter adapter;
    private CeramicTileLayoutManager layoutManager;
    protected RecyclerViewEndlessScrollListener scrollListener;
    protected PageableData pageData;
    protected LoadMoreFooter footer;
    protected Request request;

    protected Handler handler = new Handler();
    /**
     * Posted from the scroll listener near the top of the list; redraws every item while an
     * adapter exists.
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    protected boolean loadingFlag = false;
    private SpanSizeLookup spanSizeLookup;

    /**
     * Called once during setup, after the span size lookup is attached and before the recycler
     * view receives the manager, so subclasses can change it first.
     */
    protected abstract void onLayoutManagerCreated(RecyclerView.LayoutManager manager);

    /**
     * isForceRefresh is true for pull-to-refresh and footer reload, and false for load-more from
     * scrolling.
     */
    protected abstract void requestData(boolean isForceRefresh);

    @Override
    protected void onNavigationBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page state is created before initViews, so it already exists when the subclass hook runs
        // during setup.
        pageData = new PageableData();
        setContentView(R.layout.activity_staggered_grid_photo);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request and drops the reference so it does not outlive the activity.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onRefresh() {
        requestData(true);
    }

    private void initViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);

        initRecyclerView();
        // The footer is added to the root frame layout after the recycler view is set up, so it is
        // drawn above the list.
        setupFooter((FrameLayout) findViewById(R.id.root_layout));
    }

    private void setupFooter(FrameLayout frameLayout) {
        footer = new LoadMoreFooter(this, swipeRefresh) {
            @Override
            public void onReload() {
                // Reload resets the footer to state 0 and forces a fresh first-page request.
                CeramicTilePhotoActivity.this.footer.setState(0);
                requestData(true);
            }
        };
        frameLayout.addView(footer.getView());
        footer.setState(0);
    }

    private void initRecyclerView() {
        layoutManager = new CeramicTileLayoutManager(this);

        adapter = new PostListAdapter(this, layoutManager);

        // The lookup reads span sizes from the adapter, so it is attached to the manager before
        // the manager reaches the recycler view.
        spanSizeLookup = new AdapterSpanSizeLookup();
        spanSizeLookup.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(spanSizeLookup);

        onLayoutManagerCreated(layoutManager);

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Without an item animator, notifyDataSetChanged redraws items with no change animations.
        recyclerView.setItemAnimator(null);

        // The same spacing value is reused as the top-of-list threshold in the scroll listener.
        final int paddingSpace = getResources()
                .getDimensionPixelSize(com.caldebex.fotorsdk.R.dimen.fotor_design_margin_low_low);
        GridSpacingDecoration itemDivider = new GridSpacingDecoration(paddingSpace);
        itemDivider.setIncludeEdge(true);
        recyclerView.addItemDecoration(itemDivider);

        setupScrollListener(paddingSpace);
    }

    private void setupScrollListener(final int paddingSpace) {
        // Removes an earlier listener so repeated setup never leaves two listeners requesting
        // pages.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int page) {
                requestData(false);
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener listener, RecyclerView view, int dx, int dy) {
                // Fires when the scroll offset is within one spacing of the top: with spacing 8,
                // offset 5 gives -3 and queues a redraw, while offset 20 does not. Removing the
                // pending callback first keeps at most one redraw queued during fast scrolling.
                if (recyclerView.computeVerticalScrollOffset() -
                        paddingSpace <= 0 && adapter != null) {
                    handler.removeCallbacks(refreshRunnable);
                    handler.post(refreshRunnable);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
