package com.caldebex.fotorsdk.editor.feature.newfilter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration for a horizontal list
 */
class HorItemDecoration(
    private val spacing: Int, // [left] and [right] margin of each item after decoration is applied
    private val edgeSpacing: Int = -1 // [left] margin of first item and [right] margin of last item after decoration is applied
) : RecyclerView.ItemDecoration() {

    /**
     * Integer half; e.g. spacing 10 gives gaps of 5 + 5 between items.
     */
    private val halfSpacing: Int = spacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The last item is judged by the layout state's count, not the adapter's.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
        val itemCount = state.itemCount

        // A negative edgeSpacing (the default -1) falls back to full spacing; 0 gives flush edges.
        // A single item takes this branch, so its right side gets half.
        if (position == 0) {
            outRect.left = if (edgeSpacing < 0) spacing else edgeSpacing
            outRect.right = halfSpacing
        } else if (position == itemCount - 1) {
            outRect.right = if (edgeSpacing < 0) spacing else edgeSpacing
            outRect.left = halfSpacing
        } else {
            outRect.left = halfSpacing
            outRect.right = halfSpacing
        }
    }

}
