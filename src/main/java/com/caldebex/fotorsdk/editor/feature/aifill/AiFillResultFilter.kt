/*
 * Hands back the bitmap already carried by an AiFillParams instead of computing one, so the filter
 * only passes a ready result through.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams

class AiFillResultFilter(
    callback: BaseFilter.FilterCallback?,
    sourceBitmap: Bitmap?,
    targetBitmap: Bitmap?,
    params: BaseParams?,
    isObserverProgress: Boolean
) :
    BaseFilter(callback, sourceBitmap, targetBitmap, params, isObserverProgress) {

    override fun process(): Bitmap {
        if (this.params is AiFillParams) {
            (this.params as AiFillParams).bitmap?.apply {
                return this
            }
        }
        // Reached when params is not an AiFillParams or its bitmap is null.
        throw NullPointerException("resultBitmap==null")
    }
}
