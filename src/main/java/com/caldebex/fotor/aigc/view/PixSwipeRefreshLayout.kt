/*
 * A SwipeRefreshLayout that stops intercepting once a finger moves past the touch slop more
 * horizontally than vertically. From then until the next down, the gesture stays with the child.
 * All other cases are left to SwipeRefreshLayout's own interception.
 */
package com.caldebex.fotor.aigc.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * Pull-to-refresh that leaves a mostly horizontal drag to its children (pagers, horizontal lists).
 */
class PixSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var draggingSideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                draggingSideways = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once sideways, the rest of the gesture is never intercepted, even if it turns
                // vertical.
                if (draggingSideways) return false
                val dx = abs(ev.x - startX)
                // With a slop of 16, dx 20 and dy 5 is sideways, but dx 20 and dy 30 is not.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    draggingSideways = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingSideways = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
