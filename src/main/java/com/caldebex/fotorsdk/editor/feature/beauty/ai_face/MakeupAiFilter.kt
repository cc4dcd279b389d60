/*
 * A filter that does no pixel work: process returns the effect bitmap already held by
 * MakeupAiParams, and null for any other or missing params, so the result is whatever the caller
 * placed in the params.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import android.graphics.Bitmap

import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams

class MakeupAiFilter constructor(
        callback: BaseFilter.FilterCallback?,
        srcBitmap: Bitmap?,
        resultBitmap: Bitmap?,
        params: BaseParams?,
        canUseSourceAsResult: Boolean
): BaseFilter(
        callback, srcBitmap, resultBitmap, params, canUseSourceAsResult
) {

    override fun process(): Bitmap? {
        return if (params is MakeupAiParams) {
            (params as MakeupAiParams).effectBitmap
        } else null
    }
}
