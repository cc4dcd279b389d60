/*
 * Shows a home feed as a swipe-to-refresh RecyclerView with loading, error and empty-state views,
 * and leaves the loader, adapter, empty view, feed-type filter and item preview to subclasses.
 * Pages reach the fragment through onFeedPage, which it registers for with FeedPageDispatcher in
 * onCreateView. Each page replaces pageData and taskAttribute, is applied to the adapter, and
 * picks the visible view via showState. Session events, follow changes and row callbacks (author,
 * follow, favorite, report, share, menu) arrive through the listener interfaces it implements, and
 * most of them open another screen. onCreateView must run before onActivityCreated, because the
 * views, adapter and loader are created there.
 */
package com.caldebex.fotor.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.HomeBaseFragment;
import com.caldebex.fotor.contest.ReportDialogFragment;
import com.caldebex.fotor.contest.fans.CollectorsActivity;
import com.caldebex.fotor.contest.photo.BasePhotoDetailMenu;
import com.caldebex.fotor.contest.photo.ConPhotoDetailActivity;
import com.caldebex.fotor.contest.photo.PhotoStatusDetailActivity;
import com.caldebex.fotor.contest.topic.TopicActivity;
import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.inspire.InspirationActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.post.entities.UserBean;
import com.caldebex.fotor.post.entities.feed.FeedFollowEntity;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.caldebex.fotor.post.loader.FeedPageData;
import com.caldebex.fotor.post.loader.FeedPageLoader;
import com.caldebex.fotor.post.loader.FeedTaskAttribute;
import com.caldebex.fotor.search.SearchPhotoResultActivity;
import com.caldebex.fotor.widget.SectionSeparator;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.card.SharePicDetailParams;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecyclerView;
import com.caldebex.fotorsdk.widget.utils.RecyclerViewEndlessScrollListener;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.contest.utils.ContestPhotoForwarder;
import com.caldebex.fotor.contest.photo.ContestPhotoActions;
import com.caldebex.fotor.post.impression.ImpressionListener;
import com.tradplus.ads.PhotoCardListener;
import com.tradplus.ads.FeedRowListener;
import com.tradplus.ads.UserActionListener;
import com.caldebex.fotor.account.utils.AccountAlertUtils;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.contest.follows.FollowsChangeListener;
import com.tradplus.ads.FeedListItem;
import com.caldebex.fotor.contest.follows.FollowsManager;
import com.tradplus.ads.FavoriteManager;

