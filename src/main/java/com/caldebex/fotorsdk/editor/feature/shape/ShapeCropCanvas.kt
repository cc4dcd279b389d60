/*
 * A custom view that shows a picture clipped to a shape loaded from an SVG and lets the user zoom
 * and drag the picture inside that shape. setResource parses the SVG into paths and bounds, then
 * calls handleSafeMatrix to fit the shape into 80% of the view, which yields safeRect and the
 * offscreen mask bitmaps. After that it calls setSourceBitmap so the zoom limits are computed
 * against the new safeRect. The view needs to be laid out before setResource runs. On each frame
 * onDraw redraws the mask, draws the picture in a layer through the ViewCamera transform and
 * mSourceMatrix, and cuts the layer to the shape. Drags move mSourceMatrix, double taps animate
 * the zoom, and checkTouchUp animates the picture back until it covers safeRect.
 */
package com.caldebex.fotorsdk.editor.feature.shape

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.collage.svgutils.SVGParser
import com.caldebex.fotorsdk.utils.dp
import com.google.mlkit.vision.face.YmA.jOwM
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

class ShapeCropCanvas(context: Context?, attrs: AttributeSet?) :
    View(context, attrs),
    ViewCamera.BrushViewportListener {
    private val TAG: String = "ShapeCropCanvas"

    /**
     * Double taps only reach this detector when the camera's touch handling returns false.
     */
    val mGestureDetector = GestureDetector(context, DoubleTapListener(this), Handler(Looper.getMainLooper()))

    /**
     * Every path parsed from the current SVG; all of them are filled into the mask on each draw.
     */
    val mPathList: MutableList<Path> = mutableListOf()

    /**
     * Holds only the fit scale for the shape; the centring offset is kept apart in pathDx/pathDy
     * and applied at draw time.
     */
    val mPathMatrix = Matrix()

    val mPathPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Shared by several draws, so each use sets its xfermode first; createPathBitmapMix leaves it
     * at DST_IN for the final mask draw in onDraw.
     */
    val mSourceBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }

    /**
     * Picture to be clipped; while null, no picture is drawn and fit-scale math treats each side
     * as 1.
     */
    var mSourceBitmap: Bitmap? = null
    /**
     * Bitmap bounds starting at the origin, used by checkTouchUp to find where the picture sits on
     * screen.
     */
    val mSourceRect: RectF = RectF()

    /**
     * Owns zoom, with its own translation switched off in setSourceBitmap; panning goes through
     * mSourceMatrix.
     */
    val mViewCamera = ViewCamera(this)

    /**
     * SVG bounds, always with its corner at 0,0; when an SVG has several elements, the last
     * element's size wins.
     */
    val pathRect = RectF()

    val safePaint = Paint(mPathPaint).apply {
        style = Paint.Style.STROKE
        strokeWidth = dp(2).toFloat()
    }

    /**
     * Screen rectangle the shape occupies; the picture is pushed back so it always covers this
     * rectangle.
     */
    val safeRect = RectF()

    val srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    val dstInXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    /**
     * Draws the mask bitmap into the mix bitmap with no xfermode.
     */
    val mixPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Patterned copy of the mask size, assigned only in handleSafeMatrix; it must run before
     * updatePathBitmap draws with the grid on.
     */
    lateinit var mOriginShapeBitmap: Bitmap

    /**
     * Clamps the camera scale into its allowed range, for example 0.5 with limits 1 to 3 gives 1,
     * so rebound math uses the scale the view will settle at.
     */
    private fun getShouldScale(): Float {
        val f = mViewCamera.getScale()
        return if (f > mViewCamera.getMaxScale()) {
            mViewCamera.getMaxScale()
        } else if (f < mViewCamera.getMinScale()) {
            mViewCamera.getMinScale()
        } else {
            f
        }
    }

    var actionDownX: Float = 0.0f
    var actionDownY: Float = 0.0f

    /** 底部边距 */
    var mBottomMargins = 0.0f

    var svgBitmap: Bitmap? = null
    /**
     * Rebuilt on every draw by createPathBitmapMix and then used as the DST_IN mask.
     */
    var mPathBitmapMix: Bitmap? = null

    /**
     * Mask bitmap the size of safeRect; mPathCanvas draws into it, and onDraw does nothing while
     * it is null.
     */
    var mPathBitmap: Bitmap? = null
    var mPathCanvas: Canvas? = null

    /** 当前触点的最大数量  */
    var maxPointerCount = 0

    /**
     * 路径位图的x偏移
     */
    var pathDx: Float = 0.0f

    /**
     * 路径位图的y偏移
     */
    var pathDy: Float = 0.0f

    /**
     * True from ACTION_DOWN until UP or CANCEL.
     */
    var isTouchingScreen: Boolean = false

    /** 允许的最小缩放值：加载为标准宽高  */
    var fitScale: Float = 1.0f

    override fun onViewScaleChanged(viewScale: Float) {
        LogUtils.d(TAG, "onViewScaleChanged() called with: viewScale = $viewScale")
    }

    /**
     * Keeps the last string passed to setResource.
     */
    public var mPathStr: String = ""

    /**
     * When true, a patterned shape is drawn behind the picture and the mask pixels take the tiled
     * pattern.
     */
    var showBlackWhiteGrid = true

    /**
     * Holds the view explicitly because a nested class has no access to an outer instance.
     */
    class DoubleTapListener(private val shapeCanvas: ShapeCropCanvas) : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // Zoom is centred on the camera centre, not on the tapped point.
            val xPoint: Float = shapeCanvas.mViewCamera.getCenterX()
            val yPoint: Float = shapeCanvas.mViewCamera.getCenterY()

            // Toggles only from exactly fitScale to 3× fitScale; any other scale, even part way
            // through a zoom, animates back to fitScale.
            val animator = ValueAnimator.ofFloat(
                shapeCanvas.mViewCamera.getScale(),
                if (shapeCanvas.mViewCamera.getScale() == shapeCanvas.fitScale) {
                    shapeCanvas.fitScale * 3
                } else {
                    shapeCanvas.fitScale
                },
            )
            animator.addUpdateListener {
                updateZoom(shapeCanvas, it.animatedValue as Float, xPoint, yPoint)
            }
            // Once the zoom ends, the picture is pulled back so it still covers the frame at the
            // new scale.
            animator.addListener(CheckTouchUpListener(shapeCanvas))
            animator.duration = 200
            animator.start()
            LogUtils.d(
                shapeCanvas.TAG,
                "onDoubleTap() called with: xPoint = $xPoint yPoint=$yPoint viewScale=${shapeCanvas.mViewCamera.getScale()}",
            )
            return true
        }

        fun updateZoom(canvas: ShapeCropCanvas, scale: Float, xPoint: Float, yPoint: Float) {
            canvas.mViewCamera.zoomTo(scale, xPoint, yPoint)
        }

        /**
         * Only the end callback does work.
         */
        inner class CheckTouchUpListener(private val canvas: ShapeCropCanvas) : Animator.AnimatorListener {
            override fun onAnimationStart(stratAnimator: Animator) {
            }

            override fun onAnimationEnd(endAnimator: Animator) {
                canvas.checkTouchUp()
            }

            override fun onAnimationCancel(cancelAnimator: Animator) {
            }

            override fun onAnimationRepeat(repeatAnimator: Animator) {
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When this returns true, both the drag and the double-tap check below are skipped.
        var canNotMove = mViewCamera.onTouchEvent(event)
        // The reset comes before the multi-touch check below so the final UP is still handled and
        // the next gesture starts clean.
        if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            maxPointerCount = 0
        }
        // Once a gesture has used two or more fingers, lifting down to one finger drops the
        // remaining events until the gesture ends.
        if (maxPointerCount > 1 && event.pointerCount == 1) {
            Log.d(TAG, "多指触摸离开手指后。不再接受后续事件")
            return false
        }
        maxPointerCount = max(maxPointerCount, event.pointerCount)
        // action equals ACTION_DOWN only for the first pointer, so later finger-downs fall
        // through.
        if (event.action == MotionEvent.ACTION_DOWN) {
            isTouchingScreen = true
            actionDownX = event.getX()
            actionDownY = event.getY()
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            val distanceX = event.getX() - actionDownX
            val distanceY = event.getY() - actionDownY
            LogUtils.d(
                TAG,
                "onTouchEvent() 移动: distanceX = $distanceX distanceY=$distanceY ${event.pointerCount}",
            )
            if (!canNotMove) {
                // Screen distance is turned into content units because mSourceMatrix is applied
                // after the camera zoom; 30 px at scale 2 moves the matrix by 15.
                mSourceMatrix.postTranslate(distanceX / mViewCamera.getScale(), distanceY / mViewCamera.getScale())
                postInvalidate()
            }
            // Each move is measured from the previous event, not from the first touch.
            actionDownX = event.getX()
            actionDownY = event.getY()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            actionDownX = 0.0f
            actionDownY = 0.0f
            isTouchingScreen = false
            checkTouchUp()
        }
        if (!canNotMove) {
            var touchEvent = mGestureDetector.onTouchEvent(event)
            LogUtils.d(TAG, "onTouchEvent() check 双击手势 touchEvent = $touchEvent")
        }
        return true
    }

    /**
     * Pan offset of the picture in content units, concatenated after the camera transform in
     * onDraw.
     */
    var mSourceMatrix: Matrix = Matrix()

    private fun computeFitScale(): Float {
        val srcW = mSourceBitmap?.width ?: 1
        val srcH = mSourceBitmap?.height ?: 1

        // Takes the larger ratio so the picture covers the frame on both axes; a 400×600 picture
        // in an 800×600 frame with no margin gives max(2, 1) = 2.
        val fScale = max(safeRect.width() * 1f / srcW, (safeRect.height() - mBottomMargins) * 1f / srcH)
        // Zero or negative ratios, as when safeRect is still empty, fall back to 1.
        return if (fScale <= 0) {
            1f
        } else {
            fScale
        }
    }

    /**
     * A null bitmap is stored, but camera setup and scale limits are left as they were.
     */
    fun setSourceBitmap(mSourceBitmap: Bitmap?) {
        this.mSourceBitmap = mSourceBitmap
        mSourceBitmap?.also {
            fitScale = computeFitScale()
            LogUtils.d(TAG, "setSourceBitmap() called fitScale=$fitScale")
            mViewCamera.reset()
            // The upper limit of 3× fitScale matches the double-tap target.
            mViewCamera.setScaleRange(fitScale, fitScale, fitScale * 3f)
            mViewCamera.setContentSize(it.width, it.height)
            mViewCamera.setScaleEnabled(true)
            mViewCamera.setTranslateEnabled(false)
            mViewCamera.setViewportListener(this)
            mSourceRect.set(0.0f, 0.0f, it.width * 1f, it.height * 1f)
            postInvalidate()
        }
    }

    /**
     * Finds where the picture would land at the clamped scale; if any side of safeRect is left
     * uncovered, it animates a translation that closes the gap.
     */
    fun checkTouchUp() {
        val rectF = RectF()
        val rect1 = RectF()
        val matrix = Matrix()
        // The ratio of the clamped scale to the current scale, so a picture zoomed past a limit is
        // checked at the size it will settle at.
        val f = getShouldScale() / mViewCamera.getScale()
        mViewCamera.mapRect(mSourceRect, rectF, f)
        var values = FloatArray(9)
        this.mSourceMatrix.getValues(values)
        // The matrix offset is in content units, so it is multiplied by the scale to get screen
        // pixels.
        matrix.postTranslate(values[Matrix.MTRANS_X] * getShouldScale(), values[Matrix.MTRANS_Y] * getShouldScale())
        // 此处决定了 平移图片的 平移操作的距离。
        matrix.mapRect(rect1, rectF)

        LogUtils.d(
            TAG,
            "checkTouchUp() called mSourceRect=$mSourceRect rectF=$rectF rect1=$rect1 ",
            "mViewCamera.isAnimating=${mViewCamera.isAnimating()} ",
            "dx==${values[Matrix.MTRANS_X]} dy=${values[Matrix.MTRANS_Y]}",
            "fitScale=$fitScale canvasHeight=$height",
        )

        // 重置回来，剪裁框 左右两边有余量的时候,上下两边有余量的时候：
        if (safeRect.left < rect1.left ||
            safeRect.right > rect1.right ||
            safeRect.top < rect1.top ||
            safeRect.bottom > rect1.bottom
        ) {
            var animateX: Float
            var animateY: Float
            // Left takes priority over right, and top over bottom, so a picture narrower than the
            // frame is aligned to the left edge. With safeRect.left 100 and picture left 130 the
            // offset is -30, moving it 30 px left.
            val xOffset = if (safeRect.left < rect1.left) {
                safeRect.left - rect1.left
            } else if (safeRect.right > rect1.right) {
                safeRect.right - rect1.right
            } else {
                0f
            }
            val yOffset = if (safeRect.top < rect1.top) {
                safeRect.top - rect1.top
            } else if (safeRect.bottom > rect1.bottom) {
                safeRect.bottom - rect1.bottom
            } else {
                0f
            }
            animateX = xOffset
            animateY = yOffset

            values = FloatArray(2)
            var valueX = 0f
            var valueY = 0f
            values[0] = valueX
            values[1] = animateX

            // The spread operator hands a copy of the array to the animator, so reusing values for
            // the Y animator does not change X.
            var animatorX = ValueAnimator.ofFloat(*values)

            values[0] = valueY
            values[1] = animateY

            var animatorY = ValueAnimator.ofFloat(*values)

            var scale = getShouldScale()
            LogUtils.d(TAG, "checkTouchUp() called 回弹动画 x=$animateX y=$animateY scale=$scale")
            // Each frame applies only the change since the last frame, so over the run the total
            // translation adds up to the full offset.
            animatorX.addUpdateListener {
                val animatedX = it.animatedValue as Float
                val offsetX = animatedX - valueX
                LogUtils.d(TAG, "addUpdateListener() called xoffset=$offsetX")
                // Dividing by the clamped scale turns screen pixels back into matrix units, the
                // same as in the drag code.
                mSourceMatrix.postTranslate(offsetX / scale, 0.0f)
                valueX = animatedX
                postInvalidate()
            }
            animatorY.addUpdateListener {
                val animatedY = it.animatedValue as Float
                val offsetY = animatedY - valueY
                LogUtils.d(TAG, jOwM.fOxgNjJTMLMo + offsetY)
                mSourceMatrix.postTranslate(0.0f, offsetY / scale)
                valueY = animatedY
                postInvalidate()
            }

            var animatorSet = AnimatorSet()
            animatorSet.playTogether(animatorX, animatorY)
            animatorSet.duration = 200L
            animatorSet.start()
        }
    }

    /**
     * Draw order: the patterned shape backdrop, then the picture in an isolated layer, then the
     * DST_IN mask, which keeps layer pixels only inside the shape.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mPathBitmap ?: return

        // Draws the bitmap centred on the origin, so camera zoom and mSourceMatrix act around the
        // picture's centre.
        val xOffset = ((mSourceBitmap?.width ?: 0) / -2.0f)
        val yOffset = ((mSourceBitmap?.height ?: 0) / -2.0f)

        // The mask is rebuilt on every frame.
        updatePathBitmap()

        if (showBlackWhiteGrid) {
            mPathBitmap?.also {
                canvas.save()

                canvas.translate(pathDx, pathDy)

                // Cleared because the shared paint may still hold DST_IN from the previous frame.
                mSourceBitmapPaint.xfermode = null
                canvas.drawBitmap(it, 0f, 0f, mSourceBitmapPaint)
                canvas.restore()
            }
        }

        // The layer keeps the clear and the DST_IN mask from touching the backdrop drawn above.
        var toCount = canvas.saveLayer(null, null)
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)

        mViewCamera.applyTransform(canvas, mBottomMargins)
        mSourceBitmap?.also {
            mSourceBitmapPaint.xfermode = null

            canvas.concat(mSourceMatrix)
            canvas.drawBitmap(it, xOffset, yOffset, mSourceBitmapPaint)
        }
        mViewCamera.restoreTransform(canvas)
        // Always true here, because of the early return at the top.
        if (mPathBitmap != null) {
            createPathBitmapMix()
        }
        mPathBitmapMix?.also {
            canvas.drawBitmap(it, 0f, 0f, mSourceBitmapPaint)
        }

        canvas.restoreToCount(toCount)
    }

    /**
     * Fits the shape into 80% of the view and centres it. With a 1000×1600 view and a 100×200
     * path: min(10, 8)·0.8 = 6.4, size 640×1280, pathDx 180, pathDy 160, safeRect (180, 160, 820,
     * 1440).
     */
    fun handleSafeMatrix() {
        val pathHeight = pathRect.height()
        val pathWidth = pathRect.width()
        var scale = min(width / pathWidth, height / pathHeight)
        scale *= 0.8f
        var scaleWidth = (pathWidth * scale)
        var scaleHeight = (pathHeight * scale)

        pathDx = Math.round((width - scaleWidth) * 0.5f).toFloat()
        pathDy = Math.round((height - scaleHeight) * 0.5f).toFloat()

        mPathMatrix.setScale(scale, scale)

        val translate = Matrix(mPathMatrix)
        translate.postTranslate(Math.round(pathDx).toFloat(), Math.round(pathDy).toFloat())
        translate.mapRect(safeRect, pathRect)

        // Before layout, width and height are 0, so the scale and safeRect are empty; no bitmaps
        // are made and onDraw keeps skipping.
        if (safeRect.width() <= 0 || safeRect.height() <= 0) {
            return
        }

        mPathBitmap = Bitmap.createBitmap(
            safeRect.width().toInt(),
            safeRect.height().toInt(),
            Bitmap.Config.ARGB_8888,
        )

        // A mutable copy filled below with the tiled pattern; if the asset fails to load it stays
        // blank.
        mOriginShapeBitmap = mPathBitmap!!.copy(Bitmap.Config.RGB_565, true)

        mPathCanvas = Canvas(mPathBitmap!!)

        try {
            val mShaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val canvas = Canvas(mOriginShapeBitmap)
            val assetManager = context.assets
            // The pattern repeats across the whole copy.
            val open = assetManager.open("artresouce/background_remover_origin_shape.png")
            val decodeStream = open.use { BitmapFactory.decodeStream(it) }
            val bitmapShader = BitmapShader(decodeStream, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            mShaderPaint.setShader(bitmapShader)
            canvas.drawRect(RectF(0f, 0f, mOriginShapeBitmap.width.toFloat(), mOriginShapeBitmap.height.toFloat()), mShaderPaint)

            LogUtils.d(TAG, "handleSafeMatrix() called")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    val mPathMixPaint =
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * Draws all paths through the scale-only matrix into a pooled bitmap, copies it onto the mask,
     * and with the grid on paints the pattern SRC_IN, so the pattern shows only where the paths
     * are.
     */
    fun updatePathBitmap() {
        mPathBitmap ?: return
        mPathBitmap!!.eraseColor(Color.TRANSPARENT)

        var bitmapPool = Glide.get(context).bitmapPool

        // Taken from Glide's pool with the mask's size and config so the copy lines up pixel for
        // pixel.
        var bitmap = bitmapPool.get(mPathBitmap!!.width, mPathBitmap!!.height, mPathBitmap!!.config)

        val canvas = Canvas(bitmap)
        canvas.concat(mPathMatrix)

        for (path in mPathList) {
            canvas.drawPath(path, mPathPaint)
        }

        mPathCanvas?.also {
            mPathMixPaint.xfermode = null
            it.drawBitmap(
                bitmap,
                0f,
                0f,
                mPathMixPaint,
            )
            // With the grid off, the mask keeps the plain path fill, whose alpha alone drives the
            // clip.
            if (showBlackWhiteGrid) {
                mPathMixPaint.xfermode = srcInXfermode
                it.drawBitmap(
                    mOriginShapeBitmap,
                    0f,
                    0f,
                    mPathMixPaint,
                )
            }
        }
    }

    /**
     * Places the mask at pathDx/pathDy in a view-sized bitmap; everything outside the shape is
     * transparent, so the DST_IN draw in onDraw hides the picture there.
     */
    private fun createPathBitmapMix() {
        mPathBitmapMix = Glide.get(context).bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        var canvasMix = Canvas(mPathBitmapMix!!)
        canvasMix.translate(pathDx, pathDy)
        mSourceBitmapPaint.xfermode = dstInXfermode
        canvasMix.drawBitmap(mPathBitmap!!, 0f, 0f, mixPaint)
    }

    /**
     * 加载SVG形状资源
     */
    fun setResource(pathString: String) {
        // Clears the previous shape and the pan offset before loading, so nothing carries over
        // from the old shape.
        mPathStr = pathString
        mSourceMatrix.reset()
        mPathMatrix.reset()
        mPathList.clear()

        var iStream: InputStream?
        if (pathString.startsWith("file:///android_asset/")) {
            iStream = context.assets.open(pathString.replace("file:///android_asset/", ""))
        } else {
            // a downloaded pack's shape comes as a file:// address (ExpandData.createImageUri)
            val file = File(pathString.removePrefix("file://"))
            iStream = file.inputStream()
        }
        // The stream is closed after parsing, even if parsing throws.
        val svgElements = iStream.use { SVGParser.parse(it) }
        svgElements.forEach {
            // 获取SVG文件的宽与高
            val svgWidth = it.getWidth()
            val svgHeight = it.getHeight()
            // 创建描述SVG文件的RectF矩形
            val rectF = RectF(0f, 0f, svgWidth, svgHeight)
            LogUtils.d(TAG, "setResource() called rectF=$rectF")
            // Overwritten for each element, so the bounds belong to the last one.
            pathRect.set(rectF)
            val path = it.getPath().createAndroidPath()
            mPathList.add(path)
            postInvalidate()
        }
        // The file is read a second time for AndroidSVG, which renders the full drawing rather
        // than just the paths.
        var svg = if (pathString.startsWith("file:///android_asset/")) {
            SVG.getFromAsset(context.assets, pathString.replace("file:///android_asset/", ""))
        } else {
            File(pathString.removePrefix("file://")).inputStream().use { SVG.getFromInputStream(it) }
        }
        // Sized from pathRect; an SVG with no elements leaves pathRect as it was before.
        svgBitmap = Bitmap.createBitmap(pathRect.width().toInt(), pathRect.height().toInt(), Bitmap.Config.ARGB_8888)
        svgBitmap?.also {
            Canvas(it).apply {
                drawRGB(255, 255, 255)
            }.also { canvas ->
                svg.renderToCanvas(canvas)
                // Runs only after the paths and pathRect are set; setSourceBitmap then recomputes
                // fitScale against the new safeRect.
                handleSafeMatrix()
                setSourceBitmap(mSourceBitmap)
            }
        }
    }

    companion object
}
