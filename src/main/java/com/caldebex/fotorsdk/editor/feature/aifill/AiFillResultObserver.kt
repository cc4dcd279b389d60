package com.caldebex.fotorsdk.editor.feature.aifill

import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.tradplus.ads.AnalyticsHub

internal class AiFillResultObserver(private val feature: AiFillFeature) : (List<AiGeneratorSubmitResp?>?) -> Unit {
	override fun invoke(v: List<AiGeneratorSubmitResp?>?) {
		// A null list counts as the "other" outcome and leaves the results and progress untouched.
		if (v == null) {
			trackActionFor(feature, getGenerateActionFor(feature), "other")
			return
		}
		trackActionFor(feature, getGenerateActionFor(feature), "none")
		AnalyticsHub.reportEditorFeature(getFeatureKeyFor(feature), true)
		// The size is read before addResults, so with 3 results already held and 2 arriving, 3 is
		// passed on.
		val size = feature.getViewModel().getResultList().size
		feature.getViewModel().addResults(v)
		if (!isResultModeFor(feature)) {
			setResultModeFor(feature, true)
		}
		refreshResultListFor(feature, size)
		getSplashLoaderFor(feature).showSplash { refreshButtonStateFor(feature) }
		feature.getViewModel().selectResult(feature.getViewModel().getLatestResult())
		updateGenerateButtonFor(feature)
		getLimitAssistantFor(feature).onTaskSucceed()
		feature.dismissProgress()
	}
}
