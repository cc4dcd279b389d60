/*
 * Lays items side by side in one row and scrolls it without end by taking positions modulo
 * itemCount. onLayoutChildren fills the visible width once. scrollHorizontallyBy then has fill add
 * items at whichever edge the scroll uncovers, shifts every child and recycles those that left the
 * view. fill relies on layoutItem keeping child order equal to screen order, with child 0 leftmost
 * and the last child rightmost.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the items out in one endless horizontal row: after the last item comes the first again,
 * in both directions, so the row can scroll on for ever (the sketch samples strip).
 * [millisecondsPerInch] sets the speed of smoothScrollToPosition.
 */
class LooperLayoutManager @JvmOverloads constructor(
    private val context: Context,
    private val millisecondsPerInch: Float = 25f
) : RecyclerView.LayoutManager() {

    /** Only LinearLayoutManager.HORIZONTAL loops; the row is laid out horizontally either way. */
    var orientation: Int = LinearLayoutManager.HORIZONTAL

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollHorizontally(): Boolean = orientation == LinearLayoutManager.HORIZONTAL

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Pre-layout passes and empty adapters get no views at all.
        if (itemCount <= 0 || state.isPreLayout) {
            removeAndRecycleAllViews(recycler)
            return
        }
        val anchor = getChildAt(0)
        val anchorPosition = if (anchor != null) getPosition(anchor) else RecyclerView.NO_POSITION
        var left = if (anchor != null && anchorPosition >= 0) getDecoratedLeft(anchor) else paddingLeft
        // A relayout keeps the present first item and its left edge, so it does not jump back to
        // item 0. The modulo keeps the anchor inside the current count, so 7 with 5 items gives 2.
        var position = if (anchorPosition >= 0) anchorPosition % itemCount else 0
        detachAndScrapAttachedViews(recycler)
        var count = 0
        // The loop stops at the right padding edge or once every item has been placed, so this
        // pass never shows a short list twice.
        while (left < width - paddingRight && count < itemCount) {
            left = layoutItem(recycler, position, left, true)
            position = (position + 1) % itemCount
            count++
        }
    }

    /** Adds the item at [position] with its left (or, when not [toEnd], right) edge at [edge]. */
    private fun layoutItem(recycler: RecyclerView.Recycler, position: Int, edge: Int, toEnd: Boolean): Int {
        val child = recycler.getViewForPosition(position)
        if (toEnd) addView(child) else addView(child, 0)
        measureChildWithMargins(child, 0, 0)
        val w = getDecoratedMeasuredWidth(child)
        val h = getDecoratedMeasuredHeight(child)
        val left = if (toEnd) edge else edge - w
        layoutDecoratedWithMargins(child, left, paddingTop, left + w, paddingTop + h)
        // Returns the new free edge: the right edge after appending, the left edge after
        // prepending.
        return if (toEnd) left + w else left
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dx == 0) return 0
        fill(dx, recycler)
        offsetChildrenHorizontal(-dx)
        recycleOutside(recycler)
        // The whole dx is always reported as consumed, since the row has no end to stop at. New
        // children are placed before the offset, so they move with the rest.
        return dx
    }

    /** Adds items, wrapping around the list, until the gap that [dx] opens is covered. */
    private fun fill(dx: Int, recycler: RecyclerView.Recycler) {
        if (dx > 0) {
            while (true) {
                val last = getChildAt(childCount - 1) ?: return
                val right = getDecoratedRight(last)
                // With width 1000, no padding, a last right edge of 1020 and dx 50, the check
                // gives 970 < 1000, so the next item goes on at 1020.
                if (right - dx >= width - paddingRight) return
                val next = (getPosition(last) + 1) % itemCount
                layoutItem(recycler, next, right, true)
            }
        } else {
            while (true) {
                val first = getChildAt(0) ?: return
                val left = getDecoratedLeft(first)
                if (left - dx <= paddingLeft) return
                // Adding itemCount before the modulo keeps the result non-negative: position 0 of
                // 5 gives 4.
                val previous = (getPosition(first) - 1 + itemCount) % itemCount
                layoutItem(recycler, previous, left, false)
            }
        }
    }

    private fun recycleOutside(recycler: RecyclerView.Recycler) {
        // Walks backwards, so removing a child does not shift the ones still to check.
        for (i in childCount - 1 downTo 0) {
            val child: View = getChildAt(i) ?: continue
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > width) {
                removeAndRecycleView(child, recycler)
            }
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val scroller = object : LinearSmoothScroller(context) {
            // Gives milliseconds per pixel: 25 ms per inch at 420 dpi is about 0.06 ms a pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisecondsPerInch / displayMetrics.densityDpi

            // The vector always points toward higher positions, so the smooth scroll always moves
            // the content leftward while it searches for the target.
            override fun computeScrollVectorForPosition(targetPosition: Int) = android.graphics.PointF(1f, 0f)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
