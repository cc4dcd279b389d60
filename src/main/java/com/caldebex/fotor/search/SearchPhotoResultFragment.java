/*
 * Shows photo search results for one keyword as a paged tile grid, mixing photos returned by the
 * server with the user's unfinished uploads whose tags contain the keyword. loadPage drives
 * paging: a reset fetches page 1 and cancels any request in flight, while footer and scroll
 * triggers append the next page. The request callbacks merge the results, update PageableData and
 * pick a status state. Upload events come from UploadManager listener callbacks, which are
 * reposted to the main thread, and from a registered ContestPhotoReceiver; both rebuild or patch
 * the adapter's list. If the hosting activity implements SearchResultListener, it receives
 * loading, footer, scroll, count and upload-change notifications.
 */
package com.caldebex.fotor.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.upload.BatchEditUploadActivity;
import com.caldebex.fotor.contest.upload.TileUploadPageAdapter;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.UploadManager;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.entity.UploadMarketPicEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.ShareSizeCalculator;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.tradplus.ads.ContestPhotoReceiver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchPhotoResultFragment extends Fragment implements TileUploadPageAdapter.PhotoActionListener, UploadManager.UploadResultListener {

    /**
     * Callbacks to the host activity. The listener is only taken in onAttach when the context
     * implements this interface, so every call site checks it for null.
     */
    interface SearchResultListener {
        void setLoading(boolean isLoading);

        void updateFooter(int flag, int status);

        void onRefreshStarted();

        void onScrolled(int headerTotalDy);

        void onResultCount(String searchTag, int totalCount);

        /**
         * Called with false after a photo is deleted and with true after an upload succeeds.
         */
        void onUploadChanged(boolean isCompleted);
    }

    /**
     * The only request code onActivityResult acts on; results with any other code are ignored.
     */
    private static final int REQUEST_UPLOAD = 1200;

    private String searchKeyword;
    private LoadMoreRecyclerView recyclerView;
    protected SearchPhotoAdapter adapter;
    private AdapterWrapper tileLayoutCallback;
    private CeramicTileLayoutManager layoutManager;
    protected RecyclerViewEndlessScrollListener scrollListener;
    private EmptyStateView statusView;

    /**
     * Holds the current and total page. A reset sets both to 0, and each successful response
     * overwrites them. The same object is passed to the detail screen when a photo is selected.
     */
    private PageableData pageableData;
    /**
     * The search request in flight, kept so that a reset or onDestroy can cancel it; both request
     * callbacks set it back to null.
     */
    private Request request;
    private SearchResultListener listener;
    private int analyticsKey;
    /**
     * Stops overlapping non-reset loads. It is set just before the request is sent and cleared in
     * both callbacks.
     */
    private boolean isLoading = false;

    /**
     * Created in onCreate. Upload callbacks post their adapter work through it so that the work
     * runs on the main thread.
     */
    private Handler mainHandler = null;

    /**
     * Receives photo and upload broadcasts; it is registered in onCreate and unregistered in
     * onDestroy.
     */
    private final ContestPhotoReceiver uploadListener = new ContestPhotoReceiver() {
        @Override
        public void onPhotoDeleted(int source, int contestId, long photoId) {
            if (adapter != null) {
                adapter.removePhotoById(contestId);
                if (listener != null) {
                    listener.onUploadChanged(false);
                }
                // Removing the last item switches to the no-data state.
                if (adapter.isEmpty()) {
                    applyStatus(2);
                }
            }
        }

        @Override
        public void onPhotoModified(ContestPhotoData photoData) {
            if (adapter != null) {
                adapter.replacePhoto(photoData);
            }
        }

        @Override
        public void onUploadDataChanged(boolean isDataChange) {
            if (adapter != null) {
                if (isDataChange) {
                    // A real data change jumps back to the top, because pending uploads are placed
                    // at the head of the list.
                    layoutManager.scrollToPosition(0);
                    if (listener!=null) {
                        listener.onRefreshStarted();
                    }
                }
                // Rebuilds the list with pending uploads first and all other items after them.
                // Local entries are removed from the list getPhotos returns, and the current
                // pending uploads are added back from UploadManager. Finished uploads therefore
                // drop out and new ones appear. Example: [local A, server X, server Y], with A now
                // COMPLETION and B newly queued, becomes [B, X, Y].
                List<IDetailPhotosData> photos = adapter.getPhotos();
                Iterator<IDetailPhotosData> iterator = photos.iterator();
                while (iterator.hasNext()) {
                    IDetailPhotosData data = iterator.next();
                    // Items are told apart by data type: Local means an upload entity and Server
                    // means a ContestPhotoData.
                    if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Local.ordinal()) {
                        iterator.remove();
                    }
                }

                List<UploadEntity> pendingUploads = getPendingUploads();
                List<IDetailPhotosData> uploaded = new ArrayList<>();
                uploaded.addAll(pendingUploads);
                uploaded.addAll(photos);

                adapter.setPhotos(uploaded);
                if (uploaded.size() <= 0) {
                    applyStatus(2);
                } else {
                    applyStatus(1);
                }
            }
        }
    };

    /**
     * Marks each entity with source 6 and queues it on UploadManager. It then sends a single
     * upload-data-change broadcast flagged true for the whole batch.
     */
    private void submitUploads(List<UploadEntity> uploadEntityArrayList) {
        for (UploadEntity uploadItem : uploadEntityArrayList) {
            uploadItem.setSource(6);
            UploadManager.getInstance().enqueue(getContext(), uploadItem);
        }
        ContestPhotoReceiver.sendUploadDataChange(getContext(), true);
    }

    /**
     * True only when the entity's tag string contains the keyword as a substring; null or empty
     * tags never match. Example: tags "sunset,beach" match the keyword "sun".
     */
    private boolean hasSearchTag(UploadEntity item) {
        boolean hasTag = false;
        String tags = item.getTags();
        if (!TextUtils.isEmpty(tags)) {
            hasTag = tags.contains(searchKeyword);
        }
        return hasTag;
    }

    /**
     * Walks every registered uploader in order and keeps the entities that are not COMPLETION and
     * whose tags match. It returns an empty list when there are no uploaders.
     */
    private List<UploadEntity> getPendingUploads() {
        List<UploadEntity> uploadEntities = new ArrayList<>();
        List<IUploader> allUploader = UploadManager.getInstance().getAllUploaders();
        if (allUploader != null && allUploader.size() > 0) {
            for (IUploader uploader : allUploader) {
                UploadEntity uploadItem = uploader.getUploadEntity();
                boolean hasTag = hasSearchTag(uploadItem);
                if (uploadItem.getStatus() != UploadEntity.Status.COMPLETION
                        && hasTag)
                    uploadEntities.add(uploadItem);
            }
        }
        return uploadEntities;
    }

    /**
     * Both branches build a new list and pass it to setPhotos. Example: a refresh with 2 pending
     * uploads and 20 server photos gives 22 items, and the next page of 20 makes it 42, with the
     * uploads still at the top.
     */
    private void mergeResults(List<ContestPhotoData> newData, boolean isRefresh) {
        List<IDetailPhotosData> uploaded = new ArrayList<>();
        // if is refresh, insert pending uploads first
        if (isRefresh) {
            List<UploadEntity> uploadEntities = getPendingUploads();
            uploaded.addAll(uploadEntities);
            uploaded.addAll(newData);
            adapter.setPhotos(uploaded);
        }
        // if is not refresh, only append newData to the bottom of list.
        else {
            uploaded.addAll(adapter.getPhotos());
            uploaded.addAll(newData);
            adapter.setPhotos(uploaded);
        }
    }

    /**
     * On the main thread, this hides the status overlay of the bound holder for this transfer, if
     * there is one. It then swaps the upload item for its result and tells the host with
     * onUploadChanged(true).
     */
    @Override
    public void onUploadSuccess(final IUploader uploader, UploadResult res) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadItemHolder holder = adapter.findHolderByUploadId(uploader.getTransferId());
                if (holder != null) {
                    holder.hideStatusLayouts();
                }
                adapter.replaceUploadedItem(uploader, res);
                if (listener!=null) {
                    listener.onUploadChanged(true);
                }
            }
        });
    }

    /**
     * On the main thread, this shows the entity's current status and the message on the bound
     * holder for this transfer, if one is found; the list itself is not changed.
     */
    @Override
    public void onUploadError(final IUploader uploader, final String errMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                UploadItemHolder holder = adapter.findHolderByUploadId(uploader.getTransferId());
                if (holder != null) {
                    holder.showStatus(uploader.getUploadEntity().getStatus(), errMsg);
                }
            }
        });
    }

    /**
     * The arguments must contain "search_item", which onCreate reads. "search_analytics_key" is
     * optional and defaults to 12.
     */
    static SearchPhotoResultFragment newInstance(Bundle args) {
        SearchPhotoResultFragment fragment = new SearchPhotoResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes any earlier listener first so that only one is attached. Scrolling to the end calls
     * loadPage(false). Each scroll reports the vertical offset minus scrollHalfSpace to the host;
     * for example, an offset of 300 with a spacing of 8 reports 292.
     */
    private void setupScrollListener(final int scrollHalfSpace) {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int page) {
                loadPage(false);
            }

            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener listener, RecyclerView recyclerView, int dx, int dy) {
                final int headerTotalDy = SearchPhotoResultFragment.this.recyclerView.computeVerticalScrollOffset() - scrollHalfSpace;
                if (SearchPhotoResultFragment.this.listener != null) {
                    SearchPhotoResultFragment.this.listener.onScrolled(headerTotalDy);
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The layout manager needs the layout callback, and the callback needs the adapter, so the
     * adapter is created before setLayoutState is called. Item animation is turned off. One
     * dimension sets the item spacing, including top spacing, and the same value is used as the
     * scroll offset correction.
     */
    private void setupRecyclerView(@NonNull View parentView) {
        layoutManager = new CeramicTileLayoutManager(getContext());

        LoadMoreRecycleAdapter.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(false);
            }
        };
        adapter = new SearchPhotoAdapter(getContext(), this, layoutManager);
        adapter.setLoadMoreListener(loadMoreListener);
        tileLayoutCallback = new ShareSizeCalculator();
        tileLayoutCallback.setAdapter(adapter);
        layoutManager.setLayoutState(tileLayoutCallback);

        recyclerView = parentView.findViewById(R.id.search_photo_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        int itemSpace = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
        CermaicTileItemDecoration space = new CermaicTileItemDecoration(itemSpace);
        space.setTopSpacingEnabled(true);
        recyclerView.addItemDecoration(space);


        setupScrollListener(itemSpace);
    }

    /**
     * The status view is built around the recycler view, so setupRecyclerView must run first.
     * Retry shows the initial state and reloads from page 1.
     */
    private void setupStatusView(View parentView) {
        setupRecyclerView(parentView);
        statusView = new EmptyStateView(getContext(), recyclerView, R.layout.search_photo_result_status_layout, true) {
            @Override
            public void onRetry() {
                applyStatus(0);
                loadPage(true);
            }
        };
        ViewGroup containner = parentView.findViewById(R.id.search_photo_status_container);
        containner.addView(statusView.getView());
        statusView.setEmptyText(getString(R.string.search_user_no_results_found_text));
    }

    // status: 0 initial, 1 has data, 2 no data, 3 error
    private void applyStatus(int status) {
        // States 1 and 2 show the host's footer and states 0 and 3 hide it; any other value does
        // nothing.
        switch (status) {
            case 1:
            case 2:
                statusView.setState(status);
                if (listener != null) {
                    listener.updateFooter(View.VISIBLE, status);
                }
                break;
            case 0:
            case 3:
                statusView.setState(status);
                if (listener != null) {
                    listener.updateFooter(View.GONE, status);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after the view exists, and it is a reset load.
        applyStatus(0);
        loadPage(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned entity gets the keyword as its tag so that getPendingUploads matches it.
        // It is then wrapped as an UploadMarketPicEntity and queued, and the batch editor opens
        // with the keyword as its only tag.
        if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            ArrayList<UploadEntity> results = data.getParcelableArrayListExtra("upload_result_data");
            if (results != null && results.size() > 0) {
                ArrayList<String> list = new ArrayList<>();
                list.add(searchKeyword);
                ArrayList<UploadEntity> marketPicEntities = new ArrayList<>();
                for (UploadEntity uploadItem : results) {
                    uploadItem.setTags(searchKeyword);
                    UploadMarketPicEntity uploadMarketPicEntity = new UploadMarketPicEntity(uploadItem);
                    marketPicEntities.add(uploadMarketPicEntity);
                }
                submitUploads(marketPicEntities);
                BatchEditUploadActivity.start(getActivity(), marketPicEntities, 4, 0, list);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the listener stays null and all
        // notifications are skipped.
        if (context instanceof SearchResultListener) {
            listener = (SearchResultListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageableData = new PageableData();
        mainHandler = new Handler(Looper.getMainLooper());
        // Both upload listeners are registered before the arguments are read. getArguments() must
        // not be null here; newInstance sets it.
        uploadListener.register(getContext());
        UploadManager.getInstance().addListener(this);

        Bundle args = getArguments();
        searchKeyword = args.getString("search_item");
        analyticsKey = args.getInt("search_analytics_key", 12);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_photo_result_content_layout, container, false);
        setupStatusView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending search and undoes both registrations made in onCreate.
        if (request != null) {
            request.cancel();
            request = null;
        }
        uploadListener.unregister(getContext());
        UploadManager.getInstance().removeListener(this);
    }

    @Override
    public void onPhotoSelected(@Nullable ContestPhotoData photoData) {
        // Only server photos go to the detail screen, and local uploads are skipped. A null
        // selection passes id 0. The PageableData and the keyword go along with source 16.
        List<IDetailPhotosData> shownPhotos = adapter.getPhotos();
        ArrayList<ContestPhotoData> serverData = new ArrayList<>();
        for (int i = 0, count = shownPhotos.size(); i < count; i++) {
            IDetailPhotosData data = shownPhotos.get(i);
            if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Server.ordinal()) {
                serverData.add((ContestPhotoData) data);
            }
        }
        ConPhotoDetailActivity.startWithSource(getContext(), serverData, photoData != null ? photoData.id : 0, 16, pageableData, searchKeyword);
    }

    @Override
    public void onUploadDelete(UploadEntity item) {
        // Only unfinished uploads are cancelled. The broadcast is flagged false, so the list is
        // rebuilt without scrolling to the top.
        if (item.getStatus() != UploadEntity.Status.COMPLETION) {
            UploadManager.getInstance().cancelUpload(item.getUploadId());
            ContestPhotoReceiver.sendUploadDataChange(getContext(), false);
        }
    }

    /**
     * A reset is allowed even while a load is running, and it cancels the older request. A
     * non-reset call is ignored while a load is running, and it only marks the list finished once
     * the current page reaches the total. Before any successful load both counters are 0, so a
     * non-reset call stops at once. The requested page is current + 1: with current 2 and total 5
     * it fetches page 3, and with 5 and 5 it stops.
     */
    void loadPage(final boolean isReset) {
        if (isLoading && !isReset) {
            return;
        }

        // no more pages to load
        if (!isReset && pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
            if (listener != null) {
                listener.setLoading(false);
            }
            applyStatus(1);
            scrollListener.reset();
            adapter.setNoMoreData();
            return;
        }

        // reset paging and cancel the pending request
        if (isReset) {
            pageableData.setCurrentPage(0);
            pageableData.setTotalPage(0);
            if (request != null) {
                request.cancel();
            }
        }
        // footer load more
        else {
            adapter.setLoading();
        }

        int page = pageableData.getCurrentPage() + 1;
        isLoading = true;

        ApiRequests.ResponseCallback<PhotoListResp> callback =
                new ApiRequests.ResponseCallback<PhotoListResp>() {

                    // Used when a page comes back empty. If anything is shown, it keeps state 1
                    // and ends paging; otherwise it shows the no-data state.
                    private void showEmptyState() {
                        List<IDetailPhotosData> photos = adapter.getPhotos();
                        if (photos == null || photos.size() <= 0) {
                            applyStatus(2);
                        }
                        else {
                            applyStatus(1);
                            adapter.setNoMoreData();
                        }
                    }

                    @Override
                    public void onSuccessed(PhotoListResp resp) {
                        // A response that arrives after the fragment is detached is dropped.
                        if (isDetached()) {
                            return;
                        }
                        isLoading = false;
                        request = null;
                        if (listener != null) {
                            listener.setLoading(false);
                        }
                        // After a success, only a reset restarts the endless-scroll counter.
                        if (isReset) {
                            scrollListener.reset();
                        }
                        // A missing body counts as an error (state 3) and leaves the paging
                        // counters untouched.
                        if (resp == null || resp.data == null) {
                            applyStatus(3);
                            return;
                        }
                        if (listener != null) {
                            listener.onResultCount(searchKeyword, resp.data.totalRecord);
                        }

                        if (resp.getData().data == null || resp.getData().data.size() <= 0) {
                            showEmptyState();
                            return;
                        }
                        applyStatus(1);
                        // The paging counters come from the server's reply, not from the requested
                        // page number.
                        pageableData.setCurrentPage(resp.data.currentPage);
                        pageableData.setTotalPage(resp.data.totalPage);

                        mergeResults(resp.getData().data, isReset);

                        // The footer shows as finished when the server's current page has reached
                        // its total; otherwise it is a loading footer for the next page.
                        if (pageableData.getCurrentPage() >= pageableData.getTotalPage()) {
                            adapter.setNoMoreData();
                        } else {
                            adapter.setLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isDetached()) {
                            return;
                        }
                        isLoading = false;
                        request = null;
                        scrollListener.reset();
                        if (listener != null) {
                            listener.setLoading(false);
                        }

                        // Rebuilds the list as the receiver does, so uploads still show after a
                        // failed request. If any items remain, the footer switches to manual load
                        // so the user can retry; otherwise the error state shows.
                        List<IDetailPhotosData> shownPhotos = adapter.getPhotos();
                        Iterator<IDetailPhotosData> iterator = shownPhotos.iterator();
                        while (iterator.hasNext()) {
                            IDetailPhotosData data = iterator.next();
                            if (data.getDataType().ordinal() == IDetailPhotosData.DataType.Local.ordinal()) {
                                iterator.remove();
                            }
                        }

                        List<UploadEntity> uploadEntities = getPendingUploads();
                        List<IDetailPhotosData> uploaded = new ArrayList<>();
                        uploaded.addAll(uploadEntities);
                        uploaded.addAll(shownPhotos);
                        adapter.setPhotos(uploaded);

                        if (uploaded.size() > 0) {
                            applyStatus(1);
                            adapter.setManualLoad();
                        }
                        else {
                            applyStatus(3);
                        }

                    }
                };
        // The page number is sent as requested and the analytics key is sent as a string. The
        // returned request is kept so it can be cancelled.
        request = FotorApi.searchPhotos(getContext(), searchKeyword, page, String.valueOf(analyticsKey), callback);
    }

    @Override
    public void onUploadRetry(UploadItemHolder holder, UploadEntity entity) {
        // With no session, AccountNavigator.startAccountEntrance is called. An expired token or a login-expired error code passes
        // the session and the entity's old token to AccountNavigator.loginWithSession. Otherwise the entity gets a fresh token
        // and user id, its error is cleared, and the upload restarts from 0% progress.
        final Session activeSession = Session.getActiveSession();
        if (activeSession == null) {
            AccountNavigator.startAccountEntrance(getActivity(), false);
        } else {
            boolean expired = activeSession.getAccessToken().isExpired();
            if (ResponseCodes.isLoginExpired(entity.getErrorCode()) || expired) {
                AccountNavigator.loginWithSession(getActivity(), activeSession, entity.getAccessToken());
            } else {
                entity.setAccessToken(activeSession.getAccessToken().access_token);
                entity.setUserId(Session.tryToGetUsingUid());
                entity.setErrorCode(null);
                UploadManager.getInstance().retryUpload(entity.getUploadId(), getContext());
                // The progress is reset to 0% right away, without waiting for the first progress
                // callback.
                holder.showProgress(0);
            }
        }
    }
}
