/*
 * Draws a horizontally scrolling video timeline. An invisible Space inside the scroll child is
 * sized to the view width plus thumbnailShowSize pixels per second of video. This leaves half a
 * view width of blank space at each end, and scrollX maps linearly from 0 at the start to
 * getScrollableWidth at the end. Callers set the duration, then add thumbnails with last = true on
 * the final one; nothing is painted before that. draw overlays the thumbnails, per-second ticks
 * and an optional brush mark. onTouchEvent sends taps on the mark to the listener instead of
 * scrolling, and a 50 ms poll reports when scrolling settles.
 */
package com.caldebex.fotor.aigc.videoremove

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.Space
import androidx.core.math.MathUtils
import com.caldebex.photoeffectstudio.R
import com.tradplus.ads.DensityUtils

class VideoTimelineView : HorizontalScrollView {

    /**
     * scrollX 左边 0 滚动到尾部 space 的宽度 - 当前 view 的宽度
     * 也就是: scrollX ∈ [0, scrollChild.width - width]
     *
     * */
    interface TimelineChangedListener {
        fun onTouchDown()
        /**
         * touching is true while a finger is down and false for fling movement after release.
         */
        fun onScrolling(touching: Boolean, scrollX: Int)
        fun onScrolled(scrollX: Int)
        fun onTouchUp()
        fun onTouchMark(markTimeUs: Long)
    }

    private val scrollStopHandler by lazy { Handler(Looper.getMainLooper()) }
    private val paint = Paint()

    private var spaceView: Space? = null

    private val thumbnailShowSize = DensityUtils.dpToPx(48)

    private val thumbnails = arrayListOf<Bitmap>()

    private var markBm: Bitmap? = null

    /**
     * -1 never equals a clamped scrollX, so the first poll ever made reschedules once before
     * reporting.
     */
    private var lastScrollX = -1

    private var timeTextWidth = 0f

    //画笔之前存在的标记时间。 微秒
    private var markTimeUs: Long = -1L

    private val tempRect = Rect()
    private val tempRect2 = RectF()

    private var videoDurationUs = 0L

    private var timelineChangedListener: TimelineChangedListener? = null

    /**
     *  touch 到画笔标记
     * */
    private var touchMarkTimestamp: Long = -1L

    private var isTouching = false

    /**
     * Set by the last addThumbnail. While it is false, draw and mark hit-testing do nothing. Once
     * it is true, further adds are ignored until clearThumbnails.
     */
    private var thumbnailAddFinished = false

    private val scrollChangedListener = OnScrollChangeListener { _, x, _, _, _ ->
        timelineChangedListener?.onScrolling(isTouching, x)
    }

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {

    }

    /**
     * Recycled bitmaps, and any bitmap added after the final one, are not stored. Stored bitmaps
     * are later recycled by clearThumbnails.
     */
    fun addThumbnail(thumbnail: Bitmap, last: Boolean = false) {
        if (thumbnail.isRecycled || thumbnailAddFinished) return
        thumbnails.add(thumbnail)
        if (last) {
            thumbnailAddFinished = true
            invalidate()
        }
    }

    /**
     * Each tick compares scrollX with the value from the previous tick. onScrolled is reported
     * only when two ticks match, so a fling is reported after it stops. Clearing pending callbacks
     * first keeps a single poll chain running.
     */
    private fun checkScrollingFinish() {
        scrollStopHandler.removeCallbacksAndMessages(null)
        scrollStopHandler.postDelayed({
            if (lastScrollX == scrollX) {
                timelineChangedListener?.onScrolled(scrollX)
            } else {
                lastScrollX = scrollX
                checkScrollingFinish()
            }

        }, 50)
    }

    //获取刷子图标中心点位置
    private fun getMarkCenter(): FloatArray {
        // With width 400, a 10 s video and a thumbnail size of 144, spaceView is 1840 wide and
        // scrollContentWidth is 1440. A mark at 2_500_000 then gives x = 200 + 0.25 × 1440 = 560
        // in content coordinates. y is the middle of the thumbnail strip.
        val scrollContentWidth = spaceView!!.width - width
        val h = height - thumbnailShowSize / 2f
        val x = width / 2f + markTimeUs.toFloat() / videoDurationUs * scrollContentWidth
        return floatArrayOf(x, h)
    }

