/*
 * Base screen for a user's home page: a header, an app bar, pull-to-refresh and a two-column
 * staggered grid that pages in more items as the user scrolls. The lifecycle sets it up in order:
 * onAttach reads the floating button margins from the host, onCreate creates the main-thread
 * handler and the paging state, onCreateView inflates and wires the views, and onActivityCreated
 * calls loadData. Subclasses supply the header presenter and the actual loading through the
 * abstract hooks. Scroll and app bar offsets decide whether pull-to-refresh is enabled, when the
 * list is redrawn, and which scroll direction is reported to the host.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldebex.fotor.ScrollDirectionListener;
import com.caldebex.fotor.account.adapter.HomeAdapter;
import com.caldebex.fotor.account.header.AccountHomeView;
import com.caldebex.fotor.api.GuestApi;
import com.caldebex.fotor.api.pojo.UserStatistics;
import com.caldebex.fotor.api.pojo.UserStatisticsResp;
import com.caldebex.fotor.contest.upload.UploadItemHolder;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.utils.PageableData;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.editor.feature.fxeffect.GridSpacingDecoration;
import com.caldebex.fotor.post.FollowButton;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiCallbacks;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreAdapter;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;

public abstract class BaseHomePageFragment extends Fragment implements DialogInterface.OnCancelListener, AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeAdapter.HomeAdapterListener, AccountHomeView.HeaderListener {
    @Override
    public void onUploadCompleted(UploadEntity entity) {}
    
    @Override
    public void onUploadProgress(UploadItemHolder holder, UploadEntity entity) {}
    private final String tag = BaseHomePageFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);
    
    protected View mainContainer;
    protected View noPhotoView;
    protected AppBarLayout appBarLayout;
    protected View noPhotoLayout;
    private FotorTextView noPhotoTitle;
    private FotorTextView noPhotoDesc;
    protected FotorTextView noPhotoLabel;
    protected FotorTextButton uploadButton;
    protected View loadingView;
    protected View exceptionLayout;
    protected View exceptionRefreshButton;
    private View headerView;
    protected AccountHomeView headerPresenter;
    protected FloatingActionButton uploadFloatButton;
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected StaggeredGridLayoutManager layoutManager;
    protected HomeAdapter adapter;
    protected Handler handler;
    
    protected final int MODE_ALL = 0;
    protected final int MODE_WORKS = 1;
    protected final int MODE_FAVORITES = 2;
    protected final int MODE_DRAFTS = 3;
    protected PageableData pageableData;
    
    protected RecyclerViewEndlessScrollListener scrollListener;
    protected LoadMoreAdapter.LoadMoreListener loadMoreListener;
    /**
     * Set true in onCreate and false in onDestroy; the statistics callback checks it so a response
     * arriving after destruction does not touch the header.
     */
    protected boolean isActive = false;
    protected int lastOffset = -1;
    /**
     * Last app bar offset seen by onOffsetChanged. It starts at 0, the offset of a fully expanded
     * bar, so the first collapse counts as a change.
     */
    protected int lastVerticalOffset = 0;
    /**
     * Last list scroll offset, after the margin is subtracted, used to tell scroll direction in
     * onScrollChanged.
     */
    protected int lastScrollOffset = 0;
    
    /**
     * Posted on the main handler to redraw every item. Callers remove pending copies before
     * posting, so a burst of scroll events leaves at most one redraw queued.
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };
    
    /**
     * The attached context if it implements FabMarginHost, otherwise null. When it is null, no
     * scroll direction is reported.
     */
    private FabMarginHost fabMarginHost;
    /**
     * Filled in onAttach, which runs before onCreateView, so initViews can apply them to the
     * floating button.
     */
    private int fabRightMargin = 0;
    private int fabBottomMargin = 0;
    
    /**
     * Called from onCreateView, after onAttach has computed the margins and onCreate has created
     * the handler and paging state. createHeaderPresenter runs here, so a subclass implementation
     * can only rely on views found in the inflated root.
     */
    private void initViews(View root) {
        loadingView = root.findViewById(R.id.fotor_progress_bar);
        appBarLayout = (AppBarLayout) root.findViewById(com.caldebex.photoeffectstudio.R.id.homepage_appbar_layout);
        appBarLayout.addOnOffsetChangedListener(this);
        
        headerView = root.findViewById(com.caldebex.photoeffectstudio.R.id.homepage_header_view);
        headerPresenter = createHeaderPresenter(headerView);
        headerPresenter.setHeaderListener(this);
        
        mainContainer = root.findViewById(com.caldebex.photoeffectstudio.R.id.homepage_main_container);
        noPhotoView = root.findViewById(com.caldebex.photoeffectstudio.R.id.picture_market_no_photo);
        
        noPhotoTitle = (FotorTextView) root.findViewById(com.caldebex.photoeffectstudio.R.id.no_photo_title);
        noPhotoTitle.setText(com.caldebex.photoeffectstudio.R.string.personal_homepage_no_photo);
        
        noPhotoDesc = (FotorTextView) root.findViewById(com.caldebex.photoeffectstudio.R.id.no_photo_des);
        noPhotoDesc.setText(com.caldebex.photoeffectstudio.R.string.personal_homepage_no_photo_des);
        
        uploadButton = (FotorTextButton) root.findViewById(com.caldebex.photoeffectstudio.R.id.no_photo_upload);
        uploadButton.setText(com.caldebex.photoeffectstudio.R.string.contest_dialog_upload_photo);
        
        noPhotoLayout = root.findViewById(R.id.no_photo_layout);
        noPhotoLabel = (FotorTextView) root.findViewById(R.id.no_photo_label);
        
        exceptionLayout = root.findViewById(com.caldebex.fotorsdk.store.R.id.exception_layout);
        exceptionRefreshButton = root.findViewById(com.caldebex.fotorsdk.store.R.id.exception_refresh_btn);
        exceptionRefreshButton.setOnClickListener(this);
        
        uploadFloatButton = (FloatingActionButton) root.findViewById(com.caldebex.photoeffectstudio.R.id.upload_float_btn);
        // The cast requires the floating button to be a direct child of a CoordinatorLayout. The
        // margins are written into the existing params before the first layout pass, so no
        // setLayoutParams call is made.
        CoordinatorLayout.LayoutParams fabLayoutParams = (CoordinatorLayout.LayoutParams) uploadFloatButton.getLayoutParams();
        fabLayoutParams.rightMargin = fabRightMargin;
        fabLayoutParams.bottomMargin = fabBottomMargin;
        
        refreshLayout = (SwipeRefreshLayout) root.findViewById(com.caldebex.photoeffectstudio.R.id.personal_images_refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(com.caldebex.photoeffectstudio.R.color.swiperefresh_progress_color1, com.caldebex.photoeffectstudio.R.color.swiperefresh_progress_color2, com.caldebex.photoeffectstudio.R.color.swiperefresh_progress_color3, com.caldebex.photoeffectstudio.R.color.swiperefresh_progress_color4, com.caldebex.photoeffectstudio.R.color.swiperefresh_progress_color5);
        refreshLayout.setOnRefreshListener(this);
        
        recyclerView = (LoadMoreRecyclerView) root.findViewById(com.caldebex.photoeffectstudio.R.id.personal_homepage_images);
        setupRecyclerView();
    }
    
    /**
     * Two columns with gap handling turned off and no item animator. The adapter is given the same
     * layout manager the list uses.
     */
    private void setupRecyclerView() {
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        adapter = new HomeAdapter(getActivity(), this, layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        final int margin = this.getResources().getDimensionPixelSize(com.caldebex.fotorsdk.store.R.dimen.fotor_design_margin_medium);
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(margin, margin);
        recyclerView.addItemDecoration(spacingDecoration);
        
        // Two paths lead to loadMore: this endless scroll listener and the adapter's footer
        // listener set below. updateRefreshState resets this listener after a refresh.
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            
            @Override
            public void onLoadMore(int currentPage) {
                BaseHomePageFragment.this.loadMore();
            }
            
            @Override
            public void onScrollChanged(RecyclerViewEndlessScrollListener scrollListener, RecyclerView recyclerView, int dx, int dy) {
                // The medium margin is subtracted, so any offset up to one margin counts as the
                // top. With a 16px margin and a 10px scroll offset, offset is -6 and a redraw is
                // queued.
                int offset = BaseHomePageFragment.this.recyclerView.computeVerticalScrollOffset() - margin;
                if (offset <= 0 && adapter != null) {
                    handler.removeCallbacks(refreshRunnable);
                    handler.post(refreshRunnable);
                }
                
                if (fabMarginHost != null) {
                    // A growing offset means the content moved up and false is reported; a
                    // shrinking one reports true. The callback fires on every change of offset,
                    // not only when the direction flips. An equal offset reports nothing.
                    if (offset > lastScrollOffset) {//上滑动
                        lastScrollOffset = offset;
                        fabMarginHost.onScrollDirectionChanged(false);
                    } else if (offset < lastScrollOffset) {//下滑动
                        lastScrollOffset = offset;
                        fabMarginHost.onScrollDirectionChanged(true);
                    }
                }
                
                logger.info("offset ---> " + offset);
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled. Other scroll states leave the list unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        final int spanCount = BaseHomePageFragment.this.layoutManager.getSpanCount();
                        final int[] firstVisibleItems = new int[spanCount];
                        BaseHomePageFragment.this.layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
                        
                        boolean isHeadVisible = false;
                        for (int i = 0; i < spanCount; i++) {
                            // If any column's first visible position is below the span count, the
                            // top rows are on screen. With 2 spans and first positions {3, 1}, 1 <
                            // 2, so the list is redrawn.
                            if (firstVisibleItems[i] < spanCount) {
                                isHeadVisible = true;
                                break;
                            }
                        }
                        
                        if (isHeadVisible) {
                            handler.removeCallbacks(refreshRunnable);
                            handler.post(refreshRunnable);
                        }
                        break;
                }
            }
        };
        
        recyclerView.addOnScrollListener(scrollListener);
        
        // The adapter calls this from its footer, so paging also works when the scroll listener
        // does not fire.
        loadMoreListener = new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseHomePageFragment.this.loadMore();
            }
        };
        adapter.setLoadMoreListener(loadMoreListener);
    }
    
    /**
     * Depends on pageableData, which is created in onCreate. With current page 3 and total 3,
     * nextPage is 4 and exceeds the total, so only the end footer is shown. Otherwise the loading
     * footer is shown and the subclass's loadPage fetches that page.
     */
    private void loadMore() {
        logger.info("onLoadMore ");
        int nextPage = pageableData.getCurrentPage() + 1;
        if (nextPage <= pageableData.getTotalPage()) {
            adapter.showLoadingFooter();
            loadPage(nextPage);
        } else {
            logger.info("onLoadMore : have already get the end Page");
            adapter.showEndFooter();
        }
    }
    
    /**
     * Returns the behavior's top-and-bottom offset. A value below 0 means the header is partly
     * scrolled out. The result is 0 when the behavior is absent or not an AppBarLayout.Behavior,
     * because instanceof is false for null.
     */
    private int getAppBarTopOffset() {
        int ret = 0;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // 获取behavior里的topAndBottomOffset值。topAndBottomOffset就是顶部滑动header的偏移量。小于0的话就是有header不可见
        if (behavior instanceof AppBarLayout.Behavior) {
            ret = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
        }
        return ret;
    }
    
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
    
    /**
     * These hooks are package-private abstract, so only subclasses in this package can implement
     * them. createHeaderPresenter is called once per view creation, from initViews.
     */
    abstract AccountHomeView createHeaderPresenter(View headerView);
    
    abstract void onPageLoaded(int page);
    
    abstract void onStatisticsLoaded(UserStatistics statistics);
    
    abstract void onUserInfoLoaded(UserInfo userInfo, boolean changed, boolean success);
    
    /**
     * On success the header presenter gets the data first, then the subclass hook gets the same
     * object. Failures are ignored, so the header keeps whatever it showed before.
     */
    void loadStatistics(String guestId) {
        GuestApi.getUserStatistics(guestId, new ApiCallbacks.ApiCallback<UserStatisticsResp>() {
            @Override
            public void onSuccessed(UserStatisticsResp statistics) {
                if (!isActive) {
                    return;
                }
                handleStatistics(statistics);
            }
            
            @Override
            public void onFailure(String s) {
            }
            
            private void handleStatistics(UserStatisticsResp statistics) {
                headerPresenter.setStatistics(statistics.getData());
                onStatisticsLoaded(statistics.getData());
            }
        });
    }
    
    abstract void setHeaderVisible(boolean visible);
    
    @Override
    public void onPostChanged(boolean changed, FollowButton followButton) {
    
    }

    @Override
    public void onDataChanged() {

    }
    
    abstract void loadPage(int page);
    
    abstract void setLoadingVisible(boolean visible);
    
    @Override
    public void onEmptyState() {
    }

    @Override
    public void onHeaderShown() {
        setHeaderVisible(false);
    }

    @Override
    public void onHeaderHidden() {
        setHeaderVisible(true);
    }
    
    abstract void loadData();
    
    abstract UserInfo getUserInfo2();
    
    abstract boolean isCurrentUser();
    
    void onRefreshing() {
    }
    
    /**
     * Pull-to-refresh stays enabled only while the app bar is fully expanded (offset 0 or more).
     * The spinner is then stopped, the subclass hook runs, and the endless scroll listener is
     * reset so paging can trigger again. It needs initViews to have run, because refreshLayout and
     * scrollListener are set there.
     */
    void updateRefreshState() {
        int offset = getAppBarTopOffset();
        if (offset >= 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
        refreshLayout.setRefreshing(false);
        onRefreshing();
        scrollListener.reset();
    }
    
    /**
     * Loading starts here because by now onCreateView has built the views the subclass fills.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        loadData();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with this request code redraw the whole list. All other results are ignored.
        if (requestCode == 257) {
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * A host implementing FabMarginHost decides both margins. Otherwise both fall back to the
     * medium design margin.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
        if (context instanceof FabMarginHost) {
            fabMarginHost = (FabMarginHost) context;
        }
        
        if (fabMarginHost != null) {
            fabRightMargin = fabMarginHost.getFabRightMargin();
            fabBottomMargin = fabMarginHost.getFabBottomMargin();
        } else {
            fabRightMargin = fabBottomMargin = context.getResources().getDimensionPixelSize(com.caldebex.fotorsdk.store.R.dimen.fotor_design_margin_medium);
        }
    }
    
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        
        // Bound to the main looper, so refreshRunnable always runs on the UI thread, whichever
        // thread posts it.
        handler = new Handler(Looper.getMainLooper());
        // Paging state is created once per fragment instance, not per view. It survives view
        // re-creation until the fragment is rebuilt.
        pageableData = new PageableData();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.caldebex.photoeffectstudio.R.layout.personal_homepage_layout, container, false);
        initViews(view);
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }
    
    /**
     * An offset of 0 or more means the bar is fully expanded and refresh is allowed. When
     * collapsed, refresh is disabled only if no refresh is running, so an active spinner is left
     * alone.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i >= 0) {
            refreshLayout.setEnabled(true);
        } else if (!refreshLayout.isRefreshing()) {
            refreshLayout.setEnabled(false);
        }
        
        if (fabMarginHost != null) {
            // The offset rises toward 0 as the bar expands, and that reports true. This matches
            // the list listener, where true also means moving back toward the top.
            if (i > lastVerticalOffset) {
                lastVerticalOffset = i;
                fabMarginHost.onScrollDirectionChanged(true);
            } else if (i < lastVerticalOffset) {
                lastVerticalOffset = i;
                fabMarginHost.onScrollDirectionChanged(false);
            }
        }
    }
    
    /**
     * Implemented by the host context. It gives the floating button's margins once in onAttach,
     * and through ScrollDirectionListener it receives the scroll direction from both the list and
     * the app bar.
     */
    public interface FabMarginHost extends ScrollDirectionListener {
        int getFabRightMargin();
        
        int getFabBottomMargin();
    }
}
