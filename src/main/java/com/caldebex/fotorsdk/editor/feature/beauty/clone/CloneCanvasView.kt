/*
 * Lets the user paint a stroke over a bitmap, then turns that stroke into two outlined areas: a
 * repair area left on the stroke and a clone area moved beside it. Pixels under the clone area are
 * drawn onto the repair area. setBitmaps must run first, because it allocates the offscreen
 * result, clone and mask bitmaps that every draw and touch path checks for. While sourceSelected
 * is false, single-pointer touches build strokePath in content coordinates. Releasing the stroke
 * places both areas and sets sourceSelected. After that, taps toggle the outlines, drags move the
 * nearest area and other gestures go to viewCamera. onDraw calls renderClone on every frame, so
 * each invalidate rebuilds the result from sourceBitmap and the current areas.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clone

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.editor.feature.beauty.BrushCursor
import com.caldebex.fotorsdk.editor.feature.beauty.PaintSizeProvider
import com.caldebex.fotorsdk.filter.params.utils.InterpolationUtils
import com.tradplus.ads.MatrixUtils2
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * All drawing goes into bitmaps the size of sourceBitmap; onDraw then blits the result through
 * viewCamera's transform.
 */
class CloneCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), PaintSizeProvider {

    /**
     * Gets onCloneReset when a stroke starts, onCloneChanged when a release finds an empty stroke,
     * and onCloneFinished once the two areas are placed.
     */
    var callback: CloneCallback? = null

