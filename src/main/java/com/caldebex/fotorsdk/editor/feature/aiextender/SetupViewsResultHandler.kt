/*
 * Handles generation state events for the AI extender, each a pair of an integer code and an
 * optional payload. Codes 1, 4 and 5 advance the loading progress. Code 6 puts a result bitmap on
 * the canvas and enables apply. Codes -3, -2, -1 and 7 end the run as failures with an action
 * record and, for some, a toast or a delayed failure dialog.
 */
package com.caldebex.fotorsdk.editor.feature.aiextender

import android.graphics.Bitmap

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.api.ApiException
import com.caldebex.fotorsdk.editor.R
import com.tradplus.ads.AnalyticsHub

import kotlinx.coroutines.launch

class SetupViewsResultHandler(private val feature: AIExtenderFeature) : Function1<Pair<*, *>, Unit> {
    override fun invoke(pair: Pair<*, *>) {
        // Once the feature is inactive or a cancel was requested, an event only hides the loading
        // overlay, and none of the state handling below runs.
        if (!feature.isActive() || feature.isCancelRequested()) {
            feature.hideLoadingOverlay()
            return
        }
        // first: generation state code, second: optional payload (result bitmap or error)
        when ((pair.first as Number).toInt()) {
            -3 -> {
                feature.restoreNavigation()
                ToastUtils.showShort(R.string.warn_function_can_not_use)
                feature.trackActionWithDefaults("generate", feature.getRatioKey(), reason = "other")
                feature.updateLoadingProgress("", 99, 100, false)
                feature.getSplashLoader().i { feature.refreshFooterStateWrapper() }
            }
            -2 -> {
                feature.trackActionWithDefaults("generate", feature.getRatioKey(), reason = "other")
                if (pair.second is ApiException) {
                    // API errors go to handleApiException instead of the generic navigation and
                    // progress reset.
                    feature.handleApiException(pair.second as ApiException)
                } else {
                    feature.restoreNavigation()
                    feature.updateLoadingProgress("", 99, 100, false)
                }
            }
            -1 -> {
                // The dialog coroutine runs in lifecycleScope and waits 500 ms, so the navigation
                // and progress resets below happen first.
                feature.lifecycleScope.launch {
                    showFailureDialogAfterDelay1(feature)
                }
                feature.restoreNavigation()
                feature.updateLoadingProgress("", 99, 100, false)
                feature.trackActionWithDefaults("generate", feature.getRatioKey(), reason = "other")
            }
            1 -> {
                feature.getNavigationBar()?.setApplyBtnEnable(false)
                feature.onFeatureStart()
                val loadingText = feature.getFeatureContext().getString(R.string.art_loading_tips1)
                // Progress spans chain across codes: 1 runs from 1 to 80 over 6000 ms, 4 from 80
                // to 95, 5 from 95 to 99, and success or failure closes 99 to 100.
                feature.updateLoadingProgress(loadingText, 1, 80, duration = 6000L)
            }
            5 -> {
                val numGenerated = feature.getFeatureContext().getString(R.string.art_loading_tips4)
                feature.updateLoadingProgress(numGenerated, 95, 99)
            }
            4 -> {
                val aiGeneratingTip = feature.getFeatureContext().getString(R.string.ai_generating_tip)
                feature.updateLoadingProgress(aiGeneratingTip, 80, 95)
                feature.getSplashLoader().i { feature.refreshFooterStateWrapper() }
            }
            6 -> {
                feature.restoreNavigation()
                AnalyticsHub.reportEditorFeature(feature.featureKeyOf(), true)
                feature.trackActionWithDefaults("generate", feature.getRatioKey(), reason = "none")
                val result = pair.second
                // A non-Bitmap payload skips the canvas update, but progress still closes and
                // onTaskSucceed is still reported.
                if (result is Bitmap) {
                    feature.getBinding().canvasView.setResultBitmap(result, feature.getFooterBinding().viewMode.getMode())
                    feature.setApplyEnabled(true)
                    feature.saveRatioPositionWrapper()
                    feature.getRatioAdapter().setSelectedPosition(-2)
                    feature.refreshTipsState()
                    feature.refreshFooterStateWrapper()

                    feature.showGuideTipsWrapper()
                    feature.getNavigationBar()?.setApplyBtnEnable(feature.isApplyEnabled())
                }
                if (feature.isApplyEnabled()) {
                    feature.resumeFeature()
                }
                feature.updateLoadingProgress("", 99, 100, false)
                feature.getAigcAssistant().onTaskSucceed()
            }
            7 -> {
                feature.restoreNavigation()
                feature.updateLoadingProgress("", 99, 100, false)
                feature.trackActionWithDefaults("generate", feature.getRatioKey(), reason = "other")
                // Unlike -1, this code schedules the delayed failure dialog after the resets and
                // tracking.
                feature.lifecycleScope.launch {
                    showFailureDialogAfterDelay3(feature)
                }
            }
        }
    }
}
