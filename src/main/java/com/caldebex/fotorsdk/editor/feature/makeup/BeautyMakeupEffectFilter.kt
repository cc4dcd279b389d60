/*
 * Yields the filter result by decoding the file at the params' effect path rather than by
 * processing the source bitmap; a missing path gives null.
 */
package com.caldebex.fotorsdk.editor.feature.makeup

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils

open class BeautyMakeupEffectFilter(
    callback: BaseFilter.FilterCallback?,
    srcBitmap: Bitmap?,
    previewBitmap: Bitmap?,
    options: BaseParams?, controlScaling: Boolean,
) : BaseFilter(callback, srcBitmap, previewBitmap, options, controlScaling) {

    override fun process(): Bitmap? {
        // The cast throws if the params are not BeautyMakeupParams.
        val params = params as BeautyMakeupParams
        val path = params.effectPath
        return path?.let { BitmapDecodeUtils.decodeFile(it) }
    }
}
