/*
 * Adds horizontal gaps around the items of a LinearLayoutManager list. The first and last items
 * get 20dp on their outer side, and neighbours share a 15dp gap, half on each side.
 */
package com.caldebex.fotor.guide

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

class SubscribeGuideItemCFeatureDivider : RecyclerView.ItemDecoration() {
    private val mEdgeSpacing = SizeUtils.dp2px(20f)
    private val mItemSpacing = SizeUtils.dp2px(15f)
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Any other layout manager throws ClassCastException here.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val position = layoutManager.getPosition(view)
        // In a one-item list, position 0 is also the last, so this branch wins: 20dp right and
        // half-spacing left. At density 3, 15dp is 45px, which integer division halves to 22px,
        // giving 44px between items.
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.right = mEdgeSpacing
            outRect.left = mItemSpacing / 2
        } else if (position == 0) {
            outRect.left = mEdgeSpacing
            outRect.right = mItemSpacing / 2
        } else {
            outRect.right = mItemSpacing / 2
            outRect.left = mItemSpacing / 2
        }
    }
}
