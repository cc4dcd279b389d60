/*
 * Handles a finished AI fill submission. A null list is only tracked as "other". Otherwise the
 * non-null responses are appended to the view model and result mode is switched on. The list is
 * then refreshed from the old count, and progress ends.
 */
package com.caldebex.fotorsdk.editor.feature.aifill

import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitResp
import com.tradplus.ads.AnalyticsHub

internal class AiFillResultObserver(private val feature: AiFillFeature) : (List<AiGeneratorSubmitResp?>?) -> Unit {
	override fun invoke(v: List<AiGeneratorSubmitResp?>?) {
		if (v == null) {
			trackActionFor(feature, getGenerateActionFor(feature), "other")
			return
		}
		trackActionFor(feature, getGenerateActionFor(feature), "none")
		AnalyticsHub.reportEditorFeature(getFeatureKeyFor(feature), true)
		// The count is read before adding, so with 4 existing items the new results start at index
		// 4.
		val size = feature.getViewModel().creativeDetailsLiveData.value?.size ?: 0
		feature.getViewModel().addSubmittedTasks(v.filterNotNull().toMutableList())
		if (!isResultModeFor(feature)) {
			setResultModeFor(feature, true)
		}
		refreshResultListFor(feature, size)
		getSplashLoaderFor(feature).i { refreshButtonStateFor(feature) }
		// The first of the new results is selected.
		feature.adapter.selectIndex = size
		updateGenerateButtonFor(feature)
		getLimitAssistantFor(feature).onTaskSucceed()
		feature.dismissProgress()
	}
}
