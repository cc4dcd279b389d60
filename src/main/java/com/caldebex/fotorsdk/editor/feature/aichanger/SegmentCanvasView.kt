/*
 * View that shows a source bitmap under ViewCamera pan and zoom and outlines each segmented object
 * from an ObjectInfoItem in a cycling palette color. It overlays a red translucent layer for
 * selected objects, plus the user's brush and erase strokes. Segment paths use a coordinate space
 * whose height is the first crop_box value of the first item, and they are scaled up to the source
 * bitmap height. loadSourceBitmap must run before any mask is built, because it creates the
 * lateinit mPathAreaCanvas. It also reads the view's current size to set the camera scale.
 * setPathInfo and setCustomPath swap data and request a redraw, and onDraw rebuilds the overlay on
 * every frame.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import com.bumptech.glide.Glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItem
import com.caldebex.fotorsdk.api.pojo.ObjectInfoItemItem
import com.caldebex.fotorsdk.brush.toolkit.ViewCamera
import com.caldebex.fotorsdk.entity.MosaicPath

class SegmentCanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val tag = "SegmentCanvasView"

    /**
     * Image that is drawn and measured against. onDraw draws nothing while it is null.
     */
    var mSourceBitmap: Bitmap? = null

    /**
     * Taken from Glide's bitmap pool at the source size in loadSourceBitmap; mPathCanvas draws
     * into it.
     */
    var mPathBitmap: Bitmap? = null
    lateinit var mPathCanvas: Canvas
    lateinit var mPathAreaCanvas: Canvas
    lateinit var mPathAreaBitmap: Bitmap

    /**
     * Reused across createMaskBitmap calls and cleared to transparent instead of being
     * reallocated.
     */
    var maskBitmap: Bitmap? = null

    /**
     * Always ARGB_8888 at the source size, and reused and cleared like maskBitmap.
     */
    var maskAndPathBitmap: Bitmap? = null

    var mData: ObjectInfoItem? = null

    /**
     * Brush strokes in source pixel coordinates. They are drawn after the segment fills, so erase
     * strokes can cut into those fills.
     */
    var mCustomPaths: List<MosaicPath>? = null

    val mViewCamera: ViewCamera = ViewCamera(this)
    val mBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dashed outline paint. drawSegments reassigns its color for each segment.
     */
    val mPathStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    val mPathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = RED_COLOR
        style = Paint.Style.FILL
    }

    /**
     * Copy of the red fill paint at 0.8 × 255 = 204 alpha. It fills selected segments in the mask
     * bitmaps.
     */
    val alphaPathPaint = Paint(mPathPaint).apply {
        alpha = (0.8f * 255f).toInt()
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * drawSegments overwrites its color and alpha for each segment.
     */
    val unSelectPathPaint = Paint(alphaPathPaint)

    protected var drawAll = true

    val mCustomPathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = RED_COLOR
        isDither = true
    }

    /**
     * DST_OUT removes destination pixels under the stroke, erasing fills and earlier strokes from
     * the overlay bitmap.
     */
    val paintClean = Paint(mCustomPathPaint).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        alpha = 0x80
    }

    /**
     * Draws on the view canvas. Every segment gets a dashed outline. Unselected segments also get
     * a fill at 0.2 × 255 = 51 alpha in their palette color. Selected ones only log here, because
     * their fill comes from the overlay bitmap.
     */
    private fun drawSegments(canvas: Canvas) {
        val layerCount = canvas.save()
        mData?.takeIf { it.isNotEmpty() }?.also {
            val objectInfoItemItem = (it[0] as ObjectInfoItemItem)
            // The first crop_box value is the height of the path space. For example, a source
            // height of 2000 with crop_box[0] of 500 gives a scale of 4.
            val height = objectInfoItemItem.crop_box?.run {
                firstOrNull()
            } ?: 0
            val scale = (mSourceBitmap?.height ?: 0).toFloat() / height
            // A missing crop_box gives a height of 0, and dividing by it yields Infinity or NaN.
            // Both fail this check, so the paths stay unscaled.
            if (scale > 0 && scale.isFinite()) {
                canvas.scale(scale, scale)
            }
        }

        // Colors follow the item index modulo the palette size, so item 23 uses 23 % 21 = 2.
        mData?.forEachIndexed { index, item ->
            mPathStrokePaint.color =
                SEGMENT_COLORS[index % SEGMENT_COLORS.size]
            unSelectPathPaint.color =
                SEGMENT_COLORS[index % SEGMENT_COLORS.size]
            unSelectPathPaint.alpha = (0.2f * 255).toInt()
            // The labeled return skips only path entries that have no path and continues with the
            // next entry.
            item.pathInfo?.forEach lit@{ pathInfo ->
                pathInfo.path ?: return@lit
                canvas.drawPath(pathInfo.path!!, mPathStrokePaint)

                if (item.isSelected) {
                    LogUtils.d(tag, "onDraw() called with: 绘制实心：${pathInfo.pathString}")
                } else {
                    canvas.drawPath(pathInfo.path!!, unSelectPathPaint)
                }
            }
        }
        // Undoes the scale so that the overlay drawn next in onDraw uses source pixel coordinates.
        canvas.restoreToCount(layerCount)
    }

    /**
     * Builds the overlay at source size. Selected segments are filled red at 80% alpha under the
     * crop_box scale, then custom strokes are drawn unscaled. Returns null only when no bitmap
     * exists yet and no source is loaded.
     */
    fun createMaskAndPathBitmap(): Bitmap? {
        if (maskAndPathBitmap == null) {
            val sb = this.mSourceBitmap ?: return null
            this.maskAndPathBitmap = Bitmap.createBitmap(
                sb.width,
                sb.height,
                Bitmap.Config.ARGB_8888
            )
        } else {
            // eraseColor(0) clears the reused bitmap to fully transparent before it is redrawn.
            maskAndPathBitmap!!.eraseColor(0)
        }
        val canvas = Canvas(maskAndPathBitmap!!)
        canvas.save()
        mData?.takeIf { it.isNotEmpty() }?.also {
            val objectInfoItemItem = (it[0] as ObjectInfoItemItem)
            val height = objectInfoItemItem.crop_box?.run {
                firstOrNull()
            } ?: 0
            val scale = (mSourceBitmap?.height ?: 0).toFloat() / height
            if (scale > 0 && scale.isFinite()) {
                canvas.scale(scale, scale)
                mPathAreaCanvas.scale(scale, scale)
            }
        }

        mData?.forEachIndexed { index, item ->
            item.pathInfo?.forEach lit@{ pathInfo ->
                pathInfo.path ?: return@lit

                if (item.isSelected) {
                    LogUtils.d(tag, "onDraw() called with: 绘制实心：${pathInfo.pathString}")
                    canvas.drawPath(pathInfo.path!!, alphaPathPaint)
                }
            }
        }
        // Restored before the custom strokes, because their paths are already in source pixels.
        canvas.restore()

        mCustomPaths?.forEach {
            drawCustomPath(it, canvas)
        }

        return maskAndPathBitmap

    }

    /**
     * Like createMaskAndPathBitmap but without custom strokes. It keeps the source config when one
     * is present.
     */
    fun createMaskBitmap(): Bitmap? {
        if (maskBitmap == null) {
            val sb = this.mSourceBitmap ?: return null
            this.maskBitmap = Bitmap.createBitmap(
                sb.width,
                sb.height,
                sb.config ?: Bitmap.Config.ARGB_8888
            )
        } else {
            maskBitmap!!.eraseColor(0)
        }
        val canvas = Canvas(maskBitmap!!)
        mData?.takeIf { it.isNotEmpty() }?.also {
            val objectInfoItemItem = (it[0] as ObjectInfoItemItem)
            val height = objectInfoItemItem.crop_box?.run {
                firstOrNull()
            } ?: 0
            val scale = (mSourceBitmap?.height ?: 0).toFloat() / height
            if (scale > 0 && scale.isFinite()) {
                canvas.scale(scale, scale)
                mPathAreaCanvas.scale(scale, scale)
            }
        }

        mData?.forEachIndexed { index, item ->
            item.pathInfo?.forEach lit@{ pathInfo ->
                pathInfo.path ?: return@lit

                if (item.isSelected) {
                    LogUtils.d(tag, "onDraw() called with: 绘制实心：${pathInfo.pathString}")
                    canvas.drawPath(pathInfo.path!!, alphaPathPaint)
                }
            }
        }
        return maskBitmap
    }

    /**
     * A null source is ignored and leaves all earlier state in place.
     */
    fun loadSourceBitmap(sourceBitmap: Bitmap?) {
        if (sourceBitmap == null) {
            return
        }
        this.mSourceBitmap = sourceBitmap
        mViewCamera.setGestureEnabled(true)
        mViewCamera.setContentSize(sourceBitmap.width, sourceBitmap.height)
        // For example, a 1080×1920 view and a 2160×2880 bitmap give min(0.5, 0.667) = 0.5, so the
        // camera receives 0.5, 0.5 and 1.5.
        var fitScale = Math.min(
            width * 1.0f / sourceBitmap.width, height * 1.0f
                    / sourceBitmap.height
        )
        mViewCamera.setScaleRange(fitScale, fitScale, 3 * fitScale)
        // Glide's BitmapPool.get hands back a cleared bitmap, which may be a reused one.
        mPathBitmap = Glide.get(context)
            .bitmapPool.get(
                sourceBitmap.width,
                sourceBitmap.height,
                Bitmap.Config.ARGB_8888
            )
        mPathAreaBitmap = Glide.get(context)
            .bitmapPool.get(
                sourceBitmap.width,
                sourceBitmap.height,
                Bitmap.Config.ARGB_8888
            )
        mPathCanvas = Canvas(mPathBitmap!!)
        mPathAreaCanvas = Canvas(mPathAreaBitmap)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = mSourceBitmap ?: return

        mViewCamera.applyTransform(canvas, 0f)
        // Centres the bitmap on the camera origin: a 2000×1000 source shifts by -1000 and -500.
        canvas.translate(-source.width / 2f, -source.height / 2f)
        canvas.drawBitmap(source, 0f, 0f, mBitmapPaint)

        drawSegments(canvas)
        // The overlay is rebuilt on every frame, so new path data or strokes appear on the next
        // invalidate.
        createMaskAndPathBitmap()
        maskAndPathBitmap?.also { canvas.drawBitmap(it, 0f, 0f, mBitmapPaint) }
        mViewCamera.restoreTransform(canvas)
    }

    /**
     * Every touch goes to the camera. Returning true keeps the rest of the gesture coming to this
     * view.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        mViewCamera.onTouchEvent(ev)
        return true
    }

    /**
     * TYPE_CLEAN strokes erase with DST_OUT. All other types paint red at 80% alpha. Both use the
     * path's own size as the stroke width.
     */
    private fun drawCustomPath(lastPath: MosaicPath, pathCanvas: Canvas) {
        if (lastPath.type == MosaicPath.TYPE_CLEAN) {
            paintClean.strokeWidth = lastPath.size
            pathCanvas.drawPath(lastPath.path, paintClean)
        } else {
            mCustomPathPaint.strokeWidth = lastPath.size
            mCustomPathPaint.alpha = (255f * 0.8f).toInt()
            pathCanvas.drawPath(lastPath.path, mCustomPathPaint)
            LogUtils.d("drawSinglePath() called with: lastPath = [$lastPath], pathCanvas = [$pathCanvas], paintClean = [$paintClean], paintPath = [$mCustomPathPaint]")
        }
    }

    fun setCustomPath(pathList: ArrayList<MosaicPath>?) {
        LogUtils.d(tag, "setCustomPath() called with: pathList = $pathList")
        this.mCustomPaths = pathList
        // postInvalidate schedules a redraw and may be called from outside the UI thread.
        postInvalidate()
    }

    fun setPathInfo(data: ObjectInfoItem?) {
        LogUtils.d(tag, "setPathInfo() called with: data = ${data.hashCode()}")
        this.mData = data
        postInvalidate()
    }

    companion object {

        /**
         * Palette of 21 colors shared with SegmentAreaAdapter. Both index it modulo its size.
         */
        val SEGMENT_COLORS = listOf(
            Color.parseColor("#66A3FF"),
            Color.parseColor("#FFEE7D"),
            Color.parseColor("#55E76D"),
            Color.parseColor("#FFAC52"),

            Color.parseColor("#ff5589"),
            Color.parseColor("#59FFE3"),
            Color.parseColor("#847DFF"),
            Color.parseColor("#BE5DFF"),

            Color.parseColor("#F876FF"),
            Color.parseColor("#FF64C6"),
            Color.parseColor("#FF6088"),
            Color.parseColor("#D9AE59"),

            Color.parseColor("#4CBE4A"),
            Color.parseColor("#4B91CB"),
            Color.parseColor("#C38CD0"),
            Color.parseColor("#D08C9B"),

            Color.parseColor("#6CD6D2"),
            Color.parseColor("#51A6DB"),
            Color.parseColor("#9CABE8"),
            Color.parseColor("#91E595"),
            Color.parseColor("#FF9B9B")
        )

        private val RED_COLOR = Color.parseColor("#ff2626")
    }
}
