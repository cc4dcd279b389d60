/*
 * Places a cut-out person from targetBitmap on a canvas area of ratio 1, 3:4 or 4:3, over a tiled
 * pattern and, once a drag has happened, a matching recommended background. canvasRectF comes from
 * the view size and the ratio. personMatrix and maskMatrix then fit the person into that area, and
 * onDraw draws the person through the first and its outline through the second. Touches go to a
 * gesture detector and to MatrixTouchHelper, which share those matrices, and commitTransform
 * writes back the copies taken while drawing. After setResultBitmap the view shows only that
 * result until it is hidden or the layout is reset.
 */
package com.caldebex.fotorsdk.editor.art.aibackground

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.art.ArtCanvasView
import com.caldebex.fotorsdk.utils.dp
import kotlin.math.min

open class AiBackgroundCanvasView(context: Context, attrs: AttributeSet?) :
    ArtCanvasView(context, attrs) {

    //是否展示结果
    private var showResult = false

    //结果图片
    private var resultBitmap: Bitmap? = null

    //人像宽度占画布比例
    private var personWidthRatio = 0F

    //人像高度占画布比例
    private var personHeightRatio = 0F

    //画布比例
    var ratio = 1F
        /**
         * Canvas width over height. Only setRatio writes it, and only with 1, 0.75 or 1.3333334,
         * which the exact float comparisons in the layout methods rely on.
         */
        private set

    /**
     * Turns true on the first move past the touch slop while touch is enabled. Nothing in this
     * class sets it back, so the recommended background keeps being drawn from then on.
     */
    private var isDragged = false

    private var backgroundBitmap: Bitmap? = null

    private var downX = 0F
    private var downY = 0F

    var callback: Callback2? = null

    //人像底部对齐
    var gravityBottom = false

    /**
     * 画布矩阵
     */
    private val canvasMatrix = Matrix()

    /**
     * 画布rectf
     */
    val canvasRectF = RectF()

    /**
     * Stretches resultBitmap to fill canvasRectF; setResultBitmap rebuilds it.
     */
    private var resultMatrix = Matrix()


    private val horizontalPadding = 0f.dp()
    private val verticalPadding = 0f.dp()

    /**
     * 人像矩阵
     */
    private val personMatrix = Matrix()
    /**
     * Copy of personMatrix taken in each onDraw; commitTransform writes it back.
     */
    private val drawMatrix = Matrix()

    /**
     * 人像rectf
     */
    private var personRectF = RectF()

    /**
     * personRectF moved to the origin as (0, 0, width, height); the outline path, the crop size
     * and the touch helper all use it.
     */
    private var personBounds = RectF()

    /**
     * On-screen rect of the person in the frame drawn last.
     */
    private val transformedPersonRectF = RectF()

    private val personPath = Path()

    private var touchEnabled = true

    /**
     * 人像遮罩矩阵
     */
    val maskMatrix = Matrix()
    /**
     * Copy of maskMatrix taken in each onDraw; commitTransform writes it back.
     */
    private val tempMaskMatrix = Matrix()
    private val maskPath = Path()

    /**
     * Tiles the pattern asset in both directions across canvasRectF as the backdrop; the asset is
     * decoded once, when the view is created.
     */
    private val shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        val assets: AssetManager? = getContext()?.assets
        val stream = assets?.open("artresouce/background_remover_origin_shape.png")
        shader =
            BitmapShader(
                stream.use { BitmapFactory.decodeStream(it) },
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )
    }

    private val strokePaint = Paint().apply {
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        style = Paint.Style.STROKE
        color = Color.parseColor("#7FC7E3")
        isAntiAlias = true
    }

    private val bitmapPaint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    //背景矩阵
    private val backgroundMatrix = Matrix()

    // squared touch slop, compared against the squared move distance
    private val slopSquare: Int by lazy {
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // A touch slop of 8 px gives 64, so a move of (6, 6) px, which is 72 when squared, counts
        // as a drag.
        touchSlop * touchSlop
    }


    /**
     * Holds the same matrix and rect objects as this view, so whatever it changes in them is what
     * the next onDraw uses.
     */
    private val maskTouchHelper =
        MatrixTouchHelper(maskMatrix, personMatrix, personBounds, canvasRectF)


    /**
     * drawMatrix and tempMaskMatrix are copies made in onDraw, so this sets both live matrices
     * back to what was last drawn, then redraws.
     */
    private fun commitTransform() {
        personMatrix.set(drawMatrix)
        maskMatrix.set(tempMaskMatrix)
        invalidate()
    }

    /**
     * Fits a centred area of the chosen ratio inside the canvas. Wider ratios keep the full width
     * and shrink the height, taller ones keep the full height and shrink the width, and ratio 1
     * takes a square of the shorter side.
     */
    private fun updateCanvasMatrix() {
        canvasMatrix.reset()
        if (ratio > 1f) {
            // Take ratio 1.3333334 with width and canvas width 1080 and canvas height 1440:
            // newHeight is 810, scale 0.5625 and transY 315, which gives canvasRectF (0, 315,
            // 1080, 1125).
            val newHeight = width * (1 / ratio)
            val scale = newHeight / getCanvasHeight()
            val transY = (getCanvasHeight() - newHeight) / 2f
            canvasMatrix.postScale(1f, scale)
            canvasMatrix.postTranslate(0f, transY)
        } else if (ratio < 1f) {
            val newWidth = height * ratio
            val scale = newWidth / getCanvasWidth()
            val transX = (getCanvasWidth() - newWidth) / 2f
            canvasMatrix.postScale(scale, 1f)
            canvasMatrix.postTranslate(transX, 0f)
        } else {
            val newWH = min(getCanvasWidth(), getCanvasHeight()).toFloat()
            val scaleX = newWH / getCanvasWidth()
            val scaleY = newWH / getCanvasHeight()
            val transX = (getCanvasWidth() - newWH) / 2f
            val transY = (getCanvasHeight() - newWH) / 2f
            canvasMatrix.postScale(scaleX, scaleY)
            canvasMatrix.postTranslate(transX, transY)
        }
        // Everything placed later reads canvasRectF, so it is rebuilt before the background here
        // and before the person in resetParams.
        canvasMatrix.mapRect(
            canvasRectF,
            RectF(0f, 0f, getCanvasWidth().toFloat(), getCanvasHeight().toFloat())
        )
        updateBackgroundMatrix()
    }

    /**
     * Exact float matches pick the drawable, and any other ratio leaves backgroundBitmap null. The
     * drawable is cast to BitmapDrawable and stretched on each axis to fill canvasRectF, so a
     * 540x405 bitmap in a 1080x810 rect scales by 2 on both axes.
     */
    private fun updateBackgroundMatrix() {
        backgroundMatrix.reset()
        backgroundBitmap = when (ratio) {
            1f -> {
                ContextCompat.getDrawable(
                    context, if (gravityBottom) R.drawable.bg_ai_backgroynd_recommend_1_1_bottom else R.drawable.bg_ai_backgroynd_recommend_1_1
                )
            }

            0.75f -> {
                ContextCompat.getDrawable(
                    context, if (gravityBottom) R.drawable.bg_ai_backgroynd_recommend_3_4_bottom else R.drawable.bg_ai_backgroynd_recommend_3_4
                )
            }
            1.3333334f -> {
                ContextCompat.getDrawable(
                    context, if (gravityBottom) R.drawable.bg_ai_backgroynd_recommend_4_3_bottom else R.drawable.bg_ai_backgroynd_recommend_4_3
                )
            }
            else -> null
        }?.let {
            val bitmap = (it as BitmapDrawable).bitmap
            val scaleX = canvasRectF.width().toFloat() / bitmap.width
            val scaleY = canvasRectF.height() / bitmap.height.toFloat()
            backgroundMatrix.postScale(scaleX, scaleY)
            backgroundMatrix.postTranslate(canvasRectF.left, canvasRectF.top)
            bitmap
        }
    }

    /**
     * Scales personRectF uniformly by the smaller of the two axis fits into a ratio-dependent
     * share of canvasRectF. The person is centred horizontally with its bottom at
     * bottomAlignPosition. personMatrix adds the extend and padding factors; maskMatrix uses
     * minScale alone.
     */
    private fun updatePersonMatrix() {
        personMatrix.reset()
        maskMatrix.reset()
        var minScaleX: Float
        var minScaleY: Float
        var minScale: Float
        var personWidth: Float
        var personHeight: Float
        var bottomAlignPosition: Float
        if (ratio == 0.75f) {
            minScaleX = 0.96F * canvasRectF.width() / personRectF.width()
            minScaleY = 0.72F * canvasRectF.height() / personRectF.height()
            minScale = minScaleX.coerceAtMost(minScaleY)
            personWidth = (personRectF.width() * minScale)
            personHeight = (personRectF.height() * minScale)
            bottomAlignPosition = canvasRectF.height() - 0.13999999F * canvasRectF.height()
        } else if (ratio == 1.3333334F) {
            minScaleX = 0.72F * canvasRectF.width() / personRectF.width()
            minScaleY = 0.96F * canvasRectF.height() / personRectF.height()
            minScale = minScaleX.coerceAtMost(minScaleY)
            personWidth = (personRectF.width() * minScale)
            personHeight = (personRectF.height() * minScale)
            bottomAlignPosition = canvasRectF.height() - 0.02000001F * canvasRectF.height()
        } else {
            // Ratio 1 with a 1000x1000 canvas and a 500x1000 person gives axis scales 1.44 and
            // 0.72, so minScale is 0.72, the person is 360x720 and its bottom sits near 860.
            minScaleX = 0.72F * canvasRectF.width() / personRectF.width()
            minScaleY = 0.72F * canvasRectF.height() / personRectF.height()
            minScale = minScaleX.coerceAtMost(minScaleY)
            personWidth = (personRectF.width() * minScale)
            personHeight = (personRectF.height() * minScale)
            bottomAlignPosition = canvasRectF.height() - 0.13999999F * canvasRectF.height()
        }
        // Overrides the ratio-specific margin and puts the person's bottom on the canvas bottom
        // edge.
        if (gravityBottom) {
            bottomAlignPosition = canvasRectF.height()
        }

        //面积*系数=新面积
        val afterZoom1 = canvasRectF.width() * personWidthRatio
        val afterZoom2 = canvasRectF.height() * personHeightRatio
        val newWidth = personRectF.width() * minScale
        val newHeight = personRectF.height() * minScale
        val extendScaleX = (newWidth - afterZoom1) / personRectF.width()
        val extendScaleY = (newHeight - afterZoom2) / personRectF.height()
        // Reduces the fitted size by the canvas share given by personWidthRatio and
        // personHeightRatio, keeping the smaller axis factor so the aspect stays uniform.
        val minExtendScale = extendScaleX.coerceAtMost(extendScaleY)
        // Fraction of the scaled width left after taking horizontalPadding off both sides; the
        // height factor below does the same with verticalPadding.
        val widthScale =
            ((personRectF.width() * minExtendScale) - horizontalPadding * 2) / (personRectF.width() * minExtendScale)
        val heightScale =
            ((personRectF.height() * minExtendScale) - verticalPadding * 2) / (personRectF.height() * minExtendScale)

        // targetBitmap!! means setPersonRectF, resetParams and setRatio all require a source
        // bitmap to be set first.
        LogUtils.e(
            "AiBackgroundCanvasView",
            "mBackgroundRectF = $canvasRectF", "mPersonRectF = ${personRectF}",
            "targetBitmap.width = ${targetBitmap!!.width}, " +
                    "targetBitmap.height = ${targetBitmap!!.height}",
            "newWidth = $newWidth, newHeight = $newHeight", "minScale = $minScale",
            "extendScaleX = $extendScaleX, extendScaleY=$extendScaleY",
            "bottomAlignPosition = $bottomAlignPosition"
        )

        personMatrix.postScale(minExtendScale, minExtendScale)

        //避免超出屏幕  需先设置这个
        personMatrix.postScale(widthScale, heightScale)

        // 设置居中和底部对齐
        personMatrix.postTranslate(
            canvasRectF.left + (canvasRectF.width() - personRectF.width() * widthScale * minExtendScale) / 2F,
            canvasRectF.top + (bottomAlignPosition - personRectF.height() * heightScale * minExtendScale) - verticalPadding
        )


        // Uses the same centring and bottom alignment as the person but minScale alone, so the
        // outline follows the plain fitted size.
        maskMatrix.postScale(minScale, minScale)
        maskMatrix.postTranslate(
            canvasRectF.left + (canvasRectF.width() - personWidth) / 2F,
            canvasRectF.top + (bottomAlignPosition - personHeight)
        )
    }

    /**
     * Returns the live rect, which onDraw overwrites each frame; it stays empty until the first
     * draw.
     */
    fun getPersonRectF(): RectF {
        return transformedPersonRectF
    }

    /**
     * r is a region of targetBitmap in its pixels and serves as the source rect when drawing and
     * cropping; the object is kept, not copied. The fit reads the current canvasRectF, and any
     * shown result is hidden.
     */
    fun setPersonRectF(r: RectF) {
        personRectF = r
        personBounds.set(0f, 0f, r.width(), r.height())
        personPath.reset()
        personPath.addRect(personBounds, Path.Direction.CW)
        updatePersonMatrix()
        showResult = false
    }

    /**
     * Copies the personRectF region of targetBitmap into a new bitmap the size of personBounds, or
     * returns null when the target is missing or recycled or the bounds are empty. For example,
     * (10.5, 20.2, 110.5, 220.2) rounds out to src (10, 20, 111, 221) and gives a 100x200 result.
     */
    fun cropResultBitmap(): Bitmap? {
        targetBitmap?.takeIf { !it.isRecycled && personBounds.width() > 0 && personBounds.height() > 0 }
            ?.let { source ->
                val newBitmap = Bitmap.createBitmap(
                    personBounds.width().toInt(),
                    personBounds.height().toInt(),
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(newBitmap)
                val src = Rect()
                personRectF.roundOut(src)
                val dst = Rect()
                personBounds.roundOut(dst)
                canvas.drawBitmap(source, src, dst, bitmapPaint)
                return newBitmap
            }
        return null
    }

    /**
     * Compares targetBitmap with a newly created bitmap of the same size and config, so the result
     * is true only when every pixel matches that new bitmap.
     */
    fun isBitmapIdentical(): Boolean {
        val bitmap = targetBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            val width = bitmap.width
            val height = bitmap.height
            val result = Bitmap.createBitmap(
                width, height, bitmap.config ?: Bitmap.Config.ARGB_8888
            ).sameAs(bitmap)
            return result
        }
        return false
    }


    /**
     * updatePerson only re-enables touch; the person layout is always recomputed. The canvas
     * matrix goes first because the person fit reads canvasRectF.
     */
    fun resetParams(updatePerson: Boolean = true) {
        if (updatePerson) {
            touchEnabled = true
        }
        showResult = false
        updateCanvasMatrix()
        updatePersonMatrix()
        postInvalidate()
    }

    /**
     * Any other ratio is ignored with no change made; by default the touch state is left as it is.
     */
    fun setRatio(ratio: Float, updatePerson: Boolean = false) {
        if (ratio == 1f || ratio == 0.75f || ratio == 1.3333334f) {
            this.ratio = ratio
            resetParams(updatePerson)
        }
    }

    fun hideResult() {
        showResult = false
        postInvalidate()
    }

    fun isShowingResult() = showResult

    /**
     * Returns the last result set, even after hideResult has stopped showing it.
     */
    override fun getResultBitmap(): Bitmap? {
        return resultBitmap
    }

    /**
     * Draws the frame into mResultCanvas, then draws viewBitmap onto the view's canvas. Nothing is
     * drawn while mResultCanvas or a usable targetBitmap is missing.
     */
    override fun onDraw(canvas: Canvas) {
        mResultCanvas?.let { canvasX ->
            targetBitmap?.takeIf {
                !it.isRecycled
            }?.let { source ->
                canvasX.save()
                // While a result is shown it replaces the whole frame, and the person, background
                // and outline are skipped.
                if (showResult) {
                    resultBitmap?.takeIf { !it.isRecycled }?.let {
                        canvasX.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        canvasX.drawBitmap(it, resultMatrix, drawPaint)
                        canvas.drawBitmap(viewBitmap, 0f, 0f, drawPaint)
                        canvasX.restore()
                    }
                    return
                }
                canvasX.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                // Layers run from back to front: pattern backdrop, recommended background, the
                // drawResultRect rect, the person, then the mask outline.
                canvasX.drawRect(canvasRectF, shaderPaint)

                if (isDragged) {
                    backgroundBitmap?.let {
                        canvasX.drawBitmap(
                            it,
                            backgroundMatrix,
                            drawPaint
                        )
                    }
                }

                drawMatrix.set(personMatrix)

                transformedPersonRectF.set(personBounds)
                drawMatrix.mapRect(transformedPersonRectF)

                drawResultRect(canvasX, transformedPersonRectF)

                targetBitmap?.let {
                    val src = Rect()
                    personRectF.roundOut(src)
                    canvasX.drawBitmap(it, src, transformedPersonRectF, drawPaint)
                }


                tempMaskMatrix.set(maskMatrix)
                personPath.transform(tempMaskMatrix, maskPath)
                if (touchEnabled) {
                    canvasX.drawPath(maskPath, strokePaint)
                }
                canvasX.restore()

                canvas.drawBitmap(viewBitmap, 0f, 0f, drawPaint)
            }
        }
    }

    /**
     * While a result is shown, every event is consumed and only release is reported. Otherwise the
     * event goes to the gesture detector and, while touch is enabled, to MatrixTouchHelper. An up
     * that the helper does not handle still commits the drawn transform.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (showResult) {
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                callback?.onResultReleased()
            }
            return true
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchEnabled) {
                    callback?.onTouchUp()
                    callback?.onTouchFinished()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = (event.x - downX).toInt()
                val offsetY = (event.y - downY).toInt()
                // Integer offsets are compared with the squared slop, and onDragStart fires on
                // every move beyond it, not only on the first.
                if (offsetX * offsetX + offsetY * offsetY > slopSquare && touchEnabled) {
                    isDragged = true
                    callback?.onDragStart()
                }
            }
        }

        var handled = gestureDetector.onTouchEvent(event)
        if (touchEnabled) {
            val helperResult =
                maskTouchHelper.onTouchEvent(event, { invalidate() },
                    { commitTransform() })
            if (!helperResult && event.action == MotionEvent.ACTION_UP) {
                commitTransform()
            }
            handled = handled || helperResult
        }
        return handled
    }

    private val gestureListener = CanvasGestureListener(this)

    private val gestureDetector = GestureDetectorCompat(context, gestureListener)


    /**
     * Null is ignored. The result is stretched to canvasRectF on each axis, so a 540x540 bitmap in
     * a 1080x810 rect scales by 2 and 1.5.
     */
    fun setResultBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            showResult = true
            resultBitmap = bitmap
            resultMatrix.reset()
            val scaleX = canvasRectF.width() / bitmap.width.toFloat()
            val scaleY = canvasRectF.height() / bitmap.height.toFloat()
            resultMatrix.postScale(scaleX, scaleY)
            resultMatrix.postTranslate(canvasRectF.left, canvasRectF.top)
            postInvalidate()
        }
    }


    /**
     * On release while touch is enabled, onTouchUp comes before onTouchFinished. onResultReleased
     * comes only while a result is shown.
     */
    interface Callback2 {

        fun onDragStart()

        fun onTouchUp()

        fun onTouchFinished()

        fun onResultReleased()

    }

    companion object {
        /** The mask outline as drawn now; CanvasGestureListener hit-tests touches against it. */
        @JvmStatic
        fun getMaskPath(view: AiBackgroundCanvasView): Path = view.maskPath

        /** Whether the current gesture moves the person (set on touch down by CanvasGestureListener). */
        @JvmStatic
        fun setTouchEnabledAccessor(view: AiBackgroundCanvasView, enabled: Boolean) {
            view.touchEnabled = enabled
        }

        /** Keeps the transform shown so far before a new gesture starts. */
        @JvmStatic
        fun commitTransformAccessor(view: AiBackgroundCanvasView) {
            view.commitTransform()
        }
    }
}
