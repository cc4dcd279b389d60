/*
 * Draws an outline around the non-transparent shape of a bitmap, with the outline's width, color
 * and dash style taken from the bound ContourParams and its ContourItem. drawContour pads the
 * source by 1 px and traces its alpha edges with OpenCV into mContourPath. It strokes that path
 * with the wide mSpacePaint under the source to build tempBitmap, then traces tempBitmap again and
 * strokes the result, or a saved path rescaled to the current size, with mContourPaint.
 * bindParams, setContourItem and updateBodySpace set the paint widths and set needDrawAll so the
 * next draw rebuilds tempBitmap. A separate 600 ms fade draws a transition bitmap with falling
 * alpha, then drops it.
 */
package com.caldebex.fotorsdk.editor.feature.weight.contour

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorsdk.api.pojo.ContourItem
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc
import kotlin.math.sqrt

open class ContourCanvas @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Loads the OpenCV native library when each instance is created, before any Mat call in
     * buildContourBitmap runs.
     */
    init {
        try {
            System.loadLibrary("opencv_java4")
        } catch (e: Error) {
            System.loadLibrary("opencv_java4")
        }
    }

    var isOverlay = false
    var usePathScale = false
    var needRecordScale = false
    var needRecordPath = false// 是否需要记录路径
    var needDrawAll = true// 是否需要重新渲染全部及参数
    var defaultScale = 1.0f
    var bitmapScale = 1.0f
    var mParams: ContourParams? = null
    var savePath: Path? = null
    var tempBitmap: Bitmap? = null//经过计算的路印
    var lastBordBitmap: Bitmap? = null//生成计算的范围的遮罩

    /**
     * Source bitmap width at the time savePath was recorded; when it is positive, drawContour
     * scales savePath by the current width divided by this.
     */
    var prevBitmapWidth = 0
    private var transitionBitmap: Bitmap? = null
    private var transitionPaint: Paint? = null
    private var animator: ValueAnimator? = null
    private val TAG = "ContourCanvas"
    /**
     * Screen diagonal in pixels divided by 1500; for example, 1080x2400 gives sqrt(6926400) ≈
     * 2631.8, so about 1.75 px per size step.
     */
    private val baseUnit = sqrt(
        (ScreenUtils.getAppScreenHeight() * ScreenUtils.getAppScreenHeight() + ScreenUtils.getAppScreenWidth() * ScreenUtils.getAppScreenWidth() * 1.0f).toDouble()
    ).toFloat() / 100 / 10 / 1.5f
    val unit: Float
        get() {
            return if (isOverlay) {
                baseUnit * 2
            } else {
                baseUnit
            }
        }
    private var bodySize = 1.0f

    /**
     * Shared by every buildContourBitmap call, which resets and refills it, so after drawContour
     * it holds the outline of tempBitmap, not of the source.
     */
    val mContourPath = Path()
    /**
     * Its stroke width is both the band drawn around the shape and the margin added on each side
     * of tempBitmap; updateBodySpace replaces the initial 60.
     */
    val mSpacePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 60.0f
        style = Paint.Style.STROKE
        color = Color.RED
    }

    val mContourPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 10.0f
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.RED
    }

    /**
     * When the fade ends, optionally recycles the transition bitmap, clears it so transitionDraw
     * stops drawing, and redraws.
     */
    class RecycleListener(private val recycle: Boolean, private val canvas: ContourCanvas) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            if (recycle) {
                canvas.transitionBitmap?.recycle()
            }
            canvas.transitionBitmap = null
            canvas.invalidate()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    private fun cancelTransition() {
        // cancel() runs while the listeners are still attached, so a running fade still reaches
        // onAnimationEnd and releases its bitmap before the listeners are removed.
        animator?.cancel()
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator = null
    }

    /**
     * Thresholds the alpha channel and adds each traced contour to mContourPath as a closed
     * subpath. With createNew it returns a bitmap enlarged by the space stroke width on every
     * side, e.g. 200x100 with width 30 becomes 260x160, otherwise only the path is updated and
     * null is returned.
     */
    private fun buildContourBitmap(bitmap: Bitmap?, createNew: Boolean): Bitmap? {
        if (bitmap == null) {
            return null
        }
        mContourPath.reset()
        val mat = Mat(bitmap.width, bitmap.height, CvType.CV_8UC4)
        Utils.bitmapToMat(bitmap, mat)
        val mat1 = Mat()
        val mat2 = Mat()
        // Channel 3 of the RGBA Mat filled by bitmapToMat is alpha.
        Core.extractChannel(mat, mat1, 3)
        // A binary threshold at 0 turns every pixel with any alpha into 255 and leaves fully
        // transparent pixels at 0, so soft edges count as part of the shape.
        Imgproc.threshold(mat1, mat2, 0.0, 255.0, 0)
        val contours = mutableListOf<MatOfPoint>()
        Imgproc.findContours(mat2, contours, Mat(), 1, 2)
        contours.forEach {
            val points = it.toArray()
            LogUtils.d(TAG, "getBord() called with: contours = " + contours.size + ", points = " + points.size)
            for (i in points.indices) {
                val p = points[i]
                if (i == 0) {
                    mContourPath.moveTo(p.x.toFloat(), p.y.toFloat())
                } else {
                    mContourPath.lineTo(p.x.toFloat(), p.y.toFloat())
                }
            }
            mContourPath.close()
        }
        if (createNew) {
            val rect = RectF()
            mContourPath.computeBounds(rect, true)
            val strokeWidth = mSpacePaint.strokeWidth
            val newBitmap = Bitmap.createBitmap(
                (bitmap.width * 1.0f + strokeWidth * 2).toInt(),
                (bitmap.height * 1.0f + strokeWidth * 2).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(newBitmap)
            // The contour stroke reaches half its width outside the shape, so shifting by the full
            // width keeps it inside the enlarged bitmap.
            c.translate(strokeWidth, strokeWidth)
            mSpacePaint.color = Color.RED
            c.drawPath(mContourPath, mSpacePaint)
            // Drawing the source over the stroke hides the half that falls inside an opaque shape,
            // leaving the shape plus an outer band.
            c.drawBitmap(bitmap, 0.0f, 0.0f, null)
            return newBitmap
        } else {
            Log.d(TAG, "drawContour() called with: contours size=" + contours.size)
        }
        return null
    }

    /**
     * Line styles 1 to 3 are dashed; any other style, or no item, is solid.
     */
    private fun isDashedLine(): Boolean {
        return mParams?.contourItem?.let {
            it.lineStyle in 1..3
        } ?: false
    }

    private fun updateAlpha(animator: ValueAnimator) {
        transitionPaint?.alpha = animator.animatedValue as Int
        invalidate()
    }

    /**
     * Dash lengths scale with the stroke size. Round caps add one stroke width to each dash, so
     * that width is taken from the on length and added to the gap. For example, dashLine 4,
     * dashSpace 2, scale 5 and width 10 give intervals 10 and 20, which look like 20 on and 10
     * off.
     */
    private fun updatePathEffect() {
        mParams?.contourItem?.let {
            val spaceWidth = mContourPaint.strokeWidth
            val size = it.size
            val scale = bitmapScale * unit * bodySize / defaultScale
            val radiusScale = it.radius * unit

            val cornerPathEffect =
                CornerPathEffect(spaceWidth / 2)
            if (isDashedLine()) {
                val dashLine = it.dashLine * scale
                val dashSpace = it.dashSpace * scale
                val edgeWidth = spaceWidth
                val dashPathEffect = DashPathEffect(
                    floatArrayOf(dashLine - edgeWidth, dashSpace + edgeWidth), 0f
                )
                mContourPaint.pathEffect = if (it.radius > 0) {
                    ComposePathEffect(
                        cornerPathEffect, dashPathEffect
                    )
                } else {
                    dashPathEffect
                }
                mContourPaint.strokeJoin = Paint.Join.ROUND
            } else {
                mContourPaint.strokeJoin = Paint.Join.MITER
                mContourPaint.pathEffect = if (it.radius > 0) cornerPathEffect else null
            }
        }
    }

    /**
     * Every read and write of layer params goes through this, so subclasses can redirect them;
     * here releaseRef is ignored.
     */
    open fun getCurrentLayerParams(releaseRef: Boolean = true): ContourParams? {
        return mParams
    }

    private var paddedBitmap: Bitmap? = null

    /**
     * A transparent border lets shapes touching the image edge still trace as closed contours; for
     * example, 100x50 with padding 1 becomes 102x52.
     */
    fun addPadding(bitmap: Bitmap, padding: Int): Bitmap {
        val newWidth = bitmap.width + 2 * padding
        val newHeight = bitmap.height + 2 * padding

        val paddedBitmap = Bitmap.createBitmap(
            newWidth,
            newHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(paddedBitmap)
        canvas.drawBitmap(bitmap, padding.toFloat(), padding.toFloat(), null)

        return paddedBitmap
    }

    /**
     * Does nothing when no item is bound or the item is the original style. The costly rebuild of
     * tempBitmap runs only after a size change or when a different bitmap instance is passed.
     * Every draw traces tempBitmap again to get the outer edge of the band.
     */
    fun drawContour(
        contourBmp: Bitmap,
        canvas: Canvas,
        matrix: Matrix? = null,
        alpha: Int = 255
    ) {
        if (mParams?.contourItem == null || mParams?.contourItem?.isOrigin() == true) {
            return
        }
        try {
            canvas.save()
            matrix?.let {
                canvas.concat(it)
            }
            // Bitmap does not override equals, so this compares instances, not pixels.
            if (needDrawAll || lastBordBitmap != contourBmp) {
                lastBordBitmap = contourBmp
                paddedBitmap = addPadding(contourBmp, 1)
                mContourPath.reset()
                val bitmap: Bitmap? = buildContourBitmap(paddedBitmap!!, true)
                if (bitmap == null) {
                    return
                }
                tempBitmap = bitmap
                needDrawAll = false
            }
            buildContourBitmap(tempBitmap, false)
            mContourPaint.alpha = alpha
            // Undoes the margin that buildContourBitmap added, so the outline lines up with the
            // source drawn at the origin.
            val offsetSpace = mSpacePaint.strokeWidth
            if (savePath != null) {
                canvas.translate(-offsetSpace, -offsetSpace)
                // 利用Matrix操作路径
                val pathMatrix = Matrix()
                // In overlay or path-scale mode the saved path follows size changes of the source;
                // for example, prevBitmapWidth 500 and a 750-wide source give 1.5. With no
                // recorded width, the ratio of the current and saved path bounds widths is used.
                val scale = if (isOverlay || usePathScale) {
                    // 按位图宽度或两条路径的宽度比例缩放
                    val rect1 = RectF()
                    val rect2 = RectF()
                    mContourPath.computeBounds(rect1, true)
                    savePath!!.computeBounds(rect2, true)
                    val scale = if (prevBitmapWidth > 0) {
                        contourBmp.width * 1.0f / prevBitmapWidth
                    } else {
                        rect1.width() * 1.0f / rect2.width()
                    }
                    pathMatrix.postScale(scale, scale)
                    LogUtils.d(TAG, "drawContour() called rect1=$rect1 rect2=$rect2 scale=$scale")
                    scale
                } else {
                    val scale = bitmapScale
                    pathMatrix.postScale(scale, scale)
                    scale
                }
                LogUtils.d(TAG, "drawContour() called with: isOverlay=$isOverlay usePathScale=$usePathScale" +" bitmapScale=$bitmapScale")
                val newPath = Path()
                savePath!!.transform(pathMatrix, newPath)
                canvas.drawPath(newPath, mContourPaint)
            } else {
                canvas.translate(-offsetSpace, -offsetSpace)
                canvas.drawPath(mContourPath, mContourPaint)
            }
            if (needRecordPath) {// 记录当前路径及位图宽度
                // Stores a copy, since the next buildContourBitmap call resets and refills
                // mContourPath.
                getCurrentLayerParams(true)?.mPath = Path(mContourPath)
                // Records the source width, not tempBitmap's, which is the width that the
                // prevBitmapWidth scaling compares against.
                getCurrentLayerParams(true)?.bitmapWidth = contourBmp.width
            }
            canvas.restore()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns element 0 of the matrix values, its x scale for an unrotated matrix. A null matrix
     * or a zero entry gives 1.
     */
    fun getMatrixScale(matrix: Matrix?): Float {
        val matrixArr = FloatArray(9)
        matrix?.getValues(matrixArr)
        return matrixArr[0].takeIf { it != 0.0f } ?: 1F
    }

    /**
     * A null argument leaves the current params in place. Size and color are applied with
     * invalidate false, so the params are not written back and no redraw is posted.
     */
    fun bindParams(params: ContourParams?) {
        params ?: return
        mParams = params
        updatePathEffect()
        updateBodySpace(params.size, false)
        updateBodyColor(params.selectedColor, false)
    }

    /**
     * Any earlier fade is cancelled first, which releases its bitmap through its end listener. A
     * null or recycled bitmap then leaves no fade running. Alpha falls from 255 to 0 over 600 ms,
     * and the bitmap shows only where a subclass calls transitionDraw.
     */
    fun startTransitionBitmap(bitmap: Bitmap?, needRecycle: Boolean = false) {
        cancelTransition()
        bitmap ?: return
        if (bitmap.isRecycled) {
            return
        }
        transitionPaint = Paint()
        transitionPaint?.run {
            isAntiAlias = true
        }
        transitionBitmap = bitmap
        animator = ValueAnimator.ofInt(255, 0).apply {
            duration = 600
            addUpdateListener { updateAlpha(it) }
            addListener(RecycleListener(needRecycle, this@ContourCanvas))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        cancelTransition()
        super.onDetachedFromWindow()
    }

    /**
     * Draws at the origin at its own size, or stretched into destRect, with the paint whose alpha
     * the fade lowers.
     */
    protected fun transitionDraw(canvas: Canvas, destRect: RectF? = null) {
        if (transitionBitmap == null || transitionBitmap!!.isRecycled) {
            return
        }
        canvas.save()
        if (destRect == null) {
            canvas.drawBitmap(
                transitionBitmap!!,
                0.0f,
                0.0f,
                transitionPaint
            )
        } else {
            canvas.drawBitmap(transitionBitmap!!, null, destRect, transitionPaint)
        }
        canvas.restore()
    }

    /**
     * Int.MIN_VALUE means use the item's color string, and a string that fails to parse leaves the
     * color unchanged. needDrawAll is not set because color affects only mContourPaint, not
     * tempBitmap.
     */
    fun updateBodyColor(color: Int, invalidate: Boolean = true) {
        LogUtils.d(
            TAG,
            "updateBodyColor() called with: color = $color${Log.getStackTraceString(Throwable())}"
        )
        if (color == Int.MIN_VALUE) {// 默认颜色
            try {
                mContourPaint.color = Color.parseColor(mParams?.contourItem?.color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            mContourPaint.color = color
            if (invalidate) {
                getCurrentLayerParams(invalidate)?.selectedColor = color
            }
        }
        if (invalidate) {
            postInvalidate()
        }
    }

    /**
     * The size is applied without a redraw, and the color call then stores selectedColor and posts
     * one redraw. If the item color fails to parse, no redraw is posted here.
     */
    fun setContourItem(item: ContourItem) {
        getCurrentLayerParams(true)?.contourItem = item
        getCurrentLayerParams(false)?.contourItem?.let {
            updateBodySpace(it.size.toFloat(), false)
        }
        updatePathEffect()
        getCurrentLayerParams(false)?.contourItem?.let {
            try {
                updateBodyColor(Color.parseColor(it.color), true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * A size of 0 or less falls back to the item's size. For example, size 4, bodySpace 2,
     * bitmapScale 1, unit 1.75 and defaultScale 1 give an outline 7 px wide and a space stroke
     * 10.5 px wide. needDrawAll is set because the space width changes tempBitmap.
     */
    fun updateBodySpace(r: Float, invalidate: Boolean = true) {
        var realR = r
        if (r <= 0) {
            realR = getCurrentLayerParams(invalidate)?.contourItem?.size?.toFloat() ?: 0.0f
        }
        bodySize = realR
        val offset = getCurrentLayerParams(invalidate)?.contourItem?.bodySpace?.toFloat() ?: 0.0f
        mSpacePaint.strokeWidth = (realR + offset) * bitmapScale * unit / defaultScale
        mContourPaint.strokeWidth = realR * bitmapScale * unit / defaultScale
        updatePathEffect()
        if (invalidate) {
            getCurrentLayerParams(invalidate)?.size = realR
        }
        LogUtils.d(TAG, "updateBodySpace() called with: realSpace = $realR bitmapScale=$bitmapScale defaultScale=$defaultScale mContourPaint.strokeWidth ${mContourPaint.strokeWidth}")
        needDrawAll = true
        if (invalidate) {
            postInvalidate()
        }
    }
}
