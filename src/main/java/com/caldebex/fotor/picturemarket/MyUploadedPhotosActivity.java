/*
 * Shows the signed-in user's uploaded photos in a two-column staggered grid and lets them pick
 * some to send on to a contest-join or sale-join confirm screen. Pages come from
 * FotorApi.fetchFilteredPhotos through loadPhotos: page 1 (first load, pull-to-refresh, retry)
 * replaces the list, and later pages (endless scroll or the adapter's load-more) are appended
 * while pageData tracks current and total pages. Selection lives in the static SelectedPhotos
 * store, which this activity clears and listens to, and it drives the count label and confirm
 * button. The isAlive flag stops network callbacks from touching views once onDestroy has run.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.imagepicker.utils.SelectedPhotos;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.NetworkGuard;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MyUploadedPhotosActivity extends BaseActivity implements MyUploadedPhotosAdapter.PhotoActionListener,
        SelectedPhotos.SelectionListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(MyUploadedPhotosActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Read from the intent in onCreate, defaulting to 0, and passed unchanged to the API, the
     * adapter and the confirm screens.
     */
    private int contestId;
    /**
     * Intent value, default 2; 2 maps to API source 0 and routes confirm to the sale flow, 0
     * routes confirm to the contest flow and picks the contest hint texts.
     */
    private int picSource;

    private SwipeRefreshLayout refreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected StaggeredGridLayoutManager layoutManager;
    protected MyUploadedPhotosAdapter adapter;
    private EmptyStateView statusView;
    /**
     * Shared paging state: set from each successful response and from the confirm screen's result,
     * and read by loadNextPage to decide whether another page exists.
     */
    protected final PageableData pageData = new PageableData();
    protected RecyclerViewEndlessScrollListener scrollListener;
    private FotorTextView selectedCountView;
    private TextView confirmButton;
    private Handler handler;
    /**
     * Posted through handler by the scroll listener; callers remove any pending copy first, so
     * several quick scroll events yield one redraw.
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    protected LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener;

    private boolean isAlive;

    /**
     * A refresh swaps the whole list, so the static selection is cleared too, since it may name
     * photos no longer shown; other pages only append.
     */
    private void submitPhotos(List<ContestPhotoData> data, boolean isRefresh) {
        if (isRefresh) {
            SelectedPhotos.clearAll();
            adapter.setPhotos(data);
        } else {
            adapter.addPhotos(data);
        }
    }

    /**
     * Fetches one page; for page 1 the last id is forced to "0", otherwise the id of the adapter's
     * last photo (or "0" if the list is empty) marks where the next page continues.
     */
    private void loadPhotos(int reqPage) {
        ContestPhotoData last = adapter.getLastPhoto();
        String lastId = null != last ? String.valueOf(last.id) : String.valueOf(0);
        lastId = (reqPage == 1) ? String.valueOf(0) : lastId;
        // When offline the method returns before any request, so no callback runs and the refresh
        // spinner and status view are left as they are.
        if (NetworkGuard.isOffline(this)) {
            return;
        }

        final String token = Session.getActiveSession().getAccessToken().access_token;
        // 0 requests market photos, 1 contest photos
        final int source = (picSource == 2) ? 0 : 1;
        FotorApi.fetchFilteredPhotos(this, reqPage, token, source, contestId, lastId,
                new ApiRequests.ResponseCallback<PhotoListResp>() {
                    @Override
                    public void onSuccessed(PhotoListResp response) {
                        // Responses arriving after onDestroy are dropped so no view of a finished
                        // activity is touched.
                        if (!isAlive) {
                            return;
                        }

                        finishRefresh();
                        pageData.setTotalPage(response.data.totalPage);
                        int statePage = response.data.currentPage;

                        // A first page always replaces the list and restarts the endless listener;
                        // a later page is appended only if it is past the page already held.
                        // Example: holding page 2, a reply for page 2 again changes nothing, a
                        // reply for page 3 is appended.
                        if (statePage <= 1) {
                            pageData.setCurrentPage(statePage);
                            scrollListener.reset();
                            submitPhotos(response.data.data, true);
                        } else if (statePage > pageData.getCurrentPage()) {
                            pageData.setCurrentPage(response.data.currentPage);
                            submitPhotos(response.data.data, false);
                        }

                        // Counted after the list update above, so it reflects the list as now
                        // shown.
                        boolean emptyData = (adapter.getDataCount() <= 0);

                        // With tag 0 the empty hint depends on the API source (market or contest);
                        // any other tag always shows the generic no-uploads hint with state 2.
                        if (response.data.tag == 0) {
                            if (emptyData) {
                                if (source == 0) {
                                    statusView.setEmptyText(getString(R.string.fotor_my_uploaded_no_market_data_hint));
                                } else {
                                    statusView.setEmptyText(getString(R.string.fotor_my_uploaded_no_contest_data_hint));
                                }

                                statusView.setState(2);
                            } else {
                                statusView.setState(1);
                            }
                        } else {
                            statusView.setEmptyText(getString(R.string.fotor_my_uploaded_no_uploaded_data_hint));
                            statusView.setState(2);
                        }

                        // Footer only matters when items exist. Example: current 3 of total 3 sets
                        // no-more-data, current 2 of 3 keeps the loading footer.
                        if (!emptyData) {
                            if (pageData.getCurrentPage() == pageData.getTotalPage()) {
                                adapter.setNoMoreData();
                            } else {
                                adapter.setLoading();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        if (!isAlive) {
                            return;
                        }

                        finishRefresh();
                        // With nothing shown the failure fills the status view with state 3;
                        // otherwise the list stays and the footer switches to manual load, and
                        // only in that case is an expired login sent back to sign-in with the
                        // stored token.
                        if (adapter != null && adapter.isEmpty()) {
                            statusView.setState(3);
                        } else {
                            statusView.setState(1);
                            adapter.setManualLoad();
                            if (ResponseCodes.isLoginExpired(message)) {
                                Session activeSession = Session.getActiveSession();
                                AccountNavigator.loginWithSession(MyUploadedPhotosActivity.this._this, activeSession, token);
                            }
                        }
                    }
                });

    }

    /**
     * Builds the status view over content_layout, adds it to the given frame and starts it in
     * state 0; its retry sets state 0 again and reloads page 1.
     */
    private void initStatusView(FrameLayout framelayout) {
        statusView = new EmptyStateView(this, findViewById(R.id.content_layout)) {
            @Override
            public void onRetry() {
                statusView.setState(0);
                loadPhotos(1);
            }

        };
        framelayout.addView(statusView.getView());
        statusView.setState(0);
    }

    /**
     * Extra keys here must match the ones onCreate reads.
     */
    public static void start(Context context, int contestId, int picSource) {
        Intent intent = new Intent(context, MyUploadedPhotosActivity.class);
        intent.putExtra("contestId", contestId);
        intent.putExtra("key_upload_picture_source", picSource);
        context.startActivity(intent);
    }

    /**
     * Guards against asking past the last page. Example: current 3, total 3 gives next 4, which is
     * above total, so no request is made and the footer shows no more data.
     */
    private void loadNextPage() {
        logger.debug("onLoadMore ");
        final int nextPageId = pageData.getCurrentPage() + 1;
        if (nextPageId <= pageData.getTotalPage()) {
            adapter.setLoading();
            loadPhotos(nextPageId);
        } else {
            logger.debug("onLoadMore : have already get the end Page");
            adapter.setNoMoreData();
        }
    }

    /**
     * The hint text and confirm label both depend on picSource being 0. The selection store is
     * cleared before this activity registers, so the count starts from none.
     */
    private void initViews() {
        TextView textHint = (TextView) findViewById(R.id.tv_hint);
        textHint.setText(picSource == 0
                ? R.string.fotor_my_uploaded_contest_hint_text : R.string.fotor_my_uploaded_picture_market_hint_text);

        refreshLayout = findViewById(R.id.uploaded_images_refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);
        selectedCountView = findViewById(R.id.fotor_tv_selected_count);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setText(picSource == 0
                ? R.string.fotor_my_uploaded_add_contest_text
                : R.string.fotor_my_uploaded_add_pxbee_text);
        confirmButton.setOnClickListener(this);
        initRecyclerView();
        initStatusView((FrameLayout) findViewById(R.id.root_content));
        SelectedPhotos.clearAll();
        SelectedPhotos.addListener(this);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_uploaded_images);

        // Two columns; the idle-scroll check below depends on this span count.
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        adapter = new MyUploadedPhotosAdapter(this, contestId, picSource, this, layoutManager);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        int margin = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_medium);
        recyclerView.addItemDecoration(new PicMarketItemDecoration(margin, margin));
        // Both this listener's onLoadMore and the adapter's load-more listener go through
        // loadNextPage, so the page bound is checked in one place.
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager,
                0, 1) {

            @Override
            public void onLoadMore(int page) {
                loadNextPage();
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener endlessListener,
                          RecyclerView rv, int dx, int dy) {
                // Subtracting the item margin treats a list scrolled by less than the decoration
                // gap as being at its top.
                final int offset = recyclerView.computeVerticalScrollOffset() - margin;
                logger.debug("offset ---> " + offset);
                // redraw the items once the list is back at its top
                if (offset <= 0) {
                    if (null == adapter) {
                        return;
                    }

                    handler.removeCallbacks(refreshRunnable);
                    handler.post(refreshRunnable);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Redraws when any column's first visible position is below the span
                        // count, that is, the first row is in view. Example: with 2 columns, first
                        // visible positions {0, 3} redraw, {4, 5} do not.
                        final int columnCount = layoutManager.getSpanCount();
                        int[] firstVisibleItems = new int[columnCount];
                        layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                        boolean flag = false;
                        for (int i = 0; i < columnCount; i++) {
                            if (firstVisibleItems[i] < columnCount) {
                                flag = true;
                                break;
                            }
                        }

                        if (flag) {
                            handler.removeCallbacks(refreshRunnable);
                            handler.post(refreshRunnable);
                        }
                        break;
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        };
        adapter.setLoadMoreListener(loadMoreListener);

    }

    @Override
    public void onPhotoClick(ContestPhotoData data, List<ContestPhotoData> allData) {
        UploadWebPhotoConfirmActivity.launch(_this, (ArrayList<ContestPhotoData>) allData,
                allData.indexOf(data), picSource, contestId,
                pageData.getCurrentPage(), pageData.getTotalPage(), ME_UPLOAD_CONFIRM_REQ);
    }

    /**
     * Resets the endless listener as well as the spinner so that it can fire load-more again after
     * this response.
     */
    protected void finishRefresh() {
        refreshLayout.setRefreshing(false);
        scrollListener.reset();
    }

    @Override
    public void onLimitStateChanged(boolean isLimit) {
        adapter.setSelectionEnabled(!isLimit);
        selectedCountView.setText(MessageFormat.format("{0}/{1}", SelectedPhotos.getSelectedCount(), 9));
        confirmButton.setEnabled(SelectedPhotos.getSelectedCount() > 0);
    }

    @Override
    public void onPhotoCheckedChange(ContestPhotoData photo, boolean isChecked) {
        if (isChecked) {
            SelectedPhotos.addPlaceholder(photo.getPhotoId());
        } else {
            SelectedPhotos.removeSelected(photo.getPhotoId());
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onActionBarBackClick();
        onBackPressed();
    }

    private static final int ME_UPLOAD_CONFIRM_REQ = 0x1;

    /**
     * On success the confirm screen returns its own page index, total and photo list; a non-empty
     * list replaces the adapter's and scrolls to the returned position, while an empty or absent
     * list leaves the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ME_UPLOAD_CONFIRM_REQ && resultCode == RESULT_OK) {
            int pageId = data.getIntExtra("pageIndex", 0);
            int totalPage = data.getIntExtra("page", 0);
            pageData.setCurrentPage(pageId);
            pageData.setTotalPage(totalPage);

            int position = data.getIntExtra("position", 0);
            List<ContestPhotoData> picData = data.getParcelableArrayListExtra("data");
            if (null != picData && picData.size() > 0) {
                adapter.setPhotos(picData);
                layoutManager.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            if (picSource == 2) {
                PicJoinSaleConfirmActivity.startBatchJoin(_this, SelectedPhotos.getSelectedIdsString());
            } else  if (picSource == 0) {
                PicJoinContestConfirmActivity.start(_this, contestId, SelectedPhotos.getSelectedIdsString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        handler = new Handler();
        contestId = getIntent().getIntExtra("contestId", 0);
        picSource = getIntent().getIntExtra("key_upload_picture_source", 2);

        setContentView(R.layout.activity_my_uploaded_photos);
        initViews();
        updateActionBarTitle(getString(R.string.fotor_my_uploaded_works));
        loadPhotos(1);
        backListener.registerReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // SelectedPhotos is static, so the selection is cleared and this activity unregistered
        // here, or the next screen would inherit both the selection and a stale listener.
        super.onDestroy();
        isAlive = false;
        SelectedPhotos.clearAll();
        SelectedPhotos.removeListener(this);

        backListener.unregisterReceiver(this);
    }

    @Override
    public void onRefresh() {
        loadPhotos(1);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; any picture change closes this screen
     * instead of refreshing it.
     */
    private final PictureChangeReceiver backListener = new PictureChangeReceiver() {
        @Override
        public void onPictureChanged() {
            super.onPictureChanged();
            MyUploadedPhotosActivity.this.finish();
        }
    };
}
