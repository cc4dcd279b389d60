/*
 * Draws an optional bitmap so that the image point viewPos sits at the centre of the view's area
 * above mBottomMargin, scaled by viewScale; setting these fields does not redraw the view by
 * itself.
 */
package com.caldebex.fotorsdk.editor.feature.objectremover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ObjectRemoveCoverCanvas constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint()

    var mSourceBitmap: Bitmap? = null

    var viewPos = floatArrayOf(0f, 0f)
    var viewScale = 1f
    var mBottomMargin: Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.translate(width / 2f, (height - mBottomMargin) / 2f)
        canvas.scale(viewScale, viewScale)

        // Applied after the scale, so viewPos is in bitmap pixels measured from the bitmap's
        // centre, which the draw below puts at the origin; e.g. (0, 0) centres the whole bitmap.
        canvas.translate(-viewPos[0], -viewPos[1])

        mSourceBitmap?.let {
            canvas.drawBitmap(
                it,
                (-1f * (mSourceBitmap?.width ?: 0)) / 2,
                (-1f * (mSourceBitmap?.height ?: 0)) / 2,
                paint
            )
        }
        canvas.restore()
    }
}
