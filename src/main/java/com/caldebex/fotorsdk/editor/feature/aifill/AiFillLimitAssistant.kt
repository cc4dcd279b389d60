package com.caldebex.fotorsdk.editor.feature.aifill

import androidx.fragment.app.FragmentActivity
import com.caldebex.fotorsdk.editor.feature.limit.AigcLimitedAssistant

class AiFillLimitAssistant internal constructor(private val feature: AiFillFeature, activity: FragmentActivity
) : AigcLimitedAssistant(activity) {

	override fun onRetryWithCredits(useCredit: Boolean) {
		// Retries do nothing once the feature is no longer active.
		if (feature.isFeatureActive()) {
			startGenerateFor(feature, false)
		}
	}

	override fun onDelayRetry() {
		if (feature.isFeatureActive()) {
			retryDelayedFor(feature)
		}
	}

	/**
	 * Progress is hidden while the limit dialog is up.
	 */
	override fun onLimitDialogShowed() {
		feature.dismissProgress()
	}

	override fun getFeatureType(): String {
		return "aiChanger"
	}

	public override fun getAnalyPosition(): String {
		return feature.getFeatureId()
	}
}
