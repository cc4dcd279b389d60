/*
 * Composes a background-removal edit. A cut-out target bitmap is drawn over a background texture
 * into the result canvas, and viewBitmap is then copied to the screen, clipped to cropRect unless
 * free mode is on. Each layer has two matrices: one that gestures and resets change (targetMatrix,
 * bgTargetMatrix) and one rebuilt from it on every draw. targetDrawMatrix adds snapping to the
 * centre guides and to right angles, and bgDrawMatrix adds a crop-ratio scale. Touches go first to
 * the gesture detector, then to the background helper when personRectEnabled is false and to the
 * target helper otherwise. setTargetBitmap prepares the paths, touch checks and cropRect that
 * setRatio, resetTargetMatrix and the background setters rely on, and setTextureBitmap,
 * setColorString and setOriginShapeBackground leave bgType at 1, 0 and 2.
 */
package com.caldebex.fotorsdk.editor.art.backgroundremove

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent

import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.livedata.core.El.ZCgDDjTnE

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.VibrateUtils
import com.caldebex.fotorsdk.editor.art.ArtCanvasView
import com.caldebex.fotorsdk.editor.feature.weight.contour.ContourParams
import com.caldebex.fotorsdk.utils.CommonTouchHelper
import com.caldebex.fotorsdk.utils.dp
import com.google.android.material.animation.MatrixEvaluator

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.ceil

/**
 * Relies on fields not declared here (targetBitmap, textureBitmap, viewBitmap, mResultCanvas,
 * shaderPaint, canvasWidth, canvasHeight, scaleSafeRate, bgType). Subclasses can change what is
 * outlined and clipped through the open properties isPersonOverlayEnabled, isFreeMode and
 * targetCropRect.
 */
