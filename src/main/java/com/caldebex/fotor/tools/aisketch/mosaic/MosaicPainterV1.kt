package com.caldebex.fotor.tools.aisketch.mosaic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A finger painter over a bitmap, shown fitted to the view. In draw mode a stroke paints the
 * current colour; in clean mode it paints the mask bitmap back (an eraser). Strokes can be undone
 * and redone, and [resultBitmap] is the source with every stroke drawn on it.
 */
open class MosaicPainterV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface MosaicInterFace {
        fun onTouchDown()
        fun onTouchUp()
        fun onMosaicDrawComplete(drawSteps: Int)
        fun onUndoComplete(undoStep: Int, redoStep: Int)
        fun onRedoComplete(undoStep: Int, redoStep: Int)
    }

    /** One recorded stroke, in bitmap coordinates. */
    protected class DrawPath(val path: Path, val paint: Paint)

    /** Whether a magnified view of the touch point may be shown; this painter draws none. */
    @JvmField protected var showViewCamera = true

    /** When true, a second finger drops the stroke in progress; otherwise extra fingers are ignored. */
    @JvmField protected var handleTriggerMultiTouch = true

    /** Brush radius range in bitmap pixels; progress 0..100 maps onto it. */
    @JvmField protected var mMinSizeRadius = 10
    @JvmField protected var mMaxSizeRadius = 60

    /** Strokes drawn so far, oldest first (the undo stack). */
    @JvmField protected val mCopyPathList = ArrayList<DrawPath>()
    private val redoList = ArrayList<DrawPath>()

    @JvmField protected var mSrcBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var cleanModel = false

    @JvmField protected var mPaintColor = Color.BLACK
    @JvmField protected val mPaintPath = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = mPaintColor
    }

    private var sizeProgress = 0
    private var currentPath: DrawPath? = null
    private var mosaicInterFace: MosaicInterFace? = null
    private val drawMatrix = Matrix()
    private val inverseMatrix = Matrix()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Brush diameter in bitmap pixels. */
    val paintSize: Int
        get() = 2 * (mMinSizeRadius + (mMaxSizeRadius - mMinSizeRadius) * sizeProgress / 100)

    /** The brush size as the size bar shows it, 0..100. */
    val displaySizeProgress: Int
        get() = sizeProgress

    /** The source with every stroke drawn on it, or null before a bitmap is set. */
    val resultBitmap: Bitmap?
        get() {
            val src = mSrcBitmap ?: return null
            val result = src.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(result)
            mCopyPathList.forEach { canvas.drawPath(it.path, it.paint) }
            return result
        }

    fun setMosaicInterFace(mosaicInterFace: MosaicInterFace?) {
        this.mosaicInterFace = mosaicInterFace
    }

    fun setPaintSizeByProgress(progress: Int) {
        sizeProgress = progress.coerceIn(0, 100)
        mPaintPath.strokeWidth = paintSize.toFloat()
    }

    /** Sets the source and the mask; the strokes are kept only when [keepPaths]. */
    fun setBitmaps(src: Bitmap, mask: Bitmap, keepPaths: Boolean) {
        mSrcBitmap = src
        maskBitmap = mask
        if (!keepPaths) {
            mCopyPathList.clear()
            redoList.clear()
        }
        updateMatrix()
        invalidate()
    }

    /** Sets the bitmap that clean mode paints back, and returns to draw mode. */
    fun setMskBitmap(mask: Bitmap?, keepClean: Boolean) {
        maskBitmap = mask
        cleanModel = keepClean
    }

    /** Strokes from now on erase back to the mask bitmap. */
    fun setCleanModel() {
        cleanModel = true
    }

    fun undo() {
        if (mCopyPathList.isEmpty()) return
        redoList.add(mCopyPathList.removeAt(mCopyPathList.size - 1))
        invalidate()
        mosaicInterFace?.onUndoComplete(mCopyPathList.size, redoList.size)
    }

    fun redo() {
        if (redoList.isEmpty()) return
        mCopyPathList.add(redoList.removeAt(redoList.size - 1))
        invalidate()
        mosaicInterFace?.onRedoComplete(mCopyPathList.size, redoList.size)
    }

    fun canRedo(): Boolean = redoList.isNotEmpty()

    fun clearRedo() {
        redoList.clear()
    }

    /** Drops every stroke; listeners hear of it as an undo when [notify]. */
    fun reset(notify: Boolean) {
        mCopyPathList.clear()
        redoList.clear()
        invalidate()
        if (notify) mosaicInterFace?.onUndoComplete(0, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val src = mSrcBitmap ?: return
        if (width == 0 || height == 0) return
        drawMatrix.setRectToRect(
            RectF(0f, 0f, src.width.toFloat(), src.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        drawMatrix.invert(inverseMatrix)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val src = mSrcBitmap ?: return
        canvas.save()
        canvas.concat(drawMatrix)
        canvas.drawBitmap(src, 0f, 0f, bitmapPaint)
        mCopyPathList.forEach { canvas.drawPath(it.path, it.paint) }
        currentPath?.let { canvas.drawPath(it.path, it.paint) }
        canvas.restore()
    }

    private fun newStrokePaint(): Paint = Paint(mPaintPath).apply {
        strokeWidth = paintSize.toFloat()
        val mask = maskBitmap
        if (cleanModel && mask != null) {
            shader = BitmapShader(mask, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        } else if (cleanModel) {
            color = Color.WHITE
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mSrcBitmap == null) return false
        val point = floatArrayOf(event.x, event.y)
        inverseMatrix.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                currentPath = DrawPath(Path().apply { moveTo(point[0], point[1]) }, newStrokePaint())
                mosaicInterFace?.onTouchDown()
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (handleTriggerMultiTouch) currentPath = null
            MotionEvent.ACTION_MOVE -> if (event.getPointerId(event.actionIndex) == event.getPointerId(0)) {
                currentPath?.path?.lineTo(point[0], point[1])
            }
            MotionEvent.ACTION_UP -> {
                currentPath?.let {
                    it.path.lineTo(point[0], point[1])
                    mCopyPathList.add(it)
                    mosaicInterFace?.onMosaicDrawComplete(mCopyPathList.size)
                }
                currentPath = null
                mosaicInterFace?.onTouchUp()
            }
            MotionEvent.ACTION_CANCEL -> {
                currentPath = null
                mosaicInterFace?.onTouchUp()
            }
        }
        invalidate()
        return true
    }
}
