/*
 * Shows the search history screen as one list: history entries first, then a single footer view
 * holding a view-all or clear-all link, a hot-search-word grid and a recommended-tools list. Each
 * time the view model's history LiveData emits, the current hot words and recommendations are read
 * once, and the empty state, footer and sections are rebuilt from the three together.
 * onViewCreated must call initView before initData, because the observer uses the footer binding
 * and adapters that initView creates. Clicks send searches or deletions back through mViewModel,
 * open schemes through JumpHelper, and report the launch source to analytics.
 */
package com.caldebex.fotor.main.discover.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caldebex.fotor.aigc.api.pojo.Floor
import com.caldebex.fotor.aigc.api.pojo.FloorSize
import com.caldebex.fotor.main.MainFloorAdapter
import com.caldebex.fotor.main.MainFloorItemAdapter
import com.caldebex.fotor.tools.FoAllToolsActivity
import com.caldebex.fotor.utils.MainEntranceManager
import com.caldebex.fotorsdk.api.pojo.HotSearchWord
import com.caldebex.fotorsdk.editor.feature.newfilter.HotWordsGridItemDecoration
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.jump.JumpHelper
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.caldebex.fotorsdk.utils.appendUriQuery
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FooterSearchHistoryBinding
import com.caldebex.photoeffectstudio.databinding.FragmentSeachHistoryBinding
import com.caldebex.photoeffectstudio.databinding.HeaderSearchFooterListBinding
import com.tradplus.ads.AnalyticsHub

class SearchHistoryFragment : BaseSearchFragment() {
    companion object {
        private const val KEY_LAUNCH_FROM = "launch_from"
    }

    lateinit var binding: FragmentSeachHistoryBinding
    /**
     * Nothing resets this to false, so after one "view all" tap every later history emission shows
     * the full list.
     */
    private var expanded = false
    /**
     * One footer view is reused for the whole lifetime; only its text and click listener change
     * between view-all and clear-all modes.
     */
    private lateinit var footerViewBinding: FooterSearchHistoryBinding
    private lateinit var searchRecommendToolsAdapter: MainFloorAdapter
    private lateinit var searchHotWordsAdapter: SearchHotWordsAdapter

    /**
     * Holds the activity intent extra read at the end of onViewCreated, and is null when the extra
     * is missing.
     */
    private var launchFrom: String? = ""
    val historyAdapter = SearchHistoryAdapter()

    /**
     * Replaces any earlier view-all listener. Clearing goes only through mViewModel, so the list
     * changes only when history emits again.
     */
    private fun setupClearAllFooter() {
        footerViewBinding.footerText.text = getString(R.string.search_clear_all_history)
        footerViewBinding.root.setOnClickListener {
            mViewModel?.clearHistory()
        }
    }

    private fun initData() {
        // Hot words and recommendations are read as current values here and not observed, so a
        // change to them alone does not redraw this screen.
        mViewModel?.getHistory()?.observe(viewLifecycleOwner) {
            val hotWords = mViewModel?.getHotWords()?.value
            val recommendTools = mViewModel?.getRecommendData()?.value
            // The empty state is shown only when all three sources are null or empty. The early
            // return leaves the previous adapter data and footer untouched.
            if (it.isNullOrEmpty() && hotWords.isNullOrEmpty() && recommendTools.isNullOrEmpty()) {
                // 2: empty state
                binding.stateView.setViewState(2)
                return@observe
            }
            // Every emission adds the footer again, so the old one has to be removed first or
            // footers would pile up.
            historyAdapter.removeAllFooterView()
            // 0: content state
            binding.stateView.setViewState(0)

            // With five entries and not expanded, the first two are shown and the view-all footer
            // keeps all five. Tapping it then shows all five and switches the footer to clear-all.
            if (it.size > 2) {
                if (expanded) {
                    setupClearAllFooter()
                    historyAdapter.setNewData(it)
                } else {
                    historyAdapter.setNewData(it.subList(0, 2))
                    setupViewAllFooter(it)
                }
                historyAdapter.addFooterView(footerViewBinding.root)
            } else {
                // With two or fewer entries there is nothing to expand, so the clear-all footer
                // goes on at once. Its text is hidden later if the list is empty.
                historyAdapter.setNewData(it)
                setupClearAllFooter()
                historyAdapter.addFooterView(footerViewBinding.root)
            }

            updateSearchSections(hotWords, recommendTools)
        }
        // The load is triggered only after the observer is attached, so its result reaches the
        // observer above.
        mViewModel?.loadHistory2()
    }

