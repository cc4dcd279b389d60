/*
 * Draws a background bitmap and masks it with filled paths, so only the part of the background
 * inside the paths stays visible. loadTemplate parses an SVG asset from the app's assets and
 * builds each element's shape path. It then fills the paths list, decodes the background,
 * allocates the 1080x1080 mask bitmap and requests a redraw. onDraw draws nothing until mBitmap is
 * set, and mBitmap is only set inside loadTemplate, where mBitmap1 is also initialized, so
 * loadTemplate must run before anything appears.
 */
package com.caldebex.fotor.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.caldebex.fotorsdk.collage.svgutils.SvgParser
import com.caldebex.photoeffectstudio.R

class SvgCanvas @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {
    var mBitmap: Bitmap? = null
    lateinit var mBitmap1: Bitmap
    var fileName = "collage_classic_mosaic_template_4.svg"
    val paths = mutableListOf<Path>()
    val matrixPath = Matrix()
    val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1f * SizeUtils.dp2px(3f)
        this.color = Color.BLUE
        this.style = Paint.Style.FILL
    }
    val mBitmapPaint = Paint()
    /**
     * DST_IN keeps the already drawn background only where the mask bitmap has alpha, and clears
     * it everywhere else.
     */
    val mode_dscIn = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    val mode_srcOUt = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    init {
        // Path coordinates are scaled before they reach the mask, e.g. the triangle vertex (1080,
        // 100) lands at about (525.3, 48.6).
        matrixPath.postScale(0.48636365F, 0.48636365F)
    }

    fun loadTemplate() {
        val input = context?.assets?.open("collage_template_config/Mosaic/$fileName")

        val list = SvgParser.parse(input)
        for (element in list) {
            element.getShape().buildPath()
        }

        val path = Path()
        path.moveTo(100f, 100f)
        path.lineTo(1080f, 100f)
        path.lineTo(600f, 1080f)
        path.close()
        paths.add(path)

        input?.close()

        mBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.main_bg)

        mBitmap1 = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888)

        // postInvalidate can be called from a non-UI thread, unlike invalidate.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = mBitmap ?: return
        // The offscreen layer limits the DST_IN clearing to the background drawn here; without it
        // the mask would also erase whatever lies beneath this view.
        val layerId = canvas.saveLayer(null, null)

        canvas.drawBitmap(bitmap, 0f, 0f, mBitmapPaint)

        // Draw the paths into the mask bitmap, then keep only the background inside them
        val canvasTemp = Canvas(mBitmap1)
        // A fresh Canvas is built on every draw, so the scale is applied once and does not
        // accumulate across frames.
        canvasTemp.concat(matrixPath)
        paths.forEach {
            canvasTemp.drawPath(it, pathPaint)
        }
        mBitmapPaint.xfermode = mode_dscIn
        canvas.drawBitmap(mBitmap1, 0f, 0f, mBitmapPaint)
        canvas.restoreToCount(layerId)
        // Reset so the next onDraw paints the background with normal blending instead of DST_IN.
        mBitmapPaint.xfermode = null
    }
}
