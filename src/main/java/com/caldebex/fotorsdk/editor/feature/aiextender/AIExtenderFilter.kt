/*
 * Returns the result bitmap already carried by the AI extender parameters as the filter output,
 * with no pixel work on the source bitmap.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import android.graphics.Bitmap

import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.BaseFilter.FilterCallback
import com.caldebex.fotorsdk.filter.params.AIExtenderParams
import com.caldebex.fotorsdk.filter.params.BaseParams

class AIExtenderFilter(callback: FilterCallback?, from: Bitmap, to: Bitmap?, params: BaseParams?, updatePreview: Boolean)
    : BaseFilter(callback, from, to, params, updatePreview) {

    override fun process(): Bitmap {
        // Throws NullPointerException when params is null, is not AIExtenderParams, or holds no
        // result bitmap.
        val resultBitmap = (params as? AIExtenderParams)?.resultBitmap
            ?: throw NullPointerException("resultBitmap==null")
        return resultBitmap
    }
}
