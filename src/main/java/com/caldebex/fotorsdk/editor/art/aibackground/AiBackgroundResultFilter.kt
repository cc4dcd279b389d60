/*
 * Does no pixel work: process returns the bitmap held by its AiBackgroundParams and throws
 * NullPointerException when the params are another type or carry no bitmap.
 */
package com.caldebex.fotorsdk.editor.art.aibackground

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams

class AiBackgroundResultFilter(cb: BaseFilter.FilterCallback?, b: Bitmap?, m: Bitmap?, params: BaseParams?, mainThread: Boolean) : BaseFilter(cb, b, m, params, mainThread
) {

    override fun process(): Bitmap {
        return (params as? AiBackgroundParams)?.bitmap ?: throw NullPointerException("resultBitmap==null")
    }
}
