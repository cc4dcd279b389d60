/*
 * Draws an image with colored object outlines and user brush strokes on top, and builds an
 * offscreen bitmap that combines the selected object regions with those strokes. Callers supply
 * the source bitmap, the view scale and the drawing targets. They then push object data through
 * setPathInfo and strokes through setCustomPath, and each call schedules a redraw. Each onDraw
 * scales by mViewScale, draws the source, the object paths and the mask overlay, and then rebuilds
 * maskAndPathBitmap. Object paths are scaled from crop_box coordinates to the source height, while
 * brush strokes are drawn unscaled.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.entity.MosaicPath

class RemoveSegmentCanvasView(context: Context) : View(context) {

    private val tag: String? = javaClass.simpleName

    val mPathStrokePaint: Paint = Paint()
    private val unselectedPaint: Paint = Paint()
    private val selectedPaint: Paint = Paint()
    /**
     * mPathAreaBitmap, mPathAreaCanvas, mPathCanvas and mPathBitmap are not created here. They
     * must be set before the first draw with a source bitmap, because drawMaskOverlay reads them
     * and throws if they are unset.
     */
    lateinit var mPathAreaBitmap: Bitmap
    lateinit var mPathAreaCanvas: Canvas

    lateinit var mPathCanvas: Canvas
    val paintClean: Paint = Paint()
    val mCustomPathPaint: Paint = Paint()
    protected var drawAll = false

    val mBitmapPaint: Paint? = null

    val bitmapPaint: Paint? = null
    var mPathBitmap: Bitmap? = null

    val mViewCamera: ViewCamera? = null

    var mSourceBitmap: Bitmap? = null

    val animPaint: Paint? = null
    val animatorPath: Path? = null
    val pathMeasure: PathMeasure? = null


    /**
     * Applied to the whole canvas in onDraw; at its default of 0, nothing drawn is visible.
     */
    var mViewScale: Float = 0.0f


    /**
     * Gives the object at index i the palette color at i mod 21, so the 22nd object reuses the
     * first color. Each path is drawn with mPathStrokePaint and then with either selectedPaint or,
     * for unselected objects, the palette color at alpha 51 (255 / 5).
     */
    private fun drawPathInfos(canvas: Canvas) {
        val save = canvas.save()
        mData?.let { data ->
            if (data.isNotEmpty()) {
                // Scale the path coordinates to the source bitmap size.
                val maxPos = data[0].crop_box?.firstOrNull() ?: 0
                val currentPos = mSourceBitmap?.height ?: 0
                // Ratio of the source height to the first crop_box value: a height of 1000 with
                // crop_box starting at 500 gives 2. A missing crop_box makes maxPos 0, so rate is
                // infinite or NaN and the check below skips scaling.
                val rate = currentPos / maxPos.toFloat()
                if (rate > 0f && rate.isFinite()) {
                    canvas.scale(rate, rate)
                }
            }
            data.forEachIndexed { index, objectInfoItem ->
                mPathStrokePaint.color = palette[index % palette.size]
                unselectedPaint.color = palette[index % palette.size]
                unselectedPaint.alpha = 255 / 5
                objectInfoItem.pathInfo?.forEach { info ->
                    info.path?.let {
                        canvas.drawPath(it, mPathStrokePaint)
                        if (objectInfoItem.isSelected) {
                            LogUtils.d(tag, "onDraw() called with: 绘制实心：${info.pathString}")
                            canvas.drawPath(it, selectedPaint)
                        } else {
                            canvas.drawPath(it, unselectedPaint)
                            LogUtils.d(tag, "onDraw() called with: 绘制空心：${info.pathString}")
                        }
                    }
                }
            }
        }
        // Removes the crop_box scale, so the mask overlay drawn next uses unscaled bitmap
        // coordinates.
        canvas.restoreToCount(save)
    }

    /**
     * Rebuilds mPathBitmap from a cleared state on every frame: first the path-area bitmap, then
     * the brush strokes in list order, so later strokes paint over earlier ones. The result is
     * drawn onto the view canvas at the origin.
     */
    private fun drawMaskOverlay(canvas: Canvas) {
        mPathBitmap?.eraseColor(Color.TRANSPARENT)
        mPathCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        mPathCanvas.drawBitmap(mPathAreaBitmap, 0f, 0f, null)
        mCustomPaths?.forEach {
            drawMosaicPath(it, mPathCanvas)
        }
        canvas.drawBitmap(mPathBitmap!!, 0f, 0f, bitmapPaint)
        drawAll = false
    }

    /**
     * Clean strokes use paintClean and all others use mCustomPathPaint at alpha 204 (255 × 0.8).
     * Both take their stroke width from the path's size, so these shared paints are changed on
     * each call.
     */
    private fun drawMosaicPath(lastPath: MosaicPath, canvas: Canvas) {
        if (lastPath.type == MosaicPath.TYPE_CLEAN) {
            paintClean.strokeWidth = lastPath.size
            canvas.drawPath(lastPath.path, paintClean)
        } else {
            mCustomPathPaint.strokeWidth = lastPath.size
            mCustomPathPaint.alpha = (255 * 0.8f).toInt()
            canvas.drawPath(lastPath.path, mCustomPathPaint)
            LogUtils.d("drawSinglePath() called with: lastPath = [" + lastPath + "], pathCanvas = [" + canvas + "], paintClean = [" + paintClean + "], paintPath = [" + mCustomPathPaint + "]")
        }
    }

    /**
     * Keeps one bitmap the size of the source, creating it on the first call (ARGB_8888 if the
     * source has no config) and clearing it on later calls. Returns null while no source bitmap is
     * set. Only selected objects are filled, using the same crop_box scale as drawPathInfos.
     */
    fun buildMaskAndPathBitmap(): Bitmap? {
        if (maskAndPathBitmap == null) {
            maskAndPathBitmap = Bitmap.createBitmap(
                mSourceBitmap?.width ?: return null,
                mSourceBitmap?.height ?: return null,
                mSourceBitmap?.config ?: Bitmap.Config.ARGB_8888
            )
        } else {
            maskAndPathBitmap?.eraseColor(Color.TRANSPARENT)
        }

        val buildCanvas = Canvas(maskAndPathBitmap!!)
        buildCanvas.save()
        mData?.let { data ->
            if (data.isNotEmpty()) {
                // Scale the path coordinates to the source bitmap size.
                val maxPos = data[0].crop_box?.firstOrNull() ?: 0
                val currentPos = mSourceBitmap?.height ?: 0
                val rate = currentPos / maxPos.toFloat()
                if (rate > 0f && rate.isFinite()) {
                    buildCanvas.scale(rate, rate)
                    mPathAreaCanvas.scale(rate, rate)
                }
            }
            data.forEachIndexed { _, objectInfoItem ->
                objectInfoItem.pathInfo?.forEach { info ->
                    info.path?.let {
                        if (objectInfoItem.isSelected) {
                            LogUtils.d(tag, "onDraw() called with: 绘制实心：${info.pathString}")
                            buildCanvas.drawPath(it, selectedPaint)
                        }
                    }
                }
            }
        }
        buildCanvas.restore()
        // Drawn after restore, so the strokes stay in unscaled bitmap coordinates.
        mCustomPaths?.forEach { drawMosaicPath(it, buildCanvas) }
        return maskAndPathBitmap
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Until a source bitmap is set, nothing is drawn and maskAndPathBitmap is not rebuilt.
        mSourceBitmap?.let { source ->
            canvas.scale(mViewScale, mViewScale)
            canvas.drawBitmap(source, 0f, 0f, mBitmapPaint)
            drawPathInfos(canvas)
            drawMaskOverlay(canvas)
            // Rebuilt on every draw, so it follows the current mData and brush strokes.
            buildMaskAndPathBitmap()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        mViewCamera?.onTouchEvent(event)
        // Returning true claims every touch event, so the view keeps receiving the rest of each
        // gesture.
        return true
    }

    /**
     * Stores the given list itself, not a copy, and schedules a redraw through postInvalidate,
     * which may be called from a non-UI thread.
     */
    fun setCustomPath(pathList: ArrayList<MosaicPath>?) {
        LogUtils.d(tag, "setCustomPath() called with: pathList = ${pathList}")
        mCustomPaths = pathList
        postInvalidate()
    }

    var mData: ObjectInfoItem? = null
    var mCustomPaths: List<MosaicPath>? = null

    /**
     * Stores the reference and schedules a redraw through postInvalidate, which may be called from
     * a non-UI thread.
     */
    fun setPathInfo(data: ObjectInfoItem?) {
        LogUtils.d(tag, "setPathInfo() called with: data = ${data.hashCode()}")
        this.mData = data
        postInvalidate()
    }

    var animation: Boolean = false
    var maskBitmap: Bitmap? = null
    var maskAndPathBitmap: Bitmap? = null

    companion object {

        private val paletteSource = mutableListOf(
            "#66A3FF",
            "#FFEE7D",
            "#55E76D",
            "#FFAC52",
            "#ff5589",
            "#59FFE3",
            "#847DFF",
            "#BE5DFF",
            "#F876FF",
            "#FF64C6",
            "#FF6088",
            "#D9AE59",
            "#4CBE4A",
            "#4B91CB",
            "#C38CD0",
            "#D08C9B",
            "#6CD6D2",
            "#51A6DB",
            "#9CABE8",
            "#91E595",
            "#FF9B9B"
        )


        /**
         * Parsed once when the companion object is initialized; drawPathInfos indexes these colors
         * cyclically.
         */
        private val palette = paletteSource.map { Color.parseColor(it) }
        val accentColor = Color.parseColor("#ff2626")

    }
}
