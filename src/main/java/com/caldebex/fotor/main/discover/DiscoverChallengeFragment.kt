/*
 * Shows the challenges tab as a two-column staggered grid of reward works, with a header that
 * lists in-progress and history challenges above the grid. The view model's LiveData drives the
 * content: the three lists, the page state (content, empty, error or load-more result), the
 * loading skeleton and the text of the tab badge. onViewCreated wires the views, then the
 * observers, then sets viewReady, which gates the event-bus handlers and refresh. Event-bus
 * subscribers update or remove individual works through WorkSyncUtils. attachTabBadge stores
 * msgView and tabView, and showMsgBadge later positions and fills that badge.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.viewmodel.DiscoverChallengeViewModel
import com.caldebex.fotor.utils.SAHelper
import com.caldebex.fotor.widget.XStaggeredGridLayoutManager
import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.widget.DiscoverTabLayout
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentChallengeBinding
import com.caldebex.photoeffectstudio.databinding.LayoutDiscoverChallengeHeaderBinding
import com.flyco.tablayout.widget.MsgView
import com.tradplus.ads.DeleteWorkByUidEvent
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.DiscoverLoadMoreView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

class DiscoverChallengeFragment : BaseDiscoverFragment<DiscoverChallengeViewModel>() {

    companion object {}

    /**
     * Kept as a separate Lazy so setDragEnabled can check isInitialized() without inflating the
     * layout. Because the fragment holds it, the same inflated view is returned again whenever the
     * view is recreated.
     */
    private val bindingLazy = lazy {
        FragmentChallengeBinding.inflate(layoutInflater)
    }
    private val binding: FragmentChallengeBinding by bindingLazy
    /**
     * Inflated with binding.root only to get layout params, not attached, because it becomes the
     * header view of worksAdapter inside rvRewardWorks.
     */
    private val headerBinding: LayoutDiscoverChallengeHeaderBinding by lazy {
        LayoutDiscoverChallengeHeaderBinding.inflate(layoutInflater, binding.root, false)
    }
    private val inprogressingAdapter: ChallengeAdapter by lazy { ChallengeAdapter() }
    private val historyAdapter: ChallengeAdapter by lazy { ChallengeAdapter() }
    /**
     * Null, zero and negative page numbers all read as page 1, e.g. pageNo 0 gives "1".
     * workListUpdate can set pageNo to 0 when an event has no count.
     */
    private val workPageProvider: () -> String = {
        (mViewModel?.pageNo ?: 1).coerceAtLeast(1).toString()
    }
    private val worksAdapter by lazy {
        // This location string must match the one workListUpdate checks, or page events for this
        // list are ignored.
        StaggeredWorksAdapter("location_challeng_works_reward", "", false, workPageProvider)
    }
    private var rewardWorksScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Works from adapter positions 0 and 1 get no top gap. The last two positions get double
     * bottom spacing. Every item gets 6dp on both sides. Example: with 10 items lastIndex is 9, so
     * positions 8 and 9 get 12dp at the bottom and all others 6dp.
     */
    private val worksItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The cast requires a staggered grid layout manager on the list this decoration is
            // added to.
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = lp.spanIndex
            val adapterPosition = parent.getChildAdapterPosition(view)
            val left = 6f.dp()
            val spacing = 6f.dp()
            val lastIndex = parent.adapter!!.itemCount - 1
            outRect.set(
                left,
                if (adapterPosition < 2) 0 else spacing,
                left,
                if (adapterPosition >= lastIndex - 1) spacing * 2 else spacing
            )
        }
    }

    private var viewReady = false
    private var tabView: View? = null
    private var msgView: MsgView? = null

    /**
     * Shared by both challenge lists. Rapid repeat taps are dropped, and nothing happens without
     * an activity. Tracking is sent only when both status and id are present.
     */
    private val onItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if (FastClickUtils.isFastClick()) return@OnItemClickListener
            val item = adapter.data[position] as ChallengeDetailResp
            activity?.let {
                ChallengeDetailActivity.start(it, item, null, null, "challenges_tab")
                if (item.status != null && item.id != null) {
                    SAHelper.instance.trackChallengesListClick(
                        item.statusEventName(),
                        item.id!!
                    )
                }
            }
        }

    /**
     * The inflater argument is ignored. Reading binding inflates the layout on first use and
     * returns the cached root after that.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupEmptyView()
        return binding.root
    }

    private fun setupRecyclerViews() {
        worksAdapter.setHeaderView(headerBinding.root)
        worksAdapter.setLoadMoreView(DiscoverLoadMoreView())
        // Asks for the next page when 10 items remain before the end of the list.
        worksAdapter.setPreLoadNumber(10)
        worksAdapter.setSpanSizeLookup { _, _ ->
            2
        }
        // Results of loadMoreAwardWorks come back through moreAwardWorks and the load-more codes
        // of pageState.
        worksAdapter.setOnLoadMoreListener({
            mViewModel?.loadMoreAwardWorks()
        }, binding.rvRewardWorks)
        binding.rvRewardWorks.layoutManager = XStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        (binding.rvRewardWorks.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Removing the animator after turning off change animations means no item animations run
        // on this list at all.
        binding.rvRewardWorks.itemAnimator = null
        // The view and its RecyclerView are reused, so removing first keeps repeated setup from
        // stacking the offsets.
        binding.rvRewardWorks.removeItemDecoration(worksItemDecoration)
        binding.rvRewardWorks.addItemDecoration(worksItemDecoration)
        binding.rvRewardWorks.adapter = worksAdapter

        inprogressingAdapter.setEnableLoadMore(false)
        inprogressingAdapter.resetItemDecoration(headerBinding.rvInprogressingChallenges)
        inprogressingAdapter.setOnItemClickListener(onItemClickListener)
        headerBinding.rvInprogressingChallenges.layoutManager =
            LinearLayoutManager(context)
        (headerBinding.rvInprogressingChallenges.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        headerBinding.rvInprogressingChallenges.adapter = inprogressingAdapter

        historyAdapter.setEnableLoadMore(false)
        historyAdapter.setOnItemClickListener(onItemClickListener)
        headerBinding.rvHistoryChallenges.layoutManager =
            LinearLayoutManager(context)
        (headerBinding.rvHistoryChallenges.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        headerBinding.rvHistoryChallenges.adapter = historyAdapter
    }

    private fun setupEmptyView() {
        binding.layoutEmpty.tvEmptyDesc.text = getString(R.string.aigc_gallery_not_data)
        binding.layoutEmpty.tvCreatePhoto.visibility = View.GONE
    }

    /**
     * Must run before a bonus value arrives, because showMsgBadge does nothing while msgView is
     * null. The badge starts invisible, single-line, ellipsized and limited to 12 characters.
     */
    fun attachTabBadge(tabLayout: DiscoverTabLayout, position: Int) {
        tabLayout.showMsg(position, false)
        msgView = tabLayout.getMsgView(position)
        tabView = tabLayout.getTabView(position)
        msgView?.run {
            textSize = 8f
            setPadding(
                DensityUtils.dpToPxF(4f).toInt(),
                DensityUtils.dpToPxF(1f).toInt(),
                DensityUtils.dpToPxF(4f).toInt(),
                DensityUtils.dpToPxF(1f).toInt()
            )
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#FFE4BE56"))
            setBackgroundColor(Color.parseColor("#FF333335"))
            setStrokeColor(Color.parseColor("#FF333335"))
            visibility = View.INVISIBLE
        }
    }

    /**
     * Null or empty text hides the badge. Once translationX is positive, the position is kept and
     * only the text changes.
     */
    private fun showMsgBadge(text: String?) {
        if (text.isNullOrEmpty()) {
            msgView?.visibility = View.INVISIBLE
            return
        }
        msgView?.run {
            setText(text)
            visibility = View.VISIBLE
            if (translationX > 0) {
                return
            }
            // place the badge at the right edge of the tab's content
            val updateTranslation = Runnable {
                translationX =
                    (tabView!!.right - tabView!!.paddingRight).toFloat()
            }
            translationY = DensityUtils.dpToPxF(2f)
            // A right edge of 0 or less means the tab has no layout yet, so the translation is
            // posted until after layout.
            if (tabView!!.right <= 0) {
                // tab not laid out yet
                tabView!!.post(updateTranslation)
            } else {
                updateTranslation.run()
            }
        }
    }

    /**
     * Pull-to-refresh stays disabled until the works list is at its top. The scroll listener and
     * the challenges observer turn it back on.
     */
    private fun initView() {
        setupRecyclerViews()
        headerBinding.tvHistoryChallengesAll.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) return@setOnClickListener
            activity?.let {
                HistoryChallengeActivity.start(it)
            }
        }
        // Pull-to-refresh calls loadAllData with its default argument, while the retry button
        // passes false.
        binding.layoutChallengesRefresh.setOnRefreshListener {
            mViewModel?.loadAllData()
        }
        binding.layoutNetError.noFollowDiscover.setOnClickListener {
            if (FastClickUtils.isFastClick(200)) return@setOnClickListener
            mViewModel?.loadAllData(false)
        }

        // The view is reused, so the listener added for an earlier view is removed first.
        rewardWorksScrollListener?.let { binding.rvRewardWorks.removeOnScrollListener(it) }
        rewardWorksScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skipped during a refresh so that disabling the layout cannot interrupt the
                // spinner.
                if (binding.layoutChallengesRefresh.isRefreshing) {
                    return
                }
                val scrollOffset = recyclerView.computeVerticalScrollOffset()

                // An offset of 0 enables pull-to-refresh. Any positive offset, e.g. 120, disables
                // it.
                var toggleRefreshEnabled = scrollOffset <= 0
                if (toggleRefreshEnabled != binding.layoutChallengesRefresh.isEnabled) {
                    binding.layoutChallengesRefresh.isEnabled = toggleRefreshEnabled
                }

            }
        }
        binding.rvRewardWorks.addOnScrollListener(rewardWorksScrollListener!!)
        binding.layoutChallengesRefresh.isEnabled = false
    }

    /**
     * Left empty because loading is shown through the showLoadingDialog observer in initViewModel.
     */
    override fun observeLoading() {
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they end with the view. The first load is
     * started only after all observers are registered.
     */
    private fun initViewModel() {
        mViewModel?.showLoadingDialog?.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }
        mViewModel?.refreshing?.observe(viewLifecycleOwner) {
            binding.layoutChallengesRefresh.isRefreshing = it
        }
        mViewModel?.throwableLiveData?.observe(viewLifecycleOwner) {
            showErrorState()
        }
        mViewModel?.bonus?.observe(viewLifecycleOwner) {
            showMsgBadge(it)
        }
        mViewModel?.countdownFinished?.observe(viewLifecycleOwner) {
            // Rebinds every in-progress row when a countdown ends.
            inprogressingAdapter.notifyDataSetChanged()
        }

        mViewModel?.challenges?.observe(viewLifecycleOwner) {
            inprogressingAdapter.setNewData(it)
            setInprogressVisible(it.isNotEmpty())
            // When nothing has scrolled since initView disabled refresh and the list is at the
            // top, refresh is re-enabled on the next frame.
            if (!binding.layoutChallengesRefresh.isEnabled && binding.rvRewardWorks.computeVerticalScrollOffset() <= 0) {
                binding.rvRewardWorks.post {
                    binding.layoutChallengesRefresh.isEnabled = true
                }
            }
        }
        // The first value of the pair fills the history list, and the second only controls the
        // "all" link.
        mViewModel?.historyChallengesState?.observe(viewLifecycleOwner) {
            historyAdapter.setNewData(it.first)
            setHistoryVisible(it.first.isNotEmpty(), it.second)
        }
        mViewModel?.awardWorks?.observe(viewLifecycleOwner) {
            worksAdapter.setNewData(it)
            setRewardWorksVisible(it.isNotEmpty())
            // With no works, the history list gets a 54dp bottom margin as the last visible block.
            if (it.isEmpty()) {
                val params = headerBinding.rvHistoryChallenges.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 54f.dp()
                headerBinding.rvHistoryChallenges.layoutParams = params
            }
        }
        mViewModel?.moreAwardWorks?.observe(viewLifecycleOwner) {
            worksAdapter.addData(it)
        }
        // Code 5 both shows the content and ends the load-more footer.
        mViewModel?.pageState?.observe(viewLifecycleOwner) {
            when (it) {
                // page error
                1 -> showErrorState()
                // page empty
                2 -> showEmptyState()
                // loading more works failed
                3 -> worksAdapter.loadMoreFail()
                // no more works
                4 -> worksAdapter.loadMoreEnd()
                // page loaded
                5 -> {
                    showContent()
                    worksAdapter.loadMoreComplete()
                }
            }
        }
        // A running fling is stopped before the root is locked or unlocked.
        mViewModel?.contentLocked?.observe(viewLifecycleOwner) { locked ->
            binding.rvRewardWorks.stopScroll()
            if (locked) binding.root.lock()
            else binding.root.unlock()
        }
        mViewModel?.loadAllData(false)
    }


    /**
     * The content, empty and error states below are mutually exclusive. The header and grid become
     * INVISIBLE rather than GONE when hidden.
     */
    private fun showContent() {
        headerBinding.root.visibility = View.VISIBLE
        binding.rvRewardWorks.visibility = View.VISIBLE
        binding.svErrorLayout.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.layoutEmpty.root.visibility = View.VISIBLE
        headerBinding.root.visibility = View.INVISIBLE
        binding.rvRewardWorks.visibility = View.INVISIBLE
        binding.svErrorLayout.visibility = View.GONE
    }

    private fun showErrorState() {
        headerBinding.root.visibility = View.INVISIBLE
        binding.rvRewardWorks.visibility = View.INVISIBLE
        binding.svErrorLayout.visibility = View.VISIBLE
        binding.layoutEmpty.root.visibility = View.GONE
    }

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) showLoadingSkeleton(
            binding.loadingHolder,
            R.layout.fragment_challenge_skeleton
        )
        else hideLoadingSkeleton()
    }

    /**
     * The works title lives in the header, while the grid itself is the RecyclerView.
     */
    private fun setRewardWorksVisible(visible: Boolean) {
        headerBinding.tvRewardWorksTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.rvRewardWorks.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setInprogressVisible(visible: Boolean) {

        headerBinding.tvInprogressingChallengesTitle.visibility = if (visible) View.VISIBLE else View.GONE
        headerBinding.rvInprogressingChallenges.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The history block and its "all" link are toggled independently.
     */
    private fun setHistoryVisible(
        challengesVisible: Boolean,
        extraVisible: Boolean
    ) {
        headerBinding.flHistoryChallenges.visibility =
            if (challengesVisible) View.VISIBLE else View.GONE
        headerBinding.tvHistoryChallengesAll.visibility = if (extraVisible) View.VISIBLE else View.GONE
    }

    /**
     * Ignored while no view exists, between onDestroyView and the next onViewCreated.
     */
    @Subscriber
    fun workRefresh(state: WorksItemState) {
        if (!viewReady) {
            return
        }

        WorkSyncUtils.instance.onUpdateWork(worksAdapter, state)
    }

    /**
     * Handles only events for this fragment's reward list. A missing count sets pageNo to 0, which
     * workPageProvider reports as page 1.
     */
    @Subscriber
    fun workListUpdate(event: WorksPageEvent) {
        if (event.location != "location_challeng_works_reward" || !viewReady) {
            return
        }

        mViewModel?.pageNo = event.count ?: 0

        WorkSyncUtils.instance.onWorkListEvent(worksAdapter, event)

        // Position 0 holds the header view, so 1 is the first work when a challenge list is shown
        // above it.
        if (event.isHasMore) {
            if (headerBinding.rvHistoryChallenges.isShown || headerBinding.rvInprogressingChallenges.isShown) {
                binding.rvRewardWorks.scrollToPosition(1)
            } else {
                binding.rvRewardWorks.scrollToPosition(0)
            }
        }
    }

    @Subscriber
    fun onDeleteWorkByUid(event: DeleteWorkByUidEvent) {

        if (!viewReady) {
            return
        }
        WorkSyncUtils.instance.onDeleteWorkByUid(worksAdapter, event)
        // Runs on the fragment lifecycle scope and rebinds the whole works list 500ms after the
        // removal.
        lifecycleScope.launch {
            delay(500)
            worksAdapter.notifyDataSetChanged()
        }

    }

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {

        if (!viewReady) {
            return
        }

        WorkSyncUtils.instance.onDeleteWork(worksAdapter, event)
    }

    /**
     * Views are wired before observers because the observers write to them. viewReady is set last
     * so events only arrive once both steps are done.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        viewReady = true
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvRewardWorks
    }

    /**
     * Does nothing if the layout was never inflated. Otherwise it stops scrolling and jumps to the
     * top first, then refreshes if enabled is true or the list reports it is at the top.
     */
    override fun setDragEnabled(enabled: Boolean) {

        if (!bindingLazy.isInitialized()) {
            return
        }

        binding.rvRewardWorks.stopScroll()
        (binding.rvRewardWorks.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
            0,
            0
        )

        if (enabled || isAtTop()) {
            refresh()
        }
    }


    override fun getPageName(): String = "challenges"

    /**
     * Scoped to the fragment, not its view, so the view model and pageNo outlive view recreation.
     */
    override fun createViewModel(): DiscoverChallengeViewModel = ViewModelProvider(this)[DiscoverChallengeViewModel::class.java]
    override fun onDestroyView() {
        super.onDestroyView()
        viewReady = false
    }

    override fun useEventBus() = true

    /**
     * The base refresh always runs, but data is reloaded only while a view exists.
     */
    override fun refresh() {
        super.refresh()
        if (!viewReady){
            return
        }
        mViewModel?.loadAllData()
    }
}
