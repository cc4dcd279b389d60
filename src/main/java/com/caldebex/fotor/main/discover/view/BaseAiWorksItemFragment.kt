/*
 * Shows one tab of a two-column staggered feed of community works, loading pages through a shared
 * view model and rendering them with a paged adapter. The view is built in onViewCreated: initView
 * creates the adapter and list, and initData then subscribes to the view model's results. The
 * first load waits for the parent to call refreshOnShow, and later pages arrive through the
 * adapter's load-more callback. Event-bus subscribers edit the same adapter when works are
 * deleted, transcoded, updated or paged elsewhere. The parent and the host activity switch
 * visibility, which drives video playback state.
 */
package com.caldebex.fotor.main.discover.view

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.main.discover.AiWorksFragment
import com.caldebex.fotor.main.discover.BaseDiscoverFragment
import com.caldebex.fotor.main.discover.StaggeredWorksAdapter
import com.caldebex.fotor.main.discover.utils.PlayerManager
import com.caldebex.fotor.main.discover.utils.WorkSyncUtils
import com.caldebex.fotor.main.discover.utils.WorkUtils
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotor.main.discover.viewmodel.BaseWorksViewModel
import com.caldebex.fotor.widget.XStaggeredGridLayoutManager
import com.caldebex.fotorsdk.api.pojo.NavigationTabResp
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentDiscoverAiWorksItemBinding
import com.tradplus.ads.DeleteWorkByUidEvent
import com.tradplus.ads.DensityUtils
import com.tradplus.ads.WorkTranscodingEvent
import com.tradplus.ads.DiscoverLoadMoreView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.Subscriber

/**
 * Reads index and tabItem from its arguments only in onCreateView, so members that use them must
 * run after the view exists.
 */
class BaseAiWorksItemFragment : BaseDiscoverFragment<BaseWorksViewModel>() {
    lateinit var binding: FragmentDiscoverAiWorksItemBinding

    lateinit var adapter: StaggeredWorksAdapter
    private var refreshed: Boolean = false
    /**
     * Stays -1 until onCreateView reads the arguments, then becomes 0 if the key is missing.
     */
    private var index: Int = -1
    private var tabItem: NavigationTabResp.Item? = null
    /**
     * Can be set before the view exists; initRecyclerView passes the stored value to the adapter
     * once it is created.
     */
    private var visibleToUser: Boolean = false

