/*
 * Seek bar that re-centers its thumb drawable within the padded height before each draw. When
 * enableSkip is turned off, a touch-down no longer drags freely: it is tested against hit zones
 * around the preset progress points, and a hit on a point other than the current one is reported
 * through onSelectPointListener instead of moving the thumb. Later events of a gesture go to the
 * parent class.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import com.blankj.utilcode.util.LogUtils
import kotlin.math.abs

open class ThumbCenterVerticalSeekBar @JvmOverloads constructor
(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle) : AdsorbSeekBar(context!!, attrs, defStyleAttr) {

    val fixedThumb: Drawable?
        get() = thumb

    // Worked example: a height of 60 with 10 padding on each side leaves 40, and a thumb of
    // intrinsic height 20 gets bounds top 10 and bottom 30; the height is read before a
    // StateListDrawable is unwrapped, but the bounds are set on its current child.
    fun centerThumbVertically() {
        var drawable = fixedThumb
        if (drawable != null) {
            val paddingTop = paddingTop
            val paddingBottom = paddingBottom
            // real height
            val height = height - paddingBottom - paddingTop
            val intrinsicHeight =
                drawable.intrinsicHeight
            if (drawable is StateListDrawable) {
                drawable = drawable.current
            }
            val bounds = drawable.bounds
            bounds.top = (height - intrinsicHeight) / 2
            bounds.bottom = (height + intrinsicHeight) / 2
            drawable.bounds = bounds
        }
    }

    @Synchronized
    override fun onDraw(c: Canvas) {
        // Re-centering before every draw keeps the thumb aligned after size or state changes.
        centerThumbVertically()
        super.onDraw(c)
    }

    var enableSkip = true
    // Index 0 is overwritten with the current progress on every touch-down, so slot 0 always means
    // "where the thumb is now"; the other entries are progress values checked in order.
    var enableProgress = intArrayOf(-1, 0, 25, 50, 75, 100)

    interface OnSelectPointListener {
        fun onSelectPoint(index: Int)
    }

    var onSelectPointListener: OnSelectPointListener? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false

        if (enableSkip) {
            return super.onTouchEvent(event)
        }

        // A hit on slot 0 consumes the touch-down; a hit on another point notifies the listener
        // and returns false, so no further events of that gesture reach this view; a miss also
        // returns false.
        if (event.action == MotionEvent.ACTION_DOWN) {
            enableProgress[0] = progress
            var enableSkipPosition = 0
            enableProgress.forEach {
                val thumbRect =
                    Rect(0, 0, thumb.intrinsicWidth, height)

                val precent = 1f * it / max

                val offsetX = width * precent
                thumbRect.offset(offsetX.toInt(), 0)
                // 扩大范围
                thumbRect.left =
                    (offsetX - thumbRect.width() / 2 - abs(precent - 0.5f) * thumbRect.width()).toInt()
                thumbRect.right =
                    (offsetX + thumbRect.width() / 2 + abs(precent - 0.5f) * thumbRect.width()).toInt()

                val insideRect = thumbRect.contains(event.x.toInt(), event.y.toInt())

                LogUtils.d("onTouchEvent() called with: thumbRect = $thumbRect event=$event offsetX=$offsetX precent=$precent enableSkipPosition=$insideRect")

                if (insideRect) {
                    if (enableSkipPosition == 0) {
                        return true
                    }

                    if (onSelectPointListener != null) {
                        onSelectPointListener?.onSelectPoint(enableProgress[enableSkipPosition])
                    }
                    return false
                }
                enableSkipPosition++
            }
        } else {
            return super.onTouchEvent(event)
        }
        return false
    }


}
