/*
 * Produces the hair-change output by decoding the image file at the params' `effectPath` rather
 * than processing `src`. It returns null without decoding when the path is null. A params object
 * that is not `ChangeHairParams` throws on the cast.
 */
package com.caldebex.fotorsdk.editor.feature.changehair

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils

open class ChangeHairEffectFilter(
    filterCallback: BaseFilter.FilterCallback?,
    src: Bitmap?,
    dst: Bitmap?,
    params: BaseParams?,
    shouldDropCache: Boolean
) : BaseFilter(filterCallback, src, dst, params, shouldDropCache) {
    override fun process(): Bitmap? {
        val params = getParams() as ChangeHairParams
        return BitmapDecodeUtils.decodeFile(
            params.effectPath ?: return null
        )
    }
}
