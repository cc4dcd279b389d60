/*
 * Shows one of two layouts depending on whether a session is open: a followed-works feed list with
 * a header of recommended-user avatars, or a list of recommended users for logged-out viewers.
 * checkLayoutVisible2 picks the layout from the view model's sessionOpened value, and refresh
 * routes to loadRecommendUser or loadFeedList based on which layout is visible. The LiveData
 * observers registered in initData update the adapters, the skeletons and the state view, where
 * state 0 is content, 1 is failed and 2 is empty. EventBus subscribers react to account,
 * recommended-user, work and follow events. PlayerManager is bound to the feed list and restored
 * on resume, on page selection and when the fragment becomes visible.
 */
package com.caldebex.fotor.main.discover

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.PinkiePie
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.caldebex.fotor.MainViewModel
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.view.RecommendUserActivity
import com.caldebex.fotor.main.discover.view.RecommendUserAdapter
import com.caldebex.fotor.main.discover.viewmodel.DiscoverFeedViewModel
import com.caldebex.fotor.messagecenter.MessageHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.RecommendUserResp
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.svg.strings.StringConstants
import com.caldebex.fotorsdk.utils.SkeletonUtils
import com.caldebex.fotorsdk.utils.SkinGlideResUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentDiscoverFeedBinding
import com.caldebex.photoeffectstudio.databinding.HeaderFeedLayoutRecommendBinding
import com.caldebex.photoeffectstudio.databinding.HeaderFeedLayoutRecommendLoginBinding
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.AccountChangedEvent
import com.tradplus.ads.MmkvStore
import com.tradplus.ads.SkeletonScreen
import com.tradplus.ads.FeedNewCountEvent
import com.tradplus.ads.RecommendUsersLoadedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Every use of mViewModel goes through safe calls, so a null view model turns those steps into
 * no-ops instead of crashes.
 */
class DiscoverFeedFragment : BaseDiscoverFragment<DiscoverFeedViewModel>() {


    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with the
     * activity the way mainViewModel is.
     */
    override fun createViewModel(): DiscoverFeedViewModel {
        return ViewModelProvider(this).get(DiscoverFeedViewModel::class.java)
    }
    /**
     * Activity-scoped and shared; it supplies the unread-count LiveData and keeps the cached feed
     * id and the last refresh time.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Inflated once and reused, because onCreateView returns this same root every time; views and
     * listeners therefore survive onDestroyView, which is why initView guards against adding
     * decorations and headers twice.
     */
    private val binding: FragmentDiscoverFeedBinding by lazy {
        FragmentDiscoverFeedBinding.inflate(layoutInflater)
    }

    private val feedAdapter: ListWorksAdapter by lazy {
        ListWorksAdapter(StringConstants.locationFeedListKey)
    }

    /**
     * Added as a feed-list header in initView; showRecommendUsers fills in up to three avatars
     * while logged in.
     */
    private val recommendLoginBinding: HeaderFeedLayoutRecommendLoginBinding by lazy {
        HeaderFeedLayoutRecommendLoginBinding.inflate(layoutInflater)
    }

    /**
     * Backs the logged-out list; loginRequired and the "following_feature_author" source are set
     * once, on first access.
     */
    private val recommendUserAdapter: RecommendUserAdapter by lazy {
        val adapter = RecommendUserAdapter()
        adapter.loginRequired = true
        adapter.source = "following_feature_author"
        adapter
    }

    /**
     * Hidden on the first recommendUsersLiveData result of any kind.
     */
    private var recommendSkeleton: SkeletonScreen? = null
    /**
     * Only assigned in showFeedSkeleton and never cleared here, so once a skeleton has been shown,
     * refreshData keeps turning on the refresh spinner for later refreshes too.
     */
    private var feedSkeleton: SkeletonScreen? = null
    /**
     * Read by the feed item decoration to decide the bottom padding around the load-more row.
     */
    private var loadMoreView: LoadMoreView? = null
    /**
     * Mirrors setUserVisibleHint; onResume restores the player only while this is true.
     */
    private var userVisible = false
    /**
     * Cached feed takes priority: loadFromCache(true) emits it and no skeleton is created.
     * Otherwise the skeleton covers recyclerViewFeed until a refresh result (first == true) hides
     * it.
     */
    private fun showFeedSkeleton() {
        if (mViewModel?.hasCachedFeed() == true) {
            // 显示缓存
            mViewModel?.loadFromCache(true)
        } else {
            feedSkeleton = SkeletonUtils.showLoadingSkeleton(
                binding.recyclerViewFeed,
                R.layout.item_feed_list_skeleton
            )
        }

    }

