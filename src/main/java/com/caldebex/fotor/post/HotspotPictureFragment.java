/*
 * Shows a tiled grid of hotspot contest photos and loads it page by page from the network.
 * fetchPictures is the single loader. Refresh requests come from the first show, the refresh
 * button and loadData; they restart at page zero and cancel any in-flight request. Load-more
 * requests come from both the adapter footer and the endless scroll listener, and they are dropped
 * while another request is running. pageData holds the server's current and total page and is also
 * handed to the photo detail screen. The response callbacks switch the base view state and the
 * adapter footer, and a registered photo receiver removes deleted photos from the grid.
 */
package com.caldebex.fotor.post;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ShareSizeCalculator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.List;

public class HotspotPictureFragment extends HomePictureListFragment implements LoadMoreRecycleAdapter.OnLoadMoreListener, LastPictureAdapter.OnItemClickListener {

    private final int PAGE_SIZE = 20;
    /**
     * True from the moment a request is sent until its success or failure callback runs on a live
     * view; it keeps load-more requests from overlapping.
     */
    private boolean loading = false;
    /**
     * Counts the non-empty pages applied since the last refresh: it is reset to 0 on refresh and
     * incremented on each non-empty response.
     */
    private int page = 0;
    /**
     * Last vertical scroll offset reported to the app-bar listener, compared against the new
     * offset to tell the scroll direction.
     */
    private int scrollOffset = 0;
    private AdapterWrapper adapterHelper;
    private CeramicTileLayoutManager layoutManager;
    private RecyclerViewEndlessScrollListener scrollListener;
    private LastPictureAdapter adapter;
    private PageableData pageData;
    /**
     * The most recent request, kept so that a refresh can cancel it.
     */
    private Request request;

