/*
 * Shows a paged photo list in a load-more RecyclerView with a tiled layout manager, a status panel
 * above it, and a scroll listener that reports scroll direction to the host. onCreateView builds
 * the recycler and panel. onActivityCreated takes the presenter from the host and runs initData,
 * which creates the page counters, sets active and registers this fragment with the presenter.
 * onDestroyView undoes that through deactivate. The adapter's load-more callback and the endless
 * scroll listener both call the subclass's loadNextPage. Network callbacks return early once
 * active is false, so a late response does not touch a destroyed view.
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

import com.caldebex.fotor.account.adapter.HomePageAdapter;
import com.caldebex.fotor.api.pojo.PhotoListResp;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.contest.upload.TileUploadPageAdapter;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.contest.utils.IDetailPhotosData;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.manager.AdapterWrapper;
import com.caldebex.fotorsdk.manager.CeramicTileLayoutManager;
import com.caldebex.fotorsdk.manager.CermaicTileItemDecoration;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppBarScrollListener;
import com.tradplus.ads.ShareSizeCalculator;
import com.caldebex.fotor.account.homepage.events.HomePageListener;
import com.caldebex.fotor.account.homepage.events.HomePageDataManager;
import com.tradplus.ads.FotorApi;
import com.caldebex.fotor.post.official.EmptyStateView;

import java.util.ArrayList;
import java.util.List;

abstract class BaseHomePageFragment2 extends Fragment implements
    TileUploadPageAdapter.PhotoActionListener, HomePageListener {

  /**
   * Console logger, also used by subclasses.
   */
  static final LoggerFactory.Logger LOGGER = LoggerFactory.createLogger(BaseHomePageFragment2.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

  HomePageAdapter homePageAdapter;

  CeramicTileLayoutManager layoutManager;

  /**
   * A ShareSizeCalculator bound to the adapter and handed to the layout manager as its layout
   * state.
   */
  private AdapterWrapper itemSpacing;

  LoadMoreRecyclerView recyclerView;

  /**
   * Set in onAttach only when the host implements AppBarScrollListener; stays null otherwise and
   * is checked before each use.
   */
  protected AppBarScrollListener scrollCallback;

  HomePageDataManager presenter;

  EmptyStateView loadingStatusPanel;

  RecyclerViewEndlessScrollListener endlessScrollListener;

  /**
   * Current and total page, created in initData; callbacks compare the two to choose between the
   * no-more-data and loading footers.
   */
  PageableData pageableData;

  /**
   * Last vertical scroll offset seen; each scroll event is compared with it to find the direction.
   */
  private int scrollOffset = 0;

  //flag is reset to false in onResume, when the user returns to the homepage
  boolean launching = false;

  /**
   * True from initData until deactivate; async callbacks check it and do nothing after the view is
   * destroyed.
   */
  boolean active = false;

  /**
   * Requests page nextPage of uid's photos and appends them after the photos already in the
   * adapter. With currentPage 3 and totalPage 3 the footer becomes no-more-data; with 2 of 3 it
   * stays in loading mode.
   */
  void loadMorePhotos(final int nextPage, final String uid) {
    FotorApi.fetchUserPhotos(getContext(), nextPage, uid, new ApiRequests.ResponseCallback<PhotoListResp>() {
      @Override
      public void onSuccessed(PhotoListResp resp) {
        if (!active) {
          return;
        }
        // A null response or null data leaves the list and page counters as they were, but the
        // panel and footer below are still updated.
        if (resp != null && resp.data != null) {
          pageableData.setCurrentPage(resp.data.currentPage);
          pageableData.setTotalPage(resp.data.totalPage);

          final List<IDetailPhotosData> albums = new ArrayList<IDetailPhotosData>();
          // A new list is built from the current photos plus the new page and then set, rather
          // than adding to the list getPhotos returns.
          albums.addAll(homePageAdapter.getPhotos());
          albums.addAll(resp.data.data);
          homePageAdapter.setPhotos(albums);
        }

        // State 2 is used whenever the adapter holds no data, state 1 otherwise.
        if (homePageAdapter.getDataCount() <= 0) {
          loadingStatusPanel.setState(2);
        } else {
          loadingStatusPanel.setState(1);
        }

        if (pageableData.getCurrentPage() == pageableData.getTotalPage()) {
          homePageAdapter.setNoMoreData();
        } else {
          homePageAdapter.setLoading();
        }
      }

      @Override
      public void onFailure(String err) {
        if (!active) {
          return;
        }
        // An empty list shows state 2; otherwise the loaded photos stay and the footer switches to
        // manual load so the user can retry.
        if (homePageAdapter != null && homePageAdapter.isEmpty()) {
          loadingStatusPanel.setState(2);
        } else {
          loadingStatusPanel.setState(1);
          homePageAdapter.setManualLoad();
        }
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    final Context context = getContext();
    // The presenter exists only when the host context implements HomepageHeaderProvider. Otherwise it stays null and
    // every presenter call site has to check for it.
    if (context instanceof HomepageHeaderProvider) {
      presenter = ((HomepageHeaderProvider) context).getHeaderHolder();
    }

    // Runs after the presenter lookup so that initData can register this fragment with it.
    initData();
  }

  private void deactivate() {
    active = false;
    if (presenter != null) {
      presenter.removeListener(this);
    }
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.account_home_page_list_layout, container, false);
    // initLoadingPanel builds the recycler first, so recyclerView exists before the panel is
    // created around it.
    initLoadingPanel(view);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof AppBarScrollListener) {
      scrollCallback = (AppBarScrollListener) context;
    }
  }

  private void initScrollListener() {
    // Removing the old listener before creating a new one keeps at most one endless listener from
    // this method attached.
    recyclerView.removeOnScrollListener(endlessScrollListener);
    endlessScrollListener = new RecyclerViewEndlessScrollListener(layoutManager,
        0,
        1) {
      @Override
      public void onLoadMore(final int page) {
        loadNextPage();
      }

      @Override
      public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView recyclerView, int dx, int dy) {
        super.onScrollChanged(scrollListener, recyclerView, dx, dy);
        if (scrollCallback != null) {
          // Offset decreasing reports true, increasing reports false, unchanged reports nothing;
          // e.g. stored 120 and new 80 reports true and stores 80.
          int offset = BaseHomePageFragment2.this.recyclerView.computeVerticalScrollOffset();
          if (offset < scrollOffset) {
            scrollOffset = offset;
            scrollCallback.onAppBarScroll(true);
          } else if (offset > scrollOffset) {
            scrollOffset = offset;
            scrollCallback.onAppBarScroll(false);
          }
        }
      }
    };
    recyclerView.addOnScrollListener(endlessScrollListener);
  }

  private void initRecyclerView(final View container) {
    // Created first because the adapter constructor takes the layout manager.
    layoutManager = new CeramicTileLayoutManager(getActivity());
    homePageAdapter = new HomePageAdapter(getContext(), this, layoutManager);
    // Both this callback and the endless scroll listener call loadNextPage, so loadNextPage must
    // tolerate being triggered by either.
    homePageAdapter.setLoadMoreListener(new LoadMoreRecycleAdapter.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadNextPage();
      }
    });
    itemSpacing = new ShareSizeCalculator();
    itemSpacing.setAdapter(homePageAdapter);
    layoutManager.setLayoutState(itemSpacing);

    final int itemOffset = getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low_low);
    recyclerView = (LoadMoreRecyclerView) container.findViewById(R.id.account_recycler_view);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(homePageAdapter);
    // No item animator, so list updates are applied without change animations.
    recyclerView.setItemAnimator(null);
    // Spacing of fotor_design_margin_low_low pixels between tiles, with top spacing enabled.
    RecyclerView.ItemDecoration itemDecoration = new CermaicTileItemDecoration(itemOffset);
    ((CermaicTileItemDecoration) itemDecoration).setTopSpacingEnabled(true);
    recyclerView.addItemDecoration(itemDecoration);

    initScrollListener();
  }

  /**
   * Called from the status panel's retry action; does nothing unless a subclass overrides it.
   */
  void onLoadingRetry() {

  }

  private void initLoadingPanel(final View container) {
    initRecyclerView(container);
    loadingStatusPanel = new EmptyStateView(getContext(), recyclerView, R.layout.account_homepage_loading_status_panel, true) {
      @Override
      public void onRetry() {
        onLoadingRetry();
      }
    };
    // getEmptyHint is called from onCreateView, so a subclass's implementation must work at that
    // point.
    loadingStatusPanel.setEmptyText(getEmptyHint());

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final FrameLayout statusContainer = (FrameLayout) container.findViewById(R.id.status_container);
    // The panel is added to status_container with full width and wrapped height.
    statusContainer.addView(loadingStatusPanel.getView(), params);
  }

  abstract String getEmptyHint();

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  abstract void loadNextPage();

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    deactivate();
  }

  private void initData() {
    pageableData = new PageableData();
    active = true;
    if (presenter != null) {
      presenter.addListener(this);
    }
  }

  @Override
  public void onUploadDelete(UploadEntity uploadEntity) {
  }

  @Override
  public void onUploadRetry(UploadItemHolder holder, UploadEntity uploadEntity) {
  }

  @Override
  public void onStatisticsLoaded(UserStatistics status) {
  }

  @Override
  public void onUserInfoLoaded(UserInfo userInfo, boolean isLoadMore) {

  }

  @Override
  public void onLoadingChanged(boolean isEmpty) {

  }

  @Override
  public void onError(String error, String message) {
    // Resets the endless listener so a later scroll can trigger load-more again.
    endlessScrollListener.reset();
  }

  /**
   * The animate flag is ignored; the list jumps to position 0, and nothing happens before the
   * layout manager exists.
   */
  public void scrollToTop(boolean animate) {
    if (layoutManager != null) {
      layoutManager.scrollToPosition(0);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    launching = false;
  }
}
