/*
 * Shows the active user's ContestPhotoData items in a two-column grid with pull-to-refresh,
 * endless paging and a multi-select delete mode. On creation it shows the cached items read
 * through CollectionCache.readFromCache, then fetches from the server through photoLoader, and every outcome arrives in
 * PhotoLoadCallback. A load that ends without needing a refill re-saves up to pageSize leading
 * items, so the next launch starts from that cache. The adapter's item list is the shared state:
 * load callbacks, deletion and results returned from the detail screen all edit it in place, then
 * refresh the delete button and placeholder.
 */
package com.caldebex.fotor.collection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.SpacingItemDecoration;
import com.caldebex.fotor.collection.adapter.CollectionAdapter;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.utils.DeviceUtils;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorImageButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.AppUtils;
import com.tradplus.ads.CollectionItemListener;
import com.tradplus.ads.NetworkGuard;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.collection.data.CollectionLoader;
import com.tradplus.ads.FavoriteManager;
import com.caldebex.fotor.collection.data.CollectionCache;
import java.util.ArrayList;
import java.util.List;

import org.chromium.support_lib_boundary.util.NnT.swTGTWMbw;

public class CollectionActivity extends BaseActivity implements View.OnClickListener,
        CollectionItemListener, SwipeRefreshLayout.OnRefreshListener {
    private final static LoggerFactory.Logger logger
            = LoggerFactory.createLogger(CollectionActivity.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    private View actionBarNormalLayout;
    private FotorImageButton deleteButton;
    private LoadMoreRecyclerView recyclerView;
    private CollectionAdapter adapter;
    private GridLayoutManager layoutManager;
    protected RecyclerViewEndlessScrollListener scrollListener;
    private SwipeRefreshLayout refreshLayout;
    private View confirmButton;

    /**
     * Photos ticked in edit mode, keyed by photo id; its size drives the confirm button and the
     * delete dialog.
     */
    private final SparseArray<ContestPhotoData> selectedPhotos = new SparseArray<ContestPhotoData>();
    private SessionChangedReceiver sessionReceiver;
    /**
     * Counts consecutive loads that left fewer than pageSize items; it is reset to 0 on a full
     * page, or when it reaches 2 and forces a reload.
     */
    private int retryCount;
    private CollectionLoader photoLoader;
    private PlaceHolderHelper placeHolderHelper;
    /**
     * Items per page, set once by computePageSize; it sizes photoLoader's requests, the refill
     * check and the cached first page.
     */
    private int pageSize;
    /**
     * False until the first successful load; until then a manual load-more request runs a full
     * loadData instead of loadMore.
     */
    private boolean dataLoaded;
    private final Handler mainHandler = new Handler();

    /**
     * Background wait started by initData when cached items exist; it is cancelled in onDestroy.
     */
    private FotorAsyncTask<Void, Void, Boolean> initTask;

    /**
     * Column count used for the layout manager, the spacing decoration and the page size rounding.
     */
    private int getSpanCount() {
        return 2;
    }

    private void initViews() {
        FotorTextView title = (FotorTextView) findViewById(R.id.delete_actionbar_normal_title);
        title.setText(getText(R.string.user_photo_be_likes));
        deleteButton = (FotorImageButton) findViewById(R.id.delete_actionbar_normal_delete);
        actionBarNormalLayout = findViewById(R.id.delete_actionbar_normal_layout);
        refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.personal_images_refresh_layout));
        confirmButton = findViewById(R.id.delete_actionbar_selector_confirm);
        findViewById(R.id.delete_actionbar_normal_back).setOnClickListener(this);
        findViewById(R.id.delete_actionbar_selector_cancel).setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        initRecyclerView();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);

    }

    private void initRecyclerView() {
        int spanCount = getSpanCount();
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.personal_homepage_images);
        layoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is passed both as context and as the CollectionItemListener whose
        // onItemSelectChanged and onItemClick handle selection and item taps.
        adapter = new CollectionAdapter(this, this, layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        int footerSpacing = getResources().getDimensionPixelSize(R.dimen.personal_homepage_footer_padding_base_h);
        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.personal_homepage_footer_padding_base_v);
        recyclerView.addItemDecoration(new SpacingItemDecoration(footerSpacing, itemSpacing, SpacingItemDecoration.GridDisplayType.V_GRID, spanCount));
        int padding = getResources().getDimensionPixelOffset(R.dimen.design_margin_high);
        // Side padding is half the horizontal spacing; with clipToPadding off, rows scroll through
        // the top padding instead of being cut off at it.
        recyclerView.setPadding(footerSpacing / 2, padding, footerSpacing / 2, 0);
        recyclerView.setClipToPadding(false);
        // Endless scrolling calls loadMore as a non-manual request, so its failures show no toast;
        // the listener is detached during full reloads and re-attached on success.
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int i) {
                loadMore(false);
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView recyclerView, int dx, int dy) {
                super.onScrollChanged(scrollListener, recyclerView, dx, dy);
                // Pull-to-refresh stays disabled while edit mode is on, so a refresh cannot
                // replace items during selection.
                refreshLayout.setEnabled(!adapter.isEditMode());
            }
        };
        // Load-more requests from the adapter count as manual; before any successful load they
        // restart the full load, afterwards they call loadMore.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!dataLoaded) {
                    loadData(false, true);
                } else {
                    loadMore(true);
                }
            }
        });

    }

    /**
     * Cached items are shown first; with none, the server is queried right away, otherwise a
     * background task waits before refreshing.
     */
    private void initData() {
        placeHolderHelper.changePlaceHolderType(0);
        //show cache first
        adapter.addItems(CollectionCache.readFromCache(this, Session.getActiveSession().getUID()));
        if (adapter.getItems().isEmpty()) {
            placeHolderHelper.changePlaceHolderType(-3);
            //load from server directly
            loadData(true, false);
        } else {
            //re-fresh here
            initTask = new FotorAsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    // Polls every 50 ms, up to 100 times (about 5 seconds), until FavoriteManager.getInstance().isServerDataLoaded() is
                    // true or the task is cancelled; on timeout the cached list stays and loading
                    // switches to manual.
                    int timeout = 100;
                    while (!FavoriteManager.getInstance().isServerDataLoaded() && !initTask.isCancelled()) {
                        logger.debug("mInitTask running");
                        Utils.sleep(50);
                        timeout--;
                        if (timeout <= 0) {
                            return false;
                        }
                    }
                    return true;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    if (result) {
                        loadData(true, false);
                    } else {
                        hideRefreshing();
                        adapter.setManualLoad();
                        scrollListener.reset();
                    }
                }
            };
            initTask.execute();
        }
        // Runs after the cache is added, so the delete button reflects the cached items.
        updateActionButton();
    }

    /**
     * Requests more items through photoLoader.loadNextPage with a non-refresh callback; when NetworkGuard.isOffline(this) is
     * true nothing is requested, the spinner stops and loading falls back to manual.
     */
    private void loadMore(boolean isManual) {
        logger.debug("onLoadMore");
        if (NetworkGuard.isOffline(this)) {
            adapter.setManualLoad();
            scrollListener.reset();
            hideRefreshing();
            return;
        }
        photoLoader.loadNextPage(this, new PhotoLoadCallback(false, true, isManual));
    }

    /**
     * The callback is always built as a refresh, so a success clears the list first; isRefresh
     * here only sets isLoadMore to its inverse, which decides whether the start callback shows the
     * footer loading state.
     */
    private void loadData(boolean isRefresh, final boolean isManual) {
        // Endless scrolling is detached for the whole reload so it cannot fire loadMore meanwhile;
        // PhotoLoadCallback re-attaches it on success.
        recyclerView.removeOnScrollListener(scrollListener);
        updateActionButton();
        if (NetworkGuard.isOffline(this)) {
            adapter.setManualLoad();
            scrollListener.reset();
            hideRefreshing();
            return;
        }
        photoLoader.refresh(this, new PhotoLoadCallback(true, !isRefresh, isManual));
    }

    /**
     * Receives one request's outcome: a on success, b when loading starts, c on failure; the three
     * flags decide how each outcome touches the list and the UI.
     */
    class PhotoLoadCallback implements CollectionLoader.LoadCallback {
        boolean isRefresh;
        boolean isLoadMore;
        boolean showErrorToast;

        public PhotoLoadCallback(boolean isRefresh, boolean isLoadMore, boolean isManual) {
            this.isRefresh = isRefresh;
            this.isLoadMore = isLoadMore;
            this.showErrorToast = isManual;
        }

        @Override
        public void onLoadSuccess(List<? extends ContestPhotoData> datas, boolean hasNext) {
            hideRefreshing();
            // Size taken before clearing, so a refresh that returns the same count as before
            // scrolls back to the top.
            int oldSize = adapter.getItems().size();
            if (isRefresh) {
                adapter.getItems().clear();
            }

            dataLoaded = true;
            adapter.addItems(datas);
            if (isRefresh && oldSize == datas.size()) {
                recyclerView.scrollToPosition(0);
            }

            // While the list is still shorter than one page and photoLoader.getMoreAvailable() is true, loading
            // continues: the first short result posts another loadMore to run after this callback,
            // the second resets the counter and reloads from scratch. Example with pageSize 16: 10
            // items gives retryCount 1 and posts loadMore; still 14 gives retryCount 2 and a full
            // reload.
            if (adapter.getItems().size() < pageSize && photoLoader.getMoreAvailable()) {
                retryCount++;
                if (retryCount >= 2) {
                    retryCount = 0;
                    //reset & reload
                    loadData(false, false);
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMore(false);
                        }
                    });
                }
            } else {
                retryCount = 0;
                // Removing before adding keeps the scroll listener from being registered twice
                // when it was never detached, as after a loadMore.
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
                persistFirstPage();
            }
            if (!hasNext) {
                logger.debug("have already get the end Page");
                adapter.setNoMoreData();
            }
            // An empty result updates the delete button and placeholder after 200 ms; a non-empty
            // one updates them at once.
            if (adapter.getItems().isEmpty()) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateEmptyState();
                    }
                }, 200);
            } else {
                updateEmptyState();
            }
        }

        @Override
        public void onLoadStart() {
            //show loading
            if (adapter.getItems().isEmpty()) {
                placeHolderHelper.changePlaceHolderType(-3);
            } else {
                // With items already shown, only load-more requests show the adapter's loading
                // footer; refreshes leave the list as it is.
                if (isLoadMore) {
                    adapter.setLoading();
                }
            }
        }

        @Override
        public void onLoadError(String errorCode, String errorMsg) {
            // Logs the error code after a fixed prefix; every failure then stops the spinner and
            // leaves further loading to manual retries.
            logger.error(swTGTWMbw.sbThGSeJLBydU + errorCode);
            hideRefreshing();
            adapter.setManualLoad();
            scrollListener.reset();
            // An expired login is passed to AccountNavigator.loginWithSession with the message; other errors show placeholder
            // type -1 on an empty list, or a toast only for manual requests.
            if (ResponseCodes.isLoginExpired(errorCode)) {
                AccountNavigator.loginWithSession(CollectionActivity.this, Session.getActiveSession(), errorMsg);
            } else {
                if (adapter.getItems().isEmpty()) {
                    placeHolderHelper.changePlaceHolderType(-1);
                } else {
                    if (showErrorToast) {
                        AccountAlertUtils.showToast(CollectionActivity.this, R.string.response_error_code_1000);
                    }
                }
            }
        }
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    private void updateActionButton() {
        boolean show = !adapter.getItems().isEmpty();
        // INVISIBLE rather than GONE keeps the button's space in the header when the list is
        // empty.
        deleteButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void updatePlaceHolder() {
        if (adapter.getItems().isEmpty()) {
            // Type -2 marks a list that is empty after loading; 0 is used whenever items exist.
            placeHolderHelper.changePlaceHolderType(-2);
        } else {
            placeHolderHelper.changePlaceHolderType(0);
        }
    }

    private void updateEmptyState() {
        updateActionButton();
        updatePlaceHolder();
    }

    /**
     * Estimates how many cells fill one screen, treating each cell as a square of
     * width/(spanCount+1), then rounds up to whole rows. Example at 1080x2340: cell 360,
     * 2340*1080/129600 = 19.5 truncated to 19, rounded up to 20.
     */
    private void computePageSize() {
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();
        int spanWidth = screenWidth / (getSpanCount() + 1);
        pageSize = (int) ((screenHeight * screenWidth * 1.0f) / (spanWidth * spanWidth));
        pageSize = (pageSize + getSpanCount() - 1) / getSpanCount() * getSpanCount();
        logger.debug("onePageSize is " + pageSize);
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AccountNavigator.handleHomePageResult handles the result first: its OK path shows the loading placeholder and reloads,
        // its cancel path closes the screen.
        AccountNavigator.handleHomePageResult(this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                placeHolderHelper.changePlaceHolderType(-3);
                loadData(false, false);
            }

            @Override
            public void onResultCancel() {
                finish();
            }

        });
        // For request code 1 with CollectionCache.isDirty() true, cached entries are merged in and CollectionCache.removeCachedPhotos and CollectionCache.removeCountedPhotos
        // edit the adapter's list in place; only when one of them reports a change is the id index
        // rebuilt, the first page saved and the grid redrawn, and CollectionCache.clear() runs either way.
        if (requestCode == 1) {
            if (CollectionCache.isDirty()) {
                List<ContestPhotoData> newDatas = adapter.getItems();
                boolean addToHead = mergeFavorites(newDatas);
                boolean removed = CollectionCache.removeCachedPhotos(newDatas, CollectionCache.getServerPhotos());
                boolean update = CollectionCache.removeCountedPhotos(newDatas, CollectionCache.getPhotoCounts());
                if (update || addToHead || removed) {
                    adapter.rebuildIndex();
                    updateEmptyState();
                    persistFirstPage();
                    adapter.notifyDataSetChanged();
                }
                CollectionCache.clear();
            }
        }
        // A closed session ends the screen whatever the result was.
        if (!Session.isSessionOpend()) {
            finish();
        }
    }

    /**
     * Prepends, in CollectionCache.getLocalPhotos() order, every cached entry the adapter does not already contain, editing
     * newDatas in place; it returns true if at least one entry was added, and a null or empty
     * cache adds nothing.
     */
    private boolean mergeFavorites(List<ContestPhotoData> newDatas) {
        boolean add2Head = false;
        SparseArray<ContestPhotoData> cacheMap = CollectionCache.getLocalPhotos();
        if (cacheMap != null && cacheMap.size() > 0) {
            List<ContestPhotoData> result = new ArrayList<>();
            for (int i = 0; i < cacheMap.size(); i++) {
                ContestPhotoData data = cacheMap.valueAt(i);
                if (!adapter.contains(data)) {
                    result.add(data);
                    add2Head = true;
                    logger.debug("add favorite data:" + data.contestName);
                }
            }
            if (!result.isEmpty()) {
                newDatas.addAll(0, result);
            }
        }
        return add2Head;
    }

    @Override
    public boolean needInterceptBackPressed() {
        // Back presses are routed to onBackInvoke so edit mode can consume them.
        return true;
    }

    @Override
    public void onBackInvoke() {
        if (adapter.isEditMode()) {
            exitSelectionMode();
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    public void onClick(View v) {
        logger.debug("on deleteAll click");
        switch (v.getId()) {
            case R.id.delete_actionbar_normal_back:
                onBackPressed();
                break;
            case R.id.delete_actionbar_normal_delete:
                // Edit mode starts only when photoLoader.getLoading() is false; pull-to-refresh and the
                // normal header are hidden while it lasts.
                if (!photoLoader.getLoading()) {
                    adapter.setEditMode(true);
                    refreshLayout.setEnabled(false);
                    actionBarNormalLayout.setVisibility(View.INVISIBLE);
                    updateConfirmButton();
                }
                break;
            case R.id.delete_actionbar_selector_cancel:
                exitSelectionMode();
                break;
            case R.id.delete_actionbar_selector_confirm:
                showDeleteConfirmDialog(selectedPhotos.size());
                break;
            default:
                break;
        }
    }

    private void updateConfirmButton() {
        confirmButton.setVisibility(selectedPhotos.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears the adapter's selection and selectedPhotos together so they stay in step; refresh is
     * re-enabled because edit mode was just turned off.
     */
    private void exitSelectionMode() {
        adapter.setEditMode(false);
        actionBarNormalLayout.setVisibility(View.VISIBLE);
        adapter.clearSelection();
        selectedPhotos.clear();
        refreshLayout.setEnabled(!adapter.isEditMode());
        updateEmptyState();
    }

    private void showDeleteConfirmDialog(int size) {
        if (size > 0) {
            // An existing dialog found by its tag is reused instead of adding a second one; the
            // listener is attached only when the dialog is first created.
            FotorAlertDialog mConfirmDialog = (FotorAlertDialog) getSupportFragmentManager().findFragmentByTag("delte_dialog_tag");
            if (mConfirmDialog == null) {
                mConfirmDialog = FotorAlertDialog.newInstance();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", getString(R.string.collection_confirm_dialog_message));
                bundle.putString("NEGATIVE_BUTTON_TEXT", getString(android.R.string.cancel));
                bundle.putString("POSITIVE_BUTTON_TEXT", getString(android.R.string.ok));
                mConfirmDialog.setArguments(bundle);
                mConfirmDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                        exitSelectionMode();
                        logger.debug("cancel click and reset()");
                    }

                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        deleteSelectedPhotos();
                    }
                });
            }
            mConfirmDialog.show(getSupportFragmentManager(), "delte_dialog_tag", false);
        } else {
            logger.error("delete confirm error:delete size is 0,but it should not appear");
        }

    }

    /**
     * Saves at most pageSize leading items under the active user's UID, the same key initData
     * passes to CollectionCache.readFromCache. Example: 45 items with pageSize 20 saves items 0 to 19.
     */
    private void persistFirstPage() {
        List<ContestPhotoData> initDatas = adapter.getItems().subList(0, Math.min(pageSize, adapter.getItems().size()));
        CollectionCache.saveToCache(initDatas, this, Session.getActiveSession().getUID());
    }

    /**
     * Order matters: views must exist before initData touches the adapter, and pageSize and
     * placeHolderHelper must be set before photoLoader is built and initData runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collecation_activity);
        initViews();
        computePageSize();
        placeHolderHelper = new PlaceHolderHelper(this, this,
                getString(R.string.fotor_image_picker_fotor_no_photos) + "\n\n" +
                        getString(R.string.collection_data_empty), R.drawable.fotor_nophoto_icon);
        photoLoader = new CollectionLoader(0, pageSize);
        initData();
        sessionReceiver = new SessionChangedReceiver() {
            @Override
            public void onSessionChanged(Session session, int sessionState) {
                // State 0 shows the loading placeholder and triggers a full reload.
                if (sessionState == 0) {
                    placeHolderHelper.changePlaceHolderType(-3);
                    loadData(false, false);
                }
            }
        };
        sessionReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CollectionCache.clear();
        // Cancels the pending initial wait task, if any, and unregisters the receiver registered
        // in onCreate.
        if (initTask != null) {
            initTask.cancel(true);
        }
        sessionReceiver.unRegister(this);
    }

    /**
     * Passes the selected photos to FavoriteManager.getInstance().t, removes them from the list and re-saves the first
     * page; exitSelectionMode runs last because it clears selectedPhotos, which the earlier steps
     * read.
     */
    private void deleteSelectedPhotos() {
        FavoriteManager.getInstance().batchUpdateFavorites(AppUtils.toList(selectedPhotos), false, Session.getActiveSession().getUID());
        adapter.getItems().removeAll(AppUtils.toList(selectedPhotos));
        persistFirstPage();
        AccountAlertUtils.showToast(this, R.string.collection_toast_removed);
        exitSelectionMode();
    }

    @Override
    public void onRefresh() {
        // A refresh runs only when FavoriteManager.getInstance().isServerDataLoaded() is true; otherwise the spinner is simply stopped.
        if (FavoriteManager.getInstance().isServerDataLoaded()) {
            loadData(true, true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemSelectChanged(Object data, boolean actionType) {
        ContestPhotoData photo = (ContestPhotoData) data;
        if (actionType && selectedPhotos.get(photo.id) == null) {
            logger.debug("add to cache");
            selectedPhotos.put(photo.id, photo);
        } else {
            logger.debug("remove from cache");
            selectedPhotos.remove(photo.id);
        }
        adapter.setItemSelected(photo.id, actionType);
        updateConfirmButton();
    }

    @Override
    public void onItemClick(Object data) {
        ContestPhotoData contestData = (ContestPhotoData) data;
        ArrayList<ContestPhotoData> photos = new ArrayList<>(adapter.getItems());
        CollectionCache.init();
        int type = dataLoaded && photoLoader.getMoreAvailable() ? 1 : 2;
        PageableData pageableData = new PageableData(2, type, 0);
        ConPhotoDetailActivity.launchForResult(this, photos, contestData.id, 1, 9, 0, null, pageableData);
    }

}