    /**
     * Looks tv_create_photo up in the empty view on each call and hides it, so the shared empty
     * layout never offers that action here.
     */
    private fun showEmptyView() {
        binding.stateView.setViewState(2)
        val emptyView = binding.stateView.getStateView(2)
        val createPhotoBackgroundView = emptyView?.findViewById<View>(R.id.tv_create_photo)
        createPhotoBackgroundView?.isVisible = false
    }

    /**
     * Re-attaches the retry listener on each call; the lookup returns null if the failed layout
     * lacks no_follow_discover, and the click is then simply not wired.
     */
    private fun showFailedView() {
        binding.stateView.setViewState(1)
        val failedView = binding.stateView.getStateView(1)
        failedView?.findViewById<View>(R.id.no_follow_discover)?.setOnClickListener { v: View ->
            onFailedViewClick(
                v
            )
        }
    }

    /**
     * Returns to content state, chooses the skeleton branch by which layout is visible, then waits
     * 500 ms before refresh.
     */
    private fun onFailedViewClick(view: View) {
        binding.stateView.setViewState(0)
        if (binding.feedLayout.isVisible) {
            if (feedSkeleton != null) {
                PinkiePie.DianePie()
            }
        } else {
            if (recommendSkeleton != null) {
                PinkiePie.DianePie()
            }
        }
        lifecycleScope.launch {
            delay(500)
            refresh()
        }
    }

    /**
     * Null or empty hides the whole header. Otherwise each avatar slot is visible only if a user
     * exists at its index, e.g. two users show left and middle and hide right. Users beyond the
     * third are not drawn but still reach the full list on click.
     */
    private fun showRecommendUsers(users: List<RecommendUserResp>?) {
        if (users.isNullOrEmpty()) {
            recommendLoginBinding.root.isVisible = false
            return
        } else {
            recommendLoginBinding.root.isVisible = true
        }
        val one = users.getOrNull(0)
        val two = users.getOrNull(1)
        val three = users.getOrNull(2)
        recommendLoginBinding.recommendLeft.isVisible = one != null
        if (one != null) {
            Glide.with(this@DiscoverFeedFragment)
                .load(one.avatar)
                .placeholder(SkinGlideResUtils.getGlideAvatar())
                .error(
                    SkinGlideResUtils.getGlideAvatar()
                ).into(recommendLoginBinding.recommendLeft)
        }
        // The click handler reads the current LiveData value, not this users argument, so a later
        // update is what opens.
        recommendLoginBinding.root.setOnClickListener {
            openRecommendUsers(it)
        }
        recommendLoginBinding.recommendMid.isVisible = two != null
        if (two != null) {
            Glide.with(this@DiscoverFeedFragment)
                .load(two.avatar)
                .placeholder(SkinGlideResUtils.getGlideAvatar())
                .error(
                    SkinGlideResUtils.getGlideAvatar()
                ).into(recommendLoginBinding.recommendMid)
        }
        recommendLoginBinding.recommendRight.isVisible = three != null
        if (three != null) {
            Glide.with(this@DiscoverFeedFragment)
                .load(three.avatar)
                .placeholder(SkinGlideResUtils.getGlideAvatar())
                .error(
                    SkinGlideResUtils.getGlideAvatar()
                ).into(recommendLoginBinding.recommendRight)
        }
    }

    /**
     * A null LiveData value becomes an empty list; the copy into an ArrayList is what the activity
     * receives.
     */
    private fun openRecommendUsers(view: View) {
        RecommendUserActivity.start(
            requireActivity(),
            ArrayList(mViewModel?.recommendUsersLiveData?.value.orEmpty())
        )
    }

    /**
     * All headers are removed before a freshly inflated one is added, so repeated calls keep
     * exactly one header above the new data.
     */
    private fun setRecommendUsers(users: List<RecommendUserResp>?) {
        recommendUserAdapter.removeAllHeaderView()
        recommendUserAdapter.setNewData(users)
        val layout = HeaderFeedLayoutRecommendBinding.inflate(layoutInflater)
        recommendUserAdapter.addHeaderView(layout.root)
    }

    /**
     * Decided by sessionOpened rather than by layout visibility; a null session value yields the
     * recommend list.
     */
    override fun getRecyclerView(): RecyclerView? = if (mViewModel?.sessionOpened?.value == true) {
            binding.recyclerViewFeed
        } else {
            binding.recyclerRecommend
        }

