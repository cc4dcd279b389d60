/*
 * Spaces the cells of the two-column template grid. Outer sides get 16dp and inner sides get half
 * the item gap. The first two positions get double top padding and the last two get double bottom
 * padding.
 */
package com.caldebex.fotor.main.discover.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.caldebex.fotor.main.discover.utils.WorkViewBindingUtils
import com.caldebex.fotorsdk.utils.dp

class TemplateItemDecoration(private val listAdapter: TemplatesListAdapter): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)
        val manager = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val itemGap = WorkViewBindingUtils.getMarginMedium()
        val padding = WorkViewBindingUtils.getMarginSmall()
        val column = manager.spanIndex % 2
        // The order is left, top, right, bottom. Example: position 0 in column 0 gets 16dp on the
        // left and twice the small margin on top.
        outRect[if (column == 0) dp(16f) else itemGap / 2, if (position < 2) (2 * padding) else padding, if (column == 1) dp(16f) else itemGap / 2] = if (position >= listAdapter.itemCount - 2) (2 * padding) else padding
    }
}
