/*
 * Shows a user's photos in a tiled RecyclerView with a load-more footer and fetches further pages
 * on demand, leaving subclasses to supply the empty text and loadNextPage. onCreateView builds the
 * list, its justified-row layout decor, the endless scroll listener and a status panel.
 * onActivityCreated takes the shared data manager from the host activity and subscribes to it, and
 * onDestroyView unsubscribes. loadPhotoPage appends each fetched page to the adapter and updates
 * the paging counts, the panel and the footer. The active flag, set on subscribe and cleared on
 * unsubscribe, makes responses that arrive after the view is gone do nothing.
 */
package com.caldebex.fotor.account.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.VisibilityListener;
import com.caldebex.fotor.account.adapter.HomePageAdapter;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;
import com.caldebex.fotor.account.homepage.events.HomePageListener;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.contest.upload.TileUploadPageAdapter;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.JustifiedRowCalculator;
import com.caldebex.fotor.post.official.EmptyStateView;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.manager.ViterbiBase;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;

import java.util.ArrayList;
import java.util.List;

abstract class HomePageListFragment extends Fragment implements TileUploadPageAdapter.PhotoActionListener, HomePageListener {

    private static final String TAG = HomePageListFragment.class.getSimpleName();
    static final LoggerFactory.Logger LOG = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

    private ViterbiBase tileLayoutDecor;
    LoadMoreRecyclerView recyclerView;
    HomePageAdapter adapter;
    CeramicTileLayoutManager layoutManager;
    RecyclerViewEndlessScrollListener scrollListener;
    /**
     * Replaced by a fresh PageableData on every registerPresenter, so page counts restart with
     * each subscription; loadPhotoPage writes the server's current and total page into it.
     */
    PageableData pageData;
    HomePageDataManager presenter;

    protected VisibilityListener pageScrollListener;
    /**
     * Last vertical offset reported to pageScrollListener; starts at 0, the top of the list.
     */
    private int lastScrollOffset = 0;

    /**
     * Cleared in onResume; nothing here sets it to true.
     */
    boolean launching = false;
    /**
     * True between registerPresenter and unregisterPresenter; both loadPhotoPage callbacks return
     * early when it is false.
     */
    boolean active = false;

    EmptyStateView loadingStatusPanel;

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onStatisticsLoaded(UserStatistics statistics) {}

    @Override
    public void onUserInfoLoaded(UserInfo userInfo, boolean isDataSame) {}

    @Override
    public void onItemAction(UploadItemHolder holder, UploadEntity entity) {}

    @Override
    public void onItemRemoved(UploadEntity entity) {}

    @Override
    public void onError(String type, String msg) {
        // Relies on scrollListener, which exists only once onCreateView has run
        // setupScrollListener.
        scrollListener.reset();
    }

    private void unregisterPresenter() {
        // Cleared before the null check so in-flight responses are ignored even when there is no
        // presenter.
        active = false;
        if (presenter != null) {
            presenter.removeListener(this);
        }
    }

