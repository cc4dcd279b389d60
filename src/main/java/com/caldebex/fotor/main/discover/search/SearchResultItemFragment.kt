/*
 * Shows one tab of search results in a two-column staggered grid, picked by the type string in the
 * arguments ("all", "user", "tag", "work", "features", "template" or "element"). initView reads
 * that type and sets up the grid, spacing, paging and click handling; initData then observes the
 * view model's keyword, errors and the one result stream that matches the type. Typed results go
 * through handleResult, which either replaces or appends data and drives the state view and the
 * load-more footer, while the "all" list is applied directly. The dataLoaded flag lets
 * loadDataIfNeeded skip a second search, and resetData clears it. Event-bus subscribers patch rows
 * in place when works are deleted, changed or reloaded elsewhere, or when a user is followed.
 */
package com.caldebex.fotor.main.discover.search

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.caldebex.fotor.MainActivity
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotorsdk.account.LoginHelper
import com.caldebex.fotorsdk.account.Session
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.api.pojo.SearchResultData
import com.caldebex.fotorsdk.api.pojo.SearchResultItem
import com.caldebex.fotorsdk.event.StringFlagEvent
import com.caldebex.fotorsdk.event.StringHolderEvent
import com.caldebex.fotorsdk.event.WorksItemState
import com.caldebex.fotorsdk.event.WorksPageEvent
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.paid.ToastUtils2
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.fotorsdk.utils.toastFollowMax
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentSearchItemBinding
import com.tradplus.ads.AnalyticsHub
import com.tradplus.ads.CustomLoadMoreView
import org.simple.eventbus.Subscriber

class SearchResultItemFragment : BaseSearchFragment() {

    // stateView states: 0 content, 1 error, 2 empty, 3 loading
    lateinit var binding: FragmentSearchItemBinding
    /**
     * Set once in initView from the "extra_type" argument, falling back to "all"; every is*Type
     * check compares it to these literal strings.
     */
    var type: String = ""
        private set
    /**
     * Becomes true after the first successful typed response; loadDataIfNeeded reads it and
     * resetData clears it.
     */
    private var dataLoaded = false

    companion object Factory {
        /**
         * Puts the type under "extra_type", the key initView reads back.
         */
        fun newInstance(type: String): SearchResultItemFragment {
            val fragment = SearchResultItemFragment()
            fragment.arguments = bundleOf("extra_type" to type)
            return fragment
        }
    }

