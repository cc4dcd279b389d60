package com.caldebex.fotorsdk.editor.feature.newfilter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 首行和末行使用单独的上下间距
 */
class GridtemDecoration(
    private val horizontalEdgeSpacing: Int, // [left] and [right] margin of each item after decoration is applied
    private val verticalSpacing: Int, // [top] and [bottom] margin of each item after decoration is applied
    private val spanCount: Int, // the number of span of desired LayoutManager
    private val verticalEdgeSpacing: Int = 0 // [top] margin of first row and [bottom] margin of last row after decoration is applied
) : RecyclerView.ItemDecoration() {

    /**
     * Integer halves, so odd values lose a pixel (5 gives 2). Inner column gaps use half the edge
     * spacing on each side, e.g. 16 gives edges of 16 and gaps of 8 + 8.
     */
    private val halfHorizontalSpacing: Int = horizontalEdgeSpacing / 2
    private val halfVerticalSpacing: Int = verticalSpacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter == null) {
            return
        }

        val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Assumes every item takes one span. A view with no adapter position (-1) gives -1 and is
        // laid out as a middle column.
        val index = params.viewAdapterPosition % spanCount

        // With one column this branch always wins, so the right side gets half spacing.
        if (index == 0) {
            outRect.left = horizontalEdgeSpacing
            outRect.right = halfHorizontalSpacing
        } else if (index == spanCount - 1) {
            outRect.right = horizontalEdgeSpacing
            outRect.left = halfHorizontalSpacing
        } else {
            outRect.left = halfHorizontalSpacing
            outRect.right = halfHorizontalSpacing
        }

        // Checked before the last row, so when all items fit in one row the bottom gets half
        // spacing.
        if (params.viewAdapterPosition < spanCount) {
            outRect.top = verticalEdgeSpacing
            outRect.bottom = halfVerticalSpacing
        } else if (params.viewAdapterPosition >= (parent.adapter!!.itemCount - 1) / spanCount * spanCount) {
            outRect.bottom = verticalEdgeSpacing
            outRect.top = halfVerticalSpacing
        } else {
            outRect.bottom = halfVerticalSpacing
            outRect.top = halfVerticalSpacing
        }
    }
}