    /**
     * gestureDetector is only fed while sourceSelected is true, so a single tap toggles the
     * outlines and arrow only after the areas exist.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            showingClone = !showingClone
            invalidate()
            return true
        }
    }

    /**
     * A value above zero replaces the view's own width or height in canvasWidth and canvasHeight.
     * These feed the fit scale and the bounds used when placing the clone area.
     */
    private var canvasWidthOverride = 0
    private var canvasHeightOverride = 0
    private lateinit var viewCamera: ViewCamera
    private var minRadius = 0
    private var maxRadius = 0
    /**
     * One percent of the shorter source side, for example 21.6 for a 2160-pixel square; it is the
     * base blur radius for the mask feather.
     */
    private var unitSize = 0f
    /**
     * The size chosen by the user. brushRadius is this value divided by the zoom relative to the
     * fit scale, and updateBrushWidth applies it as the full stroke width.
     */
    private var paintSize = 0f
    /**
     * The fit scale from setBitmaps; dividing viewCamera.scale by it gives the zoom relative to
     * fitting the whole image.
     */
    private var viewScale = 0f
    /**
     * Scratch matrix that renderClone resets and refills on every frame.
     */
    private val matrix = Matrix()
    private var brushRadius = 0f
    /**
     * Destination area: renderClone draws the masked clone pixels at this area's position.
     */
    private val repairArea = CloneArea("修补区域")
    /**
     * Source area: its matrix positions the mask, which selects which source pixels are copied.
     */
    private val cloneArea = CloneArea("克隆区域")
    /**
     * Range 0 to 255, set from a percentage by setCloneAlpha.
     */
    private var cloneAlpha = 255
    private lateinit var gestureDetector: GestureDetectorCompat
    private val fillPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
    }
    private val areaPath = Path()
    private val outlinePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
        isDither = true
        isAntiAlias = true
    }
    private val sourceRect = RectF()
    private val bitmapPaint = Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        isDither = true
    }
    /**
     * Stroke in content coordinates, shared by the mask, both area outlines and the saved params.
     */
    private val strokePath = Path()
    private val brushPaint = Paint().apply {
        color = Color.RED
        alpha = 100
        style = Paint.Style.STROKE
        // Placeholder width; updateBrushWidth overwrites it with brushRadius.
        strokeWidth = 80f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Kept 10 px narrower than brushPaint so that subtracting its fill from brushPaint's fill
     * leaves a thin ring.
     */
    private val innerBrushPaint = Paint(brushPaint).apply {
        strokeWidth = 70f
    }
    /**
     * Opaque fill whose blur filter is replaced on each render to feather the mask edge.
     */
    private val maskPaint = Paint(brushPaint).apply {
        style = Paint.Style.FILL
        alpha = 255
    }
    /**
     * Draws a cursor preview from resultBitmap at the last touch point. Setting touchX and touchY
     * to -1 moves it off the image.
     */
    private val brushStroke = BrushCursor()
    /**
     * Shown unchanged only while showOriginal is true.
     */
    private var originBitmap: Bitmap? = null
    /**
     * Base image for every render; exportBitmap replaces it with the baked result.
     */
    private var sourceBitmap: Bitmap? = null
    private var cloneBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    private var maskBitmap: Bitmap? = null
    private var cloneCanvas: Canvas? = null
    private var resultCanvas: Canvas? = null
    private var maskCanvas: Canvas? = null
    /**
     * Selects the touch mode and the render branch. It is false while painting and true once a
     * release has placed the areas.
     */
    private var sourceSelected = false
    private var showOriginal = false
    /**
     * Set while an area is being dragged; the repair outline is hidden during the drag.
     */
    private var translating = false
    private var showingClone = true
    /**
     * Picked on ACTION_DOWN as the area nearer the touch; it is cleared when a drag ends.
     */
    private var activeArea: CloneArea? = null

    init {
        initialize(context)
    }

    /**
     * Example: brushRadius 80 gives an outer width of 80 and an inner width of 70.
     */
    private fun updateBrushWidth() {
        brushPaint.strokeWidth = brushRadius
        innerBrushPaint.strokeWidth = brushPaint.strokeWidth - 10.0f
    }

    /**
     * Example: camera scale twice the fit scale with paintSize 60 gives brushRadius 30. The cursor
     * gets half of paintSize.
     */
    private fun updateBrushSize() {
        val scale = viewCamera.scale / viewScale
        brushRadius = paintSize / scale
        brushStroke.setPaintSize(paintSize / 2.0f)
        updateBrushWidth()
    }

    private fun drawAreaPath(canvas: Canvas?, area: CloneArea) {
        canvas?.drawPath(area.buildTransformedPath(), fillPaint)
    }

    /**
     * Runs after the camera transform is restored, so the cursor is drawn in view coordinates over
     * the image.
     */
    private fun drawBrushPreview(canvas: Canvas) {
        val bmp = resultBitmap ?: return
        val point = viewCamera.mapPoint(brushStroke.touchX, brushStroke.touchY)
        brushStroke.draw(canvas, bmp, point[0], point[1])
    }

    private fun renderClone() {
        val source = sourceBitmap ?: return

        // Selected branch: reset result and clone to the source, build the feathered mask, cut the
        // clone bitmap to it, then draw it at the repair position.
        if (sourceSelected) {
            resultCanvas?.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            resultCanvas?.drawBitmap(source, 0f, 0f, bitmapPaint)
            cloneCanvas?.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            cloneCanvas?.drawBitmap(source, 0f, 0f, bitmapPaint)

            // Outlines are only rebuilt when the scale stored on an area differs from the current
            // one, for example after a zoom.
            val repairScale = getAreaScale(repairArea)
            if (repairArea.getScale() != repairScale) {
                setAreaPath(repairArea)
            }

            val cloneScale = getAreaScale(cloneArea)
            if (cloneArea.getScale() != cloneScale) {
                setAreaPath(cloneArea)
            }

            maskCanvas?.drawColor(Color.RED, PorterDuff.Mode.CLEAR)

            // Example: unitSize 10 at camera scale 2 gives a blur of 5, which keeps the feather
            // width similar on screen; at scale 1 or below it stays 10.
            val blurRadius = if (viewCamera.scale > 1.0f) {
                unitSize / viewCamera.scale
            } else {
                unitSize
            }
            maskPaint.maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)

            // Shrink the stroke by the blur radius so the feathered edge stays inside the brushed area
            val stroke = brushPaint.strokeWidth
            brushPaint.strokeWidth = stroke - blurRadius
            // The clip path is rewritten from strokePath here, so the transform on the next line
            // starts from the stroke position each frame.
            brushPaint.getFillPath(strokePath, cloneArea.getClipPath())
            brushPaint.strokeWidth = stroke
            // Moves the mask shape to the clone area's position, because the mask selects source
            // pixels there.
            cloneArea.getClipPath().transform(cloneArea.getMatrix())

            maskCanvas?.drawPath(cloneArea.getClipPath(), maskPaint)
            cloneCanvas?.save()
            maskBitmap?.let {
                // DST_IN keeps cloneBitmap pixels only where the mask has alpha, so only feathered
                // pixels inside the clone area survive.
                bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                cloneCanvas?.drawBitmap(it, 0f, 0f, bitmapPaint)
                bitmapPaint.xfermode = null
            }
            cloneCanvas?.restore()

            // Maps the clone area's content onto the repair area
            matrix.reset()
            // Example: a clone area translated by (+200, 0) with an identity repair matrix gives a
            // translation of (-200, 0). This shifts the copied pixels back onto the stroke.
            cloneArea.getMatrix().invert(matrix)
            matrix.postConcat(repairArea.getMatrix())

            cloneBitmap?.let {
                // The alpha is restored right after so that other bitmap draws through bitmapPaint
                // stay opaque.
                bitmapPaint.alpha = cloneAlpha
                resultCanvas?.drawBitmap(it, matrix, bitmapPaint)
                bitmapPaint.alpha = 255
            }

            // exportBitmap clears showingClone so the baked output has no outlines or arrow.
            if (showingClone) {
                if (!translating) {
                    drawAreaPath(resultCanvas, repairArea)
                }
                drawAreaPath(resultCanvas, cloneArea)

                // The arrow is drawn only when the rounded bounding boxes of the two areas do not
                // overlap.
                val repairBounds = repairArea.getBounds()
                val repairRegion = Region(Rect().apply { repairBounds.roundOut(this) })
                val cloneBounds = cloneArea.getBounds()
                val cloneRegion = Region(Rect().apply { cloneBounds.roundOut(this) })
                val intersection = Region(repairRegion).apply {
                    op(cloneRegion, Region.Op.INTERSECT)
                }
                if (intersection.isEmpty) {
                    drawArrowIndicator(resultCanvas)
                }
            }
        } else {
            // Painting branch: the source is shown with the stroke in translucent red. The stroke
            // is drawn into the mask and then composited over the source.
            resultCanvas?.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            resultCanvas?.drawBitmap(source, 0f, 0f, bitmapPaint)
            maskCanvas?.drawColor(Color.RED, PorterDuff.Mode.CLEAR)
            maskCanvas?.drawPath(strokePath, brushPaint)
            resultCanvas?.drawBitmap(maskBitmap!!, 0f, 0f, bitmapPaint)
        }
    }

    /**
     * Includes camera zoom only above 1x. The result is compared against area.getScale() to detect
     * stale outlines.
     */
    private fun getAreaScale(area: CloneArea): Float {
        val scale = MatrixUtils2.getScale(area.getMatrix())
        // Example: a matrix scale of 1 at camera scale 2 gives 2; at camera scale 0.5 it stays 1.
        return if (viewCamera.scale > 1.0f) scale * viewCamera.scale else scale
    }

    private fun computeTranslation(
        center: Float,
        isRight: Boolean,
        size: Float,
        maxBounds: Float,
        minBounds: Float
    ): Float {
        // Example: center 300, size 100, right side, maxBounds 500. The offset starts at 200 and
        // steps down through 170, 140 and 110, then stops at 80 because 300+80+100 = 480. The
        // result is 80 / camera scale, which converts view pixels to content units.
        var offset = (100 + size) * if (isRight) 1.0f else -1.0f
        // Pull the offset back in steps until the moved area fits within the bounds
        if (isRight) {
            while (center + offset + size > maxBounds) {
                offset -= 30.0f
            }
        } else {
            while (center + offset - size < minBounds) {
                offset += 30.0f
            }
        }
        return offset / viewCamera.scale
    }

    private fun drawArrowIndicator(canvas: Canvas?) {
        // Start is on the clone area's edge facing the repair centre, and end is on the repair
        // area's edge facing the clone centre, so the arrow points from clone to repair.
        val start = cloneArea.findEdgeIntersection(repairArea.centerX, repairArea.centerY)
        val end = repairArea.findEdgeIntersection(cloneArea.centerX, cloneArea.centerY)

        if (start == null || end == null) return

        // The angle points from end back toward start, so the two ±45° strokes fan back along the
        // line and form the head at end.
        val angle = atan2((start.y - end.y).toDouble(), (start.x - end.x).toDouble()).toFloat()
        val angleDegrees = angle * 180.0f / PI

        // Arrow head: two short strokes at ±45° from the line direction
        val arrowLength = 20.0
        val leftAngle = (angleDegrees + 45.0) * PI / 180.0
        val rightAngle = (angleDegrees - 45.0) * PI / 180.0
        val leftDx = arrowLength * cos(leftAngle)
        val leftDy = arrowLength * sin(leftAngle)
        val rightDx = arrowLength * cos(rightAngle)
        val rightDy = arrowLength * sin(rightAngle)

        areaPath.reset()
        areaPath.moveTo(start.x, start.y)
        areaPath.lineTo(end.x, end.y)
        areaPath.moveTo((end.x + leftDx).toFloat(), (end.y + leftDy).toFloat())
        areaPath.lineTo(end.x, end.y)
        areaPath.lineTo((end.x + rightDx).toFloat(), (end.y + rightDy).toFloat())

        canvas?.drawPath(areaPath, outlinePaint)
    }

    /**
     * Divides by the camera scale when zoomed above 1 and by viewScale otherwise; example: scale 2
     * turns (40, 20) into (20, 10). Both touch helpers use it through their translation delegates.
     */
    fun toCameraPoint(x: Float, y: Float): Pair<Float, Float> {
        val scaleX: Float
        val scaleY: Float
        if (viewCamera.scale > 1.0f) {
            scaleX = x / viewCamera.scale
            scaleY = viewCamera.scale
        } else {
            scaleX = x / viewScale
            scaleY = viewScale
        }
        return Pair(scaleX, y / scaleY)
    }

    private fun setAreaPath(area: CloneArea) {
        val scale = getAreaScale(area)
        // Example: stroke width 60 at scale 2 gives an inner width of 55, so the ring stays about
        // 5 px on screen at any zoom.
        innerBrushPaint.strokeWidth = brushPaint.strokeWidth - 10.0f / scale

        // Outline of the stroke: outer fill XOR inner fill
        val brushPath = Path()
        brushPaint.getFillPath(strokePath, brushPath)
        val innerPath = Path()
        innerBrushPaint.getFillPath(strokePath, innerPath)

        // A union into the reset path copies the outer fill, and XOR with the inner fill then
        // leaves only the ring. setScale records the scale that renderClone checks.
        area.getMaskPath().reset()
        area.getMaskPath().op(brushPath, Path.Op.UNION)
        area.getMaskPath().op(innerPath, Path.Op.XOR)
        area.setScale(scale)
    }

    private fun initialize(context: Context) {
        gestureDetector = GestureDetectorCompat(context, gestureListener)
        viewCamera = ViewCamera(this)

        minRadius = context.resources.getDimensionPixelSize(R.dimen.fotor_mosaic_radius_min)
        maxRadius = context.resources.getDimensionPixelSize(R.dimen.fotor_mosaic_radius_max)
        // Starts at the point 60 on a 0–100 scale between minRadius and maxRadius, the same
        // mapping that setPaintSizeByProgress uses.
        brushRadius = InterpolationUtils.linearInterpolate(
            0.0f,
            minRadius.toFloat(),
            100.0f,
            maxRadius.toFloat(),
            60.0f
        )
        paintSize = brushRadius

        // Each camera zoom recomputes the cursor zoom, brushRadius and outline width.
        viewCamera.setViewportListener { scale -> applyPaintScale(scale) }
        repairArea.getTouchHelper().setTranslationDelegate { x, y -> toCameraPoint(x, y) }
        cloneArea.getTouchHelper().setTranslationDelegate { x, y -> toCameraPoint(x, y) }
    }

    /**
     * Example: camera scale 1.0 with viewScale 0.5 gives 2, which halves brushRadius and makes the
     * outline 1.5. brushPaint itself picks up the new width at the next ACTION_DOWN through
     * updateBrushWidth.
     */
    fun applyPaintScale(scale: Float) {
        val normalized = scale / viewScale
        brushStroke.setZoom(normalized)
        brushRadius = paintSize / normalized
        outlinePaint.strokeWidth = 3.0f / normalized
    }

    /**
     * Until setBitmaps runs, onDraw draws nothing and onTouchEvent returns false.
     */
    private fun hasBitmaps(): Boolean {
        return sourceBitmap != null && resultBitmap != null && cloneBitmap != null
    }

    private fun enableTranslation() {
        translating = true
        invalidate()
    }

    private fun disableTranslation() {
        translating = false
        activeArea = null
        invalidate()
    }

    /**
     * Call it once the canvas size is known, either after layout or after setCanvasSize, because
     * the fit scale divides canvasWidth and canvasHeight. Example: a 1080x1920 canvas and a
     * 2160x2160 source give a scale of 0.5 and a zoom range of 0.5 to 1.5.
     */
    fun setBitmaps(originBitmap: Bitmap, sourceBitmap: Bitmap) {
        this.originBitmap = originBitmap
        this.sourceBitmap = sourceBitmap

        val resultBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        this.resultBitmap = resultBitmap

        val cloneBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        this.cloneBitmap = cloneBitmap

        val maskBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        this.maskBitmap = maskBitmap

        resultCanvas = Canvas(resultBitmap)
        cloneCanvas = Canvas(cloneBitmap)
        maskCanvas = Canvas(maskBitmap)

        sourceRect.set(0.0f, 0.0f, sourceBitmap.width.toFloat(), sourceBitmap.height.toFloat())

        val scale = min(
            canvasWidth.toFloat() / sourceBitmap.width.toFloat(),
            canvasHeight.toFloat() / sourceBitmap.height.toFloat()
        )
        unitSize = min(sourceBitmap.width, sourceBitmap.height) / 100.0f

        viewScale = scale
        viewCamera.setFitToView(true)
        viewCamera.setContentSize(sourceBitmap.width, sourceBitmap.height)
        viewCamera.setScaleRange(scale, scale, scale * 3.0f)

        val cursorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128f, resources.displayMetrics).toInt()
        val cursorTail = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)
        brushStroke.setup(0f, cursorSize, cursorTail, canvasWidth, sourceBitmap.width, sourceBitmap.height)

        updateBrushSize()
        invalidate()
    }

    fun setCanvasSize(width: Int, height: Int) {
        canvasWidthOverride = width
        canvasHeightOverride = height
    }

    val canvasWidth: Int
        get() = if (canvasWidthOverride > 0) canvasWidthOverride else width

    val canvasHeight: Int
        get() = if (canvasHeightOverride > 0) canvasHeightOverride else height

    override fun getPaintSize(): Float {
        return paintSize
    }

    fun setShowOriginal(show: Boolean) {
        showOriginal = show
        invalidate()
    }

    /**
     * The copy becomes the new source and reloadSource clears the stroke and areas, so further
     * edits start from the baked image. It returns null if there is no result bitmap.
     */
    fun exportBitmap(): Bitmap? {
        showingClone = false
        renderClone()
        val bitmap = resultBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        sourceBitmap = bitmap
        reloadSource()
        return bitmap
    }

    fun getSaveParams(): CloneParams {
        // Path(strokePath) copies the stroke, so later strokes do not change the saved params.
        return CloneParams(Path(strokePath), cloneArea.copy(), repairArea.copy(), brushRadius, cloneAlpha)
    }

    /**
     * Returns to painting mode; a non-null bitmap replaces the source before the re-render.
     */
    fun reloadSource(bitmap: Bitmap? = null) {
        strokePath.reset()
        cloneArea.reset3()
        repairArea.reset3()
        translating = false
        sourceSelected = false
        showingClone = true
        bitmap?.let { sourceBitmap = it }
        renderClone()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!hasBitmaps()) return

        val source = sourceBitmap ?: return
        // The image is drawn with its centre at the origin of the camera transform.
        val left = -source.width / 2.0f
        val top = -source.height / 2.0f

        if (showOriginal) {
            originBitmap?.let {
                viewCamera.applyTransform(canvas, 0f)
                canvas.drawBitmap(it, left, top, bitmapPaint)
                viewCamera.restoreTransform(canvas)
            }
        } else {
            viewCamera.applyTransform(canvas, 0f)
            renderClone()
            resultBitmap?.let { canvas.drawBitmap(it, left, top, bitmapPaint) }
            viewCamera.restoreTransform(canvas)
            drawBrushPreview(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!hasBitmaps()) return false

        if (showOriginal) {
            return false
        }

        // The gesture detector gets first chance, so a confirmed single tap is consumed before any
        // area drag.
        if (sourceSelected) {
            val gestureResult = gestureDetector.onTouchEvent(event)
            if (gestureResult) return gestureResult
        }

        // A second pointer while painting falls through to the camera branch, which also clears
        // the stroke.
        if (!sourceSelected && event.pointerCount == 1) {
            val point = viewCamera.mapPoint(event.x, event.y)
            val cameraX = point[0]
            val cameraY = point[1]
            brushStroke.handleTouch(event)

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateBrushWidth()
                    strokePath.reset()
                    // The zero-length segment lets a tap alone produce a round dot.
                    strokePath.moveTo(cameraX, cameraY)
                    strokePath.lineTo(cameraX, cameraY)
                    invalidate()
                    callback?.onCloneReset()
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!strokePath.isEmpty) {
                        strokePath.lineTo(cameraX, cameraY)
                    }
                    invalidate()
                    return true
                }
                // Both rectangles are compared in view coordinates, so strokes drawn fully off the
                // image leave the areas and mode unchanged.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (strokePath.isEmpty) {
                        callback?.onCloneChanged()
                        return false
                    }

                    val pathRegion = Path()
                    val tempRect = RectF()
                    brushPaint.getFillPath(strokePath, pathRegion)
                    pathRegion.computeBounds(tempRect, true)

                    val mappedSourceRect = RectF()
                    viewCamera.mapRect(sourceRect, mappedSourceRect)
                    val mappedTempRect = RectF()
                    viewCamera.mapRect(tempRect, mappedTempRect)

                    // Ignore strokes that lie entirely outside the image
                    val sourceRegion = Region(
                        Rect().apply { mappedSourceRect.roundOut(this) }
                    )
                    val targetRegion = Region(
                        Rect().apply { mappedTempRect.roundOut(this) }
                    )
                    val intersect = Region(sourceRegion).apply {
                        op(targetRegion, Region.Op.INTERSECT)
                    }
                    if (intersect.isEmpty) {
                        return true
                    }

                    // Both areas start at identity over the stroke with fresh ring outlines; only
                    // the clone area is moved below.
                    repairArea.reset3()
                    setAreaPath(repairArea)
                    cloneArea.reset3()
                    setAreaPath(cloneArea)

                    val brushBounds = RectF()
                    viewCamera.mapRect(tempRect, brushBounds)
                    val centerX = brushBounds.centerX()
                    val centerY = brushBounds.centerY()

                    val viewLeft = max(0.0f, mappedSourceRect.left)
                    val viewRight = min(canvasWidth.toFloat(), mappedSourceRect.right)
                    val viewTop = max(0.0f, mappedSourceRect.top)
                    val viewBottom = min(canvasHeight.toFloat(), mappedSourceRect.bottom)

                    // Move the clone area towards the side of the image with more room
                    val horizontalMidpoint = viewRight - (viewRight - viewLeft) / 2.0f
                    // The stroke's side is flipped: a stroke left of the image's visible middle
                    // sends the clone area to the right, and one above the middle sends it down.
                    val isRightSide = centerX < horizontalMidpoint
                    val verticalMidpoint = viewBottom - (viewBottom - viewTop) / 2.0f
                    val isBottomSide = centerY < verticalMidpoint

                    var offsetX = computeTranslation(
                        centerX,
                        isRightSide,
                        brushBounds.width(),
                        viewRight,
                        viewLeft
                    )
                    var offsetY = computeTranslation(
                        centerY,
                        isBottomSide,
                        brushBounds.height(),
                        viewBottom,
                        viewTop
                    )
                    // If the stroke is larger than the image along an axis, no offset is applied
                    // on that axis.
                    if (brushBounds.height() > mappedSourceRect.height()) {
                        offsetY = 0.0f
                    }
                    if (brushBounds.width() > mappedSourceRect.width()) {
                        offsetX = 0.0f
                    }

                    cloneArea.getMatrix().postTranslate(offsetX, offsetY)
                    sourceSelected = true
                    callback?.onCloneFinished()
                    invalidate()
                    return true
                }
                else -> return true
            }
        }

        if (showingClone && sourceSelected) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                val point = viewCamera.mapPoint(event.x, event.y)
                val x = point[0]
                val y = point[1]
                // Ties go to the clone area. Later move and up events go to the area chosen here,
                // and if none is set the event is not handled.
                activeArea = if (repairArea.distanceTo(x, y) < cloneArea.distanceTo(x, y)) repairArea else cloneArea
            }
            return activeArea?.getTouchHelper()?.onTouchEvent(
                event,
                { enableTranslation() },
                { disableTranslation() }
            ) ?: false
        } else {
            // Leaving painting for zoom or pan discards the partial stroke and hides the cursor.
            if (!sourceSelected) {
                strokePath.reset()
                brushStroke.touchX = -1f
                brushStroke.touchY = -1f
            }
            viewCamera.onTouchEvent(event)
            return true
        }
    }

    fun setCloneAlpha(alpha: Int) {
        // Example: 50 percent gives 127, because 127.5 is truncated.
        cloneAlpha = (255 * (alpha.toFloat() / 100.0f)).toInt()
        invalidate()
    }

    fun setPaintSizeByProgress(progress: Int) {
        paintSize = InterpolationUtils.linearInterpolate(
            0.0f,
            minRadius.toFloat(),
            100.0f,
            maxRadius.toFloat(),
            progress.toFloat()
        )
        updateBrushSize()
    }

    /**
     * Restores state without rendering or invalidating, and sets brushRadius directly rather than
     * paintSize; drawing still requires setBitmaps.
     */
    fun setupBySaveParams(params: CloneParams) {
        sourceSelected = true
        strokePath.set(params.smearPath)
        cloneArea.copyFrom(params.cloneArea)
        repairArea.copyFrom(params.repairArea)
        brushRadius = params.size
        cloneAlpha = params.alpha
        updateBrushWidth()
    }
}
