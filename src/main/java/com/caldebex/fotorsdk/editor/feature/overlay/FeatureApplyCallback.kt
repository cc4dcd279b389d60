/*
 * Hands the effect feature's results back to the overlay. When parameters are applied, they are
 * pushed to the overlay canvas, the rotation slider is reset and the guide text is refreshed. In
 * every path, applying or finishing, the effect feature is then released and the overlay's footer
 * panel is restored. Text application is ignored.
 */
package com.caldebex.fotorsdk.editor.feature.overlay

import android.graphics.Bitmap
import com.caldebex.fotorsdk.editor.feature.AbstractFeature
import com.caldebex.fotorsdk.editor.feature.FxEffectV2Feature
import com.caldebex.fotorsdk.editor.filter.params.FxEffectV2Params
import com.caldebex.fotorsdk.editor.filter.params.TextsParams
import com.caldebex.fotorsdk.filter.params.BaseParams

internal class FeatureApplyCallback(
    private val effectFeature: FxEffectV2Feature,
    private val overlayFeature: OverlayFeature
) : AbstractFeature.FeatureCallback {

    override fun onTextsApplied(feature: AbstractFeature?, bitmap: Bitmap?, textsParams: TextsParams?) {}

    override fun onParamsApplied(feature: AbstractFeature?, bitmap: Bitmap?, vararg params: BaseParams?) {
        // Only the first param is read, as FxEffectV2Params. With no params, the canvas gets null
        // and the pro-ratio flag stays false.
        val fxEffectV2Params = if (params.isNotEmpty()) params[0] as FxEffectV2Params else null
        var hasProRatio = false
        fxEffectV2Params?.let {
            hasProRatio = it.isHasProRatio
        }
        overlayFeature.overlayCanvas.applyParams(bitmap, fxEffectV2Params, hasProRatio)
        overlayFeature.resetRotationSlider()
        // The session title's text, or null if any link is missing, becomes the guide text before
        // the refresh below.
        val effectGuideText = overlayFeature.mSession?.titleView?.text?.toString()
        overlayFeature.setEffectGuideText(effectGuideText)
        overlayFeature.updateGuideText()

        effectFeature.release()
        overlayFeature.restoreFooterPanel()
    }

    override fun onFeatureFinished(feature: AbstractFeature?) {
        // A pending cancel skips the guide refresh. Otherwise the guide is refreshed only while a
        // layer item is current.
        if (feature is FxEffectV2Feature && feature.isCancelPending) {
            effectFeature.release()
            overlayFeature.restoreFooterPanel()
        } else {
            if (overlayFeature.overlayCanvas.currentLayerItem != null) {
                overlayFeature.updateGuideText()
            }
            effectFeature.release()
            overlayFeature.restoreFooterPanel()
        }
    }
}