    /**
     * Stops the pull-to-refresh spinner after the base class handles the error.
     */
    override fun handleApiExp(apiException: ApiException) {
        super.handleApiExp(apiException)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Writes Session state into sessionOpened, then calls checkLayoutVisible2 right away so that
     * refresh in this same call already sees the new layout.
     */
    @Subscriber
    fun loginChangeEvent(event: AccountChangedEvent) {
        mViewModel?.sessionOpened?.value = Session.isSessionOpend()
        checkLayoutVisible2()
        // Logged in: show the cache, reset the feed state, show the cache or a skeleton, then
        // fetch fresh data.
        if (Session.isSessionOpend()) {
            mViewModel?.loadFromCache(true)
            mViewModel?.resetFeeds()
            showFeedSkeleton()
            refresh()
        } else {
            if (mViewModel?.recommendUsersLiveData?.value.isNullOrEmpty()) {
                if (recommendSkeleton != null) {
                    PinkiePie.DianePie()
                }
            }
            refresh()
            binding.layoutFeedNew.isVisible = false
            EventBus.getDefault().post(FeedNewCountEvent(0))
        }
    }

    /**
     * Ignores the inflater and returns the lazily inflated root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    /**
     * Makes only the first onPageSelected2 call trigger an unconditional refresh.
     */
    private var needRefresh = true
    /**
     * Exceptions from PlayerManager are swallowed so teardown continues.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageHelper.getInstanceHolder().feedLiveData.removeObservers(viewLifecycleOwner)
        try {
            with(PlayerManager.instance) {
                unRegister2(requireActivity())
            }
        } catch (e: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        try {
            if (userVisible) {
                with(PlayerManager.instance) {
                    restorePlayerOnResume(requireActivity())
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * On first selection, refresh once. If the list is at the top and a positive new-post count is
     * cached, the spinner is shown and a second refresh runs after 100 ms. A first selection at
     * the top with a cached count of 3 therefore refreshes twice.
     */
    override fun onPageSelected2() {
        super.onPageSelected2()
        if (needRefresh) {
            refresh()
            needRefresh = false
        }

        if (isAtTop() && MmkvStore.getInstance().getInt("feed_new_count_cache") > 0) {
            binding.swipeRefreshLayout.isRefreshing = true
            // 检查是否有新的作品更新
            lifecycleScope.launch {
                delay(100)
                refresh()
            }
        }
        try {
            with(PlayerManager.instance) {
                restorePlayerOnResume(requireActivity())
            }
        } catch (e: Exception) {

        }
    }

    override fun getPageName(): String {
        return "following_page"
    }

    /**
     * After 500 ms, jumps to position 0 and refreshes.
     */
    override fun onPageReset() {
        // 回到顶部并刷新
        lifecycleScope.launch {
            delay(500)
            recyclerView?.scrollToPosition(0)
            refresh()
        }
    }

    /**
     * initView must run before initData so that adapters, skeletons and load-more are in place
     * before the observers deliver data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }


    private fun initData() {
        // Uses the first loaded item's feedId as the baseline for counting newer posts; with no
        // items, it falls back to the cached feed id.
        MessageHelper.getInstanceHolder().feedLiveData.observe(viewLifecycleOwner) {
            val firstId = feedAdapter.data.firstOrNull()?.feedId
            if (firstId.isNullOrEmpty()) {
                mainViewModel.loadCachedFeedId()
            } else {
                mainViewModel.fetchFeedNewCount(firstId)
            }
        }

        mainViewModel.getUnreadCountLiveData().observe(viewLifecycleOwner) {
            updateNewFeedCount(it)
        }

        // Hands the shared view model to the fragment view model.
        mViewModel?.mainViewModel = mainViewModel

        // Errors matter only in the logged-out layout, and the failed view appears only if no
        // recommended users are already listed.
        mViewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            if (binding.unLoginLayout.isVisible) {
                binding.swipeRefreshLayout.isRefreshing = false
                if (recommendUserAdapter.data.isEmpty()) {
                    showFailedView()
                }
            }
        }

        // The refresh time is recorded on every result. Logged out, the users fill the list or
        // show the empty view; logged in, they only feed the header avatars.
        mViewModel?.recommendUsersLiveData?.observe(viewLifecycleOwner) {
            recommendSkeleton?.hide()
            mainViewModel.setLastFeedRefreshTime(System.currentTimeMillis())
            if (binding.unLoginLayout.isVisible) {
                binding.swipeRefreshLayout.isRefreshing = false
                setRecommendUsers(it)
                if (!it.isNullOrEmpty()) {
                    binding.stateView.setViewState(0)
                } else {
                    showEmptyView()
                }
            } else {
                showRecommendUsers(it)
            }
        }

        // The triple reads as first = refresh (true) or next page, second = items, third =
        // success. Any result clears the new-post banner and resets the cached count to 0.
        mViewModel?.feedLiveData?.observe(viewLifecycleOwner) {
            Log.d(TAG, "initData() feedListLiveData :first ${it.first} second ${it.second} third ${it.third}")
            binding.swipeRefreshLayout.isRefreshing = false
            binding.layoutFeedNew.isVisible = false
            MmkvStore.getInstance().putInt("feed_new_count_cache", 0)
            // Visibility of video items is checked after the list lays out the new data. An empty
            // list shows the empty view on success and the failed view on failure.
            if (it.first) {
                feedSkeleton?.hide()
                mainViewModel.loadCachedFeedId()
                feedAdapter.setNewData(it.second)
                binding.recyclerViewFeed.post {
                    with(PlayerManager.instance) {
                        checkCanVisibleInRecyclerView2(requireActivity(), binding.recyclerViewFeed, true)
                    }
                }

                if (feedAdapter.data.isEmpty()) {
                    if (it.third) {
                        showEmptyView()
                    } else {
                        showFailedView()
                    }
                } else {
                    binding.stateView.setViewState(0)
                }

            } else if (it.third) {
                if (it.second.isEmpty()) {
                    feedAdapter.loadMoreEnd(feedAdapter.data.size < 2)
                } else {
                    feedAdapter.addData(it.second)
                    feedAdapter.loadMoreComplete()
                }
            } else {
                feedAdapter.loadMoreFail()
            }
            checkVideoInFragment(binding.recyclerViewFeed)
        }

        // On each session change, relayout, then place any already-loaded users in whichever
        // container is visible, without a new request.
        mViewModel?.sessionOpened?.observe(viewLifecycleOwner) {
            checkLayoutVisible2()
            val users = mViewModel?.recommendUsersLiveData?.value
            if (users != null) {
                if (binding.unLoginLayout.isVisible) {
                    setRecommendUsers(users)
                } else {
                    binding.stateView.setViewState(0)
                    showRecommendUsers(users)
                }
            }
        }
    }

    private fun initView() {
        checkLayoutVisible2()
        // Despite its name, this is the layout manager of the recommend list.
        val itemDecoration = LinearLayoutManager(requireActivity())
        binding.recyclerRecommend.layoutManager = itemDecoration
        binding.recyclerRecommend.adapter = recommendUserAdapter
        // The count check keeps a reused view from stacking a second decoration.
        if (binding.recyclerRecommend.itemDecorationCount == 0) binding.recyclerRecommend.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Pads only the last adapter position, and only when there is no footer; itemCount
                // includes the header added by setRecommendUsers, so a header plus 5 users pads
                // position 5.
                if (recommendUserAdapter.footerLayoutCount == 0 && position == recommendUserAdapter.itemCount - 1) {
                    // 最后一项底部留出间距
                    outRect.bottom = 62f.dp()
                } else {
                    outRect.bottom = 0
                }
            }
        })
        // Failures are printed and setup continues.
        try {
            with(PlayerManager.instance) {
                registerInRecyclerView(requireActivity(), binding.recyclerViewFeed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        recommendSkeleton = SkeletonUtils.showLoadingSkeleton(
            binding.recyclerRecommend,
            R.layout.item_feed_recommend_user_skeleton
        )
        // A preload number of 10 lets the load-more listener fire before the user reaches the last
        // item.
        binding.recyclerViewFeed.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerViewFeed.adapter = feedAdapter
        feedAdapter.setPreLoadNumber(10)
        if (binding.recyclerViewFeed.itemDecorationCount == 0) binding.recyclerViewFeed.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {

                // Subtracts headers to get a data index: with the avatar header, adapter position
                // 1 is data item 0. The last data item is padded when the end view is gone;
                // otherwise the load-more row at index data.size gets the padding.
                val position = parent.getChildAdapterPosition(view)
                val realPosition = position - feedAdapter.headerLayoutCount
                if (realPosition == feedAdapter.data.size - 1 && loadMoreView != null && loadMoreView?.isLoadEndMoreGone == true) {
                    // 最后一项底部留出间距
                    outRect.bottom = 100f.dp()
                } else if (realPosition == feedAdapter.data.size) {
                    if (loadMoreView != null && loadMoreView?.isLoadEndMoreGone == false) {
                        outRect.bottom = 100f.dp()
                    } else {
                        outRect.bottom = 0
                    }
                } else {
                    outRect.bottom = 0
                }

                Log.d(
                    TAG,
                    "getItemOffsets() called with: outRect = $outRect, view=$view position=$position  realPosition=$realPosition itemcount=${feedAdapter.itemCount} datasize=${feedAdapter.data.size} headcount${feedAdapter.headerLayoutCount} footercount=${feedAdapter.footerLayoutCount} loadmoreCount=${feedAdapter.loadMoreViewCount}"
                )
            }
        })
        // The parent check avoids adding the reused header view a second time.
        if (recommendLoginBinding.root.parent == null) feedAdapter.addHeaderView(recommendLoginBinding.root)
        showFeedSkeleton()
        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        loadMoreView = CustomLoadMoreView()
        feedAdapter.setLoadMoreView(loadMoreView)
        // Next pages call loadFeedList() without the refresh flag; results come back through
        // feedLiveData with first == false.
        feedAdapter.setOnLoadMoreListener({ mViewModel?.loadFeedList() }, binding.recyclerViewFeed)
    }

    /**
     * A null session counts as logged out; the two layouts are always opposite.
     */
    private fun checkLayoutVisible2() {
        val isOpened = mViewModel?.sessionOpened?.value
        Log.d(TAG, "checkLayoutVisible() called $isOpened")
        binding.feedLayout.isVisible = mViewModel?.sessionOpened?.value == true
        binding.unLoginLayout.isVisible = !binding.feedLayout.isVisible
    }

    /**
     * Dispatch follows the visible layout; the spinner is shown only once a feed skeleton has
     * existed.
     */
    private fun refreshData() {
        if (binding.unLoginLayout.isVisible) {
            mViewModel?.loadRecommendUser()
        } else {
            if (feedSkeleton != null) {
                binding.swipeRefreshLayout.isRefreshing = true
            }
            mViewModel?.loadFeedList(true)
        }
    }

    /**
     * If refreshData throws, it retries once after 500 ms; a second exception is not caught here.
     */
    override fun refresh() {
        super.refresh()
        lifecycleScope.launch {
            try {
                refreshData()
            } catch (e: Exception) {
                delay(500)
                refreshData()
            }
        }

    }

    /**
     * The count is persisted and broadcast before any UI work, so other listeners get it even if
     * the banner is already visible.
     */
    private fun updateNewFeedCount(count: Int) {
        MmkvStore.getInstance().putInt("feed_new_count_cache", count)
        EventBus.getDefault().post(FeedNewCountEvent(count))
        if (count > 0) {
            // The listener and slide animation run only on the hidden-to-visible change; the text
            // is updated on every positive count.
            if (!binding.layoutFeedNew.isVisible) {
                binding.layoutFeedNew.isVisible = true
                binding.layoutFeedNew.setOnClickListener {
                    onNewFeedClick(it)
                }
                val rect = Rect()
                binding.root.getGlobalVisibleRect(rect)
                // Slides the banner from 0 to 24 dp down; the rect above is only logged.
                ObjectAnimator.ofFloat(binding.layoutFeedNew, View.TRANSLATION_Y, 0f, 24.dp().toFloat()).start()
                Log.d(TAG, "checkUpdateNewFeedCount() called with: count = $count rect=$rect")
            }
            binding.feedNewStr.text = ToastUtils2.context.getString(R.string.feed_unread_posts, count.toString())
        } else {
            binding.layoutFeedNew.isVisible = false
        }
    }

    /**
     * Scrolls smoothly to the top and reloads, which clears the banner through the feedLiveData
     * observer.
     */
    private fun onNewFeedClick(view: View) {
        binding.recyclerViewFeed.smoothScrollToPosition(0)
        refresh()
    }

    @Subscriber
    fun recommendUpdate(event: RecommendUsersLoadedEvent) {
        // postValue lets the event arrive on any thread; the observer runs on the main thread.
        mViewModel?.recommendUsersLiveData?.postValue(event.users())
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Featured work events are ignored; the others are synced into the feed list items.
        if (event.isFeatured) {
            return
        }
        WorkSyncUtils.instance.onUpdateWork(feedAdapter, event)

    }


    @Subscriber
    fun updateRecommendUserFollow(event: StringFlagEvent) {
        // Updates the follow flag in place for matching uids; the LiveData is not re-posted, so
        // observers are not notified.
        val users = mViewModel?.recommendUsersLiveData?.value
        users?.forEach {
            if (it.uid == event.message) {
                it.follow = (event.flag)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Records visibility for onResume, and restores the player as soon as the page becomes
     * visible, swallowing any PlayerManager error.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        Log.d(TAG, "setUserVisibleHint() called with: isVisibleToUser = $isVisibleToUser")
        if (isVisibleToUser) {
            try {
                with(PlayerManager.instance) {
                    restorePlayerOnResume(requireActivity())
                }
            } catch (e: Exception) {

            }
        }
    }

    companion object {
        private const val TAG = "DiscoverFeedFragment"
    }
}
