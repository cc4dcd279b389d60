/*
 * Colorizes the source bitmap with the object-remove executor in colorize mode, reloads the result
 * file at the source size, and blends it with dstBitmap when blendProgress is below 100.
 */
package com.caldebex.fotorsdk.editor.feature.colorrize

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.editor.feature.objectremover.ObjectRemoveExecutor
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapUtils
import kotlinx.coroutines.runBlocking
import java.io.File

class ColorizeSaveFilter(
    callback: BaseFilter.FilterCallback?,
    srcBitmap: Bitmap?,
    originalBitmap: Bitmap?,
    params: BaseParams?,
    canAddToStack: Boolean
) : BaseFilter(callback, srcBitmap, originalBitmap, params, canAddToStack) {

    override fun process(): Bitmap {
        val objectRemoveExecutor = ObjectRemoveExecutor(context, ObjectRemoveExecutor.MODE_COLORIZE)
        // runBlocking and Glide's get() both block the calling thread until the file is produced
        // and decoded, so process() must run off the main thread.
        val resultBitmap = runBlocking {
            val result = objectRemoveExecutor.executeInner(srcBitmap, null, true, false, false)
            Glide.with(context).asBitmap()
                .load(File(result))
                .override(srcBitmap.width, srcBitmap.height)
                .submit()
                .get()
        }
        val params = params as ColorizeParams
        if (params.blendProgress < 100) {
            val blendBitmap = BitmapUtils.doBlend(
                dstBitmap,
                resultBitmap,
                null,
                ((params.blendProgress * 0.7f) + 30) / 100
            )
            if (blendBitmap != null) return blendBitmap
        }
        return resultBitmap ?: srcBitmap
    }
}
