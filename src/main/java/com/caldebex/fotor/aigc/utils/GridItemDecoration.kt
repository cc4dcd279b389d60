/*
 * Adds spacing to the items of a GridLayoutManager. Neighbouring columns each take half of
 * horSpacing, rows are verSpacing apart, and the outer edges of the grid get marginHorizontal and
 * marginVertical instead.
 */
package com.caldebex.fotor.aigc.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridItemDecoration(
    private val horSpacing: Int,
    private val verSpacing: Int,
    private val marginHorizontal: Int = 0,
    private val marginVertical: Int = 0
) :
    RecyclerView.ItemDecoration() {

    private val halfHorSpacing = horSpacing / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val manager = parent.layoutManager
        // Offsets are set only for a GridLayoutManager; other managers keep what super set.
        if (manager is GridLayoutManager) {
            // The row count is rounded up, so 7 items in 3 spans give 3 rows and a partly filled
            // last row still counts.
            val rowCount = ceil(manager.itemCount * 1.0 / manager.spanCount).toInt()
            val spanCount = manager.spanCount
            val position = parent.getChildAdapterPosition(view)
            // Row and column come from the adapter position, which assumes every item takes one
            // span.
            val row = position / spanCount
            val column = position % spanCount
            // Items start with half spacing on the left and right and verSpacing on top only. The
            // checks below then replace any side that touches the grid's border.
            outRect.set(halfHorSpacing, verSpacing, halfHorSpacing, 0)
            if (row == 0) {
                outRect.top = marginVertical
            }
            if (row == rowCount - 1) {
                outRect.bottom = marginVertical
            }
            if (column == 0) {
                outRect.left = marginHorizontal
            }
            if (column == spanCount - 1) {
                outRect.right = marginHorizontal
            }
        }
    }
}
