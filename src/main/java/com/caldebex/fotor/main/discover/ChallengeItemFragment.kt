/*
 * Shows one challenge's list of works in a staggered grid, as one of four tabs chosen by an
 * integer type: 1 award, 2 new, 3 hot, 4 the user's own. The list is built once in onViewCreated,
 * in a fixed order. initView reads the arguments and binds a lazily created adapter. initObserver
 * then subscribes to the view model's live data for that type, and loadData requests the first
 * page. Each delivered page goes through updateWorks, which replaces or appends data and switches
 * the state view. Event-bus subscribers keep the list, its next-page id and the view model's
 * totalRecord in step with works published, transcoded, updated or deleted elsewhere.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.aigc.BaseMvvmFragment
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.viewmodel.ChallengeViewModel
import com.caldebex.fotor.widget.XStaggeredGridLayoutManager
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksRewardInfo
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentChallengItemBinding
import com.snap.corekit.It.FxEv
import androidx.core.content.ContextCompat
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DeleteWorkByUidEvent
import com.tradplus.ads.WorkTranscodingEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

open class ChallengeItemFragment : BaseMvvmFragment<ChallengeViewModel>() {

    companion object {
        /**
         * Packs the tab type under "extra_type" and the challenge id under the FxEv.WJXVLkMGiZtUK
         * key; initView and getTitle read both back from the arguments.
         */
        fun newInstance(type: Int, id: String): ChallengeItemFragment =
            ChallengeItemFragment().apply {
                this.arguments = Bundle().apply {
                    putInt("extra_type", type)
                    putString(FxEv.WJXVLkMGiZtUK, id)
                }
            }
    }

    lateinit var binding: FragmentChallengItemBinding
    /**
     * Created at most once by getItemAdapter; null until initView runs.
     */
    var adapter: WorkAdapter<*>? = null
        private set
    /**
     * Stays -1 until initView or getTitle reads the arguments, so every isXxxType check is false
     * before that.
     */
    var type: Int = -1
        private set
    private var sourceId = ""

    override fun createViewModel(): ChallengeViewModel {
        return ViewModelProvider(this).get(ChallengeViewModel::class.java)
    }

    /**
     * The award tab gets an adapter keyed only by location. The others also get sourceId and a
     * lambda that reads mViewModel.nextId each time it is called, so the adapter sees the latest
     * paging cursor rather than a copy.
     */
    private fun getItemAdapter(): WorkAdapter<*>? {
        if (adapter == null) {
            adapter = if (isAwardType())
                StaggeredWorksAdapter(getLocationKey())
            else StaggeredWorksAdapter(getLocationKey(), sourceId) {
                mViewModel?.nextId ?: ""
            }
        }
        return adapter
    }

    /**
     * This key must match WorksPageEvent.location for workListUpdate to accept an event, so each
     * tab only handles its own paging events.
     */
    private fun getLocationKey() = when {
        isAwardType() -> "location_challeng_reward_works"
        isMyType() -> "location_challeng_works_my"
        isNewType() -> "location_challeng_works_new"
        else -> "location_challeng_works_hot"
    }

    /**
     * pair.first is the refresh flag: true replaces the list, false appends a page. For example,
     * appending an empty page when 8 items are already shown calls loadMoreEnd(true), because 8 <
     * 10.
     */
    private fun updateWorks(pair: Pair<Boolean, List<WorksItem>>) {
        if (pair.first) {
            adapter?.setNewData(pair.second)
        } else {
            adapter?.addData(pair.second)
            if (pair.second.isEmpty())
                adapter?.loadMoreEnd((adapter?.data?.size ?: 0) < 10)
            else adapter?.loadMoreComplete()
        }
        // State 2 shows the empty view, 0 the content.
        if (adapter?.data?.isEmpty() == true)
            binding.stateView.setViewState(2)
        else binding.stateView.setViewState(0)

        updateLimitText()

        // Video checks run only when this fragment is the activity's current tab, so hidden tabs
        // do not act on their videos.
        if ((requireActivity() as? ChallengeDetailActivity)?.currentFragment == this) {
            checkVideoInFragment(binding.recyclerView)
        }
    }


    /**
     * Only the user's own tab shows the limit line; other tabs leave scrollView as laid out.
     */
    fun updateLimitText() {
        if (isMyType()) {
            binding.scrollView.visibility = View.VISIBLE
            val total = (mViewModel?.totalRecord ?: 0).toString()
            val detail = (requireActivity() as? ChallengeDetailActivity)?.challengeDetail
            val limit = detail?.contribute_limit?.toString()
            val content = getString(R.string.str_limit, total, limit)
            binding.limitTextView.text = SpannableString(content).apply {
                // Colours the first occurrence of the total inside the formatted text. For
                // example, if total is "3" and first appears at index 5, the span covers 5 to 6.
                val index = content.indexOf(total)
                val totalIndex = if (index > -1) index + total.length else -1
                if (totalIndex > -1) {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(requireActivity(), R.color.discover_title_white)
                        ),
                        index, totalIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * In the state view, state 1 is the error page with a retry button and state 2 is the empty
     * page; these match the values set in updateWorks, handleError and deleteWork.
     */
    private fun setupStateView() {
        binding.stateView.run {
            this.getView(1)?.findViewById<View>(R.id.no_follow_discover)?.let { retry ->
                retry.setOnClickListener {
                    // State 3 shows the loading view while reloading.
                    this@run.setViewState(3)
                    loadData()
                }
            }
            this.getView(2)?.findViewById<TextView>(R.id.tv_empty_desc)?.let {
                it.text = when {
                    isMyType() -> ToastUtils2.context.getString(R.string.challenge_work_empty)
                    isHotType() -> getString(R.string.empty_hot_works)
                    isNewType() -> getString(R.string.empty_challange_works)
                    else -> ToastUtils2.context.getString(R.string.challenge_empty_str)
                }
            }
            // The create button on the empty page is hidden, but it still gets a click handler
            // that asks the activity to submit a work.
            this.getView(2)?.findViewById<View>(R.id.tv_create_photo)
                ?.let { create ->
                    create.visibility = View.GONE
                    create.setOnClickListener {
                        (activity as? ChallengeDetailActivity)?.submitWork()
                    }
                }
            this.getView(2)?.findViewById<ImageView>(R.id.emptyIcon)
                ?.let { icon ->
                    icon.setImageResource(R.drawable.pic_face_sawp_notemplates_default)
                }
        }
    }


    /**
     * Exactly one list source is observed, chosen by type; a type outside 1 to 4 observes only the
     * load-more failure stream. The own and hot tabs also pass results up to the activity.
     */
    private fun initObserver() {
        if (isMyType())
            mViewModel?.mineWorksLiveData?.observe(viewLifecycleOwner) {
                updateWorks(it)
                (requireActivity() as? ChallengeDetailActivity)?.updateSubmitVisibility(
                    mViewModel?.totalRecord ?: 0
                )
            }
        else if (isAwardType()) {
            mViewModel?.rewardWorks?.observe(viewLifecycleOwner) {
                updateWorks(it)
            }
        } else if (isNewType()) {
            mViewModel?.newWorksLiveData?.observe(viewLifecycleOwner) {
                updateWorks(it)
            }
        } else if (isHotType()) {
            mViewModel?.hotWorksLiveData?.observe(viewLifecycleOwner) {
                updateWorks(it)
                (requireActivity() as? ChallengeDetailActivity)?.onWorksLoaded(it)
            }
        }
        mViewModel?.loadMoreFailedLivedata?.observe(viewLifecycleOwner) {
            adapter?.loadMoreFail()
        }
    }

    /**
     * Can be called before initView, so it reads the type from the arguments itself. A missing
     * argument gives 0 from getInt, which maps to an empty title.
     */
    fun getTitle(): CharSequence {
        if (this.type < 0) {
            this.type = this.arguments?.getInt("extra_type") ?: -1
        }
        return when (this.type) {
            1 -> ToastUtils2.context.getString(R.string.challenge_awards)
            2 -> ToastUtils2.context.getString(R.string.challenge_new)
            3 -> ToastUtils2.context.getString(R.string.challenge_hot)
            4 -> ToastUtils2.context.getString(R.string.challenge_mine)
            else -> ""
        }
    }

    /**
     * type and sourceId must be set before getItemAdapter and the layout manager are used, because
     * both branch on isAwardType.
     */
    open fun initView() {
        type = arguments?.getInt("extra_type") ?: -1
        sourceId = arguments?.getString(FxEv.WJXVLkMGiZtUK)
            ?: FxEv.WJXVLkMGiZtUK
        mViewModel?.challengeId = sourceId
        binding.recyclerView.run {
            // The award tab uses one column and the others two; the item animator is removed.
            itemAnimator = null
            this.layoutManager = XStaggeredGridLayoutManager(
                if (isAwardType()) 1 else 2, StaggeredGridLayoutManager.VERTICAL
            )
            getItemAdapter()?.bindToRecyclerView(this)
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    if (position < 0) return
                    // Each side gets half the horizontal padding: 8dp per side on the award tab,
                    // 6dp on the others.
                    val horizontalPadding = if (isAwardType()) 16f.dp() else 12f.dp()
                    val rect = horizontalPadding.toInt().div(2)
                    // The first and last row get a doubled vertical gap.
                    val lt = if (position < (if (isAwardType()) 1 else 2)) 6f.dp().toInt().times(2) else 6f.dp().toInt()
                    // With 2 columns and 7 items, positions 5 and 6 get a 12dp bottom gap.
                    val rd = if (position >= adapter!!.itemCount - (if (isAwardType()) 1 else 2))
                        6f.dp().toInt().times(2) else 6f.dp().toInt()
                    outRect.set(rect, lt, rect, rd)
                }
            })
        }
        getItemAdapter()?.setLoadMoreView(CustomLoadMoreView())
        // Paging is disabled on the award tab, which always loads as a single list.
        getItemAdapter()?.setEnableLoadMore(!isAwardType())
        if (!isAwardType()) {
            getItemAdapter()?.run {
                // On the other tabs, the next page is requested before the user reaches the last
                // 10 items, and it is always a non-refresh load.
                setPreLoadNumber(10)
                setOnLoadMoreListener({ loadData(false) }, binding.recyclerView)
            }
        }
        setupStateView()
    }

    /**
     * Maps each type to its view-model request; any other type does nothing. Results arrive
     * through the observers set up in initObserver.
     */
    open fun loadData(isRefresh: Boolean = true) {
        LogUtils.d("loadData() called with: refresh = $isRefresh")
        when (type) {
            1 -> {
                mViewModel?.loadChallengeRewardWorks(isRefresh)
            }
            2 -> {
                mViewModel?.loadChallengeWorks("new", isRefresh)
            }
            3 -> {
                mViewModel?.loadChallengeWorks("hot", isRefresh)
            }
            4 -> {
                mViewModel?.loadMineChallengeWorks(isRefresh)
            }
        }
    }

    override fun loginOk() {
        super.loginOk()
        // After login, only the user's own tab reloads, since it is the only user-specific list.
        if (isMyType()) loadData()
    }

    override fun showLoadingDialog() {
        // No loading dialog on this page.
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChallengItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Switches to the error page only when nothing is shown yet; a failure on a later page keeps
     * the existing items visible.
     */
    override fun handleError(throwable: Throwable, block: (() -> Unit)?) {
        super.handleError(throwable, block)
        if (adapter?.data.isNullOrEmpty())
            binding.stateView.setViewState(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initObserver, because updateWorks needs the adapter and
        // binding; loadData comes last so results have observers to receive them.
        initView()
        initObserver()
        loadData()
    }

    private fun isHotType() = 3 == type
    private fun isNewType() = 2 == type
    fun isAwardType() = 1 == type

    fun isMyType() = 4 == type

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Only the own and new tabs react to a newly published work. On an empty list the item is
     * posted as a refresh, so updateWorks later replaces the data. On a non-empty list it is
     * inserted directly at the top.
     */
    @Subscriber
    fun publishSuccess(event: WorksRewardInfo) {
        LogUtils.d("publishSuccess() called with: event = $event")
        val item = event.item
        val adapter = adapter
        if (item != null && adapter != null) {
            if (isMyType() || isNewType()) {
                val isEmpty = adapter.data.isEmpty()
                if (isEmpty) {
                    if (isMyType()) {
                        // postValue delivers later on the main thread, so the adapter is still
                        // empty at the check below; the observer's updateWorks sets the state
                        // instead.
                        mViewModel?.mineWorksLiveData?.postValue(
                            Pair(true, mutableListOf(item))
                        )
                        mViewModel?.totalRecord = 1
                        mViewModel?.nextId = item.work_id ?: ""
                    } else if (!item.isUserVideoType()) {
                        mViewModel?.newWorksLiveData?.postValue(
                            Pair(true, mutableListOf(item))
                        )
                        mViewModel?.nextId = item.work_id ?: ""
                    }
                } else {
                    // Video works are not inserted into the new works list.
                    if ((!isNewType()) || (!item.isUserVideoType())) {
                        adapter.addData(0, item)
                        mViewModel?.apply {
                            totalRecord = totalRecord + 1
                        }
                        updateLimitText()
                    }
                }
                (requireActivity() as? ChallengeDetailActivity)?.updateSubmitVisibility(
                    mViewModel?.totalRecord ?: 0
                )
                if (adapter.data.isNotEmpty()) binding.stateView.setViewState(0)
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    fun resumeVideo() {
        // May be called before onCreateView has set binding, hence the isInitialized guard.
        if (this::binding.isInitialized)
            checkVideoResumeInFragment(binding.recyclerView)
    }

    /**
     * Reacts only while a ChallengeDetailActivity is on top and the work is in this list. The
     * refresh waits 5 seconds and runs in lifecycleScope, so it is cancelled if the fragment is
     * destroyed first.
     */
    @Subscriber
    fun videoTransCodeing(transcodeInfo: WorkTranscodingEvent) {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity is ChallengeDetailActivity) {
            adapter?.apply {
                val item =
                    data.find { it.work_id == transcodeInfo.workId() }
                item?.let { work ->
                    lifecycleScope.launch {
                        delay(5000)
                        WorkUtils.refreshWorkDetail(
                            work.work_id ?: "",
                            activity
                        )
                    }
                }
            }
        }
    }

    @Subscriber
    fun workListUpdate(event: WorksPageEvent) {
        if (event.location != getLocationKey()) return
        // The event's tag becomes the new paging cursor, and the adapter lambda from
        // getItemAdapter picks it up on its next call.
        mViewModel?.nextId = event.tag
        adapter?.let {
            WorkSyncUtils.instance.onWorkListEvent(it, event)
            if (event.isHasMore) {
                // Scrolls to the first data position, which comes after any header rows.
                binding.recyclerView.scrollToPosition(it.headerLayoutCount)
            }
        }
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Featured-state updates are ignored while a ChallengeDetailActivity is on top.
        if (event.isFeatured && ActivityUtils.getTopActivity() is ChallengeDetailActivity) return
        adapter?.let { WorkSyncUtils.instance.onUpdateWork(it, event) }
    }


    @Subscriber
    fun onDeleteWorkByUid(event: DeleteWorkByUidEvent) {
        adapter?.let { WorkSyncUtils.instance.onDeleteWorkByUid(it, event) }
        // The full redraw is repeated after 500ms, in lifecycleScope.
        lifecycleScope.launch {
            delay(500)
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        LogUtils.d("deleteWork() called with: event = $event")
        adapter?.apply {
            if (isMyType()) {
                // The lookup must happen before onDeleteWork below, so totalRecord drops only for
                // a work actually shown here.
                val i = data.indexOfFirst {
                    it.work_id == event.text
                }
                if (i > -1) {
                    mViewModel?.apply {
                        totalRecord = totalRecord - 1
                    }
                    (requireActivity() as? ChallengeDetailActivity)?.updateSubmitVisibility(
                        mViewModel?.totalRecord ?: 0
                    )
                }
            }
            WorkSyncUtils.instance.onDeleteWork(this, event)
            // Shows the empty page once the last item is gone.
            if (data.isEmpty()) {
                binding.stateView.setViewState(2)
            }
        }
    }

}