    private fun isTouchMark(event: MotionEvent): Boolean {
        if (spaceView!!.width == 0 || !thumbnailAddFinished || markTimeUs !in 0..videoDurationUs) return false
        val markCenter = getMarkCenter()
        //扩大点击区域
        val clickArea = DensityUtils.dpToPx(20)
        val lx = markCenter[0] - clickArea
        val rx = markCenter[0] + clickArea
        val ty = markCenter[1] - clickArea
        val by = markCenter[1] + clickArea
        // The mark centre is in content coordinates, so scrollX is added to the touch x. The hit
        // box is 40dp square around the centre.
        val x = event.x + scrollX
        return x in lx..rx && event.y in ty..by
    }

    /**
     * With a scrollable width of 1440, 0.5 gives 720, 1.3 is clamped to 1440 and a negative value
     * to 0. Returns 0 before onFinishInflate.
     */
    fun calculateScrollOffset(percent: Float): Int {
        return spaceView?.run {
            MathUtils.clamp((getScrollableWidth() * percent).toInt(), 0, getScrollableWidth())
        } ?: 0
    }

    /**
     * 清空之前设置的mark时间
     * */
    fun clearMarkTime() {
        markTimeUs = -1L
        invalidate()
    }

    fun clearThumbnails() {
        thumbnailAddFinished = false
        // The list is emptied from a copy before the bitmaps are recycled, and the finished flag
        // is reset so a new batch can be added.
        val cache = ArrayList(thumbnails)
        thumbnails.clear()
        cache.forEach {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (spaceView == null || spaceView!!.width == 0 || thumbnails.isEmpty() || !thumbnailAddFinished) {
            return
        }

        // Thumbnails start at the half-width offset, one per second of video, each
        // thumbnailShowSize wide.
        var left = width / 2f
        val top = (height - thumbnailShowSize).toFloat()
        val bottom = height.toFloat()

        // lp is the fractional second of the duration. For 10.4 s it is 0.4, so the last thumbnail
        // is drawn at 0.4 × thumbnailShowSize and the strip ends exactly at the content end.
        val lp = (videoDurationUs % 1000000L) / 1000000f
        thumbnails.forEach { thumbnail ->
            if (thumbnail.isRecycled) {
                Log.e(VideoTimelineView::class.java.simpleName, "draw: bitmap invalid")
            } else {
                val width = if (thumbnails.last() == thumbnail && lp > 0.0000001f) {
                    thumbnailShowSize * lp
                } else thumbnailShowSize.toFloat()

                tempRect2.set(left, top, left + width, bottom)
                val rectRatio = tempRect2.width() / tempRect2.height()
                val bmRatio = thumbnail.width.toFloat() / thumbnail.height
                // Centre crop. For a 144x144 slot (ratio 1) and a 160x90 bitmap (ratio 1.78), the
                // else branch gives d = 35, so the source is x 35..125, a 90x90 square.
                if (bmRatio < rectRatio) {
                    //bm height更大的时候，需要对图像的高进行上下裁剪。
                    val d = ((1f - (bmRatio / rectRatio)) / 2 * thumbnail.height).toInt()
                    tempRect.set(0, d, thumbnail.width, thumbnail.height - d)
                } else {
                    //bm width更大的时候，需要对图像的宽度进行左右裁剪
                    val d = ((1f - (rectRatio / bmRatio)) / 2 * thumbnail.width).toInt()
                    tempRect.set(d, 0, thumbnail.width - d, thumbnail.height)
                }

                canvas.drawBitmap(thumbnail, tempRect, tempRect2, null)
                left += thumbnailShowSize
            }
        }

        // A tick is drawn at every whole second below the duration. Even seconds get an "mm:ss"
        // label centred with timeTextWidth, and odd seconds get a 1dp dot. playerWidthPerTime is
        // pixels per second, which equals thumbnailShowSize.
        val x0 = width / 2f
        val perTimeUs = videoDurationUs / 1000000f
        val scrollContentWidth = spaceView!!.width - width

        val playerWidthPerTime = scrollContentWidth / perTimeUs
        var markTime = 0L
        while (markTime < videoDurationUs) {
            if ((markTime / 1000000).toInt() % 2 == 0) {
                val x =
                    (markTime / 1000000) * playerWidthPerTime - timeTextWidth / 2f + x0
                canvas.drawText(millisecond2MS(markTime), x, DensityUtils.dpToPxF(12f), paint)
            } else {
                val x = (markTime / 1000000) * playerWidthPerTime + x0
                canvas.drawCircle(x, DensityUtils.dpToPxF(8f), DensityUtils.dpToPxF(1f), paint)
            }
            markTime += 1000000L
        }

        // The mark is drawn, centred on getMarkCenter, only when it lies within the duration.
        if (markTimeUs in 0..videoDurationUs && markBm != null && !markBm!!.isRecycled) {
            val markCenter = getMarkCenter()
            val x = markCenter[0] - markBm!!.width / 2f
            val y = markCenter[1] - markBm!!.height / 2f
            canvas.drawBitmap(markBm!!, x, y, null)
        }
    }

    fun getScrollableWidth(): Int {
        // Returns 0 before onFinishInflate has created spaceView.
        return spaceView?.run { width - this@VideoTimelineView.width } ?: 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the scroll-end poll so it cannot fire after detach.
        scrollStopHandler.removeCallbacksAndMessages(null)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // ViewGroups skip their own draw pass by default, and clearing this flag lets the
        // overridden draw run.
        setWillNotDraw(false)

        spaceView = Space(context)
        // HorizontalScrollView takes only one child, so the Space is wrapped in a FrameLayout.
        val scrollChild = FrameLayout(context)
        scrollChild.addView(spaceView)
        addView(scrollChild)

        paint.color = Color.parseColor("#A4A5A5")
        paint.textSize = DensityUtils.dpToPxF(12f)
        paint.isAntiAlias = true
        timeTextWidth = paint.measureText("00:00")
        markBm = BitmapFactory.decodeResource(resources, R.drawable.ic_video_remove_brush_mark)

        setOnScrollChangeListener(scrollChangedListener)
    }

    /**
     * A down on the mark claims the whole gesture, and its moves are consumed without scrolling.
     * An up over the mark fires onTouchMark, while an up elsewhere or a cancel just ends the
     * gesture. Other gestures update isTouching, notify the listener and start the scroll-end
     * poll.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            if (isTouchMark(ev)) {
                touchMarkTimestamp = System.currentTimeMillis()
                return true
            }
            isTouching = true
            timelineChangedListener?.onTouchDown()
        } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            if (touchMarkTimestamp > 0) {
                touchMarkTimestamp = -1
                if (ev.actionMasked == MotionEvent.ACTION_UP && isTouchMark(ev)) {
                    timelineChangedListener?.onTouchMark(markTimeUs)
                }
                return true
            }
            isTouching = false
            timelineChangedListener?.onTouchUp()
            checkScrollingFinish()
        } else if (touchMarkTimestamp > 0) {
            return true
        }
        return super.onTouchEvent(ev)
    }

    /**
     * The argument is in microseconds: 75_000_000 gives 75 s, which is "01:15".
     */
    private fun millisecond2MS(ml: Long): String {
        var s = (ml / 1000000).toInt()
        val m = s / 60
        s %= 60
        return "${if (m < 10) "0${m}" else m}:${if (s < 10) "0${s}" else s}"
    }

    /**
     *  滚动到最左侧
     * */
    fun resetScroll() {
        scrollTo(0, 0)
    }

    /**
     * 设置画笔mark时间
     * */
    fun setMarkTime(markTime: Long) {
        this.markTimeUs = markTime
        invalidate()
    }

    fun setTimelineChangedListener(listener: TimelineChangedListener) {
        this.timelineChangedListener = listener
    }

    /**
     * The view's width at call time is used. For width 400 and 10.4 s at 144 px per second, the
     * result is 1897.6, truncated to 1897. The cast relies on FrameLayout giving the Space
     * margin-capable layout params.
     */
    private fun updateTimelineSpace() {
        val width = width + videoDurationUs.toFloat() / 1000000L * thumbnailShowSize
        spaceView?.run {
            layoutParams = (layoutParams as MarginLayoutParams).also {
                it.width = width.toInt()
            }
        }
    }

    /**
     * Takes the duration in microseconds, which is also used by draw and for the mark position.
     */
    fun setVideoDuration(videoDurationUs: Long) {
        this.videoDurationUs = videoDurationUs
        updateTimelineSpace()
    }
}
