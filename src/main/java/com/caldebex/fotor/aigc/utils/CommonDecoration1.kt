/*
 * Offsets a single row of items: margin before the first item and after the last, half of space
 * between neighbours, and bottomSpace under each.
 */
package com.caldebex.fotor.aigc.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

class CommonDecoration1(val margin: Int, val space: Int, val bottomSpace: Int = 0) :
    RecyclerView.ItemDecoration() {

    private val half: Int = space / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val childIndex = parent.getChildAdapterPosition(view)
        // Without an adapter, count is null, so the last-item branch never matches and the else
        // branch sets nothing.
        val count = parent.adapter?.itemCount
        outRect.bottom = bottomSpace
        when (childIndex) {
            0 -> {
                outRect.left = margin
                outRect.right = half
            }

            // With only one item, index 0 matches the first branch, so its right side gets half
            // instead of margin.
            count?.minus(1) -> {
                outRect.left = half
                outRect.right = margin
            }

            else -> if (count != null) {
                outRect.right = half
                outRect.left = half
            }
        }
        LogUtils.d("getItemOffsets", "childIndex: $childIndex, count: $count, outRect: $outRect")
    }
}
