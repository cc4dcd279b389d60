/*
 * Crop box and straightened size in preview coordinates; AiCropTask rescales them in place.
 */
package com.caldebex.fotor.aigc.utils

import android.graphics.RectF

data class CropParams(
    var straiSize: IntArray = IntArray(2),
    var cropBounds: RectF = RectF(),
    val previewWidth: Int = 0,
    val previewHeight: Int = 0,
)
