/*
 * Adds horizontal gaps between items in a RecyclerView by setting only the right offset of each
 * item.
 */
package com.caldebex.fotor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tradplus.ads.DensityUtils

// Adds spacing to the right of every item except the last one
class GalleryItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val size = parent.adapter?.itemCount
        // While an item is being removed, this can return -1, which is less than size - 1 and so
        // still gets the gap.
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, outRect keeps whatever offsets it already had.
        if (size == null) return
        // With 3 items, positions 0 and 1 get a 10dp gap and position 2 gets 0. toInt truncates
        // the pixel value.
        outRect.right = if (position < size - 1) DensityUtils.dpToPxF(10f).toInt() else 0
    }
}
