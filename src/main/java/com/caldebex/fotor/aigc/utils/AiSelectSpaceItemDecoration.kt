/*
 * Offsets grid cells in rows of count columns: the outer sides of each row get space, inner sides
 * get half of contentSpace so neighbours sit contentSpace apart, and every cell gets topSpace
 * above.
 */
package com.caldebex.fotor.aigc.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AiSelectSpaceItemDecoration(val space: Int,val contentSpace:Int, val count: Int, val topSpace: Int = 0) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = topSpace
        // With count 1 every position maps to 0, so the first branch always applies.
        when (position % count) {
            0 -> {
                outRect.left = space
                outRect.right = contentSpace / 2
            }

            count - 1 -> {
                outRect.right = space
                outRect.left =  contentSpace / 2
            }

            else -> {
                outRect.right = contentSpace / 2
                outRect.left =  contentSpace / 2
            }
        }
    }
}
