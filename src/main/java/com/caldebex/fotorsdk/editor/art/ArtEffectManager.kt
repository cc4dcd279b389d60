/*
 * Renders a fixed two-step effect script on a bitmap and keeps one EffectFilter per Uri, so a
 * later blend change reuses the filter already built for that image. executeEffect builds or
 * fetches the filter and renders it. setBlendProgress picks the filter cached for srcUri when one
 * is set, otherwise the one for the Uri last passed to executeEffect, and renders it again with a
 * new blend value. Every cached filter is built with the same effectsParams object, and both
 * methods change it.
 */
package com.caldebex.fotorsdk.editor.art

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.caldebex.fotorsdk.filter.AssetsLevel
import com.caldebex.fotorsdk.filter.BaseFilter
import com.caldebex.fotorsdk.filter.EffectFilter
import com.caldebex.fotorsdk.filter.params.EffectsParams
import com.caldebex.fotorsdk.paid.ToastUtils2

class ArtEffectManager {

    companion object {
        /**
         * Context handed to every filter through its FilterCallback; may be null.
         */
        fun getGlobalContext(): Context? {
            return ToastUtils2.context
        }
    }

    private var srcUri: Uri? = null
    private var currentUri: Uri? = null
    private var currentFilter: EffectFilter? = null
    /**
     * Only non-null Uris are stored, so each call with a null Uri builds a fresh filter.
     */
    private val filterCache = mutableMapOf<Uri?, EffectFilter>()
    private var effectsParams: EffectsParams? = EffectsParams()

    init {
        effectsParams?.id = 999
    }

    fun setSrcUri(uri: Uri?) {
        LogUtils.d("setSrcBitmap() called with: uri = $uri")
        this.srcUri = uri
    }

    /**
     * On a miss, the filter runs once with the first script and the params are then switched to
     * the second script. That first output becomes the filter's source, and a mutable ARGB_8888
     * copy of it becomes the destination; the final processEffect renders from them. On a hit the
     * cached filter is rendered again.
     */
    fun executeEffect(data: Bitmap?, uri: Uri?): ArtProcessResult {
        currentUri = uri
        val result = ArtProcessResult()

        var fxEffectFilter = filterCache[uri]
        if (fxEffectFilter == null) {
            effectsParams?.setBlend(100f)
            effectsParams?.setEffectScript("basicAdjust saturation 0.00;")
            fxEffectFilter = EffectFilter(
                BaseFilter.FilterCallback { getGlobalContext() },
                data,
                null,
                effectsParams,
                AssetsLevel.MEDIUM
            )
            currentFilter = fxEffectFilter
            val sourceBitmap = fxEffectFilter.processEffect(true)

            effectsParams?.setEffectScript(
                "toneCurve exposurePS 0.00;toneCurve contrastPS 60.50;toneMapStart key 0;newStructureSharpen radius 0.006 esp 1 contrastDarkLight 0 0 details 2.60;toneMapEnd;curve graph rgb point 6 0 point 75 21 point 111 60 point 150 84 point 186 118 point 211 144 point 229 168 point 255 173;curve graph red point 0 0 point 64 31 point 95 70 point 200 212 point 255 241;curve graph green point 0 0 point 63 37 point 101 81 point 206 220 point 255 246;curve graph blue point 0 0 point 61 27 point 99 70 point 211 223 point 255 246;"
            )
            val destBitmap = sourceBitmap?.copy(Bitmap.Config.ARGB_8888, true)
            fxEffectFilter.setSource(sourceBitmap)
            fxEffectFilter.setDestBitmap(destBitmap)

            if (uri != null) {
                filterCache[uri] = fxEffectFilter
            }
        } else {
            currentFilter = filterCache[uri]
        }
        result.bitmap = currentFilter?.processEffect(true)
        LogUtils.d("execute() called with: data = $data, uri = $uri")
        return result
    }

    /**
     * The blend is set on the shared params before blendSync and process run, so progress 40
     * becomes 40f. Returns null when nothing is cached for the chosen Uri.
     */
    fun setBlendProgress(progress: Int): Bitmap? {
        if (srcUri != null) {
            currentFilter = filterCache[srcUri]
            LogUtils.d("setBlend() called with: progress = $progress 使用lastFilter $srcUri fxEffectFilter$currentFilter")
        } else {
            currentFilter = filterCache[currentUri]
            LogUtils.d("setBlend() called with: progress = $progress 使用currentUri $currentUri fxEffectFilter$currentFilter")
        }
        effectsParams?.setBlend(progress.toFloat())
        currentFilter?.blendSync()
        return currentFilter?.process()
    }

    fun clearSrcUri() {
        srcUri = null
    }

}
