/*
 * Shows the user's favorited works in a two-column vertical staggered grid, with a
 * StaggeredWorksAdapter and a PersonalFavoritesCmViewModel. The adapter's paging lambda reads its
 * request keyword and cursor from the view model each time it runs. A custom item decoration
 * spaces the cells by column side and pads the bottom of the final items. checkVideoResume hands
 * the list to a helper in the base class.
 */
package com.caldebex.fotor.main.discover

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caldebex.fotor.main.discover.viewmodel.PersonalFavoritesCmViewModel
import com.caldebex.fotorsdk.api.pojo.WorksItem
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.CustomLoadMoreView
import com.tradplus.ads.DensityUtils

/**
 * 个人-收藏列表-CM页面
 */
class PersonalFavoritesCmFragment :
    BasePersonalListFragment<WorksItem, PersonalFavoritesCmViewModel>() {

    companion object {}

    /**
     * Spacing for the two-column staggered grid. Each cell gets DensityUtils.dpToPx(16) on its outer side,
     * DensityUtils.dpToPx(6) on the side facing the other column, and DensityUtils.dpToPx(12) on top.
     */
    private val worksItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The cast holds only because initListView installs a StaggeredGridLayoutManager; any
            // other layout manager would throw here.
            val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val index = params.spanIndex
            val childPosition = parent.getChildAdapterPosition(view)
            // With two spans, spanIndex 0 is the left column and 1 is the right.
            val isLeftSpan = index % 2 == 0
            // the last two items get extra bottom spacing
            val count = parent.adapter!!.itemCount - 2
            // Example: with 10 items count is 8, so positions 8 and 9 get bottom padding. A view
            // without an adapter position returns -1, which is below count, so it gets none.
            outRect.set(
                if (isLeftSpan) DensityUtils.dpToPx(16) else DensityUtils.dpToPx(6),
                DensityUtils.dpToPx(12),
                if (isLeftSpan) DensityUtils.dpToPx(6) else DensityUtils.dpToPx(16),
                if (childPosition >= count) DensityUtils.dpToPx(6) else 0
            )
        }
    }

    override fun getEmptyDescText(): String {
        return getString(R.string.personal_favorite_empty_tip)
    }

    override fun initListView() {
        binding.rvList.layoutManager =
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        binding.rvList.addItemDecoration(worksItemDecoration)
        // On each page request the lambda sets the adapter's keyword to the user id, then returns
        // the next cursor, or "" when the view model or its id is null.
        adapter =
            StaggeredWorksAdapter(
                "location_personal_fav_works"
            ) {
                (adapter as StaggeredWorksAdapter).keyword = mViewModel?.getUserIdForRequest()
                return@StaggeredWorksAdapter mViewModel?.getNextId() ?: ""
            }
        // The lookup returns 2 for every position.
        adapter!!.setSpanSizeLookup { gridLayoutManager, i -> 2 }
        adapter!!.setLoadMoreView(CustomLoadMoreView())
        adapter!!.setPreLoadNumber(10)
        binding.rvList.adapter = adapter
    }

    override fun createViewModel(): PersonalFavoritesCmViewModel {
        return ViewModelProvider(this).get(PersonalFavoritesCmViewModel::class.java)
    }

    override fun shouldShowCreatePhoto(): Boolean {
        return false
    }

    /**
     * Public so that the owner can trigger the base-class video resume check on this fragment's
     * list.
     */
    fun checkVideoResume() {
        checkVideoResumeInFragment(binding.rvList)
    }
}
