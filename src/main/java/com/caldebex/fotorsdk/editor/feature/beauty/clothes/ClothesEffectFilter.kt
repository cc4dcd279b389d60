/*
 * Filter step that returns the image at AiClothesParams.effectPath, loaded by Glide, or null when
 * no path is set.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.clothes

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams

open class ClothesEffectFilter(
    callback: BaseFilter.FilterCallback?,
    inputBitmap: Bitmap?,
    outputBitmap: Bitmap?,
    params: BaseParams?,
    isPreview: Boolean
) : BaseFilter(callback, inputBitmap, outputBitmap, params, isPreview) {
    override fun process(): Bitmap? {
        // Throws ClassCastException if the params are not AiClothesParams.
        val effectParams = getParams() as AiClothesParams
        if (effectParams.effectPath == null) {
            return null
        }
        // get() blocks the calling thread until Glide finishes the load.
        return Glide.with(context).asBitmap().load(effectParams.effectPath).submit().get()
    }
}