    private fun initView() {
        footerViewBinding = FooterSearchHistoryBinding.inflate(layoutInflater)
        searchHotWordsAdapter = SearchHotWordsAdapter()
        // The grid has two columns, and the span count passed to the decoration matches this
        // layout manager.
        footerViewBinding.rvHostSearch.layoutManager = GridLayoutManager(requireContext(), 2)
        footerViewBinding.rvHostSearch.addItemDecoration(HotWordsGridItemDecoration(dp(16f), dp(13f), dp(4f), 2))
        footerViewBinding.rvHostSearch.adapter = searchHotWordsAdapter
        searchHotWordsAdapter.setOnItemClickListener { adapter, view, position ->
            val searchHotWord = searchHotWordsAdapter.getItem(position) as HotSearchWord?
            searchHotWord?.let {
                // Submits the word's content as the query and tags the analytics event with the
                // word's id.
                mViewModel?.submitSearch(it.content)
                AnalyticsHub.reportSearchPage(launchFrom, "hot_search_${it.id}")
            }
        }

        searchRecommendToolsAdapter = MainFloorAdapter(true)
        footerViewBinding.rvrecommendTools.layoutManager = LinearLayoutManager(requireContext())
        footerViewBinding.rvrecommendTools.adapter = searchRecommendToolsAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter
        searchRecommendToolsAdapter.itemClickListener = (object : MainFloorAdapter.ItemClickListener{
            override fun onFloorItemClick(
                floorPosition: Int,
                adapter: BaseQuickAdapter<*, *>?,
                itemPosition: Int,
                floor: Floor
            ) {
                // The casts assume the nested adapter is a MainFloorItemAdapter holding
                // MainRecommendData; any other type throws ClassCastException.
                val mainFloorItemAdapter = adapter as MainFloorItemAdapter
                val item = mainFloorItemAdapter.data[itemPosition] as MainRecommendData
                val mScheme = item.scheme
                // This is a debug-only warning; the jump below still runs with the empty scheme.
                if (mScheme.isNullOrEmpty() && EnvironmentSwitch.isDebug()) {
                    ToastUtils.showShort("scheme 为空")
                }
                // The scheme is opened unchanged only when the entrance is not suppressed for this
                // mapId and the function type is non-empty and not "nothing". Every other case
                // adds notGuide=true. For example, type "nothing" opens the scheme with
                // notGuide=true. The function!! calls throw if function is null on this branch.
                if (!MainEntranceManager.isNotRemindMainRecommend(item.mapId)) {
                    if (!TextUtils.isEmpty(item.function!!.type)) {
                        if (!TextUtils.equals(item.function!!.type, "nothing")) {
                            JumpHelper.jump(requireActivity(), item.scheme)
                        } else {
                            val noGuideUri: String? = item.scheme?.appendUriQuery(item.scheme, "notGuide", true)
                            JumpHelper.jump(requireActivity(), noGuideUri)
                        }
                    } else {
                        val noGuideUri: String? = item.scheme?.appendUriQuery(item.scheme, "notGuide", true)
                        JumpHelper.jump(requireActivity(), noGuideUri)
                    }
                } else {
                    val noGuideUri: String? = item.scheme?.appendUriQuery(item.scheme, "notGuide", true)
                    JumpHelper.jump(requireActivity(), noGuideUri)
                }
                AnalyticsHub.reportSearchPage(launchFrom, "instant_edit_${item.stringId}")
            }

            // Always opens the all-tools screen; pos and index are ignored.
            override fun onFloorMoreClick(pos: Int, index: Int) {
                val intent = Intent(context, FoAllToolsActivity::class.java)
                requireActivity().startActivity(intent)
                AnalyticsHub.reportSearchPage(launchFrom, "feature_all")
            }

        })
        historyAdapter.setItemListener(object : SearchHistoryAdapter.OnHistoryItemListener {
            override fun onDeleteClick(position: Int) {
                // A null item is ignored; otherwise the entry is removed through the view model.
                val data = historyAdapter.getItem(position)
                if (data != null) {
                    mViewModel?.removeHistory(data)
                }
            }

            override fun onClick(position: Int) {
                val data = historyAdapter.getItem(position)
                if (null != data) {
                    // Re-submits the stored history text as a new search.
                    mViewModel?.submitSearch(data)
                }
            }

        })
        // 2: empty state
        val emptyLayout = binding.stateView.getView(2)
        // The empty layout is filled in once here, hiding the create button and setting the
        // history-specific text and icon.
        if (emptyLayout != null) {
            emptyLayout.findViewById<View>(R.id.tv_create_photo).visibility = View.GONE
            emptyLayout.findViewById<TextView>(R.id.tv_empty_desc).text = getString(R.string.search_empty_history)
            emptyLayout.findViewById<ImageView>(R.id.emptyIcon).setImageResource(R.drawable.ic_no_search_default)
        }
    }