import com.caldebex.fotor.collection.data.CollectionCache;
import com.caldebex.fotor.inspire.util.InspirationListUtils;
import com.tradplus.ads.FeedPageDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FeedHomeListFragment extends HomeBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ImpressionListener<FeedListItem>, FeedRowListener, UserActionListener,
        SectionSeparator.SectionCallback, FeedPageDispatcher.FeedPageListener, PhotoCardListener<FeedFollowEntity>,
        BasePhotoDetailMenu.PhotoMenuListener<FeedFollowEntity>, FollowsChangeListener {

    /**
     * Used only as the tag passed to the console logger.
     */
    private final String className = FeedHomeListFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger;
    /**
     * 5 × 60 × 1000 = 300,000 ms. onFragmentHidden compares this with the time since
     * onFragmentShown.
     */
    private final long refreshIntervalMillis = 1000 * 5 * 60; // 5min
    /**
     * No showState mode is -1, so the first showState call always applies its visibilities.
     */
    private int currentState = -1;
    /**
     * Stays -1 until the fragment is first shown. onFragmentHidden checks for a positive value, so
     * it never triggers a reload before that.
     */
    private long lastResumeTime = -1;
    /**
     * These values also serve as showState codes: 0 shows the loading view, 1 falls to the default
     * list view, 2 the no-feed view and 3 the exception layout. modeRequireLogin therefore shows
     * the same layout as a load error.
     */
    protected final int modeInitial = 0;
    protected final int modeRefresh = 1;
    protected final int modeLoadMore = 2;
    protected final int modeRequireLogin = 3;
    /**
     * Holds the ids passed to onImpression. shouldSkip answers true for any of them for as long as
     * this fragment instance lives.
     */
    private final Set<Integer> hiddenItemIds = new HashSet<Integer>();
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDestroyView,
     * so every use checks it for null.
     */
    protected FeedHomeListCallback callback;
    // watch session events
    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int event) {
            // Only event code 0 resets and reloads the feed. All other session events are ignored.
            if (event == 0) {
                resetFragment(FeedHomeListFragment.this);
            }
        }
    };
    protected View editBodyContainer;
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected FeedAdapter feedAdapter;
    protected View exceptionLayout, loadingView;
    protected LinearLayoutManager layoutManager;
    protected View noFeedLayout;
    protected FotorTextView noFeedInfoText, noFeedDescriptionText;
    protected FotorTextButton noFeedFollowButton;
    protected FotorTextButton exceptionRefreshButton;
    /**
     * Starts empty so loadPage can read hasMore before the first page arrives. onFeedPage replaces
     * it with each page it accepts.
     */
    protected FeedPageData pageData = new FeedPageData();
    protected FeedPageLoader feedLoader;
    protected FeedTaskAttribute taskAttribute;
    protected RecyclerViewEndlessScrollListener scrollListener;
    /**
     * Blocks a second photo tap from opening another detail screen. It is set in onPhotoClick and
     * cleared in onResume.
     */
    private boolean navigating;
    /**
     * Used as a set of user ids marked followed, with key and value equal. It is created in
     * onCreate, so markFollowed and isMarkedFollowed need onCreate to have run.
     */
    protected Map<String, String> requestParams;

    public FeedHomeListFragment() {
        logger = LoggerFactory.createLogger(className, LoggerFactory.LoggerType.CONSOLE);
    }

    /**
     * Called from the error-layout button and from resetAndReload. Without a session it only shows
     * the login-required layout and requests nothing.
     */
    private void reloadFromTop() {
        if (null == Session.getActiveSession()) {
            showState(modeRequireLogin);
        } else {
            // The swipe spinner is stopped because the full loading view takes over while the
            // refresh runs.
            if (refreshLayout.isRefreshing()) {
                setRefreshingState(false);
            }
            showState(modeInitial);
            recyclerView.scrollToPosition(0);
            loadPage(modeRefresh);
        }
    }

    /**
     * Static entry point so the anonymous session receiver can trigger the private reset on this
     * instance.
     */
    static void resetFragment(FeedHomeListFragment feedHomeFragment) {
        feedHomeFragment.resetAndReload();
    }

    private void resetAndReload() {
        // feedLoader is null before onCreateView and after onDestroyView, so a session event then
        // changes nothing.
        if (null == feedLoader) {
            return;
        }
        if (null != callback) {
            callback.onEmpty();
        }
        // The loader is reset before the adapter is cleared and the subclass hook runs, so the
        // reload in reloadFromTop starts from an empty loader and an empty list.
        feedLoader.reset();
        feedAdapter.clearItems();
        onFeedReset();
        reloadFromTop();
    }

    private void setupLoadMoreListener() {
        // The old listener is removed first, so repeated setup never leaves two listeners that
        // would each request load-more pages.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerViewEndlessScrollListener(layoutManager, 0, 1) {
            @Override
            public void onLoadMore(int currentPage) {
                loadPage(modeLoadMore);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    protected abstract FeedPageLoader createLoader();

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        // initAdapter must assign feedAdapter here, because the listener setters below dereference
        // it at once.
        initAdapter();
        feedAdapter.setClickListener(FeedHomeListFragment.this);
        feedAdapter.setStatusListener(FeedHomeListFragment.this);
        feedAdapter.setActionListener(FeedHomeListFragment.this);
        feedAdapter.setMenuListener(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedAdapter);
        // disable animation
        recyclerView.setItemAnimator(null);
        //add section separator
        Rect rect = new Rect(0, 0, 0, 0);
        // The separator calls back into this fragment's isSection for each position.
        SectionSeparator sectionSeparator = new SectionSeparator(getContext(), 1, this, R.drawable.feed_divider_drawable, rect);
        recyclerView.addItemDecoration(sectionSeparator);
        setupLoadMoreListener();
    }

    private void bindViews(android.view.View root) {
        editBodyContainer = root.findViewById(R.id.edit_body_container);
        // The edit body starts hidden whatever the layout declares.
        editBodyContainer.setVisibility(View.GONE);
        exceptionLayout = root.findViewById(R.id.exception_layout);
        loadingView = root.findViewById(R.id.feed_loading);
        noFeedLayout = root.findViewById(R.id.no_feed_layout);
        noFeedInfoText = (FotorTextView) root.findViewById(R.id.no_feed_info);
        noFeedDescriptionText = (FotorTextView) root.findViewById(R.id.no_feed_description);
        noFeedFollowButton = (FotorTextButton) root.findViewById(R.id.no_feed_follow_btn);
        noFeedFollowButton.setOnClickListener(this);
        // Runs after the no-feed views are bound, so subclasses can fill noFeedInfoText,
        // noFeedDescriptionText and the follow button.
        setupEmptyView();
        exceptionRefreshButton = (FotorTextButton) root.findViewById(R.id.exception_refresh_btn);
        exceptionRefreshButton.setOnClickListener(this);
        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recycler);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.feed_refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.swiperefresh_progress_color1,
                R.color.swiperefresh_progress_color2, R.color.swiperefresh_progress_color3,
                R.color.swiperefresh_progress_color4, R.color.swiperefresh_progress_color5);
    }

    protected abstract void onFeedReset();

    protected abstract void initAdapter();

    protected abstract void setupEmptyView();

    /**
     * onFeedPage drops any page whose feedType this returns false for, so subclasses sharing the
     * dispatcher only handle their own pages.
     */
    protected abstract boolean isFeedTypeSupported(FeedType type);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested only when a session exists. Otherwise the login-required
        // layout stays up until a session event or the retry button.
        if (null != Session.getActiveSession()) {
            showState(modeInitial);
            loadPage(modeInitial);
        } else {
            showState(modeRequireLogin);
        }
    }

    protected void setRefreshingState(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    protected void loadPage(int mode) {
        // Only load-more requests consult pageData.hasMore. Initial and refresh requests go
        // straight to the loader.
        if (modeLoadMore == mode) {
            if (pageData.hasMore) {
                feedAdapter.setNoMoreData();
                scrollListener.reset();
            } else {
                feedLoader.load2(mode);
            }
        } else {
            feedLoader.load2(mode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FeedHomeListCallback) {
            callback = (FeedHomeListCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so session events reach the fragment for
        // its whole created lifetime, not just while its view exists.
        sessionReceiver.register(getContext());
        requestParams = new HashMap<>();
    }

    private void onUserBound(UserBean user) {
    }

    @Override
    public void onPhotoCommentClick(FeedFollowEntity feedFollowEntity, int i) {
    }

    /** A feed photo was tapped. */
    @Override
    public void onPhotoImageClick(FeedFollowEntity feedFollowEntity) {
        onFeedItemClick(feedFollowEntity);
    }

    /** Opens the tapped feed entry (each feed has its own preview). */
    public abstract void onFeedItemClick(FeedFollowEntity entity);

    @Override
    public void markFollowed(String s) {
        // Empty or null ids are never stored, and isMarkedFollowed answers false for them.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        requestParams.put(s, s);
    }

    @Override
    public boolean isMarkedFollowed(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        return requestParams.containsKey(s);
    }

    @Override
    public void onPhotoClick(List<? extends PhotoBean> feedContestEntities, int index) {
        // A second tap before onResume resets the flag is ignored.
        if (navigating) {
            return;
        }

        if (null != feedContestEntities && feedContestEntities.size() > 0) {
            navigating = true;
            // The list is copied before it is handed to the detail screen. The element at index is
            // cast to ContestPhotoData, so index must be in range and the element must be that
            // type.
            ArrayList<PhotoBean> arrayList = new ArrayList(feedContestEntities);
            ContestPhotoData photoData = (ContestPhotoData) arrayList.get(index);
            ConPhotoDetailActivity.start(context, arrayList, photoData.id);
        }
    }

    @Override
    public void onSocialMsgClick() {
    }

    /**
     * Data rows of view type 15 or 9 get no separator. Any other position gets one if it lies
     * before the last two adapter items: with getItemCount 12, positions 0–9 answer true and 10–11
     * false. Before the adapter exists every position answers true.
     */
    @Override
    public boolean isSection(int position) {
        if (null != feedAdapter) {
            if (position < feedAdapter.getDataCount()) {
                final int viewType = feedAdapter.getDataViewType(position);
                switch (viewType) {
                    case 15:
                    case 9:
                        return false;
                }
            }
            return position < (feedAdapter.getItemCount() - 2);
        }
        return true;
    }

    @Override
    public void onFeedPage(FeedPageData pageData, FeedTaskAttribute taskAttribute) {
        // Pages for feed types this subclass does not support are dropped before any field is
        // touched.
        if (!isFeedTypeSupported(pageData.feedType)) {
            return;
        }
        this.taskAttribute = taskAttribute;
        this.pageData = pageData;
        scrollListener.reset();
        if (ResponseCodes.isSuccessCode(pageData.code)) {
            // update feed items
            feedAdapter.applyLoadResult(this.pageData);
            // A successful but empty page shows the no-feed layout only when needNetwork is false.
            // Otherwise the current layout stays until the network result arrives.
            if (feedAdapter.getDataCount() <= 0) {
                if (!pageData.needNetwork) {
                    showState(2);
                }
            } else {
                showState(1);
            }
            // update next load state
            if (this.pageData.hasMore) {
                feedAdapter.setNoMoreData();
            } else {
                feedAdapter.setLoading();
                // A page of fewer than 10 items triggers a further load-more request right away.
                if (pageData.items.size() < 10) {
                    this.loadPage(modeLoadMore);
                }
            }
        } else if (ResponseCodes.isLoginExpired(pageData.code)) {
            // An expired login opens re-login using the page's token. The list and visible state
            // are left as they are.
            if (null != Session.getActiveSession()) {
                AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), pageData.token);
            }
        } else {
            // On failure, the error layout appears only when the list is empty. With rows already
            // shown, the adapter footer switches to manual load instead.
            if (feedAdapter.getDataCount() <= 0) {
                if (!pageData.needNetwork) {
                    showState(3);
                }
            } else {
                feedAdapter.setManualLoad();
                feedAdapter.notifyDataSetChanged();
            }
        }
        // The swipe spinner follows needNetwork, so it stays on while a network result is still
        // expected.
        setRefreshingState(pageData.needNetwork);
    }

    protected void showState(final int mode) {
        // Repeating the current mode does nothing. Otherwise all five views get an explicit
        // visibility, so no view from an earlier mode stays visible. Modes 0 and 3 hide the
        // refresh layout, while mode 2 keeps it but hides the list.
        if (currentState != mode) {
            int refreshView = View.VISIBLE, rvView = View.GONE, failureView = View.GONE, loadingView = View.GONE, noContentView = View.GONE;
            switch (mode) {
                case 0: // loading
                    refreshView = View.GONE;
                    loadingView = View.VISIBLE;
                    break;
                case 2: // no feed
                    noContentView = View.VISIBLE;
                    break;
                case 3: // error
                    refreshView = View.GONE;
                    failureView = View.VISIBLE;
                    break;
                default: // feed list
                    rvView = View.VISIBLE;
                    break;
            }
            refreshLayout.setVisibility(refreshView);
            recyclerView.setVisibility(rvView);
            exceptionLayout.setVisibility(failureView);
            this.loadingView.setVisibility(loadingView);
            noFeedLayout.setVisibility(noContentView);
            currentState = mode;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exception_refresh_btn:
                // refresh data
                reloadFromTop();
                break;
            case R.id.no_feed_follow_btn:
                // The empty-feed button and onRecommendUsersMoreClick open the same
                // recommended-users screen.
                startActivity(new Intent(getActivity(), RecommendUsersActivity.class));
                break;
        }
    }

    protected abstract void reloadData();

    @Override // auto refresh
    public void onFragmentShown() {
        // elapsedRealtime is monotonic, so changing the wall clock cannot skew the auto-refresh
        // interval.
        lastResumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFragmentHidden() {
        // Example: shown at 1,000,000 ms and hidden at 1,400,000 ms gives 400,000 > 300,000, so
        // the list scrolls to the top and reloads.
        if (lastResumeTime > 0 && (SystemClock.elapsedRealtime() - lastResumeTime) > refreshIntervalMillis) {
            onBackPressed(true);
        }
        // The host is told the feed is empty whenever the adapter has no data rows at hide time.
        if (feedAdapter.getDataCount() <= 0) {
            if (null != callback) {
                callback.onEmpty();
            }
        }
    }

    @Override
    public boolean onBackPressed(final boolean showRefreshing) {
        // Returns false before the view exists. reloadData is posted to the RecyclerView so it
        // runs on a later main-thread pass, after the jump to position 0.
        boolean supported = scrollListToTop(false);
        if (supported) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    reloadData();
                }
            });
        }
        return supported;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionReceiver.unRegister(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both listeners are added here and removed in onDestroyView. The loader is created after
        // the views and adapter it may feed.
        FollowsManager.getInstance().addListener(this);
        FeedPageDispatcher.getInstance().addListener(this);
        View root = inflater.inflate(R.layout.feed_page_layout, container, false);
        bindViews(root);
        setupRecyclerView();
        feedLoader = createLoader();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
        // Cancelling and nulling the loader turns later session resets into no-ops until a new
        // view is created.
        if (null != feedLoader) {
            feedLoader.cancel();
            feedLoader = null;
        }
        FollowsManager.getInstance().removeListener(this);
        FeedPageDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigating = false;
    }

    @Override
    public void onFollowsChanged() {
        // Rows are redrawn with refreshed follow states. The check skips calls that arrive before
        // the adapter exists.
        if (null != feedAdapter) {
            feedAdapter.updateRecommendFollowState();
            feedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true for any item already passed to onImpression.
     */
    @Override
    public boolean shouldSkip(FeedListItem feedItem) {
        return hiddenItemIds.contains(feedItem.getItemId());
    }

    @Override
    public void onImpression(FeedListItem feedEntity, int searchType) {
        hiddenItemIds.add(feedEntity.getItemId());
    }

    @Override
    public void onCommentAuthorClick(String uid, String nickname, String headerUrl) {

    }

    @Override
    public void onPhotoAuthorClick(FeedFollowEntity feedFollowEntity) {
        try {
            // The first photo of the entry decides the target. A missing photo or a
            // non-ContestPhotoData element throws and is silently ignored.
            ContestPhotoData photoData = (ContestPhotoData) feedFollowEntity.getContent().getPhotos().get(0);
            // The signed-in user's own photos open the own home page instead of the guest page.
            if (isCurrentUser(photoData.uid)) {
                AccountNavigator.startMyHomePage(getActivity());
            } else {
                AccountNavigator.startGuestHomePage(getActivity(), photoData.uid,
                        photoData.nickname, photoData.headerUrl);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void openUserProfile(UserBean user) {
        // onUserBound has an empty body, so this call has no effect before the guest page opens.
        onUserBound(user);
        AccountNavigator.startGuestHomePage(getActivity(), user.getUid(), user.getNickname(), user.getHeaderUrl());
    }

    @Override
    public void onRecommendUsersMoreClick(int i) {
        startActivity(new Intent(getActivity(), RecommendUsersActivity.class));
    }

    @Override
    public void onPhotoCommentCountClick(FeedFollowEntity feedFollowEntity) {

    }

    @Override
    public void onPhotoJoinSaleClick(FeedFollowEntity feedFollowEntity) {

    }

    @Override
    public void onDeletePhoto(FeedFollowEntity feedFollowEntity) {
    }

    @Override
    public void toggleFollow(boolean b, String s, FollowCallback callback) {
        handleFollow(b, s, callback);
    }

    @Override
    public void onPhotoFollowClick(final boolean b, final String s, final FollowCallback callback) {
        handleFollow(b, s, callback);
    }

    private void handleFollow(final boolean isFollow, final String s, FollowCallback callback) {
        onFollowChanged(isFollow, s);
        // Following needs an active session. Without one, login is requested, callback.onFollowCancelled() runs, and no
        // follow is sent. Unfollowing skips the session check and goes through a confirmation.
        if (isFollow) {
            if (Session.getActiveSession() == null) {
                AccountAlertUtils.showLoginAlert(getActivity(), 1005);
                if (null != callback) {
                    callback.onFollowCancelled();
                }
                return;
            }
            callback.onFollowStarted();
            FollowActions.requestFollow(getActivity(), isFollow, s, callback);
        } else {
            FollowActions.showUnfollowConfirm(getActivity(), getChildFragmentManager(), getString(R.string.fotor_unfollow_confirm_text), s, callback);
        }
    }

    private void onFollowChanged(boolean isFollow, String s) {
    }

    @Override
    public void onBannerClick(String s) {
        JumpHelper.jump(getActivity(), s);
    }

    @Override
    public void onPhotoTagClick(String s) {
        SearchPhotoResultActivity.start(getActivity(), s, 12);
    }

    @Override
    public void onTopicClick(String topicId, String topicDesc) {
        // A null or empty topic id is logged and ignored.
        if (TextUtils.isEmpty(topicId)) {
            logger.error("FeedTopicEntity's topicId is null");
            return;
        }
        // A null description becomes an empty string, so the extra is never null.
        topicDesc = TextUtils.isEmpty(topicDesc) ? "" : topicDesc;
        Intent intent = new Intent(getContext(), TopicActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_des", topicDesc);
        startActivity(intent);
    }

    /**
     * Package-private, so only subclasses in this package can implement it. onActivityResult
     * compares incoming results against it.
     */
    abstract int getRequestCode();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK) {
            String selectId = data.getStringExtra("select_id");
            if (null != feedAdapter) {
                // The returned select_id is mapped to an adapter position. A result of -1 means it
                // was not found and nothing scrolls.
                int position = feedAdapter.findPositionById(selectId);
                if (position > -1) {
                    layoutManager.scrollToPosition(position);
                }
            }
        }
    }

    @Override
    public void onEditPhoto(FeedFollowEntity feedFollowEntity) {

    }

    @Override
    public void onPhotoFavoriteToggled(FeedFollowEntity feedFollowEntity) {
        // The first photo's like state is flipped through toggleFavorite. Cast or index errors are
        // printed and otherwise ignored.
        try {
            ContestPhotoData contestPhotoData = (ContestPhotoData) feedFollowEntity.getContent().
                    getPhotos().get(0);
            toggleFavorite(contestPhotoData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForwardPhoto(FeedFollowEntity feedFollowEntity) {
        try {
            // Only the first photo's id is forwarded.
            PhotoBean photo = feedFollowEntity.getContent().getPhotos().get(0);
            new ContestPhotoForwarder(getActivity()).forwardPhoto(photo.getPhotoId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInspirationClick(List<? extends PhotoBean> feedContestEntities) {
        if (feedContestEntities != null && feedContestEntities.size() > 0) {
            // Nothing opens when the list is empty or has no group header. Otherwise the header's
            // share.sectionId selects the inspiration section.
            ContestJsonObjects.InsipiationPhotoData photoMoreData = InspirationListUtils.findGroupHeader((ArrayList) feedContestEntities);
            if (photoMoreData != null) {
                Intent intent = InspirationActivity.genIntent(getContext(), photoMoreData.share.sectionId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onReportPhoto(FeedFollowEntity feedFollowEntity) {
        try {
            // The photo is final so the dialog listener can report it with whatever reportType the
            // user selects.
            final ContestPhotoData photoData = (ContestPhotoData) feedFollowEntity.getContent().getPhotos().get(0);
            ReportDialogFragment.showReportDialog(getActivity(), new ReportDialogFragment.OnReportItemSelectedListener() {
                @Override
                public void onReportSelected(int reportType) {
                    ContestPhotoActions.reportPhoto(getActivity(), photoData, reportType);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onPhotoStatusClick(FeedFollowEntity feedFollowEntity) {
        try {
            ContestPhotoData photoData = (ContestPhotoData) feedFollowEntity.getContent().getPhotos().get(0);
            PhotoStatusDetailActivity.launch(getActivity(), photoData, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotoShareClick(FeedFollowEntity feedFollowEntity) {
        try {
            ContestPhotoData photoData = (ContestPhotoData) feedFollowEntity.getContent().getPhotos().get(0);
            // Only the photo id and medium image are set on the share parameters.
            SharePicDetailParams shareDetailParams = new SharePicDetailParams();
            shareDetailParams.setPhotoId(photoData.id);
            shareDetailParams.setPhotoMedium(photoData.photoMedium);
            ShareActivity.launchPicDetail(getActivity(), shareDetailParams, photoData.uid, 3);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean interceptPhotoFavoriteClick(FeedFollowEntity feedFollowEntity) {
        try {
            // With an open session the click passes through (false). Otherwise a login prompt
            // carrying the contest name consumes it. Any exception also consumes it.
            if (Session.isSessionOpend()) {
                return false;
            }
            PhotoBean photo = feedFollowEntity.getContent().getPhotos().get(0);
            promptLogin(photo.contestName);
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onPhotoMoreClick(final FeedFollowEntity entity) {
        try {
            // The menu opens only when the entry has at least one photo. This fragment receives
            // the menu actions.
            if (null != entity.getContent() && null != entity.getContent().getPhotos()
                    && entity.getContent().getPhotos().size() > 0) {
                FeedFollowDetailMenu.show(getChildFragmentManager(), entity).setMenuListener(this);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onSaleDetail(FeedFollowEntity feedFollowEntity) {

    }

    @Override
    public void onPhotoLikeListClick(FeedFollowEntity feedFollowEntity, boolean isLikeList) {
        try {
            // The first photo's id selects the list, and isLikeList is passed through to choose
            // which list opens.
            ContestPhotoData photoData = (ContestPhotoData) feedFollowEntity.getContent().getPhotos().get(0);
            CollectorsActivity.start(getActivity(), photoData.id, isLikeList);
        } catch (Exception e) {

        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface FeedHomeListCallback {
        void onStateChanged(boolean isEmpty);

        /** The comment input opened (true) or closed (false) over the feed. */
        void setCommentMode(boolean commenting);

        void onEmpty();
    }

    protected boolean isCurrentUser(final String homeUserId) {
        // With no open session uid is null, and TextUtils.equals matches only a null homeUserId
        // then.
        final String uid = Session.isSessionOpend() ? Session.getActiveSession().getUID() : null;
        return TextUtils.equals(homeUserId, uid);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.feed_page_layout;
    }

    @Override
    public boolean scrollToTop(boolean withSmooth) {
        return scrollListToTop(withSmooth);
    }

    /**
     * Returns false before onCreateView has bound recyclerView, which also stops onBackPressed
     * from posting a reload.
     */
    protected final boolean scrollListToTop(boolean smooth) {
        if (null != recyclerView) {
            if (smooth) {
                recyclerView.smoothScrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            return true;
        }
        return false;
    }

    protected final void promptLogin(final String extra) {
        logger.debug("no user info please login");
        // An existing session re-logs in with its own access token. Without one, an alert offers
        // the account entrance with extra passed along, and its negative and neutral buttons do
        // nothing.
        if (null != Session.getActiveSession()) {
            Session session = Session.getActiveSession();
            String accessToken = session.getAccessToken().access_token;
            AccountNavigator.loginWithSession(getActivity(), session, accessToken);
        } else {
            AccountAlertUtils.showAlertDialog(getActivity(), getChildFragmentManager(), getString(R.string.accounts_login_alert),
                    new FotorAlertDialog.AlertActionListener() {
                        @Override
                        public void onPositiveClick(FotorAlertDialog dialog) {
                            AccountNavigator.startAccountEntrance(getActivity(), false, extra);
                        }

                        @Override
                        public void onNegativeClick(FotorAlertDialog dialog) {

                        }

                        @Override
                        public void onNeutralClick(FotorAlertDialog dialog) {

                        }
                    });
        }
    }

    protected final void toggleFavorite(final ContestPhotoData photoData) {
        // The new like state is the inverse of the current one. The store is updated first, the
        // list is redrawn, and then CollectionCache.putPhoto receives the same state.
        boolean isLiked = !FavoriteManager.getInstance().hasPendingChange(photoData.id);
        FavoriteManager.getInstance().updateFavorite(photoData, isLiked, Session.getActiveSession().getUID());
        feedAdapter.notifyDataSetChanged();
        CollectionCache.putPhoto(photoData.id, photoData, isLiked);
    }
}
