/*
 * Lists one of two kinds of official posts, chosen by the official_type extra, in a
 * pull-to-refresh list that pages on scroll. fetchPage handles every request: pull, retry and
 * creation refresh from an empty page flag, and the scroll listener asks for the next page. A
 * response goes to applyPageData, which stores the new page flag and fills or extends the adapter,
 * or to showFailure. Both clear the loading flag, reset the scroll listener and pick the state
 * view. An empty page flag from the server ends paging.
 */
package com.caldebex.fotor.post.official;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.List;

public class FotorLatestOfficialActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerViewEndlessScrollListener scrollListener;
    private PgcAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private EmptyStateView stateLayout;
    private FrameLayout contentContainer;
    /**
     * True from the start of a request until its success or failure is handled. It blocks scroll
     * loads but not refreshes.
     */
    private boolean loading = false;
    /**
     * Page flag returned with the last page. It is empty for the first page and after the last
     * one.
     */
    private String pageFlag;
    private int officialType;
    private boolean hasMore;
    /**
     * The request in flight. It is cancelled by a refresh or by onDestroy and cleared when its
     * callback runs.
     */
    private Request request;

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.latest_official_pgc_layout);
        // A missing extra falls back to type 1; any value other than 1 gets the second title.
        officialType = getIntent().getIntExtra("official_type", 1);
        if (officialType == 1) {
            updateActionBarTitle(getString(R.string.fotor_discover_type_inspire_title));
        } else {
            updateActionBarTitle(getString(R.string.fotor_discover_type_pgc_title));
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchPage(true);
            }
        });
        contentContainer = (FrameLayout) findViewById(R.id.latest_official_content);
        initRecyclerView();
        stateLayout = new EmptyStateView(this, recyclerView, true) {
            @Override
            public void onRetry() {
                fetchPage(true);
            }
        };
        contentContainer.addView(stateLayout.getView());
        stateLayout.setState(0);
        fetchPage(true);
    }

    private void fetchPage(boolean refresh) {
        // A refresh goes ahead even while loading and cancels the older request below. A scroll
        // load during a request is dropped.
        if (loading && !refresh) {
            return;
        }
        // With nothing more to fetch, this stops the spinner, resets the scroll listener and shows
        // the end marker.
        if (!refresh && !hasMore) {
            refreshLayout.setRefreshing(false);
            scrollListener.reset();
            if (adapter != null) {
                adapter.setNoMoreData();
            }
            return;
        } else if (refresh) {
            pageFlag = "";
            if (request != null) {
                request.cancel();
            }
        }
        adapter.setLoading();
        loading = true;
        request = FotorApi.fetchPgcList(this, officialType, pageFlag, false, new ApiRequests.ResponseCallback<PgcServerResponse>() {
            @Override
            public void onSuccessed(PgcServerResponse pgcServerResponse) {
                // A response that arrives after the activity became inactive is ignored, and
                // request stays set.
                if (!mIsActive) {
                    return;
                }
                request = null;
                scrollListener.reset();
                // A response without data is handled as a failure.
                if (pgcServerResponse != null && pgcServerResponse.data != null) {
                    applyPageData(pgcServerResponse.data, refresh);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(String s) {
                if (!mIsActive) {
                    return;
                }
                request = null;
                showFailure();
            }
        });
    }

    private void showFailure() {
        scrollListener.reset();
        refreshLayout.setRefreshing(false);
        loading = false;
        // If items are already shown, the list stays and the adapter switches to manual load. If
        // there are none, state 3 is shown and pull refresh is disabled.
        if (adapter.getDataCount() > 0) {
            stateLayout.setState(1);
            refreshLayout.setEnabled(true);
            adapter.setManualLoad();
        } else {
            stateLayout.setState(3);
            refreshLayout.setEnabled(false);
        }
    }

    private void applyPageData(PgcResponseData pgcResponseData, boolean refresh) {
        pageFlag = pgcResponseData.getPageFlag();
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(true);
        loading = false;
        if (refresh) {
            scrollListener.reset();
        }
        List<PgcDataEntity> list = pgcResponseData.getList();
        // A refresh replaces the items and a scroll load appends them. An empty page leaves them
        // as they are, and state 2 is shown only when the adapter holds nothing.
        if (list != null && list.size() > 0) {
            if (refresh) {
                adapter.replaceItems(list);
            } else {
                adapter.appendItems(list);
            }
            stateLayout.setState(1);
        } else if (adapter.getDataCount() <= 0) {
            stateLayout.setState(2);
        } else {
            stateLayout.setState(1);
        }

        // Example: a page whose flag is empty sets hasMore to false, so the next scroll load stops
        // in fetchPage without sending a request.
        if (TextUtils.isEmpty(pageFlag)) {
            adapter.setNoMoreData();
            hasMore = false;
        } else {
            adapter.setLoading();
            hasMore = true;
        }
    }

    private void setupEndlessScroll() {
        // Removing the old listener first keeps only one listener if this runs again.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 0) {
            @Override
            public void onLoadMore(int currPage) {
                fetchPage(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * setupEndlessScroll runs last because it needs layoutManager and recyclerView to be set.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new PgcAdapter(this, layoutManager);
        int leftPadding = getResources().getDimensionPixelOffset(R.dimen.feed_item_padding_left);
        Rect padding = new Rect(leftPadding, 0, leftPadding, 0);
        recyclerView = (RecyclerView) findViewById(R.id.latest_official_recycler);
        recyclerView.addItemDecoration(new SectionSeparator(FotorLatestOfficialActivity.this,
                1, adapter, R.drawable.feed_divider_drawable, padding));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupEndlessScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in flight when the activity is destroyed.
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Type 1 matches the default used in onCreate.
     */
    public static Intent createInspireIntent(Context context) {
        Intent intent = new Intent(context, FotorLatestOfficialActivity.class);
        intent.putExtra("official_type", 1);
        return intent;
    }

    public static Intent createPgcIntent(Context context) {
        Intent intent = new Intent(context, FotorLatestOfficialActivity.class);
        intent.putExtra("official_type", 2);
        return intent;
    }
}
