/*
 * One tab of tag works, shown as a two-column staggered list whose view model gets its tag and
 * sort order ("hot" or "new") from the fragment arguments in onPreInit. initView wraps the list in
 * a SwipeRefreshLayout and then runs the base setup. Pulling down resets the load state and
 * reloads, and any emission on refreshingLiveData stops the spinner. Error and content states also
 * hide or show the refresh layout. The activity calls checkVideoResume whenever this tab is
 * selected.
 */
package com.caldebex.fotor.main.discover.search

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.caldebex.fotor.main.discover.BasePersonalListFragment
import com.caldebex.fotor.main.discover.StaggeredWorksAdapter
import com.caldebex.fotor.main.discover.viewmodel.SearchTagWorksViewModel
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DensityUtils

class SearchTagWorksFragment : BasePersonalListFragment<WorksItem, SearchTagWorksViewModel>() {

    private var refreshLayout: SwipeRefreshLayout? = null
    /**
     * Gives 6dp at the sides and 12dp on top. The last two adapter positions, the final row of two
     * columns, also get 6dp at the bottom; with itemCount 10, that is positions 8 and 9.
     */
    private val worksItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val currentPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter!!

            val isInLastRow = currentPosition >= adapter.itemCount - 2

            outRect.set(DensityUtils.dpToPx(6), DensityUtils.dpToPx(12), DensityUtils.dpToPx(6), if (isInLastRow) DensityUtils.dpToPx(6) else 0)
        }
    }

    override fun createViewModel(): SearchTagWorksViewModel {
        return ViewModelProvider(this).get(SearchTagWorksViewModel::class.java)
    }

    // Moves the list into a SwipeRefreshLayout inside the same parent
    private fun setupRefreshLayout() {
        // The cast requires the list's parent to be a ConstraintLayout. The list is removed first
        // because a view cannot have two parents.
        val rootView = binding.rvList.parent as ConstraintLayout
        rootView.removeView(binding.rvList)
        refreshLayout = SwipeRefreshLayout(requireContext())
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        rootView.addView(refreshLayout, params)
        refreshLayout!!.addView(binding.rvList)
        refreshLayout!!.setOnRefreshListener {
            // The loaded state is reset before the refresh load starts.
            mViewModel?.resetHasLoaded()
            mViewModel?.loadData(isRefresh = true)
        }

        // These 10dp margins add to the 6dp side offsets from the item decoration.
        refreshLayout!!.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.marginStart = DensityUtils.dpToPx(10)
            this.marginEnd = DensityUtils.dpToPx(10)
        }
    }

    override fun onPreInit() {
        mViewModel?.tagName = arguments?.get("tag") as? String
        // The non-null cast throws if "isHOt" is absent; the activity always sets it.
        val isHot = arguments?.get("isHOt") as Boolean
        mViewModel?.sortType = if (isHot) "hot" else "new"
    }

    fun checkVideoResume() {
        checkVideoResumeInFragment(binding.rvList)
    }

    override fun initListView() {
        binding.rvList.itemAnimator = null
        binding.rvList.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.rvList.addItemDecoration(worksItemDecoration)
        // The key provider updates the adapter keyword on every call and returns the view model's
        // last work id. searchTitle below joins tag and sort, for example "cats#hot".
        setAdapter(StaggeredWorksAdapter("location_tag_works", keyProvider = {
            (adapter as StaggeredWorksAdapter).keyword = mViewModel?.getUserIdForRequest()
            mViewModel?.lastWorkId ?: ""
        }))
        adapter!!.setSpanSizeLookup { _, _ -> 2 }
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.setPreLoadNumber(10)
        binding.rvList.adapter = adapter
        (adapter as StaggeredWorksAdapter).searchTitle = mViewModel?.tagName + "#" + mViewModel?.sortType
    }

    override fun getEmptyDescText(): String {
        return getString(R.string.search_tag_works_empty)
    }

    override fun initView() {
        // The refresh wrapper is built before the base class initialises the view.
        setupRefreshLayout()
        super.initView()
    }

    override fun initViewModel() {
        // The observer ignores the emitted value: any emission stops the spinner. It is registered
        // before the base view-model setup runs.
        mViewModel?.refreshingLiveData?.observe(this, Observer {
            refreshLayout?.isRefreshing = false
        })
        super.initViewModel()
    }

    override fun showErrorState() {
        super.showErrorState()
        // INVISIBLE hides the list but keeps its space in the layout.
        refreshLayout?.visibility = View.INVISIBLE
    }

    override fun showContentState() {
        super.showContentState()
        refreshLayout?.visibility = View.VISIBLE
    }

}
