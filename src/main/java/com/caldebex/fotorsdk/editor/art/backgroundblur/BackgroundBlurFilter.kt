package com.caldebex.fotorsdk.editor.art.backgroundblur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.google.android.renderscript.Toolkit

/**
 * The saved background blur: the source blurred by the step's ratio, with the step's cut-out
 * person drawn over it at the source's size, as BgBlurFeature composes its preview.
 */
class BackgroundBlurFilter(callback: BaseFilter.FilterCallback?, sourceBitmap: Bitmap?, targetBitmap: Bitmap?, params: BaseParams?, inPlace: Boolean) :
    BaseFilter(callback, sourceBitmap, targetBitmap, params, inPlace) {

    override fun process(): Bitmap {
        val blurParams = params as BgBlurParams
        val result = Toolkit.blur(sourceBitmap, blurParams.blurRatio.toInt().coerceIn(1, 25))
        blurParams.personBitmap?.let {
            Canvas(result).drawBitmap(it, null, Rect(0, 0, result.width, result.height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return result
    }
}
