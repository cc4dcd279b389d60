/*
 * Binds each challenge category row of the discover list: a title, a "see all" link shown by the
 * category's seeAll flag, and a nested RecyclerView whose layout depends on the category type.
 * Ongoing and ended categories get a vertical list backed by ChallengeAdapter, while works
 * categories get a two-column staggered grid backed by StaggeredWorksAdapter with its own spacing
 * decoration. One child adapter per type is cached in adaptersByType and reused whenever a row of
 * that type is rebound, so rows of the same type share one adapter instance and its data.
 */
package com.caldebex.fotor.main.discover

import com.caldebex.fotorsdk.api.pojo.ChallengeDetailResp
import com.caldebex.fotorsdk.api.pojo.WorksItem
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldebex.fotorsdk.api.pojo.ChallengeCategory
import com.caldebex.fotorsdk.utils.dp
import com.caldebex.photoeffectstudio.R
import kotlin.jvm.functions.Function0
class ChallengeCategoryAdapter(
    private val tracker: (() -> String?)? = null
) : BaseQuickAdapter<ChallengeCategory, BaseViewHolder>(R.layout.item_discover_challenge_category) {

    companion object {
        const val TYPE_ONGOING = 0
        const val TYPE_ENDED = 1
        const val TYPE_WORKS = 2
    }

    /**
     * Keyed by category type, with values that are either ChallengeAdapter or
     * StaggeredWorksAdapter, so reads cast with as? and create a fresh adapter when the cached one
     * is missing or of the other kind.
     */
    private val adaptersByType = HashMap<Int, Any>()
    /**
     * Shared by every works grid, with offsets in dp(6f) steps. With 10 items, positions 0 and 1
     * get no top gap and positions 8 and 9 get a doubled bottom gap. A view in span 0 gets 6dp on
     * its right and span 1 gets 6dp on its left, which makes a 6dp gutter.
     */
    private val worksItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // This cast only holds while the grid uses a StaggeredGridLayoutManager, which
            // bindStaggeredWorks sets before adding this decoration.
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val column = lp.spanIndex
            val pos = parent.getChildAdapterPosition(view)
            val even = column % 2 == 0
            // Left column gets spacing on its right, right column on its left
            val left = if (even) 0 else dp(6f)
            val right = if (even) dp(6f) else 0
            val top = if (pos < 2) 0 else dp(6f)
            val bottom = if (pos >= (parent.adapter!!.itemCount - 2)) dp(6f) * 2 else dp(6f)
            outRect.set(left, top, right, bottom)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindChallengeList(view: RecyclerView, category: ChallengeCategory) {
        view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        (view.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // The nested RecyclerView may have been bound as a works grid before, so scroll listeners
        // from that binding are cleared.
        view.clearOnScrollListeners()

        val adapter = adaptersByType[category.type] as? ChallengeAdapter
            ?: ChallengeAdapter().also { adaptersByType[category.type] = it }
        // If items is not an ArrayList the cast yields null, and null is passed on as it is.
        adapter.setNewData(category.items as? ArrayList<ChallengeDetailResp>)
        view.adapter = adapter
        adapter.resetItemDecoration(view)
        adapter.setOnItemClickListener(null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindStaggeredWorks(view: RecyclerView, category: ChallengeCategory) {
        view.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        (view.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Removing every decoration before adding the shared one keeps repeated binds of a
        // recycled row from stacking offsets.
        for (i in (view.itemDecorationCount - 1) downTo 0) {
            view.removeItemDecorationAt(i)
        }
        view.addItemDecoration(worksItemDecoration)

        val adapter = adaptersByType[category.type] as? StaggeredWorksAdapter
            ?: StaggeredWorksAdapter("location_challeng_works_reward", "", false, tracker).also {
                it.setSpanSizeLookup(BaseQuickAdapter.SpanSizeLookup { gridLayoutManager, position ->
                    spanSizeForWorks(gridLayoutManager, position)
                })
                adaptersByType[category.type] = it
            }
        val items = category.items
        // When items is not an ArrayList, the cached adapter keeps whatever data it last held.
        if (items is ArrayList<*>) {
            adapter.setNewData(items as ArrayList<WorksItem>)
        }
        adapter.bindToRecyclerView(view)
        adapter.setOnItemClickListener(null)
    }

    /**
     * Returns 2 for every position and ignores both arguments.
     */
    private fun spanSizeForWorks(gridLayoutManager: GridLayoutManager, position: Int): Int {
        return 2
    }

    override fun convert(helper: BaseViewHolder, item: ChallengeCategory?) {
        if (item == null) return

        val categoryName = helper.getView<TextView>(R.id.tv_challenge_category_name)
        val seeAllView = helper.getView<TextView>(R.id.tv_challenge_category_all)
        val recycler = helper.getView<RecyclerView>(R.id.rv_challenge_category_items)

        categoryName.text = item.name
        seeAllView.visibility = if (item.seeAll) View.VISIBLE else View.GONE

        // Types other than the three constants leave the nested RecyclerView in whatever state its
        // last binding left it.
        when (item.type) {
            TYPE_ONGOING, TYPE_ENDED -> bindChallengeList(recycler, item)
            TYPE_WORKS -> bindStaggeredWorks(recycler, item)
        }

        // Registers the see-all view as a child click, so the adapter's child-click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.tv_challenge_category_all)
    }

    override fun setNewData(newData: List<ChallengeCategory>?) {
        super.setNewData(newData)
    }

}
