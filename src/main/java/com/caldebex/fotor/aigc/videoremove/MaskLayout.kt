/*
 * A drawing layer that lets the user paint and erase strokes over a centered, fit-to-view bitmap,
 * and turns those strokes into a black-and-white mask. setBitmap scales the source into a content
 * rect sized to the view and allocates an overlay bitmap of the same size. One-finger touches
 * build MosaicPath strokes in overlay coordinates; two-finger touches pan and zoom the whole view
 * through its own translation and scale. Every draw clears the overlay, replays the committed
 * stroke list onto it, and tints the content with it. While a finger is down, a magnifier box
 * shows the area around the touch point. Undo and redo move whole strokes between two stacks.
 */
package com.caldebex.fotor.aigc.videoremove

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.math.MathUtils
import com.caldebex.fotorsdk.entity.MosaicPath
import com.tradplus.ads.DensityUtils
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A single-finger press starts a stroke. A second finger switches the gesture to pan and zoom
 * until the next fresh press. Releasing springs the view back to its untransformed state if the
 * content has drifted too far.
 */
class MaskLayout(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The mode values are stored in MosaicPath.type, and drawSinglePath reads them back to choose
     * the eraser or the brush paint.
     */
    companion object {
        const val MODE_PATH = 0
        const val MODE_ERASER = 1

        /**
         * Bounds for the on-screen brush diameter; setPathSizePercent interpolates between these
         * two values.
         */
        private val MAX_PATH_SIZE = DensityUtils.dpToPx(50)
        private val MIN_PATH_SIZE = DensityUtils.dpToPx(10)

        /**
         * Clamp range for the pinch zoom applied through the view's scaleX and scaleY.
         */
        private const val MIN_SCALE = 0.5f
        private const val MAX_SCALE = 6f

        private const val TAG = "MaskLayout"
    }

    //默认的两个画笔
    private val eraserPaint = Paint()//橡皮擦画笔（抠图路径）
    /**
     * Committed strokes are drawn opaque onto the overlay, and the overlay is then drawn at half
     * alpha with this paint.
     */
    private val pathPaint = Paint() //画笔（抠图路径）
    private val touchPaint = Paint() //画笔（触摸路径）
    private val mirrorRectPaint = Paint() //画笔（镜像框）

    //当前使用的画笔
    private var curMode = MODE_PATH
    /**
     * Undo stack of committed strokes, in drawing order; drawSelf and genMaskBitmap replay it from
     * first to last, so eraser strokes only remove what came before them.
     */
    private var pathList = arrayListOf<MosaicPath>()
    private val redoPathList = arrayListOf<MosaicPath>()
    /**
     * A stroke that has been started but not yet pushed to pathList; movePath commits it once the
     * press is older than 100 ms.
     */
    private var tempPath: MosaicPath? = null

    /**
     * Rect in view coordinates where the content is fitted and centered. Its size equals the size
     * of drawerBitmap and srcBitmap.
     */
    private val drawRect = RectF()
    private val locationRect = Rect()

    //临时变量
    private val tempPoint = PointF()
    /**
     * Scratch objects reused on every frame so that drawing allocates nothing.
     */
    private val tempPointArr = FloatArray(2)
    private val tempRect = RectF()
    private val tempRect2 = RectF()
    private val srcCropRect = Rect()

    private val tempMatrix = Matrix()

    /**
     * Starts at the midpoint of the size range, matching pathSizePercent 0.5.
     */
    private var curPathSize = MIN_PATH_SIZE + (MAX_PATH_SIZE - MIN_PATH_SIZE) / 2f

    //当前画笔的大小比例在0-1之间
    private var pathSizePercent = 0.5f
    /**
     * Outline width of the touch circle in screen terms; drawSelf divides it by scaleX when the
     * circle is drawn inside the zoomed view.
     */
    private var circleStrokeWidth = DensityUtils.dpToPxF(1f)

    //镜像框的宽度
    private var mirrorStrokeWidth = DensityUtils.dpToPxF(4f)

    //镜像框的大小
    private var mirrorSize = DensityUtils.dpToPxF(100f)

    //镜像框的圆角
    private val mirrorCorner = DensityUtils.dpToPxF(4f)

    //镜像框边界距离屏幕的距离
    private val mirrorMargin = DensityUtils.dpToPxF(10f)

    // 镜像框在左侧（true根据当前位置移动）
    private var leftMirror = true

    /**
     * Cleared and redrawn from pathList on every draw. Both fields are dropped together in
     * releaseResultBitmap.
     */
    private var drawerBitmap: Bitmap? = null //抠图路径bitmap显示
    private var drawerCanvas: Canvas? = null //抠图路径bitmap的蒙版

    /**
     * The content scaled to drawRect size, so a point in overlay coordinates addresses the same
     * pixel here. The magnifier and genMaskBitmap rely on this.
     */
    private var srcBitmap: Bitmap? = null //主体信息bitmap

    private var isTouchingPath = false //是否正在触摸绘图

    //是否显示绘图的mask效果（绘图时使用蒙层效果置灰已选中区域）
    private var showMask = true //是否显示遮罩

    /**
     * Optional callbacks for gesture and stack events; null means no notifications are sent.
     */
    private var listener: OperateListener? = null

    //保存当前的手指点击屏幕信息，xy都为矫正转换后的图片坐标
    private val pathPoint = PointF()

    /**
     * Zoom value at the last move; each pinch step multiplies it by the change in finger distance.
     */
    private var lastScale = 1f

    /**
     * Stays false until setTouchable(true), so all touches are ignored by default.
     */
    private var touchable = false
    private val movePoint = PointF()

    /**
     * Set by a second finger, and cleared only by the next ACTION_DOWN. Any single-finger moves
     * left over after a pinch keep panning rather than drawing.
     */
    private var touchScale = false
    /**
     * Tells touchScale to re-anchor movePoint and lastDistance, so a change in finger count does
     * not make the view jump.
     */
    private var pointChanged = false
    private var lastDistance = 0f

    /**
     * While this animator runs, onTouchEvent rejects every event.
     */
    private var resetAnimator: ValueAnimator? = null
    /**
     * Time of the last ACTION_DOWN, used by movePath to delay committing a stroke.
     */
    private var downTs = 0L

    //是否显示原图bitmap
    private var showBitmap = false

    /**
     * 单指时选取、移动path；
     * 双指时缩放图片,同时进行移动
     */
    interface OperateListener {
        /**
         * Called on a single-finger press, before the stroke is created.
         */
        fun onTouchDown()
        /**
         * Called just before a pending stroke is appended to pathList; onCreatePath follows right
         * after the append.
         */
        fun onPreCreatePath()
        fun onTouchUp()
        /**
         * Both counts are taken after the stroke has moved, so they reflect the new stack sizes.
         */
        fun onRedoComplete(pathSize:Int,redoCount:Int)
        fun onUndoComplete(pathSize:Int,redoCount:Int)
        fun onCreatePath(path: MosaicPath)
    }

    /**
     * Keeps a single listener; a new call replaces the previous one.
     */
    fun setOperateListener(listener: OperateListener) {
        this.listener = listener
    }

    /**
     * Must be enabled before any painting or zooming is possible.
     */
    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    /**
     * When false, drawSelf returns at once, hiding the source preview, the overlay and the
     * magnifier.
     */
    fun setShowMask(showMask: Boolean) {
        this.showMask = showMask
        invalidate()
    }

    /**
     * Only strokes created after this call are affected, because each MosaicPath copies curMode
     * when it is created.
     */
    fun setEraserMode() {
        curMode = MODE_ERASER
    }

    fun setPathMode() {
        curMode = MODE_PATH
    }

    /**
     * Returns the last value passed to setPathSizePercent, or 0.5 initially.
     */
    fun getPathSizePercent(): Float {
        return pathSizePercent
    }

    /**
     * The percent is not clamped. 0 gives MIN_PATH_SIZE and 1 gives MAX_PATH_SIZE, while values
     * outside 0..1 extrapolate past these bounds.
     */
    fun setPathSizePercent(percent: Float) {
        pathSizePercent = percent
        curPathSize = MIN_PATH_SIZE + ((MAX_PATH_SIZE - MIN_PATH_SIZE) * percent)
        invalidate()
    }

    //将事件点转换为图片坐标
    private fun mapping2ImageCoordinate(x: Float, y: Float, point: PointF) {
        // The overlay is centered in the view, so the offset is half the spare space. For a
        // 1080x1920 view and a 1080x607 overlay, this gives vertical 656.5 and horizontal 0, and a
        // touch at (540, 900) maps to (540, 243.5).
        val vertical = (height - drawerBitmap!!.height) / 2f
        val horizontal = (width - drawerBitmap!!.width) / 2f
        point.set((x - horizontal), (y - vertical))
    }

    //将图片坐标转换为view坐标
    private fun mapping2ViewCoordinate(x: Float, y: Float, point: PointF) {
        // The exact inverse of mapping2ImageCoordinate, using the same centering offsets.
        val vertical = (height - drawerBitmap!!.height) / 2f
        val horizontal = (width - drawerBitmap!!.width) / 2f
        point.set(x + horizontal, y + vertical)
    }

    /**
     * Needs the view to be measured, because the content rect is fitted into the current width and
     * height.
     */
    private fun handleContentRatio(bitmap: Bitmap) {
        if (bitmap.isRecycled) {
            return
        }
        // Width-to-height ratio of the content, e.g. 1920x1080 gives 1.778.
        val contentRatio = bitmap.width / bitmap.height.toFloat()
        tempRect.set(0f, 0f, width.toFloat(), height.toFloat())
        getFitCenterRect(tempRect, drawRect, contentRatio)

        // Any previous overlay is recycled before the new one is allocated, so references from
        // getMaskBitmap become invalid here.
        releaseResultBitmap()
        drawerBitmap = Bitmap.createBitmap(
            drawRect.width().toInt(),
            drawRect.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        drawerCanvas = Canvas(drawerBitmap!!)
        // The magnifier side is 38% of the shorter view edge, e.g. 410.4 for a 1080x1920 view.
        mirrorSize = min(width, height) * 0.38f

        val srcWidth = bitmap.width
        val srcHeight = bitmap.height
        // If the source already matches the content size, it is kept as it is and not copied.
        if (srcWidth == drawRect.width().toInt() && srcHeight == drawRect.height().toInt()) {
            srcBitmap = bitmap
        } else {
            // The scale factors are chosen so the scaled copy has exactly drawRect's size in
            // pixels.
            val scaleX = drawRect.width() / srcWidth
            val scaleY = drawRect.height() / srcHeight
            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)
            srcBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, false)
            // The caller's bitmap is recycled once the scaled copy exists, so the caller must not
            // use it after setBitmap.
            bitmap.recycle()
        }
        invalidate()
    }

    /**
     * The paints are configured only here, so they take effect for instances created by layout
     * inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // FrameLayout normally skips its own drawing; without this call the framework would not
        // call draw() and the mask would never appear.
        setWillNotDraw(false)
        setPathPaint(pathPaint)
        setPathPaint(eraserPaint)
        // DST_OUT removes destination pixels wherever the eraser stroke lands, cutting earlier
        // strokes out of the overlay.
        eraserPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        touchPaint.color = Color.WHITE
        touchPaint.style = Paint.Style.STROKE
        touchPaint.isAntiAlias = true
        touchPaint.strokeWidth = DensityUtils.dpToPxF(1f)
        touchPaint.setShadowLayer(DensityUtils.dpToPxF(1f), 0f, 0f, Color.BLACK)

        mirrorRectPaint.style = Paint.Style.STROKE
        mirrorRectPaint.color = Color.WHITE
        mirrorRectPaint.strokeWidth = mirrorStrokeWidth
        mirrorRectPaint.isAntiAlias = true
    }

    /**
     * showBitmap is stored at once, but the bitmap is processed only after layout, because fitting
     * needs a non-zero size.
     */
    fun setBitmap(srcBitmap: Bitmap,showBitmap:Boolean=false) {
        this.showBitmap=showBitmap
        val runnable = Runnable {
            handleContentRatio(srcBitmap)
        }
        // Before the first layout, width and height are 0, so the work is posted to run after the
        // view is measured.
        if (width > 0 && height > 0) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    /**
     * Round joins and caps make strokes end in half-circles, so a single tap gives a dot of the
     * brush diameter.
     */
    private fun setPathPaint(paint: Paint) {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.parseColor("#D62626")
        paint.isAntiAlias = true
        paint.isDither = true
    }

    /**
     * Records the view's bounds within its parent on each layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        locationRect.set(left, top, right, bottom)
    }

    /**
     * Returns null when no stroke has been committed.
     */
    private fun getLastPath(): MosaicPath? {
        return if (pathList.isEmpty()) {
            null
        } else {
            pathList.last()
        }
    }

    /**
     * Does nothing on an empty stack.
     */
    private fun removeLastPath() {
        if (pathList.isNotEmpty()) {
            pathList.removeAt(pathList.size - 1)
        }
    }

    /**
     * The stroke copies the current mode and brush size, so later changes do not alter strokes
     * already drawn.
     */
    private fun createPath(): MosaicPath {
        val mosaicPath = MosaicPath()
        mosaicPath.type = curMode
        mosaicPath.path = Path()
        // The size is divided by the current zoom so the on-screen width stays at curPathSize. At
        // scaleX 2, a brush of 40 is stored as 20 in overlay units.
        mosaicPath.size = curPathSize / scaleX
        return mosaicPath
    }

    /**
     * Cancelling fires onAnimationCancel, which detaches the animator's listeners.
     */
    private fun cancelResetLocation() {
        resetAnimator?.cancel()
        resetAnimator = null
    }

    /**
     * Draws in this order: the optional source preview, the replayed overlay, and, while a finger
     * is down, the brush circle and the magnifier on top.
     */
    private fun drawSelf(canvas: Canvas) {
        if (!showMask) {
            return
        }
        // Nothing can be drawn before setBitmap has run or after the overlay has been released.
        if (drawerCanvas == null || drawerBitmap == null || drawerBitmap!!.isRecycled) {
            return
        }
        // The source preview is drawn under the overlay only when setBitmap was called with
        // showBitmap set to true.
        var tempSrcBitmap = srcBitmap
        if (showBitmap && tempSrcBitmap != null) {
            canvas.drawBitmap(tempSrcBitmap, null, drawRect, null)
        }

        pathPaint.alpha = 255
        // Each frame rebuilds the overlay from scratch, so undo, redo and reset only need to edit
        // pathList and invalidate.
        drawerCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        pathList.forEach {
            drawSinglePath(it, drawerCanvas!!, eraserPaint, pathPaint)
        }
        // Strokes are drawn opaque onto the overlay, and the whole overlay is then blended at
        // about half opacity, so overlapping strokes do not get darker.
        pathPaint.alpha = 125
        canvas.drawBitmap(drawerBitmap!!, null, drawRect, pathPaint)
        // The brush circle is drawn in view space, so its radius and stroke are divided by scaleX
        // to keep a constant on-screen size.
        if (isTouchingPath) {
            canvas.save()
            mapping2ViewCoordinate(pathPoint.x, pathPoint.y, tempPoint)
            val radius = curPathSize / scaleX
            touchPaint.strokeWidth = circleStrokeWidth / scaleX
            canvas.drawCircle(tempPoint.x, tempPoint.y, radius / 2, touchPaint)
            canvas.restore()

            // The magnifier is drawn with the inverse of the view's own scale and translation, so
            // its box uses the unzoomed mirrorSize and mirrorMargin values.
            canvas.save()
            //垂直镜像框
            matrix.invert(tempMatrix)
            canvas.setMatrix(tempMatrix)
            // The finger position is mapped through the view matrix into the same space as the
            // box, so the two can be compared.
            getMirrorRect(tempRect, leftMirror)
            mapping2ViewCoordinate(pathPoint.x, pathPoint.y, tempPoint)
            tempPointArr[0] = tempPoint.x
            tempPointArr[1] = tempPoint.y
            matrix.mapPoints(tempPointArr)
            // If the finger is under the box, the box jumps to the opposite top corner and stays
            // there until the finger covers it again.
            if (tempRect.contains(tempPointArr[0], tempPointArr[1])) {
                leftMirror = !leftMirror
                getMirrorRect(tempRect, leftMirror)
            }
            // The image is inset by half the border width, so the rounded border drawn later
            // covers its edge.
            reduceRect(tempRect, tempRect2, mirrorStrokeWidth / 2)
            //垂直镜像框
            val mirrorCropSize = (mirrorSize / scaleX)
            // Crop window of mirrorSize/scaleX overlay pixels centered on the finger, so the
            // magnifier shows the content at about its pre-zoom size.
            srcCropRect.left = (pathPoint.x - mirrorCropSize / 2).toInt()
            srcCropRect.top = (pathPoint.y - mirrorCropSize / 2).toInt()
            srcCropRect.right = (srcCropRect.left + mirrorCropSize).toInt()
            srcCropRect.bottom = (srcCropRect.top + mirrorCropSize).toInt()

            // The offsets record how far the window was pushed to stay inside the bitmap. The
            // magnifier circle is then drawn off center by that amount, to stay over the finger.
            var offsetX = 0
            var offsetY = 0
            // For example, with a window of 200 and a finger at x 50, left is -50. The window
            // becomes 0..200 and offsetX is -50.
            if (srcCropRect.left < 0) {
                srcCropRect.right -= srcCropRect.left
                offsetX = srcCropRect.left
                srcCropRect.left = 0
            }
            // Near the right edge the window shifts left by the overflow, and offsetX is positive.
            if (srcCropRect.right > drawerBitmap!!.width) {
                offsetX = srcCropRect.right - drawerBitmap!!.width
                srcCropRect.left -= srcCropRect.right - drawerBitmap!!.width
                srcCropRect.right = drawerBitmap!!.width
            }
            if (srcCropRect.top < 0) {
                srcCropRect.bottom -= srcCropRect.top
                offsetY = srcCropRect.top
                srcCropRect.top = 0
            }
            if (srcCropRect.bottom > drawerBitmap!!.height) {
                offsetY = srcCropRect.bottom - drawerBitmap!!.height
                srcCropRect.top -= srcCropRect.bottom - drawerBitmap!!.height
                srcCropRect.bottom = drawerBitmap!!.height
            }

            //将Path路径与主体信息进行叠加
            pathPaint.alpha = 125

            // The source is re-read and checked for recycling before it is drawn into the
            // magnifier.
            tempSrcBitmap = srcBitmap
            if (tempSrcBitmap != null) {
                if (tempSrcBitmap.isRecycled) {
                    tempSrcBitmap = null
                }
                if (tempSrcBitmap != null) {
                    canvas.drawBitmap(tempSrcBitmap, srcCropRect, tempRect2, null)
                }
            }

            // The overlay crop is blended at the same half alpha as the full overlay, so the
            // magnifier matches the main view.
            canvas.drawBitmap(drawerBitmap!!, srcCropRect, tempRect2, pathPaint)
            //画个圈表示当前手指选择的区域
            canvas.save()
            // Clipping keeps the brush circle inside the magnifier when the offset pushes it
            // toward the edge.
            canvas.clipRect(tempRect2)
            // The offsets are in overlay pixels, so they are multiplied by the zoom to convert
            // them to magnifier pixels.
            tempPoint.x = tempRect2.centerX() + offsetX * scaleX
            tempPoint.y = tempRect2.centerY() + offsetY * scaleY
            touchPaint.strokeWidth = circleStrokeWidth
            canvas.drawCircle(tempPoint.x, tempPoint.y, curPathSize / 2, touchPaint)
            canvas.restore()

            // The border is drawn last, on top of the magnified image.
            canvas.drawRoundRect(tempRect, mirrorCorner, mirrorCorner, mirrorRectPaint)
            canvas.restore()
        }
    }

    /**
     * Square box of side mirrorSize, placed mirrorMargin from the top edge and from either the
     * left or the right edge.
     */
    private fun getMirrorRect(rect: RectF, leftMirror: Boolean) {
        if (leftMirror) {
            rect.set(
                mirrorMargin,
                mirrorMargin,
                mirrorMargin + mirrorSize,
                mirrorMargin + mirrorSize
            )
        } else {
            rect.set(
                width - mirrorMargin - mirrorSize,
                mirrorMargin,
                width - mirrorMargin,
                mirrorMargin + mirrorSize
            )
        }
    }

    /**
     * The mask is painted after the children, so it appears above any child views.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        drawSelf(canvas)
    }

    /**
     * Shrinks the rect on all four sides; a reduceWidth larger than half the side gives an
     * inverted rect.
     */
    private fun reduceRect(source: RectF, target: RectF, reduceWidth: Float) {
        target.set(source)
        target.left += reduceWidth
        target.top += reduceWidth
        target.right -= reduceWidth
        target.bottom -= reduceWidth
    }

    /**
     * Eraser strokes use the eraser paint and all other types use the brush paint. The stroke
     * width is set from each path's stored size before drawing.
     */
    private fun drawSinglePath(
        mosaicPath: MosaicPath,
        canvas: Canvas,
        eraserPaint: Paint, pathPaint: Paint
    ) {
        if (mosaicPath.type == MODE_ERASER) {
            eraserPaint.strokeWidth = mosaicPath.size.toFloat()
            canvas.drawPath(mosaicPath.path, eraserPaint)
        } else {
            pathPaint.strokeWidth = mosaicPath.size.toFloat()
            canvas.drawPath(mosaicPath.path, pathPaint)
        }
    }

    /**
     * Recycles the overlay and clears both references, so drawSelf and the touch handlers treat
     * the layer as empty.
     */
    private fun releaseResultBitmap() {
        drawerBitmap?.recycle()
        drawerBitmap = null
        drawerCanvas = null
    }

    /**
     * Needs at least two pointers, because it reads indices 0 and 1.
     */
    private fun getDistance(event: MotionEvent): Float {
        val distanceX = (event.getX(0) - event.getX(1))
        val distanceY = (event.getY(0) - event.getY(1))
        return sqrt((distanceX * distanceX + distanceY * distanceY).toDouble()).toFloat()
    }

    /**
     * Returning false while the reset animation runs, or while touch is disabled, leaves the
     * gesture unconsumed, so no later events of that gesture arrive.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (resetAnimator?.isRunning == true) {
            return false
        }
        if (!touchable) {
            return false
        }
        // actionMasked strips the pointer index, so extra-finger events match POINTER_DOWN and
        // POINTER_UP.
        when (event.actionMasked) {
            //多指触摸事件
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger drops the pending stroke and hides the brush circle. A stroke
                // already committed to pathList stays.
                tempPath = null
                touchScale = true
                pointChanged = true
                isTouchingPath = false
            }
            // Lifting one of several fingers only re-anchors the pan and zoom references.
            MotionEvent.ACTION_POINTER_UP -> {
                pointChanged = true
            }
            //单指触摸事件
            MotionEvent.ACTION_DOWN -> {
                // Cancelling a running reset gives the new gesture control of the transform.
                isTouchingPath = true
                touchScale = false
                cancelResetLocation()
                listener?.onTouchDown()
                downTs=System.currentTimeMillis()
                downPath(event)
            }
            // After a pinch, moves keep going to touchScale until a new ACTION_DOWN arrives.
            MotionEvent.ACTION_MOVE -> {
                if (touchScale) {
                    touchScale(event)
                } else {
                    movePath(event)
                }
            }
            // Ends the circle and magnifier, then springs the view back if it ended out of bounds.
            MotionEvent.ACTION_UP -> {
                isTouchingPath = false
                tempPath?.apply {
                    listener?.onPreCreatePath()
                    pathList.add(this)
                    listener?.onCreatePath(this)
                    tempPath = null
                }
                listener?.onTouchUp()
                invalidate()
                // resetLocation returns without animating when the current placement still passes
                // isLocationValid.
                resetLocation()
            }
        }
        return true
    }

    /**
     * Starts a stroke with a zero-length segment, so a tap alone produces a round dot.
     */
    private fun downPath(event: MotionEvent) {
        if (drawerBitmap == null || drawerBitmap!!.isRecycled) {
            return
        }
        // The touch is converted to overlay coordinates, which are the same before and after any
        // zoom or pan.
        mapping2ImageCoordinate(event.x, event.y, pathPoint)

        // The stroke stays in tempPath and is not added to the undo stack yet.
        tempPath = createPath()
        tempPath?.apply {
            path.reset()
            path.moveTo(pathPoint.x, pathPoint.y)
            path.lineTo(pathPoint.x, pathPoint.y)
        }
    }

    /**
     * Extends the current stroke with a straight segment to each move point.
     */
    private fun movePath(event: MotionEvent) {
        if (drawerBitmap == null || drawerBitmap!!.isRecycled) {
            return
        }
        mapping2ImageCoordinate(event.x, event.y, pathPoint)
        // Within 100 ms of the press, points go only into the pending stroke and nothing is
        // redrawn. A second finger in this window discards the stroke.
        if(System.currentTimeMillis()-downTs<100){
            tempPath?.path?.lineTo(pathPoint.x, pathPoint.y)
            return
        }
        // The first move after the delay commits the pending stroke to pathList, once, with
        // listener calls before and after the add.
        tempPath?.apply {
            listener?.onPreCreatePath()
            pathList.add(this)
            listener?.onCreatePath(this)
            tempPath = null
        }
        // Later moves extend the most recently committed stroke.
        getLastPath()?.run {
            path.lineTo(pathPoint.x, pathPoint.y)
            invalidate()
        }
    }

    /**
     * Pans by the finger's screen movement and, with two or more pointers, zooms by the change in
     * finger distance.
     */
    private fun touchScale(event: MotionEvent) {
        // The first event after a change in finger count only sets new anchors and the base
        // distance.
        if (pointChanged) {
            pointChanged = false
            // Raw screen coordinates are used because local coordinates shift as the view's own
            // translation changes.
            movePoint.set(event.rawX, event.rawY)
            if (event.pointerCount > 1) {
                lastDistance = getDistance(event)
                lastScale = scaleX
            }
        }
        // Translation is driven by pointer 0's movement since the last event.
        translationX = translationX + event.rawX - movePoint.x
        translationY = translationY + event.rawY - movePoint.y
        movePoint.set(event.rawX, event.rawY)
        if (event.pointerCount > 1) {
            val distance = getDistance(event)
            // The result is clamped, so a computed 7.2 becomes 6 and 0.3 becomes 0.5.
            lastScale = MathUtils.clamp(lastScale * distance / lastDistance, MIN_SCALE, MAX_SCALE)
            scaleX = lastScale
            scaleY = lastScale
        }
        invalidate()
    }

    /**
     * Fits a rect with the given aspect ratio into the template, centered. In 1080x1920 with ratio
     * 1.778, width stays 1080, height is 607.5 and top is 656.25. With ratio 0.5, height stays
     * 1920, width is 960 and left is 60.
     */
    private fun getFitCenterRect(template: RectF, target: RectF, ratio: Float) {
        val originRatio = template.width() / template.height()
        var tempWidth = template.width()
        var tempHeight = tempWidth / ratio
        // A ratio narrower than the template's own ratio means height is the limit, so the width
        // is derived from it instead.
        if (ratio < originRatio) {
            tempHeight = template.height()
            tempWidth = tempHeight * ratio
        }
        // Centers the fitted size by splitting the leftover space equally on both sides.
        val offsetX = template.left + (template.width() - tempWidth) / 2
        val offsetY = template.top + (template.height() - tempHeight) / 2
        target.set(offsetX, offsetY, offsetX + tempWidth, offsetY + tempHeight)
    }

    /**
     * Valid means the zoom is at least 1 and the displayed content still reaches within the
     * padding of every edge of drawRect.
     */
    private fun isLocationValid(): Boolean {
        // The view bounds are mapped through the view's scale and translation, giving where the
        // view now sits.
        tempRect.set(0f, 0f, width.toFloat(), height.toFloat())
        val matrix = matrix
        matrix.mapRect(tempRect)

        // The content rect is fitted inside the transformed bounds, giving where the content now
        // appears.
        val contentRatio = drawRect.width() / drawRect.height()
        getFitCenterRect(tempRect, tempRect2, contentRatio)

        val padding = DensityUtils.dpToPx(120)
        val bottomPadding = DensityUtils.dpToPx(120)

        // Each edge may move inward by up to the padding before the placement fails the check.
        if (tempRect2.left <= drawRect.left + padding &&
            tempRect2.right >= drawRect.right - padding
            && tempRect2.top <= drawRect.top + bottomPadding &&
            tempRect2.bottom >= drawRect.bottom - bottomPadding
            && scaleX >= 1
        ) {
            return true
        }
        return false
    }

    /**
     * Animates from the current transform back to scale 1 and zero translation.
     */
    private fun resetLocation() {
        if (isLocationValid()) {
            return
        }
        val curTx = translationX
        val curTy = translationY
        val curScale = scaleX
        cancelResetLocation()
        // Linear blend over 200 ms; value 0 keeps the current transform and value 1 reaches the
        // identity transform.
        resetAnimator = ValueAnimator.ofFloat(0f, 1f)
        resetAnimator!!.duration = 200L
        resetAnimator!!.addUpdateListener {
            val value = it.animatedValue as Float
            // At value 0.5 with curScale 0.6, this gives 0.8, and a translation of -300 becomes
            // -150.
            val toScale = curScale + (1 - curScale) * value
            translationX = curTx + (-curTx) * value
            translationY = curTy + (-curTy) * value
            scaleX = toScale
            scaleY = toScale
        }
        // Both handlers detach the listeners; only cancellation clears the field, so isRunning
        // guards touch input after a normal end.
        resetAnimator!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                (animation as ValueAnimator).apply {
                    removeAllUpdateListeners()
                    removeAllListeners()
                }
                resetAnimator = null
            }

            // Redraws once at rest, so the brush circle and magnifier match the final transform.
            override fun onAnimationEnd(animation: Animator) {
                (animation as ValueAnimator).apply {
                    removeAllUpdateListeners()
                    removeAllListeners()
                }
                invalidate()
            }
        })
        resetAnimator!!.start()
    }

    //背景不透明
    fun genMaskBitmap(): Bitmap? {
        // Returns null until setBitmap has produced a usable source.
        val tempSrcBitmap = srcBitmap
        if (tempSrcBitmap == null || tempSrcBitmap.isRecycled) {
            return null
        }
        // The mask has the source's size, which equals the overlay size, so stroke coordinates
        // need no conversion.
        val width = tempSrcBitmap.width
        val maskBitmap = Bitmap.createBitmap(
            width,
            tempSrcBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(maskBitmap)
        canvas.drawColor(Color.BLACK)
        // Copies of the shared paints are used, so recoloring for the mask leaves on-screen
        // drawing unchanged. Painted strokes come out white on black.
        val tempEraserPaint = Paint(eraserPaint)
        val tempPathPaint = Paint(pathPaint)
        tempEraserPaint.color = Color.BLACK
        tempEraserPaint.xfermode = null
        tempPathPaint.color = Color.WHITE
        // Strokes are replayed in order, so erasers only cut strokes drawn before them.
        pathList.forEach {
            drawSinglePath(it, canvas, tempEraserPaint, tempPathPaint)
        }
        return maskBitmap
    }

    /**
     * Empties both stacks but keeps the bitmaps and the zoom.
     */
    fun reset() {
        pathList.clear()
        redoPathList.clear()
        invalidate()
    }

    /**
     * Makes undone strokes unrecoverable.
     */
    fun clearRedo() {
        redoPathList.clear()
    }

    /**
     * Returns the latest committed stroke, or null when pathList is empty.
     */
    fun currentPath(): MosaicPath? {
        return if (pathList.isEmpty()) {
            null
        } else {
            pathList.last()
        }
    }

    fun hasPath(): Boolean {
        return currentPath() != null
    }

    //是否没有undo/redo操作
    fun stacksEmpty(): Boolean {
        // True only when there is nothing to undo and nothing to redo.
        return pathList.isEmpty() && redoPathList.isEmpty()
    }

    /**
     * Moves the newest stroke to the redo stack; an empty stack makes this a no-op with no
     * callback.
     */
    fun undo() {
        if (pathList.isEmpty()) {
            return
        }
        // Strokes move whole, in last-in, first-out order.
        redoPathList.add(pathList.removeAt(pathList.size - 1))
        invalidate()
        listener?.onUndoComplete(pathList.size, redoPathList.size)
    }

    /**
     * Restores the most recently undone stroke to the top of pathList.
     */
    fun redo() {
        if (redoPathList.isEmpty()) {
            return
        }
        pathList.add(redoPathList.removeAt(redoPathList.size - 1))
        invalidate()
        listener?.onRedoComplete(pathList.size,redoPathList.size)
    }

    /**
     * Stops any reset animation and frees the overlay when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelResetLocation()
        releaseResultBitmap()
    }

    /**
     * The on-screen brush diameter in view units, before division by zoom.
     */
    fun getPaintSize(): Float {
        return curPathSize
    }

    /**
     * Snaps to the identity transform without animation and without stopping a running reset.
     */
    fun resetTransform() {
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
    }

    /**
     * Returns the live overlay. It is cleared and redrawn on every draw and recycled by a new
     * setBitmap or detach, and it is null before setup.
     */
    fun getMaskBitmap(): Bitmap? {
        return drawerBitmap
    }
}
