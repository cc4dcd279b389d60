/*
 * Shows a two-column grid of another user's photos, loaded in two steps: first the list of image
 * ids for the user in the "uid" intent extra, then photo details for one batch of those ids at a
 * time. A small state machine drives the loading. Every trigger (create, pull-to-refresh, the
 * adapter's load-more callback and the endless scroll listener) just calls handle() on the current
 * state, which picks the next request. The id list is kept in idSource, which is rebuilt on each
 * id fetch and also feeds the detail screen opened on item click. The batch size is computed from
 * the screen size in onCreate before the first request.
 */
package com.caldebex.fotor.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.SpacingItemDecoration;
import com.caldebex.fotor.collection.adapter.CollectionAdapter;
import com.caldebex.fotor.collection.model.PhotoDetailResponse;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.CollectionItemListener;
import com.tradplus.ads.ib2;
import com.tradplus.ads.ic2;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, item and refresh listener, so every user action and loading callback ends
 * up in this class.
 */
public class GuestCollectionActivity extends BaseActivity implements View.OnClickListener, CollectionItemListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            GuestCollectionActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    // Loading state machine: init -> load ids -> load pages -> idle.
    private abstract static class State {
        /**
         * States read and change the activity's private fields directly through this reference,
         * which nesting makes possible.
         */
        GuestCollectionActivity activity;

        public State(GuestCollectionActivity activity) {
            this.activity = activity;
        }

        /**
         * Called for every loading trigger. Each state either starts the next request or moves on
         * to another state and calls its handle().
         */
        protected abstract void handle();
    }

    /**
     * Entry and reset state, used at create, on refresh and after an id request fails. It goes
     * straight on to loading ids.
     */
    private static class InitState extends State {
        public InitState(GuestCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void handle() {
            logger.debug("InitState:loading:");
            // The state is set before handle() runs, so getState() already returns the loading
            // state to any trigger that fires during the request.
            activity.setState(activity.loadingIdsState);
            activity.getState().handle();
        }
    }

    private static class LoadingIdsState extends State {
        public LoadingIdsState(GuestCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void handle() {
            logger.debug("LoadingIdsState:loading:");
            // A new ic2 replaces the one from any earlier load, so a refresh starts from the
            // user's current id list.
            activity.idSource = new ic2();
            // Placeholder type -3 is skipped while the swipe spinner is showing, as it is on
            // pull-to-refresh. On the first load it is set.
            if (!activity.refreshLayout.isRefreshing()) {
                activity.placeHolderHelper.changePlaceHolderType(-3);
            }
            FotorApi.fetchImageModels(activity.getUserId(),
                    new ApiRequests.ResponseCallback<ContestJsonObjects.ImageModelsResponse>() {

                        @Override
                        public void onSuccessed(ContestJsonObjects.ImageModelsResponse response) {
                            logger.debug("LoadingIdsState:onSuccessed:response = [" + response + "]");
                            // An empty id list ends loading at once. No detail request is sent,
                            // load-more is switched off, and the placeholder gets type -2, the
                            // same type refreshPlaceHolder uses for an empty adapter.
                            if (response.data.isEmpty()) {
                                activity.placeHolderHelper.changePlaceHolderType(-2);
                                activity.adapter.setNoMoreData();
                                activity.stopRefreshing();
                                return;
                            }
                            ArrayList<ContestJsonObjects.ImageModel> rawData = response.data;
                            List<String> idList = new ArrayList<>();
                            for (ContestJsonObjects.ImageModel imageModel : rawData) {
                                // Ids become strings so the batch step can join them with commas,
                                // e.g. ids 12 and 40 become "12,40".
                                idList.add("" + imageModel.getImgId());
                            }
                            // The id list and batch size are handed to idSource before the switch
                            // to LoadingPageState, because that state reads its ids from
                            // idSource.c().
                            activity.idSource.e(idList);
                            activity.idSource.f(activity.onePageSize);
                            activity.setState(activity.loadingPageState);
                            activity.getState().handle();
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            logger.debug("LoadingIdsState:onFailure:errorCode = [" + errorCode + "]");
                            AccountAlertUtils.showErrorToast(activity, errorCode);
                            // Network errors get placeholder type -1. Any other error gets type 0,
                            // the type also used when items exist.
                            if (ResponseCodes.isNetworkError(errorCode)) {
                                activity.placeHolderHelper.changePlaceHolderType(-1);
                            } else {
                                activity.placeHolderHelper.changePlaceHolderType(0);
                            }
                            // With manual load and the reset to initState, the next load-more
                            // trigger fetches the id list again rather than a batch.
                            activity.adapter.setManualLoad();
                            activity.stopRefreshing();
                            activity.setState(activity.initState);
                        }
                    });
        }
    }

    private static class LoadingPageState extends State {
        public LoadingPageState(GuestCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void handle() {
            logger.debug("LoadingPageState:loading:");
            // A null or empty result from idSource.c() is taken as the end of the list. No request
            // is made, and load-more is switched off.
            List<String> ids = activity.idSource.c();
            if (ids == null || ids.isEmpty()) {
                logger.debug("LoadingPageState:loading:: page reach to end");
                activity.adapter.setNoMoreData();
                activity.stopRefreshing();
                activity.refreshPlaceHolder();
                return;
            }
            // The whole batch goes to the server as one comma-separated parameter.
            String param = TextUtils.join(",", ids);
            ApiRequests.ResponseCallback<PhotoDetailResponse> callback =
                    new ApiRequests.ResponseCallback<PhotoDetailResponse>() {
                @Override
                public void onSuccessed(PhotoDetailResponse data) {
                    logger.debug("LoadingPageState:onSuccessed:data = [" + data + "]");
                    activity.stopRefreshing();
                    // When idSource.a() gives 1, the current items are cleared before adding, so
                    // that batch replaces the grid. Other batches append.
                    if (activity.idSource.a() == 1) {
                        logger.debug("fresh data");
                        activity.adapter.getItems().clear();
                    }
                    activity.adapter.addItems(data.data);
                    // Idle means the next trigger requests another batch.
                    activity.setState(activity.idleState);
                    activity.refreshPlaceHolder();
                    activity.stopRefreshing();
                }

                @Override
                public void onFailure(String errorCode) {
                    logger.debug("LoadingPageState:onFailure:errorCode = [" + errorCode + "]");
                    AccountAlertUtils.showErrorToast(activity, errorCode);
                    // Unlike the id step, a batch failure always uses placeholder type 0 and moves
                    // to idle. The next load-more trigger then retries a batch request with
                    // idSource as it now stands.
                    activity.placeHolderHelper.changePlaceHolderType(0);
                    activity.adapter.setManualLoad();
                    activity.stopRefreshing();
                    activity.setState(activity.idleState);
                }
            };
            FotorApi.fetchUserPhotoDetails(activity.getUserId(), param, callback);
        }
    }

    /**
     * Resting state between batches. The next trigger hands over to LoadingPageState.
     */
    private static class IdleState extends State {
        public IdleState(GuestCollectionActivity activity) {
            super(activity);
        }

        @Override
        protected void handle() {
            logger.debug("IdelState:loading:");
            activity.setState(activity.loadingPageState);
            activity.getState().handle();
        }
    }

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private CollectionAdapter adapter;
    /**
     * Ids per detail request, set once in onCreate and rounded to a multiple of getColumnCount().
     */
    private int onePageSize;
    private PlaceHolderHelper placeHolderHelper;
    private ib2 idSource;
    /**
     * Current state. Every trigger calls handle() on whatever this holds.
     */
    State state;
    protected RecyclerViewEndlessScrollListener scrollListener;

    /**
     * Shared instances that the states switch between, reused on every transition.
     */
    final InitState initState = new InitState(this);
    final LoadingIdsState loadingIdsState = new LoadingIdsState(this);
    final LoadingPageState loadingPageState = new LoadingPageState(this);
    final IdleState idleState = new IdleState(this);


    /**
     * Keeps the placeholder in step with the adapter: type -2 when no items are loaded, 0
     * otherwise.
     */
    private void refreshPlaceHolder() {
        if (adapter.getItems().isEmpty()) {
            placeHolderHelper.changePlaceHolderType(-2);
        } else {
            placeHolderHelper.changePlaceHolderType(0);
        }
    }

    // Items that fit on one screen, rounded up to full rows.
    private void calculateOnePageSize() {
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();
        int columnCount = getColumnCount();
        // Width split into columnCount + 1 parts, e.g. 1080 / 3 = 360 px with two columns.
        int margin = screenWidth / (columnCount + 1);
        // Counts how many margin-by-margin squares fit in the screen area. A 1080 x 2100 screen
        // gives 2268000 / 129600 = 17.5, truncated to 17.
        int size = (int) (screenHeight * screenWidth * 1f / (margin * margin));
        // Integer division rounds up to whole rows: (17 + 1) / 2 * 2 = 18, while a size of 16
        // stays 16.
        onePageSize = (size + getColumnCount() - 1) / getColumnCount() * getColumnCount();
        logger.debug("onePageSize is " + onePageSize);
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Fixed at two. The item decoration in initRecyclerView passes 2 directly, so both must change
     * together.
     */
    private int getColumnCount() {
        return 2;
    }

    /**
     * Read from the intent on each call and sent with both the id request and the detail request.
     */
    private String getUserId() {
        return getIntent().getStringExtra("uid");
    }

    private void initViews() {
        ((FotorTextView) findViewById(R.id.delete_actionbar_normal_title)).setText(getText(R.string.user_photo_be_likes));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.personal_images_refresh_layout);
        // Both action bar buttons get this listener, but onClick only acts on the back button.
        findViewById(R.id.delete_actionbar_normal_back).setOnClickListener(this);
        findViewById(R.id.delete_actionbar_selector_cancel).setOnClickListener(this);

        initRecyclerView();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
    }

    private void initRecyclerView() {
        int columnCount = getColumnCount();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.personal_homepage_images);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CollectionAdapter(this, this, layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.personal_homepage_footer_padding_base_h);
        int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.personal_homepage_footer_padding_base_v);
        recyclerView.addItemDecoration(new SpacingItemDecoration(horizontalSpacing, verticalSpacing,
                SpacingItemDecoration.GridDisplayType.V_GRID, 2));
        int topPadding = getResources().getDimensionPixelOffset(R.dimen.design_margin_high);
        // The side padding is half the horizontal spacing, e.g. 16 px gives 8 px per side. Turning
        // clipToPadding off lets items scroll through the top padding.
        int sidePadding = horizontalSpacing / 2;
        recyclerView.setPadding(sidePadding, topPadding, sidePadding, 0);
        recyclerView.setClipToPadding(false);
        // Two triggers feed the same state machine, this load-more callback and the scroll
        // listener below. Both only call handle() on the current state.
        adapter.setOnLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                GuestCollectionActivity.this.getState().handle();
            }
        });
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadNextPage(int page) {
                GuestCollectionActivity.this.getState().handle();
            }

            @Override
            public void onListScrolled(RecyclerViewEndlessScrollListener listener, RecyclerView view, int dx, int dy) {
                super.onListScrolled(listener, view, dx, dy);
                // Pull-to-refresh is disabled while more items are loading.
                GuestCollectionActivity.this.refreshLayout
                        .setEnabled(!GuestCollectionActivity.this.adapter.isLoadingMore());
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The cancel button is registered too, but it is not handled here.
        if (v.getId() == R.id.delete_actionbar_normal_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Views, batch size and placeholder helper must all exist before the
        // first handle(), because the loading states use refreshLayout, placeHolderHelper and
        // onePageSize.
        setContentView(R.layout.collecation_activity);
        initViews();
        calculateOnePageSize();
        // The nickname is put into the empty-collection message. getStringExtra returns null when
        // the extra is missing.
        placeHolderHelper = new PlaceHolderHelper(this, this, getString(R.string.guest_collection_data_empty, getNickName()), R.drawable.fotor_nophoto_icon);

        setState(new InitState(this));
        state.handle();
    }

    public State getState() {
        return state;
    }

    protected String getNickName() {
        String nickName = getIntent().getStringExtra("nickName");
        return nickName;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public void onItemSelectChanged(Object data, boolean isClick) {

    }

    @Override
    public void onItemClick(Object data) {
        ContestPhotoData photoData = (ContestPhotoData) data;
        // The detail screen gets copies of the loaded items and of the ids from idSource.d(). The
        // ids go under "extra_guest_coll_ids", and paging values are taken from idSource.
        ArrayList items = new ArrayList(adapter.getItems());
        Bundle bundle = new Bundle();
        ArrayList arrayList = new ArrayList(idSource.d());
        bundle.putStringArrayList("extra_guest_coll_ids", arrayList);
        ConPhotoDetailActivity.launch(this, items, photoData.id, 1, 10, 0, null, new PageableData(idSource.a(), idSource.g(), 0), bundle);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from initState, so the id list and then a batch of details are
        // fetched again.
        setState(initState);
        getState().handle();
    }

}