    /**
     * The first argument reports the view model's current page as text, which is "null" when there
     * is no view model. The location string is chosen from isAllType on first access, so type must
     * already be set by then. workListUpdate matches events against these same two strings.
     */
    val adapter: SearchResultAdapter by lazy {
        SearchResultAdapter(
            { mViewModel?.page.toString() },
            if (isAllType) "location_search_result_all" else "location_search_result"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun handleApiExp(e: ApiException) {
        // Error code "2029" shows its message through toastFollowMax instead of the base handling;
        // a null message shows nothing.
        if (e.code == "2029") {
            e.message?.let { toastFollowMax(it) }
        } else {
            super.handleApiExp(e)
        }
    }

    override fun handleError(throwable: Throwable, callback: (() -> Unit)?) {
        // For code "2021", rows whose user uid equals the signed-in uid are rebound so the follow
        // state redraws, and the base handler is skipped.
        if (throwable is ApiException && throwable.code == "2021") {
            for ((index, entity) in adapter.data.withIndex()) {
                if (entity.t.searchResultUser?.uid == Session.tryToGetUsingUid()) {
                    adapter.notifyItemChanged(index)
                }
            }
        } else {
            super.handleError(throwable, callback)
        }
        // Whatever the error, an empty list switches to the error state, and its retry button
        // shows loading (3) and searches the current keyword again. A list that already has rows
        // keeps showing them.
        if (adapter.data.size <= 0) {
            binding.stateView.setViewState(1)
            val view = binding.stateView.getStateView(1)
            view?.findViewById<TextView>(R.id.no_follow_discover)?.setOnClickListener {
                binding.stateView.setViewState(3)
                mViewModel?.let {
                    it.startSearch(it.keyword?.value ?: "", type)
                }
            }
        }
    }

    private fun initView() {
        (arguments?.getString("extra_type") ?: "all").also { type = it }
        Log.d("SearchResultItemFragment", "initView() called mType=$type")
        val recyclerView = binding.recyclerView
        // Only the work and all tabs get the dark background.
        if (isWorkType || isAllType) {
            recyclerView.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.discover_color_030205
                )
            )
        }
        // With no item animator, the notifyItemChanged calls in this class rebind rows without
        // change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                val lp: StaggeredGridLayoutManager.LayoutParams =
                    view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // Positions outside the data list, such as -1 for a detached view, get the default
                // offsets.
                if (childAdapterPosition < 0 || childAdapterPosition >= adapter.data.size) {
                    super.getItemOffsets(outRect, view, parent, state)
                    return
                }
                val currentItem = adapter.data[childAdapterPosition]
                if (currentItem.isHeader) {
                    super.getItemOffsets(outRect, view, parent, state)
                    return
                }
                // position of the work section header, -1 if there is none
                val headerIndex = adapter.data.indexOfFirst {
                    it.itemType == 3 && it.isHeader
                }

                // only work and template items get grid spacing
                if (currentItem.itemType != 3 && currentItem.itemType != 6) return

                val smallMargin = WorkViewBindingUtils.getMarginSmall()
                val mediumMargin = WorkViewBindingUtils.getMarginMedium()
                // The modulo maps the span to 0 (left column) or 1 (right column).
                val span = lp.spanIndex % 2

                // The outer edge gets 16dp and the inner edge half the medium margin. The first
                // two positions after the header get a doubled top margin: with the header at 4,
                // positions 5 and 6 are below 7. The last two positions get a doubled bottom
                // margin: with 20 items and no header layouts, that is positions 18 and 19.
                outRect.set(
                    if (span == 0) dp(16f) else mediumMargin / 2,
                    if (childAdapterPosition < headerIndex + 3) smallMargin * 2 else smallMargin,
                    if (span == 0x01) dp(16f) else mediumMargin / 2,
                    if (childAdapterPosition < adapter.itemCount - adapter.headerLayoutCount - 2) smallMargin else smallMargin * 2,
                )
            }
        })
        // The all tab has no paging. Other tabs fetch the next page by calling startSearch with
        // false, unlike the initial searches.
        adapter.setEnableLoadMore(!isAllType)
        if (!isAllType) {
            adapter.setLoadMoreView(CustomLoadMoreView())
            adapter.setOnLoadMoreListener({
                mViewModel?.let {
                    it.startSearch(it.keyword?.value, type, false)
                }
            }, binding.recyclerView)
        }
        adapter.listener = (object : SearchResultAdapter.OnSearchResultActionListener {
            override fun onFollowClick(searchResultData: SearchResultData?) {
                // A signed-out user is sent to sign in and nothing is followed. With null data the
                // method returns early and makes no request.
                if (Session.isSessionOpend()) {
                    mViewModel?.followUser(searchResultData ?: return)
                } else {
                    LoginHelper.launchSignIn(requireActivity())
                }
            }

            override fun onViewAllClick(type: Int) {
                // Passes the section type on to the view model's progress LiveData, where other
                // observers react to it.
                mViewModel?.getProgress()?.postValue(type)
            }
        })
    }

    private fun initData() {
        mViewModel?.keyword?.observe(viewLifecycleOwner) {
            adapter.keyword = it
        }
        mViewModel?.getError()?.observe(viewLifecycleOwner) {
            it?.let {
                handleError(it)
            }
        }
        // Each tab observes only its own result stream, so one view model can feed several tabs.
        if (type == "all") {
            mViewModel?.getAllResults()?.observe(viewLifecycleOwner) {
                // An empty or null "all" result shows the empty state with the create button
                // hidden. The adapter keeps whatever data it had before.
                if (it == null || it.isEmpty()) {
                    binding.stateView.setViewState(2)
                    val stateView = binding.stateView.getStateView(2)
                    stateView?.findViewById<View>(R.id.tv_create_photo)?.visibility = View.GONE
                    stateView?.findViewById<TextView>(R.id.tv_empty_desc)?.text =
                        ToastUtils2.context.getString(R.string.search_empty_result)
                } else {
                    binding.stateView.setViewState(0)
                    adapter.setNewData(it)
                }
                // Item types map to report keys. Types that are not listed, such as 5, are
                // ignored. For example, results of types 1 and 3 report "user" and "entry" as true
                // and the other four keys as false.
                val dataMap = mapOf(
                    3 to "entry", 1 to "user", 2 to "tag",
                    4 to "feature", 6 to "template",
                    7 to "element"
                )
                val resultMap = mutableMapOf(
                    "entry" to false, "user" to false, "tag" to false,
                    "feature" to false, "template" to false, "element" to false
                )
                it?.forEach { data ->
                    dataMap[data.t.type]?.let { key ->
                        resultMap[key] = true
                    }
                }
                AnalyticsHub.reportSearchResult(resultMap as Map<String, Any>)
            }
        } else if (type == "user") {
            mViewModel?.getUserResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                // The presence flag is reported only for first-page responses, not for load-more
                // pages.
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("user", !it.second.isNullOrEmpty())
                }
            }
        } else if (type == "tag") {
            mViewModel?.getTagResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("tag", !it.second.isNullOrEmpty())
                }
            }
        } else if (type == "work") {
            mViewModel?.getWorkResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("entry", !it.second.isNullOrEmpty())
                }
            }
        } else if (type == "features") {
            mViewModel?.getFeatureResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("feature", !it.second.isNullOrEmpty())
                }
            }
        } else if (type == "template") {
            mViewModel?.getTemplateResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("template", !it.second.isNullOrEmpty())
                }
            }
        } else if (type == "element") {
            mViewModel?.getElementResults()?.observe(viewLifecycleOwner) {
                handleResult(it)
                if (it.first) {
                    AnalyticsHub.reportSearchResultFlag("element", !it.second.isNullOrEmpty())
                }
            }
        }
    }

    // first: first page, second: items, third: request succeeded
    private fun handleResult(triple: Triple<Boolean, List<SearchResultData?>?, Boolean>) {
        // A failed request only marks load-more as failed, even on the first page; the state view
        // is left unchanged.
        if (triple.third) {
            dataLoaded = true
            // A first page replaces all data, or shows the empty state with text and a button that
            // fit the tab. Load-more is then reset so paging can continue.
            if (triple.first) {
                if (!triple.second.isNullOrEmpty()) {
                    adapter.setNewData(triple.second)
                    binding.stateView.setViewState(0)
                } else {
                    binding.stateView.setViewState(2)
                    updateEmptyText()
                    updateCreateButton()
                }
                adapter.loadMoreComplete()
            } else {
                if (!triple.second.isNullOrEmpty()) {
                    adapter.addData(triple.second!!)
                    adapter.loadMoreComplete()
                } else {
                    // An empty later page ends paging. The flag is true only while fewer than 20
                    // rows are shown, so 12 rows pass true and 40 pass false.
                    adapter.loadMoreEnd(adapter.data.size < 20)
                }
            }
        } else {
            adapter.loadMoreFail()
        }
    }

    private fun openFeedback() {
        // Feedback is offered only on the features tab, and only while the fragment is attached to
        // an activity.
        if (type != "features") return
        activity?.let {
            AnalyticsHub.reportSearchResultFeature("feature", "feedback")
            JumpHelper.openLocalFeedBack(it, "")
        }
    }

    private fun updateCreateButton() {
        // The lookup starts at the root binding, so it finds the button inside the empty state
        // view. Tabs other than features hide it.
        if (isFeaturesType) {
            binding.root.findViewById<TextView>(R.id.tv_create_photo)?.apply {
                text = getString(R.string.feedback_page_title)
                visibility = View.VISIBLE
                setOnClickListener {
                    openFeedback()
                }
            }
        } else {
            binding.root.findViewById<View>(R.id.tv_create_photo)?.visibility = View.GONE
        }
    }

    /**
     * The features tab gets its own empty text; all other tabs share the generic search-empty
     * text.
     */
    private fun updateEmptyText() {
        val view = binding.stateView.getStateView(2)
        view?.let {
            if (isFeaturesType) {
                it.findViewById<TextView>(R.id.tv_empty_desc)?.text =
                    ToastUtils2.context.getString(R.string.search_result_feature_empty)
            } else {
                it.findViewById<TextView>(R.id.tv_empty_desc)?.text =
                    ToastUtils2.context.getString(R.string.search_empty_result)
            }
        }
    }

    private val isAllType: Boolean
        get() = (type == "all")

    private val isWorkType: Boolean
        get() = (type == "work")

    val isFeaturesType: Boolean
        get() = (type == "features")

    val isUserType: Boolean
        get() = (type == "user")

    /**
     * The all tab never starts its own search here. A tab that has already loaded only runs the
     * base class's video check on its list.
     */
    fun loadDataIfNeeded() {
        if (!dataLoaded) {
            if (!isAllType) {
                mViewModel?.let {
                    it.startSearch(it.keyword?.value ?: "", type)
                }
            }
        } else {
            checkVideoInFragment(binding.recyclerView)
        }
    }

    /**
     * Returns the tab to loading with no rows and dataLoaded false, so the next loadDataIfNeeded
     * searches again.
     */
    fun resetData() {
        dataLoaded = false
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        binding.recyclerView.scrollToPosition(0)
        binding.stateView.setViewState(3)
    }

    @Subscriber
    fun deleteWork(event: StringHolderEvent) {
        // Only the first row with a matching work id is removed. The return is a non-local return
        // from forEachIndexed, so the loop stops right after the list shifts.
        if (isAllType || isWorkType) {
            Log.d("SearchResultItemFragment", "deleteWork() called with: event = $event")
            adapter.data.forEachIndexed { index, it ->
                if (it.t?.searchResultWork?.work_id == event.text) {
                    adapter.remove(index)
                    return
                }
            }
        }
    }

    @Subscriber
    fun followSuccess(event: StringFlagEvent) {
        // Updates the first matching user's follow flag and rebinds only that row.
        if (isAllType || isUserType) {
            adapter.data.forEachIndexed { index, it ->
                if (it.t?.searchResultUser?.uid == event.message) {
                    it.t.searchResultUser?.isFollowed = event.flag
                    adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    @Subscriber
    fun workListUpdate(event: WorksPageEvent) {
        // Reacts only to events whose location matches this tab's adapter location string.
        if ((isAllType && event.location == "location_search_result_all")
            || (isWorkType && event.location == "location_search_result")
        ) {
            // The next page is the event's count plus one: a count of 2 gives page 3, and a null
            // count gives 2.
            mViewModel?.page = (event.count ?: 1) + 1

            // Each work is wrapped as an item of type 3, the type the grid spacing and the work
            // header use.
            val dataList = event.worksItems?.mapTo(
                ArrayList<SearchResultData>(
                    event.worksItems?.size ?: 0
                ), {
                    SearchResultData(SearchResultItem().apply {
                        searchResultWork = it
                        type = 3
                    })
                }
            )

            // When the event has more pages, the list is replaced and scrolled to the first row
            // after the header layouts; otherwise the works are appended.
            if (event.isHasMore) {
                adapter.setNewData(dataList)
                binding.recyclerView.scrollToPosition(adapter.headerLayoutCount)
            } else {
                dataList?.let { adapter.addData(it) }
            }
            if (event.isHasMore) {
                binding.recyclerView.scrollToPosition(adapter.headerLayoutCount)
            }
        }
    }

    @Subscriber
    fun workRefresh(event: WorksItemState) {
        if (isAllType || isWorkType) {
            // Featured-work updates are ignored while MainActivity is the top activity.
            if (event.isFeatured) {
                if (ActivityUtils.getTopActivity() is MainActivity) {
                    return
                }
            }
            // The first row whose work id matches gets the new work and is rebound; when there is
            // no match (-1), nothing changes.
            val updatePosition = adapter.data.indexOfFirst {
                it.t.searchResultWork?.work_id == event.item?.work_id
            }
            if (updatePosition > -1) {
                event.item?.let {
                    adapter.data[updatePosition].t.searchResultWork = it
                    adapter.notifyItemChanged(updatePosition)
                }
            }
        }
    }
}
