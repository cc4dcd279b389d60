/*
 * Shows a paged list of portrait-right entries fetched from the server, with pull-to-refresh,
 * endless scrolling, a status filter, and either plain browsing (the common page, which shows an
 * add button) or picking an entry to associate with a photo. All fetching goes through loadData,
 * which runs behind a login guard and requests the page after the one in pageData; its callback
 * updates pageData, the adapter footer and the empty view, then hands the rows to applyListData.
 * refreshFromStartPage resets pageData to page zero and is shared by swipe refresh, filter
 * changes, retry, onResume and the broadcast receiver. Results from other screens and broadcasts
 * can remove a row, return a result to the caller, or finish the screen when the affected release
 * id appears in releaseIds.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.picturemarket.portraiture_right.adapter.PortraitRightAdapter;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.PortraitRightEntity;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponse;
import com.caldebex.fotor.picturemarket.portraiture_right.entity.RightListResponseData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.widget.FotorButton;
import com.caldebex.fotorsdk.widget.LargePreviewActivity;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.picturemarket.portraiture_right.release.PortraitRightRequester;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.picturemarket.portraiture_right.release.RequestListener;
import com.caldebex.fotor.picturemarket.portraiture_right.util.AddOrCreateRightReceiver;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

public class PortraitRightListActivity extends BaseActivity implements View.OnClickListener,
        PortraitRightAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener,
        PortraitRightFilterFragment.FilterListener {

    private EmptyStateView emptyView;
    private SwipeRefreshLayout swipeRefresh;
    private LoadMoreRecyclerView recyclerView;
    private PortraitRightAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener scrollListener;

    /**
     * Read from the "photoId" extra, or -1 when absent, and passed to the associate dialog.
     */
    private int photoId;
    /**
     * Read from the "unReleaseId" extra, or -1 when absent; neither start helper in this class
     * sets that extra.
     */
    private int unReleaseId;
    /**
     * Last release id opened through onReleaseClick; the receiver checks it against releaseIds.
     */
    private int selectedId;
    /**
     * Comma-separated release ids from the intent, also sent with every list request; null or
     * empty means isInReleaseIds never matches.
     */
    private String releaseIds;
    /**
     * Only used to configure the requester the first time onAssociateClick builds it.
     */
    private boolean isNew;
    /**
     * Read in onCreate before initViews, because the adapter and the add button depend on it; when
     * true the screen never finishes with a result from onActivityResult.
     */
    private boolean isCommonPage;
    /**
     * Set by the receiver or restored from saved state; while true, onResume reloads from page 1,
     * and a successful load clears it.
     */
    private boolean pendingRefresh;

    /**
     * Passed to adapter.updatePortraitRights; set to the endless listener's page on load-more and
     * reset to 0 whenever a response reports page 1.
     */
    private int scrollPosition;
    private RightListResponseData responseData;

    private PortraitRightRequester releaseDialog;
    private FotorProgressDialog progressDialog;
    /**
     * The in-flight list request, kept so onDestroy can cancel it.
     */
    private Request<RightListResponse> request;

    private List<Integer> filterIds;
    private TextView titleView;
    private View filterContainer;
    private TextView filterText;
    /**
     * True from a filter selection until the next response; during that first-page load, loadData
     * sets empty-view state 0 instead of showing the swipe spinner over rows from the old filter.
     */
    private boolean filterChanged;
    /**
     * Set when a removed release was in releaseIds; the receiver's next non-deferred callback then
     * keeps the filter instead of clearing it, and resets this flag.
     */
    private boolean pendingClear;

    /**
     * Tracks the last loaded page, the total and a last-section flag; loadData asks for the
     * current page plus one.
     */
    private final PageableData pageData = new PageableData(1, 0, 0);

    /**
     * Nulls the field after dismissing so onBackInvoke and onDestroy no longer see a dialog.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Splits on commas, trims each part and compares strings; for example "12, 7,30" with 7 gives
     * the parts "12", " 7" and "30", and " 7" trimmed equals "7", so the result is true.
     */
    private boolean isInReleaseIds(int releaseId) {
        if (TextUtils.isEmpty(releaseIds)) {
            return false;
        }
        for (String id : releaseIds.split(",")) {
            if (id.trim().equals(String.valueOf(releaseId))) {
                return true;
            }
        }
        return false;
    }

    private void loadData() {
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // Once the last page is loaded nothing is sent; refreshFromStartPage clears this
                // flag first, so a refresh always gets through.
                if (pageData.isLastSection()) {
                    adapter.setNoMoreData();
                    return;
                }

                // After refreshFromStartPage the current page is 0, so this requests page 1.
                int currentPage = pageData.getCurrentPage() + 1;
                String token = Session.getActiveSession().getAccessToken().access_token;
                // Chooses the visible loading cue: an empty list sets empty-view state 0; a
                // first-page reload over existing rows sets state 0 after a filter change,
                // otherwise it shows the swipe spinner; later pages show neither and leave it to
                // the adapter footer.
                if (adapter.getDataCount() < 1) {
                    emptyView.setState(0);
                } else {
                    if (currentPage == 1) {
                        if (filterChanged) {
                            emptyView.setState(0);
                        } else {
                            swipeRefresh.setRefreshing(true);
                        }
                    }
                }

                // Filter ids go as a comma string, or null when no filter is set.
                request = FotorApi.fetchRightListByStatus(PortraitRightListActivity.this, currentPage, token, releaseIds, joinFilterIds(), new ApiRequests.ResponseCallback<RightListResponse>() {
                    @Override
                    public void onSuccessed(RightListResponse response) {
                        hideRefreshing();
                        // Resets the endless listener so it can trigger again after this page.
                        scrollListener.reset();
                        if (filterChanged) {
                            filterChanged = false;
                        }
                        if (pendingRefresh) {
                            pendingRefresh = false;
                        }

                        if (response.data != null && response.data.currentPage == 1) {
                            scrollPosition = 0;
                        }
                        if (response.data != null) {
                            pageData.setCurrentPage(response.data.currentPage);
                            pageData.setTotalPage(response.data.totalPage);
                            // Marks the last page when currentPage reaches totalPage; for example
                            // page 3 of 3 sets it, and page 1 with totalPage 0 sets it too. Only
                            // refreshFromStartPage clears the flag.
                            if (response.data.currentPage >= response.data.totalPage) {
                                pageData.setIsLastSection(true);
                            }
                        }

                        // The footer state is set here, before applyListData, which may still
                        // switch it to manual load when an empty page arrives for a non-empty
                        // list.
                        if (pageData.isLastSection()) {
                            adapter.setNoMoreData();
                        } else {
                            adapter.setLoading();
                        }
                        applyListData(response.data);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hideRefreshing();
                        if (filterChanged) {
                            filterChanged = false;
                        }
                        // With no rows the whole view shows failure state 3; with rows already
                        // shown they stay visible and the footer switches to manual load so the
                        // user can try the next page again.
                        if (adapter.getDataCount() == 0) {
                            emptyView.setState(3);
                        } else {
                            emptyView.setState(1);
                            adapter.setManualLoad();
                        }
                        // onActivityResult passes results to LoginGuard.handleLoginResult, whose
                        // OK callback calls loadData again.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                        } else {
                            int errorResId = ResponseCodes.getErrorStringId(_this, errorCode);
                            EToast.makeText(_this, errorResId, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * For example [0, 2] gives "0,2"; a null or empty list gives null rather than an empty string.
     */
    private String joinFilterIds() {
        if (filterIds != null && filterIds.size() >= 1) {
            StringBuilder idStr = new StringBuilder();
            for (int index = 0; index < filterIds.size(); index++) {
                idStr.append(filterIds.get(index));
                if (index != filterIds.size() - 1) {
                    idStr.append(',');
                }
            }
            return idStr.toString();
        }
        return null;
    }

    private String getFilterStatusText(Integer status) {
        switch (status) {
            case 0:
                return getString(R.string.portrait_filter_status_wait_sign);
            case 1:
                return getString(R.string.portrait_filter_status_reviewing);
            case 2:
                return getString(R.string.portrait_filter_status_passed);
            case 3:
                return getString(R.string.portrait_filter_status_rejected);
            default:
                return null;
        }
    }
    /**
     * Labels appear in the order of filterIds; for example [1, 3] gives the reviewing label, a
     * comma, then the rejected label.
     */
    private String joinFilterStatusText() {
        if (filterIds != null && filterIds.size() >= 1) {
            StringBuilder idStr = new StringBuilder();
            for (int index = 0; index < filterIds.size(); index++) {
                idStr.append(getFilterStatusText(filterIds.get(index)));
                if (index != filterIds.size() - 1) {
                    idStr.append(',');
                }
            }
            return idStr.toString();
        }
        return null;
    }

    private void hideRefreshing() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Needs recyclerView, so initViews calls it after initRecyclerView; retry sets state 0 and
     * reloads from page 1.
     */
    private void initEmptyView(FrameLayout container) {
        emptyView = new EmptyStateView(this, recyclerView) {
            @Override
            public void onRetry() {
                emptyView.setState(0);
                refreshFromStartPage();
            }
        };
        emptyView.setEmptyText(getString(R.string.portrait_right_list_no_data_text));
        container.addView(emptyView.getView());
    }

    /**
     * Started without expecting a result and without releaseIds or photoId, so isInReleaseIds is
     * always false on this page.
     */
    public static void startCommonPage(FragmentActivity activity) {
        Intent intent = new Intent(activity, PortraitRightListActivity.class);
        intent.putExtra("isCommonPage", true);
        activity.startActivity(intent);
    }

    /**
     * The photoId passed on is ignored because isNew is true, so onCreate reads photoId as -1.
     */
    public static void startNewRelease(FragmentActivity activity, String releaseSet, int requestCode) {
        startWithParams(activity, true, 0, releaseSet, requestCode);
    }

    /**
     * Puts either "new" or "photoId", never both; releaseIds is always set and the screen is
     * started for a result.
     */
    public static void startWithParams(FragmentActivity activity, boolean isNew, int photoId, String releaseSet, int requestCode) {
        Intent intent = new Intent(activity, PortraitRightListActivity.class);
        if (isNew) {
            intent.putExtra("new", true);
        } else {
            intent.putExtra("photoId", photoId);
        }
        intent.putExtra("releaseIds", releaseSet);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the extra again rather than the field; both give -1 when the extra is absent.
     */
    private void openAddPortrait() {
        int photoId = getIntent().getIntExtra("photoId", -1);
        AddPortraitRightActivity.startForResult(PortraitRightListActivity.this, photoId, 3);
    }

    /**
     * Page 0 plus one in loadData means page 1; clearing the last-section flag keeps loadData's
     * guard from skipping the request.
     */
    private void refreshFromStartPage() {
        pageData.setCurrentPage(0);
        pageData.setIsLastSection(false);
        loadData();
    }

    private void initScrollListener() {
        // Removing the old listener first keeps repeated calls from stacking scroll listeners.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1, 0) {
            @Override
            public void onLoadMore(int currentPage) {
                // Skipped while the swipe spinner shows, so a scroll cannot start a second load
                // alongside a page-1 reload.
                if (swipeRefresh.isRefreshing()) {
                    return;
                }
                scrollPosition = currentPage;
                loadData();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.right_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = findViewById(R.id.right_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the layoutManager that applyListData and the receiver use for
        // scrollToPosition.
        adapter = new PortraitRightAdapter(this, layoutManager, isCommonPage);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        initScrollListener();
        // The footer's load-more is a second trigger besides the scroll listener, and both call
        // loadData.
        adapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    /**
     * titleView is only assigned here, so updateActionBarTitle works only after this runs.
     */
    private void initToolbar() {
        final Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);

        LayoutInflater inflater = LayoutInflater.from(this);
        View customActionBar = inflater.inflate(R.layout.fotor_actionbar_custom_view_textbutton, null);
        toolBar.addView(customActionBar, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

        customActionBar.findViewById(R.id.fotor_actionbar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
             onBackPressed();
            }
        });

        FotorButton actionBtn = customActionBar.findViewById(R.id.fotor_action_option);
        actionBtn.setText(R.string.picture_market_filter_btn_text);
        actionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showFilterPicker(filterIds);
            }
        });
        titleView = customActionBar.findViewById(R.id.fotor_actionbar_title);
    }

    private void initViews() {
        initToolbar();
        initRecyclerView();

        filterContainer = findViewById(R.id.filter_container);
        filterText = findViewById(R.id.tv_filter);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefresh.setColorSchemeResources(R.color.swiperefresh_progress_color1, R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3, R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
        swipeRefresh.setOnRefreshListener(this);

        // The add button exists only on the common page, and its clicks go to onClick.
        if (isCommonPage) {
            findViewById(R.id.add_btn_container).setVisibility(View.VISIBLE);
            findViewById(R.id.fotor_add_btn).setOnClickListener(this);
        } else {
            findViewById(R.id.add_btn_container).setVisibility(View.GONE);
        }

        initEmptyView((FrameLayout) findViewById(R.id.frame_content));
    }

    private void showFilterPicker(List<Integer> origin) {
        // The cast holds because filterIds is only ever assigned ArrayList values or null, from
        // onFilterSelected or getIntegerArrayList.
        PortraitRightFilterFragment.showFilter((ArrayList<Integer>)origin, getSupportFragmentManager());
    }

    /**
     * For example [2] shows the filter-condition label followed by the passed label.
     */
    private void updateFilterText() {
        if (filterIds != null && filterIds.size() > 0) {
            filterContainer.setVisibility(View.VISIBLE);
            filterText.setText(String.format("%s%s", getString(R.string.picture_market_filter_condition), joinFilterStatusText()));
        } else {
            filterContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rows go to the adapter at scrollPosition. A non-empty page sets state 1 and scrolls to the
     * top on page 1; an empty page with no rows at all sets state 2, with the filter hint when a
     * filter is active; an empty page after earlier rows switches the footer to manual load; null
     * data sets state 2.
     */
    private void applyListData(RightListResponseData data) {
        if (data != null) {
            responseData = data;
            List<PortraitRightEntity> portraitRightEntityList = data.rightList;
            adapter.updatePortraitRights(scrollPosition, portraitRightEntityList);

            if (portraitRightEntityList != null && portraitRightEntityList.size() > 0) {
                if (pageData.getCurrentPage() <= 1) {
                    layoutManager.scrollToPosition(0);
                }
                emptyView.setState(1);
            } else if (adapter.getDataCount() == 0) {
                String filterId = joinFilterIds();
                if (!TextUtils.isEmpty(filterId)) {
                    emptyView.setEmptyText(getString(R.string.portrait_filter_no_data_hint));
                }
                emptyView.setState(2);
            } else {
                adapter.setManualLoad();
            }
        } else {
            emptyView.setState(2);
        }
    }

    @Override
    public void onReleaseClick(int releaseId) {
        // Remembered so the receiver can finish the screen if this release is among releaseIds.
        selectedId = releaseId;
        PortraitRightDetailActivity.startFromReleaseList(this, releaseId);
    }

    @Override
    public void onAssociateClick(final PortraitRightEntity entity) {
        // The dialog is built once and reused, so setDisableRetry(isNew) only applies on the first click.
        if (releaseDialog == null) {
            releaseDialog = new PortraitRightRequester();
            releaseDialog.setDisableRetry(isNew);
        }
        releaseDialog.showAssociateDialog(this, this.getSupportFragmentManager(), photoId, entity.getModelReleaseId(), unReleaseId, new RequestListener() {
            @Override
            public void onStart() {
                // Cancelling this progress dialog, by back or otherwise, calls releaseDialog.cancelRequest()
                // through the cancel listener.
                progressDialog = FotorProgressDialog.show(PortraitRightListActivity.this, "", "", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        releaseDialog.cancelRequest();
                    }
                });
                // Touching outside does not cancel, so only back, through onBackInvoke, reaches
                // the cancel listener.
                progressDialog.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onError(String errorCode) {
                // Handles errors the same way as a failed list load.
                hideProgressDialog();
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    AccountNavigator.loginWithSession(_this, Session.getActiveSession(), Session.getActiveSession().getAccessToken().access_token);
                } else {
                    int errorResId = ResponseCodes.getErrorStringId(_this, errorCode);
                    EToast.makeText(_this, errorResId, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess() {
                // Returns the chosen entity under "data" with RESULT_OK and closes the screen.
                hideProgressDialog();
                Intent data = new Intent();
                data.putExtra("data", entity);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onFilterSelected(ArrayList<Integer> filters) {
        // Flags filterChanged so loadData shows state 0 over the old rows, updates the banner and
        // reloads from page 1.
        filterIds = filters;
        filterChanged = true;
        updateFilterText();
        refreshFromStartPage();
    }

    @Override
    protected boolean isUseDefaultActionBar() {
        return false;
    }

    @Override
    public void onImageClick(ImageView imageView, String imageUrl) {
        Rect startBounds = new Rect();
        imageView.getGlobalVisibleRect(startBounds);
        final Intent intent = LargePreviewActivity.createIntent(PortraitRightListActivity.this,
                startBounds, imageView.getScaleType(), imageUrl);
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login results are handled first, so a successful login reloads the current page before
        // request code 10 is checked.
        LoginGuard.handleLoginResult(_this, requestCode, resultCode, data, new LoginGuard.OnLoginResultListener() {
            @Override
            public void onResultOk() {
                loadData();
            }
        });
        if (requestCode == 10) {
            // Result 11 removes the row for the returned id; if that id was in releaseIds it sends
            // a null entity and sets pendingClear, and state 2 is shown when the removal leaves
            // the list empty.
            if (resultCode == 11) {
                int releaseId = data.getIntExtra("key_model_release_id", -1);
                if (isInReleaseIds(releaseId)) {
                    AddOrCreateRightReceiver.sendEntity(this, null);
                    pendingClear = true;
                }
                if (adapter.removePortraitRight(releaseId) && adapter.getDataCount() == 0) {
                    emptyView.setState(2);
                }
            } else if (resultCode == Activity.RESULT_OK) {
                int releaseId = data.getIntExtra("key_model_release_id", -1);
                // On the picker page, a release in releaseIds is returned to the caller under the
                // same key, and the screen closes.
                if (!isCommonPage && isInReleaseIds(releaseId)) {
                    Intent dataBack = new Intent();
                    dataBack.putExtra("key_model_release_id", releaseId);
                    setResult(Activity.RESULT_OK, dataBack);
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackInvoke() {
        // Cancelling rather than dismissing fires the cancel listener, which cancels the associate
        // request; back then stays on this screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        } else {
            super.onBackInvoke();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fotor_add_btn:
                openAddPortrait();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        releaseReceiver.register(this);

        photoId = getIntent().getIntExtra("photoId", -1);
        unReleaseId = getIntent().getIntExtra("unReleaseId", -1);
        releaseIds = getIntent().getStringExtra("releaseIds");
        isNew = getIntent().getBooleanExtra("new", false);
        isCommonPage = getIntent().getBooleanExtra("isCommonPage", false);

        if (savedInstanceState != null) {
            // If this is restored as true, onResume runs refreshFromStartPage after the first load
            // in this method.
            pendingRefresh = savedInstanceState.getBoolean("PendingRefresh");
            filterIds = savedInstanceState.getIntegerArrayList("filters");
        }

        setContentView(R.layout.portrait_right_list_layout);
        initViews();
        // Must follow initViews, because it writes into titleView.
        updateActionBarTitle(getString(R.string.portrait_right_list_title_text));
        loadData();
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
        releaseDialog = null;
        // Cancelling the Volley request stops its response from being delivered after the views
        // are gone.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        // onCreate calls releaseReceiver.register(this) at its start. The receiver is unregistered from
        // LocalBroadcastManager here, before the views go away.
        if (releaseReceiver != null) {
            LocalBroadcastManager.getInstance(_this).unregisterReceiver(releaseReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe gesture; the spinner stays until hideRefreshing runs in either
        // callback.
        refreshFromStartPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            refreshFromStartPage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null filters are saved as null, and onCreate restores them the same way.
        outState.putBoolean("PendingRefresh", pendingRefresh);
        outState.putIntegerArrayList("filters", (ArrayList<Integer>) filterIds);
    }

    @Override
    protected void updateActionBarTitle(CharSequence title) {
        titleView.setText(title);
    }

    // Reloads the list right away unless the broadcast defers the refresh to onResume
    private final AddOrCreateRightReceiver releaseReceiver = new AddOrCreateRightReceiver() {
        @Override
        public void handleIntent(Intent intent) {
            // On the picker page, if the last opened release is among releaseIds, the screen
            // finishes without setting a result.
            if (!isCommonPage && !TextUtils.isEmpty(releaseIds)) {
                if (isInReleaseIds(selectedId)) {
                    finish();
                    return;
                }
            }
            // A true extra defers the reload to onResume; in that case nothing else happens here.
            pendingRefresh = intent.getBooleanExtra("key_pending_refresh", false);
            if (!pendingRefresh) {
                // Unless pendingClear is set, hides the banner and empties filterIds in place, so
                // the next request has no filter; pendingClear is reset either way.
                if (!pendingClear) {
                    filterContainer.setVisibility(View.GONE);
                    if (filterIds != null) {
                        filterIds.clear();
                    }
                }
                pendingClear = false;
                layoutManager.scrollToPosition(0);
                refreshFromStartPage();
            }
        }
    };
}
