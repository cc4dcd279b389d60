/*
 * Produces the muscle result by decoding the image file at the path carried in AiMuscleParams,
 * instead of processing the input bitmap.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.muscle

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils

class AiMuscleFilter(callback: BaseFilter.FilterCallback?, input: Bitmap?, output: Bitmap?, params: BaseParams?, supportHD: Boolean) :
    BaseFilter(callback, input, output, params, supportHD) {

    override fun process(): Bitmap? {
        val muscleParams = params as AiMuscleParams
        // Returns null when the params hold no effect path.
        return muscleParams.effectPath?.let {
            BitmapDecodeUtils.decodeFile(it)
        }
    }
}
