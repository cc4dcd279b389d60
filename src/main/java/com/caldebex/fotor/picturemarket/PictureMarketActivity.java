/*
 * Shows the user's market photos in a two-column paged grid. onCreate turns the launch extras into
 * the filter map, wires the adapter, audit header, upload button and pull-to-refresh, then calls
 * refreshList. loadPage sends one request at a time with the session token, the filter map and a
 * page number; its callback resets the list on page 1, appends on later pages and sets the
 * adapter's footer state. The request field is the shared in-flight guard. refreshList, filter
 * changes and upload events cancel it and reload page 1, while onLoadMore asks for the next page.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.picturemarket.audit.AuditEntranceActivity;
import com.caldebex.fotor.picturemarket.audit.ContributorWorksActivity;
import com.caldebex.fotor.picturemarket.audit.entity.PersonalAuditInfo;
import com.caldebex.fotor.picturemarket.entity.MarketPicResponse;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.photoeffectstudio.databinding.PictureMarketActivityBinding;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.tradplus.ads.ContestPhotoReceiver;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.PictureMarketListHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The picture market: the user's photos offered for sale, filtered by sale status, with the audit
 * state of the contributor on top and a button to upload more.
 */
public class PictureMarketActivity extends BaseActivity implements PictureMarketView,
        PictureFilterFragment.FilterListener, LoadMoreRecycleAdapter.OnLoadMoreListener, PictureMarketListHost {

    private static final String EXTRA_AUDIT_INFO = "audit_info";
    private static final String EXTRA_FILTER_TYPE = "picture_filter_type";
    /** Upload source of the market (see UploadImagePickerActivity). */
    private static final int PICTURE_SOURCE_MARKET = 2;
    /** Filter type meaning every status. */
    private static final int FILTER_ALL = 4;

    private PictureMarketActivityBinding binding;
    private PictureMarketAdapter adapter;
    private PersonalAuditInfo auditInfo;
    /**
     * Sent with every page request. It is final, so onFilterApplied clears and refills this same
     * object instead of replacing it.
     */
    private final HashMap<String, ArrayList<Integer>> filterTypes = new HashMap<>();
    /**
     * Master list of the loaded photos. The adapter is always handed a new ArrayList copy of it,
     * so later changes here do not touch the list the adapter holds.
     */
    private final List<IDetailPhotosData> items = new ArrayList<>();
    /**
     * Non-null while a page request is running. loadPage returns early in that state, so a
     * load-more that arrives during a load is dropped.
     */
    private Request<MarketPicResponse> request;
    /**
     * The last page that loaded successfully; onLoadMore asks for page + 1.
     */
    private int page = 1;

    public static void launch(Context context, PersonalAuditInfo info, int filterType) {
        Intent intent = new Intent(context, PictureMarketActivity.class);
        intent.putExtra(EXTRA_AUDIT_INFO, info);
        intent.putExtra(EXTRA_FILTER_TYPE, filterType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PictureMarketActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.marketToolBar);

        auditInfo = getIntent().getParcelableExtra(EXTRA_AUDIT_INFO);
        // A missing extra falls back to FILTER_ALL.
        int filterType = getIntent().getIntExtra(EXTRA_FILTER_TYPE, FILTER_ALL);
        ArrayList<Integer> status = new ArrayList<>();
        // FILTER_ALL means no status restriction, so the list stays empty. For example, filterType
        // 1 gives [1], while 4 or no extra gives [].
        if (filterType != FILTER_ALL) {
            status.add(filterType);
        }
        filterTypes.put("key_pic_filter_type", status);
        filterTypes.put("key_portrait_filter_type", new ArrayList<>());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        adapter = new PictureMarketAdapter(this, layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setRecyclerHelper(this);
        binding.filterRecyclerView.setLayoutManager(layoutManager);
        binding.filterRecyclerView.setAdapter(adapter);

        showAuditHeader();
        // Opens the picker with source PICTURE_SOURCE_MARKET (2) so the upload is tied to the
        // market.
        binding.uploadFloatBtn.setOnClickListener(v -> UploadImagePickerActivity.start(
                _this, true, false, false, null, PICTURE_SOURCE_MARKET, 0));
        binding.marketRefreshLayout.setOnRefreshListener(this::refreshList);
        // The first page is fetched at once, without waiting for a pull.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a page request that is still running. Both callbacks also return before touching
        // views once mIsActive is false.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    private void showAuditHeader() {
        // Clears the old header first so that calling this again does not stack a second header.
        binding.auditResultContainer.removeAllViews();
        if (auditInfo == null) {
            binding.auditResultContainer.setVisibility(View.GONE);
            return;
        }
        AuditInfoViewBuilder builder = new AuditInfoViewBuilder(this, auditInfo);
        builder.setListener(this);
        View header = builder.getCurrentView();
        // The builder may give no view for this audit state, and then the container is hidden.
        if (header != null) {
            binding.auditResultContainer.addView(header);
            binding.auditResultContainer.setVisibility(View.VISIBLE);
        } else {
            binding.auditResultContainer.setVisibility(View.GONE);
        }
    }

    private void loadPage(final int pageToLoad) {
        // Only one request at a time; a second call while one runs does nothing.
        if (request != null) {
            return;
        }
        // With no session or no token, the error state is shown and no request is sent.
        if (Session.getActiveSession() == null || Session.getActiveSession().getAccessToken() == null) {
            showError();
            return;
        }
        String token = Session.getActiveSession().getAccessToken().access_token;
        // Switches the adapter footer to its loading state until the callback sets it to idle,
        // no-more-data or manual load.
        adapter.setLoading();
        request = FotorApi.fetchMarketPics(this, token, filterTypes, pageToLoad,
                new ApiRequests.ResponseCallback<MarketPicResponse>() {
                    @Override
                    public void onSuccessed(MarketPicResponse response) {
                        // Clears the guard before the mIsActive check, so the guard is released
                        // even when the screen is no longer active.
                        request = null;
                        if (!mIsActive) return;
                        binding.marketRefreshLayout.setRefreshing(false);
                        // A missing body keeps the current items and only shows the error state.
                        if (response == null || response.data == null) {
                            showError();
                            return;
                        }
                        // Page 1 replaces the list; any other page appends to it.
                        if (pageToLoad == 1) {
                            items.clear();
                            adapter.clearItems();
                        }
                        if (response.data.data != null) {
                            items.addAll(response.data.data);
                        }
                        // page moves only on success, so a failed load-more asks for the same page
                        // number again.
                        page = pageToLoad;
                        adapter.setItems(new ArrayList<>(items));
                        binding.exceptionContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                        // For example, currentPage 3 of totalPage 3 stops paging, while 2 of 3
                        // leaves the footer idle for the next onLoadMore.
                        if (response.data.currentPage >= response.data.totalPage) {
                            adapter.setNoMoreData();
                        } else {
                            adapter.setIdle();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Releases the guard on failure too; without this, no later loadPage would
                        // run.
                        request = null;
                        if (!mIsActive) return;
                        binding.marketRefreshLayout.setRefreshing(false);
                        showError();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    @Override
    public void refreshList() {
        // Cancels and clears any running request so that loadPage(1) is not blocked by the guard.
        // A refresh therefore wins over a load-more in progress.
        if (request != null) {
            request.cancel();
            request = null;
        }
        loadPage(1);
    }

    @Override
    public void showError() {
        binding.marketRefreshLayout.setRefreshing(false);
        // Puts the footer into manual-load mode. The empty view shows only when nothing is loaded,
        // so a failed later page keeps the existing grid visible.
        adapter.setManualLoad();
        binding.exceptionContainer.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addPhoto(ContestPhotoData data) {
        if (data == null) return;
        // A new photo goes to the top of the list. page is left alone, so paging continues from
        // the last fetched page.
        items.add(0, data);
        adapter.setItems(new ArrayList<>(items));
        binding.exceptionContainer.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Returns the same grid as getMarketRecyclerView.
        return binding.filterRecyclerView;
    }

    @Override
    public void onPhotoClick(ContestPhotoData photo) {
        if (photo == null) return;
        // Copies the clicked photo's fields into an edit entity for EditMarketPicActivity;
        // photo.status becomes the entity's photo status.
        EditMarketPicEntity entity = new EditMarketPicEntity();
        entity.setId(photo.id);
        entity.setTitle(photo.title);
        entity.setDescribe(photo.describe);
        entity.setTags(photo.tags);
        entity.setSellingRight(photo.sellingRight);
        entity.setIsNewPhotoTable(photo.isNewPhotoTable);
        entity.setPhotoMedium(photo.photoMedium);
        entity.setPosition(photo.position);
        entity.setPositionDesc(photo.positionDesc);
        entity.setPhotoStatus(photo.status);
        entity.setCloseSellStatus(photo.closeSellStatus);
        EditMarketPicActivity.startEditActivity(this, entity);
    }

    @Override
    public RecyclerView getMarketRecyclerView() {
        return binding.filterRecyclerView;
    }

    @Override
    public void onUploadDelete(UploadEntity uploadEntity) {
        // Only unfinished uploads are cancelled.
        if (uploadEntity.getStatus() != UploadEntity.Status.COMPLETION) {
            UploadManager.getInstance().cancelUpload(uploadEntity.getUploadId());
            ContestPhotoReceiver.sendUploadDataChange(this, false);
        }
    }

    @Override
    public void onUploadRetry(UploadItemHolder holder, UploadEntity uploadEntity) {
        if (Session.getActiveSession() == null) {
            AccountNavigator.startAccountEntrance(this, false);
            return;
        }
        // An expired session logs in again instead of retrying with the old token.
        if (ResponseCodes.isLoginExpired(uploadEntity.getErrorCode())
                || Session.getActiveSession().getAccessToken() == null
                || Session.getActiveSession().getAccessToken().isExpired()) {
            // Hands over the token stored on the upload entity along with the active session.
            AccountNavigator.loginWithSession(this, Session.getActiveSession(), uploadEntity.getAccessToken());
        } else {
            // Gives the upload the current token and uid, then clears the stored error code so
            // that an old expiry code does not send the next retry to login.
            uploadEntity.setAccessToken(Session.getActiveSession().getAccessToken().access_token);
            uploadEntity.setUserId(Session.tryToGetUsingUid());
            uploadEntity.setErrorCode(null);
            UploadManager.getInstance().retryUpload(uploadEntity.getUploadId(), this);
            // Resets the row's progress to 0 as the retry starts.
            holder.showProgress(0);
        }
    }

    @Override
    public void onResubmitAuditInfo() {
        AuditEntranceActivity.launch(this, auditInfo);
    }

    @Override
    public void onContributorWorkEntryClick() {
        startActivity(new Intent(this, ContributorWorksActivity.class));
    }

    @Override
    public void onItemAction(UploadItemHolder holder, UploadEntity entity) {
        // Any upload action reloads the list from page 1.
        refreshList();
    }

    @Override
    public void onItemRemoved(UploadEntity uploadEntity) {
        refreshList();
    }

    @Override
    public void onFilterApplied(HashMap<String, ArrayList<Integer>> filterTypes) {
        // Clearing and then putAll replaces the whole filter. A null argument leaves the map with
        // no keys at all, unlike the two keys set in onCreate.
        this.filterTypes.clear();
        if (filterTypes != null) {
            this.filterTypes.putAll(filterTypes);
        }
        refreshList();
    }

    /** Opens the status filter over this screen. */
    public void showFilter() {
        // Passes this screen's own filter map to the filter fragment.
        PictureFilterFragment.show(filterTypes, getSupportFragmentManager());
    }
}
