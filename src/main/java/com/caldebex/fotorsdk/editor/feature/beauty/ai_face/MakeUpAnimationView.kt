/*
 * Plays a staged reveal animation over a source image and ends on a cross-fade to an effect image.
 * The private step value picks what onDraw paints: 0 is the plain source, and 1 is a dark mask
 * with a highlight frame shrinking from the whole image to mCropRect. Step 2 zooms the source into
 * the crop bitmap's fitted area, and step 3 fades from the crop or source bitmap to the effect
 * bitmap. computeMatrix fits every bitmap into the view and resets to step 0; startCrop then runs
 * the chain, and animator end listeners post the next step after 100 ms. Bitmaps and mCropRect
 * must be set before the view is sized or before computeMatrix is called again, since the matrices
 * and sourceRect come only from there.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import android.animation.Animator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.blankj.utilcode.util.LogUtils

class MakeUpAnimationView(context: Context?, attrs: AttributeSet?)  : View(context, attrs) {

    /**
     * Source image, drawn in steps 0 to 2 and in step 3 when mCropRect is empty; its size becomes
     * sourceRect, where the step 1 frame starts.
     */
    var mSourceBitmap: Bitmap? = null
    /**
     * Its fitted bounds become cropBounds, the end of the step 2 frame and the clip for the zoom;
     * in step 3 it is the layer that fades out.
     */
    var mCropBitmap: Bitmap? = null
    /**
     * Drawn in step 3 through effectPaint, whose alpha rises from 1 to 255.
     */
    var mEffectBitmap: Bitmap? = null
    /**
     * Held in source-bitmap pixels, as step 1 draws it under sourceMatrix and startCropAnim maps
     * it through sourceMatrix; a width of zero or less skips the highlight and zoom in startCrop
     * and picks the source bitmap in step 3.
     */
    var mCropRect: Rect = Rect()
    var onMakeUpAnimationListener: OnMakeUpAnimationListener? = null

    /**
     * 给画面加一个透明黑色的遮罩
     */
    private val maskColor = Color.parseColor("#88000000")

    /**
     * Fit-center transform from source-bitmap pixels to view pixels; its scale is uniform, so
     * MSCALE_X alone gives the scale for both axes.
     */
    private val sourceMatrix: Matrix


    /**
     * 当前步骤：
     * 0：等待中；
     * 1：高亮范围；
     * 2：裁剪中；
     * 3：加效果
     */
    private var step = 0

    // 要不要显示效果
    var doEffectAnim = true


    //用于画笔高亮抠图
    private val highlightRect: RectF //高亮框大小
    private val cropMatrix: Matrix //抠图用的matrix
    private val effectMatrix: Matrix //特效用的matrix
    private val clearXfermode: PorterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) //擦除xfermode
    /**
     * Shared by the outline and erase passes; onDraw switches it to FILL with CLEAR and back to
     * STROKE with no xfermode within each frame, so every frame starts from a stroke paint.
     */
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.STROKE
        this.strokeWidth = 6.0f
        this.color = Color.WHITE
    }
    /**
     * Alpha is set to 255 minus the effect alpha during the fade, so at the end the top layer is
     * fully transparent.
     */
    private val sourcePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val effectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)


    init {
        sourceMatrix = Matrix()
        highlightRect = RectF()
        cropMatrix = Matrix()
        effectMatrix = Matrix()
    }


    /**
     * Crop bitmap's bounds in view pixels, filled by startCropAnim and used as the frame's end and
     * the clip in step 2.
     */
    private val cropBounds = RectF()

    private var animFraction = 0f //画笔动画进度

    /**
     * Reused buffer for sourceMatrix values, read by startCropAnim for the fitted scale.
     */
    private var matrixValues = FloatArray(9)
    /**
     * Whole source bitmap in its own pixels, set by computeMatrix; startCrop animates the frame
     * from it, so before a sized computeMatrix it is empty.
     */
    private val sourceRect = Rect()
    private val tempMatrix = Matrix()
    /**
     * Zoom about the pivot, rebuilt on each frame of the scale animation and applied in step 2
     * before sourceMatrix.
     */
    private val scaleMatrix = Matrix()

    /**
     * Runs the step 2 zoom. Two parallel 600 ms animators move the frame from mCropRect in view
     * pixels to cropBounds and scale the source from 1 to the ratio of fitted scales, so the crop
     * region ends up filling the crop bitmap's fitted area. When the zoom ends it reports
     * onCropComplete and, if doEffectAnim is set, posts step 3.
     */
    private fun startCropAnim() {
        Log.d(TAG, "startCropAnim() called")
        // Without a source bitmap nothing starts, so step stays 2 and no callback fires.
        val sourceBmp = mSourceBitmap ?: return
        tempMatrix.reset()
        val cropMatrixValues = FloatArray(9)
        cropMatrix.getValues(cropMatrixValues)
        val matrixScale = (cropMatrixValues[Matrix.MSCALE_X])
        sourceMatrix.getValues(matrixValues)

        // Example: a 1000-px-wide source fitted into a 500-px view has scale 0.5, while a 200-px
        // crop bitmap fitted into the same view has 2.5, so the zoom goes to 5.
        val scale = matrixScale / matrixValues[Matrix.MSCALE_X]

        // A null crop bitmap gives an empty rect, so the frame collapses to a point.
        val cropBitmapWidth = mCropBitmap?.width?.toFloat() ?: 0f
        val cropBitmapHeight = mCropBitmap?.height?.toFloat() ?: 0f
        val tempRectF = RectF(0f, 0f, cropBitmapWidth, cropBitmapHeight)
        cropMatrix.mapRect(cropBounds, tempRectF)

        //放大变换矩阵
        val sourceCropRect = RectF()
        // mCropRect in view pixels, the frame's start, because step 2 draws highlightRect without
        // sourceMatrix.
        sourceMatrix.mapRect(sourceCropRect, RectF(mCropRect))
        val rectAnim = ValueAnimator.ofObject(RectEvaluator(), Rect().apply { sourceCropRect.roundOut(this) },
            Rect().apply { cropBounds.roundOut(this) })
        rectAnim.duration = 600
        rectAnim.addUpdateListener {
            val rect = it.animatedValue as Rect
            highlightRect.set(rect)
            postInvalidate()
        }
        rectAnim.start()

        // Shadows the field: these are the source image's edges in view pixels.
        val sourceRect = RectF()
        sourceMatrix.mapRect(sourceRect, RectF(0f,0f, sourceBmp.width*1f, sourceBmp.height*1f))
        val leftDistance = sourceCropRect.left - sourceRect.left
        val topDistance = sourceCropRect.top - sourceRect.top
        val rightDistance = sourceRect.right - sourceCropRect.right
        val bottomDistance = sourceRect.bottom - sourceCropRect.bottom

        // This picks a pivot that splits the crop rect in the same ratio as the margins beside it.
        // Example: image spans 0..1000 and the crop spans 300..500, so 300/(300+500)=0.375 and the
        // pivot is 300+0.375*200=375. If the crop touches both edges, the sum is zero and the
        // pivot is the middle of the crop rect.
        val leftResidue = if (leftDistance + rightDistance == 0f) 0.5f else leftDistance * 1f / (leftDistance + rightDistance)
        val topResidue = if (topDistance + bottomDistance == 0f) 0.5f else topDistance * 1f / (topDistance + bottomDistance)

        // Offsets are measured from the image's left and top edges, not the view's. The pivot sits
        // at the same fraction of the whole image as of the crop rect, e.g. 375 is 0.375 of 1000.
        val sourcePx = leftDistance + leftResidue * sourceCropRect.width()
        val sourcePy = topDistance + topResidue * sourceCropRect.height()

        // Dividing by the fitted scale gives bitmap pixels, because onDraw applies scaleMatrix
        // before sourceMatrix; MSCALE_X serves both axes since the fit is uniform. E.g. 375 view
        // px at scale 0.5 is 750 bitmap px.
        val scaledPx = sourcePx / matrixValues[Matrix.MSCALE_X]
        val scaledPy = sourcePy / matrixValues[Matrix.MSCALE_X]
        // Its fraction, kept in animFraction, also fades the frame's outline during the zoom.
        val scaleAnim = ValueAnimator.ofFloat(1f, scale)
        scaleAnim.duration = 600
        scaleAnim.addUpdateListener {
            animFraction = it.animatedFraction
            val animatedScale = it.animatedValue as Float
            scaleMatrix.reset()
            scaleMatrix.postScale(animatedScale, animatedScale, scaledPx, scaledPy)
            postInvalidate()
        }
        scaleAnim.addListener(object: Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Without doEffectAnim the view stays on step 2, showing the zoomed frame.
            override fun onAnimationEnd(animation: Animator) {
                onMakeUpAnimationListener?.onCropComplete()
                if(doEffectAnim) {
                    postDelayed(StepThreeRunnable(this@MakeUpAnimationView), 100)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        scaleAnim.start()
    }

    /**
     * Cross-fades over 2000 ms: the effect paint's alpha runs from 1 to 255 while the top bitmap's
     * paint takes the remainder, e.g. 100 and 155. The first listener reports onEffectStart and
     * the second onEffectComplete; on the crop path this is the second onEffectStart, the first
     * coming from startCrop.
     */
    private fun startEffectAnim() {
        Log.d(TAG, "startEffectAnim() called")
        val effectAnim = ValueAnimator.ofInt(1, 255)
        effectAnim.addUpdateListener {
            val alpha = it.animatedValue as Int
            effectPaint.alpha = alpha
            sourcePaint.alpha = 255 - alpha
            postInvalidate()
        }
        effectAnim.addListener(object:Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                onMakeUpAnimationListener?.onEffectStart()
            }
        })
        effectAnim.addListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onMakeUpAnimationListener?.onEffectComplete()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        effectAnim.duration = 2000
        effectAnim.start()
    }

    /**
     * Stores the step that onDraw reads; only steps 2 and 3 start animators, while 0 and 1 just
     * redraw.
     */
    private fun updateStep(step : Int) {
        LogUtils.d(TAG, "updateStep() called with: step = $step")
        this.step = step
        when(step) {
            2 -> {
                //画笔扣除高亮区域抠图
                startCropAnim()

            }
            3 -> {
                //效果数值渐变
                startEffectAnim()
            }
        }
        postInvalidate()
    }

    /**
     * Gives each present bitmap a fit-center matrix: the smaller of width/bitmapWidth and
     * height/bitmapHeight, with the spare space split evenly on the other axis. Example: a
     * 1000x1000 bitmap in a 1080x1920 view gets scale 1.08 and a vertical offset of (1920-1080)/2
     * = 420. It ends by returning to step 0.
     */
    fun computeMatrix() {
        Log.d(TAG, "computeMatrix() called")
        // Before layout nothing is computed and the step is left as it is; onSizeChanged calls
        // this again once the view is sized.
        if(width == 0 || height == 0) return
        val sourceBmp = mSourceBitmap
        if(sourceBmp != null) {
            sourceMatrix.reset()
            val scaleX = width / sourceBmp.width.toFloat()
            val scaleY = height / sourceBmp.height.toFloat()
            var transX = 0f
            var transY = 0f
            var minScale = scaleX
            if(scaleX < scaleY) {
                transY = (height - sourceBmp.height * scaleX)/2
            } else {
                transX = (width - sourceBmp.width * scaleY)/2
                minScale = scaleY
            }
            sourceMatrix.postScale(minScale, minScale)
            sourceMatrix.postTranslate(transX, transY)
            sourceRect.set(0, 0, sourceBmp.width, sourceBmp.height)
            LogUtils.d(TAG, "mSourceMatrix: $sourceMatrix")
        }

        val cropBmp = mCropBitmap
        // Same fit as for the source, applied to the crop bitmap.
        if(cropBmp != null) {
            cropMatrix.reset()
            val scaleX = width / cropBmp.width.toFloat()
            val scaleY = height / cropBmp.height.toFloat()
            var transX = 0f
            var transY = 0f
            var minScale = scaleX
            if(scaleX < scaleY) {
                transY = (height - cropBmp.height * scaleX)/2
            } else {
                transX = (width - cropBmp.width * scaleY)/2
                minScale = scaleY
            }
            cropMatrix.postScale(minScale, minScale)
            cropMatrix.postTranslate(transX, transY)
            LogUtils.d(TAG, "mCropMatrix: $cropMatrix")
        }

        val effectBmp = mEffectBitmap
        if(effectBmp != null) {
            effectMatrix.reset()
            val scaleX = width / effectBmp.width.toFloat()
            val scaleY = height / effectBmp.height.toFloat()
            var transX = 0f
            var transY = 0f
            var minScale = scaleX
            if(scaleX < scaleY) {
                transY = (height - effectBmp.height * scaleX)/2
            } else {
                transX = (width - effectBmp.width * scaleY)/2
                minScale = scaleY
            }
            effectMatrix.postScale(minScale, minScale)
            effectMatrix.postTranslate(transX, transY)
            LogUtils.d(TAG, "mSourceMatrix: $effectMatrix" + " mcropRect=" + mCropRect)
        }

        updateStep(0)
        invalidate()
    }

    /**
     * Any resize recomputes the matrices and drops back to step 0.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        computeMatrix()
    }

    /**
     * Posted with a 100 ms delay when the step 1 frame animation ends.
     */
    private class StepTwoRunnable(private val view: MakeUpAnimationView) : Runnable {
        override fun run() {
            view.updateStep(2)
        }
    }

    private class StepThreeRunnable(private val view: MakeUpAnimationView) : Runnable {
        override fun run() {
           view.updateStep(3)
        }
    }

    /**
     * Entry point for the whole chain, to be called after computeMatrix has run with the view
     * sized. With a non-empty mCropRect it shows step 1 and animates the frame from the whole
     * image to mCropRect in bitmap pixels at the animator's default duration. It reports
     * onEffectStart when that animation starts and posts step 2 when it ends.
     */
    fun startCrop() {
        Log.d(TAG, "startCrop() called")
        if(mCropRect.width()>0) {
            updateStep(1)
            val makeUpAnimation = ValueAnimator.ofObject(RectEvaluator(), sourceRect, mCropRect)
            makeUpAnimation.addUpdateListener {
                val rect = it.animatedValue as Rect
                highlightRect.set(rect)
                postInvalidate()
            }
            makeUpAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    onMakeUpAnimationListener?.onEffectStart()
                }
            })
            makeUpAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    postDelayed(StepTwoRunnable(this@MakeUpAnimationView), 100)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            makeUpAnimation.start()
        } else {
            // An empty crop rect goes straight to the fade, whatever doEffectAnim holds.
            updateStep(3)
        }
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each branch draws from the state its animators last set; nothing is animated here.
        when(step) {
            1 -> {
                //呈现正常图像，并执行检测特征结束动画
                canvas.save()
                mSourceBitmap?.let {
                    canvas.drawBitmap(it, sourceMatrix, null)
                }

                // The offscreen layer confines CLEAR to the mask and outline, so the hole shows
                // the bitmap drawn beneath; without it the erase would cut through the image too.
                val count = canvas.saveLayer(null, null)

                //绘制蒙版
                canvas.drawColor(maskColor)

                //canvas需要和高亮框一个matrix，因为是对单独的图像单独变换
                canvas.concat(sourceMatrix)
                // Alpha is reset because step 2 lowers it. The width here is scaled by
                // sourceMatrix, so at fit scale 0.5 the outline is 3 view pixels wide.
                strokePaint.strokeWidth = 6.0f
                strokePaint.alpha = 255
                canvas.drawRoundRect(highlightRect, 10f, 10f, strokePaint)

                //擦除高亮区域
                strokePaint.xfermode = clearXfermode
                strokePaint.style = Paint.Style.FILL
                // The stroke straddles the rect's edge, so filling the same rect with CLEAR
                // removes the interior and the inner half of the outline, leaving only its outer
                // half.
                canvas.drawRoundRect(highlightRect, 10f, 10f, strokePaint)
                strokePaint.xfermode = null
                strokePaint.style = Paint.Style.STROKE
                canvas.restoreToCount(count)

                //恢复canvas变换矩阵
                canvas.restore()
            }
            2 -> {
                canvas.save()
                // Clipping to cropBounds hides the zoomed source outside the crop bitmap's fitted
                // area.
                canvas.clipRect(cropBounds)
                canvas.concat(sourceMatrix)
                // Concatenated after sourceMatrix, so scaleMatrix acts on bitmap pixels first,
                // which matches its pivot.
                canvas.concat(scaleMatrix)
                mSourceBitmap?.let {
                    //画原图
                    canvas.drawBitmap(it, 0f, 0f, null)
                }
                canvas.restore()
                canvas.save()

                // Same mask-and-erase as step 1 but without sourceMatrix, since startCropAnim
                // fills highlightRect in view pixels.
                val count =  canvas.saveLayer(null, null)
                strokePaint.strokeWidth = 6.0f
                // The outline fades with the zoom: at half progress its alpha is 127.
                strokePaint.alpha = ((1 - animFraction)* 255).toInt()

                //绘制蒙版
                canvas.drawColor(maskColor)

                canvas.drawRoundRect(highlightRect, 10f, 10f, strokePaint)

                //擦除高亮区域
                strokePaint.xfermode = clearXfermode
                strokePaint.style = Paint.Style.FILL
                canvas.drawRoundRect(highlightRect, 10f, 10f, strokePaint)
                strokePaint.xfermode = null
                strokePaint.style = Paint.Style.STROKE
                canvas.restoreToCount(count)
                canvas.restore()
            }
            // The effect bitmap sits below, with the crop or source bitmap on top, each at its
            // paint's current alpha.
            3 -> {
                canvas.save()
                mEffectBitmap?.let {
                    canvas.drawBitmap(it, effectMatrix, effectPaint)
                }
                // Same test as in startCrop, so the top bitmap matches the path taken.
                if (mCropRect.width()>0) {
                    mCropBitmap?.let {
                        canvas.drawBitmap(it, cropMatrix, sourcePaint)
                    }
                } else {
                    mSourceBitmap?.let {
                        canvas.drawBitmap(it, sourceMatrix, sourcePaint)
                    }
                }
                canvas.restore()
            }
            0 -> {
                //恢复为原图
                mSourceBitmap?.let {
                    canvas.drawBitmap(it, sourceMatrix, null)
                }
            }
        }
    }


    /**
     * On the crop path the calls come in this order: onEffectStart when the frame starts,
     * onCropComplete when the zoom ends, then onEffectStart and onEffectComplete around the fade
     * if doEffectAnim is set. With an empty crop rect only the fade's two calls come.
     */
    interface OnMakeUpAnimationListener {
        fun onCropComplete()
        fun onEffectStart()
        fun onEffectComplete()
    }

    companion object MakeUpAnimationListenerHelper{
        private const val TAG = "MakeUpAnimationView"
    }
}
