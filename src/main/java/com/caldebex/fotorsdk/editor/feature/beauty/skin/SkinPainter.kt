/*
 * Shows a source bitmap through a ViewCamera and lets the user paint strokes over it, storing each
 * stroke as a MosaicPath in bitmap coordinates. Touches go first to handleTouch and then to
 * onTouchEvent: the camera takes multi-touch gestures, and single-finger strokes build paths that
 * are also kept in undo and redo lists. On each frame, onDraw copies the source into
 * mResultBitmap, and composeResult renders the strokes into mPathBitmap and masks them with
 * maskkBitmap. setImage must run first, since it sets initialized and clears prevImage, and only
 * then does onDraw composite the strokes. The drawAll flag decides whether a frame redraws every
 * path or only the last one.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.skin

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.feature.beauty.BrushCursor
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider
import com.caldebex.fotorsdk.editor.feature.mosaic.MosaicPainter
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import kotlin.math.min

open class SkinPainter(
    context: Context,
    attrs: AttributeSet?,
    private val blurEnabled: Boolean,
) : View(context, attrs), ViewCamera.BrushViewportListener, PaintSizeProvider {
    /**
     * Bitmap that getStepPathList restores as the source when no TYPE_OBJECT_REMOVE_PIC entry
     * remains and isDrawDisabled is true.
     */
    var mOriginBitmap: Bitmap? = null
    var mSourceBitmap: Bitmap? = null
    var mPathBitmap: Bitmap? = null
    var mPathCanvas: Canvas? = null
    var mResultBitmap: Bitmap? = null
    var mResultCanvas: Canvas? = null

    var maskkBitmap: Bitmap? = null

    /**
     * Height reserved at the bottom of the view. isInsideImage and onTouchEvent leave it out of
     * the drawing area.
     */
    var mBottomMargin: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * While this is true, onDraw still shows the composite but skips the brush cursor and the
     * pulse, and onTouchEvent records no strokes. postInvalidate lets this be set from any thread.
     */
    var showSegmentPath: Boolean = false
        set(value) {
            field = value
            postInvalidate()
        }

    var pathAnimator: Animator? = null

    private var experience: Boolean = false

    var mInterFace: MosaicPainter.MosaicListener? = null

    private var initialized = false
    private var prevImage = true

    private var drawAll = true

    var currentModel = MosaicPath.TYPE_SMUDGE
    private val brushHelper = BrushCursor()
    private val xferMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    var mFitScale = 1f
    /**
     * A value of -1 on both axes means no finger is down. onDraw draws the cursor only when both
     * are above -1, and the pulse only when both are exactly -1.
     */
    var mPointerX = -1f
    var mPointerY = -1f
    val TAG: String = "SkinPainter"
    val imageRect = RectF()

    /**
     * Paths replayed on a full redraw: the tail of mUndoPathList that getStepPathList rebuilds,
     * plus strokes added by createPath.
     */
    val mPathList: MutableList<MosaicPath> = mutableListOf()

    /**
     * Holds strokes removed by redo(); undo() puts them back, and any new stroke clears this list.
     */
    val mRedoPathList: MutableList<MosaicPath> = mutableListOf()

    /**
     * Every applied stroke in order, including the ones before the last TYPE_OBJECT_REMOVE_PIC
     * entry.
     */
    val mUndoPathList: MutableList<MosaicPath> = mutableListOf()

    val mViewCamera: ViewCamera = ViewCamera(this)
    val pathChangedObserver: MutableLiveData<List<MosaicPath>> = MutableLiveData()
    protected var mIsTriggerMultiTouch = false
    private var paintSize = 0f
    private var brushRadius = 0f
    var minRadiusSize = 0
    var maxRadiusSize = 0
    private lateinit var bitmapPaint: Paint
    protected var mPathPaint: Paint? = null
    private lateinit var maskPaint: Paint
    private lateinit var layerPaint: Paint
    private lateinit var strokePaint: Paint
    private lateinit var circlePaint: Paint
    private lateinit var overlayPaint: Paint
    lateinit var mCleanPaint: Paint

    constructor(context: Context, blurEnabled: Boolean) : this(context, null, blurEnabled)

    init {
        mViewCamera.setViewportListener(this)

        bitmapPaint = Paint(Paint.DITHER_FLAG).apply {
            isAntiAlias = true
            isFilterBitmap = true
        }

        mPathPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.RED
            isAntiAlias = true
            isDither = false
        }

        val colorFilter =
            PorterDuffColorFilter(Color.parseColor("#4DFF0000"), PorterDuff.Mode.MULTIPLY)

        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.FILL
            this.colorFilter = colorFilter
        }

        layerPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            xfermode = xferMode
            // isDrawDisabled is open and is called here during construction. A subclass that
            // returns true draws its stroke layer at about half opacity.
            if (isDrawDisabled()) {
                alpha = 122
            }
        }
        strokePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 8f
            color = Color.WHITE
            isAntiAlias = true
            isDither = true
            setShadowLayer(4f, 0f, 0f, Color.BLACK)
        }
        circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            color = Color.WHITE
        }

        overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL // 先确保是填充
            color = Color.WHITE // ✅ 默认白色
            alpha = 66
        }

        // Copies the stroke paint's round caps and joins, but CLEAR erases pixels, so TYPE_CLEAN
        // paths cut holes in mPathBitmap.
        mCleanPaint = Paint(mPathPaint).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        minRadiusSize = SizeUtils.dp2px(10f)
        maxRadiusSize = SizeUtils.dp2px(50f)

        // Evaluated at 50 on the 0–100 progress scale, the same mapping setPaintSizeByProgress
        // uses, so the brush starts midway between the two dp limits.
        brushRadius = InterpolationUtils.linearInterpolate(
            0f,
            1f * minRadiusSize,
            100f,
            1f * maxRadiusSize,
            50f)

        paintSize = brushRadius

        // Android calls an OnTouchListener before onTouchEvent, and a true result stops the event
        // there. handleTouch therefore filters out touches that fall outside the image.
        setOnTouchListener { v, event ->
            handleTouch(v, event)
        }


    }

    /**
     * Consumes any non-UP event outside the image: it ends the stroke state, clears the pointer
     * and notifies the listener. It returns false otherwise so that onTouchEvent handles the
     * event.
     */
    fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) {
            if (!isInsideImage(event)) {
                handleTouchEvent = false
                mPointerX = -1f
                mPointerY = -1f
                mInterFace?.run {
                    onMosaicDrawComplete(mPathList.size)
                    onTouchUp()
                    hideSubscribe()
                }

                invalidate()
                return true
            }
        }
        return false
    }

    private fun drawOverlay(canvas: Canvas?, pathPaint: Paint?, drawAll: Boolean) {

    }

    private fun startPulseAnimation() {
        val animator = ValueAnimator.ofInt(0, 1)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.addUpdateListener {
            it.animatedValue
        }
        animator.start()
    }

    /**
     * Rebuilds mPathList from the last TYPE_OBJECT_REMOVE_PIC entry of mUndoPathList to the end.
     * For example, [A, R, B, C] with R at index 1 gives [R, B, C]. Replaying R first swaps in its
     * stored background, so the strokes before it are not needed.
     */
    private fun getStepPathList() {
        mPathList.clear()

        // 1. 找到最后一个 TYPE_OBJECT_REMOVE_PIC 的索引
        val startIndex = mUndoPathList.indexOfLast { it.type == MosaicPath.TYPE_OBJECT_REMOVE_PIC }

        // 2. 如果没找到，则默认从 0 开始
        val fromIndex = if (startIndex >= 0) startIndex else {
            if (isDrawDisabled()) {
                // 重置背景图
                setImage(mOriginBitmap, null, false)
            }
            0
        }

        // 3. 从该索引开始的内容加入 mPathList
        if (mUndoPathList.size > 0) {
            for (i in fromIndex until mUndoPathList.size) {
                mPathList.add(mUndoPathList[i])
            }
        }
        LogUtils.d(TAG, "getStepPathList() called mPathList=$mPathList")
    }

    /**
     * Takes the most recent entry off mRedoPathList and appends it back to the applied strokes.
     * drawAll forces the next frame to replay mPathList from scratch.
     */
    fun undo() {
        if (mRedoPathList.isEmpty()) return
        mUndoPathList.add(mRedoPathList.removeAt(mRedoPathList.lastIndex))
        getStepPathList()
        pathChangedObserver.postValue(mPathList)
        drawAll = true // 重绘所有路径
        invalidate()

        mInterFace?.onUndoComplete(mPathList.size, mRedoPathList.size)
    }

    /**
     * Removes the newest applied stroke and keeps it on mRedoPathList for undo(). The full redraw
     * then leaves it out.
     */
    fun redo() {
        if (mUndoPathList.isEmpty()) return

        mRedoPathList.add(mUndoPathList.removeAt(mUndoPathList.lastIndex))
        getStepPathList()
        pathChangedObserver.postValue(mUndoPathList)
        drawAll = true // 重绘所有路径
        invalidate()

        mInterFace?.onUndoComplete(mUndoPathList.size, mRedoPathList.size)
    }

    /**
     * Allocates a stroke bitmap of the same size from Glide's pool, plus a mutable ARGB_8888 copy
     * of it that receives the composite. It then fits the camera to the image. With a null image,
     * only the flags and the mask change.
     */
    open fun setImage(targetImage: Bitmap?, mask: Bitmap?, reset: Boolean) {
        mSourceBitmap = targetImage

        mSourceBitmap?.let {
            mPathBitmap = Glide.get(context).bitmapPool
                .get(it.width, it.height, Bitmap.Config.ARGB_8888)
            mResultBitmap = mPathBitmap?.copy(Bitmap.Config.ARGB_8888, true)

            mPathBitmap?.run {
                mPathCanvas = Canvas(this)
            }

            mResultBitmap?.run {
                mResultCanvas = Canvas(this)
            }
            mViewCamera.setFitToView(true)
            mViewCamera.setContentSize(it.width, it.height)
        }
        updateBrushSize()
        initialized = true
        prevImage = false

        applyMask(mask, reset)
    }


    fun applyMask(masks: Bitmap?, reset: Boolean) {
        maskkBitmap = masks
        drawAll = true
        invalidate()
    }

    /**
     * Turns the on-screen paintSize into bitmap units by dividing by the zoom relative to the
     * fitted scale. For example, paintSize 60, scale 2 and mFitScale 0.5 give a radius of 60 / 4 =
     * 15.
     */
    fun updateBrushSize() {
        mViewCamera?.let {
            brushRadius = paintSize / (it.getScale() / mFitScale)
            brushHelper.setPaintSize(paintSize / 2f)
        }
    }

    /**
     * Empties all three path lists. Callers that still have to rebuild the state before drawing
     * pass false to skip the repaint.
     */
    fun clearAllPath(invalidate: Boolean = true) {
        drawAll = true
        mRedoPathList.clear()
        mUndoPathList.clear()
        mPathList.clear()

        if (invalidate) {
            postInvalidate()
        }
    }

    /**
     * Also called while replaying TYPE_OBJECT_REMOVE_PIC paths, so it can replace mSourceBitmap in
     * the middle of a redraw.
     */
    fun setPreBitmap(preBitmap: Bitmap?) {
        brushHelper.setup(
            0F,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                128f,
                resources.displayMetrics
            ).toInt(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ),
            width,
            preBitmap?.width ?: 0,
            preBitmap?.height ?: 0
        )

        preBitmap?.let {
            // Scale that fits the whole bitmap inside the view. For example, a 1080×1920 view and
            // a 2160×2160 bitmap give min(0.5, 0.889) = 0.5.
            mFitScale = min(width.toFloat() / it.width, height.toFloat() / it.height)
            mSourceBitmap = it
            mViewCamera.setContentSize(it.width, it.height)
            postInvalidate()
        }
    }

    /**
     * Stroke widths are stored in bitmap pixels. For example, brushRadius 40 with blur becomes 32,
     * which divided by mFitScale 0.5 gives 64. The 1 fallbacks keep the mask size nonzero when no
     * source is set.
     */
    private fun createPath(): MosaicPath {
        val pair = MosaicPath()
        pair.path = Path()
        pair.type = currentModel

        val size = if (blurEnabled) {
            brushRadius * 0.8f
        } else {
            brushRadius
        }

        pair.size = size / mFitScale
        mPathList.add(pair)
        mUndoPathList.add(pair)

        pair.maskWidth = mSourceBitmap?.width ?: 1
        pair.maskHeight = mSourceBitmap?.height ?: 1
        return pair
    }

    override fun getPaintSize(): Float {
        return paintSize
    }

    fun setPaintSizeByProgress(progress: Int) {
        paintSize = InterpolationUtils.linearInterpolate(
            0f,
            minRadiusSize.toFloat(),
            100f,
            maxRadiusSize.toFloat(),
            progress.toFloat()
        )
        updateBrushSize()
    }

    /**
     * clearAllPath empties mUndoPathList, so the following getStepPathList rebuilds an empty
     * mPathList. In draw-disabled mode, that also restores mOriginBitmap as the source.
     */
    fun resetPaths() {
        if (mUndoPathList.isEmpty()) return
        clearAllPath(false)
        getStepPathList()
        invalidate()
        pathChangedObserver.postValue(mUndoPathList)

        mInterFace?.onUndoComplete(mUndoPathList.size, mRedoPathList.size)
    }

    /**
     * Leaves the eraser mode that playAlphaPulse turns on.
     */
    fun resetToSmudge() {
        currentModel = MosaicPath.TYPE_SMUDGE
        pathAnimator?.cancel()
    }

    fun setDrawAll(drawAll: Boolean) {
        this.drawAll = drawAll
    }

    fun setExperience(experience: Boolean) {
        this.experience = experience
        postInvalidate()
    }

    fun setInit(init: Boolean) {
        this.initialized = init
    }

    fun setIsPrevImage(isPrevImage: Boolean) {
        prevImage = isPrevImage
        invalidate()
    }

    fun setPreView(isPrevImage: Boolean) {
        prevImage = isPrevImage
    }

    fun isExperience(): Boolean {
        return experience
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun isPrevImage(): Boolean {
        return prevImage
    }

    /**
     * Picks the action by path type. Remove-pic entries load a new background, clean entries erase
     * with cleanPaint, selected-object entries go to drawExtra, and every other type is stroked
     * with pathPaint at the stored width.
     */
    fun drawSinglePath(
        pair: MosaicPath,
        canvas: Canvas?,
        cleanPaint: Paint?,
        pathPaint: Paint?,
        preView: Boolean = false,
    ) {
        if (pair.type == MosaicPath.TYPE_OBJECT_REMOVE_PIC) {
            setPreBitmap(BitmapDecodeUtils.decodeFile(pair.imagePath))
        } else if (pair.type == MosaicPath.TYPE_CLEAN) {
            if (cleanPaint != null) {
                cleanPaint.strokeWidth = pair.size
                canvas?.drawPath(pair.path, cleanPaint)
            }
        } else if (pair.type == MosaicPath.TYPE_OBJECT_REMOVE_SELECTED) {
            drawExtra(canvas, pathPaint, pair, preView)
        } else if (pathPaint != null) {
            pathPaint.strokeWidth = pair.size
            pathPaint.style = Paint.Style.STROKE
            canvas?.drawPath(pair.path, pathPaint)
        }
    }

    open fun drawExtra(canvas: Canvas?, pathPaint: Paint?, pair: MosaicPath, preView: Boolean) {}

    /**
     * Works inside a saved layer, so the SRC_IN mask only affects this stroke content and not the
     * source already drawn on mResultCanvas. The mask's pixels are kept only where strokes were
     * painted, then the layer is blended back on restore.
     */
    open fun composeResult() {
        val count = mResultCanvas?.saveLayer(null, null)
        drawAllPaths()
        layerPaint.xfermode = null
        mPathBitmap?.run {
            mResultCanvas?.drawBitmap(this, 0f, 0f, layerPaint)
        }

        if (!isDrawDisabled()) {
            maskkBitmap?.run {
                layerPaint.xfermode = xferMode // composite
                mResultCanvas?.drawBitmap(this, 0f, 0f, layerPaint)
            }
        }
        count?.run {
            mResultCanvas?.restoreToCount(count)
        }
    }

    /**
     * During a stroke only the last path grows, so re-stroking just that path keeps each frame
     * cheap. Undo, redo, mask changes and cancelled strokes set drawAll so that removed pixels are
     * cleared.
     */
    private fun drawAllPaths() {
        if (drawAll) {
            mPathCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawOverlay(mPathCanvas, mPathPaint, drawAll)
            mPathList.forEach {
                drawSinglePath(it, mPathCanvas, mCleanPaint, mPathPaint)
            }
            drawAll = false

        } else if (mPathList.isNotEmpty()) {
            drawSinglePath(mPathList.last(), mPathCanvas, mCleanPaint, mPathPaint)
        }
    }

    open fun isDrawDisabled(): Boolean {
        return false
    }

    /**
     * Replays the current step paths in white onto a pooled bitmap filled with maskColor. Because
     * it calls getStepPathList, it also rebuilds mPathList, and replaying remove-pic entries can
     * change mSourceBitmap.
     */
    open fun genMaskBitmap(maskColor: Int = Color.TRANSPARENT, preView: Boolean = false): Bitmap? {
        mSourceBitmap?.let {
            val maskBitmap =
                Glide.get(context).bitmapPool.get(it.width, it.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(maskBitmap)
            canvas.drawColor(maskColor)

            val paint = Paint(mPathPaint)
            paint.color = Color.WHITE
            getStepPathList()
            mPathList.forEach {
                drawSinglePath(it, canvas, mCleanPaint, paint, preView)
            }
            return maskBitmap
        }
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        mViewCamera?.applyTransform(canvas, mBottomMargin)
        // Negative half-sizes draw the bitmap centred on the origin that the camera transform
        // sets.
        val dstX = (mSourceBitmap?.width ?: 0) * -1 / 2f
        val dstY = (mSourceBitmap?.height ?: 0) * -1 / 2f

        // The composite runs only after setImage and while not in preview. Otherwise the plain
        // original or source bitmap is drawn.
        if (initialized && !prevImage) {
            mSourceBitmap?.run {
                mResultCanvas?.drawBitmap(this, 0f, 0f, bitmapPaint)
                mResultCanvas?.save() // 保存矩阵操作状态
                composeResult()
                mResultCanvas?.restore()

                mResultBitmap?.run {
                    canvas.drawBitmap(this, dstX, dstY, bitmapPaint)
                }
                if (showSegmentPath) {
                    return@run
                }

                if (mPointerX > -1f && mPointerY > -1f && !mIsTriggerMultiTouch) {
                    // The cursor circle uses raw touch coordinates, so it is drawn after the
                    // camera transform is removed. The radius of paintSize / 2 keeps it at a fixed
                    // size on screen.
                    mViewCamera.restoreTransform(canvas)
                    canvas.drawCircle(mPointerX, mPointerY, paintSize / 2f, circlePaint)
                    drawBrushCursor(canvas)
                } else if (mPointerX == -1f && mPointerY == -1f && animating) {


                    mPathBitmap?.run {
                        maskPaint.alpha = alphaValue
                        Log.e(TAG, "onDraw: $alphaValue")
                        canvas.drawBitmap(this, dstX, dstY, maskPaint)
                        mViewCamera?.restoreTransform(canvas)
                    }
                }

            }

        } else {
            if (isDrawDisabled()) {
                mOriginBitmap?.run {
                    canvas.drawBitmap(this, dstX, dstY, bitmapPaint)
                }
            } else {
                mSourceBitmap?.run {
                    canvas.drawBitmap(this, dstX, dstY, bitmapPaint)
                }
            }
            mViewCamera?.run {
                mViewCamera.restoreTransform(canvas)
            }
        }
    }

    private fun drawBrushCursor(canvas: Canvas) {
        mResultBitmap?.run {
            // Maps the brush helper's touch point through the camera, and falls back to 0,0 if no
            // point is returned.
            val state = mViewCamera?.mapPoint(
                brushHelper.touchX,
                brushHelper.touchY
            )
            brushHelper.draw(canvas, this, state?.get(0) ?: 0f, state?.get(1) ?: 0f)
        }
    }

    private var alphaValue = 0

    override fun onTouchEvent(event: MotionEvent): Boolean {
        LogUtils.d(TAG, "onTouchEvent() called with: event = $event ")
        if (mSourceBitmap == null) {
            return false
        }

        // A touch inside the bottom margin ends the current stroke, as though the finger had been
        // lifted.
        if (event.y > height - mBottomMargin && !experience) { //超出画板drawPath
            mInterFace?.onTouchUp()
            finishStroke()
            return false
        }
        if (event.action == MotionEvent.ACTION_DOWN && !experience) {
            mIsTriggerMultiTouch = false
            pathCreated = false // 重置
            handleTouchEvent = true
            //判断是否在照片内
            if (!isInsideImage(event)) {
                return false
            } else {
                // 进入蒙版
                mInterFace?.onTouchDown()
            }
        }
        if (event.action == MotionEvent.ACTION_UP && !experience) {
            mInterFace?.onTouchUp()
        }
        // When the camera takes the gesture, any path added by this gesture's first finger is
        // removed from both lists. That keeps a pinch from leaving a dot.
        if (mViewCamera.onTouchEvent(event)) {
            mIsTriggerMultiTouch = true
            if (pathCreated) {
                // 多指操作前有下笔则重置，view camera
                mPathList.removeLast()
                mUndoPathList.removeLast()
                pathCreated = false
                drawAll = true // 重绘所有路径
                invalidate()
            }
            pathChangedObserver.postValue(mPathList)
            LogUtils.d(
                TAG,
                "onTouchEvent() called with: pathCreated = $pathCreated mPathList=$mPathList"
            )
            return true
        }
        // Any new stroke makes the entries kept for undo() unreachable.
        if (pathCreated) {
            mRedoPathList.clear()
        }
        if (!initialized || prevImage) {
            return true
        }
        if (experience) {
            return true
        } else if (showSegmentPath) {
            return true
        }
        // Path points are stored in bitmap coordinates, so strokes stay in place when the user
        // zooms or pans.
        val pos: FloatArray = mViewCamera?.mapPoint(event.x, event.y) ?: return true

        brushHelper.handleTouch(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mIsTriggerMultiTouch = false
                // In eraser mode with nothing drawn there is nothing to erase, so no path is
                // created.
                if (mPathList.isNotEmpty() || currentModel != MosaicPath.TYPE_CLEAN) {
                    val pair: MosaicPath = createPath()
                    pair.path?.reset()
                    // moveTo and lineTo to the same point give a one-point segment, so a tap
                    // leaves a round-capped dot.
                    pair.path?.moveTo(pos[0], pos[1])
                    pair.path?.lineTo(pos[0], pos[1])
                    pathCreated = true
                }

                mPointerX = event.x
                mPointerY = event.y
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!mIsTriggerMultiTouch && handleTouchEvent) {
                    val pair = mPathList.lastOrNull()
                    pair?.run {
                        pair.path?.lineTo(pos[0], pos[1])
                    }
                    mPointerX = event.x
                    mPointerY = event.y
                    invalidate()
                } else {
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                finishStroke()
                return true
            }
        }

        return true
    }

    private fun finishStroke() {
        handleTouchEvent = false

        mPointerX = -1f
        mPointerY = -1f
        mInterFace?.onMosaicDrawComplete(mPathList.size)
        pathChangedObserver.postValue(mPathList)
        startPulseAnimation()
        invalidate()
    }

    /**
     * Keeps the stored brush width constant on screen as the zoom changes. The blur radius is a
     * tenth of paintSize.
     */
    override fun onViewScaleChanged(viewScale: Float) {
        LogUtils.d(TAG, "onViewScaleChanged() called with: viewScale = $viewScale")
        val state = viewScale / mFitScale
        brushHelper.setZoom(viewScale)
        brushRadius = paintSize / state
        if (blurEnabled) {
            mPathPaint?.maskFilter =
                BlurMaskFilter((paintSize / 10), BlurMaskFilter.Blur.NORMAL)
            mCleanPaint.maskFilter =
                BlurMaskFilter((paintSize / 10), BlurMaskFilter.Blur.NORMAL)
        }
    }

    /**
     * Set on ACTION_DOWN and cleared when a stroke ends or the finger leaves the image.
     * ACTION_MOVE extends a path only while it is set.
     */
    var handleTouchEvent = false

    var pathCreated = false

    /**
     * Builds the image rectangle centred in the area above the bottom margin at the current scale.
     * For example, a 1080-wide view, a 2000-wide bitmap and scale 0.5 give left = (1080 - 1000) /
     * 2 = 40.
     */
    private fun isInsideImage(event: MotionEvent): Boolean {
        mSourceBitmap?.let {


            val top =
                (height - mBottomMargin - it.height * mViewCamera.getScale()) / 2f
            val left =
                (width - it.width * mViewCamera.getScale()) / 2f
            imageRect.set(
                left,
                top,
                left + it.width * mViewCamera.getScale(),
                top + it.height * mViewCamera.getScale()
            )
            LogUtils.d("按下判断 rect=$imageRect 边界判断 ${imageRect.contains(event.x, event.y)}")

            return imageRect.contains(event.x, event.y)
        }
        return false
    }

    private var animating: Boolean = false

    fun cancelAnimator() {
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
    }

    private var animator: ValueAnimator? = null

    /**
     * Switches to eraser mode and fades alpha from 0 up to 255 and back over 1.5 s. Each update
     * redraws, and onDraw shows the pulse only while animating is true.
     */
    fun playAlphaPulse() {
        if (animating) {
            pathAnimator?.cancel()
            cancelAnimator()
        }
        currentModel = MosaicPath.TYPE_CLEAN
        animator =
            ValueAnimator.ofInt(0, 255, 0).also {
                it.interpolator = AccelerateDecelerateInterpolator()
                it.addUpdateListener { anim -> alphaValue = anim.animatedValue as Int; invalidate() }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                        invalidate()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                        invalidate()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        animating = false
                        invalidate()
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                it.duration = 1500
            }
        animator?.start()

    }
}
