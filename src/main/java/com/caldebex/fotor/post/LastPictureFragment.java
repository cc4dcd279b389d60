/*
 * Lists the newest photos in a tiled grid, paging them from FollowApi.getLatestPhotos with a
 * cursor held in pageData. loadPhotos is the single loading path: a refresh rewinds the cursor and
 * cancels any pending request, while a load-more, from the endless scroll listener or the
 * adapter's footer, appends the next page and is dropped while a request is in flight. Each reply
 * moves the cursor to the returned next id and sets the page state and the adapter footer. A
 * contest listener, registered from onCreate to onDestroy, removes items deleted elsewhere.
 */
package com.caldebex.fotor.post;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.caldebex.fotor.api.FollowApi;
import com.caldebex.fotor.contest.ContestCollectListener;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.post.entities.LastPictureResp;
import com.caldebex.fotorsdk.SdkAnalytics;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.BaseApi;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.TileSizeLookup;
import com.caldebex.fotorsdk.manager.TileSpacingDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreAdapter;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

public class LastPictureFragment extends FeedHomeListFragment
        implements LastPictureAdapter.OnItemClickListener, LoadMoreAdapter.OnLoadMoreListener {

    private LastPictureAdapter adapter;

    private Request request;
    private final int pageSize = 20;
    private PageableData pageData;
    /**
     * True while a request is outstanding; it blocks overlapping load-more calls, but a refresh
     * ignores it.
     */
    private boolean loading = false;
    /**
     * Counts non-empty pages received since the last refresh; it is only used in analytics events.
     */
    private int pageIndex = 0;
    private RecyclerViewEndlessScrollListener scrollListener;

    private CeramicTileLayoutManager layoutManager;
    private TileSizeLookup spacingManager;

    @Override
    public int getTitleResId() {
        return R.string.feed_sub_page_last_title;
    }

    private void logRefreshPage(int page){
        SdkAnalytics.logEvent("new_photos_request", "refresh_pno", String.valueOf(page));
    }
    private void logRequestType(String value){
        SdkAnalytics.logEvent("new_photos_request", "type", value);
    }
    private void logLoadMorePage(int page){
        SdkAnalytics.logEvent("new_photos_request", "load_more_pno", String.valueOf(page));
    }

    private void loadPhotos(final boolean refresh){
        if (loading && !refresh){
            return;
        }

        // By usage here, showState takes 0 while first loading or retrying, 1 when items are
        // shown, 2 when there are none, and 3 on failure.
        int cursor = pageData.getCurrentCursor();
        // Once the last reply marked the end, a load-more makes no request; it only stops the
        // spinner, re-arms the scroll listener and shows the no-more footer.
        if (!refresh && pageData.isLastSection()){
            setRefreshing(false);
            showState(1);
            scrollListener.reset();
            adapter.showNoMore();
            return;
        }

        // A refresh starts again from cursor 0 and clears the end flag, so a list that had reached
        // its end can load again; cancelling the old Volley request keeps its reply from landing
        // in the new list.
        if (refresh){
            cursor = 0;
            pageData.setCurrentCursor(0);
            pageData.setIsLastSection(false);
            pageIndex = 0;
            if (request != null){
                request.cancel();
            }
        } else {
            adapter.showLoadingMore();
        }
        loading = true;
        request = FollowApi.getLatestPhotos(getContext(), cursor, pageSize, new BaseApi.ApiCallback<LastPictureResp>() {
            @Override
            public void onFailure(String desc) {
                // Replies can arrive after the view is gone, when the views used below are no
                // longer valid.
                if (isViewDestroyed){
                    return;
                }
                setRefreshing(false);
                loading = false;
                scrollListener.reset();
                List<ContestPhotoData> list = adapter.getData();
                // With items already on screen the list stays visible with a retry footer; with
                // none, state 3 is shown and pull-to-refresh is disabled, leaving retryView as the
                // way back.
                if (list != null && list.size() > 0){
                    showState(1);
                    adapter.showLoadMoreError();
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    showState(3);
                }
            }

            @Override
            public void onSuccessed(LastPictureResp response) {
                if (isViewDestroyed){
                    return;
                }
                setRefreshing(false);
                loading = false;
                if (refresh){
                    scrollListener.reset();
                }

                // A missing body also leads to state 3, but returns before pull-to-refresh is
                // re-enabled.
                if (response == null || response.getData() == null){
                    showState(3);
                    return;
                }

                // An empty page shows the no-more footer if items exist, else the empty state 2.
                if (response.getData().getData() == null || response.getData().getData().size() <= 0){
                    List<ContestPhotoData> list = adapter.getData();
                    if (list != null && list.size() > 0){
                        showState(1);
                        adapter.showNoMore();
                    } else {
                        showState(2);
                    }
                } else {
                    showState(1);

                    // nextId becomes the next cursor and any value <= 0 marks the end: with nextId
                    // 57 the next load-more asks for cursor 57, with 0 it returns early at the end
                    // check.
                    int nextId = response.getData().getNextId();
                    pageData.setCurrentCursor(nextId);
                    pageData.setIsLastSection(nextId <= 0);
                    pageIndex++;

                    // A refresh replaces the data and an append adds to it; the footer set here is
                    // then overridden by the end check below.
                    if (refresh){
                        adapter.setData(response.getData().getData());
                        adapter.showLoadingMore();
                    } else {
                        adapter.appendData(response.getData().getData());
                    }

                    if (pageData.isLastSection()){
                        adapter.showNoMore();
                    } else {
                        adapter.showLoadingMore();
                    }
                }
                swipeRefreshLayout.setEnabled(true);
            }
        });
    }

    private void resetScrollListener(){
        // Removing the previous listener first keeps exactly one endless-scroll listener attached.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMorePage(int page) {
                // pageIndex is logged before the load, so it is the count of pages already
                // received.
                logLoadMorePage(pageIndex);
                logRequestType("load_more");
                loadPhotos(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onItemClicked(int position, List<ContestPhotoData> contestPhotoData) {
        if (contestPhotoData == null || contestPhotoData.size() <= 0){
            return;
        }
        // The whole list is copied into an ArrayList for the detail screen, which also receives
        // the id at the tapped position and the shared pageData.
        ArrayList<ContestPhotoData> items = new ArrayList<>(contestPhotoData);
        ConPhotoDetailActivity.launch(getActivity(), items,
                items.get(position).id, -1, 17,
                0, null, pageData, null);
    }

    @Override
    public int getLoadMoreType() {
        return 0;
    }

    @Override
    public void onLoadMore() {
        // Second load-more entry point; the loading flag keeps it from overlapping a request
        // started by the scroll listener.
        loadPhotos(false);
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    protected void showEmptyText(){
        this.emptyTextView.setText(R.string.feed_sub_page_no_last_content_text);
    }

    @Override
    protected void setupRecyclerView() {
        this.layoutManager = new CeramicTileLayoutManager(getActivity());
        adapter = new LastPictureAdapter(getActivity(), layoutManager);
        adapter.setOnLoadMoreListener((LoadMoreAdapter.OnLoadMoreListener) this);
        adapter.setOnItemClickListener((LastPictureAdapter.OnItemClickListener) this);
        // The tile lookup is given the adapter so it can size tiles from the items, and the layout
        // manager then uses it.
        spacingManager = new LastPictureTileSizeLookup();
        spacingManager.setAdapter(adapter);
        layoutManager.setTileSizeLookup(spacingManager);

        int gapWidth = getResources().getDimensionPixelSize(com.caldebex.fotorsdk.R.dimen.fotor_design_margin_low_low);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        TileSpacingDecoration spacingDecoration = new TileSpacingDecoration(gapWidth);
        spacingDecoration.setIncludeEdge(true);
        recyclerView.addItemDecoration(spacingDecoration);
        resetScrollListener();
    }

    @Override
    protected void scheduleRefresh(){
        // Posted to the swipe layout so that setting the spinner and loading happen on a later
        // main-thread pass.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                logRefreshPage(pageIndex);
                logRequestType("refresh");
                setRefreshing(true);
                loadPhotos(true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // pageData is first created here, so loadPhotos must not run before this callback; the
        // first load is a load-more from cursor 0, so it appends rather than replaces.
        pageData = new PageableData(0, false);
        showState(0);
        loadPhotos(false);
    }

    @Override
    public void onClick(View v) {
        // Retry shows the loading state and refreshes from cursor 0.
        if (v == retryView){
            showState(0);
            loadPhotos(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the same context that onDestroy unregisters with.
        contestListener.register(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contestListener.unregister(getContext());
    }

    private ContestCollectListener contestListener = new ContestCollectListener() {
        @Override
        public void onContestPhotoChanged(ContestPhotoData photoData) {

        }

        @Override
        public void onContestPhotoRemoved(int position, int firstVisible, long contestId) {
            // adapter is null until setupRecyclerView runs; removing the last item switches to the
            // empty state 2.
            if (adapter != null){
                adapter.removeItem(position);
                long size = adapter.getDataCount();
                if (size <= 0){
                    showState(2);
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh path; the swipe layout already shows its spinner, so unlike
        // scheduleRefresh it does not set refreshing first.
        logRefreshPage(pageIndex);
        logRequestType("refresh");
        loadPhotos(true);
    }
}
