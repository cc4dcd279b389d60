package com.caldebex.fotor.main

import android.graphics.Rect
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.entity.MainRecommendData
import com.caldebex.fotorsdk.widget.ShowComparisonView
import com.caldebex.photoeffectstudio.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Base of the floor item adapters whose items can play a before/after comparison: an item with a
 * comparisonCover shows it against its cover in the cell's ShowComparisonView (R.id.comparisonView).
 * Bound comparison views are kept by adapter position; playNextComparison(), run when the floor stops scrolling,
 * plays the first loaded, unplayed one that is on screen unless one is already playing.
 */
abstract class RecommendCompareAnimationAdapter(layoutResId: Int) :
    BaseQuickAdapter<MainRecommendData, BaseViewHolder>(layoutResId) {

    private val comparisonViews = HashMap<Int, ShowComparisonView>()

    /** Subclasses that have a comparison view in their cells turn this on. */
    open fun isCompareAnimationEnabled(): Boolean = false

    open fun bindCompareAnimation(helper: BaseViewHolder, item: MainRecommendData, curPosition: Int) {
        if (!isCompareAnimationEnabled()) return
        val view = helper.itemView.findViewById<ShowComparisonView>(R.id.comparisonView) ?: return
        val position = helper.bindingAdapterPosition
        val before = item.comparisonCover
        if (before.isNullOrEmpty() || item.cover.isNullOrEmpty()) {
            comparisonViews.remove(position)?.reset()
            return
        }
        view.visibility = View.VISIBLE
        view.reset()
        view.loadEffect(item.tid ?: item.id.toString(), item.cover, before)
        comparisonViews[position] = view
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        comparisonViews.remove(holder.bindingAdapterPosition)?.reset()
    }

    override fun setNewData(data: List<MainRecommendData>?) {
        // New data invalidates the position keys.
        super.setNewData(data)
        comparisonViews.values.forEach { it.reset() }
        comparisonViews.clear()
    }

    /** Plays the next comparison on screen; does nothing while one is playing. */
    fun playNextComparison() {
        val positions = comparisonViews.keys.sorted()
        if (positions.any { comparisonViews[it]?.isDiffEffectReady() == true && isOnScreen(comparisonViews[it]!!) }) {
            return
        }
        for (position in positions) {
            val view = comparisonViews[position] ?: continue
            if (!view.isPlayed() && view.loaded && isOnScreen(view)) {
                view.playAnimation()
                return
            }
        }
    }

    private fun isOnScreen(view: View): Boolean {
        if (!view.isAttachedToWindow) return false
        val rect = Rect()
        return view.getGlobalVisibleRect(rect) && rect.top < ScreenUtils.getScreenHeight()
    }
}
