/*
 * Filter that does no pixel work: its process step returns the bitmap already held by its
 * AIChangerParams.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams

class AIChangerFilter(
    callback: BaseFilter.FilterCallback?,
    srcBitmap: Bitmap?,
    resultBitmap: Bitmap?,
    params: BaseParams?,
    isDirectoryBitmap: Boolean
) : BaseFilter(callback, srcBitmap, resultBitmap, params, isDirectoryBitmap) {

    override fun process(): Bitmap? {
        // Throws if getParams() yields null or an object that is not an AIChangerParams.
        return (getParams() as AIChangerParams).bitmap
    }
}