@SuppressLint("ViewConstructor")
open class BgRemoverCanvasView(
    context: Context,
    attrs: AttributeSet?
) : ArtCanvasView(context, attrs) {

    private val TAG = "BgRemoverCanvasView"

    /**
     * Minimum amount of the person rect, or in setRatio of the whole target bitmap, that must stay
     * inside the visible area on each side when the target is moved.
     */
    private val edgeMargin = 50.dp()

    /**
     * True while the vertical (hasColLine) or horizontal (hasRowLine) centre guide is showing.
     * drawMidLines vibrates only on the frame where one turns from false to true, so resting the
     * image on a guide buzzes once.
     */
    var hasColLine = false
    var hasRowLine = false
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; guides and snapping happen
     * only while it is true.
     */
    private var touching = false

    /**
     * Pixel distance between the person centre and the canvas centre within which a guide is drawn
     * and the image snaps onto it. Example: canvasWidth 1080 and a centre x of 525 differ by 15,
     * so the vertical guide shows.
     */
    private val midLineThreshold = 30

    /**
     * targetMatrix holds the gesture-driven target transform, and targetDrawMatrix is a copy
     * rebuilt on every onDraw with the snaps added. The copy goes back into targetMatrix only on
     * ACTION_UP or in applyRestoreTargetMatrix, so snaps never pile up during a drag.
     */
    val targetMatrix = Matrix()
    val targetDrawMatrix = Matrix()
    /**
     * bgTargetMatrix is given to bgTouchHelper and set by the reset and snap-back code.
     * bgDrawMatrix adds the crop-ratio scale from updateBgDrawMatrix or matrixCropReset, and it is
     * what is drawn and what textureDrawClipRect reports.
     */
    val bgTargetMatrix = Matrix()
    val bgDrawMatrix = Matrix()
    /**
     * Background transform right after resetBgMatrix; matrixCropReset returns to it when the
     * texture no longer covers the crop rect.
     */
    val initbgTargetMatrix = Matrix()

    /**
     * onTouchEvent feeds each event to only one of these two helpers, chosen by personRectEnabled.
     */
    private val targetTouchHelper = CommonTouchHelper(targetMatrix, true)
    private val bgTouchHelper = CommonTouchHelper(bgTargetMatrix, false)

    /**
     * Target bitmap size times scaleSafeRate, rounded up, set in setTargetBitmap.
     * targetPositionDstRect is that rect mapped by targetMatrix and is refreshed after each target
     * change.
     */
    private val targetPositionRect = RectF()
    val targetPositionDstRect = RectF()
    val targetBgAreaRect = RectF()
    /**
     * Person bounds in target-bitmap coordinates, mapped through targetMatrix for the outline,
     * guides, crop centre and move limits. Only setPersonRectF replaces it, and an empty rect
     * hides the outline.
     */
    var personRect = RectF()
        private set

    /**
     * targetPath outlines the whole target bitmap and personRectPath the person rect, both in
     * bitmap space. The Dst paths are these mapped by targetMatrix, except that onDraw remaps
     * personRectDstPath with targetDrawMatrix before drawing it.
     */
    val targetPath = Path()
    val targetDstPath = Path()
    val personRectPath = Path()
    val personRectDstPath = Path()

    /**
     * Run by syncTargetGeometry and notifyChange, that is on each target or background change
     * while a gesture moves.
     */
    var changeCallback: Runnable? = null

    /**
     * Run only by fitAndNotify, once a background gesture ends and its snap-back has been started.
     */
    var changeEndCallback: Runnable? = null

    /**
     * Run for every touch event while touchable is true, before either helper sees the event.
     */
    var exitEditCallback: Runnable? = null

    /**
     * Width / height of the current crop rect, stored by setRatio. When a negative ratio was asked
     * for, it holds the bitmap's own ratio.
     */
    protected var ratio1 = 1f

    /**
     * Person centre as a fraction of cropRect, refreshed on reset, on each scale step and on each
     * move check. setRatio puts the same fraction of the new crop rect back under the person;
     * values outside 0..1 mean the centre lies outside the crop.
     */
    protected var cropCenterPercentX = 0.5f//横向百分比，一定是百分比
    protected var cropCenterPercentY = 0.5f//纵向百分比，一定是百分比

    /**
     * Outline paint for the person rect and, in free mode, for the target bounds.
     */
    private val targetPaint = Paint().apply {
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        style = Paint.Style.STROKE
        color = Color.parseColor("#4BD2FB")
        isAntiAlias = true
    }
    /**
     * Guide paint; drawMidLines gives it the dash effect only while it draws the guides.
     */
    private val linePaint = Paint().apply {
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
        isAntiAlias = true
        color = Color.parseColor("#4BD2FB")
    }
    /**
     * When false, touches move the background instead of the target, and the person outline,
     * guides and snapping are all off. It is set through setPersonRectEnabledStatic and set back
     * to true by resetTargetMatrix.
     */
    private var personRectEnabled = true

    init {
        mParams = ContourParams()
    }

    /**
     * Declared before the init block that builds gestureDetector, so it already exists when that
     * block runs.
     */
    private val gestureListener = BgRemoverCanvasGestureListener(this)

    /**
     * Scratch array reused by fixToMidLine2 so that a frame does not allocate one.
     */
    var floats = FloatArray(9)

    /**
     * False while the background snap-back animation runs, and true again once it ends.
     */
    var isComplete = true

    fun getRatio(): Float {
        return ratio1
    }

    /**
     * Draws in two passes into the result canvas, background first and then the target, and only
     * then copies to the screen. Nothing is drawn until targetBitmap and the result canvas both
     * exist and the bitmap is not recycled, so after clearBitmaps nothing is drawn.
     */
    override fun onDraw(canvas: Canvas) {
        if (targetBitmap == null || mResultCanvas == null) {
            return
        }
        if (targetBitmap.isRecycled) {
            return
        }

        mResultCanvas.save()
        // Clears the last frame to transparent so moved layers leave no trail.
        mResultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // The shared paint is used with no shader, so the bitmaps below draw as they are.
        shaderPaint.shader = null
        //处理背景矩阵和图片矩阵
        updateBgDrawMatrix()

        // Reset from targetMatrix on each frame, so the snaps below apply once per frame and never
        // accumulate.
        targetDrawMatrix.set(targetMatrix)
        fixToMidLine2()

        mResultCanvas.concat(bgDrawMatrix)
        if (textureBitmap != null) {
            mResultCanvas.drawBitmap(textureBitmap, 0f, 0f, shaderPaint)
        }
        // Restoring here keeps the background transform from also applying to the target.
        mResultCanvas.restore()

        mResultCanvas.save()
        mResultCanvas.concat(targetDrawMatrix)
        onBeforeDraw(mResultCanvas)

        mResultCanvas.drawBitmap(targetBitmap, 0f, 0f, shaderPaint)

        // These base-class values are refreshed just before drawContour, which draws in
        // targetDrawMatrix space because of the concat above.
        defaultScale = getScaleSafeRate(targetMatrix)
        needRecordPath = true
        //绘制轮廓
        drawContour(targetBitmap, mResultCanvas)

        mResultCanvas.restore()
        canvas.save()
        // Outside free mode, only the crop area of the composed image reaches the screen.
        if (!isFreeMode) {
            canvas.clipRect(targetCropRect)
        }
        if (viewBitmap != null){
            canvas.drawBitmap(viewBitmap, 0f, 0f, shaderPaint)
        }
        canvas.restore()
        // Guides are drawn after the restore, so they are not clipped to the crop rect.
        drawMidLines(canvas)
        // The outline uses targetDrawMatrix so it matches the snapped image drawn on this frame.
        if (isPersonOverlayEnabled && personRectEnabled && personRect.width() > 0 && personRect.height() > 0 && touchable) {
            personRectPath.transform(targetDrawMatrix, personRectDstPath)
            canvas.drawPath(personRectDstPath, targetPaint)
        }
        // targetDstPath is built from targetMatrix, without this frame's snap offsets.
        if(isPersonOverlayEnabled && isFreeMode) {
            canvas.drawPath(targetDstPath, targetPaint)
        }
    }

    open val isPersonOverlayEnabled: Boolean
        get() = true

    open val isFreeMode: Boolean
        get() = false

    open val targetCropRect: Rect
        get() = cropRect

    /**
     * 在需要对齐水平辅助线或垂直辅助线时，绘制虚线并执行震动反馈。
     */
    protected fun drawMidLines(canvas: Canvas) {
        // The person rect is mapped with targetMatrix, the same test fixToMidLine2 uses, so a
        // guide shows exactly when the image is snapped to it. right - width / 2 is the rect's
        // centre x.
        if (touching && personRectEnabled) {
            linePaint.pathEffect = dashPathEffect
            // The dashed guides are drawn while the view uses a software layer, and the layer goes
            // back to hardware after both guides are drawn.
            setLayerType(LAYER_TYPE_SOFTWARE, linePaint)
            val byMatrix = RectF(personRect)
            targetMatrix.mapRect(byMatrix)
            if (abs(byMatrix.right - byMatrix.width() / 2 - canvasWidth / 2) <= midLineThreshold) {
                //竖线

                canvas.drawLine(
                    width / 2f,
                    0f,
                    width / 2f,
                    height * 1f,
                    linePaint
                )
                if (!hasColLine) {
                    VibrateUtils.vibrate(10)
                }
                hasColLine = true
            } else {
                // Leaving the band clears the flag, so the next time the image enters it the phone
                // vibrates again.
                hasColLine = false
            }

            if (abs(byMatrix.bottom - byMatrix.height() / 2 - canvasHeight / 2) <= midLineThreshold) {
                //横线

                canvas.drawLine(
                    0f,
                    height / 2f,
                    canvasWidth * 1f,
                    height / 2f,
                    linePaint
                )
                if (!hasRowLine) {
                    VibrateUtils.vibrate(10)
                }
                hasRowLine = true

            } else {
                hasRowLine = false
            }
            linePaint.pathEffect = null
            setLayerType(LAYER_TYPE_HARDWARE, linePaint)
        }
    }

    /**
     * Dash and gap of 2 dp each, converted to pixels.
     */
    private val dashPathEffect = DashPathEffect(
        floatArrayOf(
            SizeUtils.dp2px(2f).toFloat(),
            SizeUtils.dp2px(2f).toFloat()
        ), 0f
    )

    /**
     * Adds snaps to targetDrawMatrix only, during a touch while the person rect is enabled. First
     * it shifts the person centre exactly onto a canvas centre line when it is within
     * midLineThreshold, then it rounds the angle to the nearest multiple of 90 degrees when it is
     * within 3 of it.
     */
    private fun fixToMidLine2() {
        if (touching) {
            if (personRectEnabled) {
                val byMatrix = RectF(personRect)
                targetMatrix.mapRect(byMatrix)
                if (abs(byMatrix.right - byMatrix.width() / 2 - canvasWidth / 2) <= midLineThreshold) {
                    // 竖线
                    targetDrawMatrix.postTranslate(canvasWidth / 2 - (byMatrix.right - byMatrix.width() / 2), 0f)
                    LogUtils.d(TAG, "fixToMidLine() called,translateX=" + (canvasWidth / 2 - (byMatrix.right - byMatrix.width() / 2)))
                }

                if (abs(byMatrix.bottom - byMatrix.height() / 2 - canvasHeight / 2) <= midLineThreshold) {
                    // 横线
                    targetDrawMatrix.postTranslate(0f, canvasHeight / 2 - (byMatrix.bottom - byMatrix.height() / 2))
                    LogUtils.d(TAG, "fixToMidLine() called,translateY=" + (canvasHeight / 2 - (byMatrix.bottom - byMatrix.height() / 2)))
                }
                targetMatrix.getValues(floats)

                //计算矩阵变化
                val k = floats[3] / floats[0]
                // k is MSKEW_Y over MSCALE_X, the tangent of the finger-driven rotation. When
                // MSCALE_X is 0 the angle is 90 or 270, so
                // deltaAgree stays 0.
                val agree = (Math.toDegrees(atan2(floats[3].toDouble(), floats[0].toDouble())) + 363) % 360 - 3
                // agree is atan2's -180..180 result shifted into -3..357, so angles just below 0
                // stay near 0 and each right angle has one range. Example: -178 becomes 185 % 360
                // - 3 = 182, which falls in 177..183, so deltaAgree is -2.
                var deltaAgree = 0.0
                if (87 <= agree && agree <= 93) {
                    deltaAgree = 90 - agree
                } else if (177 <= agree && agree <= 183) {
                    deltaAgree = 180 - agree
                } else if (267 <= agree && agree <= 273) {
                    deltaAgree = 270 - agree
                } else if (-3 <= agree && agree <= 3) {
                    deltaAgree = 0 - agree
                }
                // The rotation pivots on the person centre as mapped by targetMatrix, that is
                // before the shifts above.
                targetDrawMatrix.postRotate(deltaAgree.toFloat(), byMatrix.right - byMatrix.width() / 2, byMatrix.bottom - byMatrix.height() / 2)
                LogUtils.d(ZCgDDjTnE.EPJiEXcI + atan(k.toDouble()).toFloat() + "  agree = " + Math.toDegrees(atan(k.toDouble()).toFloat().toDouble()))
            }

        }

    }

    /**
     * Returns true for every event while not touchable, so nothing behind the view gets them.
     * Otherwise the gesture detector sees each event first, and because personRectEnabled is read
     * after it, a change its listener makes on touch down already routes that same event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchable) {
            return true
        }
        var ret = gestureDetector.onTouchEvent(event)

        // Compares the raw action, so only plain DOWN, UP and CANCEL toggle touching.
        if (event.action == MotionEvent.ACTION_DOWN) {
            touching = true
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touching = false
        }
        exitEditCallback?.run()
        if (!personRectEnabled) {
            // || short-circuits, so bgTouchHelper sees the event only when the gesture detector
            // returned false.
            ret = ret || bgTouchHelper.onTouchEvent(
                event,
                { notifyChange() },
                { fitAndNotify() }
            )
            return ret
        }

        // syncTargetGeometry refreshes the mapped paths and position rect, and
        // applyRestoreTargetMatrix copies the snapped draw matrix back into targetMatrix.
        val targetHelperRet = personRectEnabled && targetTouchHelper.onTouchEvent(
            event,
            { syncTargetGeometry() },
            { applyRestoreTargetMatrix() }
        )

        if (!targetHelperRet) {
            // When the helper did not handle the lift, the snaps in targetDrawMatrix are committed
            // here so the image stays where it was last drawn.
            if (event.action == MotionEvent.ACTION_UP) {
                targetMatrix.set(targetDrawMatrix)
                //这里主动刷新一次
                invalidate()
            }
        }

        ret = ret || targetHelperRet

        return ret
    }

    /**
     * Animates bgTargetMatrix towards animEndMatrix, which the caller sets first. isComplete goes
     * false on the first frame and back to true when the animation ends.
     */
    private fun animateToSafeMatrix() {
        val animation = ValueAnimator.ofObject(matrixEvaluator, bgTargetMatrix, animEndMatrix)
        animation.addUpdateListener { onMatrixAnimationUpdate(it) }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isComplete = true
            }
        })
        animation.start()
    }

    /**
     * Material library evaluator that interpolates between two matrices.
     */
    private val matrixEvaluator = MatrixEvaluator()
    private val animEndMatrix = Matrix()

    @SuppressLint("ObjectAnimatorBinding")
    fun onMatrixAnimationUpdate(valueAnimator: ValueAnimator) {
        isComplete = false
        val matrix: Matrix = valueAnimator.animatedValue as Matrix
        bgTargetMatrix.set(matrix)
        invalidate()
    }

    /**
     * Visible crop area in view pixels. setTargetBitmap seeds it from the target's mapped bounds
     * and setRatio then sets it; it is the clip, the area the background must cover and the base
     * for the crop-centre fractions.
     */
    val cropRect = Rect()

    /**
     * Assigned in the second init block.
     */
    private val gestureDetector: GestureDetectorCompat
    /**
     * Read straight from targetBitmap, so it only has a value once a target bitmap is set.
     */
    val previewBitmapWidth: Int
        get() = targetBitmap.width

    val previewBitmapHeight: Int
        get() = targetBitmap.height

    /**
     * Computes the same value onDraw computes on each frame, for callers that need it before the
     * next draw.
     */
    fun updateDefaultScale() {
        defaultScale = getScaleSafeRate(targetMatrix)
    }

    /**
     * Fits the target centred at scaleSafeRate and refits the background, then refreshes the
     * paths, zoom limits and crop centre. Example: canvas 1080x1920, bitmap 2000x1000 and
     * scaleSafeRate 0.5 give a 1000x500 image translated by (40, 710).
     */
    fun resetTargetMatrix() {
        personRectEnabled = true
        targetMatrix.reset()
        initialize()
        resetBgMatrix()
        targetMatrix.postScale(scaleSafeRate, scaleSafeRate)
        targetMatrix.postTranslate(
            (canvasWidth - targetBitmap.width * scaleSafeRate) / 2f,
            (canvasHeight - targetBitmap.height * scaleSafeRate) / 2f
        )

        LogUtils.d("targetMatrix=" + targetMatrix + "  bgTargetMatrix=" + bgTargetMatrix)

        targetPath.transform(targetMatrix, targetDstPath)
        personRectPath.transform(targetMatrix, personRectDstPath)
        targetMatrix.mapRect(targetPositionDstRect, targetPositionRect)
        // Zoom is limited to between 0.16 and 3 times the fitted scale.
        targetTouchHelper.setMaxZoom(scaleSafeRate * 3)
        targetTouchHelper.setMinZoom(scaleSafeRate * 0.16f)

        // Example: cropRect (0, 420, 1080, 1500) and a person centre at (540, 960) give 0.5 for
        // both fractions. An empty cropRect divides by zero and gives infinite or NaN fractions.
        val rectF = RectF()
        targetMatrix.mapRect(rectF, personRect)
        cropCenterPercentX = (rectF.right + rectF.left) / 2 - cropRect.left
        cropCenterPercentX /= cropRect.width()
        cropCenterPercentY = (rectF.bottom + rectF.top) / 2 - cropRect.top
        cropCenterPercentY /= cropRect.height()
        postInvalidate()
    }

    /**
     * Target change callback: keeps the mapped paths and position rect in step with targetMatrix,
     * then redraws and reports the change.
     */
    fun syncTargetGeometry() {
        targetPath.transform(targetMatrix, targetDstPath)
        personRectPath.transform(targetMatrix, personRectDstPath)
        targetMatrix.mapRect(targetPositionDstRect, targetPositionRect)
        invalidate()
        changeCallback?.run()
    }

    /**
     * Commits the snaps drawn on the last frame into targetMatrix.
     */
    fun applyRestoreTargetMatrix() {
        targetMatrix.set(targetDrawMatrix)
        invalidate()
    }

    /**
     * Scale check for targetTouchHelper. It only refreshes the crop-centre fractions and always
     * returns true, so scaling is never refused.
     */
    private fun updateCropCenter(): Boolean {
        val rectF = RectF()
        val srcRectF = personRect
        targetMatrix.mapRect(rectF, srcRectF)
        cropCenterPercentX = (rectF.right + rectF.left) / 2 - cropRect.left
        cropCenterPercentX /= cropRect.width()
        cropCenterPercentY = (rectF.bottom + rectF.top) / 2 - cropRect.top
        cropCenterPercentY /= cropRect.height()

        LogUtils.d("cropCenterPercentX = $cropCenterPercentX , cropCenterPercentY = $cropCenterPercentY ,,, rectF = $rectF ,,, srcRectF = $srcRectF")
        return true
    }

    /**
     * Move check for the target. It keeps at least edgeMargin of the mapped person rect inside the
     * canvas width and inside the vertical band the crop ratio allows, testing the rect as it
     * would be after (dx, dy). It also refreshes the crop-centre fractions from the current
     * position.
     */
    private fun isSafeTranslation(dx: Float, dy: Float): Boolean {
        //可以移动返回true ， 不可以返回false
        //防止用户把图片移动到看不到的区域

        val rectF = RectF()
        val srcRectF = personRect
        targetMatrix.mapRect(rectF, srcRectF)
        cropCenterPercentX = (rectF.right + rectF.left) / 2 - cropRect.left
        cropCenterPercentX /= cropRect.width()
        cropCenterPercentY = (rectF.bottom + rectF.top) / 2 - cropRect.top
        cropCenterPercentY /= cropRect.height()

        // Outside free mode the band is canvasWidth / ratio tall and centred, so a 1080x1920
        // canvas with ratio 1 gives 420 to 1500. Example: with edgeMargin 150 and rect.bottom 580,
        // dy -20 gives 580 - 20 - 150 = 410, which is below 420, so the move is refused.
        val enableTop = if (isFreeMode) 0f else (canvasHeight - canvasWidth / getRatio()) / 2
        val enableBottom =
            if (isFreeMode) canvasHeight * 1f else (enableTop + canvasWidth / getRatio() * 1f) //防止滑出显示区域
        LogUtils.d("checkSafe =  , dx=$dx, dy=$dy, rectF = $rectF ,ratio1=$ratio1,, srcRectF = $srcRectF enableTop=$enableTop enableBottom=$enableBottom")

        LogUtils.d("checkSafe", "rightsafte=" + (rectF.right + dx >= edgeMargin), "leftsafe=" + (rectF.left + edgeMargin + dx <= canvasWidth)
            , "bottomsafe=" + (rectF.top + edgeMargin + dy <= enableBottom), "topsafe=" + (rectF.bottom + dy - edgeMargin >= enableTop))
        return rectF.right + dx >= edgeMargin
            && rectF.left + edgeMargin + dx <= canvasWidth
            && rectF.top + edgeMargin + dy <= enableBottom
            && rectF.bottom + dy - edgeMargin >= enableTop
    }

    /**
     * Crop rect and ratio fitted to the target bitmap's own shape when the background was last
     * reset. The background's crop-ratio scale is measured against them.
     */
    var originCropRect = Rect()
    var originalCropRatio = 1f // 原始比例

    /**
     * Drops the references without recycling the bitmaps; onDraw then returns early until a target
     * bitmap is set again.
     */
    fun clearBitmaps(){
        targetBitmap = null
        textureBitmap = null
        viewBitmap = null
    }

    /**
     * Tiled pattern read from the asset, used only by setOriginShapeBackground.
     */
    private val textureShader: BitmapShader

    init {
        gestureDetector = GestureDetectorCompat(context, gestureListener)
        // The asset is decoded once per view, and use closes the stream.
        val originBitmap = context.assets?.open("artresouce/background_remover_origin_shape.png")?.use { BitmapFactory.decodeStream(it) }
        // REPEAT tiling lets the pattern fill a canvas of any size.
        textureShader = BitmapShader(originBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        isBgRemover = true
    }

    /**
     * Starts bgDrawMatrix from bgTargetMatrix and leaves bgTargetMatrix itself untouched, so
     * gestures and the reset animation keep working on the unscaled transform.
     */
    private fun updateBgDrawMatrix() {
        bgDrawMatrix.set(bgTargetMatrix)

        // Only picture backgrounds get the extra scale; colour and original-shape backgrounds are
        // drawn with bgTargetMatrix alone.
        if(bgType == 1 && textureBitmap != null) {
            // 需要根据预览图的尺寸和原始尺寸进行缩放
            val scale = if(ratio1 > changeRatio){
                cropRect.width().toFloat() / textureBitmap!!.width
            }else{
                cropRect.height().toFloat() / textureBitmap!!.height
            }

            // Both scales follow the cover rule: fit by width when the crop is wider than the
            // texture and by height otherwise, so the texture fills the crop.
            val originScale = if(originalCropRatio > changeRatio){
                originCropRect.width().toFloat() / textureBitmap!!.width
            }else{
                originCropRect.height().toFloat() / textureBitmap!!.height
            }

            val originMatrix = Matrix()
            originMatrix.postTranslate((canvasWidth - width * originScale) / 2f,  (canvasHeight - height * originScale) / 2f)
            originMatrix.postScale(originScale, originScale, (canvasWidth - width * originScale) / 2f,  (canvasHeight - height * originScale) / 2f)

            // Example: texture 1000x500 (changeRatio 2) and originCropRect 1080x1080 give
            // originScale 1080 / 500 = 2.16. A 1080x360 crop with ratio 3 gives 1080 / 1000 =
            // 1.08, so adjustScale is 0.5.
            val adjustScale = scale/originScale

            val bitmapRect = RectF(0f, 0f, textureBitmap!!.width * 1f, textureBitmap!!.height * 1f)
            val viewRect = RectF()
            bgTargetMatrix.mapRect(viewRect, bitmapRect)

            // Scaling about the mapped texture centre keeps the background centred where the
            // gestures left it.
            bgDrawMatrix.postScale(adjustScale, adjustScale, (viewRect.left + viewRect.right) / 2f, (viewRect.top + viewRect.bottom) / 2f)
        }
    }

    /**
     * Acts only for picture backgrounds with both bitmaps set; other types keep an identity
     * bgTargetMatrix. It fits originCropRect to the target bitmap's shape inside the canvas and
     * centres the texture at the cover scale for that rect. It then stores the result as
     * initbgTargetMatrix and snaps it to cropRect at once.
     */
    private fun resetBgMatrix() {
        bgTargetMatrix.reset()

        initialize()

        if(bgType == 1) {
            if(textureBitmap != null && targetBitmap != null) {

                originalCropRatio = targetBitmap.width * 1f / targetBitmap.height

                val cropRatio = canvasWidth.toFloat() / canvasHeight

                // Same fit as in setRatio. Example: a 1080x1920 canvas and a 0.75 bitmap give
                // width 1080, top (1920 - 1440) / 2 = 240 and bottom 1680.
                if(originalCropRatio > cropRatio) {
                    originCropRect.left = 0
                    originCropRect.right = canvasWidth
                    originCropRect.top = ((canvasHeight - canvasWidth / originalCropRatio) / 2).toInt()
                    originCropRect.bottom = (originCropRect.top + originCropRect.width() / originalCropRatio).toInt()
                }else if(originalCropRatio == cropRatio || originalCropRatio == -1f) {
                    originCropRect.left = 0
                    originCropRect.right = canvasWidth
                    originCropRect.top = 0
                    originCropRect.bottom = canvasHeight
                }else{
                    originCropRect.top = 0
                    originCropRect.bottom = canvasHeight
                    originCropRect.left = ((canvasWidth - canvasHeight * originalCropRatio) / 2).toInt()
                    originCropRect.right = (originCropRect.left + originCropRect.height() * originalCropRatio).toInt()
                }

                val scale = if(originalCropRatio > changeRatio){
                    originCropRect.width().toFloat() / textureBitmap!!.width
                }else{
                    originCropRect.height().toFloat() / textureBitmap!!.height
                }

                // Translating to the centred top-left and then scaling about that same point keeps
                // the top-left fixed, so the scaled texture ends up centred on the canvas.
                bgTargetMatrix.postTranslate((canvasWidth - textureBitmap!!.width * scale) / 2f,  (canvasHeight - textureBitmap!!.height * scale) / 2f)
                bgTargetMatrix.postScale(scale, scale, (canvasWidth - textureBitmap!!.width * scale) / 2f,  (canvasHeight - textureBitmap!!.height * scale) / 2f)
                // The background can zoom up to three times its reset scale.
                bgTouchHelper.setMaxZoom(scale * 3)

                initbgTargetMatrix.set(bgTargetMatrix)
                // Applied without animation, as part of the reset.
                matrixCropReset(false)
            }
            LogUtils.d("targetMatrix=" + targetMatrix + "  bgTargetMatrix=" + bgTargetMatrix)
        }

    }

    /**
     * Rebuilds bgDrawMatrix as updateBgDrawMatrix does and checks that the drawn texture covers
     * cropRect. If the texture is smaller in either direction by more than 0.05 px, the target
     * becomes initbgTargetMatrix; otherwise it is the shift that closes any gaps at the edges.
     * isAnim chooses between animating and setting bgTargetMatrix at once.
     */
    fun matrixCropReset(isAnim: Boolean = true) {
        if(textureBitmap == null) {
            return
        }
        val tempRect1 = RectF(0f, 0f, textureBitmap!!.width * 1f, textureBitmap!!.height * 1f)
        val tempRect = RectF(cropRect)

        bgDrawMatrix.set(bgTargetMatrix)

        if(bgType == 1) {
            // 需要根据预览图的尺寸和原始尺寸进行缩放
            val scale = if(ratio1 > changeRatio){
                cropRect.width().toFloat() / textureBitmap!!.width
            }else{
                cropRect.height().toFloat() / textureBitmap!!.height
            }

            val originScale = if(originalCropRatio > changeRatio){
                originCropRect.width().toFloat() / textureBitmap!!.width
            }else{
                originCropRect.height().toFloat() / textureBitmap!!.height
            }

            val originMatrix = Matrix()
            originMatrix.postTranslate((canvasWidth - width * originScale) / 2f,  (canvasHeight - height * originScale) / 2f)
            originMatrix.postScale(originScale, originScale, (canvasWidth - width * originScale) / 2f,  (canvasHeight - height * originScale) / 2f)

            val adjustScale = scale/originScale

            val bitmapRect = RectF(0f, 0f, textureBitmap!!.width * 1f, textureBitmap!!.height * 1f)
            val viewRect = RectF()
            bgTargetMatrix.mapRect(viewRect, bitmapRect)

            bgDrawMatrix.postScale(adjustScale, adjustScale, (viewRect.left + viewRect.right) / 2f, (viewRect.top + viewRect.bottom) / 2f)
        }

        bgDrawMatrix.mapRect(tempRect1)

        if(tempRect1.width() < (tempRect.width() - 0.05f) || tempRect1.height() < (tempRect.height() - 0.05f)){ // 重置到初始状态
            animEndMatrix.set(initbgTargetMatrix)
            if(!isAnim) {
                bgTargetMatrix.set(initbgTargetMatrix)
            }else{
                animateToSafeMatrix()
            }
            return
        }

        // A gap on the right wins over one on the left, and one at the bottom over one at the top.
        // Example: crop left 0 and texture left 20 give translateX -20.
        var translateX = 0f
        if(tempRect1.left > tempRect.left) {
            translateX = tempRect.left - tempRect1.left
        }
        if(tempRect1.right < tempRect.right) {
            translateX = tempRect.right - tempRect1.right
        }

        var translateY = 0f
        if(tempRect1.top > tempRect.top) {
            translateY = tempRect.top - tempRect1.top
        }
        if(tempRect1.bottom < tempRect.bottom) {
            translateY = tempRect.bottom - tempRect1.bottom
        }

        // The shift is measured on the drawn rect but applied unchanged to bgTargetMatrix: the
        // extra scale is taken about the texture's own mapped centre, which moves with it.
        animEndMatrix.set(bgTargetMatrix)
        if(isAnim){
            animEndMatrix.postTranslate(translateX, translateY)
            animateToSafeMatrix()
        }else{
            bgTargetMatrix.postTranslate(translateX, translateY)
        }
    }

    /**
     * Paints the tiled pattern into a canvas-sized RGB_565 bitmap and uses that as the texture.
     * setTextureBitmap sets bgType to 1 so the reset fits the texture, and only then is bgType set
     * to 2, which also stops background gestures.
     */
    fun setOriginShapeBackground() {
        val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565)
        shaderPaint.shader = textureShader
        Canvas(bitmap).drawRect(RectF(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat()), shaderPaint)
        // Cleared so later draws with shaderPaint are not patterned.
        shaderPaint.shader = null
        setTextureBitmap(bitmap, true)
        bgType = 2
    }

    /**
     * changeRatio, the texture's width / height, is what the cover rule compares crop ratios with.
     * With needReset false the background keeps its current transform.
     */
    fun setTextureBitmap(textureBitmap: Bitmap, needReset: Boolean) {
        Log.d(TAG, "setTextureBitmap() called with: textureBitmap = $textureBitmap, needReset = $needReset")
        bgType = 1
        this.textureBitmap = textureBitmap
        changeRatio = textureBitmap.width *1f / textureBitmap.height
        targetTouchHelper.isNeedRotate = true
        if (needReset) {
            resetBgMatrix()
        }
        invalidate()
    }

    /**
     * Fits a new cropRect of the given width / height ratio in the view, then moves and scales the
     * target so the person keeps its place in the crop and its size relative to the crop width. A
     * negative ratio means the target bitmap's own ratio, and nothing happens without a target
     * bitmap.
     */
    open fun setRatio(newRatio: Float) {
        if (targetBitmap == null) {
            Log.e(TAG, "setRatio: targetBitmap null")
            return
        }

        val canvasRatio = 1f * width / height
        var dstRatio = newRatio
        if (dstRatio < 0f) {
            dstRatio = 1f * targetBitmap.width / targetBitmap.height
        }
        val cacheRect = RectF()
        val srcRectF = RectF(0f, 0f, targetBitmap.width.toFloat(), targetBitmap.height.toFloat())
        targetMatrix.mapRect(cacheRect, srcRectF)

        var lastDx = cropRect.left + cropRect.width() * cropCenterPercentX
        var lastDy = cropRect.top + cropRect.height() * cropCenterPercentY
        var lastWidth = cropRect.width()

        // Example: a 1080x1920 view and ratio 1 give (0, 420, 1080, 1500); ratio 0.5 gives left
        // 60, right 1020 and the full height.
        if (dstRatio > canvasRatio) {
            cropRect.left = 0
            cropRect.right = width
            cropRect.top = ((height - width / dstRatio) / 2).toInt()
            cropRect.bottom = (cropRect.top + cropRect.width() / dstRatio).toInt()
        } else if (dstRatio == canvasRatio || dstRatio == -1f) {
            cropRect.left = 0
            cropRect.right = width
            cropRect.top = 0
            cropRect.bottom = height
        } else {
            cropRect.top = 0
            cropRect.bottom = height
            cropRect.left = ((width - height * dstRatio) / 2).toInt()
            cropRect.right = (cropRect.left + cropRect.height() * dstRatio).toInt()
        }

        // The point at the old crop-centre fractions in the new rect; the scale is the new crop
        // width over the old one. Going from (0, 420, 1080, 1500) to (60, 0, 1020, 1920) with
        // fractions 0.5 keeps the point at (540, 960) and scales by 960 / 1080, about 0.89.
        val dx = cropRect.left * 1f + cropRect.width() * cropCenterPercentX
        val dy = cropRect.top * 1f + cropRect.height() * cropCenterPercentY
        var scale = 1f * cropRect.width() / lastWidth

        //防止滑出显示区域
        val offsetX = dx - lastDx
        val offsetY = dy - lastDy
        val enableTop = if (isFreeMode) 0f else (canvasHeight - canvasWidth / dstRatio) / 2
        val enableBottom =
            if (isFreeMode) canvasHeight * 1f else (enableTop + canvasWidth / dstRatio * 1f) //防止滑出显示区域
        val rectF2 = RectF()
        targetMatrix.mapRect(rectF2, srcRectF)

        //防止滑出显示区域
        if (rectF2.right + offsetX >= edgeMargin && rectF2.left + edgeMargin + offsetX <= canvasWidth && rectF2.top + edgeMargin + offsetY <= enableBottom
            && rectF2.bottom + offsetY - edgeMargin >= enableTop
        ) {
            // The shift is skipped, while the scale is still applied, when the shift would leave
            // less than edgeMargin of the whole target bitmap inside the canvas width or the new
            // vertical band.
            targetMatrix.postTranslate(offsetX, offsetY)
        }
        targetMatrix.postScale(scale, scale, dx, dy)
        LogUtils.d("cropCenterPercentX dx = $dx  dy = $dy  lastDx=$lastDx lastDy=$lastDy targetMatrix = $targetMatrix" +
                "cropCenterPercentX = $cropCenterPercentX  cropCenterPercentY = $cropCenterPercentY centerX=")
        targetPath.transform(targetMatrix, targetDstPath)
        personRectPath.transform(targetMatrix, personRectDstPath)
        srcRectF.set(0f, 0f, targetBitmap.width.toFloat(), targetBitmap.height.toFloat())
        targetMatrix.mapRect(cacheRect, srcRectF)
        ratio1 = dstRatio
        if (dstRatio == -1f) {
            ratio1 = 1.0f * targetBitmap.width / targetBitmap.height
        }
        // Refits the background to the new cropRect at once, without animation.
        matrixCropReset(false)
        invalidate()
    }

    /**
     * Background change callback: redraws and reports the change.
     */
    fun notifyChange() {
        invalidate()
        changeCallback?.run()
    }

    /**
     * Background end callback: starts the animated snap-back, which is still running when
     * changeEndCallback is called.
     */
    fun fitAndNotify() {
        matrixCropReset()
        changeEndCallback?.run()
    }

    private var touchable = true
    /**
     * When false, onTouchEvent consumes every event without acting, and the person outline is not
     * drawn.
     */
    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    /**
     * Resets the paths, position rects and helper checks for the new bitmap and takes the target's
     * current mapped bounds as cropRect. Outside free mode it then fits the crop to the bitmap's
     * ratio. Rounding example: 1001 px at scaleSafeRate 0.5 gives 501.
     */
    override fun setTargetBitmap(targetBitmap: Bitmap) {
        super.setTargetBitmap(targetBitmap)
        val dstWidth = ceil((targetBitmap.width * scaleSafeRate).toDouble()).toFloat()
        val dstHeight = ceil((targetBitmap.height * scaleSafeRate).toDouble()).toFloat()
        targetPositionRect.set(0f, 0f, dstWidth, dstHeight)
        targetPositionDstRect.set(targetPositionRect)
        targetBgAreaRect.set(targetPositionRect)
        targetPath.reset()
        targetDstPath.reset()
        personRectPath.reset()
        val cacheRectF = RectF(0f, 0f, targetBitmap.width.toFloat(), targetBitmap.height.toFloat())
        targetPath.addRect(cacheRectF, Path.Direction.CW)
        // Uses personRect as it stands; setPersonRectF rebuilds this path later.
        personRectPath.addRect(personRect, Path.Direction.CW)
        // Target scaling is always allowed and only refreshes the crop centre, while target moves
        // go through isSafeTranslation. The !! throws if the helper passes a null offset.
        targetTouchHelper.scaleSafeCallback = { _, _, _, _ -> updateCropCenter() }
        targetTouchHelper.translationSafeCallback = { x1, y1 -> isSafeTranslation(x1!!, y1!!) }
        // The background can be moved and scaled only while it is a picture (bgType 1).
        bgTouchHelper.scaleSafeCallback = { _, _, _, _ -> bgType == 1 }
        bgTouchHelper.translationSafeCallback = { _, _ -> bgType == 1 }
        val targetBitmapRatio = 1f * targetBitmap.width / targetBitmap.height
        val rectF = RectF()
        val ret = RectF(0f, 0f, targetBitmap.width.toFloat(), targetBitmap.height.toFloat())
        targetMatrix.mapRect(rectF, ret)
        // Seeding cropRect from the mapped target gives setRatio a previous crop width to scale
        // from, so the target keeps its size relative to the crop.
        cropRect.set(
            rectF.left.toInt(),
            rectF.top.toInt(),
            rectF.right.toInt(),
            rectF.bottom.toInt()
        )
        if (!isFreeMode) {
            setRatio(targetBitmapRatio)
        }
    }

    /**
     * Fills a canvas-sized bitmap with the colour and uses it as the texture. Color.parseColor
     * throws IllegalArgumentException for a string it cannot parse, and bgType ends as 0, so the
     * background cannot be moved.
     */
    override fun setColorString(color: String) {
        val bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor(color))
        setTextureBitmap(bitmap, true)
        bgType = 0
    }

    /** What the save step needs of the background shown: its kind and the texture's shape. */
    class BackgroundParams(private val model: Int, private val textureProportion: Float) {
        /** 0 colour, 1 picture (loaded again at full size from the texture uri), 2 none (original shape). */
        fun getModel(): Int = model

        /** Width / height of the background picture. */
        fun getTextureProportion(): Float = textureProportion
    }

    /** The background as chosen now, for the params that save it at full size from textureUri. */
    fun createBackgroundParams(textureUri: Uri?): BackgroundParams = BackgroundParams(bgType, changeRatio)

    /** Where the background picture is drawn, within the crop area, in view coordinates. */
    val textureDrawClipRect: RectF
        get() {
            val rect = RectF()
            val texture = textureBitmap ?: return rect
            // Uses bgDrawMatrix as last built by onDraw or matrixCropReset.
            bgDrawMatrix.mapRect(rect, RectF(0f, 0f, texture.width.toFloat(), texture.height.toFloat()))
            // When the texture and the crop do not overlap, the result is an empty rect rather
            // than the texture bounds.
            if (!rect.intersect(RectF(cropRect))) rect.setEmpty()
            return rect
        }

    /**
     * Keeps the given RectF itself, not a copy, so later changes the caller makes to it show here.
     * The outline paths are rebuilt at once with targetMatrix.
     */
    fun setPersonRectF(personRectF: RectF) {
        this.personRect = personRectF
        personRectPath.reset()
        personRectPath.addRect(personRectF, Path.Direction.CW)
        personRectPath.transform(targetMatrix, personRectDstPath)
    }


    companion object {
        /** Whether a touch selected the person outline (set on touch down by BgRemoverCanvasGestureListener). */
        @JvmStatic
        fun setPersonRectEnabledStatic(view: BgRemoverCanvasView, enabled: Boolean) {
            // False sends the next touches to bgTouchHelper and hides the person outline and
            // guides.
            view.personRectEnabled = enabled
        }
    }
}