    private void fetchPictures(final boolean refresh) {
        // A refresh always proceeds, even while loading, because it cancels the older request
        // below; only load-more is dropped.
        if (loading && !refresh) {
            return;
        }

        // Load-more after the last page, for example currentPage 3 of totalPage 3, shows the
        // content, resets the scroll listener and marks the footer as having no more data, all
        // without calling the server.
        if (!refresh && pageData.getCurrentPage() >= pageData.getTotalPage()) {
            updateViewState(STATE_CONTENT);
            scrollListener.reset();
            adapter.setNoMoreData();
            return;
        }

        if (refresh) {
            page = 0;
            pageData.setCurrentPage(0);
            if (request != null) {
                request.cancel();
            }
        } else {
            // Load-more shows the footer loading row while the next page is requested.
            adapter.setLoading();
        }
        // The request asks for currentPage + 1 with 20 items per page, so after a response that
        // reports page 1, the next load-more asks for page 2.
        int page = pageData.getCurrentPage();
        loading = true;
        request = FotorApi.fetchHotspotPictures(page + 1, 20, new ApiRequests.ResponseCallback<ContestJsonObjects.HotspotPictureResponse>() {
            @Override
            public void onSuccessed(ContestJsonObjects.HotspotPictureResponse response) {
                // Responses that arrive after onDestroyView are ignored, because the views they
                // would update no longer exist.
                if (viewDestroyed) {
                    return;
                }
                loading = false;

                if (refresh) {
                    scrollListener.reset();
                }
                // A missing body or data wrapper is treated as an error, even if photos are
                // already shown.
                if (response == null || response.data == null) {
                    updateViewState(STATE_ERROR);
                    return;
                }

                if (response.data.data != null && response.data.data.size() > 0) {
                    updateViewState(STATE_CONTENT);
                    // Paging comes from the server's response rather than a local count, so the
                    // end-of-list check below uses the server's totalPage.
                    pageData.setCurrentPage(response.data.currentPage);
                    pageData.setTotalPage(response.data.totalPage);
                    HotspotPictureFragment.this.page++;
                    if (refresh) {
                        // A refresh replaces the whole list, while a load-more appends to it.
                        adapter.setPhotos(response.data.data);
                        adapter.setLoading();
                    } else {
                        adapter.addPhotos(response.data.data);
                    }
                    if (pageData.getCurrentPage() >= pageData.getTotalPage()) {
                        adapter.setNoMoreData();
                    } else {
                        adapter.setLoading();
                    }
                } else {
                    // For an empty page, loaded photos stay and paging simply ends; with no photos
                    // at all, the empty text is shown.
                    List<ContestPhotoData> list = adapter.getPhotoList();
                    if (list != null && list.size() > 0) {
                        updateViewState(STATE_CONTENT);
                        adapter.setNoMoreData();
                    } else {
                        updateViewState(STATE_EMPTY);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (viewDestroyed) {
                    return;
                }
                loading = false;

                // On failure, any photos already loaded stay visible and the footer switches to
                // manual load; with no photos, the full error layout with its refresh button is
                // shown.
                scrollListener.reset();
                List<ContestPhotoData> list = adapter.getPhotoList();
                if (list != null && list.size() > 0) {
                    updateViewState(STATE_CONTENT);
                    adapter.setManualLoad();
                } else {
                    updateViewState(STATE_ERROR);
                }
            }
        });
    }

    private void onLoadMorePage(int page) {

    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it can fire while no view exists;
     * the adapter is only created with the view, which is why it is null-checked.
     */
    private final ContestPhotoReceiver photoListener = new ContestPhotoReceiver() {
        @Override
        public void onPhotoModified(ContestPhotoData photo) {
        }

        @Override
        public void onPhotoDeleted(int contestId, int photoId, long dataModified) {
            if (adapter != null) {
                adapter.removePhoto(photoId);
                // Once the last photo has been removed, the tab falls back to the empty state.
                if (adapter.getDataCount() <= 0) {
                    updateViewState(STATE_EMPTY);
                }
            }
        }
    };

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public int getIconResId() {
        return R.string.contest_tab_hotspot;
    }

    @Override
    public void loadData() {
        fetchPictures(true);
    }

    @Override
    protected void setEmptyText() {
        noFeedInfoView.setText(R.string.feed_sub_page_no_last_content_text);
    }

    private void setupScrollListener() {
        // Any previous listener is removed first, so a repeated setup never stacks two listeners
        // that would each trigger load-more.
        recyclerView.removeOnScrollListener(this.scrollListener);

        this.scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {

            @Override
            public void onLoadMore(int nextPage) {
                // onLoadMorePage gets the fragment's applied-page count rather than nextPage; the
                // real load goes through fetchPictures, whose loading flag drops it if the adapter
                // footer has already started one.
                onLoadMorePage(HotspotPictureFragment.this.page);
                fetchPictures(false);
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener listener, RecyclerView view, int dx, int dy) {
                super.onScrollChanged(listener, view, dx, dy);
                if (HotspotPictureFragment.this.listener != null) {
                    // Reports direction by comparing with the last offset: onAppBarScroll(true) when the
                    // offset shrinks, onAppBarScroll(false) when it grows. Equal offsets report nothing.
                    int scrollYOffset = recyclerView.computeVerticalScrollOffset();
                    if (scrollYOffset < scrollOffset) {
                        scrollOffset = scrollYOffset;
                        HotspotPictureFragment.this.listener.onAppBarScroll(true);
                    } else if (scrollYOffset > scrollOffset) {
                        scrollOffset = scrollYOffset;
                        HotspotPictureFragment.this.listener.onAppBarScroll(false);
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    protected void initRecyclerView() {
        layoutManager = new CeramicTileLayoutManager(getActivity());
        adapter = new LastPictureAdapter(getActivity(), layoutManager);
        adapter.setLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        // The size calculator wraps the adapter, whose getAspectRatio supplies a ratio for each
        // item, and it is handed to the tiled layout manager through setLayoutState.
        adapterHelper = new ShareSizeCalculator();
        adapterHelper.setAdapter(adapter);
        layoutManager.setLayoutState(adapterHelper);

        int space = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, list replacements and removals redraw without animation.
        recyclerView.setItemAnimator(null);
        CermaicTileItemDecoration decoration = new CermaicTileItemDecoration(space);
        decoration.setTopSpacingEnabled(true);
        recyclerView.addItemDecoration(decoration);
        setupScrollListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pageData is created here, before the first fetch reads it, so loading starts when the
        // activity is created rather than waiting for loadData.
        pageData = new PageableData();
        updateViewState(STATE_LOADING);
        fetchPictures(true);
    }

    @Override
    public void onClick(View v) {
        // Only the refresh button in the error layout is handled; it switches to the loading state
        // and refetches from page one.
        if (v == refreshButton) {
            updateViewState(STATE_LOADING);
            fetchPictures(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoListener.register(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        photoListener.unregister(getContext());
    }

    @Override
    public void onLoadMore() {
        fetchPictures(false);
    }

    @Override
    public void onItemClick(int position, List<ContestPhotoData> list) {
        if (list != null && list.size() > 0) {
            // The list is copied into an ArrayList for the detail screen, and pageData is passed
            // along so that screen receives the paging state.
            ArrayList<ContestPhotoData> photoList = new ArrayList<>(list);
            ConPhotoDetailActivity.launchForResultWithBundle(getActivity(), photoList, photoList.get(position).id, -1, 18, 0, null, pageData, null);
        }
    }
}
