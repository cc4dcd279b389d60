/*
 * Keeps touch gestures inside this RecyclerView by default and hands them back to the parent once
 * they turn mainly horizontal.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * viewpager+recyclerview横滑冲突。
 */
class RecyclerViewAtViewPager : androidx.recyclerview.widget.RecyclerView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var downX = 0f
    private var downY = 0f
    /**
     * Movement in pixels that a drag must exceed before its direction is judged; it is lazy
     * because it needs the context.
     */
    private val slopTouch by lazy { ViewConfiguration.get(context).scaledTouchSlop.toFloat() }


    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.getAction() and event.getActionMasked()) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Blocks parent interception from the start, so the parent gets the gesture
                    // only if a later move releases it.
                    parent.requestDisallowInterceptTouchEvent(true)

                }
                MotionEvent.ACTION_MOVE -> {
                    val iDx: Float = Math.abs(event.x - downX)
                    val iDy: Float = Math.abs(event.y - downY)
                    // Horizontal wins only when dx exceeds the slop and is more than twice dy.
                    // Example with slop 24: dx 40 and dy 15 let the parent intercept. dx 40 and dy
                    // 25 fail that test, and because dy exceeds the slop, the parent stays
                    // blocked.
                    if (iDx > slopTouch && iDx * 0.5f > iDy) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else if (iDy > slopTouch) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // Releasing on cancel and up lets the parent intercept the next gesture normally.
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

}
