/*
 * Spaces grid items after any adapter headers, counting columns and rows from the first data item.
 * Outer columns get edgeSpacing outside and half the gap inside, so neighbours add up to the full
 * spacing.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 通用搜索热词布局分割线
 *
 * @param edgeSpacing RecycleView 两侧间隙距离
 * @param horizontalSpacing 水平间隔
 * @param verticalSpacing 垂直间隔
 * @param spanCount 列数量
 */
class HotWordsGridItemDecoration(
    private val edgeSpacing: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    // 每项间距
    private val halfHorizontalSpacing : Int = horizontalSpacing / 2

    private val halfVerticalSpacing: Int = verticalSpacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter ?: return

        val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        val spanPos = params.viewAdapterPosition
        var newPos = spanPos - (parent.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        val index = newPos % spanCount

        if (index == 0) {
            outRect.left = edgeSpacing
            outRect.right = halfHorizontalSpacing
        } else if (index == spanCount - 1) {
            outRect.right = edgeSpacing
            outRect.left = halfHorizontalSpacing
        } else {
            outRect.left = halfHorizontalSpacing
            outRect.right = halfHorizontalSpacing
        }

        // The first header gets edge spacing on both sides, replacing the column offsets.
        if((parent.adapter as BaseQuickAdapter<*, *>).headerLayoutCount > 0 && params.viewAdapterPosition==0) { // header 项的左右边距
            outRect.right = edgeSpacing
            outRect.left = edgeSpacing
        }

        // firstRowTopDis
        val dataCount = parent.adapter!!.itemCount - (parent.adapter as BaseQuickAdapter<*, *>).headerLayoutCount
        // With 7 data items and spanCount 3, the last row holds 6 % 3 + 1 = 1 item, so it starts
        // at 6; with 6 items it starts at 3.
        val lastRowStart = dataCount - ((dataCount - 1) % spanCount + 1)
        if (newPos < spanCount) {
            // Rows are counted from the first data item, like columns; the outer top
            // and bottom get no space.
            outRect.top = 0
            outRect.bottom = halfVerticalSpacing
        } else if (newPos >= lastRowStart) {
            // A single-row grid takes the first branch, so its bottom keeps half the gap.
            outRect.bottom = 0
            outRect.top = halfVerticalSpacing
        } else {
            outRect.bottom = halfVerticalSpacing
            outRect.top = halfVerticalSpacing
        }
    }

}
