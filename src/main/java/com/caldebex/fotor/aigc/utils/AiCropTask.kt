/*
 * Loads the image at uri, downscaled by LoadImageTask to maxSize, then maps a crop chosen on a
 * preview onto that bitmap. It crops the bitmap, saves the result to a temporary path at quality
 * 90, and reports that path to the listener.
 */
package com.caldebex.fotor.aigc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.LoadImageTask

class AiCropTask(
    val context: Context?,
    val uri: Uri?,
    private val cropParams: CropParams,
    private val maxSize: Int
) : LoadImageTask(context, uri, maxSize) {

    var onAiCropSaveListener: OnAiCropSaveListener? = null

    override fun onPostExecute(bitmap: Bitmap?) {
        super.onPostExecute(bitmap)
    }

    override fun doInBackground(vararg params: Void?): Bitmap? {
        val bmp = super.doInBackground(*params)
        val straiSize = cropParams.straiSize
        val cropBounds = cropParams.cropBounds
        if (bmp != null) {
            // Uses the smaller of the two ratios: a 1536x1024 bitmap with a 768x768 preview gives
            // min(2, 1.333) = 1.333.
            val rate =
                minOf(bmp.width.toFloat() / cropParams.previewWidth, bmp.height.toFloat() / cropParams.previewHeight)
            val matrix = Matrix()
            matrix.postScale(rate, rate, 0f, 0f)
            // mapRect and the assignments below change the caller's CropParams in place, so
            // reusing the same instance scales it a second time.
            matrix.mapRect(cropBounds)
            straiSize[0] = (straiSize[0] * rate).toInt()
            straiSize[1] = (straiSize[1] * rate).toInt()


            val straiCrop = BitmapUtils.getStraiCropResult(bmp, straiSize, 0f, cropBounds, false)
            val imgTempPath = Utils.generateAiTempPath(context, false)
            if (Utils.saveBitmap2Path(imgTempPath, straiCrop, 90)) {
                onAiCropSaveListener?.onSaved(imgTempPath!!)
            } else {
                // An empty string tells the listener that saving failed.
                onAiCropSaveListener?.onSaved("")
            }
            return straiCrop
        }
        return null
    }

    companion object {
        const val DESC_MAX_SIZE = 768
    }
}
