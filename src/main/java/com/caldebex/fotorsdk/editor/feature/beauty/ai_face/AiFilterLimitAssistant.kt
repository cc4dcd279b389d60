/*
 * Routes the shared AIGC limit callbacks to the owning MakeUpAiFeature for the AI filter,
 * supplying the feature's scene key and the type "aiFilter". A delayed retry restarts generation
 * with true and a credit retry with false. Dismissing the limit without subscribing, or closing
 * the limit dialog, clears the selection.
 */
package com.caldebex.fotorsdk.editor.feature.beauty.ai_face

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant

private class AiFilterLimitAssistant(
   private val feature: MakeUpAiFeature,
   activity: FragmentActivity
) : AigcLimitedAssistant(activity) {

    override fun getAnalyPosition(): String = feature.featureSceneKey

    override fun getFeatureType(): String = "aiFilter"

    override fun onLimitNotSubscribe() {
        super.onLimitNotSubscribe()
        feature.callClearSelection()
    }

    override fun onDelayRetry() {
        feature.callStartGeneration(true)
    }

    override fun onRetryWithCredits(purePicture: Boolean) {
        feature.callStartGeneration(false)
    }

    override fun onLimitSubscribed() {
        super.onLimitSubscribed()
        feature.refreshAfterSubscribe()
    }

    override fun onLimitDialogShowed() {
        feature.callDismissLoading()
        // The progress bar is zeroed while the limit dialog is on screen.
        feature.updateProgress(0, 0, false, false)
    }

    override fun onLimitDialogClosed() {
        super.onLimitDialogClosed()
        feature.callClearSelection()
    }
}