    companion object {
        /**
         * The bundle keys "index" and "tabItem" must match the keys read back in onCreateView.
         */
        fun newInstance(index: Int, item: NavigationTabResp.Item): BaseAiWorksItemFragment {
            Log.d("BaseAiWorksItemFragment", "BaseAiWorksItemFragmentnewInstance() called with: index = ${index}, item=${item}")
            val fragment = BaseAiWorksItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putParcelable("tabItem", item)
                }
            }
            return fragment
        }
    }

    private fun onRetryClick(view: View) {
        // Sets the same state 3 that a short first page sets, then reloads the first page.
        binding.stateView.setViewState(3)
        refresh()
    }

    private fun initData() {
        // The adapter calls this when the list nears its end, using the preload distance set in
        // initRecyclerView.
        adapter.setOnLoadMoreListener(
            {
                loadMoreData()
            }, binding.recyclerView
        )
        mViewModel?.loadMoreFailedLivedata?.observe(viewLifecycleOwner) {
            adapter.loadMoreFail()
        }
        // A pair whose first value is true is handled as a fresh page that replaces the list; a
        // false one is appended as a later page.
        mViewModel?.communityWorksLiveData?.observe(viewLifecycleOwner) {
            (parentFragment as? AiWorksFragment)?.showContent()
            binding.stateView.setViewState(0)
            if (it.first) {
                adapter.setNewData(it.second.toMutableList())
                // A first page with fewer than 20 works loads the next page at once instead of
                // waiting for scrolling; the early return skips the empty-state and video checks
                // for that pass.
                if (it.second.size < 20) {
                    //加载更多
                    binding.stateView.setViewState(3)
                    mViewModel?.loadCommunityWorks(false, false, tabItem ) {
                        adapter
                    }
                    return@observe
                } else {
                    // Posting runs the visibility check after the new data has been laid out, so
                    // it sees the on-screen items.
                    binding.recyclerView.post {
                        WorkSyncUtils.instance.checkAdVisibleItemInScreen2(
                            binding.recyclerView,
                            tabItem?.id ?: "",
                            true
                        )
                    }
                }
            } else {//load more
                if (it.second.isEmpty()) {
                    // The flag is true when fewer than 10 works are loaded in total, for example 7
                    // loaded gives true and 25 gives false.
                    adapter.loadMoreEnd(adapter.data.size < 10)
                } else {
                    adapter.addData(it.second)
                    adapter.loadMoreComplete()
                }
            }
            // Runs after both first and later pages, so an empty first page shows state 2 with its
            // text replaced and the create button hidden.
            if (adapter.data.isEmpty()) {
                binding.stateView.setViewState(2)
                (binding.stateView.getView(2)?.apply {
                    (this.findViewById<TextView>(R.id.tv_empty_desc))?.apply {
                        text = getString(R.string.discover_no_work)

                    }
                    (this.findViewById<TextView>(R.id.tv_create_photo))?.apply {
                        visibility = View.GONE
                    }

                    (this.findViewById<ViewGroup>(R.id.ll_empty_gallery))?.apply {
                        // Pins the empty box to the parent's top at wrap-content height with a
                        // 100dp margin.
                        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                        layoutParams.topMargin = dp(100F)
                        this.layoutParams = layoutParams
                    }
                })
            }
            // Only the tab that the parent currently reports as its item fragment resumes video,
            // so hidden sibling tabs stay paused.
            if(this == (parentFragment as AiWorksFragment).itemFragment){
                checkVideoResumeInFragment(binding.recyclerView)
            }
        }

    }

    private fun initRecyclerView() {
        Log.d("BaseAiWorksItemFragment", "initRecyclerView() called index=$index  this=${this}")
        // The lambda reads nextId each time it is called, so a value set later by workListUpdate
        // is picked up without rebuilding the adapter.
        adapter = StaggeredWorksAdapter("location_ai_works", null, tabItem?.isHot==true) { mViewModel?.nextId ?: "" }
        adapter.selectedTab = tabItem
        adapter.setUserVisible(visibleToUser)
        binding.recyclerView.apply {
            itemAnimator=null
            // Two spans, so each work card takes half the width unless its span size is 2.
            val gridLayoutManager = XStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            layoutManager = gridLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Gives one position per span; the check uses span 0's, and a value of 0
                        // or -1 (nothing visible) counts as being at the top.
                        val positions = gridLayoutManager.findFirstVisibleItemPositions(null)
                        if (positions.first() <= 0) {
                            (parentFragment as? AiWorksFragment)?.checkRefreshLayoutEnable()
                        }
                    }
                }
            })
            adapter = this@BaseAiWorksItemFragment.adapter
            this@BaseAiWorksItemFragment.adapter.setFooterViewAsFlow(true)
            this@BaseAiWorksItemFragment.adapter.setSpanSizeLookup { gridLayoutManager, i ->
                getSpanSize(
                    gridLayoutManager,
                    i
                )
            }

            val id = tabItem?.id ?: ""
            // The ads listener is keyed by tab id, falling back to an empty string when there is
            // no tab.
            WorkSyncUtils.instance.addShowAdsListener(binding.recyclerView, id)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Subtracting headers gives a data position, so header views (negative p) get
                    // no offsets.
                    val p = parent.getChildAdapterPosition(view) - this@BaseAiWorksItemFragment.adapter.headerLayoutCount
                    if (p < 0) return
                    val marginLarge = WorkViewBindingUtils.getMarginLarge()
                    val marginMedium = WorkViewBindingUtils.getMarginMedium()
                    val marginSmall = WorkViewBindingUtils.getMarginSmall()

                    // Each side gets half the medium margin, so two neighbouring columns are a
                    // full medium margin apart. The first two data positions get double top
                    // spacing. Near the end, with itemCount 12 and one header, any p of 9 or more
                    // gets double bottom spacing.
                    outRect.set(marginMedium / 2, if (p < 2) marginSmall * 2 else marginSmall, marginMedium / 2,
                        if (p >= this@BaseAiWorksItemFragment.adapter.itemCount - this@BaseAiWorksItemFragment.adapter.headerLayoutCount - 2) marginSmall * 2 else marginSmall)

                }
            })

        }
        adapter.setLoadMoreView(DiscoverLoadMoreView())
        adapter.setEnableLoadMore(true)
        // Load-more fires when 10 items remain below the visible area.
        adapter.setPreLoadNumber(10)
    }

    private fun initView() {
        initRecyclerView()
        binding.root.setChildMargin(R.id.segment_progressbar, 0, DensityUtils.dpToPx(-(100)))

    }

    private fun loadMoreData() {
        LogUtils.d("BaseAiWorksItemFragment", "setOnLoadMoreListener() called  this=$this")
        mViewModel?.loadCommunityWorks(false, false, tabItem) {
            adapter
        }
    }

    /**
     * Looks up the laid-out child at index i; when no child is there it returns the full width of
     * 2.
     */
    private fun getSpanSize(gridLayoutManager: GridLayoutManager, i: Int): Int {
        // Returning 2 from a two-span layout makes the item fill the whole row.
        val requiredChildAt = gridLayoutManager.getChildAt(i)
            ?: return 2
        val type = gridLayoutManager.getItemViewType(requiredChildAt)
        Log.d(
            "BaseAiWorksItemFragment",
            "initView() called with: gridLayoutManager = $gridLayoutManager, i = $i childAt=$requiredChildAt"
        )
        // these view types take a single span
        return if (type == 273 || type == 819 || type == 546) 1 else 2
    }

    override fun createViewModel() =
        ViewModelProvider(this).get(BaseWorksViewModel::class.java)

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        WorkSyncUtils.instance.onDeleteWork(adapter,event)
    }

    override fun getRecyclerView(): RecyclerView? {
        LogUtils.d(
            "BaseAiWorksItemFragment",
            "getAttchTabBarFloorRecyclerView() called index=$index hashCode=${hashCode()} this=$this"
        )
        // Returns null before onCreateView, so callers must handle a missing list.
        return if(::binding.isInitialized) binding.recyclerView else null
    }

    fun getTabItem(): NavigationTabResp.Item? {
        return tabItem
    }

    override fun handleError(
        throwable: Throwable,
        ww: (() -> Unit)?
    ) {
        super.handleError(throwable, ww)
        (parentFragment as? AiWorksFragment)?.hideLoading()
        // The error view with retry is shown only when nothing is loaded; a failure with data
        // already shown leaves the list as it is.
        if (adapter.data.isEmpty()) {
            binding.stateView.setViewState(1)
            (binding.stateView.getView(1)?.apply {
                (this.findViewById<TextView>(R.id.no_follow_discover))?.apply {
                    // Retry goes through onRetryClick, which reloads the first page.
                    setOnClickListener { onRetryClick(it) }
                }
            })

        }
    }

    fun setVisibleToUser(visible: Boolean) {
        visibleToUser = visible
        // Before the view exists, or once detached from the activity, only the flag is stored;
        // requireActivity would throw without the activity check.
        if(::binding.isInitialized && activity!=null ) {
            adapter.setUserVisible(visibleToUser)
            PlayerManager.instance.let {
                it.restorePlayerOnResume(requireActivity(), true)
            }
        }
    }

    /**
     * The first call loads the first page; later calls only resume video in the visible list, so
     * switching back to a tab does not reload it.
     */
    fun refreshOnShow(){
        // The flag is set after refresh, so a second call on the same instance never reloads.
        if(!refreshed){
            refresh()
            refreshed = true
        }else{
            if(::binding.isInitialized){
                checkVideoResumeInFragment(binding.recyclerView)
            }
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDiscoverAiWorksItemBinding.inflate(inflater, container, false)
        index = arguments?.getInt("index", 0) ?: 0
        tabItem = arguments?.getParcelable<NavigationTabResp.Item?>("tabItem")
        Log.d(
            "BaseAiWorksItemFragment",
            "onCreateView() called with   this=$this index=${index}: inflater = $inflater, container = $container, savedInstanceState = $savedInstanceState hashCode=${hashCode()}"
        )
        return binding.root
    }

    @Subscriber
    fun onDeleteWorkByUid(event: DeleteWorkByUidEvent) {
        WorkSyncUtils.instance.onDeleteWorkByUid(adapter,event)
        // lifecycleScope cancels the delayed redraw if the fragment is destroyed first; the 500 ms
        // wait runs before the whole list is redrawn.
        lifecycleScope.launch {
            delay(500)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The adapter is created in onViewCreated, so a fragment detached without a view has none
        // to recycle.
        if(::adapter.isInitialized) {
            adapter.recycleAdViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always marks the tab hidden and passes the new state to the adapter and player.
        setVisibleToUser(false)
    }

    override fun onResume() {
        super.onResume()
        if(this.activity is MainActivity) {
            // Becomes visible on resume only inside the main activity and only when its discover
            // page reports being flipped.
            if((this.activity as MainActivity).isDiscoverFragmentFlipped()) {
                setVisibleToUser(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The guard skips the call when the tab is already hidden.
        if(visibleToUser){
            setVisibleToUser(false)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(
            "BaseAiWorksItemFragment",
            "onViewCreated()  this=$this called with: view = $view, savedInstanceState = $savedInstanceState idnex=$index"
        )
        initView()
        initData()
    }

    override fun refresh() {
        Log.d("BaseAiWorksItemFragment", "refresh() called index=$index  this=$this")
        super.refresh()
        // The true first argument requests a fresh first page, and the second passes whether the
        // tab is marked hot.
        mViewModel?.loadCommunityWorks(true, tabItem?.isHot==true, tabItem) {
            adapter
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscriber
    fun videoTransCodeing(event: WorkTranscodingEvent) {
        // Only acts when the main activity is on top, and only for the first loaded work whose id
        // matches.
        if (ActivityUtils.getTopActivity() is MainActivity) {
            adapter.data.firstOrNull { it.work_id == event.workId() }?.let { item ->
                lifecycleScope.launch {
                    // Waits five seconds before refreshing the work's detail; the wait is
                    // cancelled with the fragment's lifecycle.
                    delay(5 * 1000)
                    WorkUtils.refreshWorkDetail(item.work_id ?: "", activity)

                }
            }
        }
    }

    @Subscriber
    fun workListUpdate(event: WorksPageEvent) {
        // The location must match the one given to the adapter in initRecyclerView, and the tab
        // ids must match; two null ids also count as a match.
        if(event.location!="location_ai_works"){
            return
        }
        if(tabItem?.id!=event.tabItem?.id){
            return
        }
        // Storing the event's tag as nextId changes what the adapter's lambda returns for the next
        // page request.
        mViewModel?.nextId = event.tag
        WorkSyncUtils.instance.onWorkListEvent(adapter, event)
        if (event.isHasMore) {
            // Scrolls to the first data item just past the headers.
            binding.recyclerView.scrollToPosition(adapter.headerLayoutCount)
        }
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        // Featured updates are ignored while the main activity is on top; any other update goes to
        // the adapter.
        if (event.isFeatured && ActivityUtils.getTopActivity() is MainActivity) {
            return
        }
        WorkSyncUtils.instance.onUpdateWork(adapter,event)
    }
}
