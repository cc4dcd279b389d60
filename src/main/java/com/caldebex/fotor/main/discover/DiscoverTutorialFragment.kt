/*
 * Shows the tutorial list from DiscoverTutorialViewModel inside a root MultiStateView that
 * switches between content, error, empty and loading views. onCreateView inflates the binding and
 * registers the three non-content state views. onViewCreated then builds the adapter and
 * subscribes to the view model's LiveData before starting the first load. Notifier codes decide
 * which state is shown. Pull-to-refresh, the error view's retry button and refresh() all call
 * loadTutorials, while scrolling to the end calls loadMoreTutorials.
 */
package com.caldebex.fotor.main.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.caldebex.fotor.main.discover.viewmodel.DiscoverTutorialViewModel
import com.caldebex.fotorsdk.utils.FastClickUtils
import com.caldebex.photoeffectstudio.R
import com.caldebex.photoeffectstudio.databinding.FragmentTutorialBinding
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DensityUtils

/**
 * View states of the root MultiStateView: 0 content, 1 error, 2 empty, 3 loading.
 */
class DiscoverTutorialFragment : BaseDiscoverFragment<DiscoverTutorialViewModel>() {

    /**
     * Assigned only in initTutorials, so the ?. calls on it do nothing until the view has been
     * created.
     */
    private var adapter: TutorialAdapter? = null
    override fun setDragEnabled(enabled: Boolean) {
        super.setDragEnabled(enabled)
        binding.rvTutorials.smoothScrollToPosition(0)
    }

    override fun getRecyclerView(): RecyclerView? {
        // The isInitialized check lets callers ask for the list before onCreateView has run and
        // get null instead of an exception.
        return if (this::binding.isInitialized) binding.rvTutorials else null
    }

    private fun showContent() {
        binding.root.viewState = 0
        // Also ends the adapter's load-more footer, so a further load-more can fire after new data
        // arrives.
        adapter?.loadMoreComplete()
    }


    private fun showError() {
        binding.root.viewState = 1
    }

    private fun showEmpty() {
        binding.root.viewState = 2
    }

    private fun showLoadMoreEnd() {
        adapter?.loadMoreEnd()
    }

    override fun createViewModel(): DiscoverTutorialViewModel =
        ViewModelProvider(this).get(DiscoverTutorialViewModel::class.java)

    private lateinit var binding: FragmentTutorialBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before the add*View calls, because each of them inflates against
        // binding.root and registers its view there.
        binding = FragmentTutorialBinding.inflate(inflater)
        addLoadingView()
        addEmptyView()
        addErrorView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTutorials()
    }

    private fun addEmptyView() {
        val inflater = LayoutInflater.from(activity)
        val emptyView = inflater.inflate(R.layout.discover_empty_view, binding.root, false)
        emptyView.findViewById<TextView>(R.id.tv_create_photo).visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.tv_empty_desc).text =
            getString(R.string.aigc_gallery_not_data)
        // The -50dp shift is the same one applied to the error and loading views, so all three
        // state views share one upward offset.
        emptyView.findViewById<View>(R.id.ll_empty_gallery).translationY = DensityUtils.dpToPxF(-50f)
        binding.root.setViewForState(emptyView, 2)
    }

    private fun addErrorView() {
        val inflater = LayoutInflater.from(activity)
        val errorView = inflater.inflate(R.layout.error_net_work_common, binding.root, false)
        val retryView = errorView.findViewById<TextView>(R.id.no_follow_discover)
        binding.root.setViewForState(errorView, 1)
        errorView.translationY = DensityUtils.dpToPxF(-50f)
        retryView.setOnClickListener {
            if (FastClickUtils.safeClick(1000)) {
                mViewModel?.loadTutorials()
            }
        }
    }

    private fun addLoadingView() {
        val inflater = LayoutInflater.from(activity)
        val loadingView =
            inflater.inflate(R.layout.common_loading_view, binding.root, false)
        binding.root.setViewForState(loadingView, 3)
        loadingView.translationY = DensityUtils.dpToPxF(-50f)
    }

    private fun initTutorials() {
        adapter = TutorialAdapter().apply {
            setLoadMoreView(CustomLoadMoreView())
        }
        binding.rvTutorials.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (binding.rvTutorials.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvTutorials.adapter = adapter
        binding.swipeTutorials.setOnRefreshListener {
            mViewModel?.loadTutorials()
        }
        // false always switches to content (0), even when the error or empty state was showing
        // before loading began.
        mViewModel?.showLoadingDialog?.observe(viewLifecycleOwner) {
            if (it) {
                binding.root.viewState = 3
            } else {
                binding.root.viewState = 0
            }
        }
        mViewModel?.refreshing?.observe(viewLifecycleOwner) {
            binding.swipeTutorials.isRefreshing = it
        }
        // Any emitted throwable shows the error state, whatever its value.
        mViewModel?.throwableLiveData?.observe(viewLifecycleOwner) {
            showError()
        }
        mViewModel?.tutorialsNotifier?.observe(viewLifecycleOwner) {
            // The spinner is cleared before the code is checked, so it stops for every
            // notification, including codes not handled below.
            binding.swipeTutorials.isRefreshing = false
            // 1: error
            if (it.code == 1) {
                showError()
                return@observe
            }
            // 2: no more data
            if (it.code == 2) {
                showLoadMoreEnd()
                return@observe
            }
            // 3: data loaded
            if (it.code == 3) {
                // Empty is shown only when the adapter holds nothing and a non-null empty list
                // arrives. If the adapter has 5 items and an empty list arrives, setNewData
                // replaces them and content is shown. Null data also takes the setNewData path.
                if (adapter?.isDataEmpty == true && it.data?.isEmpty() == true) {
                    showEmpty()
                    return@observe
                }
                adapter?.setNewData(it.data)
                showContent()
                return@observe
            }
        }
        mViewModel?.selectedTutorial?.observe(viewLifecycleOwner) {
            adapter?.refreshItem(it)
        }
        // The adapter was assigned at the top of this method, so the !! holds here.
        adapter!!.setOnLoadMoreListener({
            mViewModel?.loadMoreTutorials()
        }, binding.rvTutorials)
        adapter!!.setOnItemClickListener { adapter, view, position ->
        }
        // Runs after every observer is registered, so the first notifier and loading updates are
        // handled.
        mViewModel?.loadTutorials()
    }

    override fun refresh() {
        super.refresh()
        // Uses the same loadTutorials entry point as swipe-to-refresh and the retry button.
        mViewModel?.loadTutorials()
    }
}
