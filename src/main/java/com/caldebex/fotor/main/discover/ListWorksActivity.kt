/*
 * Shows a paged vertical list of community works, and the location string in the launch intent
 * decides which list it is. start builds that intent and an optional shared-element transition.
 * initDataCommon copies the extras into fields and into the view model. initView wires the
 * adapter, pull-to-refresh and load-more, and initObserver subscribes to the one view-model stream
 * that matches the location. Pages pass through applyWorksPage, or the first page arrives as a
 * sticky WorksListEvent handled by restoreWorksList, while EventBus subscribers keep items in step
 * with follows, deletions, updates and shares made elsewhere.
 */
package com.caldebex.fotor.main.discover

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.main.discover.utils.AdVideoDispatcher
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.viewmodel.WorkDetailViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.ShareDiscoverClickEvent
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.UserStatsInfo
import com.caldebex.fotorsdk.event.WorksItemSelectedEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksListEvent
import com.caldebex.fotorsdk.event.WorksListUpdatedEvent
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.fotorsdk.utils.scrollToTop
import com.caldebex.fotorsdk.utils.showCommunityToast
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.ActivityWorksListBinding
import com.tradplus.ads.LikeLoginRequiredEvent
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DeleteWorkByUidEvent
import com.tradplus.ads.WorkTranscodingEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class ListWorksActivity : DiscoverBaseActivity<WorkDetailViewModel>() {

    /**
     * Adapter index to scroll to once the initial list is restored; restoreWorksList only uses it
     * when it lies between 0 and the list size, inclusive.
     */
    private var initialPosition: Int = 0
    private var enterRect: Rect? = null
    private var location: String? = ""
    private var challengeId: String = ""
    private var hasEnterAnim = false
    /**
     * Paging cursor read from the intent and copied into the view model; while the view model's
     * copy is empty, load-more stops without a request for every location not starting with
     * "location_ai_works".
     */
    private var nextId: String? = ""
    /**
     * Readable from outside but only set here, from the "extra_tab_item" extra; its id keys the ad
     * visibility checks and is forwarded in every WorksPageEvent.
     */
    var tabItem: NavigationTabResp.Item? = null
        private set
    /**
     * Assigned in initView, so every subscriber and observer that touches it must run after
     * initView or the lateinit access throws.
     */
    lateinit var mAdapter: ListWorksAdapter

    val binding by lazy { ActivityWorksListBinding.inflate(layoutInflater) }
    /**
     * Item whose like needed a login, kept so loginOk can reload its details after the user signs
     * in.
     */
    private var pendingWorksItem: WorksItem? = null

    /**
     * Marks every item by the followed or unfollowed author with the new status, so several works
     * by one author all change. An empty or null uid in the event matches nothing.
     */
    @Subscriber
    fun followSuccess(event: StringFlagEvent) {
        for ((index, item) in mAdapter.data.withIndex()) {
            if (!event.message.isNullOrEmpty() && item.account_info?.uid == event.message) {
                mAdapter.data[index].follow_status = event.flag
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Only reacts to shares launched from this list, recognised by location plus "_list", e.g.
     * "location_tag_works_list". The share waits until the activity is resumed, and an unknown
     * work id drops the event.
     */
    @Subscriber
    fun onShareEvent(event: ShareDiscoverClickEvent) {
        LogUtils.d("onShareEvent() called with: event = $event")
        if (event.launchBy == location + "_list") {
            val data = mAdapter.data.firstOrNull { it.work_id == event.workId } ?: return
            lifecycleScope.launchWhenResumed {
                LogUtils.d("onShareEvent() launchWhenResumed with: event = $event")
                mViewModel?.shareWorkItem(data)
            }
        }
    }

    /**
     * Acts only while a WorksDetailActivity is on top. After five seconds it refreshes that work's
     * details so the transcoded video can be picked up.
     */
    @Subscriber
    fun videoTransCodeing(event: WorkTranscodingEvent) {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity !is WorksDetailActivity) {
            return
        }
        val myWorkItem = mAdapter.data.firstOrNull { it.work_id == event.workId() } ?: return
        lifecycleScope.launch {
            delay(5000)
            WorkUtils.refreshWorkDetail(myWorkItem.work_id ?: "", this@ListWorksActivity)
        }
    }

    /**
     * Once the shared helper has removed the work, an emptied list switches the state view to
     * state 2, the same state applyWorksPage uses for no data.
     */
    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        WorkSyncUtils.instance.onDeleteWork(mAdapter, event)
        if (mAdapter.data.isEmpty()) {
            binding.stateView.setViewState(2)
        }
    }

    @Subscriber
    fun waitLogin(event: LikeLoginRequiredEvent) {
        pendingWorksItem = event.getItem()
    }

    @Subscriber
    fun unLockItemSuccess(event: WorksItemSelectedEvent) {
        showCommunityToast(R.string.work_detail_lock_like_unlock_success)
        SAHelper.getLazyInstance().trackDiscoverWorkEvent(location, event.item?.work_id, "unlock_display_prompts", event.item?.analyCreateType)
    }

    /**
     * Both prefix checks match longer locations too, and finish() does not return, so the adapter
     * cleanup below still runs after closing.
     */
    @Subscriber
    fun onDeleteWorkByUid(event: DeleteWorkByUidEvent) {
        // 个人作品/收藏列表直接关闭页面
        when {
            location?.startsWith("location_personal_works") == true -> {
                finish()
            }
            location?.startsWith("location_personal_fav_works") == true -> {
                finish()
            }
        }

        WorkSyncUtils.instance.onDeleteWorkByUid(mAdapter, event)
    }

    /**
     * Featured updates are ignored while a ListWorksActivity is the top activity; every other
     * update is merged into the matching adapter item.
     */
    @Subscriber
    fun workRefresh(event: WorksItemState) {
        if (event.isFeatured && ActivityUtils.getTopActivity() is ListWorksActivity) {
            return
        }
        WorkSyncUtils.instance.onUpdateWork(mAdapter, event)
    }

    /**
     * Sticky delivery of the initial list. Removing the sticky event afterwards keeps a later
     * registration from replaying the same list.
     */
    @Subscriber
    fun initWorks(event: WorksListEvent) {
        restoreWorksList(event.items)
        EventBus.getDefault().removeStickyEvent(WorksListEvent::class.java)
    }

    override fun showLoadingDialog() {
    }

    /**
     * Loading is shown only by the swipe-refresh spinner, so hiding it just stops the spinner.
     */
    override fun hideLoadingDialog() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun enableLightMode(): Boolean {
        return true
    }

    override fun createViewModel(): WorkDetailViewModel {
        return ViewModelProvider(this).get(WorkDetailViewModel::class.java)
    }

    /**
     * Retries the pending work after login. With no pending item the id is empty, and a successful
     * result reaches the adapter through workDetailLiveData.
     */
    override fun loginOk() {
        super.loginOk()
        mViewModel?.loadWorkDetail(pendingWorksItem?.work_id ?: "", false)
    }

    override fun loginCancelNeedClose(): Boolean {
        return super.loginCancelNeedClose()
    }

    /**
     * Reads the launch extras, then pushes the paging, challenge, personal uid, tab and search
     * values into the view model, where its list loads read them.
     */
    override fun initDataCommon() {
        initialPosition = intent.getIntExtra("extra_position", 0)
        enterRect = intent.getParcelableExtra("extra_enter_rect")
        location = intent.getStringExtra("extra_location")
        val searchWord = intent.getStringExtra("extra_search_keyword")
        hasEnterAnim = intent.getBooleanExtra("extra_has_anim", false)
        challengeId = intent.getStringExtra("extra_challenge_id") ?: ""
        mViewModel?.apply {
            // The next page to request is one past the page the caller had, e.g. "3" gives 4, and
            // a missing or non-numeric value gives 2.
            var page = intent.getStringExtra("extra_page")
            var intPage = if (page?.toIntOrNull() == null) 1 else page.toInt()
            mViewModel?.page = ++intPage
        }
        nextId = intent.getStringExtra("extra_next_id")
        tabItem = intent.getParcelableExtra("extra_tab_item")
        var personalUid = intent.getStringExtra("extra_personal_uid")

        mViewModel?.challengeId = challengeId
        mViewModel?.challengeId2 = personalUid
        mViewModel?.nextId = nextId ?: ""
        mViewModel?.navigationTab = tabItem
        mViewModel?.searchKeyword = searchWord
    }

    override fun needEventBus(): Boolean {
        return true
    }

    /**
     * requestWindowFeature has to come before super.onCreate and setContentView, since window
     * features cannot be requested once content exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initObserver()
        if (hasEnterAnim) {
            postponeEnterTransition()
        }
        window.enterTransition = Fade()
        window.exitTransition = Fade()
        // Sticky registration comes last because initWorks may fire at once and needs mAdapter,
        // which initView has just created.
        EventBus.getDefault().registerSticky(this)
    }

    /**
     * Exactly one location branch subscribes to a list stream, and every branch feeds
     * applyWorksPage. Only the personal-reward branch starts a load here, with the spinner on; the
     * others wait for the sticky list, a refresh or load-more.
     */
    private fun initObserver() {
        // Pair.second holds the reloaded details; only its first element is merged into the
        // adapter.
        mViewModel?.workDetailLiveData?.observe(this, { result ->
            if (!result.second.isNullOrEmpty()) {
                WorkSyncUtils.instance.onUpdateWork(mAdapter, WorksItemState(result.second!![0]))
            }
        })
        when {
            isChallengeMyLocation() -> { // 我的挑战
                mViewModel?.mineWorksLiveData?.observe(this, {
                    applyWorksPage(it)
                })
            }
            isChallengeRewardWorksLocation() -> {
                mViewModel?.rewardWorks?.observe(this, {
                    applyWorksPage(it)
                })
            }
            isChallengeNewLocation() -> { // 挑战最新
                mViewModel?.newWorksLiveData?.observe(this, {
                    applyWorksPage(it)
                })
            }
            isChallengeHotLocation() -> {
                mViewModel?.hotWorksLiveData?.observe(this, {
                    applyWorksPage(it)
                })
            }
            isAiWorksLocation() -> { // 社区作品(AI工具作品）
                mViewModel?.communityWorksLiveData?.observe(this, { result ->

                    applyWorksPage(result)
                    // After a refreshed page of AI works is laid out, the post checks which ad
                    // items are on screen for this tab.
                    if (result.first) {
                        binding.recyclerView.post {
                            WorkSyncUtils.instance.checkAdVisibleItemInScreen2(binding.recyclerView, tabItem?.id
                                    ?: "", true)
                        }
                    }
                })
            }
            isChallengeWorksRewardLocation() -> { //挑战
                mViewModel?.challengeRewardWorks?.observe(this, {
                    applyWorksPage(it)
                })
            }
            isPersonalRewardLocation() -> {
                mViewModel?.personalRewardsWorks?.observe(this, { result ->
                    applyWorksPage(result)
                })
                binding.swipeRefreshLayout.isRefreshing = true
                mViewModel?.loadListWorks(location, true) { mAdapter }
            }
            isPersonalWorksLocation() -> { // 个人主页
                mViewModel?.otherWorks?.observe(this, { result ->
                    applyWorksPage(result)
                })
            }
            isSearchLocation() -> { // 某个搜索单独界面
                mViewModel?.searchWorks?.observe(this, { result ->
                    applyWorksPage(result)
                })
            }
            isTagWorksLocation() -> { // tag作品
                mViewModel?.tagWorks?.observe(this, { result ->
                    applyWorksPage(result)
                })
            }

        }
        mViewModel?.loadMoreFailedLivedata?.observe(this, {
            mAdapter.loadMoreFail()
        })
    }

    /**
     * Marks the adapter visible and asks PlayerManager to restore playback for this activity after
     * returning.
     */
    override fun onResume() {
        super.onResume()

        mAdapter.setUserVisible(true)
        PlayerManager.instance.restorePlayerOnResume(this)
    }


    /**
     * Stops videos as soon as the activity is finishing, without waiting for onDestroy.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            release()
        }
    }

    /**
     * Attaches the RecyclerView to the dispatcher before asking it to stop every video belonging
     * to this context.
     */
    private fun release() {
        // 停止部分视频播放
        AdVideoDispatcher.instance.attachRecyclerView(binding.recyclerView)
        AdVideoDispatcher.instance.stopVideosForContext(this)
    }

    /**
     * When the signed-in user leaves their own repost list, any items no longer reposted are
     * reported. The count is reposted minus total, so 8 of 10 still reposted posts -2, alongside
     * the remaining reposted works.
     */
    override fun onDestroy() {
        PlayerManager.instance.unRegister2(this)

        // 同步转发作品数量的变化
        var uid = Session.getAllUid()
        if (uid == mViewModel?.challengeId2 && location == "location_personal_repost_works") {
            val repostWorks = mAdapter.data.filter { it.is_reposted }
            if(repostWorks.count() != mAdapter.data.count()) {
                val count = repostWorks.count() - mAdapter.data.count()
                val info = UserStatsInfo(userId = Session.getAllUid()!!, viewCount = count)

                EventBus.getDefault().post(info)
                EventBus.getDefault().post(WorksListUpdatedEvent(repostWorks))
            }
        }

        super.onDestroy()
        release()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Builds the adapter from the location, then sets the title, the player hookup on the
     * RecyclerView, the ad listener, pull-to-refresh and, for most locations, load-more.
     */
    private fun initView() {
        mAdapter = ListWorksAdapter(location ?: "")

        val defaultTitle = intent.getStringExtra("defaultTitle")
        mAdapter.sourcePage = defaultTitle
        mAdapter.sourceId = mViewModel?.challengeId2 ?: ""

        binding.toolBar.titleView.text = WorkUtils.getLocationTitle(defaultTitle, location, this, mViewModel?.challengeId2)
        binding.toolBar.root.setBackgroundResource(R.color.discover_title_bg)

        binding.toolBar.backBtn.setOnClickListener {
            onBackPressed()
        }
        PlayerManager.instance
            .registerInRecyclerView(this@ListWorksActivity, binding.recyclerView)
        binding.recyclerView.run {
            this.adapter = mAdapter
            this.layoutManager = LinearLayoutManager(this@ListWorksActivity)
            WorkSyncUtils.instance.addShowAdsListener(this, tabItem?.id ?: "")
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            mViewModel?.loadListWorks(location, true) { mAdapter }
        }

        // Challenge-reward works and the all-results search page get no load-more at all.
        if (!isChallengeRewardWorksLocation() && !isSearchAllLocation()) {
            mAdapter.setPreLoadNumber(10)
            mAdapter.setLoadMoreView(CustomLoadMoreView())
            mAdapter.setOnLoadMoreListener({
                // A null location makes the prefix check null, which is not false, so the request
                // still goes ahead. Otherwise an empty cursor ends paging and passes true when
                // fewer than 10 items are loaded.
                if (mViewModel?.nextId.isNullOrEmpty() && location?.startsWith("location_ai_works") == false) {
                    mAdapter.loadMoreEnd(mAdapter.data.size < 10)
                    return@setOnLoadMoreListener
                }

                mViewModel?.loadListWorks(location, false) { mAdapter }
            }, binding.recyclerView)
        }

        // Hides the create button in the empty state for this list.
        binding.stateView.getView(2)?.let { emptyView ->
            emptyView.findViewById<View>(R.id.tv_create_photo)?.let {
                it.visibility = View.GONE
            }
        }
    }

    private fun onEmptyCreateClick(view: View) {

    }

    private fun startVideoAutoPlay(activity: ListWorksActivity) {
        PlayerManager.instance
                .checkCanVisibleInRecyclerView2(activity, binding.recyclerView)
    }

    /**
     * Scans only the visible rows for the row holding the given player view, scrolls that row to
     * the top and stops; if no row matches, nothing scrolls.
     */
    fun scrollToPlayerView(playerView: FotorPlayerView) {
        val manager: LinearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstPosition: Int = manager.findFirstVisibleItemPosition()
        val lastPosition: Int = manager.findLastVisibleItemPosition()
        if (firstPosition > lastPosition) {
            return
        }
        for (index in firstPosition..lastPosition) {
            val itemHolder = binding.recyclerView.findViewHolderForLayoutPosition(index)
            val currentPlayerView = itemHolder?.itemView?.findViewById<FotorPlayerView>(R.id.playerView)
            if (currentPlayerView == null || currentPlayerView != playerView) {
                continue
            }
            binding.recyclerView.scrollToTop(binding.recyclerView, index)
            return
        }
    }

    /**
     * Pair.first true replaces the list and starts autoplay after layout; false appends a page. An
     * empty appended page ends load-more, passing true when fewer than 10 items are loaded, e.g. 7
     * gives true and 25 gives false.
     */
    private fun applyWorksPage(pair: Pair<Boolean, List<WorksItem>>) {
        // The last flag is true only for an empty load-more page, never for a refresh.
        EventBus.getDefault().post(WorksPageEvent(pair.second, pair.first, location?:"",
            mViewModel?.nextId, mViewModel?.lastPage, !pair.first && pair.second.isEmpty(), tabItem))
        if (pair.first) {
            mAdapter.setNewData(pair.second)
            binding.recyclerView.post {
                startVideoAutoPlay(this@ListWorksActivity)
            }
        } else {
            mAdapter.addData(pair.second)
            if (pair.second.isEmpty()) {
                mAdapter.loadMoreEnd(mAdapter.data.size < 10)
            } else {
                mAdapter.loadMoreComplete()
            }
        }

        // Chooses state 2 when the adapter is left without data and state 0 otherwise, covering
        // both refreshes and appends.
        if (mAdapter.data.isEmpty()) {
            binding.stateView.setViewState(2)
            binding.stateView.getView(2)?.let { emptyView ->
                emptyView.findViewById<View>(R.id.tv_create_photo)?.let {
                    it.setOnClickListener { v -> onEmptyCreateClick(v) }
                }
            }
        } else {
            binding.stateView.setViewState(0)
        }

    }

    /**
     * A null list changes nothing. A copy of the list goes to the adapter so later adds do not
     * touch the caller's list.
     */
    private fun restoreWorksList(list: List<WorksItem>?) {
        list?.let {
            val tempList = mutableListOf<WorksItem>().apply {
                addAll(it)
            }
            mAdapter.setNewData(tempList)
            val size = it.size
            if (initialPosition < 0 || initialPosition > size) {
                return
            }
            binding.recyclerView.scrollToPosition(initialPosition)
            // Runs after the scroll has laid out the row, so findViewByPosition can return the
            // view for the shared element.
            binding.recyclerView.post {
                val recyclerLayoutManager =
                    binding.recyclerView.layoutManager as LinearLayoutManager
                val currentItem = recyclerLayoutManager.findViewByPosition(initialPosition)
                val enterView = currentItem?.findViewById<View>(R.id.contentLayout)
                // The temporary name matches the "transName" pair given in start, so the postponed
                // enter transition can target this row; it is cleared once the transition has been
                // started.
                if (hasEnterAnim) {
                    enterView?.apply {
                        transitionName = "transName"
                    }
                    startPostponedEnterTransition()
                    enterView?.apply {
                        transitionName = ""
                    }
                }
                // Checks after layout which player rows are visible so playback can start.
                PlayerManager.instance
                    .checkCanVisibleInRecyclerView2(this, binding.recyclerView, true)
            }
        }

    }

    private fun isAiWorksLocation(): Boolean {
        return location == "location_ai_works"
    }

    private fun isChallengeHotLocation(): Boolean {
        return location == "location_challeng_works_hot"
    }

    private fun isChallengeMyLocation(): Boolean {
        return location == "location_challeng_works_my"
    }

    private fun isChallengeNewLocation(): Boolean {
        return location == "location_challeng_works_new"
    }

    private fun isPersonalRewardLocation(): Boolean {
        return location == "location_personal_reward"
    }

    private fun isPersonalWorksLocation(): Boolean {
        return location == "location_personal_works" || location == "location_personal_fav_works"
    }

    private fun isChallengeWorksRewardLocation(): Boolean {
        return location == "location_challeng_works_reward"
    }

    /**
     * Public, unlike the other location checks.
     */
    fun isChallengeRewardWorksLocation(): Boolean {
        return location == "location_challeng_reward_works"
    }


    private fun isSearchAllLocation(): Boolean {
        return location == "location_search_result_all"
    }

    private fun isSearchLocation(): Boolean {
        return location == "location_search_result"
    }

    private fun isTagWorksLocation(): Boolean {
        return location == "location_tag_works"
    }

    companion object {
        /**
         * Collects the launch arguments into extras. A non-null view supplies its on-screen rect
         * and turns on the scene transition, and in that case the context has to be a
         * FragmentActivity or the cast throws.
         */
        fun start(fragmentActivity: Context,
                  position: Int,
                  page: String = "0",
                  pageLocation: String,
                  view: View? = null,
                  challengeId: String? = "",
                  nextId: String? = "",
                  cacheData: Boolean = false,
                  personalUid: String? = "",
                  tabItem: NavigationTabResp.Item? = null,
                  searchWord: String = "",
                  defaultTitle: String? = "",
        ) {
            val rect = Rect()
            // With no view the rect stays empty and extra_has_anim is false, so no enter
            // transition is postponed.
            view?.getGlobalVisibleRect(rect)
            val intent = Intent(fragmentActivity, ListWorksActivity::class.java).apply {
                putExtra("extra_position", position)
                putExtra("extra_enter_rect", rect)
                putExtra("extra_location", pageLocation)
                putExtra("extra_search_keyword", searchWord)
                putExtra("extra_challenge_id", challengeId)
                putExtra("extra_next_id", nextId)
                putExtra("extra_personal_uid", personalUid)
                putExtra("extra_cache_data", cacheData)
                putExtra("extra_page", page)
                putExtra("defaultTitle", defaultTitle)
                putExtra("extra_has_anim", view != null)
                putExtra("extra_tab_item", tabItem)
            }
            fragmentActivity.startActivity(
                intent,
                view?.let {
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        fragmentActivity as FragmentActivity,
                        androidx.core.util.Pair<View, String>(view, "transName")
                    ).toBundle()
                }
            )
        }
    }
}
