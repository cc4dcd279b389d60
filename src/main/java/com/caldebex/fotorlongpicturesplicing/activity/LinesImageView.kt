/*
 * Draws one image scaled to the screen width minus 48dp, shown either at full height or as a slice
 * of its bottom part. setImage stores the bitmap, and fitBitmapToScreen finds the scale factor and
 * the full scaled height, then calls updateDrawHeight to set the view's height. Because that
 * height depends on position, position has to be set before setImage for rows after the first.
 * onDraw shifts the bitmap up so the bottom of the image fills whatever height the view has. When
 * selected, the view draws a stroked border around its bounds.
 */
package com.caldebex.fotorlongpicturesplicing.activity

import kotlin.math.roundToInt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.caldebex.fotorlongpicturesplicing.R
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.dp
class LinesImageView(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    /**
     * The hash code in the tag tells apart the log lines of different rows.
     */
    private val tag = "LinesImageView" + this.hashCode()

    private val bitmapMatrix = Matrix()

    private var sourceBitmap: Bitmap? = null
    /**
     * sourceBitmap keeps the bitmap as given, while this is the one that gets drawn; setScale
     * replaces it with a scaled copy.
     */
    var mSourceBitmap: Bitmap? = null
    private val viewRect = RectF()
    private val bitmapRect = RectF()
    var drawHeight = 0
    var progress = 20
    var position = 0
    private var scaleX = 1f
    private var scaleY = 1f
    private val maxProgress = 20
    private val strokePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            if (context != null) {
                color = context.getColor(R.color.fotor_blue)
            }
            style = Paint.Style.STROKE
            strokeWidth = dp(4).toFloat()

        }
    var maxBitmapHeight = 0f
    var lastUri: Uri? = null

    private fun reapplyScale() {
        setScale(scaleX, scaleY)
    }

    fun fitBitmapToScreen() {
        val bitmap = mSourceBitmap ?: return
        bitmapRect.set(0f, 0f, bitmap.width * 1f, bitmap.height * 1f)
        // Example: on a 1080px-wide screen at density 3, dp(48f) is 144, so a bitmap 1872 wide
        // gives 936 / 1872 = 0.5, and a height of 4000 becomes 2000.
        val scaleFactor = (ScreenUtils.getScreenWidth() - dp(48f)) * 1f / bitmapRect.width()
        maxBitmapHeight = bitmapRect.height() * scaleFactor
        bitmapMatrix.reset()
        bitmapMatrix.postScale(scaleFactor, scaleFactor)
        // The force flag makes this apply even at position 0 and before any earlier height was
        // known.
        updateDrawHeight(progress, true)
        reapplyScale()
        postInvalidate()
    }

    fun setScale(sx: Float, sy: Float) {
        scaleX = sx
        scaleY = sy


        val bitmap = sourceBitmap ?: return
        // The scaled copy is always made from the stored original, so calling this again does not
        // stack the scaling.
        mSourceBitmap = BitmapUtils.scaleBitmap(bitmap, sx, sy)

        postInvalidate()
    }

    fun updateDrawHeight(progress: Int, force: Boolean): Int {
        // Calls without force leave the first row at its current height and do nothing until the
        // bitmap has been fitted.
        if (!force && position == 0) {
            return drawHeight
        }
        if (!force && maxBitmapHeight <= 0) {

            return drawHeight
        }
        this.progress = progress
        drawHeight = if (position == 0) {
            maxBitmapHeight.toInt()
        } else {
            // Example: 2000 * 20 / 100 = 400 before roundToInt.
            (maxBitmapHeight * progress / 100).roundToInt()
        }
        LogUtils.d(
            tag,
            "updateProgress() called with: progress = $progress drawHeight=$drawHeight position=$position"
        )
        // A layout height must already be set; assigning it again asks the parent to lay the view
        // out at drawHeight.
        layoutParams = layoutParams.apply {
            height = drawHeight
        }
        invalidate()
        return drawHeight

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        if (position > 0) {
            val dx = 0f
            // Example: a maxBitmapHeight of 2000 and a height of 400 give dy = -1600, so only the
            // bottom 400px of the scaled bitmap fall inside the view.
            val dy = 0 - maxBitmapHeight + height
            canvas.translate(dx, dy)
        }

        Log.d(
            tag,
            "onDraw() called with: mOriginRect=$viewRect height=$height maxBitmapHeight=$maxBitmapHeight bitmapMatrix=$bitmapMatrix position=$position"
        )
        mSourceBitmap?.run {
            canvas.drawBitmap(this, bitmapMatrix, null)
        }
        canvas.restore()
        // The border is drawn after restore, so it is not shifted and outlines the view's own
        // bounds.
        if (isSelected) {
            canvas.drawRect(viewRect, strokePaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        Log.d(
            tag, "onMeasure() called with: widthMeasureSpec = $widthMeasureSpec, " +
                    "drawHeight = $drawHeight position=$position"
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // viewRect follows the current size so the selection border always matches the bounds.
        viewRect.set(0f, 0f, w * 1f, h * 1f)
        Log.d(
            tag,
            "onSizeChanged() called with: w = $w, h = $h, oldw = $oldw, oldh = $oldh position=$position"
        )
    }

    fun setImage(bitmap: Bitmap?) {
        sourceBitmap = bitmap
        mSourceBitmap = bitmap
        fitBitmapToScreen()
    }

}
