/*
 * Provides a touch-driven View for placing eye-effect points on an image. onDraw draws the source
 * or effect bitmap through the ViewCamera transform. It then restores screen coordinates to draw
 * the brush circle and magnifier, or an expanding, fading ring after a tap. A single-finger tap
 * that starts and ends inside the image is mapped to image coordinates and appended to mPoints.
 * That tap also clears mRedoPoints, notifies mInterFace and starts the ring animation. undo and
 * redo move points between the two lists. setSourceBitmap reads the view's width and height, so
 * before layout it computes mFitScale as 0.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.eye

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.feature.beauty.BrushCursor
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import kotlin.math.min

class EyePainter(context: Context) : View(context), ViewCamera.BrushViewportListener, PaintSizeProvider {
    private val logTag = "EyePainter"
    val mViewCamera = ViewCamera(this)
    private val mirrorHelper = BrushCursor()
    private var multiTouch = false
    private var previewMode = true
    private var initialized = false
    var mSourceBitmap: Bitmap? = null
    var mEffectBitmap: Bitmap? = null
    /**
     * Brush size bounds, converted from 10dp and 35dp to pixels.
     */
    val minRadiusSize = SizeUtils.dp2px(10f)
    val maxRadiusSize = SizeUtils.dp2px(35f)
    var mFitScale = 1f
    val mPoints: MutableList<PointF> = ArrayList()
    val mRedoPoints: MutableList<PointF> = ArrayList()
    /**
     * Maps a 0..100 slider value onto minRadiusSize..maxRadiusSize, starting at 50. At a density
     * of 2 the range is 20..70 px and 50 gives 45 px.
     */
    private var paintSize = InterpolationUtils.linearInterpolate(0f, minRadiusSize * 1f, 100f, maxRadiusSize * 1f, 50f)
    /**
     * paintSize divided by the camera scale relative to mFitScale, so the brush keeps its
     * on-screen size as the image zooms.
     */
    private var realPaintSize = 0f
    private var leaveAnimating = false
    /**
     * A value of -1 means no active pointer; onDraw draws the cursor only when both coordinates
     * exceed -1.
     */
    var mPointerX = -1f
    var mPointerY = -1f
    /**
     * Screen position and current radius of the ring drawn by startLeaveAnimation.
     */
    var mPointerLeaveX = 0f
    var mPointerLeaveY = 0f
    var leaveRadius = 0f
    private var zooming = false
    var leaveAnimator: ValueAnimator? = null
    val imageRect: RectF = RectF()
    var leaveAlpha = 1f
    val leavePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Space reserved below the image; it shifts the camera transform and the hit-test bounds
     * upward.
     */
    var mBottomMargin = 0f
        set(value) {
            field = value
            invalidate()
        }

    var mInterFace: MosaicPainter.MosaicListener? = null

    private var bitmapPaint: Paint
    private var fillPaint: Paint
    private var circlePaint: Paint

    init {
        leavePaint.style = Paint.Style.STROKE
        leavePaint.strokeWidth = SizeUtils.dp2px(5f).toFloat()
        leavePaint.color = Color.parseColor("#a0ffffff")
        mViewCamera.setViewportListener(this)
        // The multiply filter tints fillPaint's red fill.
        val colorFilter = PorterDuffColorFilter(Color.parseColor("#4DFF0000"), PorterDuff.Mode.MULTIPLY)
        bitmapPaint = Paint()
        bitmapPaint.isDither = true
        bitmapPaint.isAntiAlias = true
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.color = Color.RED
        fillPaint.style = Paint.Style.FILL
        fillPaint.colorFilter = colorFilter
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
        circlePaint.color = Color.WHITE
        // Seeds realPaintSize and sizes the magnifier; mFitScale is still 1 at this point.
        realPaintSize = paintSize
        updateRealPaintSize()
    }

    /**
     * For example, a fit scale of 0.5 with a camera scale of 1 gives 0.5.
     */
    val canvasScale: Float
        get() = mFitScale / mViewCamera.getScale()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mViewCamera.applyTransform(canvas, mBottomMargin)
        // Draws at minus half the bitmap size so its centre sits on the camera origin; a 1000x800
        // bitmap is drawn at (-500, -400).
        var w = -1f * (mSourceBitmap?.width?:0) / 2
        var h = -1f * (mSourceBitmap?.height?:0) / 2
        // Shows the effect only after initialisation, outside preview mode, with an effect bitmap
        // and at least one point; otherwise shows the source.
        if (initialized && !previewMode && mEffectBitmap != null && !mPoints.isEmpty()) {
            mEffectBitmap?.apply {
                canvas.drawBitmap(this, w, h, bitmapPaint)
            }
        } else {
            mSourceBitmap?.apply {
                canvas.drawBitmap(this, w, h, bitmapPaint)
            }
        }
        // Restores the transform first so the circle and magnifier use screen coordinates, the
        // same space as event.x and event.y.
        if (mPointerX > -1 && mPointerY > -1 && !zooming) {
            mViewCamera.restoreTransform(canvas)
            canvas.drawCircle(mPointerX, mPointerY, paintSize / 2, circlePaint)
            drawEffectBitmap(canvas)
        } else {
            mViewCamera.restoreTransform(canvas)
            if (leaveAnimating) {
                // Converts the 0..1 fade factor into a 0..255 paint alpha.
                leavePaint.alpha = (leaveAlpha * 0xff).toInt()
                canvas.drawCircle(mPointerLeaveX, mPointerLeaveY, leaveRadius, leavePaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d(logTag, "onTouchEvent() called with: event = $event")
        // Returning false on ACTION_DOWN means the view receives no further events for that
        // gesture.
        if (mSourceBitmap == null) {
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            multiTouch = false
            // Ignore gestures that start outside the image
            if (!isTouchInImage(event)) {
                return false
            }
            if (mInterFace != null) mInterFace!!.onTouchDown()
        }
        // Runs before the camera check, so onTouchUp also fires for zoom and pan gestures.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            mInterFace?.apply {
                onTouchUp()
            }
        }
        if (event.action == MotionEvent.ACTION_CANCEL) {
            mPointerX = -1f
            mPointerY = -1f
            invalidate()
        }
        // The action is masked because ACTION_POINTER_DOWN carries the pointer index in its upper
        // bits.
        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true
        }
        // Once the camera takes an event, painting is suppressed; zooming is cleared only in the
        // ACTION_DOWN branch below.
        if (mViewCamera.onTouchEvent(event)) {
            zooming = true
            return true
        }
        if (initialized && !previewMode) {
            // If the touch can't be mapped into image space, the event is consumed without
            // painting.
            val position = mViewCamera.mapPoint(event.x, event.y)?:return true
            mirrorHelper.handleTouch(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    zooming = false
                    mPointerX = event.x
                    mPointerY = event.y
                    invalidate()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (zooming) {
                        return true
                    }
                    mPointerX = event.x
                    mPointerY = event.y
                    // When the finger slides off the image, the cursor is hidden and the listener
                    // gets the unchanged point count.
                    if (!isTouchInImage(event)) {
                        mPointerY = -1f
                        mPointerX = mPointerY
                        if (!multiTouch) {
                            mPointerLeaveX = event.x
                            mPointerLeaveY = event.y
                            mInterFace?.apply {
                                onMosaicDrawComplete(mPoints.size)
                            }
                        }
                        invalidate()
                        return false
                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    mPointerX = -1f
                    mPointerY = -1f
                    // Stores the point in image coordinates from mapPoint, so it stays valid at
                    // any zoom. A new point clears the redo list.
                    if (!multiTouch && isTouchInImage(event)) {
                        val point = PointF(position[0], position[1])
                        mPoints.add(point)
                        mPointerLeaveX = event.x
                        mPointerLeaveY = event.y
                        mInterFace?.apply {
                            onMosaicDrawComplete(mPoints.size)
                        }
                        mRedoPoints.clear()
                        startLeaveAnimation()
                    }
                    invalidate()
                }
            }
        }
        return true
    }

    // Updates imageRect to the on-screen bounds of the source bitmap and tests the touch point against it.
    private fun isTouchInImage(event: MotionEvent): Boolean {
        val bitmap = mSourceBitmap
        if (bitmap != null) {
            // Centres the scaled bitmap horizontally and within the height minus mBottomMargin.
            // For a 1080x1920 view, a 200 margin and a 1000x800 bitmap at scale 1, the bounds are
            // (40, 460) to (1040, 1260).
            val top = (height - mBottomMargin - bitmap.height * mViewCamera.getScale()) / 2
            val left = (width - bitmap.width * mViewCamera.getScale()) / 2
            val maxX = (width - bitmap.width * mViewCamera.getScale()) / 2 + bitmap.width * mViewCamera.getScale()
            val maxY = (height - mBottomMargin - bitmap.height * mViewCamera.getScale()) / 2 + bitmap.height * mViewCamera.getScale()
            imageRect.set(left, top, maxX, maxY)
            val contains = imageRect.contains(event.x, event.y)
            LogUtils.d("按下判断 rect=$imageRect 边界判断 $contains")
            return imageRect.contains(event.x, event.y)
        }
        return false
    }

    /**
     * The magnifier shows the effect bitmap when present, else the source, around the touch
     * position mapped into image space.
     */
    private fun drawEffectBitmap(canvas: Canvas) {
        val effect = mEffectBitmap
        if (effect != null) {
            val position = mViewCamera.mapPoint(mirrorHelper.getTouchX(), mirrorHelper.getTouchY())
            mirrorHelper.draw(canvas, effect, position?.get(0) ?: 0f, position?.get(1) ?: 0f)
        } else {
            val source = mSourceBitmap
            if (source != null) {
                val position = mViewCamera.mapPoint(mirrorHelper.getTouchX(), mirrorHelper.getTouchY())
                mirrorHelper.draw(canvas, source, position?.get(0) ?: 0f, position?.get(1) ?: 0f)
            }
        }
    }

    fun setInit(init: Boolean) {
        this.initialized = init
    }

    fun setPreView(preView: Boolean) {
        previewMode = preView
    }

    /**
     * Sets multiTouch; while true, the next ACTION_UP adds no point until a new ACTION_DOWN resets
     * it.
     */
    fun setScale(pointer: Boolean) {
        multiTouch = pointer
    }

    /**
     * Moves the last entry of mRedoPoints back onto mPoints; does nothing when mRedoPoints is
     * empty.
     */
    fun undo() {
        if (mRedoPoints.isEmpty()) {
            return
        }
        val point = mRedoPoints.removeAt(mRedoPoints.lastIndex)
        mPoints.add(point)
        mInterFace?.apply {
            onUndoComplete(mPoints.size, mRedoPoints.size)
        }
    }

    /**
     * Same as setPreView, but also redraws.
     */
    fun setIsPrevImage(isPre: Boolean) {
        previewMode = isPre
        invalidate()
    }

    /**
     * Moves the last entry of mPoints into mRedoPoints; does nothing when mPoints is empty.
     */
    fun redo() {
        if (mPoints.isEmpty()) {
            return
        }
        val point = mPoints.removeAt(mPoints.lastIndex)
        mRedoPoints.add(point)
        mInterFace?.apply {
            onUndoComplete(mPoints.size, mRedoPoints.size)
        }
    }

    /**
     * Takes a 0..100 slider value, like the initial paintSize.
     */
    fun setPaintSize(value: Int) {
        paintSize = InterpolationUtils.linearInterpolate(0f, minRadiusSize * 1f, 100f, maxRadiusSize * 1f, value * 1f)
        updateRealPaintSize()
    }

    override fun getPaintSize(): Float {
        return paintSize
    }

    fun setLeaveAnima(leaveAnimation: Boolean) {
        leaveAnimating = leaveAnimation
    }

    fun setSourceBitmap(sourceBitmap: Bitmap?) {
        mSourceBitmap = sourceBitmap
        if (sourceBitmap != null) {
            // Fits the whole bitmap in the view. A 1080x1600 view with a 2160x2400 bitmap gives
            // min(0.5, 0.667) = 0.5.
            mFitScale = min(width / sourceBitmap.width.toFloat(), height / sourceBitmap.height.toFloat())
            mViewCamera.setGestureEnabled(true)
            mViewCamera.setContentSize(sourceBitmap.width, sourceBitmap.height)
        }
        // The magnifier is 128dp wide; a null bitmap passes a content size of 0x0.
        val cursorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128f, resources.displayMetrics).toInt()
        val i = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
        mirrorHelper.setup(0f, cursorSize, i, width, sourceBitmap?.width?:0, sourceBitmap?.height?:0)
        updateRealPaintSize()
        // Even with a null bitmap, this leaves preview mode and marks the view initialised.
        initialized = true
        previewMode = false
        invalidate()
    }

    /**
     * For example, paintSize 40 with fit 0.5 and scale 1 gives viewScale 2 and realPaintSize 20.
     */
    override fun onViewScaleChanged(scale: Float) {
        val viewScale = scale / mFitScale
        realPaintSize = paintSize / viewScale
        mirrorHelper.setZoom(scale)
    }

    fun updateRealPaintSize() {
        val scale = mViewCamera.getScale() / mFitScale
        realPaintSize = paintSize / scale
        mirrorHelper.setPaintSize(paintSize / 2f)
        Log.d(logTag, "setRealPaintSizeAndMirrorCenterCircleRadius() called " + "mPaintSize=" + paintSize + " mRealPaintSize=" + realPaintSize + "  scale=" + scale)
    }

    private fun startLeaveAnimation() {
        if (leaveAnimating) {
            // Cancelling fires onAnimationCancel, which clears leaveAnimating before the new
            // animator starts.
            leaveAnimator?.apply {
                cancel()
            }
        }
        // The ring grows from half the brush size to three times that over 300 ms.
        val midRadius = paintSize / 2
        val endRadius = midRadius * 3f
        val valueAnimator = ValueAnimator.ofFloat(midRadius, endRadius)
        leaveAnimator = valueAnimator
        valueAnimator.addUpdateListener { updateLeaveAnimation(this, midRadius, it) }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                setLeaveAnima(true)
                leaveRadius = midRadius
                invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                setLeaveAnima(false)
                invalidate()
            }

            override fun onAnimationCancel(animation: Animator) {
                setLeaveAnima(false)
                invalidate()
            }
        })
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    fun setEffectBitmap(mEffectBitmap: Bitmap?) {
        this.mEffectBitmap = mEffectBitmap
        postInvalidate()
    }

    companion object {
        private fun updateLeaveAnimation(eyePainter: EyePainter, midRadius: Float, animation: ValueAnimator) {
            eyePainter.leaveRadius = animation.animatedValue as Float
            val endRadius = midRadius * 3f
            // Alpha runs from 1 at midRadius, since (3m - m) / 2m = 1, down to 0 at endRadius.
            eyePainter.leaveAlpha = (endRadius - animation.animatedValue as Float) / (midRadius * 2)
            // The stroke equals 40 × value / endRadius, so it grows from about 13.3 to 40.
            val buildStrokeWidth = 40f * (1 - (endRadius - animation.animatedValue as Float) / endRadius)
            eyePainter.leavePaint.strokeWidth = buildStrokeWidth
            // Each frame builds a new gradient of radius midRadius, centred on the canvas origin.
            eyePainter.leavePaint.shader = RadialGradient(0f, 0f, midRadius, Color.WHITE, Color.parseColor("#aaffffff"), Shader.TileMode.CLAMP)
            eyePainter.invalidate()
        }
    }

}
