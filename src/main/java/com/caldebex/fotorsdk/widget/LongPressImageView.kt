/*
 * Provides an image view that reports long-press start and release, single taps and double taps to
 * a LongPressCallback. Touches go through LongPressUpGestureDetector, which wraps a
 * SimpleOnGestureListener and also catches the release of a long press. The longPressing flag is
 * shared between the view and the detector: the listener sets it, and the detector clears it on up
 * or cancel. While it is set, the parent is told not to intercept touches.
 */
package com.caldebex.fotorsdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

class LongPressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageViewWithChessBord(context, attrs, defStyle) {

    /**
     * With no callback set, touch events are not passed to the detector at all.
     */
    var longPressCallback: LongPressCallback? = null

    private var longPressing = false

    interface LongPressCallback {
        fun longPressDown()
        fun longPressUp()
        fun onSingleTapConfirmed()
        /**
         * This has a default empty body, so implementers may leave double taps unhandled.
         */
        fun doubleTap() {}
    }

    private val gestureListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {

            override fun onLongPress(e: MotionEvent) {
                // Keeps a scrolling parent from taking the gesture, so that the later up event
                // reaches this view and longPressUp fires; the detector undoes this on release.
                parent.requestDisallowInterceptTouchEvent(true)
                longPressing = true
                longPressCallback?.longPressDown()
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                longPressCallback?.onSingleTapConfirmed()
                return true
            }

            // Returning true marks ACTION_DOWN as consumed, so the view keeps receiving the rest
            // of the gesture.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onDoubleTap(e: MotionEvent): Boolean {
                longPressCallback?.doubleTap()
                return true
            }
        }

    lateinit var gestureDetector: GestureDetector

    init {
        gestureDetector = LongPressUpGestureDetector(context, this, gestureListener)
    }

    /**
     * When no callback is set, or the detector does not consume the event, the result falls back
     * to longPressing.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (longPressCallback != null && gestureDetector.onTouchEvent(event)) {
            //需要保证按下等事件，才可以检测到长按和松开
            true
        } else longPressing
    }

    class LongPressUpGestureDetector(
        context: Context, private val view: LongPressImageView,
        listener: GestureDetector.SimpleOnGestureListener
    ) : GestureDetector(context, listener) {

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // GestureDetector has no callback for releasing a long press, so the up or cancel
            // event is caught here before the detector sees it.
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) &&
                view.longPressing
            ) {
                val longPressCallback = view.longPressCallback
                longPressCallback?.longPressUp()
                view.longPressing = false
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // The detector still sees the up or cancel event, so its own gesture tracking ends
            // normally.
            return super.onTouchEvent(event)
        }
    }
}
