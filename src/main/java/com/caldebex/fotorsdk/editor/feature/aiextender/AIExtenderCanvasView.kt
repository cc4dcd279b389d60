package com.caldebex.fotorsdk.editor.feature.aiextender

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.caldebex.fotorsdk.utils.CommonTouchHelper
import com.caldebex.fotorsdk.widget.entity.CommonRatioInfo
import kotlin.math.max
import kotlin.math.min

/**
 * The AI extender's canvas: a frame of the chosen ratio (mExtendRect) with the picture placed in
 * it (mBitmapRect, both in view pixels). The user drags the picture inside the frame; the part of
 * the frame the picture leaves empty is what the server fills. Once a result arrives it fills the
 * frame, and while showOriginBitmap() holds, the picture is shown without it.
 */
class AIExtenderCanvasView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** The frame's ratio; a ratio of 0 or less (the custom entry) takes the whole view. */
    var mRatioInfo: CommonRatioInfo? = null
        set(value) {
            field = value
            layoutFrame()
        }

    val mBitmapRect = RectF()
    val mExtendRect = RectF()

    /** The picture placed in the frame: the source, or the last result to extend further. */
    var currentBitmap: Bitmap? = null
        private set

    /** The server's extended picture, shown over the whole frame; null until one arrives. */
    var mResultBitmap: Bitmap? = null
        private set

    /** The model version (the footer's mode) the shown result was made with. */
    var resultMode = 0
        private set

    private var supportShowOrigin = false
    private var showOrigin = false
    private var processListener: ((Boolean) -> Unit)? = null

    private val bitmapMatrix = Matrix()
    private val touchHelper = CommonTouchHelper(bitmapMatrix, false)
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    init {
        touchHelper.setTranslationDelegate(CanvasTranslationDelegate(this))
        touchHelper.setScaleSafeCallback { _, scalar, px, py -> scaleFits(scalar, px, py) }
    }

    /** Starts over with this picture: no result, the picture fitted in the present frame. */
    fun initBitmap(bitmap: Bitmap?) {
        currentBitmap = bitmap
        mResultBitmap = null
        showOrigin = false
        layoutFrame()
        notifyProcess()
    }

    /** Shows the server's result over the frame. */
    fun updateResult(bitmap: Bitmap?, mode: Int) {
        mResultBitmap = bitmap
        resultMode = mode
        showOrigin = false
        invalidate()
        notifyProcess()
    }

    fun setResultBitmap(bitmap: Bitmap?, mode: Int) = updateResult(bitmap, mode)

    fun showOriginBitmap() {
        if (supportShowOrigin && mResultBitmap != null) {
            showOrigin = true
            invalidate()
        }
    }

    fun hideOriginBitmap() {
        showOrigin = false
        invalidate()
    }

    fun setSupportShowOriginBitmap(support: Boolean) {
        supportShowOrigin = support
        notifyProcess()
    }

    /** Told whether the compare (show origin) control can be used, each time the result changes. */
    fun setProcessListener(listener: (Boolean) -> Unit) {
        processListener = listener
        notifyProcess()
    }

    /** True when the frame leaves room around the picture for the server to fill. */
    fun isExtendSizeValid(): Boolean {
        if (currentBitmap == null || mExtendRect.isEmpty) return false
        return mExtendRect.width() - mBitmapRect.width() >= 1f || mExtendRect.height() - mBitmapRect.height() >= 1f
    }

    private fun notifyProcess() {
        processListener?.invoke(supportShowOrigin && mResultBitmap != null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutFrame()
    }

    /** Fits the frame of the chosen ratio in the view, then the picture in the frame, centred. */
    private fun layoutFrame() {
        val bitmap = currentBitmap
        val viewW = (width - paddingLeft - paddingRight).toFloat()
        val viewH = (height - paddingTop - paddingBottom).toFloat()
        if (bitmap == null || viewW <= 0f || viewH <= 0f) {
            invalidate()
            return
        }
        val ratio = mRatioInfo?.ratio?.ratio ?: 0f
        val frameW: Float
        val frameH: Float
        if (ratio > 0f) {
            if (viewW / viewH > ratio) {
                frameH = viewH
                frameW = viewH * ratio
            } else {
                frameW = viewW
                frameH = viewW / ratio
            }
        } else {
            frameW = viewW
            frameH = viewH
        }
        val left = paddingLeft + (viewW - frameW) / 2f
        val top = paddingTop + (viewH - frameH) / 2f
        mExtendRect.set(left, top, left + frameW, top + frameH)
        // The picture keeps its ratio and fits inside the frame, at most at the frame's size.
        val scale = min(frameW / bitmap.width, frameH / bitmap.height)
        bitmapMatrix.reset()
        bitmapMatrix.postScale(scale, scale)
        bitmapMatrix.postTranslate(
            mExtendRect.centerX() - bitmap.width * scale / 2f,
            mExtendRect.centerY() - bitmap.height * scale / 2f
        )
        refreshRects()
        invalidate()
    }

    private fun refreshRects() {
        val bitmap = currentBitmap ?: return
        mBitmapRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        bitmapMatrix.mapRect(mBitmapRect)
    }

    /** Limits a drag so the picture stays inside the frame. */
    private fun limitTranslation(dx: Float, dy: Float): Pair<Float, Float> {
        refreshRects()
        val minX = mExtendRect.left - mBitmapRect.left
        val maxX = mExtendRect.right - mBitmapRect.right
        val minY = mExtendRect.top - mBitmapRect.top
        val maxY = mExtendRect.bottom - mBitmapRect.bottom
        val x = dx.coerceIn(min(minX, maxX), max(minX, maxX))
        val y = dy.coerceIn(min(minY, maxY), max(minY, maxY))
        return Pair(x, y)
    }

    /** A pinch is taken only while the picture stays inside the frame. */
    private fun scaleFits(scalar: Float, px: Float, py: Float): Boolean {
        refreshRects()
        val scaled = RectF(mBitmapRect)
        Matrix().apply { setScale(scalar, scalar, px, py) }.mapRect(scaled)
        return scaled.left >= mExtendRect.left - 0.5f && scaled.top >= mExtendRect.top - 0.5f &&
            scaled.right <= mExtendRect.right + 0.5f && scaled.bottom <= mExtendRect.bottom + 0.5f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A shown result is fixed: the picture moves only before the server has filled the frame.
        if (currentBitmap == null || mResultBitmap != null) return false
        val refresh = CanvasRefreshTask(this)
        return touchHelper.onTouchEvent(event, refresh, refresh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = currentBitmap ?: return
        val result = mResultBitmap
        canvas.drawRect(mExtendRect, framePaint)
        if (result != null && !result.isRecycled && !showOrigin) {
            canvas.drawBitmap(result, null, mExtendRect, bitmapPaint)
        } else if (!bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, bitmapMatrix, bitmapPaint)
        }
        canvas.drawRect(mExtendRect, borderPaint)
    }

    companion object {
        /** Updates the picture's rect after the touch helper moved it, and redraws. */
        @JvmStatic
        fun refreshCanvas(view: AIExtenderCanvasView) {
            view.refreshRects()
            view.invalidate()
        }

        @JvmStatic
        fun translate(view: AIExtenderCanvasView, dx: Float, dy: Float): Pair<Float, Float> =
            view.limitTranslation(dx, dy)
    }
}