    private fun updateSearchSections(hotWords: List<HotSearchWord>?, recommendTools: List<MainRecommendData>?) {
        // Headers are cleared on each rebuild because the hot-words header is re-inflated and set
        // again below.
        searchHotWordsAdapter.removeAllHeaderView()
        searchRecommendToolsAdapter.removeAllHeaderView()

        searchHotWordsAdapter.setNewData(hotWords)
        // The tools adapter always gets exactly one Floor wrapping the list, even when that list
        // is null. The visibility line below hides it in that case.
        searchRecommendToolsAdapter.setNewData(listOf(Floor("", "", recommendTools, getString(R.string.search_recommend_tools_title), "search_tools", "", "", "", FloorSize("size150"), 0, null, false)))
        footerViewBinding.rvrecommendTools.isVisible = !recommendTools.isNullOrEmpty()
        footerViewBinding.footerText.isVisible = historyAdapter.data.isNotEmpty()
        // With history present but no hot words and no tools, only historyDivider shows. With
        // history, hot words and tools all present, hotSearchDivider and recommendToolsDivider
        // show and historyDivider does not.
        footerViewBinding.historyDivider.isVisible = hotWords.isNullOrEmpty() && recommendTools.isNullOrEmpty() && historyAdapter.data.isNotEmpty()
        footerViewBinding.hotSearchDivider.isVisible = !hotWords.isNullOrEmpty() && historyAdapter.data.isNotEmpty()
        footerViewBinding.recommendToolsDivider.isVisible = !recommendTools.isNullOrEmpty() && !hotWords.isNullOrEmpty()

        // The header is added only when hot words exist, so an empty grid gets no title.
        if (!hotWords.isNullOrEmpty()) {
            val hotSearchHeader = HeaderSearchFooterListBinding.inflate(layoutInflater)
            searchHotWordsAdapter.setHeaderView(hotSearchHeader.root)
            hotSearchHeader.tvSearchTitle.text = getString(R.string.search_hot_words_title)
            hotSearchHeader.tvSearchMore.isVisible= false

        }
    }

    /**
     * The full list from this emission is captured for the click, so a later, longer history is
     * not seen until the observer runs again.
     */
    private fun setupViewAllFooter(data: List<String>) {
        footerViewBinding.footerText.text = getString(R.string.search_view_all_history)
        footerViewBinding.root.setOnClickListener {
            // The expanded state is set before the full list is shown, so that re-emissions keep
            // it expanded.
            expanded = true
            historyAdapter.setNewData(data)
            setupClearAllFooter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSeachHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // The value is read after the observer is set up but before any click can happen, so click
        // analytics get the launch source.
        launchFrom = requireActivity().intent.getStringExtra(KEY_LAUNCH_FROM)
    }
}
