/*
 * Draws and edits the object-selection layer of an object remover. Segmentation data in mData
 * supplies candidate outlines and center markers, which onDraw paints over the image. A
 * single-finger release inside an object's bounds, or failing that near one of its outlines,
 * toggles that object. Selecting an object wraps its outline in a MosaicPath added to the
 * painter's path and undo lists; deselecting removes it, and each change posts the path list and
 * undo/redo counts to listeners. Drawing, hit-testing, export and drawExtra all map segment
 * coordinates to image pixels through segmentPathScale, and two animators drive a marker bounce
 * and a pulsing hint on the first object.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.editor.R
import com.caldebex.fotorsdk.entity.MosaicPath
import com.caldebex.fotorsdk.utils.dp
import kotlin.math.max

class ObjectRemoveCanvas constructor(context: Context, attrs: AttributeSet? = null) :
    ObjectRemovePainter(context, attrs) {
    /**
     * Segmentation result: a list of objects whose pathInfo entries carry outline paths and bounds
     * in segment coordinates. It is replaced by setPathInfo and set to null when a new image is
     * inserted.
     */
    var mData: ObjectInfoItem? = null
    var selectCircleAnim = false
    /**
     * The object whose marker is multiplied by selectScale; it stays set after the bounce settles
     * at 1.
     */
    private var selectedItem: ObjectInfoItemItem? = null
    private var selectAnimator: ValueAnimator? = null
    private var selectScale = 1f
    /**
     * While true, onDraw paints the pulse circle and drawSegmentPaths shows only the first
     * object's markers.
     */
    var leaveAnima = false
    /**
     * Per-frame radius and alpha written by the pulse animator's update listener and read in
     * onDraw.
     */
    var leaveRadius: Float = 0f
    var leaveAlpha: Float = 1f
    var leaveAnimator: ValueAnimator? = null

    /**
     * Runs after the base class loads the new file, so outlines and selections from the previous
     * image are neither drawn nor hit-tested.
     */
    override fun insertObjectRemove2(filePath: String, loadAllSearchData: Boolean) {
        super.insertObjectRemove2(filePath, loadAllSearchData)
        selectPathList.clear()
        mData = null
    }

    /**
     * On-screen marker radius; it is divided by the camera scale at draw time.
     */
    private val baseRadius = dp(10f)

    //暂时存储选中的path
    var selectPathList: MutableList<Path> = mutableListOf()
    private val selectIcon: Bitmap =
        BitmapFactory.decodeResource(resources, R.drawable.ic_auto_remover_area_selected)
    /**
     * Used as the aspect-ratio denominator when exportMaskBitmap sizes its canvas.
     */
    val canvasVisibleHeight: Float
        get() = (this.height - this.mBottomMargin).toFloat()

    /**
     * postInvalidate allows toggling from any thread; when false, drawItemMarkers draws outlines
     * but no markers.
     */
    var showSelectCircle: Boolean = true
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Builds a bitmap with the view's visible aspect ratio and fills it with the editor
     * background. It centers the source image, renders every path in mPathList into an image-sized
     * layer and composites that layer over the image. Returns null until a source bitmap exists.
     */
    fun exportMaskBitmap(): Bitmap? {
        val source = mSourceBitmap ?: return null
        val maskPaint = Paint(this.mPathPaint)
        maskPaint.color = Color.RED
        val workBitmap = createCanvasBitmap(source)
        val canvas = Canvas(workBitmap)
        canvas.drawColor(context.getColor(R.color.fotor_editor_main_bg))
        canvas.save()
        // Moving the origin to the center lets both the image and the path layer, each offset by
        // half its own size, sit in the middle.
        canvas.translate(workBitmap.width / 2f, workBitmap.height / 2f)
        val left = -(mSourceBitmap?.width ?: 0) * 1f / 2
        val top = -(mSourceBitmap?.height ?: 0) * 1f / 2
        canvas.drawBitmap(source, left, top, maskPaint)
        canvas.save()
        canvas.scale(this.mFitScale, this.mFitScale)
        canvas.scale(
            this.mViewCamera.getScale(),
            this.mViewCamera.getScale()
        )
        // The layer matches the source size, so image-space path coordinates map one to one.
        val sourceBitmapChildCanvas =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(sourceBitmapChildCanvas)
        for (mosaicPath in this.mPathList) {
            // Paths created by addPath store their own objectRemoveScale, which drawExtra applies,
            // so no scale is added for them; other path types are scaled here from segment to
            // image coordinates.
            if (mosaicPath.type == MosaicPath.TYPE_OBJECT_REMOVE_SELECTED)
                drawSinglePath(
                    mosaicPath,
                    tempCanvas,
                    this.mCleanPaint,
                    maskPaint
                )
            else {
                tempCanvas.save()
                //分割数据需要缩放
                tempCanvas.scale(segmentPathScale, segmentPathScale)
                drawSinglePath(
                    mosaicPath,
                    tempCanvas,
                    this.mCleanPaint,
                    maskPaint
                )
                tempCanvas.restore()
            }
        }
        canvas.restore()
        // With Porter-Duff XOR, pixels where both the path layer and the image below are opaque
        // become transparent, so marked regions turn into holes; areas the layer leaves empty keep
        // the image.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        canvas.drawBitmap(sourceBitmapChildCanvas, left, top, maskPaint)
        canvas.restore()
        return workBitmap
    }

    /**
     * 导出涂抹意愿
     */
    fun exportPathBitmap(): Bitmap? {
        // Unlike exportMaskBitmap, this fills every outline of every object in mData regardless of
        // isSelected, on a transparent bitmap the size of the source.
        val source = mSourceBitmap ?: return null
        val workBitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(workBitmap)
        canvas.save()
        //分割数据需要缩放
        canvas.scale(segmentPathScale, segmentPathScale)
        val maskPaint = Paint(this.mPathPaint)
        maskPaint.color = Color.RED
        maskPaint.strokeWidth = 1f
        maskPaint.style = Paint.Style.FILL
        // Objects with a null pathInfo or null path are skipped.
        mData?.forEach {
            it.pathInfo?.forEach { item ->
                item.path?.let { path ->
                    canvas.drawPath(path, maskPaint)
                }
            }
        }
        return workBitmap;
    }

    private fun createCanvasBitmap(source: Bitmap): Bitmap {
        val width: Int
        val height: Int
        // The result keeps the source's full width or height and pads the other side to the view
        // ratio. For example, a view 1080 wide with 1800 visible gives 0.6; a 1000x1000 source has
        // ratio 1 > 0.6, so the width stays 1000 and the height becomes 1000 / 0.6 = 1666.
        val canvasRatio = this.width * 1.0f / this.canvasVisibleHeight
        val sourceRadio = source.width * 1.0f / source.height
        if (sourceRadio > canvasRatio) {
            width = source.width
            height = (source.width / canvasRatio).toInt()
        } else {
            width = (source.height * canvasRatio).toInt()
            height = source.height
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * 绘制备选图形
     */
    private fun drawSegmentPaths(canvas: Canvas?) {
        // The saved state is restored at the end, so the segment scale does not leak into the
        // pulse circle onDraw paints next.
        val state = canvas?.save()
        val data = mData
        if (data != null && data.isNotEmpty()) {
            data.let {
                val scale = segmentPathScale
                // The scale is applied only when data is non-empty and the value is positive;
                // otherwise outlines are drawn in raw coordinates.
                if (scale > 0) {
                    canvas?.scale(scale, scale)
                }
            }
        }
        // During the pulse hint only the first object is marked, matching the circle drawn at that
        // object's center.
        if (this.leaveAnima) {
            data?.let {
                if (it.isNotEmpty()) {
                    drawItemMarkers(it[0], canvas)
                }
            }
        } else {
            data?.forEach { item ->
                drawItemMarkers(item, canvas)
            }
        }
        canvas?.restoreToCount(state ?: 0)
    }

    /**
     * Shared marker paint. Unselected markers overwrite its color, style and stroke width, so the
     * accent color set here holds only until the first such marker is drawn.
     */
    private val fillPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = RemoveSegmentCanvasView.accentColor
            style = Paint.Style.FILL
        }
    }
    /**
     * A copy of fillPaint is taken on first access, then its alpha is set to 204 (80%).
     */
    private val maskPaint2: Paint by lazy {
        Paint(fillPaint).apply {
            alpha = (255 * 0.8).toInt()
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    private val overlayPaint2: Paint by lazy {
        Paint(maskPaint2)
    }
    /**
     * The stroke width 3 is in canvas units, so it grows with the segment scale applied in
     * drawSegmentPaths; drawDashedPath replaces this path effect.
     */
    private val dashPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f // 线宽
            pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
        }
    }
    /**
     * The pulse listener resets its alpha and shader on every frame.
     */
    val leavePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = SizeUtils.dp2px(1.5f).toFloat()
            color = Color.parseColor("#a0ffffff")
        }
    }

    private var rect = Rect()
    /**
     * Draws the outline twice at the same width: first a solid white line, then black dashes dp(5)
     * on and dp(5) off on top. The border therefore shows on both light and dark images.
     */
    private fun drawDashedPath(canvas: Canvas?, path: Path) {
        dashPaint.color = Color.WHITE // 设置白色底线
        dashPaint.pathEffect = null
        canvas?.drawPath(path, dashPaint) // 绘制背景

        // 绘制虚线
        val dashedPathEffect = DashPathEffect(floatArrayOf(dp(5f).toFloat(), dp(5f).toFloat()), 0f)
        dashPaint.pathEffect = dashedPathEffect
        dashPaint.color = Color.BLACK
        canvas?.drawPath(path, dashPaint) // 绘制虚线
    }

    /**
     * 绘制每个item的虚线边框及中心点标记
     */
    private fun drawItemMarkers(item: ObjectInfoItemItem, canvas: Canvas?) {
        overlayPaint2.color = Color.WHITE
        overlayPaint2.alpha = (255 * 0.2).toInt()
        item.pathInfo?.forEach { pathInfo ->
            // 绘制边框
            pathInfo.path?.let { drawDashedPath(canvas, it) }
            // The outline for this path is already drawn; returning from the lambda skips only its
            // marker and moves on to the next pathInfo.
            if (!showSelectCircle) return@forEach
            //计算路径的中心点
            pathInfo.bounds?.let { bounds ->
                val centerX = (bounds.right + bounds.left) / 2f
                val centerY = (bounds.top + bounds.bottom) / 2f
                // Sizes are divided by the camera scale to offset zoom. For example, dp(10) = 30
                // px at density 3 with camera scale 2 gives a radius of 15 canvas units.
                val scale = this.mViewCamera.getScale()
                var circleRadius: Float = baseRadius / scale
                if (selectedItem == item) {
                    circleRadius *= this.selectScale
                }
                // A selected object shows the check icon in a square of half-size dp(16)/scale; an
                // unselected one gets a dark translucent disk with a white ring. Only selectedItem
                // is resized by the bounce.
                if (item.isSelected) {
                    var size = dp(16f) / scale
                    if (selectedItem == item) {
                        size *= this.selectScale
                    }
                    rect.set(
                        (centerX - size).toInt(), (centerY - size).toInt(),
                        (centerX + size).toInt(), (centerY + size).toInt()
                    )
                    //选中状态绘制选中icon
                    canvas?.drawBitmap(selectIcon, null, rect, fillPaint)
                } else {
                    //未选中状态 绘制半透明背景
                    fillPaint.color = Color.parseColor("#66000000")
                    fillPaint.style = Paint.Style.FILL
                    // 绘制半透明圆形背景
                    canvas?.drawCircle(centerX, centerY, circleRadius, fillPaint)
                    // 绘制点的边框
                    fillPaint.color = Color.WHITE
                    fillPaint.style = Paint.Style.STROKE
                    fillPaint.strokeWidth = dp(1.5f) / scale
                    canvas?.drawCircle(centerX, centerY, circleRadius, fillPaint)
                }
            }
        }
    }


    //填充画布,重新绘制
    fun clearPaths() {
        // Deselects every object and drops its mosaicPath reference, then empties the drawn and
        // redo lists before reporting the lists and counts.
        this.setDrawAll(true)
        mData?.forEach { it.isSelected = false; it.mosaicPath = null }
        mRedoPathList.clear()
        mPathList.clear()
        pathChangedObserver.postValue(this.mPathList)
        mInterFace?.onUndoComplete(mUndoPathList.size, mRedoPathList.size)
        postInvalidate()
    }

    /**
     * Forces the first object into the selected state (it does not toggle) and always ends the
     * pulse hint, even when there is no data.
     */
    fun selectFirstItem() {
        mData?.let { dataList ->
            if (dataList.isNotEmpty()) {
                val item = dataList[0]
                item.isSelected = true
                startSelectAnimation(item)
                // Any earlier MosaicPath of this object is first removed from both lists, so
                // repeated calls leave a single entry.
                item.mosaicPath?.let { mPathList.remove(it); mUndoPathList.remove(it) }
                // Only the object's first pathInfo outline becomes the selection.
                val mosaicPath = addPath(Path(item.pathInfo?.get(0)?.path))
                item.mosaicPath = mosaicPath
                notifySelectionTouchUp(item)
                pathChangedObserver.postValue(this.mPathList)
                mInterFace?.onUndoComplete(mUndoPathList.size, mRedoPathList.size)
            }
        }
        stopLeaveAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is overlaid until the painter is initialized and drawing is enabled.
        if (!this.isInitialized() || this.isDrawDisabled()) {
            return
        }
        val img = this.mSourceBitmap ?: return
        // Offsets the origin by half the image size before the image-space overlays are drawn.
        canvas.translate(-img.width / 2f, -img.height / 2f)
        if (this.showSegmentPath) {
            drawSegmentPaths(canvas)
        }
        if (leaveAnima) {
            leavePaint.alpha = (leaveAlpha * 255).toInt()
            // The circle is drawn outside drawSegmentPaths' scale, which is why this point already
            // includes segmentPathScale.
            val maxSelectedPathCenterPoint =
                maxSelectedPathCenterPoint
            if (maxSelectedPathCenterPoint != null) {
                canvas.drawCircle(
                    maxSelectedPathCenterPoint.x.toFloat(),
                    maxSelectedPathCenterPoint.y.toFloat(),
                    this.leaveRadius,
                    this.leavePaint
                )
            }
        }
    }

    /**
     * The flag is cleared here even when no animator was running, so the markers of every object
     * reappear.
     */
    fun stopLeaveAnimation() {
        if (leaveAnima) {
            leaveAnimator?.cancel()
        }
        leaveAnima = false
        postInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base class always processes the event first, and its result is returned unchanged.
        // Selection runs only on a release without multi-touch while outlines are shown.
        val handled = super.onTouchEvent(event)
        if (this.showSegmentPath && !this.mIsTriggerMultiTouch && event.action == MotionEvent.ACTION_UP) {
            handleTouchUp(event)
        }
        return handled
    }

    private fun handleTouchUp(event: MotionEvent) {
        mData?.let {
            val scaleF = this.segmentPathScale
            // The view point is mapped to image space by the camera, then divided into segment
            // space. For example, image point (800, 600) at scale 2 gives (400, 300).
            val pxArray = this.mViewCamera.mapPoint(event.x, event.y)
            val xf = pxArray[0] / scaleF
            val yf = pxArray[1] / scaleF
            val aroundPath = MaskPathHelper.INSTANCE.createDotPath(xf, yf)
            var objectInfoItemItem: ObjectInfoItemItem? = null
            var findPath = false
            var path: Path = Path()
            // Objects are scanned from last to first, so later entries win where bounds overlap.
            // The first hit toggles isSelected, copies the outline and blocks any further match.
            for (i in it.size - 1 downTo 0) {
                if (findPath) {
                    break
                }
                val e = it[i]
                e.pathInfo?.let {
                    for (infoItem in it) {
                        val bounds = infoItem.bounds
                        if (!findPath && bounds != null && bounds.contains(xf, yf)) {
                            //记录这个点中心点在的元素
                            e.isSelected = !e.isSelected
                            infoItem.path?.let { path.set(it) }
                            objectInfoItemItem = e
                            findPath = true
                            startSelectAnimation(e)
                        }
                        LogUtils.d(
                            TAG,
                            "onTouchEvent() called with: index = $i ${e.isSelected} 绘制实心：${e.bbox}  findPath = $findPath"
                        )
                    }
                }
            }
            //如果找不到,就使用三角形寻找一个合适的
            if (!findPath) {
                // When no bounds contain the point, a small shape built around it by createDotPath
                // is tested against each outline with containsPath, again from last to first.
                for (i in it.size - 1 downTo 0) {
                    if (findPath) {
                        break
                    }
                    val e = it[i]
                    e.pathInfo?.let {
                        for (infoItem in it) {
                            if (!findPath) {
                                infoItem.path?.let {
                                    if (MaskPathHelper.INSTANCE.containsPath(it, aroundPath)) {
                                        //记录这个点中心点在的元素
                                        e.isSelected = !e.isSelected
                                        infoItem.path?.let { path.set(it) }
                                        objectInfoItemItem = e
                                        findPath = true
                                        startSelectAnimation(e)
                                    }
                                }
                            }
                            LogUtils.d(
                                TAG,
                                "onTouchEvent() called with: index = $i ${e.isSelected} 绘制实心：${e.bbox}"
                            )
                        }
                    }
                }
            }
            // A newly selected object gets a fresh MosaicPath. A deselected one has its MosaicPath
            // removed from both lists and setDrawAll(true) called, and then listeners and undo
            // counts are updated.
            if (findPath && !path.isEmpty) {
                //找到了画布路径 绘制
                objectInfoItemItem?.let { e ->

                    if (e.isSelected) {
                        val mosaicPath = addPath(path)
                        e.mosaicPath = mosaicPath
                        notifySelectionTouchUp(e)
                    } else {
                        this.mPathList.remove(e.mosaicPath)
                        this.mUndoPathList.remove(e.mosaicPath)
                        e.mosaicPath = null
                        this.setDrawAll(true)
                    }
                    pathChangedObserver.postValue(this.mPathList)
                    mInterFace?.onUndoComplete(mUndoPathList.size, mRedoPathList.size)
                    postInvalidate()
                }
            }
        }
    }

    /**
     * Listeners hear a touch-up only for a selection, not a deselection.
     */
    private fun notifySelectionTouchUp(item: ObjectInfoItemItem) {
        if (item.isSelected) {
            this.mInterFace?.onTouchUp()
        }
    }

    /**
     * Wraps a copy of the outline as a selected-object MosaicPath. It records the current
     * segmentPathScale so drawExtra can map it to image space even if mData later changes. The
     * mask size falls back to 1 without a source bitmap, and the same instance goes into both
     * mPathList and mUndoPathList.
     */
    private fun addPath(path: Path) = MosaicPath().let { mosaicPath ->
        mosaicPath.path = Path(path)
        mosaicPath.type = MosaicPath.TYPE_OBJECT_REMOVE_SELECTED
        mosaicPath.size = 1f
        mosaicPath.objectRemoveScale = this.segmentPathScale
        mosaicPath.maskWidth = this.mSourceBitmap?.width ?: 1
        mosaicPath.maskHeight = this.mSourceBitmap?.height ?: 1
        this.mPathList.add(mosaicPath)
        this.mUndoPathList.add(mosaicPath)
        mosaicPath
    }


    /**
     * Cancels any running bounce, then animates selectScale once through 0.95 → 1.1 → 1 over 250
     * ms, invalidating on each frame.
     */
    private fun startSelectAnimation(item: ObjectInfoItemItem) {
        this.selectedItem = item
        this.selectCircleAnim = true
        selectAnimator?.cancel()
        selectAnimator = ValueAnimator.ofFloat(0.95f, 1.1f, 1f)
        selectAnimator?.let {
            it.repeatCount = 0
            it.addUpdateListener { animation ->
                this.selectScale = animation.animatedValue as Float
                this.invalidate()
            }
            it.duration = 250
            it.start()
        }
    }

    /**
     * Repeats until cancelled (repeatCount -1), growing leaveRadius from the zoom-adjusted base
     * radius to 1.5 times that over each second.
     */
    fun startPulseAnimation() {
        leaveAnimator?.cancel()
        this.leaveAnima = true
        val lastE = this.mViewCamera.getScale()
        val startRadius = this.baseRadius / lastE
        leaveAnimator = ValueAnimator.ofFloat(
            startRadius,
            startRadius * 1.5f
        )
        leaveAnimator?.let {
            it.repeatCount = -1
            it.addUpdateListener { animation ->
                this.leaveRadius = animation.animatedValue as Float
                // Alpha falls as the radius grows. At r = startRadius it is 0.8 + 0.15 = 0.95
                // (paint alpha 242); at 1.5 × startRadius it is 0.3 + 0.15 = 0.45 (paint alpha
                // 114).
                this.leaveAlpha =
                    (1.8f * startRadius - (animation.animatedValue as Float)) / startRadius + 0.15f
                this.leavePaint.shader = RadialGradient(
                    0f, 0f, startRadius, Color.WHITE, Color.parseColor("#aaffffff"),
                    Shader.TileMode.CLAMP
                )
                this.invalidate()
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    leaveAnima = true
                    leaveRadius = startRadius
                    this@ObjectRemoveCanvas.invalidate()
                }

                override fun onAnimationEnd(animation: Animator) {
                    leaveAnima = false
                    this@ObjectRemoveCanvas.invalidate()
                }

                override fun onAnimationCancel(animation: Animator) {
                    leaveAnima = false
                    this@ObjectRemoveCanvas.invalidate()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            it.duration = 1000
            it.start()
        }
    }

    /**
     * Takes the bounds center of the first object's first outline, in segment coordinates,
     * multiplies it by segmentPathScale and truncates it to ints. For example, bounds 100..300 by
     * 50..150 at scale 2 give (400, 200). The first object is expected to have at least one
     * pathInfo entry.
     */
    val maxSelectedPathCenterPoint: Point?
        get() {
            val realData = mData
            if (realData != null && realData.isNotEmpty()) {
                val tempBox = RectF()
                realData[0].pathInfo!![0].path?.computeBounds(
                    tempBox,
                    false
                )
                val scale = this.segmentPathScale;
                val px = ((tempBox.left + tempBox.right) / 2) * scale
                val py = ((tempBox.top + tempBox.bottom) / 2) * scale
                return Point(px.toInt(), py.toInt())
            }
            return null
        }

    /**
     * Fills and strokes a MosaicPath in its own objectRemoveScale space. When z is true the stroke
     * is 8% of the larger source side, so a 4000x3000 image gives 320 units before scaling;
     * otherwise the stroke is 1.
     */
    override fun drawExtra(canvas: Canvas?, paint: Paint?, last: MosaicPath, z: Boolean) {
        canvas ?: return
        canvas.save()
        //分割数据需要缩放
        last.objectRemoveScale.let {
            if (it > 0) {
                canvas.scale(it, it)
            }
        }
        paint?.strokeWidth = 1f
        val sourceBitmap = this.mSourceBitmap
        if (sourceBitmap != null) {
            if (z) {
                val lenght = max(sourceBitmap.width, sourceBitmap.height)
                paint?.strokeWidth = 0.08f * lenght
            } else {
                paint?.strokeWidth = 1f
            }
        }
        if (paint != null) {
            paint.style = Paint.Style.FILL_AND_STROKE
            canvas.drawPath(last.path, paint)
        }
        // The caller supplies the paint, so its width is set back to 1 for the next path.
        if (z && paint != null) {
            paint.strokeWidth = 1f
        }
        canvas.restore()
    }

    fun setPathInfo(data: ObjectInfoItem?) {
        // Kotlin's hashCode on a null argument gives 0, so clearing the data logs 0.
        LogUtils.d(TAG, "setPathInfo() called with: data = ${data.hashCode()}")
        // Only the data is replaced; existing selections in mPathList are kept.
        this.mData = data
        postInvalidate()
    }

    /**
     * The ratio of the source bitmap height to the first crop_box value of the first object maps
     * segment coordinates to image pixels. For example, height 2048 with crop_box[0] = 512 gives
     * 4. Returns 1 when mData is null or empty.
     */
    val segmentPathScale: Float
        get() {
            val realData = mData
            if (realData != null && realData.isNotEmpty()) {
                return realData.let {
                    val item = it[0]
                    val sw = item.crop_box?.firstOrNull() ?: 0
                    val sh = mSourceBitmap?.height ?: 0
                    sh / sw.toFloat();
                }
            } else {
                return 1f
            }
        }
}
