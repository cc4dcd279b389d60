/*
 * A RecyclerView that sends touches near the top or bottom edge of a selected DragItemView to that
 * view instead of scrolling the list. On ACTION_DOWN it scans the visible rows for a selected
 * DragItemView and builds hit areas around its edges in screen coordinates. If the down point
 * falls in one, it records the view and sets handledDragItem. The rest of the gesture is then
 * forwarded to that view and consumed.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorsdk.utils.dp

class ChatHistoryRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private val logTag = "ChatHistoryRecyclerView"
    /**
     * Reset to false on every ACTION_DOWN and stays set until the next one. While true, each later
     * event goes to activeDragView.
     */
    var handledDragItem = false
    /**
     * Set to the last selected row examined on ACTION_DOWN and never cleared, so it may point to a
     * row that was scrolled away or recycled.
     */
    private var activeDragView: DragItemView? = null
    /**
     * Each hit area is four times this size: 120dp wide and 40dp tall, centred on the item's top
     * or bottom edge.
     */
    private val handleSize = RectF(0f, 0f, dp(30), dp(10))
    private val topDragRect = RectF()
    private val bottomDragRect = RectF()
    private val visibleRect = Rect()
    private val offsetRect = Rect()
    val currentRect = Rect()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            handledDragItem = false
            val layoutManager = layoutManager as LinearLayoutManager
            Log.d(logTag, "onTouchEvent() called with: e = $ev")
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            // The child index is the adapter position minus the first visible position. If a child
            // is missing, the method returns false without dispatching. A row without
            // R.id.dragView stops the scan and falls back to normal dispatch.
            for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                val viewByPosition =
                    layoutManager.getChildAt(i - layoutManager.findFirstVisibleItemPosition())
                        ?: return false
                val dragItemView = viewByPosition.findViewById<DragItemView>(R.id.dragView)
                if (dragItemView == null) {
                    Log.d(logTag, "dispatchTouchEvent() called with: dragItemView = $dragItemView i=$i")
                    return super.dispatchTouchEvent(ev)
                }
                if (dragItemView.isSelected.not()) {
                    continue
                }

                activeDragView = dragItemView

                // Global visible coordinates are relative to the screen, so they can be compared
                // directly with rawX and rawY below.
                dragItemView.getGlobalVisibleRect(visibleRect)

                // Touch area around the top edge of the selected item
                topDragRect.set(
                    visibleRect.centerX() - handleSize.width() * 2,
                    visibleRect.top - handleSize.height() * 2,
                    visibleRect.centerX() + handleSize.width() * 2,
                    visibleRect.top + handleSize.height() * 2
                )

                topDragRect.offset(0f, -offsetRect.top.toFloat())

                // Touch area around the bottom edge of the selected item
                bottomDragRect.set(
                    visibleRect.centerX() - handleSize.width() * 2,
                    visibleRect.bottom - handleSize.height() * 2,
                    visibleRect.centerX() + handleSize.width() * 2,
                    visibleRect.bottom + handleSize.height() * 2
                )

                bottomDragRect.offset(0f, -offsetRect.top.toFloat())
                LogUtils.d(
                    logTag,
                    "dispatchTouchEvent() called with: offset=  topDragRect=$topDragRect bottomDragRect=$bottomDragRect" +
                            " ev.rawX=${ev.rawX} ev.rawY=${ev.rawY} x=${ev.x} y=${ev.y}"
                )
                if (topDragRect.contains(ev.rawX, ev.rawY)) {
                    // The top hit area sets dragTouchIndex to 1 and the bottom one sets it to 3.
                    // The down event is forwarded only after the index is set.
                    dragItemView.dragTouchIndex = 1
                    dragItemView.handleTouchEvent(ev)
                    handledDragItem = true
                    return true
                } else if (bottomDragRect.contains(ev.rawX, ev.rawY)) {
                    dragItemView.dragTouchIndex = 3
                    handledDragItem = true
                    dragItemView.handleTouchEvent(ev)
                    return true
                } else {
                    // A miss keeps scanning later selected rows. If no row is hit, the event goes
                    // through normal dispatch.
                    handledDragItem = false
                }
            }
        } else {
            // currentRect is refreshed on every non-down event, whether or not a drag is active.
            activeDragView?.getGlobalVisibleRect(currentRect)
            LogUtils.d(logTag, "dispatchTouchEvent() called with: rawY = ${ev.rawY} currentRect=$currentRect")
            if (handledDragItem) {
                activeDragView?.handleTouchEvent(ev)
                return true
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // dispatchTouchEvent already returns early while a drag is active. This guard also stops
        // scrolling if the public flag is set elsewhere.
        if (handledDragItem) {
            return true
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (handledDragItem) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
