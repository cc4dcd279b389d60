/*
 * Produces the GoArt result bitmap from an effect image on disk, either returning it as-is or
 * blending the source photo into it.
 */
package com.caldebex.fotorsdk.editor.feature.goart

import android.graphics.Bitmap
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.params.BaseParams
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils
import com.caldebex.fotorsdk.utils.BitmapUtils

class GoArtFilter(callback: BaseFilter.FilterCallback,
                  srcBitmap: Bitmap,
                  dstBitmap: Bitmap?,
                  params: BaseParams,
                  logFxEvent: Boolean) : BaseFilter(callback, srcBitmap, dstBitmap, params, logFxEvent) {

    override fun process(): Bitmap? {
        val param = getParams() as GoArtParams
        // With no effect path there is nothing to decode, so the filter yields null.
        val goArtAi = param.effectPath ?: return null
        val bitmap = BitmapDecodeUtils.decodeFile(goArtAi)
        // A missing fx entity throws here rather than returning null.
        val fxEntity = param.mFxEntity!!
        // Non-GoArt effects use the decoded image directly, with no blending.
        if (!fxEntity.isGoArtFx) {
            return bitmap
        }

        val editSource = getSourceBitmap()
        // When the entity asks for gray, the source is first converted to greyscale and then
        // blended.
        val grayBitmap = if (fxEntity.isgray) {
            BitmapUtils.toGreyScale(getSourceBitmap())
        } else editSource

        // blend
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
        BitmapUtils.doBlend(grayBitmap, bitmap, output, fxEntity.blend)
        return output
    }
}
