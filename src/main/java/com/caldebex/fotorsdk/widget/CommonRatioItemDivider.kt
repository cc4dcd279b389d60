/*
 * Adds horizontal gaps to each item of a LinearLayoutManager list: edgeSpacing before the first
 * item and after the last, and itemSpacing on every other side.
 */
package com.caldebex.fotorsdk.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class CommonRatioItemDivider constructor(
    private val edgeSpacing: Int = SizeUtils.dp2px(20F),
    private val itemSpacing: Int = SizeUtils.dp2px(5F),
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws for any other layout manager, and the adapter must be attached.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val pos = layoutManager.getPosition(view)

        val isFirstItem = pos == 0
        val isLastItem = pos == parent.adapter!!.itemCount - 1

        // Example with three items and the defaults: item 0 gets 20dp left and 5dp right, item 1
        // gets 5dp on both sides, and item 2 gets 5dp left and 20dp right. Adjacent items
        // therefore sit 10dp apart. A single item gets edgeSpacing on both sides.
        outRect.left = if (isFirstItem) edgeSpacing else itemSpacing
        outRect.right = if (isLastItem) edgeSpacing else itemSpacing
    }
}
