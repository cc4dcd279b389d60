/*
 * Shows a pull-to-refresh, endlessly scrolling grid of inspiration photos, fetched page by page
 * from ContestApi, as one tab of the home screen. onActivityCreated builds the adapter, the tile
 * layout manager and the scroll listener, then calls loadData. Later loads come from a swipe, the
 * error screen's refresh button, requestData from the host, or scrolling near the end, which is
 * posted through the main-thread handler. loadData and its response callbacks share the loading
 * flag, pageData and firstPageCached. Each load asks for the page after the stored current page
 * and wraps to 1 past the last page, and paging stops once it comes back round to the first page
 * loaded. A refresh cancels any request in flight and swaps in a new adapter when its response
 * arrives.
 */
package com.caldebex.fotor.contest;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.api.ContestApi;
import com.caldebex.fotor.contest.adapter.InspirePhotoAdapter;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.DisplayModeListener;
import com.caldebex.fotorsdk.manager.DisplayModeStyle;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PhotographyFeaturedFragment extends HomeBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, InspirePhotoAdapter.InspirePhotoListener {

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;
    private LinearLayout exceptionLayout;
    private LinearLayout loadingLayout;
    private FotorTextButton exceptionRefreshButton;

    /**
     * Rebuilt by resetScrollListener. Its onLoadMore drives loadNextPage, and reset() is called on
     * it after a refresh, after a failure and when paging ends.
     */
    private RecyclerViewEndlessScrollListener scrollListener;
    private InspirePhotoAdapter adapter;
    private CeramicTileLayoutManager layoutManager;

    private Handler handler;

    /**
     * The last request sent, kept so that a refresh and onDestroy can cancel it.
     */
    private Request inspireRequest;

    /**
     * True while a request is outstanding. Non-refresh loads are dropped while it is set, and both
     * response callbacks clear it.
     */
    private boolean loading = false;
    /**
     * Holds the paging state the loads read and write, and is also handed to the photo detail
     * screen on a photo click.
     */
    private PageableData pageData;
    /**
     * When true, the next successful response records its page as the cached first page. Each
     * refresh sets it again, so the wrap-around stop is measured from the page that a refresh
     * returns.
     */
    private boolean firstPageCached = true;

    /**
     * One display-mode object shared by the adapter and the layout manager, and attached again to
     * each adapter that a refresh creates.
     */
    private DisplayModeListener displayMode;

    @Override
    public int getTitleResId() {
        return R.string.discovery_new_inspiration_title;
    }

    @Override
    public int getIconResId() {
        return R.drawable.home_icons_inspire;
    }

    @Override
    public int getSelectedIconResId() {
        return R.drawable.home_icons_inspire;
    }

    @Override
    public boolean isBadgeVisible() {
        return false;
    }

    @Override
    public int getBadgeCount() {
        return 0;
    }

    @Override
    public void requestData() {
        loadData(false);
    }

    @Override
    public boolean scrollToTop(boolean smooth) {
        // Returns false when the view has not been created yet, so the host knows nothing was
        // scrolled.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contest_photography_featured_layout, container, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.contest_photography_rv);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.hotphoto_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColor(android.R.color.white);
        refreshLayout.setColorSchemeResources(
                R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2,
                R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4,
                R.color.swiperefresh_progress_color5);
        // The error layout and its refresh button come from the SDK store module's resources, not
        // from this app's R.
        exceptionLayout = (LinearLayout)view.findViewById(com.caldebex.fotorsdk.store.R.id.exception_layout);
        loadingLayout = (LinearLayout)view.findViewById(R.id.hotphoto_loading);

        exceptionRefreshButton = (FotorTextButton)view.findViewById(com.caldebex.fotorsdk.store.R.id.exception_refresh_btn);
        exceptionRefreshButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pageData, the handler and the recycler setup must all exist before the first loadData,
        // which reads all three. The list stays invisible until a response arrives.
        pageData = new PageableData(1, -2, 0, 0);
        handler = new Handler(getActivity().getMainLooper());
        recyclerView.setVisibility(View.INVISIBLE);
        setupRecyclerView();
        loadData(false);
    }

    /**
     * Removes the previous listener before adding a new one, so only one endless-scroll listener
     * calls onLoadMore.
     */
    private void resetScrollListener(final LinearLayoutManager layoutManager){
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView view, int dx, int dy) {

            }

            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                super.onScrollStateChanged(rv, state);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupRecyclerView() {
        adapter = new InspirePhotoAdapter(activity);
        adapter.setLoadMoreEnabled(false);
        adapter.setListener(this);

        displayMode = new DisplayModeStyle();
        adapter.setDisplayModeListener(displayMode);

        layoutManager = new CeramicTileLayoutManager(getContext());
        layoutManager.attachDisplayModeListener(displayMode);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, appended or replaced items appear without change animations.
        recyclerView.setItemAnimator(null);
        resetScrollListener(layoutManager);

        // The spacing between tiles comes from an SDK dimension, converted to whole pixels.
        int itemSpace = getContext().getResources().getDimensionPixelSize(com.caldebex.fotorsdk.R.dimen.fotor_design_margin_low_low);
        recyclerView.addItemDecoration(new SpacingItemDecoration(itemSpace));
    }

    /**
     * Defers loadData to the main looper instead of running it inside the scroll callback.
     * onDestroy drops any post still pending.
     */
    private void loadNextPage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadData(false);
            }
        });
    }

    private void loadData(final boolean refresh) {
        // A refresh is never blocked by an outstanding load. It cancels that request further down
        // instead.
        if (loading && !refresh) {
            return;
        }

        // Example: current page 3 of 5 asks for page 4. Current page 5 of 5 gives 6, which wraps
        // to 1, and if 1 was the cached first page the check below ends paging and shows the
        // no-more footer.
        int page = pageData.getCurrentPage() + 1;
        if (page > pageData.getTotalPage()) {
            page = 1;
        }

        // Stop once paging has wrapped around to the first page that was loaded.
        if (! refresh && page == pageData.getCacheFirstPage() && pageData.getTotalPage() > 0) {
            refreshLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            scrollListener.reset();
            adapter.showNoMore();
            return;
        }

        if (refresh) {
            firstPageCached = true;

            // A refresh asks for page -1 rather than a computed page. The page the server actually
            // returns becomes the new first page, because firstPageCached was just set.
            page = -1;

            if(null != inspireRequest){
                inspireRequest.cancel();
            }
        }
        else if (adapter != null) {
            // Shows the loading footer while a next-page load runs.
            adapter.showLoading();
        }

        loading = true;
        exceptionLayout.setVisibility(View.GONE);
        inspireRequest = ContestApi.getInspirePhotos(page, new ApiCallbacks.ResponseCallback<ContestJsonObjects.ContestInspireResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.ContestInspireResponse response) {
                final ContestJsonObjects.InspirePhotos data = response.data;
                final int currentPage = data.currentPage;
                // The server's page numbers overwrite the local ones, so the next computed page
                // follows what the server returned.
                pageData.setTotalPage(data.totalPage);
                pageData.setCurrentPage(currentPage);

                if (firstPageCached) {
                    pageData.setCacheFirstPage(currentPage);
                    firstPageCached = false;
                }

                recyclerView.setVisibility(View.VISIBLE);

                if (refresh) {
                    // A refresh replaces the adapter instead of clearing it, and wires the
                    // listener and display mode again, so the old list is dropped in one step.
                    adapter = new InspirePhotoAdapter(activity);
                    adapter.setListener(PhotographyFeaturedFragment.this);

                    adapter.setData(data);

                    adapter.showLoading();
                    adapter.setDisplayModeListener(displayMode);
                    layoutManager.attachDisplayModeListener(displayMode);
                    recyclerView.setAdapter(adapter);

                    scrollListener.reset();
                } else {
                    adapter.appendData(data);
                }

                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
                loadingLayout.setVisibility(View.GONE);
                exceptionLayout.setVisibility(View.INVISIBLE);

                loading = false;
            }

            @Override
            public void onFailure(String message) {
                refreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                scrollListener.reset();

                // When items are already shown, the failure becomes a toast and a failed footer.
                // When there are none, the full error layout replaces the list and swipe refresh
                // is disabled until that layout's button is used.
                List<ContestJsonObjects.InsipiationPhotoData> list = adapter.getData();
                if(null != list && list.size()>0) {
                    AccountAlertUtils.showToast(getContext(), message);
                    recyclerView.setVisibility(View.VISIBLE);
                    exceptionLayout.setVisibility(View.GONE);
                    refreshLayout.setEnabled(true);
                    adapter.showLoadFailed();
                }else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    exceptionLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setEnabled(false);
                }

                loading = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onClick(View v) {
        // The error screen's button shows the full loading layout, which the callbacks hide again,
        // and forces a refresh.
        loadingLayout.setVisibility(View.VISIBLE);
        loadData(true);
    }

    @Override
    public void onPhotoClick(int position, List<ContestJsonObjects.InsipiationPhotoData> list) {
        if (null != list && list.size() > 0) {

            // Copies the list into an ArrayList for the detail launch. The position indexes this
            // list, and pageData is passed along with it.
            ArrayList<ContestJsonObjects.InsipiationPhotoData> photos = new ArrayList<>(list);
            ConPhotoDetailActivity.launch(this, activity, photos, photos.get(position).id, 126,
                    13, 0, pageData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops scroll callbacks, cancels the outstanding request and clears posted loads, so none
        // of them touch the views after destruction.
        recyclerView.removeOnScrollListener(scrollListener);
        if (null != inspireRequest) {
            inspireRequest.cancel();
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
