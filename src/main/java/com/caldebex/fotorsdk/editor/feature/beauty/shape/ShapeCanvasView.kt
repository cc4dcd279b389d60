/*
 * Shows a mask bitmap, or the source bitmap in preview mode, under a pan-and-zoom camera, and
 * turns drags the camera does not consume into normalized points for a listener. setBitmaps needs
 * a laid-out view, because it derives the fit scale from width and height and then sets up both
 * the camera and the brush cursor. Each touch goes to the camera first; a touch the camera leaves
 * goes to the cursor and is then mapped into 0..1 bitmap coordinates. Points are gathered three at
 * a time and sent as one string, framed by onShapeReset on down and onShapeCommitted on up.
 * Preview mode ignores touches and hides the cursor.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.shape

import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.feature.beauty.BrushCursor
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider
import kotlin.math.min

class ShapeCanvasView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr), PaintSizeProvider {

    companion object {
        /**
         * Divides by the fit scale, so the zoom is relative to fit-to-view; for example 1.5 over a
         * fit of 0.5 gives 3.
         */
        fun ShapeCanvasView.updateBrushScale(value: Float) {
            val safeScale = value / baseScale
            shapeRenderer.setZoom(safeScale)
        }
    }

    private var callback: ShapeListener? = null
    private var sourceBitmap: android.graphics.Bitmap? = null
    private var maskBitmap: android.graphics.Bitmap? = null
    private val matrixHelper = ViewCamera(this)
    private val shapeRenderer = BrushCursor()
    /**
     * Buffer for the current group; it is emptied whenever it reaches requiredPointCount and on
     * ACTION_UP.
     */
    private val points = mutableListOf<ShapePoint>()
    private val requiredPointCount = 3

    private var paintSize: Float = 0f
    /**
     * Stays 1 until setBitmaps computes the fit scale.
     */
    private var baseScale: Float = 1f
    private var previewMode: Boolean = false

    init {
        matrixHelper.setViewportListener(ShapeCanvasScaleListener(this))
    }

    override fun getPaintSize(): Float = paintSize

    fun getCallback(): ShapeListener? = callback

    fun setCallback(listener: ShapeListener?) {
        callback = listener
    }

    fun setPreviewMode(preview: Boolean) {
        previewMode = preview
        invalidate()
    }

    fun setBitmaps(source: android.graphics.Bitmap, mask: android.graphics.Bitmap) {
        sourceBitmap = source
        maskBitmap = mask
        // For a 1080x1920 view and a 2000x1000 source, min(0.54, 1.92) gives 0.54, so zoom runs
        // from 0.54 to 3.24.
        val fitScale = min(
            width.toFloat() / source.width.toFloat(),
            height.toFloat() / source.height.toFloat()
        )
        baseScale = fitScale
        matrixHelper.setGestureEnabled(true)
        matrixHelper.setContentSize(source.width, source.height)
        matrixHelper.setScaleRange(fitScale, fitScale, fitScale * 6f)
        val shadowSize = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP,
            128f,
            resources.displayMetrics
        ).toInt()
        val threshold = android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP,
            5f,
            resources.displayMetrics
        )
        // Uses the current paintSize, which is 0 unless setPaintSizeByProgress ran first.
        shapeRenderer.setup(paintSize / 2f, shadowSize, threshold, width, mask.width, mask.height)
        invalidate()
    }

    // Maps the touch into bitmap space and normalizes it to 0..1; null when it falls outside the bitmap.
    private fun toNormalizedPoint(event: android.view.MotionEvent): ShapePoint? {
        val mask = maskBitmap ?: return null
        val mapped = matrixHelper.mapPoint(event.x, event.y)
        // Rejects positive or negative infinity, since the BigDecimal string constructor below
        // cannot parse it.
        if (mapped[0].toString().contains("Infinity", true)
            || mapped[1].toString().contains("Infinity", true)
        ) {
            return null
        }
        // Six decimals with half-up rounding; 500 over a width of 1000 gives "0.500000", kept as
        // text for ShapePoint.
        val xText = java.math.BigDecimal(mapped[0].toString())
            .divide(
                java.math.BigDecimal.valueOf(mask.width.toLong()),
                6,
                java.math.BigDecimal.ROUND_HALF_UP
            )
            .toPlainString()
        val yText = java.math.BigDecimal(mapped[1].toString())
            .divide(
                java.math.BigDecimal.valueOf(mask.height.toLong()),
                6,
                java.math.BigDecimal.ROUND_HALF_UP
            )
            .toPlainString()
        val x = xText.toFloat()
        val y = yText.toFloat()
        // Both edges count as inside, so 0 and 1 are accepted.
        return if (x in 0f..1f && y in 0f..1f) {
            ShapePoint(xText, yText)
        } else {
            null
        }
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        val mask = maskBitmap ?: return
        val source = sourceBitmap ?: return
        matrixHelper.applyTransform(canvas, 0f)
        // Draws the bitmap centred on the transformed origin.
        val left = -mask.width / 2f
        val top = -mask.height / 2f
        val displayBitmap = if (previewMode) source else mask
        canvas.drawBitmap(displayBitmap, left, top, null)
        matrixHelper.restoreTransform(canvas)
        if (!previewMode) {
            // The cursor's touch position goes through the same mapping as the touches, so the
            // cursor is drawn in the same space.
            val mapped = matrixHelper.mapPoint(
                shapeRenderer.touchX,
                shapeRenderer.touchY
            )
            shapeRenderer.draw(canvas, mask, mapped[0], mapped[1])
        }
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        if (previewMode) {
            return false
        }
        // A touch the camera consumes never reaches the cursor and adds no point.
        if (matrixHelper.onTouchEvent(event)) {
            return true
        }
        shapeRenderer.handleTouch(event)
        when (event.action) {
            android.view.MotionEvent.ACTION_DOWN -> {
                val point = toNormalizedPoint(event)
                if (point != null) {
                    points.add(point)
                }
                // Fires on every down, even when the touch falls outside the bitmap and no point
                // was added.
                callback?.onShapeReset()
                invalidate()
            }

            android.view.MotionEvent.ACTION_MOVE -> {
                val point = toNormalizedPoint(event)
                if (point != null) {
                    points.add(point)
                    // Every group of collected points is sent as one space-separated script.
                    if (points.size == requiredPointCount) {
                        val scriptValue = points.joinToString(" ") { it.toScriptString() }
                        callback?.onPointsUpdated(scriptValue)
                        // The down point counts toward the first group, which two valid moves
                        // complete; each group after that needs three new points.
                        points.clear()
                    }
                }
                invalidate()
            }

            android.view.MotionEvent.ACTION_UP -> {
                // Any partial group of fewer than three points is dropped without being sent.
                points.clear()
                invalidate()
                callback?.onShapeCommitted()
            }
        }
        return true
    }

    fun setPaintSizeByProgress(progress: Float) {
        paintSize = com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils.linearInterpolate(
            0f,
            30f,
            100f,
            120f,
            progress
        )
        // Halved to match the radius that setBitmaps passes to the cursor.
        shapeRenderer.setPaintSize(paintSize / 2f)
    }
}