    private void registerPresenter() {
        // A new PageableData is made before subscribing so listeners never see the previous
        // subscription's page counts.
        pageData = new PageableData();
        active = true;
        if (presenter != null) {
            presenter.addListener(this);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setupScrollListener() {
        // Removing the old listener first keeps a repeated call from leaving two listeners that
        // each call loadNextPage.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadNextPage();
            }

            @Override
            public void onScrollChanged(
                    RecyclerViewEndlessScrollListener listener,
                    RecyclerView v,
                    int dx, int dy) {
                super.onScrollChanged(listener, v, dx, dy);
                if (pageScrollListener != null) {
                    // Only a change of offset notifies: going from 300 to 250 sends true, from 250
                    // to 400 sends false, and an unchanged offset sends nothing.
                    int scrollOffset = recyclerView.computeVerticalScrollOffset();
                    if (scrollOffset < lastScrollOffset) {
                        lastScrollOffset = scrollOffset;
                        pageScrollListener.notifyVisibilityChanged(true);
                    } else if (scrollOffset > lastScrollOffset){
                        lastScrollOffset = scrollOffset;
                        pageScrollListener.notifyVisibilityChanged(false);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupRecyclerView(View container) {
        layoutManager = new CeramicTileLayoutManager(getActivity());

        adapter = new HomePageAdapter(getContext(), this, layoutManager);
        // Both the adapter's load-more footer and the scroll listener call loadNextPage, so a
        // subclass may get it from either path.
        adapter.setOnLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // The decor needs the adapter before the layout manager uses it to lay out rows.
        tileLayoutDecor = new JustifiedRowCalculator();
        tileLayoutDecor.setAdapter(adapter);
        layoutManager.setLayoutDecor(tileLayoutDecor);

        // The same pixel size is the spacing given to the tile item decoration below.
        int offset = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);

        recyclerView = (LoadMoreRecyclerView) container.findViewById(R.id.account_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        CermaicTileItemDecoration itemDecoration = new CermaicTileItemDecoration(offset);
        itemDecoration.setEnabled(true);

        recyclerView.addItemDecoration(itemDecoration);

        setupScrollListener();
    }

    private void setupViews(View root) {
        setupRecyclerView(root);

        // Retry on the panel is forwarded to the fragment's onRetry, which does nothing unless a
        // subclass overrides it.
        loadingStatusPanel = new EmptyStateView(
                getContext(), recyclerView, R.layout.account_homepage_loading_status_panel, true) {
            @Override
            public void onRetry() {
                HomePageListFragment.this.onRetry();
            }
        };
        loadingStatusPanel.setEmptyText(this.getEmptyText());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        ((FrameLayout) root.findViewById(R.id.status_container)).addView(loadingStatusPanel.getRootView(), params);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.account_home_page_list_layout, container, false);
        setupViews(root);
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is optional; without it pageScrollListener stays null and scroll
        // changes are not reported.
        if (context instanceof VisibilityListener) {
            pageScrollListener = (VisibilityListener) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        // When the host is not a HomepageHeaderProvider, presenter stays null, yet
        // registerPresenter still marks the fragment active.
        if (context instanceof HomepageHeaderProvider) {
            presenter = ((HomepageHeaderProvider) context).getHeaderHolder();
        }
        registerPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterPresenter();
    }

    public void scrollToTop(boolean isAnim) {
        // Does nothing before onCreateView has created layoutManager.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        launching = false;
    }

    abstract String getEmptyText();

    abstract void loadNextPage();

    void onRetry() {}

    /**
     * page and using_uid are passed straight to the request; this method keeps no record of which
     * page is in flight.
     */
    void loadPhotoPage(final int page, String using_uid) {
        ApiRequests.fetchUserPhotoList(getContext(), page, using_uid, new ApiClient.ResponseCallback<PhotoListResp>() {
            @Override
            public void onSuccessed(PhotoListResp result) {
                if (!active) { return; }
                if (result != null && result.data != null) {
                    pageData.setCurrentPage(result.data.currentPage);
                    pageData.setTotalPage(result.data.totalPage);
                    // Existing photos come first and the new page is appended: 20 shown plus 20
                    // received gives a list of 40, handed whole to setPhotos.
                    List<IDetailPhotosData> datalist = new ArrayList<>();
                    datalist.addAll(adapter.getPhotos());
                    datalist.addAll(result.data.data);
                    adapter.setPhotos(datalist);
                }
                // The panel is chosen from the adapter's count after merging, so a null result
                // still updates it from the photos already shown.
                final boolean isEmpty = adapter.getDataCount() <= 0;
                if (isEmpty) {
                    loadingStatusPanel.setState(2);
                } else {
                    loadingStatusPanel.setState(1);
                }
                // Page 3 of 3 calls setStateLoading and page 2 of 3 calls setStateIdle; after a
                // null result the previous counts decide.
                if (pageData.getCurrentPage() == pageData.getTotalPage())
                {
                    adapter.setStateLoading();
                }
                else
                {
                    adapter.setStateIdle();
                }
            }

            @Override
            public void onFailure(String error) {
                if (!active) { return; }
                // The footer is marked failed only when some photos are already shown; an empty
                // list gets panel state 2 instead.
                if (adapter != null && adapter.isEmpty()) {
                    loadingStatusPanel.setState(2);
                } else {
                    loadingStatusPanel.setState(1);
                    adapter.setStateFailed();
                }
            }
        });
    }
}
